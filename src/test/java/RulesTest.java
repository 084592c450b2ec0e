/*
 * Checks the text and score helpers against a running emulated phone: wrapping text into a pixel
 * width, the scroll limits of TextScroller, name similarity scores, and sorting scores together
 * with their labels. The phone is launched once and waited on until the splash appears before any
 * test runs.
 */
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules that the menu's texts and Match Maker rest on: wrapping, scrolling, scores. */
public class RulesTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.launch();
		Phone.waitFor(SplashCanvas.class);
	}

	@Test
	public void wrappedLinesFitTheWidthAndKeepTheText() {
		Font font = Font.getFont(32, 0, 8);
		String text = "Enter the name of you available love options, Supercalifragilisticexpialidocious";
		String[] lines = ImageUtils.wrapText(text, font, 60);
		StringBuilder joined = new StringBuilder();
		for (String line : lines) {
			// Every wrapped line must measure at most 60 pixels in this font; the line itself is
			// the failure message.
			assertTrue(line, font.stringWidth(line) <= 60);
			joined.append(line);
		}
		assertTrue(lines.length > 4);
		assertEquals("Enter", lines[0].substring(0, 5));
		// Spaces are removed before comparing, because breaks may drop or move them, so this only
		// checks that no letter is lost, including those of the long word.
		assertEquals(text.replace(" ", ""), joined.toString().replace(" ", ""));
		// Empty text gives no lines at all.
		assertEquals(0, ImageUtils.wrapText("", font, 60).length);
	}

	@Test
	public void scrollingStopsAtTheFirstAndTheLastLine() {
		TextScroller scroller = new TextScroller(60, 40);
		scroller.setText("one two three four five six");
		List<String> texts = new ArrayList<String>();
		// Scrolling up while already at the top must leave the first line where it is.
		scroller.scrollUp();
		scroller.paint(Phone.recorder(texts, 60, 40));
		String first = texts.get(0);
		for (int i = 0; i < 20; i++) {
			scroller.scrollDown();
		}
		texts.clear();
		scroller.paint(Phone.recorder(texts, 60, 40));
		// After scrolling far past the end, only the last line is painted.
		assertEquals(1, texts.size());
		assertTrue("one two three four five six".endsWith(texts.get(0)));
		for (int i = 0; i < 20; i++) {
			scroller.scrollUp();
		}
		texts.clear();
		scroller.paint(Phone.recorder(texts, 60, 40));
		assertEquals(first, texts.get(0));
	}

	@Test
	public void similarityComesFromTheLettersAndStaysBelow100() {
		assertEquals(ImageUtils.similarity("Alice", "Alina"), ImageUtils.similarity("Alice", "Alina"));
		// Case counts: the lower-case name scores 54 while the all-capitals one scores 90.
		assertEquals(54, ImageUtils.similarity("Alice", "alina"));
		assertEquals(90, ImageUtils.similarity("Alice", "ALICE"));
		assertEquals(0, ImageUtils.similarity("Alice", "Bob"));
		assertTrue(ImageUtils.similarity("Al", "Al") < 100);
	}

	@Test
	public void sortingKeepsEachLabelWithItsScoreAndTheBestLast() {
		int[] scores = { 40, 10, 90, 10 };
		String[] labels = { "Carol", "Dan", "Alicia", "Bob" };
		ImageUtils.sortScores(scores, labels);
		assertEquals("[10, 10, 40, 90]", Arrays.toString(scores));
		// The two scores of 10 keep Dan before Bob, so equal scores keep their input order.
		assertEquals("[Dan, Bob, Carol, Alicia]", Arrays.toString(labels));
		// The sorted labels are also left in the static ImageUtils.labels array.
		assertEquals("Alicia", ImageUtils.labels[3]);
	}
}
