/*
 * Shows a full-screen ad image fetched by a Loader, and handles the taps, keys and commands that
 * open the ad link or dismiss the screen. load blocks its caller on a shared lock until
 * notifyLoaded runs. It then returns the results Vector only for loader status 0 or 3. paint pulls
 * the loader's current image on every repaint, scales tall images to the canvas, and records the
 * drawn bounds that pointerPressed hit-tests. Opening or dismissing clears the running flag that
 * keeps the frame loop in run going.
 */
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class AdCanvas
        extends Canvas
        implements Runnable, CommandListener {

    /**
     * Created eagerly; getInstance builds a new one only if this has been set to null.
     */
    private static AdCanvas instance = new AdCanvas();
    /**
     * Canvas size is captured once, in the constructor. load passes it to the Loader, and paint
     * scales and positions against it.
     */
    private static int canvasWidth;
    private static int canvasHeight;
    protected static MIDlet midletRef;
    private Loader loader;
    /**
     * Monitor shared by load, which waits on it, and notifyLoaded, which notifies it.
     */
    private static Object lock = new Object();
    private int pointerX;
    private int pointerY;
    private Image adImage;
    protected Vector results;
    private int imageWidth;
    private int imageHeight;
    /**
     * Top-left of the last image drawn, computed in paint and read by pointerPressed for
     * hit-testing.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Set before the loader starts and cleared by notifyLoaded under the lock, so a notify that
     * arrives before load reaches wait is not lost: load then skips waiting.
     */
    private static boolean waiting = false;
    /**
     * Decides which branch run takes. load resets it to false.
     */
    static boolean threadDisabled = false;
    /**
     * Keeps the frame loop in run going; openUrl and dismiss set it to false.
     */
    static boolean running = false;
    /**
     * 0 until RIGHT or LEFT is pressed, 1 after RIGHT, 2 after LEFT.
     */
    private int keyState;
    static Hashtable configHashTable;

    private AdCanvas() {
        canvasWidth = getWidth();
        canvasHeight = getHeight();
    }

    /**
     * Waits on lock with no timeout, since sleepTime is -1, unless notifyLoaded has already run. It
     * must not run on the thread that later calls notifyLoaded. Any exception yields null.
     */
    public static Vector load(MIDlet midletReference) {
        try {
            AdCanvas.midletRef = midletReference;

            // Each call replaces the results Vector, so a Vector returned by an earlier call is no
            // longer the one held here.
            getInstance().results = null;
            getInstance().results = new Vector(2);
            threadDisabled = false;
            waiting = true;
            // The Loader is built and started before the wait below, so the loading side can call
            // notifyLoaded at any time after this.
            getInstance().loader = new Loader(AdCanvas.midletRef, canvasWidth, canvasHeight);
            getInstance().loader.load(false);
            long sleepTime = -1;
            synchronized (lock) {
                try {
                    if (sleepTime > 0)
                        lock.wait(sleepTime);
                    else if (waiting)
                        lock.wait();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Any other status, or any exception above, gives null.
            if ((getInstance().loader.getStatus() == 0) || (getInstance().loader.getStatus() == 3)) {
                return getInstance().results;
            }
        } catch (Exception e) {

        }
        return null;
    }

    static AdCanvas getInstance() {
        return instance != null ? instance : (instance = new AdCanvas());
    }

    public final void commandAction(Command c, Displayable d) {
        // An OK command opens the ad link; an EXIT command dismisses.
        if (c.getCommandType() == Command.OK) {
            openUrl();
        } else if (c.getCommandType() == Command.EXIT) {
            dismiss();
        }
    }

    private void openUrl() {
        running = false;
        // The link comes from the current loader, so load must have run first.
        String url = this.loader.getUrl();
        try {
            if (null != AdCanvas.getInstance().loader) {
                AdCanvas.getInstance();
            }
            // platformRequest returns true when the MIDlet must exit before the request can be
            // served. In that case the end-of-app VservManager screen is shown and the display is
            // left as is.
            if (midletRef.platformRequest(url)) {
                configHashTable = new Hashtable();
                configHashTable.put("staticAdOnlyOnFailure", "false"); //false or true
                configHashTable.put("zoneId", "YOUR_ZONE_ID"); //Your Zone Id
                configHashTable.put("viewMandatory", "true"); //false or true
                configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
                configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
                configHashTable.put("staticAdPosition", "0");
                configHashTable.put("staticAdTemplate", "staticAd_end.txt");
                configHashTable.put("showAds", "true");     //Boolean attribute true or false to show ads.
                VservManager v = new VservManager(midletRef, configHashTable);
                v.showAtEnd();
                return;
            }
            // When the request can be served while running, the ad screen is dropped.
            clearDisplay();
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static void dismiss() {
        running = false;
        if (null != AdCanvas.getInstance(). loader) {
            AdCanvas.getInstance();
        }
        // Passing null to setCurrent asks the platform to move the application to the background.
        Display.getDisplay(midletRef).setCurrent(null);
    }

    protected static void notifyLoaded() {
        synchronized (lock) {
            try {
                // Wakes the single caller blocked in load. Clearing waiting under the same lock
                // makes a load that has not yet reached its wait skip it.
                lock.notify();
                waiting = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void pointerDragged(int x, int y) {
        pointerX = x;
        pointerY = y;
        repaint();
    }

    public final void paint(Graphics g) {
        // The incoming clip is saved because the next steps widen it to the whole canvas; it is
        // restored at the end of paint.
        int[] clip = {g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight()};

        g.setColor(16119285);
        g.setClip(0, 0, getWidth(), getHeight());
        g.fillRect(0, 0, getWidth(), getHeight());

        if (null != getInstance().loader) {

            // The image is re-read from the loader on each paint, so whatever image the loader
            // holds now is drawn.
            getInstance().adImage = getInstance().loader.getImage();
            if (null != getInstance().adImage) {
                Image adImage2 = null;
                imageWidth = getInstance().adImage.getWidth();
                imageHeight = getInstance().adImage.getHeight();

                // An image taller than 100 px is stretched to fill the whole canvas. This is done
                // in two nearest-neighbour passes, first across the width and then down the
                // height.
                if (imageHeight > 100) {
                    Image image = getInstance().adImage;
                    int sourceWidth = image.getWidth();
                    int sourceHeight = image.getHeight();
                    Image tmpImg = Image.createImage(canvasWidth, sourceHeight);
                    Graphics gtmp = tmpImg.getGraphics();
                    // Fixed-point step in 16.16 format, started at half a step so each target
                    // pixel samples the centre of its span. For 300 px onto 240, rw is 81920 (1.25
                    // × 65536), and target columns 0, 1, 2 take source columns 0, 1, 3.
                    int rw = (sourceWidth << 16) / canvasWidth;        // width ratio * 65536
                    int rwo = rw / 2;
                    for (int ii = 0; ii < canvasWidth; ii++) {
                        gtmp.setClip(ii, 0, 1, sourceHeight);
                        // Through the 1 px clip, drawing the source at ix shows source column rwo
                        // >> 16 in target column ii.
                        int ix = ii - (rwo >> 16);
                        gtmp.drawImage(image, ix, 0, Graphics.TOP | Graphics.LEFT);
                        rwo += rw;
                    }

                    Image rimg = Image.createImage(canvasWidth, canvasHeight);
                    Graphics gfx = rimg.getGraphics();
                    // Same fixed-point sampling for rows, applied to the width-scaled image.
                    int rh = (sourceHeight << 16) / canvasHeight;
                    int rho = rh / 2;
                    for (int jj = 0; jj < canvasHeight; jj++) {
                        gfx.setClip(0, jj, canvasWidth, 1);
                        int jy = jj - (rho >> 16);
                        gfx.drawImage(tmpImg, 0, jy, Graphics.TOP | Graphics.LEFT);
                        rho += rh;
                    }
                    // The scaled image is exactly canvas-sized, so both offsets below become 0 and
                    // a tap anywhere on the canvas opens the link.
                    adImage2 = rimg;
                    imageWidth = adImage2.getWidth();
                    imageHeight = adImage2.getHeight();
                } else {
                    adImage2 = getInstance().adImage;
                }


                // For example, an 80 px high image 200 px wide on a 240 × 320 canvas is drawn
                // unscaled, giving offsetX 20 and offsetY 120.
                offsetX = (canvasWidth - imageWidth) / 2;
                offsetY = (canvasHeight - imageHeight) / 2;

                g.drawImage(adImage2, getWidth() >> 1, getHeight() >> 1, Graphics.HCENTER | Graphics.VCENTER);
            } else {
                // With a loader but no image, the ad screen is left.
                clearDisplay();
            }
        }
        g.setClip(clip[0], clip[1], clip[2], clip[3]);
    }

    protected final void pointerPressed(int x, int y) {
        pointerX = x;
        pointerY = y;
        // Bounds are inclusive and come from the last paint. Before an image has been painted, all
        // four values are 0, so only a tap at (0, 0) opens the link.
        if ((pointerX >= offsetX) && (pointerX <= offsetX + imageWidth)
                && (pointerY >= offsetY) && (pointerY <= offsetY + imageHeight)) {
            openUrl();
        }
        repaint();
    }

    protected final void pointerReleased(int x, int y) {
        pointerX = x;
        pointerY = y;
        repaint();
    }

    protected final void keyReleased(int keyCode) {
    }

    protected final void keyPressed(int keyCode) {
        // RIGHT selects open and LEFT selects dismiss. FIRE opens only if RIGHT was the last choice;
        // otherwise it dismisses.
        switch (getGameAction(keyCode)) {
            case RIGHT:
                keyState = 1;
                break;
            case LEFT:
                keyState = 2;
                break;
            case FIRE:
                if (keyState == 1) {
                    openUrl();
                } else {
                    dismiss();
                }
                break;
        }
        repaint();
    }

    private static void clearDisplay() {
        Display.getDisplay(midletRef).setCurrent(null);

    }

    public final void run() {
        if (!threadDisabled) {
            // This loop has no exit and catches its own exceptions, so the frame animation below
            // runs only when threadDisabled was true when run started.
            for (; ; ) {
                try {
                    repaint();
                    // wait requires holding this monitor. With a 50 ms timeout it acts as a pause,
                    // giving about 20 repaints a second.
                    synchronized (this) {
                        wait(50L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (this.loader != null) {
            if (getInstance().loader.getImage() != null) {
                // Cycles through all frames until openUrl or dismiss clears running. The flag is
                // checked only after a full pass.
                while (running) {
                    int count = this.loader.frames.size();
                    for (int ii = 0; ii < count; ii++) {
                        this.loader.showFrame(this.loader.frames.frameAt(ii));
                        int delay = this.loader.frames.delayAt(ii);
                        repaint();
                        // Forces the frame to be painted before the sleep, so each frame stays on
                        // screen for its own delay.
                        serviceRepaints();
                        try {
                            Thread.sleep(delay);
                        } catch (Exception ex) {
                        }
                    }
                }
            }
        }
    }
}
