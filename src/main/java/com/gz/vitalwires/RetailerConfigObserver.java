package com.gz.vitalwires;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.dao.Configuration;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

/**
 * Receives the configuration bundle for retailer editing and shows the form only when editing is
 * allowed.
 */
class RetailerConfigObserver implements Observer {
    final Retailer_Edit activity;

    RetailerConfigObserver(Retailer_Edit edit) {
        this.activity = edit;
    }

    @Override
    public void onChanged(Object o) {
        Bundle bundle = (Bundle) o;
        // A null bundle is ignored and leaves the progress dialog showing.
        if (bundle != null) {
            activity.configurationList = new ArrayList<Configuration>();
            activity.hideProgressDialog();
            activity.configurationList = (ArrayList<Configuration>) bundle.getSerializable("configurationList");
            // Without a "configurationList" entry, canEdit keeps its previous value.
            if (activity.configurationList != null) {
                activity.canEdit = Utils.getInstance().isRetailerAuthenticationRequired(activity, activity.configurationList,
                        Retailer_Edit.currentRetailer.getRetailer_subtype());
            }
            if (activity.canEdit) {
                activity.contentLayout.setVisibility(View.VISIBLE);
            } else {
                activity.contentLayout.setVisibility(View.GONE);
            }
            // The bar is refreshed only after canEdit is settled.
            Retailer_Edit.updateBarVisibility(activity);

        }
    }
}
