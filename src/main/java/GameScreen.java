import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public class GameScreen extends Canvas implements Runnable {
    // The saved game, read by GameUtil.loadGame and written by GameUtil.saveGame.
    public static int savedProgress;
    public static int savedRecord;
    public static boolean soundEnabled;

    // Set by GameUtil when a message must reach the player; the frame loop shows it.
    public static String alertMessage;
    public static boolean showAlert;

    public int frameDelay = 50;
    /**
     * Written by start and pause on other threads and read by the loop thread, so it must be
     * volatile for the loop to see the change.
     */
    public volatile boolean running;
    private Display display;

    public GameScreen(FruitFactory midlet, Display display) {
        this.display = display;
        setFullScreenMode(true);
        GameUtil.loadGame();
    }

    public void start() {
        // The guard keeps a second start from launching a second frame loop.
        if (!running) {
            running = true;
            (new Thread(this)).start();
        }
    }

    public void pause() {
        // The loop ends after its current frame, while the save is written at once on the calling
        // thread.
        running = false;
        GameUtil.saveGame();
    }

    public void run() {
        while (running) {
            if (showAlert) {
                // Cleared before the alert is shown, so each message is shown once.
                showAlert = false;
                // After the alert is dismissed, the display returns to this screen.
                display.setCurrent(new Alert(null, alertMessage, null, AlertType.ERROR), this);
            }
            // No repaint while something else, such as the alert, covers the screen.
            if (isShown()) {
                repaint();
                // Blocks until paint has run, so frames never queue up.
                serviceRepaints();
            }
            try {
                Thread.sleep(frameDelay);
            } catch (Exception ex) {
            }
        }
    }

    // The game's levels and menus are drawn elsewhere; the screen paints its background.
    protected void paint(Graphics g) {
        g.setColor(0x0);
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}
