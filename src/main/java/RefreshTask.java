/*
 * TimerTask that calls the SplashCanvas's repaintNow each time its timer fires it.
 */
import java.util.TimerTask;

final class RefreshTask
        extends TimerTask {

    private SplashCanvas owner;

    public RefreshTask(SplashCanvas canvas) {
        owner = canvas;
    }

    public final void run() {
        owner.repaintNow();
    }
}
