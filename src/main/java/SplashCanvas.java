/*
 * Shows a full-screen splash image, repainted by a Timer that runs RefreshTask every 500 ms. From
 * the sixth paint on, a prompt bar appears, and any key or pointer event then hands over to the
 * main canvas through the midlet. The constructor also stores the screen size in ImageUtils, which
 * MainCanvas.sizeChanged compares against.
 */
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas {
	private int canvasHeight, canvasWidth;
	private Timer repaintTimer;
	private Image splashImage;
	private SMSMidlet midlet;
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public static String appName = "MatchMaker";
	public static String appPath = "RiBd/J2me/App/MatchMaker";
	public static String versionText = "Version 2.0";
	/** application id at the ad service */
	public static int appCode = 0;
	/** variable for count number of repaint call */
	private int paintCount = 0;

	/**
	 * Initiate SplashCanvas constructor
	 */
	public SplashCanvas(SMSMidlet midlet) {
		setFullScreenMode(true);
		this.midlet = midlet;
		canvasHeight = this.getHeight();
		canvasWidth = this.getWidth();
		try {
			splashImage = Image.createImage("/main.png");
			// The image is used as loaded only on a 240x320 screen; any other size gets a scaled
			// copy.
			if ((canvasHeight != 320) || (canvasWidth != 240)) {
				System.out.println("scale image");
				splashImage = ImageUtils.scaleImage(splashImage, canvasWidth,
						canvasHeight);
			}
		} catch (Exception splashImageException) {
		}
		// MainCanvas.sizeChanged reads these values to detect a later resize.
		ImageUtils.screenWidth = canvasWidth;
		ImageUtils.screenHeight = canvasHeight;
		if (repaintTimer == null) {
			repaintTimer = new Timer();
			// The RefreshTask is scheduled to start at once and repeat every 500 ms.
			repaintTimer.schedule(new RefreshTask(
					this), 0, 500);
		}
	}

	protected final void sizeChanged(int w, int h) {
		canvasHeight = h;
		canvasWidth = w;
		// Each resize rescales the image as loaded, not the one scaled for the last size.
		try {
			splashImage = ImageUtils.scaleImage(Image.createImage("/main.png"), w, h);
		} catch (Exception splashImageException) {
		}
	}

	public final void paint(Graphics g) {
		g.setFont(font);
		paintCount++;
		g.setColor(16777215);
		g.fillRect(0, 0, canvasWidth, canvasHeight);
		if (splashImage != null) {
			g.drawImage(splashImage, canvasWidth / 2, canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
		// The prompt is drawn as a black bar one font height plus 20 pixels tall, with white text.
		// Screens 128 pixels wide or less get the shorter wording.
		if (paintCount > 5) {
			g.setColor(0);
			g.fillRect(0, canvasHeight - (font.getHeight() + 20), canvasWidth,
					font.getHeight() + 20);
			g.setColor(16777215);
			if (canvasWidth > 128) {
				g.drawString("Press Any Key/Touch Screen", canvasWidth / 2,
						canvasHeight - (font.getHeight() + 10),
						Graphics.TOP | Graphics.HCENTER);
			} else {
				g.drawString("Press Any Key", canvasWidth / 2, canvasHeight
						- (font.getHeight() + 10),
						Graphics.TOP | Graphics.HCENTER);
			}
		}
	}

	protected final void pointerPressed(int x, int y) {
		// Input is ignored until the prompt shows. Pointer events also set
		// MainCanvas.pointerTouched, so the main canvas draws its back image; key presses do not
		// set it.
		if (paintCount > 5) {
			MainCanvas.pointerTouched = true;
			midlet.callMainCanvas();
		}
	}

	protected final void pointerReleased(int x, int y) {
		if (paintCount > 5) {
			MainCanvas.pointerTouched = true;
			midlet.callMainCanvas();
		}
	}

	protected final void pointerDragged(int x, int y) {
		if (paintCount > 5) {
			MainCanvas.pointerTouched = true;
			midlet.callMainCanvas();
		}
	}

	protected final void keyPressed(int keyCode) {
		if (paintCount > 5) {
			midlet.callMainCanvas();
		}
	}

	public final void repaintNow() {
		repaint();
		serviceRepaints();
	}
}
