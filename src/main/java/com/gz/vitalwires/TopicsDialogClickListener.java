package com.gz.vitalwires;

import android.app.Dialog;
import android.view.View;

import com.gz.vitalwires.sqlite.DataStoreManager;

import unnamed.IntConstants;
import unnamed.PreferenceKeys;

class TopicsDialogClickListener implements View.OnClickListener {

    final TopicsListActivity activity;
    final DataStoreManager manager;
    final Dialog dialog;

    TopicsDialogClickListener(TopicsListActivity activity, DataStoreManager manager, Dialog dialog) {
        this.activity = activity;
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Stores sort type 0 first. It then re-sorts allTopics when fromCategory is set, otherwise
        // demoTopics, and refreshes the adapter in both cases.
        manager.putInt(PreferenceKeys.topicSortTypeKey, IntConstants.ZERO);
        if (activity.fromCategory){
            activity.sortTopics(activity.allTopics);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.sortTopics(activity.demoTopics);
            activity.adapter.notifyDataSetChanged();
        }

        dialog.dismiss();
    }
}
