package com.gz.vitalwires.distributor;

import android.app.Activity;
import android.app.ProgressDialog;

import unnamed.LocationProvider;

/**
 * Location handler for the stock confirm screen. It saves the stock with the first location it
 * receives.
 */
class TakeStockLocationCallback extends LocationProvider {

	final TakeStock_Confirmdistributor confirmActivity;
	final ProgressDialog progressDialog;

	TakeStockLocationCallback(TakeStock_Confirmdistributor confirm, Activity activity, ProgressDialog dialog) {
		super(activity);
		confirmActivity = confirm;
		progressDialog = dialog;
	}

	@Override
	public void onResult(String latitude, String longitude, String extra) {
		// The initialized flag makes the save run at most once, even when more location results
		// arrive.
		if (!confirmActivity.initialized) {
			confirmActivity.initialized = true;
			TakeStock_Confirmdistributor.saveStock(confirmActivity, latitude, longitude, extra, progressDialog);
		}

	}

	@Override
	public void onMockLocation() {
		// A mock location only closes the dialog; no stock is saved.
		progressDialog.dismiss();
	}
}
