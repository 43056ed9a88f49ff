package com.gz.vitalwires.fragment;

import android.view.View;

/**
 * Opens the sort dialog, first closing either filter dialog so they never stack.
 */
class DismissAndRefreshClickListener implements View.OnClickListener {
    final JumpCallFragment fragment;

    DismissAndRefreshClickListener(JumpCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.filterDialog != null) {
            if (fragment.filterDialog.isShowing())
                fragment.filterDialog.dismiss();
        }
        if (fragment.filterDialog2 != null) {
            if (fragment.filterDialog2.isShowing())
                fragment.filterDialog2.dismiss();
        }
        // Does nothing until the group map and the adapter are both set.
        if (fragment.retailerGroupMap != null) {
            if (fragment.adapter != null) {
                fragment.showSortDialog();

            }
        }
    }
}
