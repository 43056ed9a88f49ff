package com.gz.vitalwires;

import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.util.ArrayList;
import java.util.Map;

import unnamed.DataPasser;

/**
 * Forwards the loaded custom questions, with the items map, to onCustomQuestionsLoaded.
 */
class QuestionListPasser implements DataPasser<CustomQuestionModel> {
    final TakeStock_ProductListActivity activity;
    final Map items;

    QuestionListPasser(TakeStock_ProductListActivity activity, Map items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void notifyDataPasser(ArrayList<CustomQuestionModel> list) {
        TakeStock_ProductListActivity.onCustomQuestionsLoaded(activity, items, list);
    }

    @Override
    public void notifyFailurePasser(ArrayList<CustomQuestionModel> list) {
        //No custom question
        TakeStock_ProductListActivity.onCustomQuestionsLoaded(activity, items, null);
    }
}
