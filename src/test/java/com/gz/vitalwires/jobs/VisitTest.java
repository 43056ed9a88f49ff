package com.gz.vitalwires.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.gz.vitalwires.AppRun;
import com.gz.vitalwires.R;
import com.gz.vitalwires.activity.DayInOutDetailActivity;
import com.gz.vitalwires.tourvisit.TourVisitActivity_kotlin;
import com.gz.vitalwires.tourvisit.ViewIndividualTourVisit_kotlin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer check-in/out, day in/out detail and tour visit jobs (C2, C4, Q1, Q2), from log-in to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VisitTest {

    /** Q1: the drawer's "Tour visit" at the beginning of the day with its km reading, photo and remark (an empty remark is refused); the sync sends it. */
    @Test
    public void tourVisitReachesTheBackend() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        shadowOf((android.location.LocationManager) home.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);     // the phone's GPS is on
        Activity visit = run.drawerRow(home, home.getString(R.string.tour_visit));
        assertEquals(TourVisitActivity_kotlin.class, visit.getClass());
        ((Spinner) visit.findViewById(R.id.sp_purpose)).setSelection(0);   // beginning of the day
        AppRun.idle(500);
        assertEquals(android.view.View.VISIBLE, visit.findViewById(R.id.layout_km_reading).getVisibility());
        ((EditText) visit.findViewById(R.id.etkmreading)).setText("4501");
        visit.findViewById(R.id.btn_take_photo).performClick();
        takePhoto(visit);
        visit.findViewById(R.id.btn_save).performClick();
        assertEquals(visit.getString(R.string.please_enter_remarks), toast());
        ((EditText) visit.findViewById(R.id.et_remarks)).setText("Met the Pune team");
        AppRun.gpsFix(visit, 18.5204, 73.8567);
        visit.findViewById(R.id.btn_save).performClick();
        AppRun.idle(10000);
        assertTrue("saved: the screen closes; last toast: " + toast(), visit.isFinishing());
        run.sync(visit);
        String day = run.get("v1/activity/daily-activity?date=" + java.time.LocalDate.now());
        String visits = day.substring(day.indexOf("\"tourvisit\""));
        assertTrue(day, visits.contains("\"Met the Pune team\"") && visits.contains("18.5204") && visits.contains("\"starting_km_reading\":\"4501\""));
    }

    /** Q2: a tour visit made from the drawer's "Tour visit" and synced; My activities lists it, and a tap opens it as the stand-in holds it. */
    @Test
    public void aTourVisitOpensFromMyActivities() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("tsm1", "Tsm@12345");
        AppRun.phone(home);
        Activity visit = run.drawerRow(home, home.getString(R.string.tour_visit));
        ((Spinner) visit.findViewById(R.id.sp_purpose)).setSelection(1);   // team meeting
        String purpose = ((Spinner) visit.findViewById(R.id.sp_purpose)).getSelectedItem().toString();
        visit.findViewById(R.id.btn_take_photo).performClick();
        takePhoto(visit);
        ((EditText) visit.findViewById(R.id.et_remarks)).setText("Dealer meet at Baner");
        AppRun.gpsFix(visit, 18.5590, 73.7868);
        visit.findViewById(R.id.btn_save).performClick();
        AppRun.idle(10000);
        assertTrue("saved: the screen closes", visit.isFinishing());
        run.sync(visit);
        Activity mine = run.drawerRow(home, home.getString(R.string.my_activities));
        run.follow(4000);
        tapRow(mine.findViewById(R.id.rv_my_activity), purpose);
        Activity view = run.follow(5000);
        assertEquals(ViewIndividualTourVisit_kotlin.class, view.getClass());
        AppRun.idle(3000);
        assertEquals(purpose, ((TextView) view.findViewById(R.id.purposetext)).getText().toString());
        assertEquals("Dealer meet at Baner", ((TextView) view.findViewById(R.id.remarkstext)).getText().toString());
        assertTrue(((TextView) view.findViewById(R.id.dateText)).getText().toString(),
                ((TextView) view.findViewById(R.id.dateText)).getText().toString().endsWith(java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.US))));
    }

    /** C4: My activities lists today's day-out; a tap opens it with its answers and the day's activity analysis. */
    @Test
    public void aDayOutOpensWithItsAnalysis() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("tsm1", "Tsm@12345");
        post(run, "v1/schedule/create", "{\"retailer_id\":[\"1\",\"2\"],\"assign_date\":\"" + System.currentTimeMillis() / 1000 + "\",\"activities\":[]}");   // today's plan: two customers
        post(run, "v1/attendance/mark-attendance", "{\"type_name\":\"checkin\",\"retailer_id\":\"1\",\"date\":\"" + now() + "\"}");        // one of them visited
        post(run, "v1/start-end-day-activity/end-day", "{\"datetime\":\"" + now() + "\",\"latitude\":\"18.53\",\"longitude\":\"73.84\","
                + "\"custom_attributes\":[{\"field_name\":\"Market closed early\",\"field_type\":\"text\",\"value\":\"No\"}]}");
        Activity mine = run.drawerRow(home, home.getString(R.string.my_activities));
        run.follow(4000);
        tapRow(mine.findViewById(R.id.rv_my_activity), home.getString(R.string.text_activity_day_out));
        Activity detail = run.follow(5000);
        assertEquals(DayInOutDetailActivity.class, detail.getClass());
        AppRun.idle(4000);
        String shown = text(detail.findViewById(R.id.ll_custom_fields));
        assertTrue(shown, shown.contains("Market closed early") && shown.contains("No"));
        assertEquals("1/2 (50%)", ((TextView) detail.findViewById(R.id.tv_scheduled_visits)).getText().toString());
    }

    /**
     * C2: at a customer whose feedback needs a check-in there, the hub's tile asks for one; the selfie
     * checks in (MarkAttendance), and the banner of the next drawer screen, timed from the check-in, checks out.
     * The sync sends both.
     */
    @Test
    public void checkInAtACustomerAndOutFromTheBanner() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        AppRun.phone(home);
        com.gz.vitalwires.RetailersViewActivity hub = run.customerHub(home, "Mehta Electric Works");
        run.hubTile(hub, R.string.action_title_take_feedback);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        twoFixes(hub, 19.1197, 72.8468);
        Activity mark = run.follow(5000);
        assertEquals(com.gz.vitalwires.MarkAttendance.class, mark.getClass());
        mark.findViewById(R.id.button_camera).performClick();
        takePhoto(mark);
        mark.findViewById(R.id.btnSave).performClick();
        twoFixes(mark, 19.1197, 72.8468);
        AppRun.idle(3000);
        assertTrue("checked in: the screen closes", mark.isFinishing());
        Activity next = run.drawerRow(hub, home.getString(R.string.tour_visit));
        AppRun.idle(2000);
        String sinceCheckIn = ((TextView) next.findViewById(R.id.tvCheckInTimer)).getText().toString();
        assertTrue("the banner counts from the check-in: " + sinceCheckIn, sinceCheckIn.startsWith("00:00:"));
        next.findViewById(R.id.rl_counter_view).performClick();             // the banner opens the customer
        assertEquals("Mehta Electric Works", ((TextView) next.findViewById(R.id.tvName)).getText().toString());
        next.findViewById(R.id.rl_customer_view).performClick();
        twoFixes(next, 19.1198, 72.8469);
        AppRun.idle(3000);
        assertEquals(android.view.View.GONE, next.findViewById(R.id.rl_counter_view).getVisibility());
        run.sync(next);
        String day = run.get("v1/activity/daily-activity?date=" + java.time.LocalDate.now());
        String visits = day.substring(day.indexOf("\"attendance\""));
        assertTrue(day, visits.matches("(?s).*\"type_name\":\"" + home.getString(R.string.text_activity_checkin) + "\"[^}]*\"retailer_id\":\"4\".*")
                && visits.matches("(?s).*\"type_name\":\"" + home.getString(R.string.text_activity_checkout) + "\"[^}]*\"retailer_id\":\"4\".*"));
    }

    /** Two GPS fixes two seconds apart, as the app's location finder waits for. */
    static void twoFixes(Activity screen, double lat, double lng) throws Exception {
        AppRun.idle(1500);
        AppRun.gpsFix(screen, lat, lng);
        AppRun.idle(2000);
        AppRun.gpsFix(screen, lat, lng);
    }

    /** Sends a record to the stand-in with the app's session token, as its web panel would hold it. */
    private static void post(AppRun run, String path, String json) throws Exception {
        run.call("POST", path, com.gz.vitalwires.sqlite.DataStoreManager.Companion.getInstance(com.gz.vitalwires.AppController.appContext,
                "PreferencesBeatRoute").getString(unnamed.PreferenceKeys.accessTokenKey, ""), json);
    }

    private static String now() {
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Taps the list row that shows this text. */
    private static void tapRow(androidx.recyclerview.widget.RecyclerView list, String shown) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);                                           // the rows as the screen lays them out
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i)).contains(shown)) { list.getChildAt(i).performClick(); return; }
        throw new AssertionError("no row " + shown + " in " + AppRun.rowsText(list));
    }

    private static String text(android.view.View view) {
        if (view.getVisibility() != android.view.View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) b.append(text(((android.view.ViewGroup) view).getChildAt(i)));
        return b.toString();
    }

    /** The camera screen answers with the picture file under "MESSAGE", as its callback does (see AttendanceTest). */
    static void takePhoto(Activity screen) throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = new File(screen.getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the device's content resolver reads a plain file path (Robolectric's needs the stream named)
        shadowOf(screen.getContentResolver()).registerInputStream(android.net.Uri.parse(photo.getPath()), new java.io.FileInputStream(photo));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("MESSAGE", photo.getPath()));
    }

    /** The text of the app's last toast (Utils shows its own toast layout). */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }
}
