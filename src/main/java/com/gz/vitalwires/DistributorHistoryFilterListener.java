package com.gz.vitalwires;

import unnamed.ActionPopupWindow;

/**
 * Applies the filter chosen in the popup: updates the menu icon, marks the item selected, filters
 * by actionId, then refreshes the popup.
 */
class DistributorHistoryFilterListener implements ActionPopupWindow.OnItemClickListener {


    final DistributorHistoryActivity activity;

    DistributorHistoryFilterListener(DistributorHistoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(ActionPopupWindow source, int pos, int actionId) {

        // Position 0 shows the normal icon, any other position the filtered one.
        if (pos == 0 ) {
            activity.filterMenuItem.setIcon(R.drawable.filter);
        } else {
            activity.filterMenuItem.setIcon(R.drawable.filter_mo);
        }


        // pos selects the popup item, while actionId decides the filtering.
        activity.filterPopup.getItem(pos).setSelected(true);
        DistributorHistoryActivity.filterTasks(activity, actionId);
        activity.filterPopup.refreshItems(pos);
    }
}
