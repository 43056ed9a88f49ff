package com.gz.vitalwires;

import android.view.View;

/**
 * Click handler that closes the order's cancel dialog through the activity.
 */
class ViewOrderClickListener implements View.OnClickListener{

     final ViewOrderActivity activity;

    ViewOrderClickListener(ViewOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ViewOrderActivity.hideCancelDialog(activity);
    }
}
