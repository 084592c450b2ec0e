import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Loads one ad of a given size from the ad server that the JAD's Ad-Server-URL names, for
 * AdCanvas. status: 0 loaded, 1 loading, 2 retrying, negative the error of a failed load.
 */
final class Loader {
	/** the ad's frames, each shown for 100 ms; a still ad has one */
	static final class Frames extends Vector {
		Image frameAt(int index) {
			return (Image) elementAt(index);
		}

		int delayAt(int index) {
			return 100;
		}
	}

	Frames frames = new Frames();
	private MIDlet midlet;
	private int width, height;
	private int status = 1;
	private String url;
	private Image image;

	Loader(MIDlet midlet, int width, int height) {
		this.midlet = midlet;
		this.width = width;
		this.height = height;
	}

	void load(boolean retry) {
		new LoaderThread(this, retry).start();
	}

	/**
	 * Asks the ad server for an ad (its link, then the path of its image), fetches the image and
	 * puts the Image and the link into AdCanvas's results. A failure throws to LoaderThread.
	 */
	static void load(Loader loader, boolean retry) throws IOException {
		String server = loader.midlet.getAppProperty("Ad-Server-URL");
		byte[] ad = AdManager.sendRequest(null, server + "ad?w=" + loader.width + "&h=" + loader.height, null);
		if (ad == null) {
			throw new IOException("no ad");
		}
		String adText = new String(ad);
		int newline = adText.indexOf('\n');
		byte[] png = AdManager.sendRequest(null, server + adText.substring(newline + 1), null);
		if (png == null) {
			throw new IOException("no ad image");
		}
		loader.image = Image.createImage(png, 0, png.length);
		loader.url = adText.substring(0, newline);
		loader.frames.addElement(loader.image);
		AdCanvas.getInstance().results.addElement(loader.image);
		AdCanvas.getInstance().results.addElement(loader.url);
		loader.status = 0;
		AdCanvas.notifyLoaded();
	}

	static void setState(Loader loader, int state) {
		loader.status = state;
	}

	static void setError(Loader loader, int error) {
		loader.status = -error;
	}

	int getStatus() {
		return status;
	}

	String getUrl() {
		return url;
	}

	Image getImage() {
		return image;
	}

	void showFrame(Image frame) {
		image = frame;
	}
}
