package com.gz.vitalwires;

import android.view.View;

/**
 * Dismisses the no-internet banner when it is clicked.
 */
class HideOnClickListener implements View.OnClickListener { final MyActivity activity;
        HideOnClickListener(MyActivity activity)
        {
            this.activity=activity;
        }
        @Override
        public void onClick(View v) {
            activity.noInternetLayout.setVisibility(View.GONE);
        }
    }
