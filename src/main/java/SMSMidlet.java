/*
 * MIDlet entry point that hands start and exit to VservManager and holds the app's screens. The
 * first startApp builds a config table and calls showAtStart. Later calls return while that is
 * pending, or, once VservManager.startMainApp is true, run startMainApp. constructorMainApp builds
 * the splash, number box, ad service, main and analyzer screens and shows the splash. The static
 * midlet and display fields let other classes switch screens through the call methods. destroyApp
 * builds a similar table with the end template and calls showAtEnd.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class SMSMidlet extends MIDlet  {

    public static Display display;
    public AdService supportCanvas;
    private MainCanvas mainCanvas;
    public static SMSMidlet midlet;
    private String mainUrl;
    public AnalyzerCanvas analyzerScreen;
    private NumberBoxCanvas numberBoxCanvas;

    static Hashtable configHashTable;
    /**
     * Set by the first startApp and never cleared here, so later startApp calls skip rebuilding
     * the start ad.
     */
    static boolean isStartInstanceRunning = false;

    protected void startMainApp() {
    }

    protected void pauseMainApp() {
    }

    /**
     * Only shows the end ad; unconditional is not read and notifyDestroyed is not called here.
     */
    protected void destroyApp(boolean unconditional) {
        configHashTable = new Hashtable();
        configHashTable.put("staticAdOnlyOnFailure", "false"); //false or true
        configHashTable.put("zoneId", "YOUR_ZONE_ID"); //Your Zone Id
        configHashTable.put("viewMandatory", "true"); //false or true
        configHashTable.put("staticAdResource",
                "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens",
                "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("staticAdTemplate", "staticAd_end.txt");
        configHashTable.put("showAds", "true"); //Boolean attribute true or false to show ads.
        VservManager v = new VservManager(this, configHashTable);
        v.showAtEnd();
    }

    public void iOpenUrl(String InUrl) {
        String str = InUrl;
        if (str.length() == 0 || !str.startsWith("http")) {
            str = mainUrl;
        }
        try{
            System.out.println("iOpenUrl " + str);
            // The platformRequest result and any exception are ignored.
            platformRequest(str);
        }catch(Exception e){
        }
    }

    public void callSmsStoreCanvas() {
        // The mode is set before the screen is shown.
        supportCanvas.mode = 1;
        display.setCurrent(supportCanvas);
    }

    public void callMainCanvas() {
        display.setCurrent(mainCanvas);
    }

    public void callAnalyzeCanvas() {
        display.setCurrent(analyzerScreen);
    }

    public void setNames(String yourName, String name1, String name2, String name3, String name4) {
        analyzerScreen.setAnalysisData(yourName, name1, name2, name3, name4);
    }

    public void ShowNumberbox() {
        // Shows the form held by numberBoxCanvas rather than the canvas object.
        display.setCurrent(numberBoxCanvas.numberBoxForm);
    }

    public void callSmsNumber(String msg) {
        numberBoxCanvas.call_SmsNumber(display, "10021", msg);
        display.setCurrent(numberBoxCanvas.smsScreen);
    }

    public void midpStop() {
        destroyApp(true);

    }

    protected void pauseApp() {
        // Pauses are ignored until VservManager reports the main app has started.
        if (!VservManager.startMainApp) {
            return;
        }
        pauseMainApp();
    }

    public void constructorMainApp() {
        mainUrl = "http://www.mobilestudio.example/page_1.html";
        // display and midlet are set before the screens are built, since the call methods and
        // other classes reach the app through these statics.
        display = Display.getDisplay(this);
        midlet = this;
        SplashCanvas splashCanvas = new SplashCanvas(this);
        numberBoxCanvas = new NumberBoxCanvas(this);
        supportCanvas = new AdService(this);
        mainCanvas = new MainCanvas(this);
        display.setCurrent(splashCanvas);
        // Built after the splash is shown. setNames and callAnalyzeCanvas need it to exist.
        analyzerScreen = new AnalyzerCanvas();
    }

    protected void startApp() {
        if (VservManager.startMainApp) {
            startMainApp();
            return;
        }
        if (isStartInstanceRunning) {
            return;
        }
        isStartInstanceRunning = true;
        configHashTable = new Hashtable();
        configHashTable.put("staticAdOnlyOnFailure", "false"); //false or true
        configHashTable.put("staticAdTemplate", "staticAd_start.txt");
        configHashTable.put("zoneId", "YOUR_ZONE_ID"); //Your Zone Id
        configHashTable.put("viewMandatory", "true"); //false or true
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("staticAdResource",
                "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens",
                "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("showAds", "true");  //Boolean attribute true or false to show ads.
        VservManager v = new VservManager(this, configHashTable);
        v.showAtStart();
    }
}
