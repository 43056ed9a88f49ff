package com.gz.vitalwires.distributor;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.R;
import com.gz.vitalwires.utils.Utils;

class DistributorSearchClickListener implements View.OnClickListener {
    final DistributorMapViewActivity mapActivity;

    DistributorSearchClickListener( DistributorMapViewActivity activity ) {
        mapActivity = activity;
    }

    public void onClick(View v) {
        // A null selection means no distributor is picked yet. A loading message is shown instead
        // of opening the search screen.
        if(mapActivity.selectedDistributor==null){
            Utils.getInstance().showToast(mapActivity, mapActivity.getString(R.string.dialog_message_loading));
        }else{
            Intent intent = new Intent(mapActivity, SearchDistributor_View.class);
            // setFlags replaces any other flags on this intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("distributor", mapActivity.selectedDistributor);
            mapActivity.startActivity(intent);
        }
    }
}
