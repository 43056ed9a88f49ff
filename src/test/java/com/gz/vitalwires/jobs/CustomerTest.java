package com.gz.vitalwires.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.ChangeStageActivity;
import com.gz.vitalwires.AppRun;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersViewActivity;
import com.gz.vitalwires.activity.CustomerListActivity;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.sqlite.MySQLiteHelper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer jobs (E1–E4, E8 of the job list) as sales rep sr1 does them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

    @Test
    public void theCustomerListShowsTheRetailersAndASearchNarrowsIt() throws Exception {
        AppRun run = new AppRun(true);
        Activity list = openList(run);
        assertEquals(Arrays.asList("Kumar Hardware", "Mehta Electric Works", "Patil Lighting", "Sharma Electricals"), sorted(rowNames(list)));
        ((EditText) list.findViewById(R.id.search_bar).findViewById(R.id.search_text)).setText("kumar");
        run.follow(5000L);
        assertEquals(Arrays.asList("Kumar Hardware"), rowNames(list));
    }

    @Test
    public void aTapOnACustomerOpensItsProfile() throws Exception {
        AppRun run = new AppRun(true);
        Activity list = openList(run);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        View kumar = null;
        for (int i = 0; i < rows.getChildCount(); i++)
            if ("Kumar Hardware".equals(((TextView) rows.getChildAt(i).findViewById(R.id.name)).getText().toString())) kumar = rows.getChildAt(i);
        kumar.performClick();
        Activity profile = run.follow(8000L);
        assertEquals(RetailersViewActivity.class, profile.getClass());
        assertEquals("Kumar Hardware", ((TextView) profile.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(((TextView) profile.findViewById(R.id.tv_retailer_address)).getText().toString().contains("FC Road"));
    }

    @Test
    public void aStageChangeWithANoteIsSavedAsAVisitNote() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        // The stage dialog (unnamed.DialogItemClickListener) opens ChangeStageActivity only from hosts
        // that this program does not have (its hosts show StageReasonSheet in place), so the screen
        // is started with the Intent and extras that listener builds.
        Intent intent = new Intent(home, ChangeStageActivity.class);
        intent.putExtra("SelectedStageId", "2");
        intent.putExtra("SelectedStageName", "Active");
        intent.putExtra("RetailerId", 2);
        intent.putExtra("RetailerName", "Kumar Hardware");
        intent.putExtra("stageitem", new ArrayList<IdValue>());
        Activity stage = run.open(intent);
        // A phone with location allowed, automatic time on and a GPS fix.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Settings.Global.putInt(stage.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(stage.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        LocationManager lm = (LocationManager) stage.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        ((EditText) stage.findViewById(R.id.et_change_stage_reason)).setText("Orders every week now");
        stage.findViewById(R.id.btn_change_stage).performClick();
        run.follow(1000L);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.5236);
        fix.setLongitude(73.8478);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        run.follow(3000L);

        Cursor c = new MySQLiteHelper(stage).getWritableDatabase().rawQuery("SELECT remark, retailer_id, _id, latitude FROM VisitNote", null);
        assertTrue(c.moveToFirst());
        assertEquals("Orders every week now", c.getString(0));
        assertEquals("2", c.getString(1));
        assertEquals("2", c.getString(2));
        assertEquals("18.5236", c.getString(3));
        assertTrue(stage.isFinishing());
    }

    /** Home -> drawer "<Retailer label>" -> the customer list, and its "All" row (every subtype). */
    private static Activity openList(AppRun run) throws Exception {
        Activity home = run.logIn("sr1", "SalesRep@1");
        Activity list = run.drawerRow(home, AppController.getInstance().getRetailerLabel());
        assertEquals(CustomerListActivity.class, list.getClass());
        run.follow(5000L);
        list.findViewById(R.id.all_subtypes_row).performClick();
        run.follow(5000L);
        return list;
    }

    private static List<String> sorted(List<String> l) {
        List<String> c = new ArrayList<>(l);
        java.util.Collections.sort(c);
        return c;
    }

    /** The names of every row the list's adapter holds (the screen lays out only the first ones). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> rowNames(Activity list) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = rows.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.name)).getText().toString());
        }
        return names;
    }


}
