package com.gz.vitalwires.activity;

/**
 * Hides the progress dialog, then runs the retailer check on the callback's activity with the
 * value as text.
 */
public final class RetailerCheckRunnable implements Runnable {

    public final BaseActivity activity;
    public final Object value;

    @Override
    public final void run() {
        BaseActivity tempCallback = activity;
        Object temperValue = value;
        tempCallback.hideProgressDialog();
        // value must be non-null here, because toString() is called on it directly.
        tempCallback.doCheckRetailer(temperValue.toString());
    }

    public RetailerCheckRunnable(BaseActivity callback, Object obj) {
        activity = callback;
        value = obj;
    }
}
