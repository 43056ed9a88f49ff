package unnamed;

final class BackgroundThread extends Thread {
    BackgroundThread(Runnable runnable, String str) {
        super(runnable, str);
    }

    /**
     * The priority is set inside run, so it applies to the new thread and not to the caller.
     */
    @Override
    public final void run() {
        // 10 is Process.THREAD_PRIORITY_BACKGROUND
        android.os.Process.setThreadPriority(10);
        super.run();
    }
}
