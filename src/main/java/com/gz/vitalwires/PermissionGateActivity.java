package com.gz.vitalwires;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.OneTimeWorkRequest;

import com.freshchat.consumer.sdk.Freshchat;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.gz.vitalwires.activity.BaseActivity;
import com.gz.vitalwires.activity.PendingOrderApproval;
import com.gz.vitalwires.dao.ConfigBean;
import com.gz.vitalwires.dao.Configuration;
import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.StockType;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.distributor.SearchDistributor_View;
import com.gz.vitalwires.docUploads.ProgressUpdateWorker;
import com.gz.vitalwires.docUploads.ResumeDocUploadBroadcast;
import com.gz.vitalwires.model.Response.FilesToUpload;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Queue;

import unnamed.BundleFactory;
import unnamed.ConfigurationViewModel;
import unnamed.DialogLauncher;
import unnamed.Helpers;
import unnamed.PermissionEventListener;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import com.google.android.gms.common.api.ResultCallback;
import unnamed.ViewTouchListener;
import com.google.android.gms.location.LocationServices;

public class PermissionGateActivity  extends BaseActivity implements ViewTouchListener {

    private final String TAG = "SherlokActivity";

    private final String DIALOG_OPEN = "dialog_open";
    private final String DIALOG_CLOSE = "dialog_close";
    public final String TRUE = "1";
    public final String FALSE = "0";
    private final int REQUEST_CHECK_SETTINGS = 19990;
    private DataStoreManager dataStoreManager;
    private String mDialogStatus = DIALOG_CLOSE;
    private Dialog dialogDisplayOverApps;
    private boolean isLocationPermissionRequested = false, isPostNotificationRequested = false, isPermissionWizardShown = false,
            showAllDoneDialog = false;

    private SQLiteDataSource mDataSource;
    private Queue<String> permissionQueue = new LinkedList<>();

    private Boolean showdismissAction = false;
    public ConfigurationViewModel viewModel;
    MutableLiveData<ArrayList<Configuration>> configLiveData = new MutableLiveData<>();
    ArrayList<Configuration> configurationArrayList;
    private com.google.android.gms.common.api.GoogleApiClient mGoogleApiClient;
    private PermissionRequester permissionHandler;
    private AlertDialog alarmDialog, backgroundLocationDialog, permissionSetUpDialog;

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    private boolean tokenUpdated;
    public PermissionEventListener permissionListener;

    @Override
    protected void onResume() {
        super.onResume();

        // Set true while resumed, and back to false in onPause and onDestroy.
        AppController.isOffline = true;

        //Check if user logged in
        if (AppController.getAuthToken() == null || AppController.getAuthToken().length() == 0) {
            startActivity(new Intent(this, SplashScreen.class));
            finishAffinity();
        }

        // Created in onResume, so handleProviderChangeAction and the tracking block only work
        // after a resume.
        dataStoreManager = DataStoreManager.Companion.getInstance(
                this,"PreferencesBeatRoute");

        // onActivityResult runs before onResume and uses the handler built by an earlier resume.
        permissionHandler = new PermissionRequester(PermissionGateActivity.this);

        // Every receiver registered here is unregistered in onPause, so they live only while the
        // activity is in the foreground. Keep the pairs symmetric.
        registerReceiver(mDownloadCompleteReceiver, new IntentFilter(
                "content_downloaded"), Context.RECEIVER_NOT_EXPORTED);

        IntentFilter filter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
        LocalBroadcastManager.getInstance(this).registerReceiver(freshChatbroadcastReceiver, filter);

        askLocationPermission();

        //Request Continous Tracking Permissions
        if(Boolean.TRUE.equals(dataStoreManager.getBoolean(PreferenceKeys.continuousLocationTrackingKey, false))) {
            // The queue is rebuilt on every resume so permissions granted in Settings while away
            // drop out. Stale dialogs are dismissed first so two prompts for the same permission
            // never stack.
            permissionQueue.clear(); // Clear the queue before adding permissions;
            if (backgroundLocationDialog != null && backgroundLocationDialog.isShowing())
                backgroundLocationDialog.dismiss();
            // Queue order sets prompt order: background location, then notifications, then exact
            // alarms.
            if(!Utils.getInstance().hasBackgroundLocationPermission(PermissionGateActivity.this))
                permissionQueue.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionQueue.add(Manifest.permission.POST_NOTIFICATIONS);
            }
            if (alarmDialog != null && alarmDialog.isShowing())
                alarmDialog.dismiss();
            // canScheduleExactAlarms exists only from API 31, so older versions never queue this
            // entry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                if (!alarmManager.canScheduleExactAlarms()) {
                    permissionQueue.add(Manifest.permission.SCHEDULE_EXACT_ALARM);
                }
            }

            // showAllDoneDialog records that something was missing on an earlier pass. When a
            // later resume finds the queue empty, the all-set dialog appears once and the flag
            // resets. For example, one resume finds two permissions missing, the user grants both,
            // and the next resume shows the dialog.
            if (permissionQueue.size() > 0) {
                showAllDoneDialog = true;
                // The intro wizard appears until its button is pressed in this instance. After
                // that, each resume goes straight to the next queued permission.
                if (!isPermissionWizardShown) {
                    if (permissionSetUpDialog != null && permissionSetUpDialog.isShowing())
                        permissionSetUpDialog.dismiss();
                    permissionSetUpDialog = showPermissionSetUpDialog(PermissionGateActivity.this);
                } else {
                    processNextPermission();
                }
            } else if (showAllDoneDialog) {
                showAllDoneDialog = false;
                Utils.getInstance().showAllSetDialog(PermissionGateActivity.this, permissionListener);
            }
        }

        //Check Draw Overlay Option
        boolean canDrawOverlays = Settings.canDrawOverlays(this);
        if (!canDrawOverlays) {
            DataStoreManager.Companion.getInstance(
                    this, "PreferencesBeatRoute").putBoolean(PreferenceKeys.prefSettingDisplayOverAppKey, false);
        }
    }

    /**
     * The broadcast fires only on changes, so the current state is checked right after
     * registering.
     */
    private void askLocationPermission() {
        registerReceiver(mLocationChangeReceiver, new
                IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        handleProviderChangeAction();
    }

    @Override
    protected void onPause() {
        AppController.isOffline = false;
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Each call is guarded separately so one failure does not skip the others.
        try {
            unregisterReceiver(mLocationChangeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unregisterReceiver(mDownloadCompleteReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(freshChatbroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppController.isOffline = false;
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OK resets mDialogStatus so a later provider change can prompt again. Cancel closes this
        // activity and the ones below it in the task, so the screen cannot be used while location
        // settings are refused.
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // All required changes were successfully made
                        mDialogStatus = DIALOG_CLOSE;
                        Log.e("Settings", "Result OK");
                        break;
                    case Activity.RESULT_CANCELED:
                        Log.e("Settings", "Result Cancel");
                        mDialogStatus = DIALOG_CLOSE;
                        finishAffinity();
                        break;
                    default:
                        break;
                }
                break;
            case 8999:
                mDialogStatus = DIALOG_CLOSE;
                Log.e("Settings", "Result OK");
                break;
            // On return the same request code is re-issued. 103 is also the code
            // handleProviderChangeAction uses.
            case 103:
                permissionHandler.requestPermissions(103);
                break;
            case 115:
                permissionHandler.requestPermissions(115);
                break;
            // The overlay dialog is shown again, this time with the dismiss action. The returned
            // dialog is kept so later calls can reuse it.
            case 21:
                showdismissAction = true;
                dialogDisplayOverApps = Utils.getInstance().showOverlayPermissionDialog(PermissionGateActivity.this, dialogDisplayOverApps, showdismissAction);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when the GPS settings preference is off (it defaults to on). Without fine
     * location, permission is requested at most once per instance, because
     * isLocationPermissionRequested is never reset.
     */
    private void handleProviderChangeAction() {
        if(dataStoreManager.getBoolean(
                PreferenceKeys.deviceGpsSettingsOptionalKey, true)) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                checkGpsEnableAction();
            } else if(!isLocationPermissionRequested) {
                isLocationPermissionRequested = true;
                permissionHandler.requestPermissions(103);
            }
        }
    }

    /**
     * Each call replaces mGoogleApiClient. showSettingDialog passes this client on, so this must
     * run first.
     */
    private void initGoogleAPIClient() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        com.google.android.gms.common.api.GoogleApiClient.Builder googleApiClientBuilder = new com.google.android.gms.common.api.GoogleApiClient.Builder(PermissionGateActivity.this);
        googleApiClientBuilder.addApi(LocationServices.API);
        mGoogleApiClient = googleApiClientBuilder.build();
        mGoogleApiClient.connect();
    }

    /**
     * Fields start false for each new instance. Resetting them here makes a recreated activity
     * show the wizard again.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPostNotificationRequested = false;
        isPermissionWizardShown = false;
        showAllDoneDialog = false;
    }

    /**
     * Both the GPS and network providers must be on. mDialogStatus stops repeated provider
     * broadcasts from stacking prompts: it is set to open before prompting and reset once both
     * providers are on.
     */
    public void checkGpsEnableAction() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            if (mDialogStatus.equals(DIALOG_CLOSE)) {
                mDialogStatus = DIALOG_OPEN;
                initGoogleAPIClient();
                showSettingDialog();
            }
        } else {
            mDialogStatus = DIALOG_CLOSE;
        }
    }

    private void showSettingDialog() {
        if (Utils.getInstance().isGooglePlayServicesAvailable(this)) {
            // priority 100: high accuracy
            LocationRequest.Builder locationRequestBuilder = new LocationRequest.Builder(100, 30000L);
            locationRequestBuilder.setMinUpdateIntervalMillis(5 * 1000);
            LocationRequest mLocationRequest = locationRequestBuilder.build();
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(mLocationRequest);
            builder.setAlwaysShow(true);
            LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build()).setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();

                    // Only status 6 is acted on. For any other status, mDialogStatus stays
                    // DIALOG_OPEN until checkGpsEnableAction sees both providers on.
                    switch (status.getStatusCode()) {
                        case 6: // resolution required
                            try {
                                // From API 28 the status is given REQUEST_CHECK_SETTINGS, the code
                                // handled in onActivityResult. On 27 and below, the app's own
                                // dialog with code 7999 is used while either provider is off.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                                    status.startResolutionForResult(PermissionGateActivity.this, REQUEST_CHECK_SETTINGS);
                                } else {
                                    LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                        mDialogStatus = DIALOG_CLOSE;
                                        Utils.getInstance().showGpsDialog(PermissionGateActivity.this, 7999);
                                    } else {
                                        status.startResolutionForResult(PermissionGateActivity.this, REQUEST_CHECK_SETTINGS);
                                    }
                                }
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            });
        } else {
            // Without Play Services the app's own dialog is shown. Its code 8999 is the one
            // onActivityResult handles.
            mDialogStatus = DIALOG_CLOSE;
            Utils.getInstance().showTurnOnGpsDialog(this, 8999);
        }
    }

    public Retailer getUpdatedRetailer(String id) {
        mDataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
        return mDataSource.getRetailerAfterPhotoUpdate(id);
    }

    /**
     * Decides whether an activity may be recorded for this retailer and fills locationFetched with
     * the coordinates to store. It returns false only in the location-locked branch, after showing
     * the invalid-location dialog. Every other path returns true. retailer must be non-null, and
     * activity must be non-null once configurationArrayList is loaded.
     */
    public boolean isActivityLocationValid(Retailer retailer, String currentLatitude, String currentLongitude, String accuracy, LocationFetched locationFetched, String
                                            activity) {
        {
            mDataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
            Log.v("LocationLockUnlock","activity location validation method called");
            boolean isLocationSettingOn = DataStoreManager.Companion.getInstance(this,"PreferencesBeatRoute").
                    getBoolean(PreferenceKeys.deviceGpsSettingsOptionalKey,true);
            boolean isLockAllowed = DataStoreManager.Companion.getInstance(PermissionGateActivity.this,
                    "PreferencesBeatRoute").getBoolean(PreferenceKeys.isLockAllowedKey,false);
            int geofenceRadius = DataStoreManager.Companion.getInstance(this,"PreferencesBeatRoute").getInt(PreferenceKeys.locationRadiusKey,0);
            String originalLatitude = retailer.getLatitude();
            String originalLongitude = retailer.getLongitude();
            String capturedLatitude = retailer.getLatitudeCapturedOnList();
            String capturedLongitude = retailer.getLongitudeCapturedOnList();
            String accuracyCaptured = retailer.getAccuracyCapturedOnList();
            boolean isActivityAllowedAtCustomerLoc = false;

            Date date = Calendar.getInstance().getTime();

            Retailer retailer1 = null;

            // A null configurationArrayList leaves isActivityAllowedAtCustomerLoc false, so the
            // geofence lock is skipped and only the coordinate selection further down runs.
            // Activities "1001" and "1002" are always allowed. Any other activity needs the
            // allow_activities_at_customer_location entry set to "true". Its retailer_subtype
            // value must be empty or contain the retailer's subtype, and its activities value must
            // be empty or contain the activity. A value that is neither "true" nor "false" leaves
            // the flag unchanged.
            if (configurationArrayList != null) {
                if (!activity.equalsIgnoreCase("1001") && !activity.equalsIgnoreCase("1002"))
                    for (int i = 0; i < configurationArrayList.size(); i++) {
                        if (configurationArrayList.get(i).getFeature_id().equals("allow_activities_at_customer_location")) {
                            Configuration configuration = configurationArrayList.get(i);
                            String value = configuration.getValue();
                            if (value.equalsIgnoreCase("false")) {
                                isActivityAllowedAtCustomerLoc = false;
                            } else if (value.equalsIgnoreCase("true")) {
                                ArrayList<ConfigBean> configBeans = configuration.getConfig();
                                boolean subTypePresent = false;
                                if (configBeans != null) {
                                    for (int j = 0; j < configBeans.size(); j++) {
                                        if (configBeans.get(j).getType().equalsIgnoreCase("retailer_subtype")) {
                                            // contains is a substring test on the raw value, so an
                                            // id matches wherever it appears in the string. An
                                            // empty value matches every subtype.
                                            if (configBeans.get(j).getValue().isEmpty() || configBeans.get(j).getValue().contains(retailer.getRetailer_subtype())) {
                                                subTypePresent = true;
                                            }
                                        }
                                    }
                                    if (subTypePresent) {
                                        for (int j = 0; j < configBeans.size(); j++) {
                                            if (configBeans.get(j).getType().equalsIgnoreCase("activities")) {
                                                ConfigBean configBean = configBeans.get(j);
                                                if (configBean.getValue().isEmpty() || configBean.getValue().contains(activity)) {
                                                    isActivityAllowedAtCustomerLoc = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                else isActivityAllowedAtCustomerLoc = true;
            }
            // The lock applies only when the GPS settings preference is on, the radius is above
            // zero and the activity is allowed here. With the default radius of 0 the lock never
            // applies.
            if (isLocationSettingOn && geofenceRadius > 0 && isActivityAllowedAtCustomerLoc) {
                // When locking is allowed, the unsynced local copy of the retailer is preferred
                // because it may carry newer lock state or coordinates. The passed retailer is the
                // fallback.
                if (isLockAllowed) {
                    retailer1 = mDataSource.getUnsyncRetailer(retailer.getId());
                    if (retailer1 == null) {
                        retailer1 = retailer;
                    }
                } else {
                    retailer1 = retailer;
                }
                // Only "1" counts as locked. Any other value falls through to the selection below,
                // which always succeeds.
                if (retailer1.getIs_location_locked().equals("1")) {
                    // The current fix is tried first. If it is outside the fence, the fix captured
                    // on the list is accepted only when it is inside the fence and the current fix
                    // lies within 1 km of it. For example, with the captured point inside and the
                    // current point 0.4 km from it, the captured point is used. At 1.2 km the
                    // activity is rejected.
                    if (!TextUtils.isEmpty(currentLatitude) && !TextUtils.isEmpty(retailer1.getLatitudeCapturedOnList())) {
                        if (Utils.getInstance().isWithinGeofence(geofenceRadius, currentLatitude, currentLongitude, retailer1.getLatitude(),
                                retailer1.getLongitude(), accuracy)) {
                            locationFetched.setLatitude(currentLatitude);
                            locationFetched.setLongitude(currentLongitude);
                            locationFetched.setAccuracy(accuracy);
                            return true;
                        } else if (Utils.getInstance().isWithinGeofence(geofenceRadius, retailer1.getLatitudeCapturedOnList(), retailer1.getLongitudeCapturedOnList(),
                                retailer1.getLatitude(), retailer1.getLongitude(), accuracy)) {
                            // calculateDistanceKm returns a String, so it must parse as a double.
                            // Otherwise parseDouble throws NumberFormatException.
                            if (Double.parseDouble(Utils.getInstance().calculateDistanceKm(currentLatitude, currentLongitude,
                                    retailer1.getLatitudeCapturedOnList(), retailer1.getLongitudeCapturedOnList())) < 1d) {
                                locationFetched.setLatitude(retailer1.getLatitudeCapturedOnList());
                                locationFetched.setLongitude(retailer1.getLongitudeCapturedOnList());
                                locationFetched.setAccuracy(retailer1.getAccuracyCapturedOnList());
                                return true;
                            } else {
                                showLocationInvalidDialog();
                                return false;
                            }
                        } else {
                            showLocationInvalidDialog();
                            return false;
                        }
                    } else if (!TextUtils.isEmpty(currentLatitude)) {
                        if (Utils.getInstance().isWithinGeofence(geofenceRadius, currentLatitude, currentLongitude, retailer1.getLatitude(),
                                retailer1.getLongitude(), accuracy)) {
                            locationFetched.setLatitude(currentLatitude);
                            locationFetched.setLongitude(currentLongitude);
                            locationFetched.setAccuracy(accuracy);
                            return true;
                        } else {
                            showLocationInvalidDialog();
                            return false;
                        }
                    } else if (!TextUtils.isEmpty(retailer1.getLatitudeCapturedOnList())) {
                        if (Utils.getInstance().isWithinGeofence(geofenceRadius, retailer1.getLatitudeCapturedOnList(), retailer1.getLongitudeCapturedOnList(),
                                retailer1.getLatitude(), retailer1.getLongitude(), accuracy)) {
                            locationFetched.setLatitude(retailer1.getLatitudeCapturedOnList());
                            locationFetched.setLongitude(retailer1.getLongitudeCapturedOnList());
                            locationFetched.setAccuracy(retailer1.getAccuracyCapturedOnList());
                            return true;
                        } else {
                            showLocationInvalidDialog();
                            return false;
                        }
                    } else {
                        locationFetched.setLatitude(currentLatitude);
                        locationFetched.setLongitude(currentLongitude);
                        locationFetched.setAccuracy(accuracy);
                        return true;
                    }
                }
            }
            // No lock is in force here, so this block only chooses which coordinates to record and
            // always returns true.
            if (Utils.getInstance().hasValidLocation(retailer)) {
                if (!TextUtils.isEmpty(currentLatitude) && !TextUtils.isEmpty(retailer.getLatitudeCapturedOnList())) {
                    // When both fixes exist, the one closer to the retailer's stored location
                    // wins. For example, current at 0.2 km and captured at 0.5 km picks current.
                    // On a tie the strict < picks captured.
                    if (Double.parseDouble(Utils.getInstance().calculateDistanceKm(currentLatitude, currentLongitude, retailer.getLatitude(),
                            retailer.getLongitude())) <
                            Double.parseDouble(Utils.getInstance().calculateDistanceKm(retailer.getLatitudeCapturedOnList(), retailer.getLongitudeCapturedOnList(),
                                    retailer.getLatitude(), retailer.getLongitude()))) {
                        locationFetched.setLatitude(currentLatitude);
                        locationFetched.setLongitude(currentLongitude);
                        locationFetched.setAccuracy(accuracy);
                        return true;
                    } else {
                        locationFetched.setLatitude(retailer.getLatitudeCapturedOnList());
                        locationFetched.setLongitude(retailer.getLongitudeCapturedOnList());
                        locationFetched.setAccuracy(retailer.getAccuracyCapturedOnList());
                        return true;
                    }
                } else if (!TextUtils.isEmpty(currentLatitude)) {
                    locationFetched.setLatitude(currentLatitude);
                    locationFetched.setLongitude(currentLongitude);
                    locationFetched.setAccuracy(accuracy);
                    return true;
                } else if (!TextUtils.isEmpty(retailer.getLatitudeCapturedOnList())) {
                    // A captured fix is used only if it lies within 0.3 km of the stored location.
                    // At 0.25 km it is used; at 0.4 km the empty current values are written
                    // instead.
                    if (Double.parseDouble(Utils.getInstance().calculateDistanceKm(retailer.getLatitudeCapturedOnList(),
                            retailer.getLongitudeCapturedOnList(), retailer.getLatitude(),
                            retailer.getLongitude())) <= 0.3) {
                        locationFetched.setLatitude(retailer.getLatitudeCapturedOnList());
                        locationFetched.setLongitude(retailer.getLongitudeCapturedOnList());
                        locationFetched.setAccuracy(retailer.getAccuracyCapturedOnList());
                    } else {
                        locationFetched.setLatitude(currentLatitude);
                        locationFetched.setLongitude(currentLongitude);
                        locationFetched.setAccuracy(accuracy);
                    }
                    return true;
                } else {
                    locationFetched.setLatitude(currentLatitude);
                    locationFetched.setLongitude(currentLongitude);
                    locationFetched.setAccuracy(accuracy);
                    return true;
                }
            } else {
                if (!TextUtils.isEmpty(currentLatitude) && !TextUtils.isEmpty(retailer.getLatitudeCapturedOnList())) {
                    locationFetched.setLatitude(currentLatitude);
                    locationFetched.setLongitude(currentLongitude);
                    locationFetched.setAccuracy(accuracy);
                    return true;
                } else if (!TextUtils.isEmpty(currentLatitude)) {
                    locationFetched.setLatitude(currentLatitude);
                    locationFetched.setLongitude(currentLongitude);
                    locationFetched.setAccuracy(accuracy);
                    return true;
                } else if (!TextUtils.isEmpty(retailer.getLatitudeCapturedOnList())) {
                    locationFetched.setLatitude(retailer.getLatitudeCapturedOnList());
                    locationFetched.setLongitude(retailer.getLongitudeCapturedOnList());
                    locationFetched.setAccuracy(retailer.getAccuracyCapturedOnList());
                    return true;
                } else {
                    locationFetched.setLatitude(currentLatitude);
                    locationFetched.setLongitude(currentLongitude);
                    locationFetched.setAccuracy(accuracy);
                    return true;
                }
            }
        }
    }

    private void showLocationInvalidDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.submit_activity_error_layout);
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView textView = dialog.findViewById(R.id.tv_location_error);
        textView.setText(getString(R.string.text_activity_location_error, BundleFactory.getRetailerLabel()));

        TextView textView1 = dialog.findViewById(R.id.tv_location_error_description);
        textView1.setText(getString(R.string.text_location_error_description, BundleFactory.getRetailerLabel()));

        TextView confirmTextView = dialog.findViewById(R.id.tv_confirm);
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Integer.MAX_VALUE puts no cap on the list size. On Android 8.0 and later only the app's own
     * services are listed.
     */
    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * task is added only when non-null, so the receiving service must treat a missing "task" extra
     * as having no task.
     */
    public void startSyncServiceToSyncAdhocTask(String filename, @Nullable Task task, int taskType) {
        Bundle bundle = new Bundle();
        DataStoreManager
                dataStoreManager = DataStoreManager.Companion.getInstance(this,"PreferencesBeatRoute");
        Intent intent = Helpers.actionIntent("com.gz.vitalwires.ActivitySyncService");
        bundle.putString("Username", dataStoreManager.getString(PreferenceKeys.profileNameKey,""));
        bundle.putString("notificationID", dataStoreManager.getString(PreferenceKeys.loggedInUserIdKey,""));
        bundle.putInt("task_type", taskType);
        bundle.putString("sync_type", "manual_sync");
        bundle.putString("list_type", filename);
        if(task != null) {
            bundle.putSerializable("task", task);
        }
        intent.putExtras(bundle);
        Utils.getInstance().startSyncService(PermissionGateActivity.this, 2, intent);
    }

    /**
     * The observer follows this activity's lifecycle. A null bundle is ignored and keeps the
     * previous list. An empty list is stored but not republished.
     */
    private void setconfiglist() {
        viewModel.getBundleData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {

                Bundle bundle = (Bundle) o;
                if (bundle != null) {
                    configurationArrayList = new ArrayList();
                    hideProgressDialog();
                    configurationArrayList = (ArrayList<Configuration>) bundle.getSerializable("configurationList");
                    if (configurationArrayList.size() != 0) {
                        viewModel.getConfigurations().postValue(configurationArrayList);
                    }
                }
            }
        });
    }

    /**
     * Waits for any connected network. The "resume" flag separates this from startUploadWorker.
     * The work is not unique, so each call enqueues another request.
     */
    public void resumeUploadWorker(Context context, FilesToUpload filesToUpload) {
        androidx.work.Constraints constraints = new androidx.work.Constraints.Builder()
                .setRequiredNetworkType(androidx.work.NetworkType.CONNECTED)
                .build();

        androidx.work.Data inputData = new androidx.work.Data.Builder()
                .putString("serverPath", filesToUpload.getServerPath())
                .putString("path", filesToUpload.getPath())
                .putBoolean("resume", true)
                .build();

        androidx.work.OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(ProgressUpdateWorker.class)
                .setConstraints(constraints)
                .setInputData(inputData)
                .build();

        androidx.work.WorkManager.getInstance(context).enqueue(workRequest);
    }

    /**
     * Same constraints as resumeUploadWorker but passes fromScreen instead of resume. Each call
     * enqueues a new request.
     */
    public void startUploadWorker(Context context, FilesToUpload filesToUpload) {

        androidx.work.Constraints constraints = new androidx.work.Constraints.Builder()
                .setRequiredNetworkType(androidx.work.NetworkType.CONNECTED)
                .build();

        androidx.work.Data inputData = new androidx.work.Data.Builder()
                .putString("serverPath", filesToUpload.getServerPath())
                .putString("path", filesToUpload.getPath())
                .putInt("fromScreen", filesToUpload.getFromClass())
                .build();

        androidx.work.OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(ProgressUpdateWorker.class)
                .setConstraints(constraints)
                .setInputData(inputData)
                .build();

        androidx.work.WorkManager.getInstance(context).enqueue(workRequest);
    }

    /**
     * Request code 1234 with the same intent yields a matching PendingIntent, so repeated calls
     * replace the existing alarm instead of adding one. ELAPSED_REALTIME counts from boot and does
     * not wake the device. The first trigger at 60000 ms is normally already past, and the
     * interval is 2 * 60000 = 120000 ms, or 2 minutes.
     */
    public void setWorkertoResumeUpload(Context context) {
        PendingIntent pendingIntent;
        Intent intent = new Intent(context, ResumeDocUploadBroadcast.class);
        pendingIntent = PendingIntent.getBroadcast(context, 1234, intent,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, 60000,
                2 * 60000, pendingIntent);
    }

    /**
     * Configurations are fetched once per instance, and later calls republish the cached list.
     * isActivityLocationValid reads the list filled here.
     */
    public void getConfigurationsList() {
        viewModel = ViewModelProviders.of(this).get(ConfigurationViewModel.class);
        if (configurationArrayList == null) {
            viewModel.fetchConfigurations();
            setconfiglist();
        } else {
            viewModel.getConfigurations().postValue(configurationArrayList);
        }
    }

    /**
     * Handles exactly one queued permission per call. The background-location and notification
     * dialogs receive the remaining queue. After the exact-alarm dialog, the next entry waits for
     * the following onResume, which rebuilds the queue and calls this again. Unknown entries are
     * consumed and dropped.
     */
    private void processNextPermission() {
        if (!permissionQueue.isEmpty()) {
            String permission = permissionQueue.poll();
            assert permission != null;
            switch (permission) {
                case Manifest.permission.ACCESS_BACKGROUND_LOCATION :
                    backgroundLocationDialog = Utils.getInstance().showPermissionDialog(PermissionGateActivity.this, permissionQueue);
                    break;

                case Manifest.permission.POST_NOTIFICATIONS :
                    Utils.getInstance().showNotificationPermissionDialog(PermissionGateActivity.this, permissionQueue);
                    break;

                case Manifest.permission.SCHEDULE_EXACT_ALARM :
                    alarmDialog = Utils.getInstance().showExactAlarmDialog(PermissionGateActivity.this);
                    break;
                    
                default :
                    break;
            }
        }
    }

    /**
     * Assigns the field and returns the same dialog. It is not cancelable, so the only way out is
     * the button, which marks the wizard as shown and starts the queue.
     */
    public AlertDialog showPermissionSetUpDialog(Context context) {
        permissionSetUpDialog = new AlertDialog.Builder(context).create();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View permissionSetUpDialogView = inflater.inflate(R.layout.request_background_location_dialog, null);
        permissionSetUpDialog.setView(permissionSetUpDialogView);
        permissionSetUpDialog.setCancelable(false);
        // The background drawable is inset by 80 px on every side.
        InsetDrawable inset = new InsetDrawable(getResources().getDrawable(R.drawable.shape_dialog), 80);
        permissionSetUpDialog.getWindow().setBackgroundDrawable(inset);

        ImageView progressImageView = permissionSetUpDialogView.findViewById(R.id.ivProgress);
        progressImageView.setVisibility(View.GONE);

        Button allowLocationButton = permissionSetUpDialogView.findViewById(R.id.allowLocationButton);
        allowLocationButton.setText(R.string.wizard_cta);

        ImageView locationImageView = permissionSetUpDialogView.findViewById(R.id.locationImage);
        locationImageView.setVisibility(View.GONE);

        TextView titleTextView = permissionSetUpDialogView.findViewById(R.id.titleText);
        titleTextView.setText(R.string.wizard_title);

        TextView descriptionTextView = permissionSetUpDialogView.findViewById(R.id.descriptionText);
        descriptionTextView.setText(R.string.wizard_desc);

        TextView instructionTextView = permissionSetUpDialogView.findViewById(R.id.instructionText);
        instructionTextView.setText(R.string.wizard_instruction);

        allowLocationButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                permissionSetUpDialog.dismiss ();
                isPermissionWizardShown = true;
                processNextPermission();
            }
        });

        permissionSetUpDialog.show();
        return permissionSetUpDialog;
    }

    @Override
    public void customSetContentView(int layout) {
        super.customSetContentView(layout);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void viewTouched() { }

    private BroadcastReceiver mLocationChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                handleProviderChangeAction();
            }
        }
    };

    /**
     * The restore id is stored on every broadcast but written to the database only once per
     * instance, since tokenUpdated is never reset.
     */
    BroadcastReceiver freshChatbroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String freshchatToken = Freshchat.getInstance(context).getUser().getRestoreId();
            DataStoreManager.Companion.getInstance(
                    PermissionGateActivity.this, "PreferencesBeatRoute").putString(PreferenceKeys.freshchatTokenKey, freshchatToken);
            if (!tokenUpdated)
                DBManagerKotlin.Companion.updateFreshchatRestoreId(context, freshchatToken);
            tokenUpdated = true;
            System.out.print(freshchatToken);
        }
    };

    private BroadcastReceiver mDownloadCompleteReceiver;
    {
        // Built in an instance initializer, so the receiver exists before onResume registers it.
        mDownloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String topicName = intent.getStringExtra("name");
            String topicId=intent.getStringExtra("topic_id");
            SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext())).updateTopic(2, topicId, topicName);
        }
    };
}

    public void setPermissionEventListener(PermissionEventListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    public void openTakeStockPopUp() {

        ArrayList<StockType> list = new ArrayList();
        StockType stockObj = new StockType();
        stockObj.setType("reset_stock");
        stockObj.setTitle(this.getString(R.string.text_pop_up_take_stock_update_title));
        stockObj.setDescription(this.getString(R.string.text_pop_up_take_stock_update_description, AppController.getInstance().getRetailerLabel()));

        StockType stockObj2 = new StockType();
        stockObj2.setTitle(this.getString(R.string.text_pop_up_take_stock_add_stock_title));
        stockObj2.setDescription(this.getString(R.string.text_pop_up_take_stock_add_stock_description, AppController.getInstance().getRetailerLabel()));
        stockObj2.setType("stock_in");

        list.add(stockObj2);
        list.add(stockObj);

        // A fragment is added only when android.R.id.content is empty, so repeated taps do not
        // stack popups. stock_in is listed before reset_stock.
        if ((this.getSupportFragmentManager().findFragmentById(android.R.id.content) == null)) {
            DialogLauncher dialogLaunch =
                    DialogLauncher.newInstance(null, list, "dialog_stock", null, false);
            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.myactivity_slide_up, R.anim.myactivity_slide_down);
            ft.add(android.R.id.content, dialogLaunch).commit();
        }

    }

    public void openMyScheduleDetailActivity(Context context) {
        Intent intent = new Intent(context, MyScheduleDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void openMenuActivity(Context context) {
        Intent intent = new Intent(context, MenuActivity.class);
        // User type "1" (promoter) selects the promoter menu. The extra tells the menu not to
        // fetch master data.
        if(AppController.getUserType().equals("1"))
            intent = new Intent(context, MenuActivityPromoter.class);
        intent.putExtra(getResources().getString(R.string.fetchMasterData), false);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void openRetailerViewActivity(Context context)
    {
        Intent intent = new Intent(context, RetailersViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void openRetailersActivity(Context context) {
        Intent intent = new Intent(context, RetailersActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void openDistributorViewActivity(Context context) {
        Intent intent = new Intent(context, SearchDistributor_View.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void openPendingOrdersActivity(Context context) {
        Intent intent = new Intent(context, PendingOrderApproval.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void openDraftOrdersActivity(Context context) {
        Intent intent = new Intent(context, DraftOrderListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void openMyActivitiesActivity(Context context) {
        Intent intent = new Intent(context, MyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void openMyActivity(Context context) {
        Intent intent = new Intent(context, MyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void openDistributorDetailActivity(Context context) {
        Intent intent = new Intent(context, DistributorDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
