package com.gz.vitalwires;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    private final MyScheduledListActivity activity;

    SearchTextWatcher(MyScheduledListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The lowercased query is stored for matching, but filterList gets the raw text. Empty
        // input resets searchText to "".
        if (s.length() > 0) {
            activity.searchText = s.toString().toLowerCase();
        } else {
            activity.searchText = "";
        }
        activity.filterList(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This also runs after every edit, so each change calls filterList twice.
        if (s.length() > 0) {
            activity.searchText = s.toString().toLowerCase();
        } else {
            activity.searchText = "";
        }
        activity.filterList(s.toString());
    }

}
