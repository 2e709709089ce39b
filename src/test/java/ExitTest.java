/*
 * Checks that destroying the MIDlet stops the game screen's frame loop, writes a save and ends the
 * MIDlet.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
    @Test
    public void exitPausesAndSavesThenEndsTheMidlet() throws Exception {
        GameScreen screen = Phone.startGame();
        FruitFactory midlet = (FruitFactory) MIDletBridge.getCurrentMIDlet();
        // Deleting first means the later successful load can only come from the save made on exit.
        GameUtil.deleteSave();
        MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
        assertFalse(screen.running);
        assertTrue(GameUtil.loadGame());
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }
}
