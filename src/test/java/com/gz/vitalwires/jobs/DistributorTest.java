/*
 * Robolectric tests that drive the distributor screens of the field app as sales rep sr1, and in
 * one test as manager tsm1, against the backend that AppRun talks to. Each test builds a fresh
 * AppRun and reaches a distributor's profile through openDistributor, which logs in, prepares the
 * phone, searches the drawer's list and taps the first row. The tests act on the screens, feed
 * location through gpsFix, then read what the backend holds through run.get or run.call. Tests
 * that change a seeded distributor post its earlier values back before asserting, so a failed
 * assertion still leaves the record as the other tests expect it.
 */
package com.gz.vitalwires.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.AppRun;
import com.gz.vitalwires.Distributor_Edit;
import com.gz.vitalwires.FeedbackProductList_Distributor;
import com.gz.vitalwires.PaymentDetailScreen;
import com.gz.vitalwires.ProcessPaymentActivity_Distributor;
import com.gz.vitalwires.R;
import com.gz.vitalwires.SubmitFeedbackActivity_Distributor;
import com.gz.vitalwires.TakeDistPhotoActivity;
import com.gz.vitalwires.ViewPrimaryPaymentSummaryActivity;
import com.gz.vitalwires.distributor.DistributorlistActivity;
import com.gz.vitalwires.distributor.SearchDistributor_View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Distributor jobs (N1-N3, G2, G3, K2 of the job list) as sales rep sr1 does them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DistributorTest {


    /** N1: the drawer's distributor list, a name search, and a tap that opens the distributor's profile. */
    @Test
    public void findADistributorAndOpenItsProfile() throws Exception {
        AppRun run = new AppRun(true);
        Activity hub = openDistributor(run, "mumbai");
        assertEquals("Mumbai Cables Depot", ((TextView) hub.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Lamington Road 400007", ((TextView) hub.findViewById(R.id.tvAddress)).getText().toString());
    }

    /** N1 for a manager (tsm1): the drawer's distributors within 100 km of the phone; a tap opens one,
     *  and its edit screen keeps the name and region, which a manager may not change, even when it has a picture. */
    @Test
    public void aManagerFindsTheDistributorsNearby() throws Exception {
        // This test does its own setup rather than use openDistributor, because the manager
        // reaches a different search screen with a paged list.
        AppRun run = new AppRun(true);
        Activity home = run.logIn("tsm1", "Tsm@12345");
        AppRun.phone(home);
        // Gives distributor 1 a picture before the screens load it, so the edit screen is checked
        // in the case where a picture is present.
        run.call("POST", "v1/distributor/update?id=1", token(), "{\"id\":\"1\",\"image_url\":\"depot_1.jpg\"}");
        Activity search = run.drawerRow(home, AppController.getInstance().getDistributorLabel());
        assertEquals(com.gz.vitalwires.SearchDistributorActivity.class, search.getClass());
        ((androidx.viewpager.widget.ViewPager) search.findViewById(R.id.vp_distributors)).setCurrentItem(1);   // "Within 100 km"
        // A fix in Pune; per the count below, only Pune's distributor falls within the 100 km
        // page.
        gpsFix(search, 18.5204, 73.8567);
        AppRun.idle(5000);
        ListView rows = search.findViewById(R.id.listView1);
        assertEquals(1, rows.getAdapter().getCount());                      // Pune's; Mumbai's is 120 km away, Nashik's has no location
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.front).performClick();
        // follow waits up to the given milliseconds and returns the activity that was opened; it
        // is called again after the class check to let the profile finish loading its details.
        Activity hub = run.follow(8000L);
        assertEquals(SearchDistributor_View.class, hub.getClass());
        run.follow(3000L);
        assertEquals("Pune Wires Distributors", ((TextView) hub.findViewById(R.id.tvTitle)).getText().toString());
        hub.findViewById(R.id.btnTakePhotot).performClick();
        Activity edit = run.follow(5000L);
        // The picture is cleared before the assertions run, so a failing assertion does not leave
        // distributor 1 with an image for later tests.
        run.call("POST", "v1/distributor/update?id=1", token(), "{\"id\":\"1\",\"image_url\":\"\"}");
        assertEquals(Distributor_Edit.class, edit.getClass());
        assertFalse(edit.findViewById(R.id.etName).isEnabled());
        assertFalse(edit.findViewById(R.id.etRegion).isEnabled());
    }

    /** N2: a distributor with no location yet is edited with its new street and the phone's location. */
    @Test
    public void editADistributorsDetailsAndLocation() throws Exception {
        AppRun run = new AppRun(true);
        Activity hub = openDistributor(run, "nashik");
        // On the profile, btnTakePhotot opens the edit screen, not the camera; the photo is taken
        // from ivRtBtn in takeADistributorPhoto.
        hub.findViewById(R.id.btnTakePhotot).performClick();
        Activity edit = run.follow(5000L);
        assertEquals(Distributor_Edit.class, edit.getClass());
        ((EditText) edit.findViewById(R.id.etStreet)).setText("Old Agra Road");
        ((CheckBox) edit.findViewById(R.id.cbLocation)).setChecked(true);
        // The save is clicked before the GPS fix, so the location checkbox makes the edit screen
        // wait for a fix before it sends.
        edit.findViewById(R.id.btnSave).performClick();
        gpsFix(edit, 19.9975, 73.7898);
        String held = "";
        // Polls distributor 3 every 500 ms for up to 30 seconds until the new street shows up; if
        // it never does, held keeps the last reply and the assertion below prints it.
        for (long end = System.currentTimeMillis() + 30000; !held.contains("Old Agra Road") && System.currentTimeMillis() < end; ) {
            AppRun.idle(500);
            held = run.get("v1/distributor/view?id=3");
        }
        // A final second of idle time lets the edit screen finish after the backend has answered,
        // before the record is reset and isFinishing is checked.
        AppRun.idle(1000);
        // the seed record goes back as it was for the other tests
        run.call("POST", "v1/distributor/update?id=3", token(), "{\"id\":\"3\",\"street\":\"Dwarka Circle\",\"latitude\":\"\",\"longitude\":\"\"}");
        assertTrue(held, held.contains("\"street\":\"Old Agra Road\"") && held.contains("\"latitude\":\"19.9975\""));
        assertTrue(edit.isFinishing());
    }

    /** N3: a tap on the distributor's picture takes its photo, which goes to the stand-in with the location. */
    @Test
    public void takeADistributorPhoto() throws Exception {
        AppRun run = new AppRun(true);
        Activity hub = openDistributor(run, "mumbai");
        hub.findViewById(R.id.ivRtBtn).performClick();
        Activity photo = run.follow(5000L);
        assertEquals(TakeDistPhotoActivity.class, photo.getClass());
        View button = photo.findViewById(R.id.btnCamera);
        // With a 60-by-80-style tall layout the button would fail this; a wider-than-tall button
        // is read as the label sitting beside the icon.
        assertTrue(button.getWidth() > button.getHeight());   // the camera button's word beside its picture
        // The photo screen needs external storage reported as mounted before it handles the
        // camera's result.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The camera screen answers with the picture file under "MESSAGE", as its callback does.
        Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
        File picture = new File(photo.getFilesDir(), "depot.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 60 by 80 JPEG is written, so the screen can decode the file and produce image
            // data to upload.
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("MESSAGE", picture.getPath()));
        photo.findViewById(R.id.btnSave).performClick();
        gpsFix(photo, 18.9601, 72.8201);
        String held = "";
        // Waits up to 30 seconds for the record to hold a .jpg name, polling every 500 ms.
        for (long end = System.currentTimeMillis() + 30000; !held.contains(".jpg") && System.currentTimeMillis() < end; ) {
            AppRun.idle(500);
            held = run.get("v1/distributor/view?id=2");
        }
        // Puts back the seed coordinates 18.9600, 72.8200 and an empty image, so the fix 18.9601,
        // 72.8201 sent by this test can be told apart from the seed.
        run.call("POST", "v1/distributor/update?id=2", token(), "{\"id\":\"2\",\"image_url\":\"\",\"image_binary\":\"\",\"latitude\":\"18.9600\",\"longitude\":\"72.8200\"}");
        // The image name must be word characters, an underscore, digits and .jpg, for example
        // depot_1.jpg; (?s) lets .* span the line breaks in the reply.
        assertTrue(held, held.matches("(?s).*\"image_url\":\"\\w+_\\d+\\.jpg\".*") && held.contains("\"latitude\":\"18.9601\""));
        // At least 100 characters of encoded image data show that the picture itself was sent, not
        // just its name.
        assertTrue(held, held.matches("(?s).*\"image_binary\":\"[^\"]{100,}\".*"));
    }

    /** G2: a cash payment collected at the distributor goes to the stand-in with the sync. */
    @Test
    public void collectAPaymentFromADistributor() throws Exception {
        AppRun run = new AppRun(true);
        Activity pay = collect(run, openDistributor(run, "pune"), "750");
        // The payment is only stored on the phone until run.sync sends it; the day's activity is
        // then read for today's date.
        run.sync(pay);
        String day = run.get("v1/activity/daily-activity?date=" + java.time.LocalDate.now());
        assertTrue(day, day.matches("(?s).*\"distributor_payment\":\\[\\{.*750.*"));
    }

    /** G2: an amount with cents, 16.40 in cash, reaches the stand-in as typed, not a cent less. */
    @Test
    public void aPaymentWithCentsReachesTheStandInAsTyped() throws Exception {
        AppRun run = new AppRun(true);
        Activity pay = collect(run, openDistributor(run, "pune"), "16.4");
        run.sync(pay);
        String day = run.get("v1/activity/daily-activity?date=" + java.time.LocalDate.now());
        // Passes only if 16.4 appears in the distributor payments and the text 16.39 appears
        // nowhere in the day's record.
        assertTrue(day, day.matches("(?s).*\"distributor_payment\":\\[\\{.*16\\.4.*") && !day.contains("16.39"));
    }

    /** K2: at the distributor's profile a delivery delay of a product picked from its list; the sync sends it. */
    @Test
    public void submitADistributorFeedback() throws Exception {
        AppRun run = new AppRun(true);
        Activity hub = openDistributor(run, "pune");
        hub.findViewById(R.id.llAcnBtn22).performClick();
        Activity form = run.follow(5000L);
        assertEquals(SubmitFeedbackActivity_Distributor.class, form.getClass());
        Spinner category = form.findViewById(R.id.spinner1);
        // Selects the spinner entry whose text is exactly Delivery delay; if no entry matches, the
        // selection stays as it was.
        for (int i = 0; i < category.getCount(); i++) if ("Delivery delay".equals(category.getItemAtPosition(i))) category.setSelection(i);
        AppRun.idle(500);
        // The relativeLayout5 row opens the product list, whose chosen product comes back to this
        // form as an activity result.
        form.findViewById(R.id.relativeLayout5).performClick();
        Activity products = run.follow(5000L);
        assertEquals(FeedbackProductList_Distributor.class, products.getClass());
        AppRun.idle(5000);
        androidx.recyclerview.widget.RecyclerView rows = products.findViewById(R.id.listViewProduct);
        // A RecyclerView creates its row views only during layout, so it is measured and laid out
        // at 1080 by 1920 before getChildAt(0) is read.
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        TextView product = rows.getChildAt(0).findViewById(R.id.tvProductName);
        String picked = product.getText().toString();
        product.performClick();
        // Tapping a product sets the list's result and closes it; the name read beforehand is what
        // the day's record must contain.
        assertTrue(products.isFinishing());
        // Android hands the list's result back to the form
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(products).getResultIntent());
        ((EditText) form.findViewById(R.id.editText1)).setText("Two weeks late");
        form.findViewById(R.id.btnSave).performClick();
        gpsFix(form, 18.4880, 73.8680);
        // Waits up to 20 seconds, in 500 ms steps, for the form to close after it has its location
        // and saves.
        for (long end = System.currentTimeMillis() + 20000; !form.isFinishing() && System.currentTimeMillis() < end; ) AppRun.idle(500);
        assertTrue("saved: the form closes", form.isFinishing());
        run.sync(form);
        String day = run.get("v1/activity/daily-activity?date=" + java.time.LocalDate.now());
        assertTrue(day, day.matches("(?s).*\"distributor_feedback\":\\[\\{.*Delivery delay.*") && day.contains("Two weeks late") && day.contains(picked));
    }

    /**
     * G3: a cheque collected at a customer and cash at a distributor, synced: My activities lists the customer's payment with its
     * amount and opens its receipt; the distributor's history lists its payment and opens its receipt.
     */
    @Test
    public void collectedPaymentsOpenTheirReceipts() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        AppRun.phone(home);
        // Selection 1 of the payment mode spinner is cheque, which needs a reference number as
        // well as the amount.
        Activity pay = run.hubTile(run.customerHub(home, "Kumar Hardware"), R.string.action_title_collect_payment);
        ((Spinner) pay.findViewById(R.id.spinner1)).setSelection(1);       // cheque
        ((EditText) pay.findViewById(R.id.editTextRefNum)).setText("CHQ-1250");
        ((EditText) pay.findViewById(R.id.editTextAmt)).setText("1250");
        pay.findViewById(R.id.btnSave).performClick();
        gpsFix(pay, 18.5236, 73.8478);
        // The customer payment must be saved before the drawer is used, so up to 20 seconds are
        // given for the save.
        run.follow(20000L);
        Activity list = run.drawerRow(home, AppController.getInstance().getDistributorLabel());
        run.follow(5000L);
        ((EditText) list.findViewById(R.id.et_search_distributor)).setText("mumbai");
        // The list filters as the search text is typed; a second lets the filter apply before row
        // 0 is taken.
        run.follow(1000L);
        ListView distributors = list.findViewById(R.id.lv_distributors);
        distributors.getAdapter().getView(0, null, distributors).findViewById(R.id.front).performClick();
        Activity hub = run.follow(8000L);
        run.follow(3000L);
        // The hub stays open after the payment screen closes, and is used again below to reach the
        // distributor's history.
        collect(run, hub, "980");
        // A single sync sends both the customer's cheque and the distributor's cash.
        run.sync(hub);

        Activity mine = run.drawerRow(home, home.getString(R.string.my_activities));
        run.follow(4000L);
        androidx.recyclerview.widget.RecyclerView rows = mine.findViewById(R.id.rv_my_activity);
        // Laid out 4000 pixels tall so that more rows are bound and the customer's payment is
        // among the children searched.
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        int at = 0;
        while (at < rows.getChildCount() && !(text(rows.getChildAt(at)).contains("Kumar Hardware") && text(rows.getChildAt(at)).contains("1,250.00"))) at++;
        // If no row matches, the message is the text of all rows, to show what the list held.
        assertTrue(AppRun.rowsText(rows), at < rows.getChildCount());
        rows.getChildAt(at).performClick();
        Activity shown = run.follow(5000L);
        assertEquals(PaymentDetailScreen.class, shown.getClass());
        AppRun.idle(4000);
        String amount = ((TextView) shown.findViewById(R.id.tvPaymentAmount)).getText().toString();
        assertTrue(amount, amount.contains("1,250"));
        assertEquals("cheque", ((TextView) shown.findViewById(R.id.tvPaymentMode)).getText().toString());

        // Goes back to the distributor's hub opened earlier; its history card opens the list of
        // its past entries.
        hub.findViewById(R.id.card_view_history).performClick();
        Activity history = run.follow(5000L);
        run.follow(3000L);
        ListView entries = history.findViewById(R.id.lvRetailerHistory);
        at = 0;
        while (at < entries.getCount() && !text(entries.getAdapter().getView(at, null, entries)).contains("980.00")) at++;
        assertTrue("the distributor's payment is listed", at < entries.getCount());
        // performItemClick sends the tap to the list's item-click listener with the row view,
        // position and id, as a touch on the row would.
        entries.performItemClick(entries.getAdapter().getView(at, null, entries), at, at);
        shown = run.follow(5000L);
        assertEquals(ViewPrimaryPaymentSummaryActivity.class, shown.getClass());
        AppRun.idle(4000);
        amount = ((TextView) shown.findViewById(R.id.tvPayments)).getText().toString();
        assertTrue(amount, amount.contains("980"));
        assertEquals("Cash", ((TextView) shown.findViewById(R.id.tvMode)).getText().toString());
    }

    /**
     * Collects the text of every visible TextView under a view, depth first, each followed by a
     * space; for example a row with Kumar Hardware and 1,250.00 gives "Kumar Hardware 1,250.00 ".
     * A hidden view adds nothing and hides its children, and views that are neither text nor
     * groups add nothing.
     */
    private static String text(android.view.View view) {
        if (view.getVisibility() != android.view.View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) b.append(text(((android.view.ViewGroup) view).getChildAt(i)));
        return b.toString();
    }

    // ---- helpers ----

    /** The hub's payment tile: cash, the amount, save; returns the payment screen once it has closed. */
    private static Activity collect(AppRun run, Activity hub, String amount) throws Exception {
        // llAcnBtn21 is the hub's payment tile; the same helper serves the distributor hub from
        // both openDistributor and a hub reached by hand.
        hub.findViewById(R.id.llAcnBtn21).performClick();
        Activity pay = run.follow(8000L);
        assertEquals(ProcessPaymentActivity_Distributor.class, pay.getClass());
        ((Spinner) pay.findViewById(R.id.spinner1)).setSelection(3);   // Cash: no reference number
        ((EditText) pay.findViewById(R.id.editTextAmt)).setText(amount);
        pay.findViewById(R.id.btnSave).performClick();
        // The fix is sent after save is clicked, because the screen takes its location as part of
        // saving.
        gpsFix(pay, 18.4880, 73.8680);
        // Polls every 500 ms for up to 20 seconds until the screen closes, which is how a finished
        // save shows.
        for (long end = System.currentTimeMillis() + 20000; !pay.isFinishing() && System.currentTimeMillis() < end; ) AppRun.idle(500);
        assertTrue("saved: the screen closes", pay.isFinishing());
        return pay;
    }

    /** sr1 on a phone with GPS and the app's permissions: drawer "<Distributor>", a search, the first row. */
    private static Activity openDistributor(AppRun run, String search) throws Exception {
        // Besides logging in, the helper prepares the phone: automatic time and time zone on, GPS
        // enabled, and location and camera permissions granted before any distributor screen
        // opens.
        Activity home = run.logIn("sr1", "SalesRep@1");
        android.provider.Settings.Global.putInt(home.getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 1);
        android.provider.Settings.Global.putInt(home.getContentResolver(), android.provider.Settings.Global.AUTO_TIME_ZONE, 1);
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        Activity list = run.drawerRow(home, AppController.getInstance().getDistributorLabel());
        assertEquals(DistributorlistActivity.class, list.getClass());
        run.follow(5000L);
        ListView rows = list.findViewById(R.id.lv_distributors);
        // The seed data holds three distributors, Mumbai, Pune and Nashik, and a search must leave
        // exactly one row.
        assertEquals(3, rows.getAdapter().getCount());
        ((EditText) list.findViewById(R.id.et_search_distributor)).setText(search);
        run.follow(1000L);
        assertEquals(1, rows.getAdapter().getCount());
        // Clicks the row's front view, the part that opens the profile, on a view built through
        // the adapter.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.front).performClick();
        Activity hub = run.follow(8000L);
        assertEquals(SearchDistributor_View.class, hub.getClass());
        run.follow(3000L);
        return hub;
    }

    private static String token() {
        // Reads the session token from the app's PreferencesBeatRoute store, so direct backend
        // calls act as the user logged in; it gives an empty string when none is stored.
        return com.gz.vitalwires.sqlite.DataStoreManager.Companion.getInstance(AppController.appContext, "PreferencesBeatRoute")
                .getString(unnamed.PreferenceKeys.accessTokenKey, "");
    }

    /** Two GPS fixes two seconds apart, as the app's location finder waits for. */
    private static void gpsFix(Activity screen, double lat, double lon) throws Exception {
        // The first idle lets the screen start listening before the first fix; the two-second gap
        // between fixes matches what the location finder waits for.
        AppRun.idle(1500);
        AppRun.gpsFix(screen, lat, lon);
        AppRun.idle(2000);
        AppRun.gpsFix(screen, lat, lon);
    }
}
