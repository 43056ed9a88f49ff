package com.gz.vitalwires.fragment;

import android.view.View;

import com.gz.vitalwires.utils.Utils;

/**
 * Opens the filter dialog after closing whichever dialog is showing, so the two dialogs are never
 * shown together.
 */
class FilterIconClickListener implements View.OnClickListener {
    final JumpCallFragment fragment;

    FilterIconClickListener(JumpCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if(fragment.filterDialog2 != null) {
            if (fragment.filterDialog2.isShowing())
                fragment.filterDialog2.dismiss();
        }
        if(fragment.filterDialog != null){
            if (fragment.filterDialog.isShowing())
                fragment.filterDialog.dismiss();
        }

        // Does nothing until both the group map and the adapter exist. The analytics event is
        // logged only when the dialog actually opens.
        if(fragment.retailerGroupMap != null){
            if(fragment.adapter != null){
                Utils.getInstance().logAnalyticsRole(fragment.activity, "sr_customer_filter_icon_clicked");
                fragment.showFilterDialog();
            }

        }
    }
}
