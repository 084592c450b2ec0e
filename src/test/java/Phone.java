import java.awt.Graphics2D;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Test helper: starts the MIDlet in MicroEmulator's headless mode, as the phone does, and drives it
 * by keys, taps and commands.
 */
final class Phone {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, RIGHT_SOFT = -7;

	/** starts SMSMidlet with these emulator options and waits for the splash's key prompt */
	static void start(String... options) throws Exception {
		List<String> args = new ArrayList<String>();
		args.add("--appclassloader");
		args.add("system");
		for (String option : options) {
			args.add(option);
		}
		args.add("SMSMidlet");
		Headless.main(args.toArray(new String[0]));
		waitFor(SplashCanvas.class);
		Thread.sleep(3500);
	}

	/** starts with the project's JAD, against an ad server stand-in started on its port */
	static void startWithAds(String status, String... options) throws Exception {
		AdServer.start(8765, status);
		List<String> args = new ArrayList<String>();
		args.add("--propertiesjad");
		args.add("MatchMaker.jad");
		for (String option : options) {
			args.add(option);
		}
		start(args.toArray(new String[0]));
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(SMSMidlet.midlet).getDisplayAccess();
	}

	static Displayable current() {
		return SMSMidlet.display == null ? null : SMSMidlet.display.getCurrent();
	}

	static void key(int... keyCodes) throws InterruptedException {
		for (int keyCode : keyCodes) {
			display().keyPressed(keyCode);
			display().keyReleased(keyCode);
			Thread.sleep(200);
		}
	}

	static void tap(int x, int y) throws InterruptedException {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		Thread.sleep(200);
	}

	/** gives the command of that label on the current screen, as its soft key would */
	static void command(String label) throws Exception {
		Displayable screen = current();
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for (Object command : (Vector) commands.invoke(screen)) {
			if (((Command) command).getLabel().equals(label)) {
				display().commandAction((Command) command, screen);
				Thread.sleep(300);
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + screen);
	}

	static Displayable waitFor(Class<?> screen) throws InterruptedException {
		for (int i = 0; i < 100 && !screen.isInstance(current()); i++) {
			Thread.sleep(100);
		}
		return current();
	}

	/** the strings that one paint of the canvas draws */
	static List<String> texts(Canvas canvas) throws Exception {
		final List<String> texts = new ArrayList<String>();
		J2SEMutableImage image = new J2SEMutableImage(canvas.getWidth(), canvas.getHeight());
		J2SEDisplayGraphics g = new J2SEDisplayGraphics((Graphics2D) image.getImage().getGraphics(), image) {
			public void drawString(String text, int x, int y, int anchor) {
				texts.add(text);
				super.drawString(text, x, y, anchor);
			}
		};
		Method paint = Canvas.class.getDeclaredMethod("paint", javax.microedition.lcdui.Graphics.class);
		paint.setAccessible(true);
		paint.invoke(canvas, g);
		return texts;
	}
}
