/*
 * Compares an input name with four candidate names and shows the outcome in two phases.
 * setAnalysisData scores the names, hands a copy of the scores with the labels to
 * ImageUtils.sortScores, resets progress and starts a CounterTask. That task bumps progress every
 * 100 ms and switches currentState from 0 to the result state at 30. paint draws a two-frame
 * Analyzing animation with the names in state 0, then the gender images, a title line and each
 * name's score. Taps on the top or bottom ad open its link through SMSMidlet. The back corner or
 * right soft key returns to the main canvas once results show.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnalyzerCanvas extends Canvas {

    /**
     * names and scores stay in entry order for the result list; labels is the array passed to
     * sortScores along with scoresCopy.
     */
    private String[] names = new String[4];
    private String[] labels = new String[4];
    private int[] scores = new int[4];
    private Image[] genderImages = new Image[2];
    /**
     * Copy of scores passed to sortScores, so that scores itself keeps entry order.
     */
    private int[] scoresCopy = new int[4];
    private String inputName = "";
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private int width;
    private int height;
    /**
     * State values: 0 shows the animation and 1 shows results. currentState holds the one being
     * painted.
     */
    private int initialState = 0;
    private int resultState = 1;
    private int currentState = 0;
    private Image backgroundImage;
    private Image boyImage;
    private Image girlImage;
    private Image backImage;
    /**
     * Counts paints; its parity picks the animation frame.
     */
    private int animFrame = 0;

    public AnalyzerCanvas() {
        setFullScreenMode(true);
        width = getWidth();
        height = getHeight();
        try {
            // If any image fails to load, the IOException is printed and that image and every one
            // loaded after it stay null.
            backgroundImage = Image.createImage("/Background.png");
            genderImages[0] = Image.createImage("/add1.png");
            genderImages[1] = Image.createImage("/add2.png");
            backImage = Image.createImage("/back.png");

            girlImage = Image.createImage("/sgirl.png");
            boyImage = Image.createImage("/sboy.png");

            // Below 320 px of height, the boy and girl images are shrunk using
            // ImageUtils.percentOf of each screen side.
            if (height < 320) {
                int imgH = ImageUtils.percentOf(height,43);
                int imgW = ImageUtils.percentOf(width,41);
                girlImage = ImageUtils.scaleImage(girlImage, imgW, imgH);
                boyImage = ImageUtils.scaleImage(boyImage, imgW, imgH);
            }
            // The background is used unscaled only on a 240 × 320 screen. Every other size is
            // stretched to the full screen.
            if (width != 240 || height != 320) {
                backgroundImage = ImageUtils.scaleImage(backgroundImage, width, height);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

    }
    /**
     * Written by CounterTask's thread and reset to 0 by setAnalysisData. Reaching 30 ends the
     * animation.
     */
    int progress = 0;

    public final void setAnalysisData(String iName, String name1, String name2, String name3, String name4) {
        inputName = iName;
        labels[0] = names[0] = name1;
        labels[1] = names[1] = name2;
        labels[2] = names[2] = name3;
        labels[3] = names[3] = name4;
        scores[0] = ImageUtils.similarity(iName, names[0]);
        scoresCopy[0] = scores[0];
        scores[1] = ImageUtils.similarity(iName, names[1]);
        scoresCopy[1] = scores[1];
        // Keeps the first two scores distinct. Two scores of 50 become 50 and 51, while two of 99
        // become 99 and 98.
        if (scores[1] == scores[0]) {
            if (scores[1] < 99) {
                scores[1] += 1;
                scoresCopy[1] = scores[1];

            } else {
                scores[1] -= 1;
                scoresCopy[1] = scores[1];
            }
        }
        // Names of two characters or fewer are not rescored: they sort with 0, so they never name
        // the best match (the first two scores differ, so one is above 0), and the result list
        // skips them as well.
        scoresCopy[2] = scoresCopy[3] = 0;
        if (names[2].length() > 2) {
            scores[2] = ImageUtils.similarity(iName, names[2]);
            scoresCopy[2] = scores[2];
        }
        if (names[3].length() > 2) {
            scores[3] = ImageUtils.similarity(iName, names[3]);
            scoresCopy[3] = scores[3];
        }
        ImageUtils.sortScores(scoresCopy, labels);
        currentState = 0;
        progress = 0;
        // Each call starts a new task. Since progress restarts at 0, the animation lasts 30 steps
        // of 100 ms, about 3 s.
        new Thread(new CounterTask(this)).start();
    }

    protected final void paint(Graphics g) {
        g.setColor(16777215);
        g.fillRect(0, 0, width, height);

        // Centres the background on the screen.
        g.drawImage(backgroundImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);

        g.setFont(font);
        g.setColor(0);
        if (currentState == 0) {
            initialState(g, initialState, height / 2);
            MainCanvas.paintTopAd(g);
            MainCanvas.paintBottomAd(g);
        } else if (currentState == resultState) {
            resultWithImage(g, resultState, MainCanvas.adBarHeight + 5);

            MainCanvas.paintTopAd(g);
            // In the result state the bottom ad is drawn only on screens taller than 350 px.
            if (height > 350) {
                MainCanvas.paintBottomAd(g);
            }
        }
        if (MainCanvas.pointerTouched) {
            if (currentState == resultState) {
                // The back image sits in the lower right corner. It shows
                // only after a touch has been seen.
                g.drawImage(backImage, width, height, Graphics.RIGHT | Graphics.BOTTOM);
            }
        }
    }

    private void initialState(Graphics g, int state, int offset) {

        g.setColor(16777215);
        // alternate the two animation frames on each repaint
        if (animFrame % 2 == 0) {
            g.drawImage(genderImages[0], width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else {
            g.drawImage(genderImages[1], width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        animFrame++;

        g.drawString("Analyzing.....", width / 2, offset- 70, Graphics.HCENTER | Graphics.TOP);
        // Moves offset one line step (font height + 5) below the title. With height 320 and a 14
        // px font, the title sits at 90, the input name at 109, "Vs" at 128 and the names from 147
        // to 204.
        offset -= 70 -( font.getHeight() + 5);
        g.drawString(inputName, width / 2, offset, Graphics.HCENTER | Graphics.TOP);
        offset += font.getHeight() + 5;
        g.drawString("Vs", width / 2, offset, Graphics.HCENTER | Graphics.TOP);
        offset += font.getHeight() + 5;
        for (int i = 0; i < names.length; i++) {
            g.drawString(names[i], width / 2, offset, Graphics.HCENTER | Graphics.TOP);
            offset += font.getHeight() + 5;
        }
         
    }

    /**
     * The selected gender's image sits left of centre and the other sits right of centre. The
     * title reads ImageUtils.labels[3], not this canvas's labels.
     */
    private void resultWithImage(Graphics g, int state, int offset) {

        // Above 450 px of height, the caller's offset is replaced so the images start 120 px above
        // centre.
        if (height > 450) {
            offset = height / 2 - 120;
        }
        System.out.println("  MainCanvas.selectedGender  "+MainCanvas.selectedGender);
        g.setColor(16777215);
        if (MainCanvas.selectedGender.equalsIgnoreCase("Boy")) {
            g.drawImage(boyImage, width / 2-5, offset, Graphics.TOP | Graphics.RIGHT);
            g.drawImage(girlImage, width / 2+5, offset, Graphics.TOP | Graphics.LEFT);
            // The caption sits 5 px below the images, measured by boyImage's height in both
            // branches.
            g.drawString(inputName + " Vs " + ImageUtils.labels[3], width / 2, offset + 5 + boyImage.getHeight(), Graphics.HCENTER | Graphics.TOP);
        } else {
            g.drawImage(girlImage, width / 2 - 5, offset, Graphics.TOP | Graphics.RIGHT);
            g.drawImage(boyImage, width / 2 + 5, offset, Graphics.TOP | Graphics.LEFT);
            g.drawString(inputName + " Vs " + ImageUtils.labels[3], width / 2, offset + 5 + boyImage.getHeight(), Graphics.HCENTER | Graphics.TOP);
        }

        // Screens 220 px high or less show only the images and caption, with no score list.
        if (height > 220) {
            offset += boyImage.getHeight() + font.getHeight();

            g.drawString("------------------------------------", width / 2, offset, Graphics.HCENTER | Graphics.TOP);
            offset += 10;

            for (int i = 0; i < names.length; i++) {
                // Names of two characters or fewer are skipped here too, so their stale scores are
                // never shown.
                if (names[i].length() > 2) {
                    g.drawString(names[i] + "    (" + scores[i] + " %)", width / 2, offset , Graphics.HCENTER | Graphics.TOP);
                    if (height > 300) {
                        offset += font.getHeight() + 5;
                    } else {
                        offset += font.getHeight() + 1;
                    }
                }
            }
        }
    }

  

    private void repaintNow() {
        repaint();
        serviceRepaints();
    }

    protected final void keyPressed(int iKey) {
        switch (iKey) {
             case -7: // right soft key
                 // The soft key is ignored during the animation.
                 if (currentState == resultState) {
                     SMSMidlet.midlet.callMainCanvas();
                 }
                 break;
        }
        repaintNow();
    }

  
    protected final void pointerPressed(int pointerX, int pointerY) {
        // Once set, paint starts drawing the back image in the result state.
        MainCanvas.pointerTouched = true;
        if (MainCanvas.topAdImage != null) {
            // The hit box is the top ad's width centred on the screen, with y strictly between 1
            // and the ad's height.
            if (pointerY > 1 && pointerY < MainCanvas.topAdImage.getHeight() && pointerX > width / 2 - MainCanvas.topAdImage.getWidth() / 2 && pointerX < width / 2 + MainCanvas.topAdImage.getWidth() / 2) {
                SMSMidlet.midlet.iOpenUrl(MainCanvas.topAdUrl);
            }
        }
        if (MainCanvas.bottomAdImage != null) {
            if (pointerY > height - MainCanvas.bottomAdImage.getHeight() && pointerY < height && pointerX > width / 2 - MainCanvas.bottomAdImage.getWidth() / 2 && pointerX < width / 2 + MainCanvas.bottomAdImage.getWidth() / 2) {
                // A tap in the columns covered by the back image does not open the bottom ad, so
                // the back button takes it.
                if (pointerX < width - backImage.getWidth()) {
                    SMSMidlet.midlet.iOpenUrl(MainCanvas.bottomAdUrl);
                }
            }
        }
        // The back corner is checked in every state, but keyPressed(-7) acts only in the result
        // state.
        if (pointerX > width - backImage.getWidth() && pointerY > height - backImage.getHeight()) {
            System.out.println(" Touch On Back Button ");
            keyPressed(-7);
        }
        repaintNow();
    }

    /**
     * Static helpers used by CounterTask to drive the state change and repaints. setState returns
     * the state it set.
     */
    static int setState(AnalyzerCanvas canvas, int state) {
        canvas.currentState = state;
        return state;
    }

    static int getResultState(AnalyzerCanvas canvas) {
        return canvas.resultState;
    }

    static void repaintFrom(AnalyzerCanvas canvas) {
        canvas.repaintNow();
    }
}
