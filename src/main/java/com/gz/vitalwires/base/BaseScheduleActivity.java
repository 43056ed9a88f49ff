package com.gz.vitalwires.base;

import android.view.View;

import com.gz.vitalwires.BaseDrawerActivity;

/**
 * Drawer screen base of the schedule lists. Subclasses route their own view clicks through
 * onClick.
 */
public abstract class BaseScheduleActivity extends BaseDrawerActivity implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}
