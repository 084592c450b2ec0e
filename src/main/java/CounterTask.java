/**
 * Runs on its own thread to advance the canvas's progress by one every 100 ms. At 30, about 3 s
 * in, it switches the canvas to its result state, repainting after every step.
 */
final class CounterTask
        implements Runnable {

    private final AnalyzerCanvas canvas;

    CounterTask(AnalyzerCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        try {
            while (canvas.progress < 30) {
                Thread.sleep(100L);
                canvas.progress += 1;
                if (canvas.progress == 30) {
                    AnalyzerCanvas.setState(canvas, AnalyzerCanvas.getResultState(canvas));
                }
                AnalyzerCanvas.repaintFrom(canvas);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
