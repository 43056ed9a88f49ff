package com.gz.vitalwires;

import android.view.View;

class RetailersViewRefreshListener implements View.OnClickListener {
    final RetailersViewActivity activity;

    RetailersViewRefreshListener(RetailersViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The progress dialog is shown before the view model reloads data.
        activity.showProgressDialog();
        ((PermissionGateActivity) activity).viewModel.fetchConfigurations();
    }
}
