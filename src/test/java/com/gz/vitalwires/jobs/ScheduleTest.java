/*
 * Drives schedules, team screens, web dashboards, distributor summaries and My activities under
 * Robolectric. Each test logs a seeded user in through a fresh AppRun and moves through drawer
 * rows, hub tiles and follow waits. Many tests then check the server through run.get, run.call or
 * run.server. Some clean up there: scheduled visits are deleted and the new order is removed,
 * because other tests read the same seeded day, such as the team report summing sr1's orders.
 * RecyclerViews and grids are measured and laid out by hand before getChildAt, so their rows exist
 * as children. textOf flattens a row's text for matching, and tapDay and childRow find a day cell
 * or drawer entry by its text.
 */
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
        // Location permissions are granted before the day start, so the start can ask for a fix.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        home.findViewById(R.id.rl_start_day_view).performClick();
        AppRun.idle(3000);
        // The start-day dialog is found by the fragment tag CustomDialog, and its submit button
        // confirms the start.
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("CustomDialog");
        dialog.requireView().findViewById(R.id.btn_submit).performClick();
        AppRun.idle(1500);
        // The fix gets 10 m accuracy and the current time, then goes to the GPS provider of the
        // home's LocationManager. The 10-second idle lets the start save before run.sync sends it.
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.52); fix.setLongitude(73.85); fix.setAccuracy(10); fix.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) home.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
        AppRun.idle(10000);
        run.sync(home);

        // The list shows the day-in activity only after the sync, and its first laid-out row opens
        // the day's detail.
        Activity mine = run.drawerRow(home, home.getString(R.string.my_activities));
        assertEquals(MyActivity.class, mine.getClass());
        AppRun.idle(4000);
        RecyclerView list = mine.findViewById(R.id.rv_my_activity);
        assertTrue(AppRun.rowsText(list), AppRun.rowsText(list).contains(mine.getString(R.string.text_activity_day_in)));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Activity detail = run.follow(5000);
        assertEquals(DayInOutDetailActivity.class, detail.getClass());
        // Finishing the detail and following returns to My activities, where the date filter is
        // tested next.
        detail.finish();
        run.follow(1000);
        mine.findViewById(R.id.tv_activity_date_filter).performClick();      // the date filter: today picked from its grid, Select lists that day
        run.follow(1000);
        // Today is tapped by its day of month in the filter grid, and Select must list the same
        // day-in row again.
        tapDay(mine.findViewById(R.id.gv_datefilter_date), java.time.LocalDate.now().getDayOfMonth());
        mine.findViewById(R.id.tv_datefilter_select).performClick();
        AppRun.idle(4000);
        String day = AppRun.rowsText(mine.findViewById(R.id.rv_my_activity));
        assertTrue(day, day.contains(mine.getString(R.string.text_activity_day_in)));
    }

    /** M5: each of dist1's web rows (orders, returns, direct dispatch, dispatch, payments) loads its page with the token. */
    @Test
    public void distributorWebRowsLoadTheirPagesWithTheToken() throws Exception {
        AppRun run = new AppRun(true);
        Activity screen = run.logIn("dist1", "Distr@123");
        // The order and returns rows are titled with the retailer label and a space in front. Each
        // pair holds a drawer title and the base URL its page must load.
        String label = AppController.getInstance().getRetailerLabel() + " ";
        String[][] rows = {{label + screen.getString(R.string.order), DBManager.getDistributorOrderUrl()},
                {label + screen.getString(R.string.returns), DBManager.getDistributorReturnUrl()},
                {screen.getString(R.string.create_direct_dispatches), DBManager.getDistributorDirectDispatchUrl()},
                {screen.getString(R.string.create_dispatch), DBManager.getDistributorDispatchUrl()},
                {screen.getString(R.string.payments), DBManager.getDistributorPaymentUrl()}};
        for (String[] r : rows) {
            // Each drawer row is opened from the screen the previous row left on top, so the
            // drawer has to be reachable from the web screen too.
            screen = run.drawerRow(screen, r[0]);
            assertEquals(r[0], CustomWebViewActivity.class, screen.getClass());
            WebView web = screen.findViewById(R.id.scorecard_webview);
            // The loaded URL is the base URL with the session token appended directly, with no
            // separator added here.
            assertEquals(r[1] + DBManager.getSessionTocken(screen), shadowOf(web).getLastLoadedUrl());
        }
    }

    /** L4: tsm1's Team > Team users lists the users who report to tsm1; a name opens that user's profile. */
    @Test
    public void teamUsersListsTheTeam() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("tsm1", "Tsm@12345");
        // childRow searches only the drawer's child rows, such as the Team group's entries, and
        // returns the screen the click starts.
        Activity team = childRow(run, home, home.getString(R.string.team_users));
        assertEquals(MyScheduleTeamActivity.class, team.getClass());
        AppRun.idle(4000);
        String rows = AppRun.rowsText(team.findViewById(R.id.teamRecyclerView));
        assertTrue(rows, rows.contains("Sanjay Rep") && rows.contains("Deepak Distributor"));
        android.view.Menu bar = ((androidx.appcompat.widget.Toolbar) team.findViewById(R.id.toolbar)).getMenu();
        androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView) bar.findItem(R.id.search).getActionView();
        search.setIconified(false);
        // Typing only the first name must narrow the list to that user and drop the others.
        search.setQuery("Neha", false);                                          // the search finds a name typed in its own case
        AppRun.idle(1000);
        rows = AppRun.rowsText(team.findViewById(R.id.teamRecyclerView));
        assertTrue(rows, rows.contains("Neha New") && !rows.contains("Sanjay Rep"));
        // The query is cleared before filtering, so the role filter acts on the full team.
        search.setQuery("", false);
        bar.findItem(R.id.schedule_filter).getActionView().performClick();        // the filter sheet: role "Sales Rep" checked and applied
        team.findViewById(R.id.spinnerRole).performClick();
        RecyclerView roles = team.findViewById(R.id.rvSpinnerRole);
        // AT_MOST lets the role list size itself to its content, and the layout then uses that
        // measured height, so every role row exists as a child.
        roles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        roles.layout(0, 0, 1080, roles.getMeasuredHeight());
        for (int i = 0; i < roles.getChildCount(); i++)
            if (textOf(roles.getChildAt(i)).contains("Sales Rep")) roles.getChildAt(i).findViewById(R.id.checkBox).performClick();
        team.findViewById(R.id.btnTeamsApply).performClick();
        AppRun.idle(4000);
        rows = AppRun.rowsText(team.findViewById(R.id.teamRecyclerView));
        assertTrue(rows, rows.contains("Sanjay Rep") && rows.contains("Neha New") && !rows.contains("Deepak Distributor"));
        RecyclerView list = team.findViewById(R.id.teamRecyclerView);
        // The team list is laid out again, because the filtered rows replaced the earlier
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.UserTitle);
            // Every row whose title is exactly Sanjay Rep is clicked; follow then picks up the
            // profile that click starts.
            if ("Sanjay Rep".contentEquals(name.getText())) name.performClick();
        }
        Activity member = run.follow(5000);
        assertEquals(TeamUserProfileActivity.class, member.getClass());
        AppRun.idle(4000);   // the member's customers load into the profile (a later answer would reach the next test's screens)
        String customers = AppRun.rowsText(member.findViewById(R.id.rv_team_retailers));   // sr1's orders today (seeds 903, 905)
        assertTrue(customers, customers.contains("Patil Lighting") && customers.contains("Kumar Hardware"));
        TextView mapToggle = member.findViewById(R.id.map_toggle);
        assertTrue(mapToggle.isShown());
        // After the toggle, the right compound drawable, index 2, must be set.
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
        // The save is made with automatic time and time zone on and exact alarms allowed.
        Settings.Global.putInt(schedule.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(schedule.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ((EditText) schedule.findViewById(R.id.et_schedule_agenda)).setText("Show the new cable range");
        schedule.findViewById(R.id.btn_save_schedule).performClick();
        run.follow(5000);

        // The server is read directly with the form's session token, and the visit is found by its
        // agenda text. If none matches, visit stays null and the assertion fails.
        JsonNode held = run.call("GET", "v1/schedule/get-retailers", DBManager.getSessionTocken(schedule), null).path("data");
        JsonNode visit = null;
        for (JsonNode s : held) if ("Show the new cable range".equals(s.path("agenda").asText())) visit = s;
        assertTrue(held.toString(), visit != null && visit.toString().contains("\"2\"") && "visit".equals(visit.path("type").asText()));
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity mine = run.drawerRow(home, home.getString(R.string.my_schedule));
        run.follow(3000);
        String rows = AppRun.rowsText(mine.findViewById(R.id.recycler_view));
        // The visit is deleted before the list assertion, so it is gone from the server even when
        // that assertion fails.
        run.call("DELETE", "v1/schedule/delete?schedule_id=" + visit.path("schedule_id").asText(), DBManager.getSessionTocken(schedule), null);
        assertTrue(rows, rows.contains("Kumar Hardware"));
        mine.findViewById(R.id.tv_date_changer).performClick();                  // L1: the date opens the month, a week to a row
        run.follow(1000);
        GridView days = mine.findViewById(R.id.gv_datefilter_date);
        // The month grid has seven columns, one week to a row.
        assertEquals(7, days.getNumColumns());
        // The day is today plus at most three days, capped at the days left in the month so it
        // stays in the grid shown. On day 30 of a 31-day month, min(3, 1) = 1 gives day 31; on day
        // 10 it gives day 13.
        java.time.LocalDate day = java.time.LocalDate.now().plusDays(Math.min(3, java.time.LocalDate.now().lengthOfMonth() - java.time.LocalDate.now().getDayOfMonth()));
        tapDay(days, day.getDayOfMonth());                                      // a day of the coming week
        mine.findViewById(R.id.tv_datefilter_select).performClick();
        run.follow(2000);
        // After Select, the date changer must show the picked day as a two-digit day, short month
        // name and four-digit year.
        assertEquals(day.format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy")), ((TextView) mine.findViewById(R.id.tv_date_changer)).getText().toString());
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
        assertTrue(rows.toString(), rows.toString().contains("Sanjay Rep") && rows.toString().contains("4890"));   // sr1's two orders today (seeds 903, 905), their value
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
        web.finish();                                                           // tsm1 logs out from the drawer's footer; promoter1 logs in
        run.follow(1000);
        ((androidx.drawerlayout.widget.DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(androidx.core.view.GravityCompat.START, false);
        ExpandableListView drawer = home.findViewById(R.id.menuList);
        drawer.getAdapter().getView(drawer.getAdapter().getCount() - 1, null, drawer).findViewById(R.id.rel_logout).performClick();
        run.follow(1500);
        ((unnamed.LogoutConfirmDialog) ShadowDialog.getLatestDialog()).yesButton.performClick();
        Activity login = run.follow(5000);
        ((EditText) login.findViewById(R.id.et_email)).setText("promoter1");
        login.findViewById(R.id.btn_next).performClick();
        Activity password = run.follow(10000);
        ((EditText) password.findViewById(R.id.etPassword)).setText("Promo@123");
        password.findViewById(R.id.btn_login).performClick();
        Activity promoter = run.follow(15000);                                  // promoter1's Leaderboard: its first tab loads the leaderboard
        promoter.findViewById(R.id.tv_leaderboard).performClick();
        Activity board = run.follow(5000);
        androidx.viewpager.widget.ViewPager pages = board.findViewById(R.id.viewPager);
        run.follow(2000);
        View first = ((androidx.fragment.app.Fragment) pages.getAdapter().instantiateItem(pages, 0)).requireView();
        assertEquals(DBManager.getLeaderBoardUrl() + DBManager.getSessionTocken(board),
                shadowOf((WebView) first.findViewById(R.id.scorecard_webview)).getLastLoadedUrl());
    }

    /**
     * L2: sr1 schedules a visit to Patil Lighting from its profile (L3) with two activities, Feedback and Collection, and
     * an agenda; My schedule's row shows them and opens the detail with their two tiles; the Feedback tile opens the
     * feedback, the Collection tile the payment screen, each for Patil Lighting; delete drops the schedule at the stand-in.
     */
    @Test
    public void aScheduledVisitOpensItsTilesAndIsDeleted() throws Exception {
        AppRun run = new AppRun(true);
        // Robolectric's SystemClock is set to the wall clock, so screens reading it see today.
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
        // Every activity row whose text holds feedback, collection or stock as a whole word, case
        // ignored, gets ticked. That is why three tiles are expected in the detail below.
        for (int i = 0; i < kinds.getChildCount(); i++)
            if (textOf(kinds.getChildAt(i)).matches("(?i).*\\b(feedback|collection|stock)\\b.*")) kinds.getChildAt(i).findViewById(R.id.cb_activity).performClick();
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
        // The last laid-out row holding the customer's name is kept. It must show an activity name
        // and the text +2.
        for (int i = 0; i < rows.getChildCount(); i++) if (textOf(rows.getChildAt(i)).contains("Patil Lighting")) row = rows.getChildAt(i);
        assertTrue(AppRun.rowsText(rows), row != null && textOf(row).matches(".*(Feedback|Collection|Take stock).*") && textOf(row).contains("+2"));
        row.findViewById(R.id.cvFront).performClick();
        Activity detail = run.follow(5000);
        assertEquals(MyScheduleDetailActivity.class, detail.getClass());
        // The agenda is checked both on the activity's scheduleData and on its label, so the data
        // and the view must agree.
        assertEquals("Plan the festive stock", ((MyScheduleDetailActivity) detail).scheduleData.getRemarks());
        assertEquals("Plan the festive stock", ((TextView) detail.findViewById(R.id.tv_schedule_agenda)).getText().toString());   // its agenda shows
        assertTrue(((TextView) detail.findViewById(R.id.tv_schedule_address)).getText().length() > 0);                        // the customer's address
        AppRun.idle(2000);
        RecyclerView tiles = detail.findViewById(R.id.rv_schedule_activities);
        // The item count comes from the adapter, not the laid-out children, so it counts all tiles
        // whether shown or not.
        assertEquals(AppRun.rowsText(tiles), 3, tiles.getAdapter().getItemCount());
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1080, 1920);
        for (int i = 0; i < tiles.getChildCount(); i++)
            if (textOf(tiles.getChildAt(i)).contains("Feedback")) tiles.getChildAt(i).findViewById(R.id.item_layout).performClick();
        Activity feedback = run.follow(5000);
        assertEquals(SubmitFeedbackActivity.class, feedback.getClass());
        // Each tile must pass the same customer to its screen, read back as the serializable
        // customer extra with id 3.
        assertEquals("Patil Lighting's id", "3", ((com.gz.vitalwires.dao.Retailer) feedback.getIntent().getSerializableExtra("customer")).getId());
        feedback.finish();
        run.follow(3000);
        // The tile list is looked up and laid out again after each return, before its children are
        // searched.
        tiles = detail.findViewById(R.id.rv_schedule_activities);
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1080, 1920);
        for (int i = 0; i < tiles.getChildCount(); i++)
            if (textOf(tiles.getChildAt(i)).contains("Collection")) tiles.getChildAt(i).findViewById(R.id.item_layout).performClick();
        Activity payment = run.follow(5000);
        assertEquals(com.gz.vitalwires.ProcessPaymentActivity.class, payment.getClass());
        assertEquals("Patil Lighting's id", "3", ((com.gz.vitalwires.dao.Retailer) payment.getIntent().getSerializableExtra("customer")).getId());
        payment.finish();
        run.follow(3000);
        tiles = detail.findViewById(R.id.rv_schedule_activities);
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1080, 1920);
        for (int i = 0; i < tiles.getChildCount(); i++)
            if (textOf(tiles.getChildAt(i)).toLowerCase().contains("stock")) tiles.getChildAt(i).findViewById(R.id.item_layout).performClick();
        AppRun.idle(1000);
        // The stock tile opens an in-screen choice list instead of a new screen; its first option
        // leads to the take-stock product list.
        RecyclerView stockKinds = detail.findViewById(R.id.rv_dialog_items);                 // add stock or update it
        stockKinds.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        stockKinds.layout(0, 0, 1080, stockKinds.getMeasuredHeight());
        stockKinds.getChildAt(0).performClick();
        Activity stock = run.follow(5000);
        assertEquals(com.gz.vitalwires.TakeStock_ProductListActivity.class, stock.getClass());
        assertEquals("Patil Lighting's id", "3", ((com.gz.vitalwires.dao.Retailer) stock.getIntent().getSerializableExtra("customer")).getId());
        stock.finish();
        run.follow(3000);

        // Delete must finish the detail and leave no schedule with this agenda on the server.
        detail.findViewById(R.id.tv_delete_schedule).performClick();
        AppRun.idle(3000);
        assertTrue(detail.isFinishing());
        assertTrue(run.get("v1/schedule/get-retailers"), !run.get("v1/schedule/get-retailers").contains("Plan the festive stock"));
    }

    /** M4: the distributor profile's summary card lists the day's orders at its customer, a line taken here at its price with tax, its "Email summary" button and Send: the stand-in gets the day's summary mail. */
    @Test
    public void aDistributorsDaySummaryIsMailedFromItsProfile() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        AppRun.phone(home);
        // The take-order tile opens the cart for this customer.
        Activity cart = run.hubTile(run.customerHub(home, "Mehta Electric Works"), R.string.action_title_take_order);   // an order of 2 coils at the customer
        run.follow(8000);
        ExpandableListView products = cart.findViewById(R.id.elvProductList);
        for (int i = 0; i < products.getExpandableListAdapter().getGroupCount(); i++) {
            // Group views are inflated fresh with a null convert view. Only the row whose product
            // name matches exactly gets quantity 2.
            View row = products.getExpandableListAdapter().getGroupView(i, false, null, products);
            if ("FR house wire 4.0 sqmm 90m".equals(((TextView) row.findViewById(R.id.tvProductName)).getText().toString())) ((EditText) row.findViewById(R.id.etQuantity)).setText("2");
        }
        run.follow(2000);
        cart.findViewById(R.id.relBottom).performClick();
        Activity order = run.follow(5000);
        AppRun.idle(3000);
        EditText question = order.findViewById(R.id.et_ques);             // the stand-in's order question
        // The order question is answered only when the screen has one, since a null result means
        // no question field was inflated.
        if (question != null) question.setText("Deliver before noon");
        order.findViewById(R.id.tv_confirm_order).performClick();
        run.follow(1000);
        // Confirming the order waits for a location; the fix is given at new coordinates, then the
        // screen reached within 30 seconds is synced.
        AppRun.gpsFix(order, 19.1197, 72.8468);
        run.sync(run.follow(30000));
        // The customer's order is read back by retailer id, and its data is used below for the id
        // and the first line's price.
        JsonNode placed = new com.fasterxml.jackson.databind.ObjectMapper().readTree(run.get("v1/order/view?retailer_id=4")).get("data");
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
        AppRun.idle(3000);
        ExpandableListView orders = summary.findViewById(R.id.listViewForRetailStore);   // today's order at its customer (the stand-in's 904 at Mehta)
        // The first group's text, or empty text when there are no groups, must name the customer.
        String listed = orders.getExpandableListAdapter().getGroupCount() > 0 ? textOf(orders.getExpandableListAdapter().getGroupView(0, false, null, orders)) : "";
        assertTrue(listed, listed.contains("Mehta Electric Works"));
        String lines = "";
        for (int i = 0; i < orders.getExpandableListAdapter().getGroupCount(); i++)
            for (int j = 0; j < orders.getExpandableListAdapter().getChildrenCount(i); j++) lines += textOf(orders.getExpandableListAdapter().getChildView(i, j, false, null, orders));
        // The order read back must not have id 904, so it is the one placed here. Its first line's
        // price, printed with two decimals in the US locale, must appear in the summary lines.
        assertTrue(placed + " " + lines, !"904".equals(placed.get("id").asText()) && lines.contains("FR house wire 4.0 sqmm 90m")
                && lines.contains(String.format(java.util.Locale.US, "%.2f", placed.get("order_details").get(0).get("skuprice").asDouble())));   // its line at the order's price with tax
        // The new order is removed from the server store, so sr1's day again holds only the seeded
        // orders that the team report sums.
        run.server.remove("order", "id", placed.get("id").asText());        // sr1's day as the seed has it (M1 reads its orders' value)
        View email = summary.findViewById(R.id.bt_email_smry);
        assertTrue(email.isShown());
        // The email button gets a down at time 0 and an up 10 ms later, both at point (1, 1), as a
        // raw touch sequence.
        email.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        email.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        Activity mail = run.follow(5000);
        assertEquals(MailDialogActivity.class, mail.getClass());
        mail.findViewById(R.id.bt_send_email).performClick();
        String sent = "";
        // The stored summary mail is polled every 500 ms, for up to 10 seconds, until its text
        // holds the distributor's search word.
        for (long end = System.currentTimeMillis() + 10000; !sent.contains("mumbai") && System.currentTimeMillis() < end; AppRun.idle(500))
            sent = run.server.stored("summary_mail").toString();
        // The mail must carry distributor id 2, today's ISO date and the distributor's address.
        assertTrue(sent, sent.contains("\"distributor_id\":\"2\"") && sent.contains("\"date\":\"" + java.time.LocalDate.now() + "\"")
                && sent.contains("\"email\":\"mumbai.dist@demo.test\""));
    }

    /** Taps a day's cell in the date filter's day grid (DayAdapter's tv_datefilter_name), laid out at the height the filter gives it. */
    private static void tapDay(GridView days, int day) {
        // The grid is measured at the height its layout params fix, as the filter sets it, so its
        // day cells exist as children.
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(days.getLayoutParams().height, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, days.getMeasuredHeight());
        for (int i = 0; i < days.getChildCount(); i++) {
            TextView cell = days.getChildAt(i).findViewById(R.id.tv_datefilter_name);
            // The first cell whose text equals the day number is clicked: day 7 matches the text 7
            // and not 17.
            if (String.valueOf(day).contentEquals(cell.getText())) { cell.performClick(); return; }
        }
        throw new AssertionError("no day " + day + " in the grid");
    }

    private static String textOf(View view) {
        // Unlike text() in the sales tests, no visibility check is made; every TextView's text is
        // added with a trailing space, depth-first.
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) b.append(textOf(((android.view.ViewGroup) view).getChildAt(i)));
        return b.toString();
    }

    /** Clicks the drawer's child row with this title (the Team group's entries) and follows the screen it starts. */
    private static Activity childRow(AppRun run, Activity home, String title) throws Exception {
        ExpandableListView menu = home.findViewById(R.id.menuList);
        // The follow gives the drawer time to fill before its adapter is read.
        run.follow(1500);
        ExpandableListAdapter groups = menu.getExpandableListAdapter();
        for (int i = 0; i < groups.getGroupCount(); i++)
            for (int j = 0; j < groups.getChildrenCount(i); j++) {
                View row = groups.getChildView(i, j, false, null, menu);
                // Titles are compared ignoring case, and only child rows are searched, never group
                // headers.
                if (title.equalsIgnoreCase(((TextView) row.findViewById(R.id.tv_mychild)).getText().toString())) {
                    row.performClick();
                    return run.follow(10000);
                }
            }
        throw new AssertionError("no drawer entry " + title);
    }
}
