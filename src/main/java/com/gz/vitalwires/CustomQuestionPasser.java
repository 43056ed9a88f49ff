package com.gz.vitalwires;

import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.util.ArrayList;

import unnamed.DataPasser;

/**
 * Takes the "retailer_stock" / "detail_level" custom questions to TakeStock_ConfirmActivity: they
 * become the questions of each product row, and the product list is set up with them, on the UI thread.
 */
class CustomQuestionPasser implements DataPasser<CustomQuestionModel> {
    final TakeStock_ConfirmActivity activity;

    CustomQuestionPasser(TakeStock_ConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyDataPasser(ArrayList<CustomQuestionModel> list) {
        activity.runOnUiThread(() -> {
            activity.setCustomQuestions(list);
            activity.setupProductAdapter(activity.productLineItems, list);
        });
    }

    @Override
    public void notifyFailurePasser(ArrayList<CustomQuestionModel> list) {
        notifyDataPasser(list);
    }
}
