/*
 * Six Robolectric tests of attendance, day start and end, and leave. Each starts a fresh AppRun,
 * logs in a user, drives the screens with clicks, granted permissions, a faked camera result and
 * simulated GPS fixes, and lets the app work with AppRun.idle. Records reach BackendServer through
 * run.sync, which calls the sync service by hand, and are then read back as JSON with run.get.
 * Screens are checked through the text of their visible views, gathered by the text helper at the
 * end.
 */
package com.gz.vitalwires.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Details_LeaveActivity;
import com.gz.vitalwires.LeaveHistoryActivity;
import com.gz.vitalwires.model.Response.Request.SelfLeaveRecord;
import com.gz.vitalwires.ApplyLeaveActivity;
import com.gz.vitalwires.AttendanceReport;
import com.gz.vitalwires.CheckInActivity_Promotor;
import com.gz.vitalwires.PromoterMarkAttendance;
import com.gz.vitalwires.AppRun;
import com.gz.vitalwires.R;
import com.gz.vitalwires.service.ActivitySyncService;
import com.gz.vitalwires.sqlite.DataStoreManager;
import unnamed.PreferenceKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Attendance, day in/out and leave jobs, run from log-in through the app's own screens to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    /** C1: the promoter checks in at the store with a selfie; the sync sends the attendance to the stand-in. */
    @Test
    public void promoterCheckInReachesTheBackend() throws Exception {
        // true writes this run's backend port into local_url before launch, so the app's requests
        // reach this JVM's BackendServer.
        AppRun run = new AppRun(true);
        Activity home = run.logIn("promoter1", "Promo@123");
        // Granted on the application before any screen asks, so the app's permission checks pass
        // without a request dialog.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        home.findViewById(R.id.btnCheckIn).performClick();
        AppRun.idle(1000);                                                  // the panel slides up
        home.findViewById(R.id.btnCheckInCheckOut).performClick();
        // follow returns the activity the click started, or the home itself if none started within
        // 5 s; the class check tells which.
        Activity checkIn = run.follow(5000);
        assertEquals(CheckInActivity_Promotor.class, checkIn.getClass());
        AppRun.idle(6000);                                                  // no location fix: in range after 5 s
        checkIn.findViewById(R.id.btnChekIn).performClick();
        Activity mark = run.follow(5000);
        assertEquals(PromoterMarkAttendance.class, mark.getClass());
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);  // the device's storage
        // The camera screen answers with the picture file under "MESSAGE", as its callback does.
        Intent camera = shadowOf(mark).getNextStartedActivityForResult().intent;
        File photo = new File(mark.getFilesDir(), "selfie.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A small blank bitmap written as JPEG gives the screen a real image file at the path
            // it is handed.
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(mark).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("MESSAGE", photo.getPath()));
        // Order matters: Save first, then the fix, then 12 s of idling for the screen to take the
        // fix, save and finish, which isFinishing confirms.
        mark.findViewById(R.id.btnSave).performClick();
        AppRun.gpsFix(mark, 18.5167, 73.8785);                              // at the store
        AppRun.idle(12000);
        assertTrue(mark.isFinishing());
        // Activities built by separate controllers are not resumed when another finishes, so the
        // home's onResume runs here explicitly; the check-out button's visibility then shows the
        // home read the new check-in.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);   // back on the home
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.btnCheckOut).getVisibility());
        home.findViewById(R.id.btnCheckOut).performClick();                  // its panel counts the visit from the check-in
        AppRun.idle(1000);
        // totalSeconds is read straight from the BaseActivity field. Some 13 s of idling pass
        // after the check-in, so the 0 to 59 range leaves room for that and for follow.
        long sinceCheckIn = ((com.gz.vitalwires.activity.BaseActivity) home).totalSeconds;
        assertTrue("seconds since the check-in: " + sinceCheckIn, sinceCheckIn >= 0 && sinceCheckIn < 60);
        // Checked before the hand-run sync, so that the app's own enqueue to JobScheduler is
        // proved and not hidden by run.sync.
        assertTrue("the app queues its sync", mark.getSystemService(android.app.job.JobScheduler.class).getAllPendingJobs()
                .stream().anyMatch(j -> j.getService().getClassName().equals(ActivitySyncService.class.getName())));
        // run.sync calls onHandleWork directly with the all-unsynced intent and then idles 5 s for
        // the uploads.
        run.sync(mark);
        // LocalDate.now() prints as yyyy-MM-dd, the date form this query is sent with.
        String day = run.get("v1/activity/daily-activity?date=" + java.time.LocalDate.now());
        // JsonNode.toString gives compact JSON without spaces, which this literal relies on; id
        // and name must be adjacent and in this order.
        assertTrue(day, day.contains("\"retailer_id\":\"1\",\"retailer_name\":\"Sharma Electricals\""));
    }

    /** C1: a promoter whose company does not ask for activities at the customer's location reaches the home, and no check-in screen opens by itself. */
    @Test
    public void promoterWithoutTheCustomerLocationFeatureReachesTheHome() throws Exception {
        AppRun run = new AppRun(true);
        // BackendServer's private features array is edited in place by reflection, so the app gets
        // the list without this entry at log-in.
        java.lang.reflect.Field field = BackendServer.class.getDeclaredField("features");
        field.setAccessible(true);
        com.fasterxml.jackson.databind.node.ArrayNode features = (com.fasterxml.jackson.databind.node.ArrayNode) field.get(run.server);
        // The deep copy keeps the original entries; the backend is static and shared by every
        // AppRun in the JVM, so the finally block must put them back.
        com.fasterxml.jackson.databind.node.ArrayNode seed = features.deepCopy();
        // Walks down from the end so a removal does not shift entries still to be checked: with
        // matches at 2 and 3, going up would remove 2, move 3 to 2 and skip it.
        for (int i = features.size() - 1; i >= 0; i--)
            if (features.get(i).path("app_feature_id").asText().equals("allow_activities_at_customer_location")) features.remove(i);
        try {
            Activity home = run.logIn("promoter1", "Promo@123");
            // The extra idle lets any screen the home starts on its own be recorded before the
            // check below.
            AppRun.idle(3000);
            assertEquals(com.gz.vitalwires.MenuActivityPromoter.class, home.getClass());
            // Drains every intent the home started; one with no component passes, only one naming
            // CheckInActivity_Promotor fails.
            for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; )
                assertTrue(next.toString(), next.getComponent() == null || !next.getComponent().getClassName().equals(CheckInActivity_Promotor.class.getName()));
        } finally {
            // removeAll then addAll restores the saved copy even when an assertion above failed.
            features.removeAll();
            features.addAll(seed);
        }
    }

    /**
     * C3: the sales rep starts the day from the home screen's start-day bar, then ends it from the day's bar: the
     * end-day questions (required, a text and a number), drawn one under the other, left empty are refused with the
     * message, answered they are saved with the day's most accurate GPS fix; the sync sends both to the stand-in.
     */
    @Test
    public void startDayReachesTheBackend() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        // Only the two location permissions are granted for this flow; the camera is not.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        home.findViewById(R.id.rl_start_day_view).performClick();
        AppRun.idle(3000);                                                  // the dialog loads the start-day questions
        // findFragmentByTag gives null if the dialog was not shown within the 3 s idle, and the
        // next line then fails.
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("CustomDialog");
        // Submitted with no answers; only the end-day questions are checked for a refusal.
        dialog.requireView().findViewById(R.id.btn_submit).performClick();
        AppRun.idle(1500);                                                  // location updates start off the main thread
        // Simulated after submit, once location updates can be listened for; latitude 18.52 is
        // what the start_day record is checked for at the end.
        AppRun.gpsFix(home, 18.52, 73.85);
        AppRun.idle(10000);
        assertTrue("saved: the dialog closes", !dialog.isAdded());
        home.findViewById(R.id.rl_day_counter_view).performClick();
        AppRun.idle(3000);                                                  // the end-day questions
        dialog = (androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("CustomDialog");
        dialog.requireView().findViewById(R.id.btn_submit).performClick();   // "Market closed early" left empty
        AppRun.idle(1000);
        // The questions are child fragments of the dialog found by their tags "3" and "4"; tag 3
        // is the question left empty, whose answer the end_day check looks for under "Market
        // closed early".
        android.view.View question = dialog.getChildFragmentManager().findFragmentByTag("3").requireView();
        android.view.View km = dialog.getChildFragmentManager().findFragmentByTag("4").requireView();   // "Kilometres driven today"
        // The refusal shows as tv_error turning visible with a text while the dialog stays added.
        assertEquals(android.view.View.VISIBLE, question.findViewById(R.id.tv_error).getVisibility());
        assertTrue("the refusal says why", ((android.widget.TextView) question.findViewById(R.id.tv_error)).getText().length() > 0);
        assertTrue("refused: the dialog stays", dialog.isAdded());
        ((android.widget.EditText) question.findViewById(R.id.et_ques)).setText("No");
        ((android.widget.EditText) km.findViewById(R.id.et_ques)).setText("42");
        // The dialog window is measured and laid out at 1080 by 1920 here, so positions and
        // heights are set before they are compared.
        android.view.View window = dialog.requireDialog().getWindow().getDecorView();
        window.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        int[] at = new int[2], below = new int[2];
        question.getLocationInWindow(at);
        km.getLocationInWindow(below);
        // The km question must start at or below the bottom of the first and end inside 1920: the
        // first at y 400 with height 200 needs the second at y 600 or lower.
        assertTrue("drawn apart: " + at[1] + "+" + question.getHeight() + " / " + below[1], question.getHeight() > 0 && below[1] >= at[1] + question.getHeight() && below[1] + km.getHeight() <= 1920);
        dialog.requireView().findViewById(R.id.btn_submit).performClick();
        AppRun.idle(1500);
        // Built by hand instead of with gpsFix to give accuracy 5 rather than 10, and latitude
        // 18.53 rather than the start's 18.52, so the end_day check can tell the fixes apart.
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.53); fix.setLongitude(73.84); fix.setAccuracy(5); fix.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) home.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
        AppRun.idle(10000);                                                 // the day ends at this fix, more accurate than the day-in's
        assertTrue("saved: the dialog closes", !dialog.isAdded());
        run.sync(home);
        String day = run.get("v1/activity/daily-activity?date=" + java.time.LocalDate.now());
        // (?s) lets .* cross line breaks; the pattern needs a start_day array whose text later
        // holds latitude "18.52".
        assertTrue(day, day.matches("(?s).*\"start_day\":\\[\\{.*\"latitude\":\"18.52\".*"));
        // The slice from "end_day" up to "attendance" keeps the next matches to the end-day
        // record; end_day must come first in the answer or substring throws.
        String end = day.substring(day.indexOf("\"end_day\""), day.indexOf("\"attendance\""));
        // [^}]* keeps field_name and value inside one JSON object, so the answer of another
        // question cannot satisfy the pair.
        assertTrue(end, end.matches("(?s).*\"field_name\":\"Market closed early\",[^}]*\"value\":\"No\".*\"latitude\":\"18.53\".*")
                && end.matches("(?s).*\"field_name\":\"Kilometres driven today\",[^}]*\"value\":\"42\".*"));
    }

    /**
     * C5: the promoter's check-in at the store (a selfie) synced: My activities lists it under the store and opens it in the
     * attendance summary; the drawer's "Attendance" opens the report, which lists the stand-in's attendance records.
     */
    @Test
    public void attendanceReportShowsTheBackendsRecords() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("promoter1", "Promo@123");
        // phone turns on automatic time and time zone, both location providers and the location
        // and camera permissions in one call.
        AppRun.phone(home);
        // The same check-in path as the first test, without its checks, to leave a synced check-in
        // for the screens read below.
        home.findViewById(R.id.btnCheckIn).performClick();
        AppRun.idle(1000);
        home.findViewById(R.id.btnCheckInCheckOut).performClick();
        Activity checkIn = run.follow(5000);
        AppRun.idle(6000);
        checkIn.findViewById(R.id.btnChekIn).performClick();
        Activity mark = run.follow(5000);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Intent camera = shadowOf(mark).getNextStartedActivityForResult().intent;
        File photo = new File(mark.getFilesDir(), "selfie.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(mark).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("MESSAGE", photo.getPath()));
        mark.findViewById(R.id.btnSave).performClick();
        AppRun.gpsFix(mark, 18.5167, 73.8785);
        AppRun.idle(12000);
        // Synced before the home is resumed, so the screens below read the check-in back from the
        // backend.
        run.sync(mark);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        home.findViewById(R.id.btnCheckOut).performClick();                  // the home's panel lists the day's check-in time from the stand-in
        AppRun.idle(2000);
        String times = AppRun.rowsText(home.findViewById(R.id.recyclerTime));
        // Only a 12-hour time shape is checked, such as 09:05 AM, not a particular time.
        assertTrue(times, times.matches("(?s).*\\d\\d:\\d\\d [AP]M.*"));
        // Closes the panel before the drawer is used.
        home.findViewById(R.id.ivCrossbtn).performClick();
        AppRun.idle(1000);
        Activity mine = run.drawerRow(home, home.getString(R.string.my_activities));
        run.follow(4000);
        androidx.recyclerview.widget.RecyclerView mineRows = mine.findViewById(R.id.rv_my_activity);
        // Laid out 4000 px tall so many rows become children; getChildAt sees only rows that are
        // laid out.
        mineRows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        mineRows.layout(0, 0, 1080, 4000);
        int at = 0;
        while (at < mineRows.getChildCount() && !(text(mineRows.getChildAt(at)).contains("Sharma Electricals") && text(mineRows.getChildAt(at)).contains(home.getString(R.string.check_in_text2)))) at++;
        assertTrue(AppRun.rowsText(mineRows), at < mineRows.getChildCount());
        mineRows.getChildAt(at).performClick();
        Activity summary = run.follow(5000);
        assertEquals(com.gz.vitalwires.ViewAttendanceSummary.class, summary.getClass());
        AppRun.idle(3000);
        assertTrue(text(summary.getWindow().getDecorView()), text(summary.getWindow().getDecorView()).contains("Sharma Electricals"));
        // The drawer is opened on the home again; drawerRow follows the screen the row starts.
        Activity report = run.drawerRow(home, home.getString(R.string.attendance));
        assertEquals(AttendanceReport.class, report.getClass());
        AppRun.idle(3000);
        android.widget.ListView list = report.findViewById(R.id.listViewAttendance);
        android.widget.ListAdapter rows = list.getAdapter();
        StringBuilder shown = new StringBuilder();
        // Each row view is made by the ListView's adapter directly, so rows off the screen are
        // included.
        for (int i = 0; i < rows.getCount(); i++) shown.append(text(rows.getView(i, null, list))).append('|');
        // Three fixed texts must appear from the backend's attendance records, plus today's date
        // as dd MMM in US form for the check-in just synced.
        assertTrue(shown.toString(), shown.toString().contains("01 Dec") && shown.toString().contains("09:30 AM")
                && shown.toString().contains("Sick Leave")
                && shown.toString().contains(java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd MMM", java.util.Locale.US))));   // today's check-in
    }

    /** D1: from the attendance report the sales rep applies for a casual leave; it reaches the stand-in. */
    @Test
    public void applyLeaveReachesTheBackend() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        Activity report = run.drawerRow(home, home.getString(R.string.attendance));
        AppRun.idle(2000);
        // clickMenuItem fires the options-menu item by id as if chosen from the action bar.
        shadowOf(report).clickMenuItem(R.id.txtview_informAboutLeave);      // "Apply leave" opens the leave types
        report.findViewById(R.id.rel_casualLeave).performClick();
        Activity apply = run.follow(5000);
        assertEquals(ApplyLeaveActivity.class, apply.getClass());
        ((android.widget.EditText) apply.findViewById(R.id.et_remarks)).setText("Family function");
        // Only the remarks are filled in; the dates stay as the screen sets them.
        apply.findViewById(R.id.btnApply_leave).performClick();
        AppRun.idle(3000);
        // get sends the app's stored access token, so the history read is the logged-in user's.
        String leaves = run.get("v1/user-leave/get-history");
        assertTrue(leaves, leaves.contains("\"leave_type\":\"Casual Leave\"") && leaves.contains("Family function"));
    }

    /** D2: a leave applied for from the attendance report; the leave history lists it, opened it shows its dates and is removed; the stand-in holds it cancelled. */
    @Test
    public void cancelLeaveReachesTheBackend() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        Activity report = run.drawerRow(home, home.getString(R.string.attendance));
        AppRun.idle(2000);
        // Unlike the previous test, the casual-leave row is clicked on the report with no menu
        // click first.
        report.findViewById(R.id.rel_casualLeave).performClick();
        Activity apply = run.follow(5000);
        ((android.widget.EditText) apply.findViewById(R.id.et_remarks)).setText("Tooth extraction");
        apply.findViewById(R.id.btnApply_leave).performClick();
        AppRun.idle(3000);
        // leave stays empty if no record has these remarks; the search below then finds no row and
        // the assert fails.
        String leave = "";
        // path("data") gives a missing node when absent, and iterating it yields nothing.
        for (com.fasterxml.jackson.databind.JsonNode l : new com.fasterxml.jackson.databind.ObjectMapper().readTree(run.get("v1/user-leave/get-history")).path("data"))
            if ("Tooth extraction".equals(l.path("user_remarks").asText())) leave = l.path("id").asText();
        report.findViewById(R.id.iv_leaveHistory).performClick();
        Activity history = run.follow(5000);
        assertEquals(LeaveHistoryActivity.class, history.getClass());
        AppRun.idle(3000);
        android.widget.ListView list = history.findViewById(R.id.listViewLeaveHistory);
        int row = -1;
        for (int i = 0; i < list.getCount(); i++)
            if (list.getItemAtPosition(i) instanceof SelfLeaveRecord && leave.equals(((SelfLeaveRecord) list.getItemAtPosition(i)).getId())) row = i;
        assertTrue("the leave is listed", row >= 0);
        // performItemClick takes a view, a position and an id; a freshly made row view is passed,
        // with the position used as the id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Activity details = run.follow(5000);
        assertEquals(Details_LeaveActivity.class, details.getClass());
        AppRun.idle(1000);
        String shown = text(details.getWindow().getDecorView());
        // Today's date is expected because the leave was applied without changing its dates; the
        // details screen shows dates as dd MMM yyyy.
        String today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.US));
        assertTrue(shown, shown.contains("Tooth extraction") && shown.contains(today));
        assertEquals(android.view.View.VISIBLE, details.findViewById(R.id.textview_Remove).getVisibility());
        details.findViewById(R.id.textview_Remove).performClick();
        // getLatestAlertDialog returns the dialog the Remove click built; the reason field and
        // confirm button are found in its own views.
        android.app.AlertDialog confirm = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) confirm.findViewById(R.id.editTextReason)).setText("Plans changed");
        confirm.findViewById(R.id.btnConfirm).performClick();
        AppRun.idle(3000);
        com.fasterxml.jackson.databind.JsonNode removed = null;
        for (com.fasterxml.jackson.databind.JsonNode l : new com.fasterxml.jackson.databind.ObjectMapper().readTree(run.get("v1/user-leave/get-history")).path("data"))
            if (leave.equals(l.path("id").asText())) removed = l;
        // Status, remarks and cancel remarks joined by spaces are compared as one string, so a
        // mismatch shows all three.
        assertEquals("Cancelled Tooth extraction Plans changed", removed.path("status").asText() + " " + removed.path("user_remarks").asText() + " " + removed.path("cancel_remarks").asText());
    }

    /**
     * Joins the text of the visible TextViews under a view, each followed by a space; a hidden
     * view drops its whole subtree, and a TextView's text is taken without looking into it
     * further.
     */
    private static String text(android.view.View view) {
        if (view.getVisibility() != android.view.View.VISIBLE) return "";
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) b.append(text(((android.view.ViewGroup) view).getChildAt(i)));
        return b.toString();
    }


}
