/**
 * Thread that sets the loader state to 1 for a first load or 2 for a retry, then runs Loader.load.
 * On any exception it sets error 1 and calls AdCanvas.notifyLoaded, so a caller blocked in
 * AdCanvas.load wakes.
 */
final class LoaderThread
        extends Thread {

    private final boolean retry;
    private final Loader loader;

    LoaderThread(Loader loader, boolean retry) {
        this.loader = loader;
        this.retry = retry;
    }

    public final void run() {
        try {
            if (!retry) {
                Loader.setState(loader, 1);
            } else {
                Loader.setState(loader, 2);

            }
            Loader.load(loader, retry);
        } catch (Exception e) {
            e.printStackTrace();
            Loader.setError(loader, 1);
            AdCanvas.getInstance();
            AdCanvas.notifyLoaded();
        }
    }
}
