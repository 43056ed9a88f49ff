package com.gz.vitalwires;

import android.app.Activity;

import unnamed.LocationFinder;

class StockPhotoCallback extends LocationFinder {
    final TakeStockPhotoActivity activity4;
    StockPhotoCallback(TakeStockPhotoActivity activity, Activity mContext) {
        super(mContext);
        this.activity4=activity;}
    @Override
    public void onLocationResult(String lat, String lng, String accuracy) {
        // Only the first location result saves the retailer and sets pendingFlag; any later result
        // just dismisses the progress dialog.
        if(!activity4.pendingFlag) {
            activity4.pendingFlag=true;
            TakeStockPhotoActivity.saveRetailerWithLocation(activity4,lat, lng, accuracy);
        }else{
            if(activity4.progressDialog != null) {
                activity4.progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onMockLocationDetected()
    {
        activity4.progressDialog.dismiss();
    }
}
