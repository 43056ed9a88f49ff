package com.gz.vitalwires;

/**
 * Runs after the "validating" dialog when a required custom question is blank: closes the dialog
 * and shows the questions again with their errors.
 */
class OrderSummaryLoader implements Runnable {
    final OrderSummaryViewTypeActivity activity;

    OrderSummaryLoader(OrderSummaryViewTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideProgressDialog();
        activity.presenter.showQuestionErrors();
    }
}
