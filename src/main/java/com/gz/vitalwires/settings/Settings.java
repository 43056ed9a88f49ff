package com.gz.vitalwires.settings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gz.vitalwires.PermissionGateActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

import unnamed.ListItemCallback;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;

/**
 * The settings screen. The order of the rows matters because SettingsAdapter keys its behaviour
 * and click handling on row positions 0 to 3.
 */
public class Settings extends PermissionGateActivity implements ListItemCallback {
    SettingsAdapter adapter;
    ArrayList<SettingItem> items;
    ListView listView;
    DataStoreManager preferences;
    private PermissionRequester permissionHelper;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 21: returning from the overlay permission screen
        if (requestCode == 21 ) {
            // The list is refreshed in both cases so the overlay switch matches the stored
            // preference. The preference is set only when permission was granted; this code never
            // sets it back to false.
            if (!android.provider.Settings.canDrawOverlays(Settings.this)) {
                adapter.notifyDataSetChanged();
            }else{
                preferences.putBoolean(PreferenceKeys.prefSettingDisplayOverAppKey,true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utils.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.getInstance();
        permissionHelper =new PermissionRequester(this);
        preferences = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        setContentView(R.layout.layout_settings);
        initToolBar(this, this.getString(R.string.title_settings), null, 0, 0);
        listView = (ListView) findViewById(R.id.listView1);
        TextView call_heading_tv = (TextView) findViewById(R.id.tvCallHeading);
        items = new ArrayList<>();
        // This row must stay first. The adapter shows the checkbox, the description and the
        // call-log block only at position 0, and it checks this title.
        SettingItem switchCamera = new SettingItem();
        switchCamera.icon = getResources().getDrawable(R.drawable.ic_camera_grey_light);
        switchCamera.title = getResources().getString(R.string.switch_camera);
        switchCamera.description = getResources().getString(R.string.switch_camera_desc);
        items.add(switchCamera);
        // The rows after the first get no description. The adapter hides the description for them
        // anyway.
        SettingItem about = new SettingItem();
        about.icon = getResources().getDrawable(R.drawable.about);
        about.title = getResources().getString(R.string.about_beatroute);
        items.add(about);
        SettingItem privacyPolicy = new SettingItem();
        privacyPolicy.icon = getResources().getDrawable(R.drawable.ic_policy_icon);
        privacyPolicy.title = getResources().getString(R.string.privacy_policy);
        items.add(privacyPolicy);


        SettingItem feedback = new SettingItem();
        feedback.icon = getResources().getDrawable(R.drawable.ic_feedback);
        feedback.title = getResources().getString(R.string.feedback);
        items.add(feedback);

        // The adapter copies the list, so changes to items after this point do not reach it.
        adapter = new SettingsAdapter(Settings.this, items,permissionHelper);
        listView.setAdapter(adapter);
        listView.setNestedScrollingEnabled(true);
        Boolean multiFunctionListItem = preferences.getBoolean(PreferenceKeys.prefSettingDisplayOverAppKey, false);
        if((multiFunctionListItem.toString().isEmpty())) {
            adapter.notifyDataSetChanged();
        }
        Boolean multiFunctionListCallLog = preferences.getBoolean(PreferenceKeys.prefSettingAutocallogKey, false);
        if(multiFunctionListCallLog.toString().isEmpty()){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the auto call-log preference and refreshes the list so the switch goes back to off.
     */
    @Override
    public void onPermissionDenied(int requestCode) {
        Log.e("checkpoint", "onPermissionDenied");
        preferences.putBoolean(PreferenceKeys.prefSettingAutocallogKey, false);
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
        adapter.notifyDataSetChanged();
    }

    /**
     * The auto call-log preference is set to true only when both READ_PHONE_STATE and
     * READ_CALL_LOG are granted. Otherwise nothing is stored.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        Log.e("checkpoint", "onPermissionGranted");
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED)) {
            preferences = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
            preferences.putBoolean(PreferenceKeys.prefSettingAutocallogKey,true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void sendMessage(String message) {
        // Null or empty messages show no toast.
        if (!TextUtils.isEmpty(message)) {
            Utils.getInstance().showShortToast(this, message);
        }
    }

    @Override
    public void sendStatus(boolean status) {
        if (!status && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
