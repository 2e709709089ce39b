/*
 * Checks that pausing a running game through the emulator stops the game screen's frame loop.
 */
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PauseTest {
    @Test
    public void pauseStopsTheLoop() throws Exception {
        GameScreen screen = Phone.startGame();
        MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).pauseApp();
        assertFalse(screen.running);
    }
}
