package com.gz.vitalwires;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.gz.vitalwires.dao.TeamUserData;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.sqlite.DataStoreManager;

/**
 * One listener class shared by several screens. kind picks the handler, and target and payload are
 * cast to that screen's types, so all three must be passed together.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickDispatcher(PermissionGateActivity target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // kind selects which screen's click handler this listener forwards to
        switch (kind) {
            // kind 0 needs a MenuActivityPromoter and an AlertDialog. kind 1 needs a
            // RetailerCreateKt2 and a DataStoreManager. Any other kind needs a
            // TeamUserProfileActivity and TeamUserData.
            case 0:  ((MenuActivityPromoter)target).onRequestCorrectionClick((AlertDialog)payload, view);
                       return;
            case 1:   ((RetailerCreateKt2)target).onResendOtpClicked((DataStoreManager)payload, view);
                        return;
            default:    TeamUserData teamUserData = (TeamUserData) payload;
                        TeamUserProfileActivity activity = (TeamUserProfileActivity) target;
                        Intent intent = new Intent(activity, CustomWebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.putExtra(activity.getString(R.string.from_option), "teamUserProfile");
                        // The session token is appended directly after the profile URL, and the
                        // user id follows as "&id=". The log line leaves the token out.
                        intent.putExtra("url", DBManager.getUserProfileUrl() + DBManager.getSessionTocken(activity) + "&id=" + teamUserData.getId());
                        Log.e("UserprofileURl", DBManager.getUserProfileUrl() + "&id=" + teamUserData.getId());
                        activity.startActivity(intent);
                        return;
        }
    }
}
