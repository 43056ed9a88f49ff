/*
 * Drives the app under Robolectric through sales-log and feedback flows, from log-in to a check of
 * what the server received. Each test builds its own AppRun(true), logs in, and steps through the
 * screens with drawer rows, hub tiles, follow and idle waits. A save that needs a location goes in
 * a fixed order: click save, idle briefly, supply a GPS fix, then wait again. Afterwards run.sync
 * pushes the stored records, and the test either matches the day's activity JSON with regular
 * expressions or opens the record through a deep link and reads the visible text. The helpers fill
 * inputs the way the screens read them: product rows by their Integer quantity tag, spinners by
 * entry text, and the camera by a written JPEG.
 */
package com.gz.vitalwires.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.gz.vitalwires.AppRun;
import com.gz.vitalwires.FeedbackProductList;
import com.gz.vitalwires.LogSales_CommentActivity;
import com.gz.vitalwires.LogSales_ConfirmActivity;
import com.gz.vitalwires.LogSales_CustomerActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersViewActivity;
import com.gz.vitalwires.SplashScreen;
import com.gz.vitalwires.SubmitFeedbackActivity;
import com.gz.vitalwires.SubmitFeedback_Promoter;
import com.gz.vitalwires.ViewFeedbackSummaryActivity;
import com.gz.vitalwires.ViewSalesLogsSummaryActivity;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.logsales_Promoter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sales logs (J1, J2) and feedback (K1, K3), run from log-in through the app's screens to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SalesLogFeedbackTest {

    /** J1: the promoter logs two products sold to a consumer from the drawer; a missing name or quantity is refused. */
    @Test
    public void promoterLogsSalesToAConsumer() throws Exception {
        // Each test starts a fresh AppRun and log-in, so one test's screens do not carry into the
        // next; only the server data they sync is shared.
        AppRun run = new AppRun(true);
        Activity home = run.logIn("promoter1", "Promo@123");
        // Sets up automatic time, GPS, permissions and mounted external storage on the home before
        // any form opens, so the later saves and the camera footer find them in place.
        phone(home);
        Activity buyer = run.drawerRow(home, home.getString(R.string.log_sales));
        assertEquals(LogSales_CustomerActivity.class, buyer.getClass());
        AppRun.idle(2000);                                                  // the sales questions load
        // Pressing next with the name field still empty must show the name error and start
        // nothing: follow returns the same buyer activity because no new screen was opened.
        buyer.findViewById(R.id.relBottom).performClick();                  // no buyer name
        assertEquals(View.VISIBLE, buyer.findViewById(R.id.tv_error_name).getVisibility());
        assertSame(buyer, run.follow(1000));
        ((EditText) buyer.findViewById(R.id.etCustomerName)).setText("Anil Kumar");
        ((EditText) buyer.findViewById(R.id.etCustomerNumber)).setText("9822001122");
        buyer.findViewById(R.id.relBottom).performClick();
        // The name and number are filled, so this press moves on to the product list; the later
        // idle gives that list time to fill before rows are looked up.
        Activity products = run.follow(10000);
        assertEquals(logsales_Promoter.class, products.getClass());
        AppRun.idle(6000);                                                  // the product list loads
        products.findViewById(R.id.relBottom).performClick();               // no quantity
        // Next with every quantity empty is refused with a toast; toast() reads the text of the
        // latest one.
        assertEquals(products.getString(R.string.select_product_log_sales), toast());
        // Products are picked by id, matched against the Integer tag on each quantity field. Ids 1
        // and 4 get 2 and 15, and the detail screen below replaces 15 with 30.
        quantity(products, 1, "2");
        quantity(products, 4, "15");
        // This uses the laid-out list rather than a freshly inflated row, so the picture is a real
        // child whose isShown and click behave as on screen. It also gives the quantity field that
        // later receives the result.
        View shown = shownRow(products, 4);                                 // the row's picture opens the detail
        EditText row = shown.findViewById(R.id.etQuantity);
        View picture = shown.findViewById(R.id.iv_sku_image);
        assertTrue(picture.isShown());
        picture.performClick();
        Activity detail = run.follow(5000);
        assertEquals(com.gz.vitalwires.SkuDetailActivity.class, detail.getClass());
        run.follow(3000);
        ((EditText) detail.findViewById(R.id.edtUomQuantity)).setText("30");
        View update = detail.findViewById(R.id.btnUpdateQtyinOrder);
        assertTrue(update.isShown());
        update.performClick();
        // Robolectric records the activity started for result but does not send the detail's
        // setResult back by itself. The test hands the started intent and the detail's result
        // intent to the list with RESULT_OK.
        shadowOf(products).receiveResult(shadowOf(products).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        // A delta of 0 demands exactly 30, the quantity typed in the detail, so the 15 typed
        // earlier must have been replaced.
        assertEquals(30.0, Double.parseDouble(row.getText().toString()), 0);      // the row takes 30, and the totals follow
        // The item count is 2 + 30 = 32, shown as Qty32. The two footer texts are joined with one
        // space so that both are checked in one comparison.
        assertEquals("Qty32 5300.00", ((TextView) products.findViewById(R.id.tvItems)).getText() + " " + ((TextView) products.findViewById(R.id.tvValue)).getText());
        products.findViewById(R.id.relBottom).performClick();
        Activity confirm = run.follow(10000);
        assertEquals(LogSales_ConfirmActivity.class, confirm.getClass());
        View camera = confirm.findViewById(R.id.button_camera);
        // The null check comes first so a missing camera button fails the assertion instead of
        // throwing.
        assertTrue(camera != null && camera.isShown());                     // the photo footer's camera button
        confirm.findViewById(R.id.relBottom).performClick();
        Activity comment = run.follow(10000);
        assertEquals(LogSales_CommentActivity.class, comment.getClass());
        ((EditText) comment.findViewById(R.id.etRemark)).setText("Diwali offer");
        comment.findViewById(R.id.relBottom).performClick();
        // The comment screen's save waits for a location. The idle lets it start asking, gpsFix
        // then delivers a fix at the given latitude and longitude, and follow waits for the return
        // to the home.
        AppRun.idle(1500);
        AppRun.gpsFix(comment, 18.5167, 73.8785);
        run.follow(10000);                                                  // saved, back to the home
        run.sync(comment);
        // LocalDate.now() prints as an ISO yyyy-MM-dd date, the form the daily-activity query
        // takes.
        String day = run.get("v1/activity/daily-activity?date=" + LocalDate.now());
        // With (?s) the dots span newlines, and matches must cover the whole body, hence the outer
        // .* parts. The line() checks need product 1 at quantity 2.0 and product 4 at 30.0.
        assertTrue(day, day.matches("(?s).*\"saleslog\":\\[\\{.*Anil Kumar.*") && day.contains("Diwali offer")
                && day.contains("9822001122") && line(day, 1, "2.0") && line(day, 4, "30.0"));
    }

    /** J2: a sale the promoter logs (drawer Log sales: a consumer, two products) and syncs; its link opens its summary, loaded from the stand-in. */
    @Test
    public void salesLogOpensFromALink() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("promoter1", "Promo@123");
        phone(home);
        Activity buyer = run.drawerRow(home, home.getString(R.string.log_sales));
        AppRun.idle(2000);
        ((EditText) buyer.findViewById(R.id.etCustomerName)).setText("Meena Joshi");
        ((EditText) buyer.findViewById(R.id.etCustomerNumber)).setText("9822005566");
        buyer.findViewById(R.id.relBottom).performClick();
        Activity products = run.follow(10000);
        AppRun.idle(6000);
        quantity(products, 1, "3");
        quantity(products, 4, "12");
        products.findViewById(R.id.relBottom).performClick();
        run.follow(10000).findViewById(R.id.relBottom).performClick();
        Activity comment = run.follow(10000);
        ((EditText) comment.findViewById(R.id.etRemark)).setText("Wedding order");
        comment.findViewById(R.id.relBottom).performClick();
        AppRun.idle(1500);
        AppRun.gpsFix(comment, 18.5167, 73.8785);
        run.follow(10000);
        run.sync(comment);
        // Jackson's path never throws on absent keys; a missing data or id yields empty text,
        // which then fails the summary-screen check instead of here.
        String id = new com.fasterxml.jackson.databind.ObjectMapper().readTree(run.get("v1/sales-log/view?search=Meena")).path("data").path("id").asText();
        // openLink starts the app again for this link and follows screens until the summary class
        // is on top.
        Activity summary = openLink("https://alpha.salesapp.example/sales-log/" + id + "?LogSales=1", ViewSalesLogsSummaryActivity.class);
        // text() collects only visible text views, so rows hidden by the summary layout do not
        // count toward the product names checked.
        String shown = text(summary.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Meena Joshi") && shown.contains("9822005566") && shown.contains("FR house wire 1.0 sqmm 90m")
                && shown.contains("3 core flexible cable 1.5 sqmm per m"));
    }

    /**
     * K1: at a customer's profile the sales rep rates a product picked from the customer's distributor's list, then
     * asks for a service call with the next visit and a photo; both reach the stand-in.
     */
    @Test
    public void customerFeedbackFromTheProfile() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        phone(home);
        // The wait lets the feedback categories arrive, so the spinner choices used below exist.
        AppRun.idle(2000);                                                  // the home fetches the feedback categories
        RetailersViewActivity hub = run.customerHub(home, "Sharma Electricals");
        Activity form = run.hubTile(hub, R.string.action_title_take_feedback);
        assertEquals(SubmitFeedbackActivity.class, form.getClass());
        // This category needs a product; saving with none chosen gives the please_select_sku
        // toast.
        choose(form.findViewById(R.id.spinner1), "Delivery delay");        // a product, none picked
        form.findViewById(R.id.btnSave).performClick();
        assertEquals(form.getString(R.string.please_select_sku), toast());
        // This category needs both a rating and a product. The first save is refused for the
        // missing rating, then the second menu child is chosen, which the saved record must later
        // show as Average.
        choose(form.findViewById(R.id.spinner1), "Product quality");       // a rating and a product
        form.findViewById(R.id.btnSave).performClick();                     // no rating
        assertEquals(form.getString(R.string.please_rate), toast());
        ((ViewGroup) form.findViewById(R.id.menu)).getChildAt(1).performClick();   // Average
        TextView prompt = form.findViewById(R.id.skuname);                  // a tap on the product prompt's words
        assertTrue(prompt.isShown() && prompt.getText().toString().equals(form.getString(R.string.touch_here_to_select_sku)));
        // The touch goes to the prompt's parent row as a down then an up, at one pixel inside the
        // prompt's top-left corner. Both events use time 0 and meta state 0.
        View row = (View) prompt.getParent();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, prompt.getLeft() + 1, prompt.getTop() + 1, 0));
        Activity products = run.follow(5000L);
        assertEquals(FeedbackProductList.class, products.getClass());
        androidx.recyclerview.widget.RecyclerView rows = products.findViewById(R.id.listViewProduct);
        // This polls in 300 ms idles for up to 20 seconds until the product adapter exists and
        // holds at least one row. If it never fills, the loop ends and the getChildAt below fails.
        for (long end = System.currentTimeMillis() + 20000; (rows.getAdapter() == null || rows.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < end; ) AppRun.idle(300);
        // Measuring and laying the list out at 1080 by 1920 creates its row children; without it,
        // getChildAt(0) finds nothing.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // The search item is found by content description equal to the search string. The left
        // compound drawable's bounds must be over three times as wide as they are tall: 120 by 30
        // passes, 90 by 30 fails.
        java.util.ArrayList<View> search = new java.util.ArrayList<>(); products.getWindow().getDecorView().findViewsWithText(search, products.getString(R.string.search), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        android.graphics.Rect icon = ((TextView) search.get(0)).getCompoundDrawables()[0].getBounds(); assertTrue(icon.toString(), icon.width() > 3 * icon.height());   // the search item's word, in its picture
        TextView product = rows.getChildAt(0).findViewById(R.id.tvProductName);
        String picked = product.getText().toString();
        product.performClick();
        // As with the sales detail, the product list's result is passed back to the form by hand,
        // and the prompt must then show the picked name.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(products).getResultIntent());
        assertEquals(picked, ((TextView) form.findViewById(R.id.skuname)).getText().toString());
        // With automatic time set to 0, the save shows a guide dialog instead of saving. Its
        // open-settings button starts the date-settings screen for result.
        android.provider.Settings.Global.putInt(form.getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 0);   // T0: automatic time off
        form.findViewById(R.id.btnSave).performClick();
        android.app.Dialog guide = org.robolectric.shadows.ShadowDialog.getLatestDialog();         // the guide, not the save's progress
        assertTrue("the guide shows", ((TextView) guide.findViewById(R.id.tvGuide)).getText().length() > 0 && guide.findViewById(R.id.tvGuide).isShown() && guide.findViewById(R.id.btnOpenSetting).isShown());
        guide.findViewById(R.id.btnOpenSetting).performClick();
        assertEquals(android.provider.Settings.ACTION_DATE_SETTINGS, shadowOf(form).getNextStartedActivityForResult().intent.getAction());
        // Automatic time is switched back to 1, so the second save goes ahead and waits for the
        // GPS fix.
        android.provider.Settings.Global.putInt(form.getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 1);
        form.findViewById(R.id.btnSave).performClick();
        AppRun.idle(1500);
        AppRun.gpsFix(form, 18.5167, 73.8785);
        AppRun.idle(6000);
        // isFinishing is true once the form has called finish after a successful save.
        assertTrue("saved: the form closes", form.isFinishing());
        // A second form is opened from the same customer hub for the service request.
        form = run.hubTile(hub, R.string.action_title_take_feedback);
        choose(form.findViewById(R.id.spinner1), "Service request");       // a call state and the next visit
        form.findViewById(R.id.btnSave).performClick();                     // no call state
        // The call state is checked before anything else is saved; the chosen next-visit date is
        // expected to default to today.
        assertEquals(form.getString(R.string.please_choose_call_state), toast());
        choose(form.findViewById(R.id.spinner_call_state), "New");
        assertEquals(LocalDate.now().toString(), ((TextView) form.findViewById(R.id.tv_datePicker)).getText().toString());
        // The upload row starts a camera activity for result, which photo answers with a small
        // JPEG file.
        form.findViewById(R.id.rlUpload).performClick();
        photo(form);
        ((EditText) form.findViewById(R.id.editText1)).setText("Needs a wiring check");
        form.findViewById(R.id.btnSave).performClick();
        AppRun.idle(1500);
        AppRun.gpsFix(form, 18.5167, 73.8785);
        AppRun.idle(6000);
        assertTrue("saved: the form closes", form.isFinishing());
        run.sync(form);
        String day = run.get("v1/activity/daily-activity?date=" + LocalDate.now());
        // The service request must appear in the feedback array with its remark and a photo field.
        assertTrue(day, day.matches("(?s).*\"feedback\":\\[\\{.*\"category\":\"Service request\".*") && day.contains("Needs a wiring check")
                && day.contains("\"image_binary\":\"/9j/"));                 // the photo, a JPEG
        // Each [^{}]* keeps a match inside one flat JSON object, and the lookaheads require rating
        // Average and the picked product in that same object. Pattern.quote makes dots or other
        // characters in the product name literal.
        assertTrue(day, day.matches("(?s).*\\{[^{}]*\"category\":\"Product quality\"[^{}]*}.*")
                && day.matches("(?s).*\\{(?=[^{}]*\"rating\":\"Average\")(?=[^{}]*" + java.util.regex.Pattern.quote(picked) + ")[^{}]*}.*"));
    }

    /** K1: the promoter's feedback from the drawer, with a rating; it reaches the stand-in. */
    @Test
    public void promoterFeedbackFromTheDrawer() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("promoter1", "Promo@123");
        phone(home);
        AppRun.idle(2000);                                                  // the home fetches the feedback categories
        Activity form = run.drawerRow(home, home.getString(R.string.submit_feedback));
        assertEquals(SubmitFeedback_Promoter.class, form.getClass());
        // Choosing a category but no rating gives the please_rate toast. After Good is chosen and
        // the remark typed, the save goes through the same location steps as above.
        choose(form.findViewById(R.id.sp_category), "Product quality");
        form.findViewById(R.id.btn_submit_feedback).performClick();         // no rating
        assertEquals(form.getString(R.string.please_rate), toast());
        choose(form.findViewById(R.id.sp_rating), "Good");
        ((EditText) form.findViewById(R.id.et_remarks)).setText("Buyers want longer coils");
        form.findViewById(R.id.btn_submit_feedback).performClick();
        AppRun.idle(1500);
        AppRun.gpsFix(form, 18.5167, 73.8785);
        AppRun.idle(6000);
        assertTrue("saved: the form closes", form.isFinishing());
        run.sync(form);
        // All three must sit in the day's feedback: the category, the rating Good as a quoted
        // string, and the remark text.
        String day = run.get("v1/activity/daily-activity?date=" + LocalDate.now());
        assertTrue(day, day.matches("(?s).*\"feedback\":\\[\\{.*\"category\":\"Product quality\".*") && day.contains("\"rating\":\"Good\"")
                && day.contains("Buyers want longer coils"));
    }

    /** K3: the promoter's feedback (drawer Submit feedback) synced; its link opens its summary, loaded from the stand-in, with its shop and the shop's people. */
    @Test
    public void feedbackOpensFromALink() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("promoter1", "Promo@123");
        phone(home);
        AppRun.idle(2000);                                                  // the home fetches the feedback categories
        Activity form = run.drawerRow(home, home.getString(R.string.submit_feedback));
        choose(form.findViewById(R.id.sp_category), "Product quality");
        choose(form.findViewById(R.id.sp_rating), "Good");
        ((EditText) form.findViewById(R.id.et_remarks)).setText("Electricians ask for red coils");
        form.findViewById(R.id.btn_submit_feedback).performClick();
        AppRun.idle(1500);
        AppRun.gpsFix(form, 18.5167, 73.8785);
        AppRun.idle(6000);
        run.sync(form);
        // The search value is URL-encoded, with %20 for the space between its two words.
        String id = new com.fasterxml.jackson.databind.ObjectMapper().readTree(run.get("v1/feedback/view?search=red%20coils")).path("data").path("id").asText();
        Activity summary = openLink("https://alpha.salesapp.example/feedback/" + id + "?Feedback=1", ViewFeedbackSummaryActivity.class);
        String shown = text(summary.getWindow().getDecorView());
        // The summary must show the category, the remark, the shop, and the shop's people, each as
        // a name and number joined by a slash.
        assertTrue(shown, shown.contains("Product quality") && shown.contains("Electricians ask for red coils") && shown.contains("Sharma Electricals")
                && shown.contains("Sanjay Rep/9000000002") && shown.contains("Tara Manager/9000000004") && shown.contains("Ravi Sharma/9811000001"));
    }

    // ---- helpers ----

    /**
     * With the user logged in, Android starts the app again for a link (SplashScreen with the link as
     * its data); the session is kept and the home opens the linked record.
     */
    private static Activity openLink(String link, Class<?> screen) throws Exception {
        // A second AppRun with false builds a run that opens the link without a new log-in; the
        // first run's session is expected to still hold.
        AppRun again = new AppRun(false);
        // The view intent carries the link as its data and is aimed at the splash screen by class
        // name, as a tapped link would be.
        Activity shown = again.open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName(again.app, SplashScreen.class.getName()));
        // The loop tries up to five follows of up to 15 seconds each and stops as soon as the
        // wanted class is on top. Splash, home and the linked screen need several hops.
        for (int i = 0; i < 5 && shown.getClass() != screen; i++) shown = again.follow(15000);
        assertEquals(screen, shown.getClass());
        AppRun.idle(4000);                                                  // the record loads
        return shown;
    }

    /** A phone with automatic time, GPS on and the app's location and camera permissions granted. */
    private static void phone(Activity home) {
        AppRun.phone(home);
        // Mounted external storage is set in addition to AppRun.phone, for the photo footer and
        // camera steps.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    /** The camera screen the form opened answers with a picture file under "MESSAGE", as its callback does. */
    private static void photo(Activity form) throws Exception {
        // The pending for-result intent is taken first, so the result below answers exactly the
        // camera request the form made.
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        File file = new File(form.getFilesDir(), "feedback.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 60 by 80 bitmap is compressed to JPEG at quality 90 into the app's files
            // directory. Only its path travels, under the MESSAGE extra.
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("MESSAGE", file.getPath()));
    }

    /** Picks the spinner entry with this text. */
    private static void choose(Spinner spinner, String entry) throws Exception {
        // Entries are compared by String.valueOf, so the adapter items' toString must equal the
        // wanted text exactly. The first match wins.
        for (int i = 0; i < spinner.getCount(); i++)
            if (entry.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                // The idle lets the spinner's selection listener run, which may change the fields
                // the form shows next, such as the rating menu or call-state spinner.
                AppRun.idle(500);
                return;
            }
        // The failure message gives how many entries the spinner had, to tell an empty spinner
        // from a missing entry.
        throw new AssertionError("no entry " + entry + " in " + spinner.getCount());
    }

    /** Types a quantity into the product's row of the sales list (ProductListAdapter3 tags each quantity field with its product id). */
    private static void quantity(Activity screen, int productId, String value) {
        ExpandableListView list = screen.findViewById(R.id.lvOrderList);
        ExpandableListAdapter rows = list.getExpandableListAdapter();
        StringBuilder seen = new StringBuilder();
        // Groups and their children are walked in order. An index of -1 stands for the group's own
        // header view, then indexes 0 up to the child count stand for its children.
        for (int g = 0; g < rows.getGroupCount(); g++) {
            for (int c = -1; c < rows.getChildrenCount(g); c++) {
                // A null convert view makes the adapter inflate a fresh row each time, so the text
                // is set on that bound row's field, not on a view in the list.
                View row = c < 0 ? rows.getGroupView(g, true, null, list) : rows.getChildView(g, c, false, null, list);
                EditText field = row.findViewById(R.id.etQuantity);
                // Header or child rows without a quantity field are skipped.
                if (field == null) continue;
                // Each tag seen is recorded, so a miss reports which product ids the list did
                // hold.
                seen.append(field.getTag()).append(' ');
                // Integer.valueOf(productId).equals(tag) holds only for an Integer tag of that
                // value. A String tag "4" or a null tag never matches.
                if (Integer.valueOf(productId).equals(field.getTag())) {
                    field.setText(value);
                    return;
                }
            }
        }
        throw new AssertionError("no row for product " + productId + "; rows: " + seen);
    }

    /** The product's row as the laid-out list shows it. */
    private static View shownRow(Activity screen, int productId) {
        ExpandableListView list = screen.findViewById(R.id.lvOrderList);
        // A 6000-pixel-tall layout lets the list create many rows at once, standing in for the
        // user scrolling to them. Rows beyond that height still have no child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);                                      // the rows, as the user scrolls to them
        for (int i = 0; i < list.getChildCount(); i++) {
            EditText field = list.getChildAt(i).findViewById(R.id.etQuantity);
            // The row must hold the product's tagged field and be shown, so hidden group children
            // are passed over.
            if (field != null && Integer.valueOf(productId).equals(field.getTag()) && field.isShown()) return list.getChildAt(i);
        }
        throw new AssertionError("no shown row for product " + productId);
    }

    /** The stored record holds a product line of this SKU and quantity. */
    private static boolean line(String json, int sku, String quantity) {
        // Both lookaheads must hold inside one {...} with no nested braces. The [,}] after each
        // value ends the number, so sku 1 does not match "sku":14.
        return json.matches("(?s).*\\{(?=[^{}]*\"sku\":" + sku + "[,}])(?=[^{}]*\"quantity\":" + quantity + "[,}])[^{}]*}.*");
    }

    private static String toast() {
        // The text comes from the view with id text inside the latest toast's view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    private static String text(View view) {
        // Any view not VISIBLE, and everything under it, adds nothing; each TextView adds its text
        // and a newline.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append(text(((ViewGroup) view).getChildAt(i)));
        return b.toString();
    }
}
