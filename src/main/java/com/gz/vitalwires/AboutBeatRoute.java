package com.gz.vitalwires;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import unnamed.PreferenceKeys;

/**
 * About screen that shows the app version and a website link.
 */
public class AboutBeatRoute extends PermissionGateActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utils.getInstance();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.getInstance();
        Utils.getInstance().sendTracking(this.getClass().getSimpleName(), this);
        setContentView(R.layout.about_beatroute);
        initToolBar(this, getString(R.string.about_beatRoute), null, 0, 0);
        String version = "";
        TextView tvVersionCode = (TextView)  findViewById(R.id.tvVersion);
        TextView tvImei = (TextView) findViewById(R.id.tvWeb);
        try {
            // Reads versionName from the package manager. If the lookup fails, "1.0.0" is shown
            // instead.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "1.0.0";
        }
        DataStoreManager preferences = DataStoreManager.Companion.getInstance(AppController.appContext,"PreferencesBeatRoute" );
        preferences.getString(PreferenceKeys.urlTypeKey,"");
        tvVersionCode.setText(getString(R.string.version) + version);
        tvImei.setText(Html.fromHtml("<a href=\"https://salesapp.example/?app/\">(www.salesapp.example)</a>"));
        tvImei.setLinksClickable(true);

        try {
            // LinkMovementMethod makes the anchor tappable. Any exception is ignored so the screen
            // still opens.
            tvImei.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
        }
    }
}
