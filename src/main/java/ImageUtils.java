import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Shared helpers: the start-up screen size, image scaling, text wrapping, alerts, and the name
 * matching rules.
 */
public final class ImageUtils {
	/** screen size seen by the splash at start-up */
	public static int screenWidth, screenHeight;
	/** text wrapped once by MainCanvas before its own texts */
	public static String defaultText = "";
	/** background colour of a focused ad */
	public static int highlightColor = 0xFFA500;
	/** labels sorted by sortScores; labels[3] names the best match */
	public static String[] labels = new String[4];

	/**
	 * Nearest-neighbour scaling of an image to width x height, keeping its transparency.
	 */
	public static Image scaleImage(Image source, int width, int height) {
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		int[] sourcePixels = new int[sourceWidth * sourceHeight];
		source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			int sourceRow = (y * sourceHeight / height) * sourceWidth;
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = sourcePixels[sourceRow + x * sourceWidth / width];
			}
		}
		return Image.createRGBImage(pixels, width, height, true);
	}

	/**
	 * percent per cent of size, rounded down.
	 */
	public static int percentOf(int size, int percent) {
		return size * percent / 100;
	}

	/**
	 * Shows message in an alert over the current screen, which comes back once it is dismissed.
	 */
	public static void showAlert(String message) {
		Alert alert = new Alert(SplashCanvas.appName, message, null, AlertType.INFO);
		SMSMidlet.display.setCurrent(alert, SMSMidlet.display.getCurrent());
	}

	/**
	 * Breaks text into lines no wider than width in font, at the last space that fits, or inside
	 * a word that alone is wider than width.
	 */
	public static String[] wrapText(String text, Font font, int width) {
		Vector lines = new Vector();
		int start = 0;
		int space = -1;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == ' ') {
				space = i;
			}
			if ((i > start) && (font.substringWidth(text, start, i - start + 1) > width)) {
				int end = (space > start) ? space : i;
				lines.addElement(text.substring(start, end));
				start = (space > start) ? space + 1 : i;
				space = -1;
			}
		}
		if (start < text.length()) {
			lines.addElement(text.substring(start));
		}
		String[] wrapped = new String[lines.size()];
		lines.copyInto(wrapped);
		return wrapped;
	}

	/**
	 * The share of letters the two names have in common, ignoring case, as a percentage below 100.
	 */
	public static int similarity(String name, String otherName) {
		String first = name.toLowerCase();
		StringBuffer rest = new StringBuffer(otherName.toLowerCase());
		int common = 0;
		for (int i = 0; i < first.length(); i++) {
			int at = rest.toString().indexOf(first.charAt(i));
			if (at >= 0) {
				common++;
				rest.deleteCharAt(at);
			}
		}
		return 200 * common / (first.length() + otherName.length() + 1);
	}

	/**
	 * Sorts scores ascending, moving each label with its score, and keeps the labels in labels.
	 */
	public static void sortScores(int[] scores, String[] names) {
		for (int i = 1; i < scores.length; i++) {
			int score = scores[i];
			String name = names[i];
			int j = i - 1;
			while ((j >= 0) && (scores[j] > score)) {
				scores[j + 1] = scores[j];
				names[j + 1] = names[j];
				j--;
			}
			scores[j + 1] = score;
			names[j + 1] = name;
		}
		labels = names;
	}
}
