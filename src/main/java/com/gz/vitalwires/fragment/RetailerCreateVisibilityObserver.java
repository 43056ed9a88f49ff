package com.gz.vitalwires.fragment;

import android.view.View;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.dao.Configuration;

import java.util.ArrayList;

import unnamed.PreferenceKeys;

/**
 * Hides the add-customer FAB when the "reailer_create" value is "false" or fromScheduleKey is set.
 */
class RetailerCreateVisibilityObserver implements Observer {
    final JumpCallFragment fragment;

    RetailerCreateVisibilityObserver(JumpCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        ArrayList<Configuration> result;
        result = (ArrayList) o;
        // If several entries match, the last one decides; if none match, visibility is left
        // unchanged.
        for(int i = 0; i < result.size(); i++){
            if(result.get(i).getFeature_id().equals("reailer_create")){
                if(result.get(i).getValue().equals("false") || fragment.prefStore.getBoolean(PreferenceKeys.fromScheduleKey,
                        false)) {
                    fragment.addCustomerFab.setVisibility(View.GONE);
                }else{
                    fragment.addCustomerFab.setVisibility(View.VISIBLE);
                }
            }
        }

    }
}
