package com.gz.vitalwires;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.dao.Configuration;

import java.util.ArrayList;

/**
 * Reads the configuration list from the Bundle and sets the add button's visibility from it.
 */
class ScheduledMeetingsConfigObserver implements Observer {
    final ScheduledMeetingsListActivity activity;

    ScheduledMeetingsConfigObserver(ScheduledMeetingsListActivity scheduledMeetingsListActivity) {
        this.activity = scheduledMeetingsListActivity;
    }

    @Override
    public void onChanged(Object o) {
        Bundle bundle = (Bundle) o;
        // A null bundle leaves the current configuration and button state untouched.
        if (bundle != null) {
            this.activity.configurationArrayList = new ArrayList<>();
            this.activity.hideProgressDialog();
            // This is null if the key is absent. The size check below covers that case.
            this.activity.configurationArrayList = (ArrayList) bundle.getSerializable("configurationList");
            if (this.activity.configurationArrayList != null && this.activity.configurationArrayList.size() > 0) {
                for (Configuration configuration : this.activity.configurationArrayList) {
                    String feature_id = configuration.getFeature_id();
                    // feature_id must be non-null, or this call throws.
                    if (feature_id.equals("allow_self_adhoc_schedule")) {
                        this.activity.allowSelfAdhocSchedule = this.activity.isConfigurationApplicable(configuration);
                        // The fab shows only when canEdit is true and the configuration applies.
                        if (!this.activity.canEdit || !this.activity.allowSelfAdhocSchedule) {
                            this.activity.fab.hide();
                        } else {
                            this.activity.fab.show();
                        }
                    }
                }
            }
        }
    }
}
