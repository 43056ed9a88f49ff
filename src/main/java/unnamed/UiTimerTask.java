package unnamed;

import java.util.TimerTask;

class UiTimerTask extends TimerTask {
    final CartSchemeAdapter owner;

    UiTimerTask(CartSchemeAdapter cartSchemeAdapter) {
        owner = cartSchemeAdapter;
    }

    /**
     * TimerTask runs on the timer's thread, so the work is posted to the UI thread.
     */
    @Override
    public void run() {
        owner.listView.runOnUiThread(new AdapterRunnable(owner, 8));
    }
}
