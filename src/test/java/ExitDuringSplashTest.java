/*
 * Checks that pausing and then destroying the MIDlet while the splash is showing ends it, and that
 * no game screen appears afterwards.
 */
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitDuringSplashTest {
    @Test
    public void pauseAndExitDuringSplashEndTheMidletWithNoGameScreen() throws Exception {
        FruitFactory midlet = Phone.start();
        Phone.await("the splash", () -> Phone.current(midlet) instanceof SplashCanvas);
        MIDletBridge.getMIDletAccess(midlet).pauseApp();
        MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
        assertNull(MIDletBridge.getMIDletContext(midlet));

        // Leaves time for a late game screen to appear.
        Thread.sleep(4000);
        assertNull(FruitFactory.screen);
    }
}
