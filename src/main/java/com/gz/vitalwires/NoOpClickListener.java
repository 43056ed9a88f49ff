package com.gz.vitalwires;

import android.view.View;

/**
 * Consumes clicks without doing anything. The activity argument is ignored.
 */
class NoOpClickListener implements View.OnClickListener {
    NoOpClickListener(RetailerHistoryActivity activity) {}
    @Override
    public void onClick(View view) { }
}
