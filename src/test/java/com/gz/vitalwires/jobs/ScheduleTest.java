package com.gz.vitalwires.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.AppRun;
import com.gz.vitalwires.CustomWebViewActivity;
import com.gz.vitalwires.DistributorHistory;
import com.gz.vitalwires.MailDialogActivity;
import com.gz.vitalwires.MyActivity;
import com.gz.vitalwires.MyScheduleDetailActivity;
import com.gz.vitalwires.MyScheduleTeamActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.ScheduleMeetingActivity;
import com.gz.vitalwires.SubmitFeedbackActivity;
import com.gz.vitalwires.TeamDetailsActivity_TSM;
import com.gz.vitalwires.TeamUserProfileActivity;
import com.gz.vitalwires.activity.DayInOutDetailActivity;
import com.gz.vitalwires.db.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Schedules, team, reports, web dashboards and My activities (jobs L2, L3, L4, M1, M2, M3, M4, M5). */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    /** M3: the day started from the home bar and synced is listed in My activities; its row opens the detail. */
    @Test
    public void myActivitiesListsTheDaysSyncedStartAndOpensIt() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        home.findViewById(R.id.rl_start_day_view).performClick();
        AppRun.idle(3000);
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("CustomDialog");
        dialog.requireView().findViewById(R.id.btn_submit).performClick();
        AppRun.idle(1500);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.52); fix.setLongitude(73.85); fix.setAccuracy(10); fix.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) home.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
        AppRun.idle(10000);
        run.sync(home);

        Activity mine = run.drawerRow(home, home.getString(R.string.my_activities));
        assertEquals(MyActivity.class, mine.getClass());
        AppRun.idle(4000);
        RecyclerView list = mine.findViewById(R.id.rv_my_activity);
        assertTrue(AppRun.rowsText(list), AppRun.rowsText(list).contains(mine.getString(R.string.text_activity_day_in)));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        assertEquals(DayInOutDetailActivity.class, run.follow(5000).getClass());
    }

    /** M5: each of dist1's web rows (orders, returns, direct dispatch, dispatch, payments) loads its page with the token. */
    @Test
    public void distributorWebRowsLoadTheirPagesWithTheToken() throws Exception {
        AppRun run = new AppRun(true);
        Activity screen = run.logIn("dist1", "Distr@123");
        String label = AppController.getInstance().getRetailerLabel() + " ";
        String[][] rows = {{label + screen.getString(R.string.order), DBManager.getDistributorOrderUrl()},
                {label + screen.getString(R.string.returns), DBManager.getDistributorReturnUrl()},
                {screen.getString(R.string.create_direct_dispatches), DBManager.getDistributorDirectDispatchUrl()},
                {screen.getString(R.string.create_dispatch), DBManager.getDistributorDispatchUrl()},
                {screen.getString(R.string.payments), DBManager.getDistributorPaymentUrl()}};
        for (String[] r : rows) {
            screen = run.drawerRow(screen, r[0]);
            assertEquals(r[0], CustomWebViewActivity.class, screen.getClass());
            WebView web = screen.findViewById(R.id.scorecard_webview);
            assertEquals(r[1] + DBManager.getSessionTocken(screen), shadowOf(web).getLastLoadedUrl());
        }
    }

    /** L4: tsm1's Team > Team users lists the users who report to tsm1; a name opens that user's profile. */
    @Test
    public void teamUsersListsTheTeam() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("tsm1", "Tsm@12345");
        Activity team = childRow(run, home, home.getString(R.string.team_users));
        assertEquals(MyScheduleTeamActivity.class, team.getClass());
        AppRun.idle(4000);
        String rows = AppRun.rowsText(team.findViewById(R.id.teamRecyclerView));
        assertTrue(rows, rows.contains("Sanjay Rep") && rows.contains("Deepak Distributor"));
        RecyclerView list = team.findViewById(R.id.teamRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.UserTitle);
            if ("Sanjay Rep".contentEquals(name.getText())) name.performClick();
        }
        Activity profile = run.follow(5000);
        assertEquals(TeamUserProfileActivity.class, profile.getClass());
        AppRun.idle(4000);   // the member's customers load into the profile (a later answer would reach the next test's screens)
        TextView mapToggle = profile.findViewById(R.id.map_toggle);
        assertTrue(mapToggle.isShown());
        mapToggle.performClick();   // the map view: its toggle now carries the closing cross
        assertTrue(mapToggle.getCompoundDrawables()[2] != null);
    }

    /** L3: sr1 schedules a visit to Kumar Hardware from its profile's tile with an agenda; the stand-in holds it, and My schedule lists it for the day (L1). */
    @Test
    public void aVisitScheduledFromTheProfileIsHeldByTheStandIn() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        run.hubTile(run.customerHub(home, "Kumar Hardware"), R.string.action_title_schedule_visit);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity schedule = run.follow(5000);
        assertEquals(ScheduleMeetingActivity.class, schedule.getClass());
        Settings.Global.putInt(schedule.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(schedule.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ((EditText) schedule.findViewById(R.id.et_schedule_agenda)).setText("Show the new cable range");
        schedule.findViewById(R.id.btn_save_schedule).performClick();
        run.follow(5000);

        JsonNode held = run.call("GET", "v1/schedule/get-retailers", DBManager.getSessionTocken(schedule), null).path("data");
        JsonNode visit = null;
        for (JsonNode s : held) if ("Show the new cable range".equals(s.path("agenda").asText())) visit = s;
        assertTrue(held.toString(), visit != null && visit.toString().contains("\"2\"") && "visit".equals(visit.path("type").asText()));
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity mine = run.drawerRow(home, home.getString(R.string.my_schedule));
        run.follow(3000);
        String rows = AppRun.rowsText(mine.findViewById(R.id.recycler_view));
        run.call("DELETE", "v1/schedule/delete?schedule_id=" + visit.path("schedule_id").asText(), DBManager.getSessionTocken(schedule), null);
        assertTrue(rows, rows.contains("Kumar Hardware"));
    }

    /** M1: tsm1's Team > Team performance shows today's report of tsm1's team from the stand-in. */
    @Test
    public void teamPerformanceShowsTheTeamsReport() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("tsm1", "Tsm@12345");
        Activity report = childRow(run, home, home.getString(R.string.team_performance));
        assertEquals(TeamDetailsActivity_TSM.class, report.getClass());
        AppRun.idle(4000);
        ListView list = report.findViewById(R.id.reports_list_id);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.append(textOf(list.getAdapter().getView(i, null, list))).append('|');
        assertTrue(rows.toString(), rows.toString().contains("Sanjay Rep"));
    }

    /** M2: tsm1's drawer "Team scorecard" loads the scorecard page with the session token. */
    @Test
    public void teamScorecardLoadsItsPageWithTheToken() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("tsm1", "Tsm@12345");
        Activity web = run.drawerRow(home, home.getString(R.string.team_score_card));
        assertEquals(CustomWebViewActivity.class, web.getClass());
        assertEquals(DBManager.getScoreCardUrl() + DBManager.getSessionTocken(web),
                shadowOf((WebView) web.findViewById(R.id.scorecard_webview)).getLastLoadedUrl());
    }

    /**
     * L2: sr1 schedules a visit to Patil Lighting from its profile (L3) with two activities, Visit and Meeting, and an
     * agenda; My schedule's row shows them and opens the detail with their two tiles; the Meeting tile opens the
     * feedback; delete drops the schedule at the stand-in.
     */
    @Test
    public void aScheduledVisitOpensItsTilesAndIsDeleted() throws Exception {
        AppRun run = new AppRun(true);
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());   // the phone's clock shows today
        Activity home = run.logIn("sr1", "SalesRep@1");
        AppRun.phone(home);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        run.hubTile(run.customerHub(home, "Patil Lighting"), R.string.action_title_schedule_visit);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity make = run.follow(5000);
        assertEquals(ScheduleMeetingActivity.class, make.getClass());
        make.findViewById(R.id.tv_add).performClick();                      // the activities to do there
        AppRun.idle(3000);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView kinds = sheet.findViewById(R.id.filterItems);
        kinds.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        kinds.layout(0, 0, 1080, kinds.getMeasuredHeight());
        for (int i = 0; i < kinds.getChildCount(); i++)
            if (textOf(kinds.getChildAt(i)).matches("(?i).*\\b(visit|meeting)\\b.*")) kinds.getChildAt(i).findViewById(R.id.cb_activity).performClick();
        sheet.findViewById(R.id.apply_button).performClick();
        ((EditText) make.findViewById(R.id.et_schedule_agenda)).setText("Plan the festive stock");
        make.findViewById(R.id.btn_save_schedule).performClick();
        run.follow(5000);

        Activity schedule = run.drawerRow(home, home.getString(R.string.my_schedule));
        run.follow(3000);
        RecyclerView rows = schedule.findViewById(R.id.recycler_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) if (textOf(rows.getChildAt(i)).contains("Patil Lighting")) row = rows.getChildAt(i);
        assertTrue(AppRun.rowsText(rows), row != null && textOf(row).contains("Visit") && textOf(row).contains("+1"));
        row.findViewById(R.id.cvFront).performClick();
        Activity detail = run.follow(5000);
        assertEquals(MyScheduleDetailActivity.class, detail.getClass());
        assertEquals("Plan the festive stock", ((MyScheduleDetailActivity) detail).scheduleData.getRemarks());
        AppRun.idle(2000);
        RecyclerView tiles = detail.findViewById(R.id.rv_schedule_activities);
        assertEquals(AppRun.rowsText(tiles), 2, tiles.getAdapter().getItemCount());
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1080, 1920);
        for (int i = 0; i < tiles.getChildCount(); i++)
            if (textOf(tiles.getChildAt(i)).contains("Meeting")) tiles.getChildAt(i).findViewById(R.id.item_layout).performClick();
        Activity feedback = run.follow(5000);
        assertEquals(SubmitFeedbackActivity.class, feedback.getClass());
        assertEquals("Patil Lighting's id", "3", ((com.gz.vitalwires.dao.Retailer) feedback.getIntent().getSerializableExtra("customer")).getId());
        feedback.finish();
        run.follow(3000);

        detail.findViewById(R.id.tv_delete_schedule).performClick();
        AppRun.idle(3000);
        assertTrue(detail.isFinishing());
        assertTrue(run.get("v1/schedule/get-retailers"), !run.get("v1/schedule/get-retailers").contains("Plan the festive stock"));
    }

    /** M4: the distributor profile's summary card, its "Email summary" button and Send: the stand-in gets the day's summary mail. */
    @Test
    public void aDistributorsDaySummaryIsMailedFromItsProfile() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        AppRun.phone(home);
        Activity list = run.drawerRow(home, AppController.getInstance().getDistributorLabel());
        run.follow(5000);
        ((EditText) list.findViewById(R.id.et_search_distributor)).setText("mumbai");
        run.follow(1000);
        ListView rows = list.findViewById(R.id.lv_distributors);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.front).performClick();
        Activity hub = run.follow(8000);
        run.follow(3000);
        hub.findViewById(R.id.card_view_summary).performClick();
        Activity summary = run.follow(5000);
        assertEquals(DistributorHistory.class, summary.getClass());
        View email = summary.findViewById(R.id.bt_email_smry);
        email.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        email.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        Activity mail = run.follow(5000);
        assertEquals(MailDialogActivity.class, mail.getClass());
        mail.findViewById(R.id.bt_send_email).performClick();
        String sent = "";
        for (long end = System.currentTimeMillis() + 10000; !sent.contains("mumbai") && System.currentTimeMillis() < end; AppRun.idle(500))
            sent = run.server.stored("summary_mail").toString();
        assertTrue(sent, sent.contains("\"distributor_id\":\"2\"") && sent.contains("\"date\":\"" + java.time.LocalDate.now() + "\"")
                && sent.contains("\"email\":\"mumbai.dist@demo.test\""));
    }

    private static String textOf(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) b.append(textOf(((android.view.ViewGroup) view).getChildAt(i)));
        return b.toString();
    }

    /** Clicks the drawer's child row with this title (the Team group's entries) and follows the screen it starts. */
    private static Activity childRow(AppRun run, Activity home, String title) throws Exception {
        ExpandableListView menu = home.findViewById(R.id.menuList);
        run.follow(1500);
        ExpandableListAdapter groups = menu.getExpandableListAdapter();
        for (int i = 0; i < groups.getGroupCount(); i++)
            for (int j = 0; j < groups.getChildrenCount(i); j++) {
                View row = groups.getChildView(i, j, false, null, menu);
                if (title.equalsIgnoreCase(((TextView) row.findViewById(R.id.tv_mychild)).getText().toString())) {
                    row.performClick();
                    return run.follow(10000);
                }
            }
        throw new AssertionError("no drawer entry " + title);
    }
}
