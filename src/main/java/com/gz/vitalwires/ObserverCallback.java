package com.gz.vitalwires;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.dao.Configuration;

import java.util.ArrayList;

/**
 * Keeps the configuration list of the schedule list up to date. A null bundle is ignored.
 */
class ObserverCallback implements Observer {
    final MyScheduledListActivity activity;

    ObserverCallback(MyScheduledListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Bundle bundle = (Bundle) o;
        if (bundle != null) {
            activity.configurationList = (ArrayList<Configuration>) bundle.getSerializable("configurationList");
        }
    }
}
