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

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Per-customer jobs started from the customer profile's action tiles (RetailerActionAdapter). */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /** F1: a secondary order at a customer, from the hub's "Take order" tile to the stand-in; then (F5) opened from My activities, its signature in the viewer. */
    @Test
    public void takeAnOrderAtACustomer() throws Exception {
        AppRun run = new AppRun(true);
        RetailersViewActivity hub = openCustomer(run, "Kumar Hardware");           // a fresh log-in: the distributor list never opened
        Activity cart = run.hubTile(hub, R.string.action_title_take_order);
        assertEquals(com.gz.vitalwires.ProductListView.class, cart.getClass());
        run.follow(8000L);
        // An empty cart is refused with a message; the cart stays.
        cart.findViewById(R.id.relBottom).performClick();
        assertEquals(cart.getString(R.string.please_select_items), toast());
        assertEquals(cart, run.follow(2000L));
        // The catalogue: the menu's categories, "House wires" picked, brings the cart back with that category only.
        shadowOf(cart).clickMenuItem(R.id.action_category);
        Activity categories = run.follow(5000L);
        run.follow(3000L);
        ((RecyclerView) categories.findViewById(R.id.rvSkuCategory)).findViewHolderForAdapterPosition(0).itemView.performClick();
        cart = run.follow(5000L);
        assertEquals(com.gz.vitalwires.ProductListView.class, cart.getClass());
        run.follow(8000L);
        EditText coils = productRow(cart, "FR house wire 1.0 sqmm 90m").findViewById(R.id.etQuantity);
        for (View v = coils; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) assertEquals(View.VISIBLE, v.getVisibility());   // the row shows its quantity field
        coils.setText("8");                                                 // 8 coils pass the value of the wires' scheme
        run.follow(2000L);
        Activity wires = cart;
        assertThrows(AssertionError.class, () -> productRow(wires, "6A one way modular switch"));
        ((androidx.appcompat.widget.SearchView) cart.findViewById(R.id.mbutton_search)).setQuery("modular switch", true);   // the search finds it
        run.follow(3000L);
        ((EditText) productRow(cart, "6A one way modular switch").findViewById(R.id.etQuantity)).setText("9");
        run.follow(2000L);
        productRow(cart, "6A one way modular switch").findViewById(R.id.imgViewForPlus).performClick();   // a plus: the row reads 10
        run.follow(2000L);
        assertEquals("10", ((EditText) productRow(cart, "6A one way modular switch").findViewById(R.id.etQuantity)).getText().toString());
        cart.findViewById(R.id.relBottom).performClick();
        Activity summary = run.follow(5000L);
        assertEquals(com.gz.vitalwires.OrderSummaryViewTypeActivity.class, summary.getClass());
        AppRun.idle(3000);                                                  // the summary loads its lines
        assertEquals("Pune Wires Distributors", ((TextView) summary.findViewById(R.id.tv_distributor_name)).getText().toString());   // the customer's distributor
        summary.findViewById(R.id.tv_signature_default).performClick();    // the customer signs on the pad; saving asks Android for the photos (106), allowed
        android.app.Dialog pad = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        pad.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pad.getWindow().getDecorView().layout(0, 0, 1080, 1920);            // the pad as the screen lays it out
        android.view.ViewGroup signView = pad.findViewById(R.id.ll_signView);
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP})
            signView.getChildAt(signView.getChildCount() - 1).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 20 + 40 * action, 20 + 10 * action, 0));
        pad.findViewById(R.id.btn_save).performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(summary).getLastRequestedPermission();
        shadowOf(summary.getApplication()).grantPermissions(asked.requestedPermissions);
        summary.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        AppRun.idle(1000);
        View question = summary.findViewById(R.id.ll_questions_section);   // the order's required question (the stand-in's order_secondary), left empty, is refused
        summary.findViewById(R.id.tv_confirm_order).performClick();
        AppRun.idle(2000);
        assertTrue(question.findViewById(R.id.tv_error).isShown());
        assertEquals(summary, run.follow(1000L));
        View shipTo = summary.findViewById(R.id.tv_ship_to_change);
        assertTrue(shipTo.isShown());
        shipTo.performClick();                                              // "Ship to change": the customer's associates (the seed links Sharma Electricals), it picked
        Activity ship = run.follow(5000L);
        assertEquals(com.gz.vitalwires.CustomerAssociation.SelectAssociateCustomerActivity.class, ship.getClass());
        run.follow(3000L);
        assertTrue(ship.findViewById(R.id.fab).isShown());                  // its Add button, shown only on the ship to screen
        RecyclerView associates = ship.findViewById(R.id.rv_associated);
        assertTrue(associates.isShown());
        associates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clContainer).performClick();
        assertTrue(ship.isFinishing());
        shadowOf(summary).receiveResult(shadowOf(summary).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(ship).getResultIntent());
        AppRun.idle(500);
        answer(summary);
        summary.findViewById(R.id.tv_confirm_order).performClick();
        run.follow(1000L);
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);   // the order is saved with a fix
        fix.setLatitude(18.5236);
        fix.setLongitude(73.8478);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) summary.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Activity view = run.follow(30000L);
        assertEquals(com.gz.vitalwires.ViewOrderActivity.class, view.getClass());
        run.sync(view);
        com.fasterxml.jackson.databind.JsonNode order = new com.fasterxml.jackson.databind.ObjectMapper().readTree(run.get("v1/order/view?retailer_id=2")).get("data");
        assertEquals("10210.0", order.get("value").asText());  // 8 x (1300 less the scheme's 5%) + 10 x 33, as the summary computed it
        assertEquals("1,", order.get("products").get(0).get("schemeId").asText());   // the wire's line carries the scheme the cart applied
        assertEquals(2, order.get("products").size());
        assertTrue(order.path("signature_image").asText().contains("signature"));   // the signature, on a fresh install
        assertTrue(order.toString(), order.path("ship_to_details").toString().contains("Sharma Electricals"));   // shipped to the customer picked
        assertEquals("1:8.0 5:10.0", order.get("products").get(0).get("sku").asText() + ":" + order.get("products").get(0).get("quantity").asText()
                + " " + order.get("products").get(1).get("sku").asText() + ":" + order.get("products").get(1).get("quantity").asText());
        Activity mine = fromMyActivities(run, hub, "Kumar Hardware", amount(order.get("value").asDouble()));   // F5: the order from My activities; its signature, a URL of the stand-in's file store, opens in the viewer
        RecyclerView rows = mine.findViewById(R.id.rvOrderSummary);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        assertTrue(mine.findViewById(R.id.ivSecondarySignature).isShown());   // the signature shows in its container
        mine.findViewById(R.id.ivSecondarySignature).performClick();
        Activity pic = run.follow(5000L);
        assertEquals(com.gz.vitalwires.PicViewActivity.class, pic.getClass());
        run.follow(3000L);
        android.graphics.drawable.Drawable signed = ((android.widget.ImageView) pic.findViewById(R.id.iv_idPic)).getDrawable();
        assertTrue(signed != null && signed.getIntrinsicWidth() > 0);
    }

    /** F2: a cart kept as a draft on leaving it, resumed from the home's draft orders with its lines. */
    @Test
    public void saveAndResumeADraftOrder() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        AppRun.phone(home);
        run.drawerRow(home, AppController.getInstance().getDistributorLabel());
        run.follow(5000L);
        RetailersViewActivity hub = run.customerHub(home, "Kumar Hardware");
        Activity cart = run.hubTile(hub, R.string.action_title_take_order);
        run.follow(8000L);
        twoItems(run, cart);
        cart.onBackPressed();                                               // leaving asks: save as draft
        run.follow(1000L);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnSaveDraft).performClick();
        run.follow(1000L);
        assertTrue(cart.isFinishing());
        shadowOf(home).clickMenuItem(R.id.action_draft_order);             // the home's draft badge
        Activity drafts = run.follow(5000L);
        assertEquals(com.gz.vitalwires.DraftOrderListActivity.class, drafts.getClass());
        run.follow(2000L);
        RecyclerView list = drafts.findViewById(R.id.rvDraftOrderList);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity resumed = run.follow(10000L);
        assertEquals(com.gz.vitalwires.ProductListView.class, resumed.getClass());
        run.follow(8000L);
        assertEquals("3", ((EditText) productRow(resumed, "FR house wire 1.0 sqmm 90m").findViewById(R.id.etQuantity)).getText().toString());
        assertEquals("10", ((EditText) productRow(resumed, "6A one way modular switch").findViewById(R.id.etQuantity)).getText().toString());
    }

    /** F7: the schemes the stand-in holds, from the drawer's "Schemes" row. */
    @Test
    public void schemesFromTheDrawer() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        Activity schemes = run.drawerRow(home, home.getString(R.string.schemes));
        assertEquals(com.gz.vitalwires.MonthlySchemeDialogActivity.class, schemes.getClass());
        run.follow(5000L);
        android.widget.ListView list = schemes.findViewById(R.id.listViewForScheme);
        String titles = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            titles += ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txtViewForSchemeTitle)).getText() + "|";
        assertTrue(titles, titles.contains("5% off on house wires|"));
        schemes.findViewById(R.id.btnOK).performClick();
        assertTrue(schemes.isFinishing());
    }

    /** F7: a product's detail from the cart: the row's image opens SkuDetailActivity with the product's name and price; its "Update qty in order" sets the cart's line. */
    @Test
    public void productDetailFromTheCart() throws Exception {
        AppRun run = new AppRun(true);
        Activity cart = run.hubTile(openCustomer(run, "Kumar Hardware", true), R.string.action_title_take_order);
        run.follow(8000L);
        productRow(cart, "FR house wire 1.0 sqmm 90m").findViewById(R.id.iv_product).performClick();
        Activity detail = run.follow(5000L);
        assertEquals(com.gz.vitalwires.SkuDetailActivity.class, detail.getClass());
        run.follow(3000L);
        String price = ((TextView) detail.findViewById(R.id.tv_sku_price)).getText().toString();
        assertEquals("FR house wire 1.0 sqmm 90m", ((TextView) detail.findViewById(R.id.tv_sku_name)).getText().toString());
        assertTrue(price, price.endsWith("1,600.00"));                      // its MOP, as the stand-in holds it
        ((EditText) detail.findViewById(R.id.edtUomQuantity)).setText("5");   // "Update qty in order" takes 5 back to the cart's line
        View update = detail.findViewById(R.id.btnUpdateQtyinOrder);
        assertTrue(update.isShown());
        update.performClick();
        assertTrue(detail.isFinishing());
        shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        run.follow(2000L);
        assertEquals("5", ((EditText) productRow(cart, "FR house wire 1.0 sqmm 90m").findViewById(R.id.etQuantity)).getText().toString());
        assertEquals(" 5/1  6,500.00", ((TextView) cart.findViewById(R.id.tvItems)).getText() + " " + ((TextView) cart.findViewById(R.id.tvValue)).getText());
    }

    /** F7: a product's stock and order info from the cart: the row's info band opens OrderInfoActivity with the stand-in's figures. */
    @Test
    public void stockAndOrderInfoFromTheCart() throws Exception {
        AppRun run = new AppRun(true);
        Activity cart = run.hubTile(openCustomer(run, "Kumar Hardware", true), R.string.action_title_take_order);
        run.follow(8000L);
        android.widget.ExpandableListView list = cart.findViewById(R.id.elvProductList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);                                      // the rows, as the user scrolls to them
        View band = null;                                                   // the row's band as the list shows it
        for (int i = 0; i < list.getChildCount(); i++)
            if ("FR house wire 1.0 sqmm 90m".equals(((TextView) list.getChildAt(i).findViewById(R.id.tvProductName)).getText().toString())) band = list.getChildAt(i).findViewById(R.id.linearLayoutForBottom);
        assertTrue(band != null && band.isShown() && band.getHeight() > 0);
        band.performClick();
        Activity info = run.follow(5000L);
        assertEquals(com.gz.vitalwires.OrderInfoActivity.class, info.getClass());
        String shown = ((TextView) info.findViewById(R.id.txtViewForRS)).getText() + " " + ((TextView) info.findViewById(R.id.txtViewForDS)).getText()
                + " " + ((TextView) info.findViewById(R.id.txtViewForLO)).getText() + " " + ((TextView) info.findViewById(R.id.txtViewForPO)).getText();
        assertEquals("12.00 40.00 5 8", shown);
    }

    /** F7: a product's schemes from its cart row's scheme icon: SchemeDialogActivity lists the stand-in's scheme for that product. */
    @Test
    public void schemesOfAProductFromTheCart() throws Exception {
        AppRun run = new AppRun(true);
        Activity cart = run.hubTile(openCustomer(run, "Kumar Hardware", true), R.string.action_title_take_order);
        run.follow(8000L);
        productRow(cart, "FR house wire 1.0 sqmm 90m").findViewById(R.id.imgViewForScheme).performClick();
        Activity schemes = run.follow(5000L);
        assertEquals(com.gz.vitalwires.SchemeDialogActivity.class, schemes.getClass());
        android.widget.ListView list = schemes.findViewById(R.id.listViewForScheme);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("5% off on house wires", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txtViewForSchemeTitle)).getText().toString());
    }

    /** F7: a scheme applied in the cart (sr1's company applies secondary schemes): 8 coils of wire pass the 10000 value of the stand-in's scheme; the row's info icon lists it in AppliedSchemeDialogActivity. */
    @Test
    public void appliedSchemeInTheCart() throws Exception {
        AppRun run = new AppRun(true);
        Activity cart = run.hubTile(openCustomer(run, "Kumar Hardware", true), R.string.action_title_take_order);
        run.follow(8000L);
        ((EditText) productRow(cart, "FR house wire 1.0 sqmm 90m").findViewById(R.id.etQuantity)).setText("8");
        ((EditText) productRow(cart, "6A one way modular switch").findViewById(R.id.etQuantity)).setText("10");
        run.follow(2000L);
        View info = productRow(cart, "FR house wire 1.0 sqmm 90m").findViewById(R.id.imgViewForInfo);
        assertEquals(View.VISIBLE, info.getVisibility());
        info.performClick();
        Activity applied = run.follow(5000L);
        assertEquals(com.gz.vitalwires.AppliedSchemeDialogActivity.class, applied.getClass());
        android.widget.ListView list = applied.findViewById(R.id.listViewForScheme);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("5% off on house wires", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txtViewForSchemeTitle)).getText().toString());
    }

    /** F9: a primary order placed with a distributor from its profile; the stand-in holds it after the sync. */
    @Test
    public void placeAPrimaryOrderWithADistributor() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        AppRun.phone(home);
        Activity list = run.drawerRow(home, AppController.getInstance().getDistributorLabel());
        run.follow(5000L);
        ((EditText) list.findViewById(R.id.et_search_distributor)).setText("pune");
        run.follow(1000L);
        android.widget.ListView rows = list.findViewById(R.id.lv_distributors);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.front).performClick();
        Activity profile = run.follow(8000L);
        run.follow(3000L);
        profile.findViewById(R.id.llAcnBtn11).performClick();               // place an order
        Activity cart = run.follow(8000L);
        assertEquals(com.gz.vitalwires.ProductListView_Distributor.class, cart.getClass());
        run.follow(8000L);
        RecyclerView products = cart.findViewById(R.id.lvOrderList);
        for (String[] line : new String[][]{{"FR house wire 1.5 sqmm 90m", "5"}, {"3 core flexible cable 1.5 sqmm per m", "100"}}) {
            products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            products.layout(0, 0, 1080, 6000);                              // every row, as the user scrolls to it
            String seen = "";
            for (int k = 0; k < products.getChildCount(); k++) {
                View row = products.getChildAt(k);
                seen += ((TextView) row.findViewById(R.id.tvProductName)).getText() + "|";
                if (line[0].equals(((TextView) row.findViewById(R.id.tvProductName)).getText().toString())) ((EditText) row.findViewById(R.id.etQuantity)).setText(line[1]);
            }
            assertTrue(seen + " of " + products.getAdapter().getItemCount() + " attached " + products.isAttachedToWindow() + " " + products.getLayoutManager(), seen.contains(line[0]));
            AppRun.idle(300);
        }
        run.follow(1000L);
        cart.findViewById(R.id.relBottom).performClick();
        Activity summary = run.follow(5000L);
        assertEquals(com.gz.vitalwires.ProcessOrderSummaryActivity_Distributor.class, summary.getClass());
        assertTrue(summary.findViewById(R.id.button_camera).isShown());
        summary.findViewById(R.id.button_camera).performClick();            // the footer's camera button opens the camera for its photo
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(summary).getNextStartedActivityForResult();
        assertTrue(String.valueOf(camera), camera != null && android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.intent.getAction()) && camera.requestCode == 100);
        shadowOf(summary).getNextStartedActivity();                         // the camera, no screen of the app's
        summary.findViewById(R.id.relBottom).performClick();
        // GPS fixes every two seconds while the location finder waits; saved, the summary brings the
        // profile below it back to the front (CLEAR_TOP: that same screen).
        for (long end = System.currentTimeMillis() + 30000; shadowOf(summary).peekNextStartedActivity() == null && System.currentTimeMillis() < end; AppRun.idle(2000))
            AppRun.gpsFix(summary, 18.5204, 73.8567);
        assertEquals(com.gz.vitalwires.distributor.SearchDistributor_View.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
        run.sync(profile);
        String received = run.get("v1/distributororder/view?distributor_id=1");
        assertTrue(received, received.contains("\"quantity\":5.0") && received.contains("\"quantity\":100.0"));
        // Viewed from the profile's history card: the order's row opens it with its lines.
        profile.findViewById(R.id.card_view_history).performClick();
        Activity history = run.follow(5000L);
        assertEquals(com.gz.vitalwires.DistributorHistoryActivity.class, history.getClass());
        run.follow(3000L);
        android.widget.ListView orders = history.findViewById(R.id.lvRetailerHistory);
        int order = 0;
        while (!shown(orders.getAdapter().getView(order, null, orders)).contains(history.getString(R.string.order_intent))) order++;   // the history lists the distributor's payments too
        orders.performItemClick(orders.getAdapter().getView(order, null, orders), order, order);
        Activity view = run.follow(5000L);
        assertEquals(com.gz.vitalwires.ViewPrimaryOrdersSummaryActivity.class, view.getClass());
        run.follow(3000L);
        android.widget.ListView lines = view.findViewById(R.id.lvViewOrderSummary);
        String shown = "";
        for (int i = 0; i < lines.getAdapter().getCount(); i++) {
            View line = lines.getAdapter().getView(i, null, lines);
            shown += ((TextView) line.findViewById(R.id.tvProductName)).getText() + "|";
            assertTrue(((TextView) line.findViewById(R.id.tvPrice)).getText().length() > 0);   // a unit without a space shows its price too
        }
        assertEquals("3 core flexible cable 1.5 sqmm per m|FR house wire 1.5 sqmm 90m|", shown);
    }

    /** H1: a sales return of two products at a customer, from the hub's "Process return" tile to the stand-in. */
    @Test
    public void processAReturnAtACustomer() throws Exception {
        AppRun run = new AppRun(true);
        RetailersViewActivity hub = openCustomer(run, "Kumar Hardware");           // a fresh log-in: the distributor list never opened
        Activity products = run.hubTile(hub, R.string.action_title_process_return);
        assertEquals(com.gz.vitalwires.ProcessReturnActivity.class, products.getClass());
        run.follow(8000L);
        int[] search = new int[2], list = new int[2];                       // the search box shows above the products
        products.findViewById(R.id.mbutton_search).getLocationOnScreen(search);
        products.findViewById(R.id.lvOrderList).getLocationOnScreen(list);
        assertTrue(products.findViewById(R.id.mbutton_search).isShown() && search[1] < list[1]);
        ((EditText) productRow(products, R.id.lvOrderList, "FR house wire 1.0 sqmm 90m").findViewById(R.id.etQuantity)).setText("1");
        ((EditText) productRow(products, R.id.lvOrderList, "6A one way modular switch").findViewById(R.id.etQuantity)).setText("4");
        run.follow(2000L);
        productRow(products, R.id.lvOrderList, "FR house wire 1.0 sqmm 90m").findViewById(R.id.ivPlus).performClick();   // a plus: the row's quantity field reads 2
        run.follow(1000L);
        EditText wire = productRow(products, R.id.lvOrderList, "FR house wire 1.0 sqmm 90m").findViewById(R.id.etQuantity);
        assertEquals(View.VISIBLE, wire.getVisibility());
        assertEquals("2", wire.getText().toString());
        products.findViewById(R.id.relBottom).performClick();
        Activity summary = run.follow(5000L);
        assertEquals(com.gz.vitalwires.ProcessReturnOrderSummaryActivity.class, summary.getClass());
        AppRun.idle(3000);                                                  // questions and reasons load
        android.widget.LinearLayout rows = summary.findViewById(R.id.linearVertical);
        rows.getChildAt(0).findViewById(R.id.llUnUsableHeader).performClick();   // damaged: unusable, with a reason
        AppRun.idle(1000);
        pickReason(summary, "Damaged in transit");
        rows.getChildAt(1).findViewById(R.id.llUsableHeader).performClick();
        AppRun.idle(1000);
        pickReason(summary, "Wrong item supplied");
        summary.findViewById(R.id.relBottom).performClick();
        run.follow(1000L);
        AppRun.gpsFix(summary, 18.5236, 73.8478);
        Activity back = run.follow(30000L);
        assertEquals(RetailersViewActivity.class, back.getClass());
        run.sync(back);
        com.fasterxml.jackson.databind.JsonNode received = new com.fasterxml.jackson.databind.ObjectMapper().readTree(run.get("v1/order/view?retailer_id=2")).get("data");
        java.util.Set<String> lines = new java.util.TreeSet<>();                       // each returned line: SKU, quantity, type (-1: return), reason
        for (com.fasterxml.jackson.databind.JsonNode line : received.get("products"))
            lines.add(line.get("sku").asText() + ":" + line.get("quantity").asText() + ":" + line.get("type").asText() + ":" + line.get("return_status_remarks").asText());
        assertEquals("[1:2.0:-1:Wrong item supplied, 5:4.0:-1:Damaged in transit]", lines.toString());
        assertEquals("1", received.get("distributor_id").asText());
    }

    /**
     * F4: sr2, whose company ships an order to several addresses, takes two items at a customer as a dispatch
     * request and adds a second from the request list; the order made of both reaches the stand-in, and the
     * requests follow it as its dispatches.
     */
    @Test
    public void dispatchRequestsMadeIntoOneOrder() throws Exception {
        AppRun run = new AppRun(true);
        Activity cart = run.hubTile(openCustomer(run, "sr2", "SalesRep@2", "Kumar Hardware", true), R.string.action_title_take_order);
        run.follow(8000L);
        twoItems(run, cart);
        Activity requests = saveSummary(run, cart, R.string.text_order_summary_request_dispatch);
        assertEquals(com.gz.vitalwires.DispatchProformaRequestList.class, requests.getClass());
        requests.findViewById(R.id.btnAddRequest).performClick();
        cart = run.follow(8000L);
        run.follow(8000L);
        ((EditText) productRow(cart, "6A one way modular switch").findViewById(R.id.etQuantity)).setText("4");
        run.follow(2000L);
        requests = saveSummary(run, cart, R.string.text_order_summary_request_dispatch);
        assertEquals(2, ((RecyclerView) requests.findViewById(R.id.rvRequestList)).getAdapter().getItemCount());
        requests.findViewById(R.id.cbSelectAll).performClick();
        requests.findViewById(R.id.btnProceed).performClick();
        cart = run.follow(8000L);                                           // the cart with the requests' quantities summed
        run.follow(8000L);
        Activity view = saveSummary(run, cart, R.string.text_order_summary_confirm_order);
        assertEquals(com.gz.vitalwires.ViewOrderActivity.class, view.getClass());
        run.sync(view);
        com.fasterxml.jackson.databind.JsonNode order = new com.fasterxml.jackson.databind.ObjectMapper().readTree(run.get("v1/order/view?retailer_id=2")).get("data");
        java.util.Set<String> lines = new java.util.TreeSet<>();
        for (com.fasterxml.jackson.databind.JsonNode line : order.get("products")) lines.add(line.get("sku").asText() + ":" + line.get("quantity").asText());
        assertEquals("[1:3.0, 5:14.0]", lines.toString());
        java.util.List<Integer> dispatches = new java.util.ArrayList<>();                // each request, a dispatch of that order
        for (com.fasterxml.jackson.databind.node.ObjectNode d : run.server.stored("dispatch"))
            if (order.get("id").asText().equals(d.path("orderid").asText())) dispatches.add(d.path("products").size());
        java.util.Collections.sort(dispatches);
        assertEquals(run.server.stored("dispatch").toString(), "[1, 2]", dispatches.toString());
    }

    /** From a cart: its summary (confirm button with this label), saved with a GPS fix; the screen it goes to. */
    private static Activity saveSummary(AppRun run, Activity cart, int confirm) throws Exception {
        cart.findViewById(R.id.relBottom).performClick();
        Activity summary = run.follow(5000L);
        AppRun.idle(3000);
        assertEquals(summary.getString(confirm), ((TextView) summary.findViewById(R.id.tv_confirm_order)).getText().toString());
        answer(summary);
        summary.findViewById(R.id.tv_confirm_order).performClick();
        run.follow(1000L);
        AppRun.gpsFix(summary, 18.5236, 73.8478);
        return run.follow(30000L);
    }

    /** Answers the order's question (the stand-in's order_secondary question), where the summary asks one. */
    private static void answer(Activity summary) {
        EditText question = summary.findViewById(R.id.et_ques);
        if (question != null) question.setText("Deliver before noon");
    }

    /** Taps a reason in the return's reason sheet (ReasonBottomSheetFragment). */
    private static void pickReason(Activity summary, String reason) throws Exception {
        androidx.fragment.app.Fragment sheet = ((androidx.fragment.app.FragmentActivity) summary).getSupportFragmentManager().findFragmentByTag(null);
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) summary).getSupportFragmentManager().getFragments())
            if (f instanceof unnamed.ReasonBottomSheetFragment && f.isAdded()) sheet = f;
        RecyclerView list = sheet.getView().findViewById(R.id.rv_reasons);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            TextView name = row == null ? null : row.itemView.findViewById(R.id.tvReasonName);
            if (name != null && reason.equals(name.getText().toString())) { name.performClick(); AppRun.idle(1000); return; }
        }
        throw new AssertionError("no reason " + reason);
    }

    /** The cart row that shows this product, bound by the cart's adapter. */
    private static View productRow(Activity cart, String description) {
        return productRow(cart, R.id.elvProductList, description);
    }

    private static View productRow(Activity cart, int listId, String description) {
        android.widget.ExpandableListView list = cart.findViewById(listId);
        android.widget.ExpandableListAdapter rows = list.getExpandableListAdapter();
        for (int i = 0; i < rows.getGroupCount(); i++) {
            View row = rows.getGroupView(i, false, null, list);
            TextView name = row.findViewById(R.id.tvProductName);
            if (name != null && description.equals(name.getText().toString())) return row;
            for (int j = 0; j < rows.getChildrenCount(i); j++) {
                row = rows.getChildView(i, j, false, null, list);
                name = row.findViewById(R.id.tvProductName);
                if (name != null && description.equals(name.getText().toString())) return row;
            }
        }
        throw new AssertionError("no product row " + description);
    }

    /** G1: collect a cheque payment at a customer; the payment reaches the stand-in. */
    @Test
    public void collectPaymentFromACustomer() throws Exception {
        AppRun run = new AppRun(true);
        RetailersViewActivity hub = openCustomer(run, "Kumar Hardware");
        Activity screen = run.hubTile(hub, R.string.action_title_collect_payment);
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
        return openCustomer(run, name, false);
    }

    /** As above; first through the drawer's distributor list, which keeps the distributors on the phone. */
    private static RetailersViewActivity openCustomer(AppRun run, String name, boolean distributorsFirst) throws Exception {
        return openCustomer(run, "sr1", "SalesRep@1", name, distributorsFirst);
    }

    private static RetailersViewActivity openCustomer(AppRun run, String user, String password, String name, boolean distributorsFirst) throws Exception {
        Activity home = run.logIn(user, password);
        AppRun.phone(home);
        if (distributorsFirst) {
            home = run.drawerRow(home, AppController.getInstance().getDistributorLabel());
            run.follow(5000L);
        }
        return run.customerHub(home, name);
    }

    /** The two items every cart test takes: 3 coils of house wire, 10 switches. */
    private static void twoItems(AppRun run, Activity cart) throws Exception {
        ((EditText) productRow(cart, "FR house wire 1.0 sqmm 90m").findViewById(R.id.etQuantity)).setText("3");
        ((EditText) productRow(cart, "6A one way modular switch").findViewById(R.id.etQuantity)).setText("10");
        run.follow(2000L);
    }

    /** The text of the app's last toast (Utils.showShortToast sets its own view). */
    private static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.text)).getText().toString();
    }

    /** F6: as tsm1, from the inbox's order-approval notification, one pending order approved and another rejected with a reason. */
    @Test
    public void approveOneOrderAndRejectAnother() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("tsm1", "Tsm@12345");
        home.findViewById(R.id.action_notifications).performClick();   // the home's toolbar bell
        Activity inbox = run.follow(10000L);
        run.follow(3000L);
        ((RecyclerView) inbox.findViewById(R.id.collection_list)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.upperlayout).performClick();
        Activity detail = run.follow(5000L);
        detail.findViewById(R.id.action_button).performClick();
        Activity pending = run.follow(5000L);
        assertEquals(com.gz.vitalwires.activity.PendingOrderApproval.class, pending.getClass());
        run.follow(3000L);
        RecyclerView orders = pending.findViewById(R.id.recycler_view);
        orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_activity_type_detail).performClick();
        Activity first = run.follow(5000L);
        assertEquals(com.gz.vitalwires.ViewOrderActivity.class, first.getClass());
        run.follow(3000L);
        assertEquals(View.VISIBLE, first.findViewById(R.id.llRejectApprove).getVisibility());
        first.findViewById(R.id.btnApprove).performClick();
        run.follow(3000L);
        RecyclerView.ViewHolder row = orders.getAdapter().createViewHolder(orders, 0);   // the second card, as the list binds it
        orders.getAdapter().bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.rl_activity_type_detail).performClick();
        Activity second = run.follow(5000L);
        run.follow(3000L);
        second.findViewById(R.id.btnReject).performClick();
        AppRun.idle(1000);
        View sheet = ((androidx.fragment.app.FragmentActivity) second).getSupportFragmentManager().getFragments().get(0).getView();
        ((EditText) sheet.findViewById(R.id.etorderrejectreason)).setText("Credit limit exceeded");
        sheet.findViewById(R.id.rel_reject).performClick();
        AppRun.idle(3000);
        com.fasterxml.jackson.databind.ObjectMapper json = new com.fasterxml.jackson.databind.ObjectMapper();
        assertEquals("approve", json.readTree(run.get("v1/order/view?id=901")).get("data").get("approval_type").asText());
        com.fasterxml.jackson.databind.JsonNode rejected = json.readTree(run.get("v1/order/view?id=902")).get("data");
        assertEquals("reject Credit limit exceeded", rejected.get("approval_type").asText() + " " + rejected.get("remarks").asText());
    }

    /** F5: an order taken at a customer and synced, opened from My activities with its lines, cancelled with one of the server's reasons. */
    @Test
    public void viewAndCancelAnOrderFromMyActivities() throws Exception {
        AppRun run = new AppRun(true);
        RetailersViewActivity hub = openCustomer(run, "Patil Lighting", true);
        Activity cart = run.hubTile(hub, R.string.action_title_take_order);
        run.follow(8000L);
        twoItems(run, cart);
        Activity saved = saveSummary(run, cart, R.string.text_order_summary_confirm_order);   // the order as the table holds it: not synced yet, its sync icon shows
        RecyclerView header = saved.findViewById(R.id.rvOrderSummary);
        header.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        header.layout(0, 0, 1080, 1920);
        View syncIcon = header.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_activity_sync);
        assertTrue(syncIcon.isShown());
        syncIcon.performClick();                                            // a tap queues the order's sync, which Android's JobScheduler runs (run.sync)
        run.sync(saved);
        com.fasterxml.jackson.databind.JsonNode placed = new com.fasterxml.jackson.databind.ObjectMapper().readTree(run.get("v1/order/view?retailer_id=3")).get("data");
        com.fasterxml.jackson.databind.JsonNode wire = placed.get("order_details").get(0);
        assertEquals(wire.get("skuPrice").asDouble() * 18 / 118, wire.get("taxBillingValue").asDouble(), 1e-9);   // the line's tax: its tax's 18% of its price without it (the price answered holds the tax)
        Activity view = fromMyActivities(run, hub, "Patil Lighting", amount(placed.get("value").asDouble()));
        assertEquals(com.gz.vitalwires.ViewOrderActivity.class, view.getClass());
        RecyclerView summary = view.findViewById(R.id.rvOrderSummary);   // the whole list laid out, as the user scrolls through it
        summary.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        summary.layout(0, 0, 1080, summary.getMeasuredHeight());
        StringBuilder text = new StringBuilder();
        AppRun.collectText(summary, text);
        String lines = text.toString();
        assertTrue(lines, lines.contains("Patil Lighting") && lines.contains("FR house wire 1.0 sqmm 90m") && lines.contains("6A one way modular switch")
                && lines.contains("Rs1,300.00 | Coil\nRs198.31\n"));   // a line's price with its tax and unit, then its tax (OrderLineViewHolder)
        assertTrue(!view.findViewById(R.id.btnApprove).isShown() && !view.findViewById(R.id.btnReject).isShown());   // the user's own order: no approval
        shadowOf(view).clickMenuItem(R.id.action_cancel_order);
        AppRun.idle(2000);
        android.app.Dialog reasons = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.RadioGroup group = reasons.findViewById(R.id.rgCancelReasons);
        assertEquals("Price mismatch", ((TextView) group.getChildAt(1)).getText().toString());
        group.getChildAt(1).performClick();
        AppRun.idle(500);
        reasons.findViewById(R.id.btnCancelOrderOk).performClick();
        run.follow(3000L);
        assertTrue(view.isFinishing());
        com.fasterxml.jackson.databind.JsonNode cancelled = new com.fasterxml.jackson.databind.ObjectMapper().readTree(run.get("v1/order/view?id=" + placed.get("id").asText())).get("data");
        run.server.remove("order", "id", placed.get("id").asText());        // My activities as the seed has it (its order 903 at Patil Lighting)
        assertEquals("Cancelled Price mismatch", cancelled.get("status").asText() + " " + cancelled.get("remarks").asText());
    }

    /** F5: an order's custom fields, from its header card's info row in ViewOrderActivity, as the stand-in holds them. */
    @Test
    public void customFieldsOfAnOrder() throws Exception {
        AppRun run = new AppRun(true);
        Activity view = fromMyActivities(run, true, "Patil Lighting");
        RecyclerView rows = view.findViewById(R.id.rvOrderSummary);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        View info = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_retailer_info);
        assertEquals(View.VISIBLE, info.getVisibility());
        info.performClick();
        Activity fields = run.follow(5000L);
        assertEquals(com.gz.vitalwires.activity.ViewOrderCustomFields.class, fields.getClass());
        String text = shown(fields.findViewById(R.id.ll_custom_attribute));
        assertTrue(text, text.contains("Site name") && text.contains("Baner showroom"));
        fields.onBackPressed();                                             // back on the order, "Copy order" places the copy at the original's total
        assertTrue(fields.isFinishing());
        view.findViewById(R.id.llCopyOrder).performClick();
        Activity copy = run.follow(5000L);
        run.follow(8000L);
        run.sync(saveSummary(run, copy, R.string.text_order_summary_confirm_order));
        com.fasterxml.jackson.databind.JsonNode copied = new com.fasterxml.jackson.databind.ObjectMapper().readTree(run.get("v1/order/view?retailer_id=3")).get("data");
        run.server.remove("order", "id", copied.get("id").asText());        // My activities as the seed has it
        assertEquals("3260.0 " + true, copied.get("value").asDouble() + " " + !"903".equals(copied.get("id").asText()));   // order 903: 2 x 1300 + 20 x 33
    }

    /** F5: a date custom field of an order shows its date as dd MMM yyyy. */
    @Test
    public void dateCustomFieldOfAnOrder() throws Exception {
        AppRun run = new AppRun(true);
        com.fasterxml.jackson.databind.node.ArrayNode attributes = null;
        for (com.fasterxml.jackson.databind.node.ObjectNode order : run.server.stored("order"))
            if ("903".equals(order.path("id").asText())) attributes = (com.fasterxml.jackson.databind.node.ArrayNode) order.get("custom_attributes");
        attributes.addObject().put("id", 2).put("field_name", "Deliver by").put("field_type", "date").put("value", "2024-05-10");
        com.fasterxml.jackson.databind.node.ObjectNode switchLine = null;   // its switch line sent without a unit
        for (com.fasterxml.jackson.databind.node.ObjectNode order : run.server.stored("order"))
            if ("903".equals(order.path("id").asText())) switchLine = (com.fasterxml.jackson.databind.node.ObjectNode) order.get("order_details").get(1);
        switchLine.remove("uom");
        try {
            Activity view = fromMyActivities(run, true, "Patil Lighting");
            RecyclerView rows = view.findViewById(R.id.rvOrderSummary);
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 4000);
            String price = null;                                            // the line without a unit shows its price alone (OrderLineViewHolder)
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView name = rows.getChildAt(i).findViewById(R.id.tvProductName);
                if (name != null && "6A one way modular switch".equals(name.getText().toString())) price = ((TextView) rows.getChildAt(i).findViewById(R.id.tvPrice)).getText().toString();
            }
            assertEquals("Rs33.00", price);
            rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_retailer_info).performClick();
            Activity fields = run.follow(5000L);
            String text = shown(fields.findViewById(R.id.ll_custom_attribute));
            assertTrue(text, text.contains("Deliver by") && text.contains("10 May 2024"));
        } finally {
            attributes.remove(attributes.size() - 1);                       // order 903 as the seed has it
            switchLine.put("uom", "Piece");
        }
    }

    /** An amount as My activities shows it (12,345.60). */
    private static String amount(double value) {
        return String.format(java.util.Locale.US, "%,.2f", value);
    }

    /** Logs in as sr1, opens the drawer's My activities (after the customer list) and taps the row that shows these texts: the screen it opens. */
    private static Activity fromMyActivities(AppRun run, boolean customersFirst, String... shows) throws Exception {
        Activity home = run.logIn("sr1", "SalesRep@1");
        AppRun.phone(home);
        if (customersFirst) {                                               // the customer list keeps the customers on the phone
            Activity customers = run.drawerRow(home, AppController.getInstance().getRetailerLabel());
            run.follow(5000L);
            customers.findViewById(R.id.all_subtypes_row).performClick();
            run.follow(3000L);
            customers.onBackPressed();
        }
        return fromMyActivities(run, home, shows);
    }

    /** From a screen with the drawer: its My activities, and the row that shows these texts tapped; the screen it opens. */
    private static Activity fromMyActivities(AppRun run, Activity drawer, String... shows) throws Exception {
        Activity mine = run.drawerRow(drawer, drawer.getString(R.string.my_activities));
        run.follow(4000L);
        RecyclerView list = mine.findViewById(R.id.rv_my_activity);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);                                      // every row, as the user scrolls to it
        for (int i = 0; i < list.getChildCount(); i++) {
            String text = shown(list.getChildAt(i));
            if (!java.util.Arrays.stream(shows).allMatch(text::contains)) continue;
            list.getChildAt(i).performClick();
            Activity opened = run.follow(5000L);
            run.follow(3000L);
            return opened;
        }
        throw new AssertionError(AppRun.rowsText(list));
    }

    /** F5: a proforma dispatch opened from My activities and cancelled from its header's cancel; the stand-in holds it cancelled. */
    @Test
    public void cancelAProformaFromMyActivities() throws Exception {
        AppRun run = new AppRun(true);
        Activity detail = fromMyActivities(run, true, "Mehta Electric Works", "2,600.00");
        View cancel = dispatchHeader(detail).findViewById(R.id.cancelorder);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        AppRun.idle(500);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancel).performClick();
        String status = "";
        for (long end = System.currentTimeMillis() + 10000; !status.equals("0") && System.currentTimeMillis() < end; AppRun.idle(300))
            status = new com.fasterxml.jackson.databind.ObjectMapper().readTree(run.get("v1/dispatchedorder/view?id=950")).get("data").get("status").asText();
        assertEquals("0", status);
    }

    /** F5: a pending order's proforma opened from My activities and deleted from its menu; the stand-in no longer holds the order.
     *  F8: before that, its invoice shared from the header card, with the proforma's number and ship-to address. */
    @Test
    public void deleteAPendingOrderFromItsProforma() throws Exception {
        AppRun run = new AppRun(true);
        Activity detail = fromMyActivities(run, true, "Mehta Electric Works", "660.00");
        dispatchHeader(detail).findViewById(R.id.tv_view_share_invoice).performClick();   // F8: its invoice shared first
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppRun.idle(1000);
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String html;
        try (java.io.InputStream in = detail.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM))) { html = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        assertTrue(html, html.contains("Tax invoice 952") && html.contains("Link Road, Andheri, Mumbai 400053"));
        assertTrue(((androidx.appcompat.widget.Toolbar) detail.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_delete_dispatch).isVisible());
        shadowOf(detail).clickMenuItem(R.id.action_delete_dispatch);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        String order = "";
        for (long end = System.currentTimeMillis() + 10000; !order.contains("No order found") && System.currentTimeMillis() < end; AppRun.idle(300))
            order = run.get("v1/order/view?id=904");
        assertTrue(order, order.contains("No order found"));
    }

    /** F8: a dispatch's invoice from its detail's header card: "view/share invoice", then the sheet's "view invoice", opens the rendered invoice template as a PDF; "print" first asks Android to turn Bluetooth on;
     *  allowed, it prints the receipt on the paired printer the user picks, whose socket keeps the ESC/POS bytes. */
    @Test
    @org.robolectric.annotation.Config(shadows = {OrderTest.PdfWriter.class, OrderTest.PageLoads.class})
    public void viewAndPrintTheInvoiceOfADispatch() throws Exception {
        AppRun run = new AppRun(true);
        Activity detail = fromMyActivities(run, true, "Mehta Electric Works", "2,600.00");
        View header = dispatchHeader(detail);
        header.findViewById(R.id.tv_view_share_invoice).performClick();
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppRun.idle(1000);                                                  // the web view renders the invoice (Robolectric's draws nothing and has no size)
        Intent pdf = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " application/pdf", pdf.getAction() + " " + pdf.getType());
        String file;
        try (java.io.InputStream in = detail.getContentResolver().openInputStream(pdf.getData())) { file = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1); }
        assertTrue(file.length() + "", file.startsWith("%PDF-") && file.endsWith("%%EOF\n"));
        View print = header.findViewById(R.id.tv_print_invoice);
        assertEquals(View.VISIBLE, print.getVisibility());
        print.performClick();
        assertEquals(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(detail).getNextStartedActivity().getAction());
        android.bluetooth.BluetoothAdapter bluetooth = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);                               // the user allows it
        android.bluetooth.BluetoothDevice printer = bluetooth.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("Receipt printer");
        shadowOf(bluetooth).setBondedDevices(java.util.Collections.singleton(printer));
        print.performClick();
        AppRun.idle(500);
        RecyclerView printers = (RecyclerView) shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getView();
        printers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        printers.layout(0, 0, 1080, 800);
        assertEquals("Receipt printer", ((TextView) printers.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        printers.getChildAt(0).performClick();
        AppRun.idle(2000);
        java.io.InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(java.util.UUID.randomUUID())).getOutputStreamSink();
        String bytes = new String(sink.readNBytes(sink.available()), StandardCharsets.ISO_8859_1);
        assertTrue(bytes, bytes.startsWith("\u001B@") && bytes.contains("\u001Ba\u0000") && bytes.contains("Mehta Electric Works") && bytes.contains("FR house wire 1.0 sqmm 90m"));
    }

    /** F8: a van user's order delivered on the spot (a dispatch), synced and opened from My activities: its invoice shared from the detail's
     *  header card ("view/share invoice", then the sheet's "share invoice") sends the HTML that the stand-in's invoice template makes for it. */
    @Test
    public void shareTheInvoiceOfADispatch() throws Exception {
        AppRun run = new AppRun(true);
        RetailersViewActivity hub = openCustomer(run, "van1", "VanSales@1", "Kumar Hardware", true);
        Activity cart = run.hubTile(hub, R.string.action_title_take_order);
        run.follow(8000L);
        ((EditText) productRow(cart, "FR house wire 1.0 sqmm 90m").findViewById(R.id.etQuantity)).setText("2");
        ((EditText) productRow(cart, "6A one way modular switch").findViewById(R.id.etQuantity)).setText("6");
        run.follow(2000L);
        cart.findViewById(R.id.relBottom).performClick();
        Activity summary = run.follow(5000L);
        AppRun.idle(3000);
        summary.findViewById(R.id.cb_confirm_delivery).performClick();     // delivered on the spot: a dispatch of the order
        answer(summary);
        summary.findViewById(R.id.tv_confirm_order).performClick();
        run.follow(1000L);
        AppRun.gpsFix(summary, 18.5236, 73.8478);
        run.sync(run.follow(30000L));
        com.fasterxml.jackson.databind.JsonNode dispatch = new com.fasterxml.jackson.databind.ObjectMapper().readTree(run.get("v1/dispatchedorder/view?retailer_id=2")).get("data");
        Activity detail = fromMyActivities(run, hub, hub.getString(R.string.text_activity_dispatch_order, AppController.getInstance().getRetailerLabel()),
                "Kumar Hardware", amount(dispatch.get("netValue").asDouble()));
        assertEquals(com.gz.vitalwires.DispatchDetail.class, detail.getClass());
        double tax = 0;
        for (com.fasterxml.jackson.databind.JsonNode l : dispatch.get("order_details")) tax += l.get("taxBillingValue").asDouble() * l.get("quantity").asDouble();
        assertTrue(dispatch.toString(), tax > 0 && Math.abs(tax - dispatch.get("taxes").asDouble()) < 0.005);   // the header's tax: its lines' (price x their tax's rate) times quantity, to the paisa
        View header = dispatchHeader(detail);
        String lines = shown(detail.findViewById(R.id.rvDispatchDetail));
        assertTrue(lines, lines.contains("Kumar Hardware") && lines.contains("FR house wire 1.0 sqmm 90m") && lines.contains("6A one way modular switch"));
        header.findViewById(R.id.tv_view_share_invoice).performClick();
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppRun.idle(1000);
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " text/html", share.getAction() + " " + share.getType());
        String html;
        try (java.io.InputStream in = detail.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM))) { html = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        assertTrue(html, html.contains("Tax invoice " + dispatch.get("id").asText()) && html.contains("<b>Kumar Hardware</b>") && html.contains("Mobile 9811000002")
                && html.contains("<td>FR house wire 1.0 sqmm 90m</td>") && html.contains("<td>6A one way modular switch</td>") && !html.contains("[[")
                && html.contains("<td>18.0 %</td>") && html.contains("<td>12.0 %</td>"));   // each line's tax rate, from its tax_id
    }

    /** F8: a return of two products taken at a customer and synced, opened from My activities: its receipt from the view's invoice row
     *  ("view/share invoice", then "share invoice") sends the HTML that the stand-in's return template makes for the returned lines and the total. */
    @Test
    public void shareTheReturnReceiptOfAnOrder() throws Exception {
        AppRun run = new AppRun(true);
        RetailersViewActivity hub = openCustomer(run, "Kumar Hardware", true);
        Activity products = run.hubTile(hub, R.string.action_title_process_return);
        run.follow(8000L);
        ((EditText) productRow(products, R.id.lvOrderList, "FR house wire 1.0 sqmm 90m").findViewById(R.id.etQuantity)).setText("1");
        ((EditText) productRow(products, R.id.lvOrderList, "6A one way modular switch").findViewById(R.id.etQuantity)).setText("5");
        run.follow(2000L);
        products.findViewById(R.id.relBottom).performClick();
        Activity summary = run.follow(5000L);
        AppRun.idle(3000);
        android.widget.LinearLayout reasons = summary.findViewById(R.id.linearVertical);
        reasons.getChildAt(0).findViewById(R.id.llUnUsableHeader).performClick();
        AppRun.idle(1000);
        pickReason(summary, "Damaged in transit");
        reasons.getChildAt(1).findViewById(R.id.llUsableHeader).performClick();
        AppRun.idle(1000);
        pickReason(summary, "Wrong item supplied");
        summary.findViewById(R.id.relBottom).performClick();
        run.follow(1000L);
        AppRun.gpsFix(summary, 18.5236, 73.8478);
        run.sync(run.follow(30000L));
        com.fasterxml.jackson.databind.JsonNode returned = new com.fasterxml.jackson.databind.ObjectMapper().readTree(run.get("v1/order/view?retailer_id=2")).get("data");
        Activity view = fromMyActivities(run, hub, "Kumar Hardware", amount(returned.get("value").asDouble()));
        assertEquals(com.gz.vitalwires.ViewOrderActivity.class, view.getClass());
        RecyclerView rows = view.findViewById(R.id.rvOrderSummary);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_view_share_invoice).performClick();
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppRun.idle(1000);
        Intent share = shadowOf(view).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " text/html", share.getAction() + " " + share.getType());
        String html;
        try (java.io.InputStream in = view.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM))) { html = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        assertTrue(html, html.contains("Return receipt " + returned.get("id").asText()) && html.contains("<b>Kumar Hardware</b>") && html.contains("<td>FR house wire 1.0 sqmm 90m</td>")
                && html.contains("<td>6A one way modular switch</td>") && html.contains("Total -" + String.format(java.util.Locale.US, "%.2f", Math.abs(returned.get("value").asDouble())))
                && !html.contains("[[") && !html.contains("{{"));
        com.fasterxml.jackson.databind.JsonNode first = returned.get("order_details").get(0);   // a returned line's tax: the stand-in's per unit (price x its tax's rate) times its quantity
        assertTrue(html, html.contains("<td>#" + String.format(java.util.Locale.US, "%,.2f", first.get("taxBillingValue").asDouble() * first.get("quantity").asDouble()) + "</td>")
                && first.get("taxBillingValue").asDouble() > 0);
    }

    /** Android's WebView, which finishes loading the page it is given (Robolectric's leaves the page-load callbacks out unless asked). */
    @org.robolectric.annotation.Implements(android.webkit.WebView.class)
    public static class PageLoads extends org.robolectric.shadows.ShadowWebView {
        @org.robolectric.annotation.Implementation
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            performSuccessfulPageLoadClientCallbacks();
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    /** Android's PDF writer (android.graphics.pdf.PdfDocument), whose native part Robolectric lacks: each page is drawn on a bitmap of
     *  its size, and written as a PDF page that shows that bitmap (white where nothing is drawn). */
    @org.robolectric.annotation.Implements(android.graphics.pdf.PdfDocument.class)
    public static class PdfWriter {
        private final java.util.List<android.graphics.Bitmap> pages = new java.util.ArrayList<>();

        @org.robolectric.annotation.Implementation
        protected void __constructor__() {
        }

        @org.robolectric.annotation.Implementation
        protected android.graphics.pdf.PdfDocument.Page startPage(android.graphics.pdf.PdfDocument.PageInfo info) {
            android.graphics.Bitmap page = android.graphics.Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            pages.add(page);
            return org.robolectric.util.ReflectionHelpers.callConstructor(android.graphics.pdf.PdfDocument.Page.class,
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.graphics.Canvas.class, new android.graphics.Canvas(page)),
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.graphics.pdf.PdfDocument.PageInfo.class, info));
        }

        @org.robolectric.annotation.Implementation
        protected void finishPage(android.graphics.pdf.PdfDocument.Page page) {
        }

        @org.robolectric.annotation.Implementation
        protected void close() {
        }

        /** Catalog (1), page tree (2), then per page its page, content and image objects. */
        @org.robolectric.annotation.Implementation
        protected void writeTo(java.io.OutputStream out) throws java.io.IOException {
            java.io.ByteArrayOutputStream pdf = new java.io.ByteArrayOutputStream();
            java.util.List<Integer> at = new java.util.ArrayList<>();
            String kids = "";
            for (int i = 0; i < pages.size(); i++) kids += (3 + 3 * i) + " 0 R ";
            pdf.write("%PDF-1.4\n".getBytes(StandardCharsets.US_ASCII));
            object(pdf, at, "<</Type/Catalog/Pages 2 0 R>>", null);
            object(pdf, at, "<</Type/Pages/Kids[" + kids + "]/Count " + pages.size() + ">>", null);
            for (int i = 0; i < pages.size(); i++) {
                android.graphics.Bitmap page = pages.get(i);
                int w = page.getWidth(), h = page.getHeight();
                int[] argb = new int[w * h];
                page.getPixels(argb, 0, w, 0, 0, w, h);
                java.io.ByteArrayOutputStream image = new java.io.ByteArrayOutputStream();
                try (java.util.zip.DeflaterOutputStream rgb = new java.util.zip.DeflaterOutputStream(image)) {
                    for (int pixel : argb)
                        for (int shift = 16; shift >= 0; shift -= 8) rgb.write((((pixel >> shift) & 0xff) * (pixel >>> 24) + 255 * (255 - (pixel >>> 24))) / 255);
                }
                String draw = "q " + w + " 0 0 " + h + " 0 0 cm /Im Do Q";
                object(pdf, at, "<</Type/Page/Parent 2 0 R/MediaBox[0 0 " + w + " " + h + "]/Resources<</XObject<</Im " + (5 + 3 * i) + " 0 R>>>>/Contents " + (4 + 3 * i) + " 0 R>>", null);
                object(pdf, at, "<</Length " + draw.length() + ">>", draw.getBytes(StandardCharsets.US_ASCII));
                object(pdf, at, "<</Type/XObject/Subtype/Image/Width " + w + "/Height " + h + "/ColorSpace/DeviceRGB/BitsPerComponent 8/Filter/FlateDecode/Length " + image.size() + ">>", image.toByteArray());
            }
            StringBuilder xref = new StringBuilder("xref\n0 " + (at.size() + 1) + "\n0000000000 65535 f \n");
            for (int offset : at) xref.append(String.format("%010d 00000 n \n", offset));
            xref.append("trailer\n<</Size ").append(at.size() + 1).append("/Root 1 0 R>>\nstartxref\n").append(pdf.size()).append("\n%%EOF\n");
            pdf.write(xref.toString().getBytes(StandardCharsets.US_ASCII));
            pdf.writeTo(out);
        }

        private static void object(java.io.ByteArrayOutputStream pdf, java.util.List<Integer> at, String dictionary, byte[] stream) throws java.io.IOException {
            at.add(pdf.size());
            pdf.write((at.size() + " 0 obj\n" + dictionary + (stream == null ? "" : "\nstream\n")).getBytes(StandardCharsets.US_ASCII));
            if (stream != null) pdf.write(stream);
            pdf.write(((stream == null ? "" : "\nendstream") + "\nendobj\n").getBytes(StandardCharsets.US_ASCII));
        }
    }

    /** The dispatch detail's header card (its list's first row), as the screen lays it out. */
    private static View dispatchHeader(Activity detail) {
        RecyclerView rows = detail.findViewById(R.id.rvDispatchDetail);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The text a row shows. */
    private static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        String text = "";
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) text += shown(((android.view.ViewGroup) view).getChildAt(i));
        return text;
    }

    /** F3: a van sale: van1 takes two items at a customer with "confirm delivery" and "mark payment" ticked; the dispatch made on the spot and the part payment collected for it reach the stand-in.
     *  G1: the rest collected from the part-paid dispatch's "Mark Payment" bar (My activities), whose payment screen shows it as the amount due, completes its payment at the stand-in. */
    @Test
    public void deliverAnOrderOnTheSpot() throws Exception {
        AppRun run = new AppRun(true);
        RetailersViewActivity hub = openCustomer(run, "van1", "VanSales@1", "Kumar Hardware", true);
        Activity cart = run.hubTile(hub, R.string.action_title_take_order);
        run.follow(8000L);
        twoItems(run, cart);
        cart.findViewById(R.id.relBottom).performClick();
        Activity summary = run.follow(5000L);
        AppRun.idle(3000);
        summary.findViewById(R.id.cb_confirm_delivery).performClick();
        summary.findViewById(R.id.cb_mark_payment).performClick();
        answer(summary);
        summary.findViewById(R.id.tv_confirm_order).performClick();
        Activity pay = run.follow(8000L);
        assertEquals(com.gz.vitalwires.ProcessPaymentActivity.class, pay.getClass());
        ((Spinner) pay.findViewById(R.id.spinner1)).setSelection(1);
        ((EditText) pay.findViewById(R.id.editTextRefNum)).setText("CHQ-1230");
        ((EditText) pay.findViewById(R.id.editTextAmt)).setText("1230");
        pay.findViewById(R.id.btnSave).performClick();
        run.follow(1000L);
        AppRun.gpsFix(pay, 18.5236, 73.8478);
        Activity detail = run.follow(30000L);
        assertEquals(com.gz.vitalwires.DispatchDetail.class, detail.getClass());
        run.follow(3000L);
        run.sync(detail);
        com.fasterxml.jackson.databind.JsonNode dispatch = new com.fasterxml.jackson.databind.ObjectMapper().readTree(run.get("v1/dispatchedorder/view?retailer_id=2")).get("data");
        assertEquals(2, dispatch.get("products").size());
        assertTrue(dispatch.toString(), dispatch.get("is_delivered").asBoolean());
        String payment = run.get("v1/payment/view?retailer_id=2");
        assertTrue(payment, payment.contains("\"cash\":1230.0") && payment.contains("\"dispatch_id\":\"" + dispatch.get("id").asText() + "\""));
        assertEquals("partial", dispatch.get("payment_status").asText());
        detail = fromMyActivities(run, hub, hub.getString(R.string.text_activity_dispatch_order, AppController.getInstance().getRetailerLabel()),
                "Kumar Hardware", amount(dispatch.get("netValue").asDouble()));
        TextView bar = detail.findViewById(R.id.btnDeliveryPayment);
        assertTrue(bar.isShown());
        assertEquals("Mark Payment", bar.getText().toString());
        bar.performClick();
        pay = run.follow(8000L);
        assertEquals(com.gz.vitalwires.ProcessPaymentActivity.class, pay.getClass());
        String rest = String.format(java.util.Locale.US, "%.2f", dispatch.get("netValue").asDouble() - 1230);
        String due = ((TextView) pay.findViewById(R.id.txt_amount_value)).getText().toString();
        assertTrue(due, due.endsWith(" " + amount(dispatch.get("netValue").asDouble() - 1230)));
        ((Spinner) pay.findViewById(R.id.spinner1)).setSelection(1);
        ((EditText) pay.findViewById(R.id.editTextRefNum)).setText("CHQ-" + rest);
        ((EditText) pay.findViewById(R.id.editTextAmt)).setText(rest);
        pay.findViewById(R.id.btnSave).performClick();
        run.follow(1000L);
        AppRun.gpsFix(pay, 18.5236, 73.8478);
        run.sync(run.follow(30000L));
        dispatch = new com.fasterxml.jackson.databind.ObjectMapper().readTree(run.get("v1/dispatchedorder/view?id=" + dispatch.get("id").asText())).get("data");
        assertEquals(dispatch.toString(), "completed", dispatch.get("payment_status").asText());
    }
}
