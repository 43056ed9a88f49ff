/*
 * Shows one order, including its return lines, and runs the actions it allows. onCreate reads the
 * order and its flags from the intent and preferences and wires the buttons, but loading waits for
 * onCreateOptionsMenu. Loading is either a background server fetch answered in sendObject or a
 * local ViewOrderLoader. Delivery goes from the mark-paid dialog through handlePendingAction and a
 * location callback to createDispatchAtLocation, which saves a DispatchOrder from buildDispatch
 * and queues its sync. Invoices are drawn from the order list, or from a template-filled WebView,
 * into a bitmap, written as a one-page PDF in the app's external files directory and opened
 * through a FileProvider URI. Cancelling fetches reasons, shows a radio dialog and sends the
 * remark, with uiHandler getting the outcome.
 */
package com.gz.vitalwires;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.dao.Dispatch_ProductLineItem;
import com.gz.vitalwires.dao.InvoiceRowHeader;
import com.gz.vitalwires.dao.InvoiceTemplateDao;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.responseKT.ReturnReasonItem;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.InvoiceHtmlBuilder;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import unnamed.ActivityCallbacks;
import unnamed.Consumer2;
import unnamed.ImageLoaderHelper;
import unnamed.ListCallback;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.RejectSheetFragment;
import unnamed.SummaryAdapter;
import unnamed.ViewOrderMessageHandler;

/**
 * One order (or return) in detail: its lines, totals and the actions the order allows: approve
 * or reject, edit/copy, cancel with a reason, confirm delivery (dispatch, with or without
 * payment) and the invoice as PDF. A server order is fetched again for its latest state.
 */
public class ViewOrderActivity extends PermissionGateActivity implements Consumer2<Object>, ActivityCallbacks, ListCallback {

    public static final int DEFAULT_FLAG = 0;

    /** Hands the activity to ActionDispatchRunnable, which calls generatePdfAndShare. */
    public static class PdfShareCallback {
        public final ViewOrderActivity owner;

        PdfShareCallback(ViewOrderActivity owner) {
            this.owner = owner;
        }
    }

    ViewOrderActivity thisActivity;
    /**
     * Starts as the required "Order" extra (onCreate dereferences it at once); loadOrder may swap
     * in the stored copy and sendObject the fetched one.
     */
    public Order order;
    /**
     * Set only when a server fetch succeeds without an error message.
     */
    Order serverOrder;
    public Retailer retailer;
    /**
     * Never null: an order without a distributor id gives an empty string.
     */
    public String distributorId = "";
    public SQLiteDataSource dataSource;
    DataStoreManager prefs;
    public PermissionRequester permissionRequester;
    public ImageLoaderHelper photoHelper;
    public InvoiceTemplateDao invoiceTemplate;
    /**
     * Filled by loadInvoiceWebView before either the share path or the WebView render reads it.
     */
    String invoiceHtml;
    RetrofitCancelOberver cancelObserver;
    Handler uiHandler;
    RejectSheetFragment dialogHelper;

    public boolean fromServer, isBackgroundFetch;
    boolean externalPrice, isImageEnabled, isOrderLocked, isSecondaryUser, outForDelivery;
    boolean canApproveOrder, canEditOrder, canDispatch, inventoryCheckEnabled;
    boolean isAttributeCheckEnabled, isMarkedPaid, isNewRetailer, isSameDayCheckEnabled;
    /**
     * locationFetchPending is set by the mark-paid dialog, gates handlePendingAction and is
     * cleared in createDispatchAtLocation.
     */
    boolean orderSynced, locationFetchPending, showMapOnPermission;
    String inventoryMode = "";
    String selectedCancelReason = "";

    ArrayList<ProductLineItem> products = new ArrayList<>(), retProducts = new ArrayList<>(), allItems = new ArrayList<>();
    /**
     * totalAmount and totalTaxAmount become the dispatch gross and tax values and the invoice
     * totals.
     */
    double totalAmount, totalQuantity, totalTaxAmount, pendingAmount, lastNetAmount, lastTaxAmount;
    int skuCount;

    SummaryAdapter summaryAdapter;
    RecyclerView summaryRecyclerView;
    View copyOrderLayout, rejectApproveLayout, externalPriceLayout;
    Button confirmDeliveryButton;
    public TextView noMslView;
    MenuItem editMenuItem;
    EditText cancelReasonInput;
    private Dialog cancelDialog;
    /**
     * Raw list whose entries onListLoaded casts to CustomerHistoryListBean.
     */
    private ArrayList historyItems = new ArrayList();
    /**
     * Keeps a re-created options menu from loading the order a second time.
     */
    private boolean orderLoadStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_order);
        thisActivity = this;
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(this));
        prefs = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        permissionRequester = new PermissionRequester(this);
        photoHelper = new ImageLoaderHelper(this);
        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);
        // Runs on the main looper; the cancel-order call reports its result through this handler.
        uiHandler = new Handler(Looper.getMainLooper(), new ViewOrderMessageHandler(this));

        Intent intent = getIntent();
        order = (Order) intent.getSerializableExtra("Order");
        fromServer = intent.getBooleanExtra("fromServer", false);
        isBackgroundFetch = intent.getBooleanExtra("isBackgroundDbfetching", false);
        externalPrice = intent.getBooleanExtra("external_order_price", false);
        DispatchOrder dispatchOrder = (DispatchOrder) intent.getSerializableExtra("dispatchOrder");
        // True when a dispatchOrder extra is present or the status equals "Out for Delivery"
        // ignoring case, e.g. "out for delivery".
        outForDelivery = dispatchOrder != null || "Out for Delivery".equalsIgnoreCase(order.getOrderStatus());
        distributorId = order.getDistributor_id() == null ? "" : order.getDistributor_id();
        // May be null for a customer not held locally; configuration is then skipped below.
        retailer = getUpdatedRetailer(order.getCustomer());

        inventoryCheckEnabled = prefs.getBoolean(PreferenceKeys.preventDispatchMoreThanStockKey, false);
        inventoryMode = prefs.getString(PreferenceKeys.isSelfInventoryKey, "");
        canApproveOrder = prefs.getBoolean(PreferenceKeys.allowedToApproveOrdersKey, false);
        // Inverted preference: restricted set to true means the order cannot be edited, and an
        // unset key allows editing.
        canEditOrder = !prefs.getBoolean(PreferenceKeys.restrictedForOrderApprovalKey, false);
        // True only when the order names a sales rep that differs from the stored secondary user
        // name; an empty sales rep gives false.
        isSecondaryUser = !TextUtils.isEmpty(order.getSales_rep()) && !order.getSales_rep().equals(prefs.getString(PreferenceKeys.userNameSecondaryKey, ""));
        String template = prefs.getStringValue(DBManager.MOBILE_RETURN_INVOICE_TEMPLATE, "");
        // invoiceTemplate stays null when no template JSON is stored.
        if (!TextUtils.isEmpty(template)) invoiceTemplate = new Gson().fromJson(template, InvoiceTemplateDao.class);

        summaryRecyclerView = (RecyclerView) findViewById(R.id.rvOrderSummary);
        summaryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        copyOrderLayout = findViewById(R.id.llCopyOrder);
        rejectApproveLayout = findViewById(R.id.llRejectApprove);
        externalPriceLayout = findViewById(R.id.llExternalPrice);
        confirmDeliveryButton = (Button) findViewById(R.id.btnConfirmDelivery);
        noMslView = (TextView) findViewById(R.id.tvNoMsl);
        findViewById(R.id.btnApprove).setOnClickListener(new OrderApproveClickListener(this));
        findViewById(R.id.btnReject).setOnClickListener(new OpenOrderDialogListener(this));
        copyOrderLayout.setOnClickListener(v -> openOrderInCart(true));
        confirmDeliveryButton.setOnClickListener(v -> {
            // An order with a credit note id and at least one return line opens its invoice;
            // otherwise it dispatches only when canDispatch is set, and otherwise the click does
            // nothing.
            if (!TextUtils.isEmpty(order.getCredit_note_id()) && !order.getRetproducts().isEmpty()) {
                openInvoiceFile("");
            } else if (canDispatch) {
                new DispatchOrderRunnable(this).run();
            }
        });

        if (retailer != null) {
            getConfigurationsList();
            // Configuration is loaded and observed only for a retailer found locally.
            viewModel.getBundleData().observe(this, new ViewOrderConfigObserver(this));
        }
        initToolBar(this, getString(R.string.view_order), null, 0, 0);
    }

    /** The loaders set the edit menu item, so the order is loaded once the menu exists. */
    private void loadOrder() {
        // Set before branching, so the guard in onCreateOptionsMenu holds even while a fetch is
        // still running.
        orderLoadStarted = true;
        // Without a connection a server order falls back to the local path with the intent's copy.
        if (fromServer && DBManager.isNetworkConnected(this)) {
            showProgressDialogWithText(getString(R.string.dialog_message_loading));
            new Thread(new ViewOrderLoadRunnable(this)).start();
        } else {
            // opened from the summary just saved: the order as the table holds it (with its sync state)
            Order stored = isBackgroundFetch ? dataSource.getOrder(this, order.getOrderid()) : null;
            // A missing stored row keeps the order from the intent.
            if (stored != null) order = stored;
            new ViewOrderLoader(this, order).run();
        }
    }

    /** Result of DBManager.getOrdersFromServer: the fetched order, or the same one on failure. */
    @Override
    public void sendObject(Object object) {
        final Order fetched = (Order) object;
        runOnUiThread(() -> {
            // A null result is shown as the intent's order; a network exception or an error
            // message shows the fetched object through ViewOrderLoadTask instead of
            // ViewOrderLoader.
            if (fetched == null || DBManager.isExceptionOnNetworkFetching() || !TextUtils.isEmpty(fetched.getErrorMessage())) {
                new ViewOrderLoadTask(this, fetched == null ? order : fetched).run();
                return;
            }
            serverOrder = fetched;
            // From here on the fetched order replaces the intent's copy for every action.
            order = fetched;
            retailer = getUpdatedRetailer(fetched.getCustomer());
            if (retailer == null) {   // a customer this phone does not hold (a linked order): its history is asked for by id
                retailer = new Retailer();
                retailer.setId(fetched.getCustomer());
            }
            new ViewOrderLoader(this, fetched).run();
        });
    }

    @Override
    public void sendmessage(String message) {
        // The message text is ignored; only the error runnable is posted.
        runOnUiThread(new FetchErrorRunnable(this));
    }

    /** Asks for the customer's history of this order (opened from a notification). */
    void fetchRetailerHistory() {
        // Runs off the main thread; results arrive in onListLoaded.
        new Thread(new RetailerHistoryRunnable(this)).start();
    }

    /**
     * Same fetch as fetchRetailerHistory, for callers holding only an activity reference.
     */
    static void startRetailerHistoryFetch(ViewOrderActivity activity) {
        new Thread(new RetailerHistoryRunnable(activity)).start();
    }

    /** This order's history entries: the latest dispatch status is shown under the lines. */
    @Override
    public void onListLoaded(ArrayList list, Pagination pagination) {
        // Null becomes an empty list so the loop below is skipped.
        historyItems = list == null ? new ArrayList() : list;
        runOnUiThread(() -> {
            // The first entry with a non-empty dispatch status wins: for statuses "",
            // "Dispatched", "Pending" the view shows "Dispatched".
            for (Object entry : historyItems) {
                String status = ((com.gz.vitalwires.CustomerUpdateHistory.CustomerHistoryListBean) entry).getOrder_dispatch_status();
                if (!TextUtils.isEmpty(status)) {
                    noMslView.setText(status);
                    noMslView.setVisibility(View.VISIBLE);
                    break;
                }
            }
        });
    }

    @Override
    public void onListResult(ArrayList list, Object error) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_view_order, menu);
        editMenuItem = menu.findItem(R.id.action_edit_order);
        // Hidden until a loader decides whether editing is allowed.
        editMenuItem.setVisible(false);
        if (!orderLoadStarted) loadOrder();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit_order) {
            openOrderInCart(false);
            return true;
        }
        if (item.getItemId() == R.id.action_cancel_order) {
            loadCancelReasons();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Copy (new order with these quantities) or edit (same order) in the cart. */
    private void openOrderInCart(boolean copy) {
        ArrayList<ProductLineItem> lines = new ArrayList<>();
        java.util.HashMap<String, String> quantities = new java.util.HashMap<>();   // a copy hands the cart SKU and quantity, as a resumed draft: the cart prices it
        // Lines with quantity 0 or below are dropped; the map is keyed by product id as a string,
        // with the quantity as a string.
        for (ProductLineItem line : order.getProducts()) if (line.getQuantity() > 0) { lines.add(line); quantities.put(String.valueOf(line.getProduct().getId()), String.valueOf(line.getQuantity())); }
        // A copy starts with an empty cart and relies on the quantities map, while an edit seeds
        // the cart with the kept lines.
        unnamed.OrderCart.setLineItems(copy ? new ArrayList<ProductLineItem>() : lines);
        Intent intent = new Intent(this, ProductListView.class);
        intent.putExtra("customer", retailer);
        intent.putExtra("ordertype", "jmp");
        intent.putExtra("ManagerRetailerListViewFlag", false);
        intent.putExtra("parent_activity", getIntent().getStringExtra("parent_activity"));
        intent.putExtra("from_screen", "from_view_order");
        intent.putExtra(copy ? "copyorder" : "edit_order", true);
        // An edit passes the order itself; a copy passes only the draft quantities.
        if (!copy) intent.putExtra("order", order);
        else intent.putExtra("draftorderList", quantities);
        startActivity(intent);
    }

    /** Cancel dialog: one of the server's order-cancel reasons or a typed one; OK cancels the order with it. */
    public void loadCancelReasons() {
        // Failure also opens the dialog, with whatever list arrives, so the typed reason stays
        // available.
        DBManagerKotlin.Companion.getCancelOrderRemarkList(this, new unnamed.DataPasser<ReturnReasonItem>() {
            @Override
            public void notifyDataPasser(ArrayList<ReturnReasonItem> list) {
                runOnUiThread(() -> showCancelReasons(list));
            }

            @Override
            public void notifyFailurePasser(ArrayList<ReturnReasonItem> list) {
                runOnUiThread(() -> showCancelReasons(list));
            }
        });
    }

    private void showCancelReasons(ArrayList<ReturnReasonItem> list) {
        cancelDialog = new Dialog(this);
        cancelDialog.setContentView(R.layout.dialog_cancel_order_reason);
        RadioGroup reasons = (RadioGroup) cancelDialog.findViewById(R.id.rgCancelReasons);
        // A null list yields no radio buttons, only the text field.
        for (ReturnReasonItem reason : list == null ? new ArrayList<ReturnReasonItem>() : list) {
            AppCompatRadioButton button = new AppCompatRadioButton(this);
            // Runtime ids keep each added button distinct, so the RadioGroup can track which one
            // is checked.
            button.setId(View.generateViewId());
            button.setText(reason.getReason());
            reasons.addView(button);
        }
        reasons.setOnCheckedChangeListener(new ViewOrderRadioListener(this));
        cancelReasonInput = (EditText) cancelDialog.findViewById(R.id.etCancelReason);
        cancelDialog.findViewById(R.id.btnCancelOrderOk).setOnClickListener(new ViewOrderSearchClickListener(this));
        cancelDialog.findViewById(R.id.btnCancelOrderDismiss).setOnClickListener(new ViewOrderClickListener(this));
        cancelDialog.show();
    }

    static void hideCancelDialog(ViewOrderActivity activity) {
        // Does nothing when the dialog was never built or is already closed.
        if (activity.cancelDialog != null && activity.cancelDialog.isShowing()) activity.cancelDialog.dismiss();
    }

    /** Cancels the order with the chosen reason; uiHandler gets the outcome. */
    static void setAdapterRemark(ViewOrderActivity activity, String remark) {
        // An empty remark shows a toast and no request is sent.
        if (TextUtils.isEmpty(remark)) {
            activity.showToast(activity.getString(R.string.please_select_reason));
            return;
        }
        // The progress dialog stays up until the outcome reaches uiHandler.
        activity.showProgressDialogWithText(activity.getString(R.string.dialog_message_loading));
        DBManagerKotlin.Companion.cancelOrder(activity, activity.order.getOrderid(), remark, activity.uiHandler);
    }

    /** Mark-paid dialog: checked opens the payment screen, else the delivery is confirmed unpaid. */
    public static void onMarkPaymentConfirmed(ViewOrderActivity activity, AppCompatCheckBox markPaid, AlertDialog dialog, View view) {
        dialog.dismiss();
        // Set on both branches, so a paid delivery also leaves the pending flag on.
        activity.locationFetchPending = true;
        if (markPaid.isChecked()) activity.openPaymentScreen();
        else handlePendingAction(activity);
    }

    /** Starts the location fetch for the pending delivery. */
    static void handlePendingAction(ViewOrderActivity activity) {
        // Does nothing unless a delivery was confirmed through the mark-paid dialog.
        if (!activity.locationFetchPending) return;
        activity.showProgressDialogWithText(activity.getString(R.string.fetching_location));
        // Cleared before the location fetch; createDispatchAtLocation sets it false again if
        // saving fails.
        activity.orderSynced = false;
        new ViewOrderLocationCallback(activity, activity).start2();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Request 103 posts UiActionRunnable2 with action 7 to run after the current main-loop
        // pass; 106 opens the invoice built from the list.
        if (requestCode == 103) new Handler(Looper.getMainLooper()).post(new UiActionRunnable2(this, 7));
        else if (requestCode == 106) openInvoiceFile("");
    }

    DispatchOrder buildDispatch(String lat, String lon, String accuracy) {
        DispatchOrder dispatch = new DispatchOrder();
        // The id is "Dispatch_" followed by the current millisecond clock value.
        dispatch.setId("Dispatch_" + System.currentTimeMillis());
        dispatch.setLat(lat);
        dispatch.setLon(lon);
        dispatch.setLocationAccuracy(accuracy);
        dispatch.setOrderid(order.getOrderid());
        // Both customer fields take the retailer id, so retailer must not be null here.
        dispatch.setCustomer(retailer.getId());
        dispatch.setTempcustomerid(retailer.getId());
        dispatch.setCustomerName(retailer.getName());
        dispatch.setDistributor_id(retailer.getDistributor_id());
        dispatch.setDistributor_name(retailer.getDistributor_name());
        dispatch.setRetailer_subtype(retailer.getRetailer_subtype());
        dispatch.setBeatplanid(retailer.getBeatplanid());
        dispatch.setRemarks(order.getRemarks());
        // String.valueOf on doubles gives values like "1250.5" or "100.0".
        dispatch.setGrossValue(String.valueOf(totalAmount));
        dispatch.setTaxValue(String.valueOf(totalTaxAmount));
        ArrayList<Dispatch_ProductLineItem> lines = new ArrayList<>();
        for (ProductLineItem line : order.getProducts()) {
            // Lines with no positive quantity are left out of the dispatch, as in the cart copy.
            if (line.getQuantity() <= 0) continue;
            Dispatch_ProductLineItem dispatchLine = new Dispatch_ProductLineItem(line.getProduct(), false);
            dispatchLine.setProductLineItem(line, false);
            dispatchLine.setSauom(line.getSauom());
            lines.add(dispatchLine);
        }
        dispatch.setProducts(lines);
        return dispatch;
    }

    /** Unpaid delivery at the valid location: saves the dispatch, syncs it and opens it. */
    static void createDispatchAtLocation(ViewOrderActivity activity, String lat, String lon, String accuracy) {
        DispatchOrder dispatch = activity.buildDispatch(lat, lon, accuracy);
        // The dispatch is saved locally first; sync and navigation happen only if that succeeds.
        boolean created = activity.dataSource.createDispatchForDelivery(dispatch);
        activity.hideProgressDialog();
        activity.locationFetchPending = false;
        // On failure the screen stays open with a toast and the flag cleared, so a retry goes
        // through the dialog again.
        if (!created) {
            activity.orderSynced = false;
            activity.showToast(activity.getString(R.string.toastError));
            return;
        }
        // Sync is queued with code 15 for this single dispatch.
        activity.startSyncServiceToSyncAdhocTask("single_activity", dispatch, 15);
        Intent intent = new Intent(activity, DispatchDetail.class);
        intent.putExtra("dispatchId", dispatch.getId());
        intent.putExtra("parent_activity", activity.getIntent().getStringExtra("parent_activity"));
        intent.putExtra("out_for_delivery_order", activity.outForDelivery);
        intent.putExtra("from_screen", "from_view_order");
        activity.startActivity(intent);
        // Finished so Back from the dispatch detail skips this order screen.
        activity.finish();
    }

    /** Paid delivery: payment screen with this order and its dispatch. */
    void openPaymentScreen() {
        Intent intent = new Intent(this, ProcessPaymentActivity.class);
        intent.putExtra("customer", retailer);
        intent.putExtra("paymentType", true);
        intent.putExtra("order", order);
        // The dispatch for payment uses the order's own coordinates and an empty accuracy, not a
        // freshly fetched location.
        intent.putExtra("dispatch", buildDispatch(order.getLat(), order.getLon(), ""));
        intent.putExtra("distributor_change", false);
        intent.putExtra("from_screen", "from_view_order");
        intent.putExtra("parent_activity", getIntent().getStringExtra("parent_activity"));
        startActivity(intent);
    }

    public void syncAdhocTaskNow() {
        startSyncServiceToSyncAdhocTask("single_activity", order, 1);
    }

    /** The order lines as one bitmap (what the invoice screenshot shows). */
    public Bitmap captureListScreenshot() {
        View view = summaryRecyclerView;
        // An unmeasured list gives null, which writePdf passes on and openInvoiceFile reports as a
        // toast.
        if (view.getWidth() == 0 || view.getHeight() == 0) return null;
        // ARGB_8888 takes 4 bytes per pixel, e.g. 1080×2000 px is about 8.6 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled white first so transparent areas of the list do not render black in the PDF.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** A one-page PDF of the bitmap in the app's files, or null. */
    private File writePdf(Bitmap bitmap) {
        if (bitmap == null) return null;
        PdfDocument document = new PdfDocument();
        // The page size equals the bitmap size in pixels, with page number 1.
        PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1).create());
        page.getCanvas().drawBitmap(bitmap, 0, 0, null);
        document.finishPage(page);
        // One file per order id, overwritten on each export.
        File file = new File(getExternalFilesDir(null), "Invoice_" + order.getOrderid() + ".pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
        } catch (Exception e) {
            // Any write failure returns null instead of a partial file.
            file = null;
        }
        // Closed on both paths, after the write or the failure.
        document.close();
        return file;
    }

    private Uri uriFor(File file) {
        // The authority must match the provider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".com.gz.vitalwires.utility.GenericFileProvider", file);
    }

    /** Opens the invoice PDF (path given, or made from the lines). */
    public void openInvoiceFile(String path) {
        // An empty path builds the PDF from the on-screen list; a non-empty path is opened as
        // given.
        File file = TextUtils.isEmpty(path) ? writePdf(captureListScreenshot()) : new File(path);
        if (file == null || !file.exists()) {
            showToast(getString(R.string.toast_error_download_invoice_memory));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uriFor(file), "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.view_invoice)));
    }

    /** Shares the return invoice as the HTML filled from the template. */
    void generatePdfAndShare() {
        File file = new File(getExternalFilesDir(null), "Return_" + order.getOrderid() + ".html");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A null invoiceHtml throws here, is caught and ends in the error toast below.
            out.write(invoiceHtml.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            file = null;
        }
        // Hidden before the result check, so the dialog closes on success and on failure.
        hideProgressDialog();
        if (file == null) {
            showToast(getString(R.string.toast_error_download_invoice_memory));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/html")
                .putExtra(Intent.EXTRA_STREAM, uriFor(file)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share_invoice)));
    }

    /** Template invoice online: download keeps the PDF, view shares it. */
    public void showDownloadOptions(final String mode) {
        new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.download_invoice), getString(R.string.share_invoice)}, (dialog, which) -> {
                    // Index 0 (download) renders and opens the PDF; index 1 (share) sends the
                    // HTML.
                    if (which == 0) loadInvoiceWebView(false);
                    else loadInvoiceWebView(true);
                }).show();
    }

    /** Fills the return invoice template for this order and renders it in a web view, then opens it as PDF (or shares the HTML). */
    public void loadInvoiceWebView(final boolean share) {
        showProgressDialogWithText(getString(R.string.downloading));
        // Row headers are numbered from 1: the line at index 0 gets row 1.
        for (int i = 0; i < order.getRetproducts().size(); i++) order.getRetproducts().get(i).setHeader(new InvoiceRowHeader(order.getRetproducts().get(i), i + 1, fromServer));
        if (fromServer) order.setReturnAmount(order.getAmount());   // a synced return carries its value as the order's amount (My activities), the receipt's total reads the return amount
        InvoiceHtmlBuilder builder = new InvoiceHtmlBuilder(invoiceTemplate);
        Utils utils = Utils.getInstance();
        // Tax is rounded to 2 decimals before formatting; the total is formatted unrounded.
        builder.buildReturnInvoice(order, retailer, utils.formatCurrency(utils.roundToDecimals(totalTaxAmount, 2), false), utils.formatCurrency(totalAmount, false));
        invoiceHtml = builder.getHtml();
        if (share) {
            // Sharing skips rendering and posts ActionDispatchRunnable with code 1 to the main
            // looper.
            new Handler(Looper.getMainLooper()).post(new ActionDispatchRunnable(new PdfShareCallback(this), 1));
            return;
        }
        final WebView webView = new WebView(this);
        // The unattached WebView is sized to the list's width and twice its height, so content
        // below that is not drawn into the PDF.
        webView.layout(0, 0, summaryRecyclerView.getWidth(), summaryRecyclerView.getHeight() * 2);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Math.max keeps a zero-sized view from failing createBitmap; the result is then a
                // 1×1 bitmap.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                File file = writePdf(bitmap);
                hideProgressDialog();
                // A failed write only hides the progress; no message is shown.
                if (file == null) return;
                openInvoiceFile(file.getAbsolutePath());
            }
        });
        // A null base URL means relative links in the template have no base to resolve against.
        webView.loadDataWithBaseURL(null, invoiceHtml, "text/html", "UTF-8", null);
    }

    public void openRetailerViewActivity(ViewOrderActivity activity) {
        Intent intent = new Intent(activity, RetailersViewActivity.class);
        intent.putExtra("retailer", activity.retailer);
        // CLEAR_TOP with SINGLE_TOP reuses an existing RetailersViewActivity and drops the screens
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void openDraftOrdersActivity(ViewOrderActivity activity) {
        Intent intent = new Intent(activity, DraftOrderListActivity.class);
        // Reuses an existing draft list and clears the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void openMenuActivity(ViewOrderActivity activity) {
        Intent intent = new Intent(activity, MenuActivity.class);
        // Returns to an existing MenuActivity, clearing this screen and any others above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
