package com.gz.vitalwires;

import android.view.View;

import com.gz.vitalwires.utils.Utils;

/**
 * Touches views, so it must run on the UI thread.
 */
class ShowMessageRunnable implements Runnable {

    final ProductListView view;
    final String message;

    ShowMessageRunnable(ProductListView pListView, String print) {
        this.view = pListView;
        this.message = print;
    }

    @Override
    public void run() {
        Utils.getInstance().showShortToast(view, message);
        // After the toast, shows the empty-state view and hides the progress dialog.
        view.emptyView.setVisibility(View.VISIBLE);
        view.hideProgressDialog();
    }
}
