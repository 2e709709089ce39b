import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class SplashCanvas extends Canvas implements Runnable {
    public int frameDelay = 50;
    public long splashDuration = 2000;
    public long elapsed = 0;
    public static MIDlet midlet=null;
    private Image logo;

    public SplashCanvas(MIDlet midlet) {
        // The midlet field is static, so the last constructed splash sets it for
        // getOtherDisplayable.
        this.midlet = midlet;
        loadLogo();
        setFullScreenMode(true);
        Display.getDisplay(this.midlet).setCurrent(this);
    }

    public static Displayable getOtherDisplayable() {
        // Returns the current displayable unless it is null or a SplashCanvas.
        return Display.getDisplay(midlet).getCurrent() == null ? null : Display.getDisplay(midlet).getCurrent() instanceof SplashCanvas ? null : Display.getDisplay(midlet).getCurrent();
    }

    public void startThread() {
        (new Thread(this)).start();
    }

    public void run() {
        // The loop only advances elapsed while the canvas is shown, so the splash lasts about 2000
        // ms of visible time; while hidden it waits a frame.
        while (elapsed <= splashDuration) {
            if (isShown()) {
                long start = System.currentTimeMillis();
                update();
                repaint();
                serviceRepaints();
                // A 20 ms frame sleeps 30 ms and a 70 ms frame does not sleep; either adds the
                // 50 ms frameDelay to elapsed.
                int frameTime = (int) (System.currentTimeMillis() - start);
                if (frameTime < frameDelay) {
                    try {
                        Thread.sleep(frameDelay - frameTime);
                    } catch (Exception ex) {
                    }
                }
                elapsed += frameDelay;
            } else {
                try {
                    Thread.sleep(frameDelay);
                } catch (Exception ex) {
                }
            }
        }
        finish();
        try {
            // Any exception from creating or showing the game screen is swallowed, leaving the
            // splash on screen.
            launchGame();
        } catch (Exception ex) {
        }
    }

    private void finish() {
    }

    public void loadLogo() {
        try {
            // A missing logo leaves logo null; paint then draws only the black background.
            logo = Image.createImage("/minisoyo.png");
        } catch (Exception ex) {
        }
    }

    public void update() {
    }

    public void launchGame() throws Exception {
        ((FruitFactory)midlet).createScreen();
        ((FruitFactory)midlet).showScreen();
    }


    // c'est un fond noir avec un logo au milieu
    protected void paint(Graphics g) {
        g.setColor(0x0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0xffffff);

        if (logo != null) {
            g.drawImage(logo, getWidth() / 2, getHeight() / 2,
                    Graphics.HCENTER | Graphics.VCENTER);
            
        }
    }

}
