final class PeriodicTask
        implements Runnable {

    private final AdRefresher owner;

    PeriodicTask(AdRefresher adRefresher) {
        owner = adRefresher;
    }

    /**
     * Calls AdRefresher.refresh every 30 s until interrupted. The first call comes after 30 s, not
     * at start.
     */
    public final void run() {
        try {
            for (; ; ) {
                Thread.sleep(30000L);
                AdRefresher.refresh(owner);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
