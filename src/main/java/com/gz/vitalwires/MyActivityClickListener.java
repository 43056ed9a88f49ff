package com.gz.vitalwires;

import android.view.View;

class MyActivityClickListener implements View.OnClickListener {
    final MyActivity activity;

    MyActivityClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Every click opens the type filter dialog for this activity.
        MyActivity.showTypeFilterDialog(activity);
    }
}
