package com.gz.vitalwires.distributor;

import unnamed.ActionPopupWindow;

/**
 * Popup item handler that starts map loading for the picked entry.
 */
class DistributorItemClickListener implements ActionPopupWindow.OnItemClickListener {

	final DistributorlistActivity activity;

	DistributorItemClickListener(DistributorlistActivity listActivity) {
		activity = listActivity;
	}

	@Override
	public void onItemClick(ActionPopupWindow popup, int index, int position) {
		activity.viewToggle.getItem(index);

		// The position, not the index, is passed on.
		DistributorlistActivity.startMapLoading(activity, position);
	}
}
