package com.gz.vitalwires;

import android.view.View;

/** Worker runnable that shows take stock layout. */
class TakeStockShowRunnable implements Runnable {
    TakeStockShowRunnable(TakeStock_ConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshView.setVisibility(View.VISIBLE);
        // hideVisibility takes an array of view ids; only relBottom is hidden here.
        activity.hideVisibility(new int[] {R.id.relBottom});
    }

    final TakeStock_ConfirmActivity activity;
}
