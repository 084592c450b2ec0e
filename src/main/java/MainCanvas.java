/*
 * Runs the app's main full-screen canvas: a five-button menu, disclaimer, help and about screens,
 * a gender picker, and two ad banners, with key and touch input routed among them. The integer
 * screenState picks the screen that paint draws (0 menu, 1 disclaimer, 2 about, 3 help). The
 * genderSelecting flag draws the picker on top, and topAdFocused/bottomAdFocused make fire open a
 * banner URL instead of acting on the menu. The constructor loads and scales images, computes the
 * layout, requests ads and starts a PeriodicTask; onResults then fills the top and bottom banners
 * in turn. Choosing a gender swaps the display to a Form of name fields whose Find and Back
 * commands come back through commandAction.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.TextField;

public final class MainCanvas extends Canvas implements ResultListener,
		CommandListener, ItemCommandListener {
	private SMSMidlet midlet;
	/**
	 * Highlighted menu button. keyPressed lets it reach -1 while the top banner has focus and
	 * menuCount while the bottom banner has focus.
	 */
	private int menuIndex = 0;
	private int screenState = 0;
	/**
	 * keyPressed sets this to 1; any other value makes paint fill the canvas yellow instead of
	 * drawing a screen.
	 */
	private int renderMode = 1;
	private Image backgroundImage;
	private Image selectedButtonImage;
	private Image buttonImage;
	private Image backImage;
	private Image[] girlImages = new Image[2];
	private Image[] boyImages = new Image[2];
	/**
	 * Static so that the static paintTopAd and paintBottomAd can read them; sizeChanged overwrites
	 * them.
	 */
	private static int screenWidth, screenHeight;
	private String[] menuItems = { "Match Maker", "Disclaimer", "Help",
			"About", "Exit" };
	private String disclaimerText = "This application is purely for fun. The authenticity of prediction/calculation is not to be challenged legally or in other way. No decision should be taken based on prediction/calculation of the application";
	private String helpText = "Enter the name of you available love options. Then select match. There you go it will show you who is more suitable for you.";
	private int menuStartY = 0;
	/**
	 * Top y of each wrapped text block, chosen so the block is vertically centred.
	 */
	private int disclaimerTextY, helpTextY;
	private String[] disclaimerLines, helpLines;
	private Font font;
	private int menuGap = 5;
	private TextScroller textScroller = null;
	/** hold current selected gender, either "Boy" either "Girl" */
	public static String selectedGender = "";
	/**
	 * Set by sizeChanged when a later resize differs from the size SplashCanvas stored in
	 * ImageUtils.
	 */
	private boolean sizeMismatch = false;
	/**
	 * Static so the static banner painters can draw a highlight strip behind the focused banner.
	 */
	private static boolean topAdFocused, bottomAdFocused;
	public static Image topAdImage, bottomAdImage;
	public static String topAdUrl = "", bottomAdUrl = "";
	private AdManager adManager = null;
	/**
	 * Set in the constructor to 80% of the screen width. It is used as the scaled width of the
	 * button images and as the half-width of each button's touch area in pointerPressed.
	 */
	private int buttonHalfWidth = 100;
	/**
	 * Any pointer event sets this, including those on SplashCanvas. Once true, paint draws the
	 * back image on non-menu screens.
	 */
	public static boolean pointerTouched = false;
	private int menuCount = 0;
	/**
	 * Replaced by the banner height in the constructor and by the received top ad height in
	 * onResults. The gender title is placed 15 pixels below it.
	 */
	public static int adBarHeight = 40;
	private boolean firstSizeChange = true;
	/** holding the current selected gender */
	private boolean isBoy = true, isGirl = false;
	private boolean genderSelecting = false;
	private int genderTextY = 140;
	/** Variables used in names form display */
	private Form namesForm;
	private ImageItem adImageItem;
	private TextField yourNameField;
	private TextField firstNameField;
	private TextField secondNameField;
	private TextField thirdNameField;
	private TextField fourthNameField;
	private Command clickCommand = new Command("Click", Command.ITEM, 2);
	private Command findCommand;
	private Command backCommand;
	/**
	 * Starts at 1 so that the first ad result fills the top banner. Odd counts go to the top
	 * banner and even counts to the bottom one.
	 */
	private int adsReceivedCount = 1;

	/**
	 * Initiate the MainCanvas constructor
	 */
	public MainCanvas(SMSMidlet midlet) {
		this.midlet = midlet;
		// Full-screen mode is set before the size is read, so the dimensions below cover the whole
		// display.
		setFullScreenMode(true);
		menuCount = menuItems.length;
		screenWidth = this.getWidth();
		screenHeight = this.getHeight();
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		// This canvas implements ResultListener, and ad results come back to it through onResults.
		adManager = new AdManager(SMSMidlet.midlet, SplashCanvas.appCode, 240,
				320, SplashCanvas.appPath, this);
		// The scroller is 20 pixels narrower and 50 shorter than the screen. paint draws it
		// translated by (10, 25), leaving margins around it.
		textScroller = new TextScroller(screenWidth - 20, screenHeight - 50);
		textScroller.setText(disclaimerText);
		try {
			int HeightForImages;
			// Banner and button height. Any value above 40 is capped at 40.
			HeightForImages = ImageUtils.percentOf(screenHeight, 10);
			if (HeightForImages > 40) {
				HeightForImages = 40;
			}
			girlImages[0] = Image.createImage("/girl.png");
			girlImages[1] = Image.createImage("/sgirl.png");
			boyImages[0] = Image.createImage("/boy.png");
			boyImages[1] = Image.createImage("/sboy.png");
			// On screens shorter than 320 pixels the four gender images are scaled down; otherwise
			// they keep their resource size.
			if (screenHeight < 320) {
				int HeightForGenderImages = ImageUtils.percentOf(screenHeight, 43);
				int WidthForImages = ImageUtils.percentOf(screenWidth, 41);
				girlImages[0] = ImageUtils.scaleImage(girlImages[0], WidthForImages,
						HeightForGenderImages);
				girlImages[1] = ImageUtils.scaleImage(girlImages[1], WidthForImages,
						HeightForGenderImages);
				boyImages[0] = ImageUtils.scaleImage(boyImages[0], WidthForImages,
						HeightForGenderImages);
				boyImages[1] = ImageUtils.scaleImage(boyImages[1], WidthForImages,
						HeightForGenderImages);
			}
			int messageBoxHeight = screenHeight - 2 * (adBarHeight + 10);
			// if Screen height is less than 208 pixel then property change for
			// message box
			if (screenHeight <= 208) {
				messageBoxHeight = screenHeight - 18;
			}
			System.out.println("messageBoxHeight " + messageBoxHeight
					+ " heigth  " + screenHeight);

			buttonHalfWidth = ImageUtils.percentOf(screenWidth, 80);
			backgroundImage = Image.createImage("/Background.png");
			backImage = Image.createImage("/back.png");
			// The background is left as loaded only on a 240x320 screen; every other size gets a
			// scaled copy.
			if ((screenWidth != 240) || (screenHeight != 320)) {
				backgroundImage = ImageUtils.scaleImage(backgroundImage, screenWidth,
						screenHeight);
			}
			selectedButtonImage = Image.createImage("/Button_1.png");
			selectedButtonImage = ImageUtils.scaleImage(selectedButtonImage,
					buttonHalfWidth, HeightForImages);
			buttonImage = Image.createImage("/Button_2.png");
			buttonImage = ImageUtils.scaleImage(buttonImage, buttonHalfWidth,
					HeightForImages);

			topAdImage = Image.createImage("/topadd.png");
			// Gives the gender title the banner's height as its offset, so the title clears the
			// top banner.
			adBarHeight = HeightForImages;
			// Both banners start from resource images scaled to the screen width minus 40.
			// onResults replaces them when ads arrive.
			topAdImage = ImageUtils.scaleImage(topAdImage, screenWidth - 40,
					HeightForImages);
			bottomAdImage = Image.createImage("/bottamad.png");
			bottomAdImage = ImageUtils.scaleImage(bottomAdImage, screenWidth - 40,
					HeightForImages);
		} catch (Exception e) {

		}
		ImageUtils.wrapText(ImageUtils.defaultText, font, screenWidth - 20);
		disclaimerLines = ImageUtils.wrapText(disclaimerText, font, screenWidth - 20);
		helpLines = ImageUtils.wrapText(helpText, font, screenWidth - 20);
		// Centres the stack of buttons, each one button height plus menuGap tall. For example, a
		// 320-pixel screen with 32-pixel buttons gives (320 - 37*5)/2 = 67. If selectedButtonImage
		// failed to load in the try block above, this line is the first to dereference it.
		menuStartY = (screenHeight - (selectedButtonImage.getHeight() + menuGap)
				* menuItems.length)
				/ 2;
		disclaimerTextY = (screenHeight - (font.getHeight() + 3)
				* disclaimerLines.length) / 2;
		helpTextY = (screenHeight - (font.getHeight() + 3) * helpLines.length) / 2;
		// Ads load asynchronously and arrive later through onResults.
		adManager.requestAds();
		new Thread(new PeriodicTask(this)).start();
	}

	/**
	 * The first call only records the size. Later calls compare against the size SplashCanvas
	 * stored, and no image or layout value is recomputed here.
	 */
	protected final void sizeChanged(int w, int h) {
		if (!firstSizeChange) {
			if ((w == ImageUtils.screenWidth) && (h == ImageUtils.screenHeight)) {
				sizeMismatch = false;
			} else {
				sizeMismatch = true;
			}
		}
		screenWidth = w;
		screenHeight = h;
		firstSizeChange = false;
	}

	public final void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		g.setFont(font);
		if (renderMode == 1) {

			if (screenState == 0) {
				g.drawImage(backgroundImage, screenWidth / 2, screenHeight / 2,
						Graphics.HCENTER | Graphics.VCENTER);
				g.setColor(16777215);
				int menuY = menuStartY;
				// The selected button image is used only for menuIndex, and only while no banner
				// has focus. The label is white on the selected button and black on the others.
				for (byte buttonIndex = 0; buttonIndex < menuItems.length; buttonIndex += 1) {
					if ((buttonIndex != menuIndex) || (topAdFocused)
							|| (bottomAdFocused)) {
						g
								.drawImage(buttonImage, screenWidth / 2, menuY,
										Graphics.HCENTER | Graphics.TOP);
					} else {
						g.drawImage(selectedButtonImage, screenWidth / 2,
								menuY, Graphics.HCENTER | Graphics.TOP);
					}
					if (buttonIndex == menuIndex) {
						g.setColor(16777215);
					} else {
						g.setColor(0);
					}
					// The label's offset inside its button shrinks on short screens: menuGap above
					// 220 pixels, 3 from 161 to 220, and 1 below that.
					if (screenHeight > 220) {
						g.drawString(menuItems[buttonIndex], screenWidth / 2, menuY
								+ menuGap, Graphics.HCENTER
								| Graphics.TOP);
					} else if (screenHeight > 160) {
						g.drawString(menuItems[buttonIndex], screenWidth / 2, menuY
								+ 3, Graphics.HCENTER
								| Graphics.TOP);
					} else {
						g.drawString(menuItems[buttonIndex], screenWidth / 2, menuY
								+ 1, Graphics.HCENTER
								| Graphics.TOP);
					}
					menuY += selectedButtonImage.getHeight() + menuGap;
				}

			} else if (screenState == 1) {

				g.drawImage(backgroundImage, screenWidth / 2, screenHeight / 2,
						Graphics.HCENTER | Graphics.VCENTER);
				g.setColor(0);

				// Screens taller than 220 pixels draw every wrapped line in place. Shorter screens
				// show the scroller, which the up and down keys move.
				if (screenHeight > 220) {
					int lineY = disclaimerTextY;
					g.setClip(0, 0, screenWidth, screenHeight);
					g.setColor(0);
					for (byte lineIndex = 0; lineIndex < disclaimerLines.length; lineIndex += 1) {
						g.drawString(disclaimerLines[lineIndex],
								screenWidth / 2, lineY + menuGap,
								Graphics.HCENTER
										| Graphics.TOP);
						lineY += font.getHeight() + menuGap;
					}
					g.setClip(0, 0, screenWidth, screenHeight);
				} else {
					g.setClip(0, 0, screenWidth, screenHeight);
					g.translate(10, 25);
					textScroller.paint(g);
					g.translate(-10, -25);
					g.setClip(0, 0, screenWidth, screenHeight);
				}

			} else if (screenState == 2) {

				g.drawImage(backgroundImage, screenWidth / 2, screenHeight / 2,
						Graphics.HCENTER | Graphics.VCENTER);
				g.setColor(0);
				// Four lines are stacked from two font heights above centre, stepping one font
				// height plus 5 pixels.
				int aboutTextY = screenHeight / 2 - font.getHeight() * 2;
				g.drawString(SplashCanvas.appName, screenWidth / 2, aboutTextY,
						Graphics.HCENTER | Graphics.TOP);
				g.drawString(SplashCanvas.versionText, screenWidth / 2,
						aboutTextY + font.getHeight() + 5, Graphics.HCENTER | Graphics.TOP);
				g.drawString("Developed By", screenWidth / 2, aboutTextY
						+ 2 * (font.getHeight() + 5), Graphics.HCENTER | Graphics.TOP);
				g.drawString("Bluefern Apps", screenWidth / 2, aboutTextY
						+ 3 * (font.getHeight() + 5), Graphics.HCENTER | Graphics.TOP);

			} else if (screenState == 3) {

				g.drawImage(backgroundImage, screenWidth / 2, screenHeight / 2,
						Graphics.HCENTER | Graphics.VCENTER);
				g.setColor(0);

				if (screenHeight > 220) {
					int lineY = helpTextY;
					for (byte lineIndex = 0; lineIndex < helpLines.length; lineIndex += 1) {
						g.drawString(helpLines[lineIndex], screenWidth / 2,
								lineY + menuGap, Graphics.HCENTER
										| Graphics.TOP);
						lineY += font.getHeight() + menuGap;
					}
				} else {
					g.setClip(0, 0, screenWidth, screenHeight);

					g.translate(10, 25);
					textScroller.paint(g);
					g.translate(-10, -25);
					g.setClip(0, 0, screenWidth, screenHeight);
				}

			}
		} else {

			g.setColor(255, 255, 0);
			g.fillRect(0, 0, this.getWidth(), this.getHeight());

		}
		/*******************************************************************
		 * Draw Gender Selection Screen
		 *******************************************************************/
		if (genderSelecting) {
			// The picker covers the whole screen, so whatever screen was drawn above stays hidden
			// while genderSelecting is true.
			g.setColor(0xffffff);// selectGender
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.drawImage(backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			g.setColor(0);
			g.setFont(font);
			genderTextY = adBarHeight + 15;
			// Taller screens anchor the title near the centre instead of below the banner. For
			// example, with adBarHeight 32 the title sits at y 47, and the images one font height
			// plus 5 pixels lower.
			if (screenHeight > 450)
				genderTextY = screenHeight / 2 - 70;
			g.setColor(0xffffff);
			g.drawString("Select Your Gender", screenWidth / 2, genderTextY,
					Graphics.TOP | Graphics.HCENTER);
			genderTextY = genderTextY + font.getHeight() + 5;
			// The boy image sits right-aligned 5 pixels left of centre and the girl image
			// left-aligned 5 pixels right of centre. Index 1 of each array marks the current
			// choice.
			if (isBoy)
				g.drawImage(boyImages[1], screenWidth / 2 - 5, genderTextY,
						Graphics.TOP | Graphics.RIGHT);
			else
				g.drawImage(boyImages[0], screenWidth / 2 - 5, genderTextY,
						Graphics.TOP | Graphics.RIGHT);

			if (isGirl)
				g.drawImage(girlImages[1], screenWidth / 2 + 5, genderTextY,
						Graphics.TOP | Graphics.LEFT);
			else
				g.drawImage(girlImages[0], screenWidth / 2 + 5, genderTextY,
						Graphics.TOP | Graphics.LEFT);
		}
		/*******************************************************************
		 * Paint Top Ad
		 *******************************************************************/
		paintTopAd(g);
		/*******************************************************************
		 * Paint Bottom Ad
		 *******************************************************************/
		paintBottomAd(g);
		// Draws the back image in the bottom-right corner. pointerPressed treats that same corner
		// as the back button.
		if (((pointerTouched && (screenState != 0)) || (genderSelecting))) {
			g.drawImage(backImage, screenWidth, screenHeight, Graphics.RIGHT
					| Graphics.BOTTOM);

		}
	}

	/**
	 * Paints the focus highlight as a strip from the top, the banner's height plus 5 pixels tall,
	 * then draws the banner centred at y 1.
	 */
	public static void paintTopAd(Graphics g) {
		/*******************************************************************
		 * Paint Top Ad
		 *******************************************************************/
		if (topAdImage != null) {
			if (topAdFocused) {
				g.setColor(ImageUtils.highlightColor);
				g.fillRect(0, 0, screenWidth, topAdImage.getHeight() + 5);
			}
			g.drawImage(topAdImage, screenWidth / 2, 1, Graphics.HCENTER | Graphics.TOP);
		}

	}

	public static void paintBottomAd(Graphics g) {
		/*******************************************************************
		 * Paint Bottom Ad
		 *******************************************************************/
		if (bottomAdImage != null) {
			if (bottomAdFocused) {
				g.setColor(ImageUtils.highlightColor);
				// The highlight starts 2 pixels above the banner and is 4 pixels taller than it,
				// so it runs past the bottom edge.
				g.fillRect(0, screenHeight - (bottomAdImage.getHeight() + 2),
						screenWidth, bottomAdImage.getHeight() + 4);
			}
			g.drawImage(bottomAdImage, screenWidth / 2, screenHeight,
					Graphics.HCENTER | Graphics.BOTTOM);
		}
	}

	/**
	 * serviceRepaints waits until the queued paint has run, so state changes show before the
	 * caller continues.
	 */
	private void repaintNow() {
		this.repaint();
		this.serviceRepaints();
	}

	public final void keyPressed(int keyCode) {
		renderMode = 1;
		if (keyCode == -2) { // down
			if ((screenState != 0) || (genderSelecting == true)) {
				// The disclaimer scrolls at any height, but help scrolls only on screens of 220
				// pixels or less. Elsewhere, down moves focus to the bottom banner if one exists.
				if ((screenState == 1) || ((screenState == 3) && (screenHeight <= 220))) {
					textScroller.scrollDown();
				} else {
					if ( bottomAdImage != null) {
						topAdFocused = false;
						bottomAdFocused = true;
					}
				}
			} else {
				menuIndex += 1;
				if (menuIndex < menuCount) {
					topAdFocused = false;
					bottomAdFocused = false;
				} else {
					// Going past the last button wraps to 0 when there is no bottom banner.
					// Otherwise menuIndex is pinned at menuCount with the bottom banner focused,
					// and further presses leave it there.
					if (bottomAdImage == null) {
						menuIndex = 0;
					} else {
						menuIndex = menuCount;
						topAdFocused = false;
						bottomAdFocused = true;
					}
				}
			}
		} else if (keyCode == -1) { // up
			System.out.println("screen " + screenState);
			if ((screenState != 0) || (genderSelecting == true)) {
				if ((screenState == 1) || ((screenState == 3) && (screenHeight <= 220))) {
					textScroller.scrollUp();
				} else if ((topAdImage != null)) {
					bottomAdFocused = false;
					topAdFocused = true;
				}
			} else {
				menuIndex -= 1;
				// Going above the first button moves to -1 with the top banner focused, or wraps
				// to the last button when there is no top banner.
				if (menuIndex < 0) {
					if (topAdImage != null) {
						menuIndex = -1;
						topAdFocused = true;
						bottomAdFocused = false;
					} else {
						menuIndex = menuCount - 1;
					}
				} else {
					topAdFocused = false;
					bottomAdFocused = false;
				}
			}
		} else if (keyCode == -5) { // fire
			// A focused banner takes precedence over the highlighted button. Because entering the
			// disclaimer, help or about screen sets topAdFocused, fire on those screens opens the
			// top banner URL.
			if (!genderSelecting) {
				if (topAdFocused) {
					if (topAdImage != null) {
						midlet.iOpenUrl(topAdUrl);
					}
				} else if (bottomAdFocused) {
					if (bottomAdImage != null) {
						midlet.iOpenUrl(bottomAdUrl);
					}
				} else {
					if (menuIndex == 0) {
						topAdFocused = false;
						bottomAdFocused = false;
						genderSelecting = true;

					} else if (menuIndex == 1) {
						topAdFocused = true;
						screenState = 1;
						textScroller.setText(disclaimerText);
					} else if (menuIndex == 2) {
						topAdFocused = true;
						screenState = 3;
						textScroller.setText(helpText);
					} else if (menuIndex == 3) {
						topAdFocused = true;
						screenState = 2;
					} else if (menuIndex == 4) {

						midlet.midpStop();
					}
				}
			} else {
				// In the picker, fire opens the name form for the current choice: 1 for boy, 2 for
				// girl.
				if (isBoy) {
					showNameForm(1);
				} else {
					showNameForm(2);
				}
			}
		} else if (keyCode == -4) { // right

			// Outside the picker, right and left only move focus to the top and bottom banners,
			// without checking whether their images exist.
			if (genderSelecting) {
				if (!isGirl) {
					isBoy = false;
					isGirl = true;
					topAdFocused = false;
					bottomAdFocused = false;
				}
			} else {
				topAdFocused = true;
				bottomAdFocused = false;
			}
		} else if (keyCode == -3) { // left

			if (genderSelecting) {
				if (!isBoy) {
					isBoy = true;
					isGirl = false;
					topAdFocused = false;
					bottomAdFocused = false;
				}
			} else {
				topAdFocused = false;
				bottomAdFocused = true;
			}
		} else if (keyCode == -7) { // right soft key

			// Right soft returns from any info screen to the menu. On the menu it closes the
			// picker if open, and otherwise stops the midlet.
			if (screenState != 0) {
				screenState = 0;
				bottomAdFocused = false;
				topAdFocused = false;
			} else {
				if (!genderSelecting) {

					midlet.midpStop();
				} else {
					screenState = 0;
					genderSelecting = false;
					bottomAdFocused = false;
					topAdFocused = false;
				}
			}
		}
		repaintNow();
	}

	/*******************************************************************
	 * This method shows the name form
	 *******************************************************************/
	private void showNameForm(int selectGenderType) {
		String relativeName = "";
		if (selectGenderType == 1) {
			relativeName = "Girl";
			selectedGender = "Boy";
		} else if (selectGenderType == 2) {
			relativeName = "Boy";
			selectedGender = "Girl";
		}
		System.out.println("  EnterNames.selectedGender  " + selectedGender);
		namesForm = new Form(SplashCanvas.appName);
		findCommand = new Command("Find", Command.OK, 1);
		backCommand = new Command("Back", Command.BACK, 1);
		yourNameField = new TextField("Enter your name", "", 30,
				TextField.ANY);
		firstNameField = new TextField("Enter 1st " + relativeName + " name",
				"", 30, TextField.ANY);
		secondNameField = new TextField("Enter 2nd " + relativeName + " name",
				"", 30, TextField.ANY);
		thirdNameField = new TextField("Enter 3rd " + relativeName + " name",
				"", 30, TextField.ANY);
		fourthNameField = new TextField("Enter 4th " + relativeName + " name",
				"", 30, TextField.ANY);
		namesForm.append(yourNameField);
		namesForm.append(firstNameField);
		namesForm.append(secondNameField);
		namesForm.append(thirdNameField);
		namesForm.append(fourthNameField);
		// The ad ImageItem's default command is clickCommand, which reaches commandAction(Command,
		// Item).
		if (topAdImage != null) {

			adImageItem = new ImageItem("", topAdImage,
					Item.LAYOUT_LEFT, "");
			adImageItem.setDefaultCommand(clickCommand);
			adImageItem.setItemCommandListener(this);
			namesForm.append(adImageItem);
		}
		namesForm.addCommand(findCommand);
		namesForm.addCommand(backCommand);
		namesForm.setCommandListener(this);
		SMSMidlet.display.setCurrent(namesForm);
	}

	protected final void pointerPressed(int x, int y) {
		pointerTouched = true;
		if (topAdImage != null) {
			// A tap inside the top banner's centred span opens its URL at once. The ad checks run
			// on every screen, before any menu or picker handling.
			if (((y > 1) && (y < topAdImage.getHeight()))
					&& ((x > screenWidth / 2 - topAdImage.getWidth() / 2) && (x < screenWidth
							/ 2 + topAdImage.getWidth() / 2))) {
				midlet.iOpenUrl(topAdUrl);
			}
		}
		if (bottomAdImage != null) {
			// The bottom banner's hit area excludes the back-image column, so a tap on the back
			// button does not open the ad.
			if (((y > screenHeight - bottomAdImage.getHeight()) && (y < screenHeight))
					&& ((x > screenWidth / 2 - bottomAdImage.getWidth() / 2) && (x < screenWidth
							/ 2 + bottomAdImage.getWidth() / 2))
					&& (x < screenWidth - backImage.getWidth())) {
				midlet.iOpenUrl(bottomAdUrl);
			}
		}
		// Recomputes the menu layout from paint: rows start at menuStartY and each step is the
		// button height plus menuGap.
		int buttonY = menuStartY;
		byte touchIndex = -1;
		for (byte buttonIndex = 0; buttonIndex < menuItems.length; buttonIndex += 1) {
			if (((x > screenWidth / 2 - buttonHalfWidth) && (x < screenWidth
					/ 2 + buttonHalfWidth))
					&& ((y > buttonY) && (y < buttonY
							+ selectedButtonImage.getHeight()))) {
				touchIndex = buttonIndex;
				break;
			} else {
				buttonY += selectedButtonImage.getHeight() + menuGap;
			}
		}
		// A first tap only highlights a button. Tapping the button that is already highlighted
		// activates it through keyPressed(-5).
		if ((touchIndex != -1) && (!genderSelecting) && (screenState == 0)) {
			topAdFocused = false;
			bottomAdFocused = false;
			if (menuIndex == touchIndex) {
				keyPressed(-5);
			}
			menuIndex = touchIndex;
		} else if (genderSelecting) {
			// Repeats paint's picker layout. Both hit areas use the boy image's size. Tapping the
			// unselected side selects it; tapping the selected side opens the name form.
			int touchGenderY = adBarHeight + 15;
			if (screenHeight > 450)
				touchGenderY = screenHeight / 2 - 70;
			touchGenderY += font.getHeight() + 5;
			if (((x >= (screenWidth / 2 - 5 - (boyImages[0].getWidth())) && (x < (screenWidth / 2 - 5))) && ((y >= touchGenderY) && (y < (touchGenderY + boyImages[0]
					.getHeight()))))) {
				System.out.println(" Select boy ");
				if (isBoy) {
					showNameForm(1);
				}
				isBoy = true;
				isGirl = false;
			} else if (((x >= ((screenWidth / 2) + 5) && (x < ((screenWidth / 2) + 5) + boyImages[0]
					.getWidth())) && ((y >= touchGenderY) && (y < (touchGenderY + boyImages[0]
					.getHeight()))))) {
				System.out.println(" Select girl ");
				if (isGirl) {
					showNameForm(2);
				}
				isBoy = false;
				isGirl = true;
			}
		}
		System.out.println("pointerPressed " + touchIndex);
		// A tap in the back-image corner acts as the right soft key. It is checked after the ad,
		// menu and picker handling above.
		if (((screenState != 0) || (genderSelecting))
				&& (x > screenWidth - backImage.getWidth())
				&& (y > screenHeight - backImage.getHeight())) {
			System.out.println(" Touch On Back Button ");
			keyPressed(-7);
		}
		repaintNow();
	}

	protected final void pointerReleased(int x, int y) {
		pointerTouched = true;
	}

	protected final void pointerDragged(int x, int y) {
		pointerTouched = true;
	}

	/**
	 * Expects an Image at index 0 and a URL String at index 1. A null or shorter result changes no
	 * banner but still advances the counter, so the next result goes to the other banner. A wrong
	 * element type throws before the increment and is swallowed.
	 */
	public final void onResults(Vector adsReceived) {
		try {
			System.out.println("adsReceived " + adsReceived);
			if ((adsReceived != null) && (adsReceived.size() >= 2)) {
				if ((adsReceivedCount % 2) != 0) {
					// For Top Ad
					topAdImage = ((Image) adsReceived.elementAt(0));
					adBarHeight = topAdImage.getHeight();
					topAdUrl = ((String) adsReceived.elementAt(1));
					System.out.println("topAddURL recive " + topAdUrl);
				} else {
					bottomAdImage = ((Image) adsReceived.elementAt(0));
					bottomAdUrl = ((String) adsReceived.elementAt(1));
					System.out.println("bottomAddURL recive " + bottomAdUrl);
				}
			}

			repaintNow();

			adsReceivedCount++;
		} catch (Exception e) {

		}
	}

	/*******************************************************************
	 * Command listener implementation
	 *******************************************************************/
	public final void commandAction(Command command, Displayable displayable) {
		if (command == findCommand) {
			// Only the user's name and the first two names need more than 2 characters; the third
			// and fourth names may be empty.
			if (yourNameField.getString().length() > 2
					&& firstNameField.getString().length() > 2
					&& secondNameField.getString().length() > 2) {
				midlet.setNames(yourNameField.getString(), firstNameField
						.getString(), secondNameField.getString(),
						thirdNameField.getString(), fourthNameField.getString());
				midlet.callAnalyzeCanvas();
			} else {
				ImageUtils
						.showAlert(" Fill Atleast your Name and first two Name  ");
			}
		} else if (command == backCommand) {
			// Back resets the canvas to the plain menu before showing it again.
			genderSelecting = false;
			screenState = 0;
			SMSMidlet.display.setCurrent(this);
		}
	}

	public final void commandAction(Command command, Item item) {
		// The form's ad opens AdService.clickUrl, not topAdUrl.
		if (command == clickCommand) {
			SMSMidlet.midlet.iOpenUrl(AdService.clickUrl);
		}
	}
	/**
	 * Asks for a fresh pair of ads for the given canvas; the results arrive through onResults.
	 */
	static void refreshAds(MainCanvas canvas){
		canvas.adManager.requestAds();	
	}
}
