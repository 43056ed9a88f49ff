/*
 * Robolectric tests that drive the app's stock and inventory screens from login to the server
 * record. Each test logs in through AppRun and moves through screens by clicking views. It waits
 * with run.follow or AppRun.idle, then polls the test server through run.get or run.call until the
 * expected record appears or a time limit passes. The helpers at the end are shared: row lays out
 * a window at phone size before reading a RecyclerView row, report adds a quantity on an
 * expandable list row, and text flattens what a view shows. I1, I7 and I8 change seeded server
 * data and put it back in finally blocks or before their assertions.
 */
package com.gz.vitalwires.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.AppRun;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stock and inventory jobs (I1–I8 of the job list), from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StockTest {

    /** I1: at a customer with distributor mappings, the hub's "Take stock" tile lists its distributor's SKUs; add stock for two with a remark, then sync. */
    @Test
    public void i1TakeRetailerStockFromTheHub() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        AppRun.phone(home);
        run.server.stored("campaign").get(0).put("is_promoted", "1");         // the running campaign MWD is promoted while the hub loads it
        RetailersViewActivity hub;
        try {
            // The hub is opened inside try so the finally below can undo the flag.
            hub = run.customerHub(home, "Patil Lighting");
        } finally {
            // Put back in finally so the stored campaign returns to not promoted even when
            // customerHub throws, leaving the seed as the other tests expect it.
            run.server.stored("campaign").get(0).put("is_promoted", "0");
        }
        String tiles = "";
        // Every tile name is joined with a trailing bar, e.g. "A|B|MWD|", so endsWith("|MWD|")
        // proves the campaign tile is last and that at least one action tile comes before it.
        for (int i = 0; i < hub.campaignAdapter.getCount(); i++) tiles += ((com.gz.vitalwires.dao.RetailerActionDao) hub.campaignAdapter.getItem(i)).getName() + "|";
        assertTrue(tiles, tiles.endsWith("|MWD|"));                          // its tile follows the hub's actions
        // The take-stock tile shows its choices in the dialog fragment tagged "dialog_stock", read
        // on the next line.
        run.hubTile(hub, R.string.action_title_take_stock);
        // The stock-type choice (DialogLauncher): its first row adds stock.
        RecyclerView types = ((FragmentActivity) hub).getSupportFragmentManager().findFragmentByTag("dialog_stock").getView().findViewById(R.id.rv_dialog_items);
        // row lays the window out first; without that, findViewByPosition finds no laid-out row
        // and the click would fail on null.
        row(types, 0).performClick();
        Activity list = run.follow(10000L);
        assertEquals(com.gz.vitalwires.TakeStock_ProductListActivity.class, list.getClass());
        ExpandableListView products = list.findViewById(R.id.lvOrderList);
        // The adapter is set only after the product load, so this polls for up to 40 s, each pass
        // advancing by follow(500); if it never comes, the next line fails on null.
        for (long end = System.currentTimeMillis() + 40000; products.getExpandableListAdapter() == null && System.currentTimeMillis() < end; ) run.follow(500L);
        // The search: "cable" lists the cable alone; cleared, it lists all the SKUs again.
        int all = products.getExpandableListAdapter().getGroupCount();
        androidx.appcompat.widget.SearchView search = list.findViewById(R.id.mbutton_search);
        search.setQuery("cable", false);
        // Waits until the group count changes from the unfiltered count; if the query matched as
        // many rows as before, this simply runs out after 10 s.
        for (long end = System.currentTimeMillis() + 10000; products.getExpandableListAdapter().getGroupCount() == all && System.currentTimeMillis() < end; ) AppRun.idle(300);
        StringBuilder found = new StringBuilder();
        // getGroupView with a null convert view inflates a fresh row from the adapter's current
        // data, so the text does not depend on which rows the list has on screen.
        for (int i = 0; i < products.getExpandableListAdapter().getGroupCount(); i++) found.append(text(products.getExpandableListAdapter().getGroupView(i, false, null, products)));
        // The found text is captured before clearing, and the clear is awaited before any
        // assertion, so a failed assertion still reports the filtered text.
        search.setQuery("", false);
        for (long end = System.currentTimeMillis() + 10000; products.getExpandableListAdapter().getGroupCount() != all && System.currentTimeMillis() < end; ) AppRun.idle(300);
        assertTrue(found.toString(), found.toString().contains("3 core flexible cable") && !found.toString().contains("switch"));
        assertEquals(all, products.getExpandableListAdapter().getGroupCount());
        // The filter, from the toolbar item the user sees (its word FILTER): the second brand (VitalSafe) lists its SKUs alone.
        View decor = list.getWindow().getDecorView();
        // The decor view is measured and laid out at 1080x1920 so toolbar items get a real size;
        // the next assertion needs a width and height above zero, which only a laid-out item has.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        java.util.ArrayList<View> words = new java.util.ArrayList<>();
        // The match is on content description, and the assertion requires exactly one such view.
        decor.findViewsWithText(words, "Filter", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(words.size() == 1 && words.get(0).getWidth() > 0 && words.get(0).getHeight() > 0);
        ((View) words.get(0).getParent()).performClick();
        // The click shows the filter as a plain Dialog, so it is reached as the latest dialog
        // Robolectric recorded, not through the fragment manager.
        android.app.Dialog filter = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Position 1 is the second brand in the brand list; applying the filter should leave only
        // that brand's SKUs.
        row(filter.findViewById(R.id.rvSkuBrand), 1).performClick();
        filter.findViewById(R.id.btn_applyFilters).performClick();
        run.follow(3000L);
        found = new StringBuilder();
        for (int i = 0; i < products.getExpandableListAdapter().getGroupCount(); i++) found.append(text(products.getExpandableListAdapter().getGroupView(i, false, null, products)));
        // Exactly two groups must remain after the filter, and both expected cable names must be
        // among them.
        assertTrue(found.toString(), products.getExpandableListAdapter().getGroupCount() == 2 && found.toString().contains("3 core flexible cable 1.5") && found.toString().contains("2.5 sqmm"));
        // Two SKUs: "Add" on each row, then the quantity typed in.
        report(products, 0, "4");
        report(products, 1, "6");
        // relBottom is the bottom bar that moves on to the confirm screen; here it is clicked with
        // two quantities entered.
        list.findViewById(R.id.relBottom).performClick();
        Activity confirm = run.follow(10000L);
        assertEquals(com.gz.vitalwires.TakeStock_ConfirmActivity.class, confirm.getClass());
        // An extra wait lets the confirm screen finish loading before the remark is typed.
        run.follow(5000L);
        ((EditText) confirm.findViewById(R.id.etRemark)).setText("Shelf restocked after festival");
        confirm.findViewById(R.id.relBottom).performClick();
        run.follow(1500L);
        // The location is fed after the submit click; only then is the screen awaited to hand back
        // the next one.
        AppRun.gpsFix(confirm, 18.5089, 73.9260);                           // at the shop
        Activity back = run.follow(15000L);
        run.sync(back);
        String held = "";
        // Each pass idles the main looper so queued upload callbacks run, then re-reads the stock
        // view and sleeps 200 ms; it stops once the remark's word appears or 15 s pass.
        for (long end = System.currentTimeMillis() + 15000; !held.contains("festival") && System.currentTimeMillis() < end; Thread.sleep(200)) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            held = run.get("v1/retailer-stock/view?retailer_id=3");
        }
        // Quantities come back as decimals: row 0 got "4" and must appear as sku 4 with 4.0, and
        // row 1 got "6" as sku 3 with 6.0.
        assertTrue(held, held.contains("\"type\":\"stock_in\"") && held.contains("Shelf restocked after festival")
                && held.contains("{\"sku\":4,\"quantity\":4.0") && held.contains("{\"sku\":3,\"quantity\":6.0"));
    }

    /** I2: the promoter's drawer "Take stock", add stock of two SKUs at the store with a stock photo, then sync. */
    @Test
    public void i2PromoterTakesStock() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("promoter1", "Promo@123");
        AppRun.phone(home);
        // drawerRow returns the screen the drawer entry starts, here the stock-type choice.
        Activity choice = run.drawerRow(home, home.getString(R.string.take_stock));
        assertEquals(com.gz.vitalwires.TakeStockPopUpActivity.class, choice.getClass());
        RecyclerView types = choice.findViewById(R.id.rv_item);
        row(types, 0).performClick();                                       // add stock
        Activity list = run.follow(10000L);
        assertEquals(com.gz.vitalwires.TakeStock_Promoter.class, list.getClass());
        ExpandableListView products = list.findViewById(R.id.lvOrderList);
        for (long end = System.currentTimeMillis() + 40000; products.getExpandableListAdapter() == null && System.currentTimeMillis() < end; ) run.follow(500L);
        // The search draws from the products listed: "cable" finds each listed cable; cleared, the whole list is back.
        int all = products.getExpandableListAdapter().getGroupCount(), cables = 0;
        // Counts unfiltered rows whose visible text contains "cable" (case-sensitive), e.g. all=6
        // with 2 cable rows means the search must then leave exactly 2 groups.
        for (int i = 0; i < all; i++) if (text(products.getExpandableListAdapter().getGroupView(i, false, null, products)).contains("cable")) cables++;
        androidx.appcompat.widget.SearchView search = list.findViewById(R.id.mbutton_search);
        search.setQuery("cable", false);
        // Unlike I1, fixed 1.5 s waits are used here instead of polling for a count change.
        run.follow(1500L);
        int found = products.getExpandableListAdapter().getGroupCount();
        search.setQuery("", false);
        run.follow(1500L);
        assertTrue(all + " " + cables + " " + found, cables > 0 && found == cables);
        assertEquals(all, products.getExpandableListAdapter().getGroupCount());
        report(products, 0, "3");
        report(products, 1, "5");
        list.findViewById(R.id.relBottom).performClick();
        Activity confirm = run.follow(10000L);
        assertEquals(com.gz.vitalwires.TakeStock_ConfirmActivity.class, confirm.getClass());
        run.follow(3000L);
        // The stock photo: the camera screen answers with the picture file under "MESSAGE".
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        confirm.findViewById(R.id.rlUpload).performClick();
        // The started-for-result intent is kept so receiveResult below answers that same request.
        android.content.Intent camera = shadowOf(confirm).getNextStartedActivityForResult().intent;
        java.io.File photo = new java.io.File(confirm.getFilesDir(), "shelf.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            // A real 60x80 JPEG is written so the confirm screen gets a readable image file, not
            // an empty path.
            android.graphics.Bitmap.createBitmap(60, 80, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries the file path under "MESSAGE"; the server record is expected to hold
        // only the file name, shelf.jpg.
        shadowOf(confirm).receiveResult(camera, Activity.RESULT_OK, new android.content.Intent().putExtra("MESSAGE", photo.getPath()));
        confirm.findViewById(R.id.relBottom).performClick();
        run.follow(1500L);
        AppRun.gpsFix(confirm, 18.5167, 73.8785);                           // at the store
        Activity back = run.follow(15000L);
        run.sync(back);
        String held = "";
        // Polls until any ".jpg" name is in the store's stock record, idling the main looper each
        // pass so the upload can finish.
        for (long end = System.currentTimeMillis() + 15000; !held.contains(".jpg") && System.currentTimeMillis() < end; Thread.sleep(200)) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            held = run.get("v1/retailer-stock/view?retailer_id=1");
        }
        assertTrue(held, held.contains("\"imageName\":\"shelf.jpg\"") && held.contains("{\"sku\":4,\"quantity\":3.0") && held.contains("{\"sku\":5,\"quantity\":5.0"));
    }

    /** I3: the distributor profile's "Take stock" tile, stock of two SKUs, confirm with the location, then sync. */
    @Test
    public void i3TakeDistributorStock() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        AppRun.phone(home);
        // distributorStock runs the whole distributor flow, sync included, so this test only has
        // to check the server.
        distributorStock(run, home);
        String held = "";
        for (long end = System.currentTimeMillis() + 15000; !held.contains("\"quantity\"") && System.currentTimeMillis() < end; ) {
            AppRun.idle(300);
            held = run.get("v1/distributor-stock/view?id=1");
        }
        // The distributor id comes back as a string, and 12.0 and 7.0 are the two quantities
        // distributorStock typed.
        assertTrue(held, held.contains("\"distributorId\":\"1\"") && held.contains("\"quantity\":12.0") && held.contains("\"quantity\":7.0"));
    }

    /** I4: stock taken at a customer (the hub's "Take stock" tile, two SKUs) and synced; My activities lists it and opens it: its shop, both SKUs and their quantities;
     *  and a distributor's stock (I3's) opens from there with its distributor and a line: the SKU's name, price, unit and quantity. */
    @Test
    public void i4StockRecordOpensFromMyActivities() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        AppRun.phone(home);
        // The distributor stock is taken first so My activities later holds both records this test
        // opens.
        distributorStock(run, home);
        RetailersViewActivity hub = run.customerHub(home, "Patil Lighting");
        run.hubTile(hub, R.string.action_title_take_stock);
        // The same stock-type dialog as I1, without promoting the campaign first.
        row(((FragmentActivity) hub).getSupportFragmentManager().findFragmentByTag("dialog_stock").getView().findViewById(R.id.rv_dialog_items), 0).performClick();
        Activity list = run.follow(10000L);
        ExpandableListView products = list.findViewById(R.id.lvOrderList);
        for (long end = System.currentTimeMillis() + 40000; products.getExpandableListAdapter() == null && System.currentTimeMillis() < end; ) run.follow(500L);
        report(products, 0, "4");
        report(products, 1, "6");
        list.findViewById(R.id.relBottom).performClick();
        Activity confirm = run.follow(10000L);
        run.follow(5000L);
        ((EditText) confirm.findViewById(R.id.etRemark)).setText("Monthly count");
        confirm.findViewById(R.id.relBottom).performClick();
        run.follow(1500L);
        AppRun.gpsFix(confirm, 18.5089, 73.9260);
        // run.follow waits for the screen the GPS fix returns to, and that screen is what gets
        // synced.
        run.sync(run.follow(15000L));
        Activity mine = run.drawerRow(home, home.getString(R.string.my_activities));
        run.follow(4000L);
        RecyclerView rows = mine.findViewById(R.id.rv_my_activity);
        // The list is laid out 4000 px tall so more rows exist as children; getChildAt sees only
        // laid-out rows, so a shorter layout could hide the record.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        int at = 0;
        while (at < rows.getChildCount() && !(text(rows.getChildAt(at)).contains("Patil Lighting") && text(rows.getChildAt(at)).contains(home.getString(R.string.text_activity_stock)))) at++;
        assertTrue(AppRun.rowsText(rows), at < rows.getChildCount());
        rows.getChildAt(at).performClick();
        Activity shown = run.follow(5000L);
        assertEquals(com.gz.vitalwires.ViewRetailerStockSummaryActivity.class, shown.getClass());
        RecyclerView lines = shown.findViewById(R.id.rv_stock_products);
        for (long end = System.currentTimeMillis() + 20000; lines.getAdapter() == null && System.currentTimeMillis() < end; ) AppRun.idle(300);
        String text = AppRun.rowsText(lines);
        assertTrue(text, text.contains("Patil Lighting") && text.contains("3 core flexible cable 1.5 sqmm per m") && text.contains("6A one way modular switch"));
        // The two quantities reported, 4 and 6, sum to 10, shown against the 2 SKUs as "10/2".
        assertEquals("10/2", ((TextView) shown.findViewById(R.id.tvValueText_totalquantity)).getText().toString());
        at = 0;
        // The distributor-stock label is formatted with the app's distributor label, so it matches
        // whatever label the app is set to.
        String distributorStock = home.getString(R.string.text_activity_distributor_stock, AppController.getInstance().getDistributorLabel());
        while (at < rows.getChildCount() && !(text(rows.getChildAt(at)).contains("Pune Wires Distributors") && text(rows.getChildAt(at)).contains(distributorStock))) at++;
        assertTrue(AppRun.rowsText(rows), at < rows.getChildCount());
        rows.getChildAt(at).performClick();
        Activity stock = run.follow(5000L);
        android.widget.ListView stockLines = stock.findViewById(R.id.lvStockSummary);
        for (long end = System.currentTimeMillis() + 20000; stockLines.getAdapter() == null && System.currentTimeMillis() < end; ) AppRun.idle(300);
        // Row 0 is inflated straight from the adapter with no convert view, so no layout of the
        // ListView is needed.
        View row = stockLines.getAdapter().getView(0, null, stockLines);
        String line = text(row), head = ((TextView) stock.findViewById(R.id.tvAddress)).getText().toString();
        assertTrue(head + "|" + line, head.contains("Pune Wires Distributors") && line.contains("3 core flexible cable 1.5 sqmm per m 12")   // its name and quantity,
                && line.contains(com.gz.vitalwires.utils.Utils.getInstance().getCurrencySymbol(stock) + "55 | Metre"));          // its price (the ptd the app posts) and unit
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_product).getVisibility());                                       // and its product picture
    }

    /** I5: the promoter's home inventory tile shows the store's inventory that the stand-in holds. */
    @Test
    public void i5PromoterViewsStoreInventory() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("promoter2", "Promo@456");
        // A fixed wait lets the promoter home finish loading before its Inventory tile is clicked.
        AppRun.idle(2000);
        home.findViewById(R.id.Inventory).performClick();
        Activity inventory = run.follow(8000L);
        assertEquals(com.gz.vitalwires.activity.InventoryPromoter.class, inventory.getClass());
        RecyclerView items = inventory.findViewById(R.id.inventory_list);
        String text = "";
        // The update clause re-reads the rows after each idle, so the check always sees text read
        // after the latest wait.
        for (long end = System.currentTimeMillis() + 20000; !text.contains("switch") && System.currentTimeMillis() < end; text = AppRun.rowsText(items)) AppRun.idle(300);
        assertTrue(text, text.contains("FR house wire 2.5 sqmm 90m") && text.contains("6A one way modular switch"));
    }

    /** I8: the van user's drawer Inventory > "Requests & Stock issues", the issued stock opened and accepted; the stand-in records it. */
    @Test
    public void i8VanUserConfirmsIssuedStock() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("van1", "VanSales@1");
        // The drawer child's title is the two strings joined with " & ", and it must match the
        // drawer's text exactly.
        Activity issues = inventoryRow(run, home, home.getString(R.string.requests) + " & " + home.getString(R.string.stock_issues));
        assertEquals(com.gz.vitalwires.activity.inventory.stock.StockRequestDetailActivity.class, issues.getClass());
        RecyclerView list = issues.findViewById(R.id.rv_stock_issues);
        for (long end = System.currentTimeMillis() + 30000; list.getAdapter() == null && System.currentTimeMillis() < end; ) AppRun.idle(300);
        row(list, 0).performClick();                                        // the issue of the first distributor
        androidx.fragment.app.DialogFragment sheet = null;
        // Polls the fragment manager for a fragment of that type, idling 300 ms between passes; if
        // none appears in 15 s, sheet stays null and the next line fails.
        for (long end = System.currentTimeMillis() + 15000; sheet == null && System.currentTimeMillis() < end; AppRun.idle(300))
            for (androidx.fragment.app.Fragment f : ((FragmentActivity) issues).getSupportFragmentManager().getFragments())
                if (f instanceof unnamed.ReportActionHandler) sheet = (androidx.fragment.app.DialogFragment) f;
        // The sheet lists the issue's items (product, quantity with unit) before it is accepted
        String title = ((TextView) sheet.requireView().findViewById(R.id.tvTitle)).getText().toString();
        String items = AppRun.rowsText(sheet.requireView().findViewById(R.id.rvVanStockList));
        assertTrue(title, title.contains("Issued"));
        assertTrue(items, items.contains("FR house wire 1.5 sqmm 90m") && items.contains("5.00 Coil") && items.contains("3 core flexible cable") && items.contains("50.00 Metre"));
        // The confirm button on the sheet accepts the issue; the server is then polled for the new
        // status.
        sheet.requireView().findViewById(R.id.tv_alert_confirm).performClick();
        String held = "";
        for (long end = System.currentTimeMillis() + 15000; !held.contains("Accepted") && System.currentTimeMillis() < end; ) {
            AppRun.idle(300);
            // The view call needs the stored access token; the reply is polled until it contains
            // "Accepted".
            held = run.call("POST", "dms/van-inventory/stock-request/view?id=1", token(), "{}").toString();
        }
        // The screen takes the answer on its main thread: the success toast, and the reloaded row reads "Accepted"
        String shown = "";
        // The screen's list is read separately from the server, since it reloads on the main
        // thread; until the adapter exists, the text is taken as empty.
        for (long end = System.currentTimeMillis() + 15000; !shown.contains("Accepted") && System.currentTimeMillis() < end; AppRun.idle(300))
            shown = list.getAdapter() == null ? "" : AppRun.rowsText(list);
        StringBuilder toasts = new StringBuilder();
        // Each toast is read from its custom view's R.id.text, so only toasts built with such a
        // view can be read here.
        for (android.widget.Toast toast : shadowOf(issues.getApplication()).getShownToasts())
            toasts.append(((TextView) toast.getView().findViewById(R.id.text)).getText()).append('\n');
        // The status is set back to Issued before the assertions, so a failing assertion still
        // leaves the seeded issue as the other tests expect it.
        run.call("POST", "dms/van-inventory/stock-request/update", token(), "{\"id\":1,\"status\":\"Issued\"}");   // the seed issue as it was
        assertTrue(held, held.contains("\"status\":\"Accepted\"") && held.contains("Weekly van load") && held.contains("{\"sku\":4,"));
        assertTrue(toasts.toString(), toasts.toString().contains(issues.getString(R.string.stock_issue_accepted_successfully)));
        // The newline in the check rules out a row that still has "Issued" as a value at the end
        // of a line of its text.
        assertTrue(shown, shown.contains("Accepted") && !shown.contains("Issued\n"));
    }

    /** I6: the van user's drawer Inventory > "My inventory": the van's stock for the first distributor, by SKU group. */
    @Test
    public void i6VanUserViewsInventoryBySkuGroup() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("van1", "VanSales@1");
        Activity mine = inventoryRow(run, home, home.getString(R.string.my_inventory));
        assertEquals(com.gz.vitalwires.activity.inventory.myInventory.MyInventoryActivity.class, mine.getClass());
        RecyclerView groups = mine.findViewById(R.id.rvGroupSku);
        for (long end = System.currentTimeMillis() + 30000; groups.getAdapter() == null && System.currentTimeMillis() < end; ) AppRun.idle(300);
        // tvGroup switches to the grouped view; the count reads "02", two groups padded to two
        // digits.
        mine.findViewById(R.id.tvGroup).performClick();
        assertEquals("02", ((TextView) mine.findViewById(R.id.tvItemCount)).getText().toString());
        String text = AppRun.rowsText(groups);
        assertTrue(text, text.contains("House wires") && text.contains("Cables"));
        // "Distributor": the sheet of the van's distributors; another one picked, the screen loads its van (its last reconciliation,
        // and no stock of it on the van: the stand-in's 404 sets the count and value to zero, not the first distributor's)
        mine.findViewById(R.id.layoutDistributor).performClick();
        // A fixed wait lets the distributor sheet attach before the fragment search; get() throws
        // if no sheet fragment is found.
        AppRun.idle(1000);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) ((FragmentActivity) mine).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.gz.vitalwires.fragment.VanDistributorSelectionDialogFragment).findFirst().get();
        RecyclerView distributors = sheet.requireView().findViewById(R.id.rvDistributorList);
        // Position 1 is the second distributor; the click goes to the row's container view.
        row(distributors, 1).findViewById(R.id.row_container).performClick();
        TextView reconciled = mine.findViewById(R.id.tvLastReconciliationDate);
        TextView count = mine.findViewById(R.id.tvItemCount);
        String expected = mine.getString(R.string.last_reconciliation_date, "30/11/2026");
        // Waits until both the new reconciliation text and a zero item count show, since the two
        // may update at different times.
        for (long end = System.currentTimeMillis() + 15000; !(expected.contentEquals(reconciled.getText()) && "0".contentEquals(count.getText())) && System.currentTimeMillis() < end; ) AppRun.idle(300);
        assertEquals("Mumbai Cables Depot", ((TextView) mine.findViewById(R.id.tvDistributorName)).getText().toString());
        assertEquals(expected, reconciled.getText().toString());
        // The count and the issue value are checked together, e.g. "0 " plus the currency symbol
        // plus "0.00".
        assertEquals("0 " + com.gz.vitalwires.utils.Utils.getInstance().getCurrencySymbol(mine) + "0.00",
                count.getText() + " " + ((TextView) mine.findViewById(R.id.tvIssueValue)).getText());
    }

    /** I7: the van user's Inventory > "Requests & Stock issues", its request button, two SKUs, the review with a remark, submit; the stand-in holds the request. */
    @Test
    public void i7VanUserRequestsStock() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("van1", "VanSales@1");
        Activity issues = inventoryRow(run, home, home.getString(R.string.requests) + " & " + home.getString(R.string.stock_issues));
        // This button on the issues screen opens the stock request form.
        issues.findViewById(R.id.btn_self_inventory).performClick();
        Activity create = run.follow(10000L);
        assertEquals(com.gz.vitalwires.activity.inventory.requestStock.StockRequestCreateActivity.class, create.getClass());
        ExpandableListView products = create.findViewById(R.id.lv_sku_list);
        for (long end = System.currentTimeMillis() + 40000; products.getExpandableListAdapter() == null && System.currentTimeMillis() < end; ) run.follow(500L);
        ExpandableListAdapter rows = products.getExpandableListAdapter();
        View first = rows.getGroupView(0, false, null, products);
        first.findViewById(R.id.rl_report).performClick();
        first.findViewById(R.id.ivPlus).performClick();                     // two of the first SKU
        // The second SKU is added once with no plus, so the request should hold quantities 2.0 and
        // 1.0.
        rows.getGroupView(1, false, null, products).findViewById(R.id.rl_report).performClick();
        AppRun.idle(1500);
        create.findViewById(R.id.btn_review).performClick();
        Activity review = run.follow(10000L);
        assertEquals(com.gz.vitalwires.activity.inventory.requestReview.ReviewStockActivity.class, review.getClass());
        AppRun.idle(2000);
        ((EditText) review.findViewById(R.id.etSearch)).setText("Load for the weekend route");
        review.findViewById(R.id.tvConfirm).performClick();
        String held = "";
        for (long end = System.currentTimeMillis() + 15000; !held.contains("weekend") && System.currentTimeMillis() < end; ) {
            AppRun.idle(300);
            // Lists pending requests until the remark's word appears; the token comes from the
            // stored preferences.
            held = run.call("POST", "dms/van-inventory/stock-request/index", token(), "{\"status\":\"Pending\"}").toString();
        }
        // The new request is removed by its remark before the assertions, so a failure still
        // leaves the seeded requests unchanged.
        run.server.remove("van_stock_request", "remark", "Load for the weekend route");   // the seed requests as they were
        assertTrue(held, held.contains("Load for the weekend route") && held.contains("\"vanId\":9") && held.contains("\"distributorId\":1")
                && held.contains("\"quantity\":2.0") && held.contains("\"quantity\":1.0"));
    }

    /** I6: the van user's drawer Inventory > "My inventory" shows the last reconciliation of the van's stock with its distributor. */
    @Test
    public void i6VanUserSeesLastReconciliation() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("van1", "VanSales@1");
        Activity mine = inventoryRow(run, home, home.getString(R.string.my_inventory));
        TextView reconciled = mine.findViewById(R.id.tvLastReconciliationDate);
        for (long end = System.currentTimeMillis() + 30000; reconciled.getText().length() == 0 && System.currentTimeMillis() < end; ) AppRun.idle(300);
        assertEquals(mine.getString(R.string.last_reconciliation_date, "07/12/2026"), reconciled.getText().toString());
    }

    // ---- helpers ----

    /** The drawer's Inventory group, then its child row with this title; the screen it starts. */
    private static Activity inventoryRow(AppRun run, Activity home, String title) throws Exception {
        // The drawer list is waited on briefly before its adapter is read.
        android.widget.ExpandableListView menu = home.findViewById(R.id.menuList);
        run.follow(1500L);
        ExpandableListAdapter groups = menu.getExpandableListAdapter();
        // Searches the children of every drawer group, not only Inventory, and the first child
        // whose tv_mychild text equals the title wins; with no match it throws an AssertionError.
        for (int i = 0; i < groups.getGroupCount(); i++)
            for (int j = 0; j < groups.getChildrenCount(i); j++) {
                // Child views are inflated from the adapter, so the group need not be expanded on
                // screen to click one.
                View child = groups.getChildView(i, j, false, null, menu);
                if (title.equals(((TextView) child.findViewById(R.id.tv_mychild)).getText().toString())) {
                    child.performClick();
                    return run.follow(10000L);
                }
            }
        throw new AssertionError("no inventory row " + title);
    }

    /**
     * Reads the access token from the "PreferencesBeatRoute" store and falls back to an empty
     * string when none is saved.
     */
    private static String token() {
        return com.gz.vitalwires.sqlite.DataStoreManager.Companion.getInstance(AppController.appContext, "PreferencesBeatRoute")
                .getString(unnamed.PreferenceKeys.accessTokenKey, "");
    }


    /** The distributor profile's "Take stock" tile (Pune), 12 and 7 of its first two SKUs, confirmed at the depot and synced. */
    private static void distributorStock(AppRun run, Activity home) throws Exception {
        Activity profile = distributor(run, home, "pune");
        // llAcnBtn13 is the take-stock tile on the distributor profile.
        profile.findViewById(R.id.llAcnBtn13).performClick();
        Activity list = run.follow(8000L);
        assertEquals(com.gz.vitalwires.distributor.TakeStock_Distributor.class, list.getClass());
        RecyclerView products = list.findViewById(R.id.listViewProduct);
        for (long end = System.currentTimeMillis() + 40000; products.getAdapter() == null && System.currentTimeMillis() < end; ) run.follow(500L);
        View first = row(products, 0);
        first.findViewById(R.id.rl_report).performClick();
        ((EditText) row(products, 0).findViewById(R.id.etQuantity)).setText("12");
        row(products, 1).findViewById(R.id.rl_report).performClick();
        ((EditText) row(products, 1).findViewById(R.id.etQuantity)).setText("7");
        list.findViewById(R.id.btnConfirm).performClick();
        Activity confirm = run.follow(8000L);
        assertEquals(com.gz.vitalwires.distributor.TakeStock_Confirmdistributor.class, confirm.getClass());
        confirm.findViewById(R.id.relBottom).performClick();
        AppRun.idle(1500);
        // The fix is fed twice, 2 s apart, before the screen it returns to is awaited and synced.
        AppRun.gpsFix(confirm, 18.4880, 73.8680);                           // at the depot
        AppRun.idle(2000);
        AppRun.gpsFix(confirm, 18.4880, 73.8680);
        Activity back = run.follow(10000L);
        run.sync(back);
    }

    /** The drawer's distributor list, a name search, and the first row: the distributor's profile. */
    private static Activity distributor(AppRun run, Activity home, String search) throws Exception {
        Activity list = run.drawerRow(home, AppController.getInstance().getDistributorLabel());
        run.follow(5000L);
        android.widget.ListView rows = list.findViewById(R.id.lv_distributors);
        ((EditText) list.findViewById(R.id.et_search_distributor)).setText(search);
        run.follow(1000L);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.front).performClick();
        Activity profile = run.follow(8000L);
        assertEquals(com.gz.vitalwires.distributor.SearchDistributor_View.class, profile.getClass());
        run.follow(3000L);
        return profile;
    }

    /** The text a view shows. */
    private static String text(View view) {
        // Views that are not VISIBLE, and everything under them, add nothing; a TextView (EditText
        // and Button included) adds its text and a space, e.g. "A" and "4" give "A 4 ".
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder b = new StringBuilder();
        // Children are visited depth-first in order, so the text follows the layout's order, not
        // the screen position.
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) b.append(text(((android.view.ViewGroup) view).getChildAt(i)));
        return b.toString();
    }

    /** On the product row at this position: its "Add" button, then the quantity typed into the row. */
    private static void report(ExpandableListView products, int position, String quantity) {
        ExpandableListAdapter rows = products.getExpandableListAdapter();
        // Each getGroupView with a null convert view inflates a new row; the row is inflated again
        // after the add click so the quantity goes into the row as the adapter now shows it.
        View row = rows.getGroupView(position, false, null, products);
        row.findViewById(R.id.rl_report).performClick();
        row = rows.getGroupView(position, false, null, products);
        ((EditText) row.findViewById(R.id.etQuantity)).setText(quantity);
    }

    /** The list's row at this position, once the window holding the list is laid out as on a phone. */
    private static View row(RecyclerView list, int position) {
        // The whole window is laid out at 1080x1920 because findViewByPosition returns only
        // laid-out rows; rows below that height come back as null.
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
