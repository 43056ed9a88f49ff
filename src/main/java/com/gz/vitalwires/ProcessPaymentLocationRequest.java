package com.gz.vitalwires;

/**
 * Asks the payment screen's location provider for its most accurate fix.
 */
class ProcessPaymentLocationRequest implements Runnable { final ProcessPaymentActivity activity;
    ProcessPaymentLocationRequest(ProcessPaymentActivity activity)
    {
        this.activity=activity;
    }
        @Override
        public void run() {
            // The current wall-clock time in milliseconds is passed as the request time.
            activity.locationProvider.getMostAccurateLocation(System.currentTimeMillis());
        }
    }
