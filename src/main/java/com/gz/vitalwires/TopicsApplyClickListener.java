package com.gz.vitalwires;

import android.app.Dialog;
import android.view.View;

import com.gz.vitalwires.sqlite.DataStoreManager;

import unnamed.IntConstants;
import unnamed.PreferenceKeys;

class TopicsApplyClickListener implements View.OnClickListener {
    private final TopicsListActivity activity;
    private final DataStoreManager manager;
    private final Dialog dialog;

    TopicsApplyClickListener(TopicsListActivity activity, DataStoreManager manager, Dialog dialog) {
        this.activity = activity;
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Sort type ONE is stored before sorting, so the choice persists. fromCategory picks which
        // list gets sorted, and the adapter is refreshed before the dialog closes.
        manager.putValue(PreferenceKeys.topicSortTypeKey, IntConstants.ONE);
        if (activity.fromCategory) {
            activity.sortTopics(activity.allTopics);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.sortTopics(activity.demoTopics);
            activity.adapter.notifyDataSetChanged();
        }
        dialog.dismiss();
    }
}
