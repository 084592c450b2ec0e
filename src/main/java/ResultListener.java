/*
 * Callback that receives a Vector of results through onResults.
 */
import java.util.Vector;

public abstract interface ResultListener {
    public abstract void onResults(Vector results);
}
