package com.gz.vitalwires;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

class ViewOrderRadioListener implements RadioGroup.OnCheckedChangeListener {
    final ViewOrderActivity activity;

    ViewOrderRadioListener(ViewOrderActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The read is posted to the group's queue, so it runs after the current check change has
        // been dispatched.
        group.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // A cleared group passes -1, so findViewById returns null and the previous reason
                // is kept.
                RadioButton checkedRadioButton = (AppCompatRadioButton) group.findViewById(checkedId);
                if (checkedRadioButton != null) {
                    ViewOrderRadioListener.this.activity.selectedCancelReason = checkedRadioButton.getText().toString();
                }
            }
        });
    }
}
