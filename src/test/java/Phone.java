/*
 * Helpers that launch the emulator in-process, find the running FruitFactory MIDlet and its shown
 * displayable, and poll for state that changes after the launch call returns.
 */
import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Main;

/** Starts the game in MicroEmulator's window in this JVM, as the README's start command does. */
class Phone {
    static FruitFactory start() throws InterruptedException {
        // The memory option keeps record stores in memory instead of on disk; the last argument
        // names the MIDlet class to run.
        Main.main(new String[] {"--rms", "memory", "--appclassloader", "system", "FruitFactory"});
        await("the MIDlet", () -> MIDletBridge.getCurrentMIDlet() instanceof FruitFactory);
        return (FruitFactory) MIDletBridge.getCurrentMIDlet();
    }

    static GameScreen startGame() throws InterruptedException {
        FruitFactory midlet = start();
        // Waits until the static screen exists and is the displayable actually shown, not merely
        // created.
        await("the game screen", () -> FruitFactory.screen != null && current(midlet) == FruitFactory.screen);
        return FruitFactory.screen;
    }

    static Displayable current(FruitFactory midlet) {
        return Display.getDisplay(midlet).getCurrent();
    }

    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for up to 30 seconds; fail throws an AssertionError, which ends both
        // the loop and the test.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }
}
