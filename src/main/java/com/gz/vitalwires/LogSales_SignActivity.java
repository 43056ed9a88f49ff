/*
 * Collects the customer's signature on a drawing pad, then fetches the visit location once
 * permission request 108 is granted. saveLocation takes the coordinates and a progress dialog. It
 * writes the signature as a PNG, stamps the sales log with the file path and the location, and
 * stores the log in SQLite. It then clears the cart and sends the user to the next screen by role.
 * The isSaving flag stops a second save.
 */
package com.gz.vitalwires;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SalesLog;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.location.LocationProviderAlgorithm;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Signature;
import com.gz.vitalwires.utils.Utils;

import java.io.File;
import java.util.Calendar;

import unnamed.OrderCart;
import unnamed.PermissionRequester;

/**
 * The customer signs the sales log built by LogSales_CommentActivity ("salesLog", "retailer",
 * "ordertype"). Saving takes the visit location (checked against the customer), stores the log
 * with its signature for sync (J submitSalesLog) and returns where the comment screen would.
 */
public class LogSales_SignActivity extends PermissionGateActivity {

    Signature signature;
    Button getSignButton;
    PermissionRequester permissionHelper;
    Retailer locationConfig;
    SalesLog salesLog;
    /**
     * Set at the start of saveLocation and cleared only when the insert fails. Any call during a
     * save, or after a successful one, returns at once.
     */
    boolean isSaving;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_sales_sign);
        initToolBar(this, getString(R.string.signature), null, 0, 0);
        salesLog = (SalesLog) getIntent().getSerializableExtra("salesLog");
        locationConfig = (Retailer) getIntent().getSerializableExtra("retailer");
        permissionHelper = new PermissionRequester(this);

        LinearLayout signLayout = (LinearLayout) findViewById(R.id.ll_signature);
        signature = new Signature(this, null, signLayout);
        signLayout.addView(signature, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        getSignButton = (Button) findViewById(R.id.btn_save_signature);
        getSignButton.setEnabled(false);
        // The first stroke allows saving.
        signature.setOnTouchListener((v, event) -> {
            getSignButton.setEnabled(true);
            // Returning false leaves the touch event to the Signature view, so the stroke is still
            // drawn.
            return false;
        });
        getSignButton.setOnClickListener(new DebouncedSignClickListener(this, 1000));
        findViewById(R.id.btn_clear_signature).setOnClickListener(new SignClearListener(this));
        findViewById(R.id.btn_cancel_signature).setOnClickListener(new SignPanelCancelListener(this));
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // The fetch starts only for request 108 and only when the pad holds a drawn path;
        // otherwise nothing happens.
        if (requestCode == 108 && signature.pathExists()) {
            ProgressDialog dialog = ProgressDialog.show(this, null, getString(R.string.text_dialog_fetching_location, DBManager.TIMEOUT), true, false);
            // With no "retailer" extra, the algorithm gets null coordinates and a null id.
            LocationProviderAlgorithm algorithm = new LocationProviderAlgorithm(this,
                    locationConfig == null ? null : locationConfig.getLatitude(),
                    locationConfig == null ? null : locationConfig.getLongitude(),
                    locationConfig == null ? null : locationConfig.getId());
            // The result comes back through this LiveData observer, tied to this activity's
            // lifecycle; the fetch itself runs on a new thread.
            algorithm.getAccurateLocation().observe(this, new LocationObserver(this, algorithm, dialog));
            new Thread(new LocationFetchRunnable(this, algorithm)).start();
        }
    }

    /**
     * Saves the signed sales log with the visit location.
     */
    void saveLocation(String latitude, String longitude, String accuracy, ProgressDialog dialog, Retailer retailer) {
        if (isSaving) {
            return;
        }
        isSaving = true;
        dialog.setMessage(getString(R.string.saving_sales));
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The name carries the current time in milliseconds, as sign_<millis>.png, so each save
        // writes a new file in the app's pictures folder.
        String path = signature.save(null, new File(dir, "sign_" + System.currentTimeMillis() + ".png").getAbsolutePath());
        salesLog.setSignatureImagePath(path);
        salesLog.setLatitude(latitude);
        salesLog.setLongitude(longitude);
        salesLog.setLocationAccuracy(accuracy);
        boolean created = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext())).createSalesLog(this, salesLog);
        // The dialog is dismissed and the cart cleared before the insert result is checked, so
        // both happen even when the insert fails.
        dialog.dismiss();
        OrderCart.clearAll();
        if (!created) {
            // Clearing the flag lets the user press save and try again.
            isSaving = false;
            Toast.makeText(this, R.string.error_saving_try_again, Toast.LENGTH_SHORT).show();
            return;
        }
        if (retailer != null) {
            Utils.getInstance().updateActivityStatus(retailer.getId());
        }
        // Without a network, no immediate sync is started and the log stays only in the local
        // database.
        if (DBManager.isNetworkConnected(this)) {
            startSyncServiceToSyncAdhocTask("single_activity", salesLog, 4);
        }
        // Role "1" goes to the menu. Roles "2", "4" and "5" record today's visit to the retailer.
        // They then open the schedule detail when the order type is "sch" (any case), or the
        // retailer view otherwise. Any other role only finishes.
        String role = AppController.getBeatRouteThree();
        if (role.equals("1")) {
            openMenuActivity(this);
        } else if (role.equals("2") || role.equals("4") || role.equals("5")) {
            if (retailer != null) {
                DBManager.setTodayVisitedRetailerList(retailer.getId(), DBManager.getDateWithTime(Calendar.getInstance().getTimeInMillis()), this);
            }
            String orderType = getIntent().getStringExtra("ordertype");
            if (!TextUtils.isEmpty(orderType) && orderType.equalsIgnoreCase("sch")) {
                openMyScheduleDetailActivity(this);
            } else {
                openRetailerViewActivity(this);
            }
        }
        finish();
    }
}
