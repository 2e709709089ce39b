/*
 * Runs the game's lifecycle: startApp shows a splash whose thread later calls createScreen and
 * then showScreen, which sets the static screen on the display and starts it. pauseApp and
 * destroyApp pause that shared screen.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class FruitFactory extends MIDlet {
    private boolean started;

    private static boolean destroyed;

    public static GameScreen screen;

    public FruitFactory() {
    }

    /**
     * Each call, including a resume after pauseApp, builds a new splash.
     */
    public final void startApp() {
        SplashCanvas splash = new SplashCanvas(this);
        splash.startThread();
    }

    public final void pauseApp() {
        // The screen is created only after the splash ends, so before then there is none to pause.
        if (screen != null) {
            screen.pause();
        }
    }

    public final void destroyApp(boolean unconditional) {
        // destroyed is static, so a second call does nothing.
        if (!destroyed) {
            destroyed = true;
            if (screen != null) {
                screen.pause();
            }
            Display.getDisplay(this).setCurrent(null);
            this.notifyDestroyed();
            started = false;
        }
    }

    public void createScreen(){
        started = true;
        screen = new GameScreen(this, Display.getDisplay(this));
    }

    public void showScreen()
    {
        // Only createScreen sets started, so this does nothing before it runs or after destroyApp.
        if (started) {
            Display.getDisplay(this).setCurrent(screen);
            screen.start();
        }
    }
}
