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
import androidx.recyclerview.widget.RecyclerView;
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

    /** F1: a secondary order at a customer, from the hub's "Take order" tile to the stand-in. */
    @Test
    public void takeAnOrderAtACustomer() throws Exception {
        AppRun run = new AppRun(true);
        RetailersViewActivity hub = openCustomer(run, "Kumar Hardware");
        Activity cart = tile(run, hub, R.string.action_title_take_order);
        assertEquals(com.gz.vitalwires.ProductListView.class, cart.getClass());
        run.follow(8000L);
        System.out.println("CART1 " + show(cart));
        android.widget.ExpandableListView list = cart.findViewById(R.id.elvProductList);
        android.widget.ExpandableListAdapter a = list.getExpandableListAdapter();
        System.out.println("GROUPS " + (a == null ? -1 : a.getGroupCount()));
        for (int i = 0; a != null && i < a.getGroupCount(); i++) {
            System.out.println("G" + i + " " + a.getGroup(i) + " children " + a.getChildrenCount(i));
        }
        cart.findViewById(R.id.relBottom).performClick();
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println("AFTER " + run.follow(2000L).getClass());
    }

    /** G1: collect a cheque payment at a customer; the payment reaches the stand-in. */
    @Test
    public void collectPaymentFromACustomer() throws Exception {
        AppRun run = new AppRun(true);
        RetailersViewActivity hub = openCustomer(run, "Kumar Hardware");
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
            received = run.get("v1/payment/view?retailer_id=2");
        }
        assertTrue(received, received.contains("CHQ-771") && received.contains("\"cash\":500.0"));
    }

    // ---- helpers ----

    /** Logs in as sr1 and opens a customer's profile hub: drawer "Retailer" -> the list's "All" row -> the customer's row. */
    private static RetailersViewActivity openCustomer(AppRun run, String name) throws Exception {
        Activity home = run.logIn("sr1", "SalesRep@1");
        // A phone with automatic date and time, GPS on, and the app's location and camera permissions granted.
        android.provider.Settings.Global.putInt(home.getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 1);
        android.provider.Settings.Global.putInt(home.getContentResolver(), android.provider.Settings.Global.AUTO_TIME_ZONE, 1);
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        Activity list = run.drawerRow(home, AppController.getInstance().getRetailerLabel());
        run.follow(5000L);
        list.findViewById(R.id.all_subtypes_row).performClick();
        run.follow(5000L);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(((TextView) rows.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
                rows.getChildAt(i).performClick();
                RetailersViewActivity hub = (RetailersViewActivity) run.follow(8000L);
                run.follow(3000L);
                return hub;
            }
        }
        throw new AssertionError("no customer row " + name);
    }

    static String show(Activity a) throws Exception {
        Method m = AppRun.class.getDeclaredMethod("show", Activity.class, java.io.File.class);
        m.setAccessible(true);
        return (String) m.invoke(null, a, new java.io.File("target/screens"));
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
