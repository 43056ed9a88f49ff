package com.gz.vitalwires;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import unnamed.ActivityFilterBinding;
import unnamed.ScheduleAdapter;

/**
 * Fills the schedule list in the filter bottom sheet from a worker's Message, or closes the sheet.
 */
class RetailersScheduleMessageHandler implements Handler.Callback { final RetailersViewActivity activity;
    final ActivityFilterBinding binding;
    final BottomSheetDialog dialog;

    RetailersScheduleMessageHandler(RetailersViewActivity activity, ActivityFilterBinding binding, BottomSheetDialog dialog) {
        this.activity = activity;
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The progress bar is hidden for every outcome, including failure.
        binding.progressBar.setVisibility(View.GONE);
        Bundle data = msg.getData();
        int responseCode = msg.what;

        // Only what == 1 carries a "schedulelist" payload; any other code closes the sheet.
        if (responseCode == 1) {
            ArrayList retailerCustomers = new ArrayList<>();
            retailerCustomers = (ArrayList) data.getSerializable("schedulelist");
            // An empty schedule closes the sheet instead of showing an empty list.
            if (retailerCustomers.size() == 0) {
                dialog.dismiss();
            } else {
                ScheduleAdapter adapter = new ScheduleAdapter(activity, retailerCustomers,activity.editMode,activity.hasLocationPermission);
                LinearLayoutManager gridLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                binding.filterItems.setLayoutManager(gridLayoutManager);
                binding.filterItems.setAdapter(adapter);
            }
        } else {
            dialog.dismiss();
        }
        // Returning false tells Handler the message was not consumed, so Handler's own
        // handleMessage still runs.
        return false;
    }

}
