package com.gz.vitalwires;

import unnamed.CallLogPopup;

class TrimmedRequestRunnable implements Runnable {
    final Top_Fragment fragment;
    final String text;

    TrimmedRequestRunnable(Top_Fragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }
    @Override
    public void run() {
        // text must be non-null, as trim() is called on it.
        CallLogPopup popup = new CallLogPopup(text.trim(), fragment.getContext(), false);
        popup.showMarkCallPopup(fragment.retailer);
    }
}
