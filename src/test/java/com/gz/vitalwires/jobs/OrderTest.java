package com.gz.vitalwires.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.AppRun;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersViewActivity;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.service.ActivitySyncService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Per-customer jobs started from the customer profile's action tiles (RetailerActionAdapter). */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /** G1: collect a cheque payment at a customer; the payment reaches the stand-in. */
    @Test
    public void collectPaymentFromACustomer() throws Exception {
        AppRun run = new AppRun(true);
        RetailersViewActivity hub = openCustomer(run);
        Activity screen = tile(run, hub, R.string.action_title_collect_payment);
        assertEquals(com.gz.vitalwires.ProcessPaymentActivity.class, screen.getClass());
        ((Spinner) screen.findViewById(R.id.spinner1)).setSelection(1);
        ((EditText) screen.findViewById(R.id.editTextRefNum)).setText("CHQ-771");
        ((EditText) screen.findViewById(R.id.editTextAmt)).setText("500");
        screen.findViewById(R.id.btnSave).performClick();
        // Saved once the location is settled; the screen then returns to the customer.
        assertEquals(RetailersViewActivity.class, (run.follow(30000L)).getClass());
        assertEquals(1, com.gz.vitalwires.sqlite.SQLiteDataSource.getInstance(new com.gz.vitalwires.sqlite.MySQLiteHelper(screen)).getRowCount("ProductPayment"));
        run.sync(screen);
        String received = "";
        for (long end = System.currentTimeMillis() + 15000; !received.contains("CHQ-771") && System.currentTimeMillis() < end; Thread.sleep(200)) {
            shadowOf(Looper.getMainLooper()).idle();   // the sync posts from its own thread
            received = run.get("v1/payment/view?retailer_id=1");
        }
        assertTrue(received, received.contains("CHQ-771") && received.contains("\"cash\":500.0"));
    }

    // ---- helpers ----

    /**
     * Logs in as sr1 and opens customer 1's profile hub. The home's beat-plan list is empty for sr1
     * in the stand-in, so the hub is started with the Intent its rows build (RetailerListAdapter3),
     * for a customer known by id; the hub then loads the customer from the server.
     */
    private static RetailersViewActivity openCustomer(AppRun run) throws Exception {
        Activity home = run.logIn("sr1", "SalesRep@1");
        // A phone with automatic date and time, GPS on, and the app's location and camera permissions granted.
        android.provider.Settings.Global.putInt(home.getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 1);
        android.provider.Settings.Global.putInt(home.getContentResolver(), android.provider.Settings.Global.AUTO_TIME_ZONE, 1);
        // A phone with GPS on and the app's location and camera permissions granted.
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        Retailer customer = new Retailer();
        customer.setId("1");
        Intent intent = new Intent(home, RetailersViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("retailer", customer);
        intent.putExtra("ordertype", "jmp");
        intent.putExtra("ManagerRetailerListViewFlag", true);
        RetailersViewActivity hub = (RetailersViewActivity) run.open(intent);
        run.follow(5000L);
        return hub;
    }

    /** Clicks the hub's action tile with the given label, through RetailerActionAdapter. */
    private static Activity tile(AppRun run, RetailersViewActivity hub, int label) throws Exception {
        Adapter tiles = hub.campaignAdapter;
        for (int i = 0; i < tiles.getCount(); i++) {
            View row = tiles.getView(i, null, hub.binding.campaignGrid);
            if (((TextView) row.findViewById(R.id.actionText)).getText().toString().equals(hub.getString(label))) {
                row.findViewById(R.id.rel_action_items_id).performClick();
                return run.follow(10000L);
            }
        }
        throw new AssertionError("no tile " + hub.getString(label));
    }


}
