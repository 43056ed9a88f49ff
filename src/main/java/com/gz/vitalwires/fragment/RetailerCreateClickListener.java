package com.gz.vitalwires.fragment;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.RetailerCreateKt;

class RetailerCreateClickListener implements View.OnClickListener {
    final JumpCallFragment fragment;

    RetailerCreateClickListener(JumpCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.activity, RetailerCreateKt.class);
        // REORDER_TO_FRONT brings an existing RetailerCreateKt instance forward instead of
        // stacking a second one.
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        fragment.startActivity(i);
    }
}
