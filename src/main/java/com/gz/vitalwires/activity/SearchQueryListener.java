package com.gz.vitalwires.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;

/**
 * Stores the query in lower case and filters the options adapter, on every change and on submit.
 */
class SearchQueryListener implements SearchView.OnQueryTextListener {
    final VmSingleSelectListActivity activity;

    SearchQueryListener(VmSingleSelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Empty input resets the query to an empty string rather than keeping the old text.
        if (newText.length() > 0) {
            this.activity.query = newText.toLowerCase();
        } else {
            this.activity.query = "";
        }
        String query = this.activity.query;
        // Filtering is skipped while optionsAdapter is null.
        if (this.activity.optionsAdapter != null) {
            this.activity.optionsAdapter.getFilter().filter(query);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String text) {
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.searchView.getWindowToken(), 0);
        // Submit hides the soft keyboard first, then applies the same lower-casing and filtering
        // as typing.
        if (text.length() > 0) {
            this.activity.query = text.toLowerCase();
        } else {
            this.activity.query = "";
        }
        String query = this.activity.query;
        if (this.activity.optionsAdapter != null) {
            this.activity.optionsAdapter.getFilter().filter(query);
        }
        return true;
    }
}
