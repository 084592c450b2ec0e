import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A box of wrapped text, drawn from its current line on, that scrolls a line at a time.
 */
public final class TextScroller {
	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private int width, height;
	private String[] lines = new String[0];
	private int topLine = 0;

	public TextScroller(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Wraps text to the box width and goes back to its first line.
	 */
	public void setText(String text) {
		lines = ImageUtils.wrapText(text, font, width);
		topLine = 0;
	}

	/**
	 * Draws the lines that fit in the box, at the graphics origin, from the current line on.
	 */
	public void paint(Graphics g) {
		g.clipRect(0, 0, width, height);
		g.setFont(font);
		int lineY = 0;
		for (int i = topLine; (i < lines.length) && (lineY + font.getHeight() <= height); i++) {
			g.drawString(lines[i], width / 2, lineY, Graphics.TOP | Graphics.HCENTER);
			lineY += font.getHeight();
		}
	}

	/**
	 * Moves down a line, until the last line is at the top.
	 */
	public void scrollDown() {
		if (topLine < lines.length - 1) {
			topLine++;
		}
	}

	public void scrollUp() {
		if (topLine > 0) {
			topLine--;
		}
	}
}
