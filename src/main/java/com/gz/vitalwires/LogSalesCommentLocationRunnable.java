package com.gz.vitalwires;

import com.gz.vitalwires.location.LocationProviderAlgorithm;

/**
 * Requests the most accurate location, stamped with the current time in milliseconds.
 */
class LogSalesCommentLocationRunnable implements Runnable{

    final LocationProviderAlgorithm algorithm;

    /**
     * The activity argument is not stored; only algorithm is kept.
     */
    LogSalesCommentLocationRunnable(LogSales_CommentActivity activity, LocationProviderAlgorithm algorithm){
        this.algorithm = algorithm;
    }

    @Override
    public void run() {
        algorithm.getMostAccurateLocation(System.currentTimeMillis());
    }
}
