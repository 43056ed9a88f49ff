package com.gz.vitalwires.notification;

import com.gz.vitalwires.db.DBManager;

import retrofit2.Call;

class CategoryDataThread extends Thread {
    final String categoryId;
    final  String subCategoryId;
    final NotificationDetailActivity activity;
    CategoryDataThread(NotificationDetailActivity activity, String categoryId, String subCategoryId) {

        this.activity = activity;
        this.categoryId = categoryId;

        this.subCategoryId = subCategoryId;

    }
    @Override
    public void run() {
        // Requests the category data for both ids, with results going to messageHandler, and hands
        // the call to the activity's cancelObserver.
        Call call = DBManager.getCategoryById(activity, categoryId, subCategoryId, activity.messageHandler);
        activity.cancelObserver.track(call);
    }

}
