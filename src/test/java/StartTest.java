/*
 * Checks the launch order: the splash appears with no follow-up displayable, then the game screen
 * is created and handed to the splash, and it ends up current with its frame loop running.
 */
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
    @Test
    public void splashThenRunningGameScreen() throws Exception {
        FruitFactory midlet = Phone.start();
        Phone.await("the splash", () -> Phone.current(midlet) instanceof SplashCanvas);
        assertNull(SplashCanvas.getOtherDisplayable());

        Phone.await("the game screen", () -> FruitFactory.screen != null);
        Phone.await("the game screen shown", () -> SplashCanvas.getOtherDisplayable() != null);
        assertSame(FruitFactory.screen, Phone.current(midlet));
        assertTrue(FruitFactory.screen.running);
    }
}
