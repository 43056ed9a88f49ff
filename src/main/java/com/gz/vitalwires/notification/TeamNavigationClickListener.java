package com.gz.vitalwires.notification;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.TeamActivity2;
import com.gz.vitalwires.TeamDetailsActivity_SR;
import com.gz.vitalwires.TeamDetailsActivity_TSM;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.sqlite.DataStoreManager;

import unnamed.PreferenceKeys;

class TeamNavigationClickListener implements View.OnClickListener {
    final NotificationDetailActivity activity;

    TeamNavigationClickListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DataStoreManager manager = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");
        String name = manager.getString(PreferenceKeys.userNameKey, "");
        String loggedInUserId = manager.getString(PreferenceKeys.loggedInUserIdKey, "");
        // These statics are set before any role is checked, so they change even when no screen is
        // opened.
        DBManager.idForReport = loggedInUserId;
        TeamDetailsActivity_SR.teamKey = loggedInUserId;
        // Only the part before the first @ is passed as name. A name without @ is passed whole,
        // and an empty name gives one empty string.
        String[] arr = name.split("@");
        String role = manager.getString(PreferenceKeys.userRoleKey, "");
        Intent intent = null;
        if (role.equalsIgnoreCase("4")) {
            intent = new Intent(activity, TeamDetailsActivity_TSM.class);
            intent.putExtra("id", loggedInUserId);
        } else if (role.equalsIgnoreCase("2")) {
            intent = new Intent(activity, TeamDetailsActivity_SR.class);
        } else if (role.equalsIgnoreCase("5")) {
            intent = new Intent(activity, TeamActivity2.class);
            intent.putExtra("id", loggedInUserId);
        }
        // Roles other than 4, 2 and 5 open nothing. Only roles 4 and 5 get the id extra.
        if (null != intent) {
            intent.putExtra("name", arr[0]);
            intent.putExtra("role", role);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
        }
    }
}
