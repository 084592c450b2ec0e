final class PeriodicTask
        implements Runnable {

    private final MainCanvas owner;

    PeriodicTask(MainCanvas canvas) {
        owner = canvas;
    }

    /**
     * Calls MainCanvas.refreshAds every 30 s until interrupted. The first call comes after 30 s, not
     * at start.
     */
    public final void run() {
        try {
            for (; ; ) {
                Thread.sleep(30000L);
                MainCanvas.refreshAds(owner);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
