package com.gz.vitalwires;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

class SaveClickListener implements View.OnClickListener {


    final LogSales_SignActivity activity;

    SaveClickListener(LogSales_SignActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Log.v("log_tag", "Panel Saved");
        Toast.makeText(activity.getApplicationContext(), R.string.successfully_saved, Toast.LENGTH_SHORT).show();
        // recreate() rebuilds the activity after the toast, so all of its views start again from
        // their initial state.
        activity.recreate();
    }

}
