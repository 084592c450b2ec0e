import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen support screen between MainCanvas's ads. mode 1 is the SMS store, where fire opens
 * the number box. Its ad link is taken again every 30 seconds by AdRefreshTask.
 */
public final class AdService extends Canvas {
	public int mode = 0;
	/** link of the top ad shown here, opened by the names form's ad item */
	public static String clickUrl = "";
	private SMSMidlet midlet;
	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private int width, height;
	private Image backgroundImage;
	private Image backImage;

	public AdService(SMSMidlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		width = getWidth();
		height = getHeight();
		try {
			backgroundImage = Image.createImage("/Background.png");
			backImage = Image.createImage("/back.png");
			if ((width != 240) || (height != 320)) {
				backgroundImage = ImageUtils.scaleImage(backgroundImage, width, height);
			}
		} catch (Exception e) {
		}
		new Thread(new AdRefreshTask(this)).start();
	}

	static void refresh(AdService adService) {
		clickUrl = MainCanvas.topAdUrl;
		adService.repaint();
	}

	protected void paint(Graphics g) {
		g.setColor(16777215);
		g.fillRect(0, 0, width, height);
		g.drawImage(backgroundImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
		g.setFont(font);
		g.setColor(0);
		if (mode == 1) {
			g.drawString("Press Fire to send SMS", width / 2, height / 2,
					Graphics.TOP | Graphics.HCENTER);
		}
		MainCanvas.paintTopAd(g);
		MainCanvas.paintBottomAd(g);
		if (MainCanvas.pointerTouched) {
			g.drawImage(backImage, width, height, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}

	protected void keyPressed(int keyCode) {
		if ((keyCode == -5) && (mode == 1)) { // fire
			midlet.ShowNumberbox();
		} else if (keyCode == -7) { // right soft key
			midlet.callMainCanvas();
		}
	}

	protected void pointerPressed(int x, int y) {
		MainCanvas.pointerTouched = true;
		if ((x > width - backImage.getWidth()) && (y > height - backImage.getHeight())) {
			keyPressed(-7);
		}
		repaint();
	}
}
