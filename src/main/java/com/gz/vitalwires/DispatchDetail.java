package com.gz.vitalwires;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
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

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gz.vitalwires.BluetoothPrinter.PrinterCommands;
import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.dao.Dispatch_ProductLineItem;
import com.gz.vitalwires.dao.InvoiceRowHeader;
import com.gz.vitalwires.dao.InvoiceTemplateDao;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.service.RetailerSKUService;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.InvoiceHtmlBuilder;
import com.gz.vitalwires.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import unnamed.Consumer2;
import unnamed.DispatchDetailAdapter;
import unnamed.ImageLoaderHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;

/**
 * One dispatch (delivery) in detail: header, lines and totals, and the next action it allows:
 * mark delivery (at the customer's location, optionally with payment) or mark payment. The
 * invoice can be viewed, shared or printed.
 */
public class DispatchDetail extends PermissionGateActivity implements Consumer2<Object>, unnamed.ActivityCallbacks, unnamed.ObjectReceiver {

    /** Hands the activity to MenuRunnable, which calls generatePdf (the invoice's share). */
    public static class DispatchDetailTask {
        public final DispatchDetail owner;

        DispatchDetailTask(DispatchDetail owner) {
            this.owner = owner;
        }
    }

    Activity activity;
    String dispatchId;
    DispatchOrder dispatchOrder;
    public Retailer retailer;
    DataStoreManager preferences;
    SQLiteDataSource dataSource;
    public PermissionRequester permissionHelper;
    public ImageLoaderHelper bindingHelper;
    public InvoiceTemplateDao invoiceTemplate;
    /** The invoice the template makes for this dispatch (InvoiceHtmlBuilder), as loadInvoice last built it. */
    String invoiceHtml;
    /** Distributor id of the customer, passed on to the SKU detail screen. */
    public String pendingTag = "";
    public boolean isFromServer, isPrintPreviewEnabled;
    boolean isDeliveryAllowed, isSynced = true, isReady;
    public double paymentAmount;
    double availableInventory, selectedQuantity;

    View contentLayout;
    Button deliveryPaymentButton;
    MenuItem editMenuItem;
    AlertDialog printerDialog;
    RecyclerView detailList;
    NestedScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch_detail);
        initToolBar(this, getString(R.string.text_dispatch_detail_title), null, 0, 0);
        activity = this;
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(this));
        preferences = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        permissionHelper = new PermissionRequester(this);
        bindingHelper = new ImageLoaderHelper(this);
        isPrintPreviewEnabled = preferences.getBoolean(PreferenceKeys.offlineInvoiceDownloadKey, false);
        String template = preferences.getStringValue("mobile_invoice", "");
        if (!TextUtils.isEmpty(template)) invoiceTemplate = new Gson().fromJson(template, InvoiceTemplateDao.class);

        dispatchId = getIntent().getStringExtra("dispatchId");
        isFromServer = getIntent().getBooleanExtra("fromServer", false);
        paymentAmount = getIntent().getDoubleExtra("payment_amount", 0);
        retailer = (Retailer) getIntent().getSerializableExtra("retailer");

        contentLayout = findViewById(R.id.llDispatchContent);
        scrollView = (NestedScrollView) findViewById(R.id.nsvDispatchDetail);
        detailList = (RecyclerView) findViewById(R.id.rvDispatchDetail);
        detailList.setLayoutManager(new LinearLayoutManager(this));
        deliveryPaymentButton = (Button) findViewById(R.id.btnDeliveryPayment);
        deliveryPaymentButton.setOnClickListener(v -> {
            if (!isSynced) {
                showToast(getString(R.string.toast_error_sync));
            } else if ("Mark Payment".equals(deliveryPaymentButton.getTag())) {
                openPayment();
            } else {
                showDeliveryDialog(this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (printerDialog != null) printerDialog.dismiss();
        super.onDestroy();
    }

    /** The proforma's cancel, confirmed in the header's dialog: sent to the server, then the dispatch is fetched again. */
    public void loadDispatchOrder() {
        showProgressDialogWithText(getString(R.string.dialog_message_loading));
        DBManagerKotlin.Companion.cancelProforma(this, dispatchOrder.getId(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message message) {
                hideProgressDialog();
                if (message.what != 1) {
                    showToast(getString(R.string.toastError));
                    return;
                }
                if (message.obj != null) showToast(message.obj.toString());
                fetchDispatchOrder();
            }
        });
    }

    /** Local dispatch from the database; a server dispatch is fetched (result in sendObject). */
    void fetchDispatchOrder() {
        showProgressDialogWithText(getString(R.string.dialog_message_loading));
        if (isFromServer && DBManager.isNetworkConnected(this)) {
            new Thread(new DispatchFetchRunnable(this)).start();
            return;
        }
        new Thread(() -> {
            DispatchOrder local = dataSource.getDispatchOrder(this, dispatchId);
            if (local == null) {
                runOnUiThread(new HideProgressTask(this));
                return;
            }
            sendObject(local);
        }).start();
    }

    @Override
    public void sendObject(Object object) {
        dispatchOrder = (DispatchOrder) object;
        if (retailer == null || !TextUtils.equals(retailer.getId(), dispatchOrder.getCustomer()))
            retailer = getUpdatedRetailer(dispatchOrder.getCustomer());
        runOnUiThread(new DispatchDetailUpdater(this));
    }

    @Override
    public void sendmessage(String message) {
        if (!TextUtils.isEmpty(message)) runOnUiThread(() -> showToast(message));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dispatch_detail, menu);
        editMenuItem = menu.findItem(R.id.action_delete_dispatch);
        editMenuItem.setVisible(false);
        // The updater sets the menu item, so the dispatch is loaded once the menu exists.
        if (dispatchOrder == null) fetchDispatchOrder();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete_dispatch) {
            new unnamed.DispatchClickListener6(this, 1).onClick(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    static void refreshAdapter(DispatchDetail detail) {
        detail.detailList.setAdapter(new DispatchDetailAdapter(detail, detail.dispatchOrder, true, !detail.isFromServer));
        detail.contentLayout.setVisibility(View.VISIBLE);
    }

    static void showActionButton(DispatchDetail detail) {
        detail.deliveryPaymentButton.setVisibility(View.VISIBLE);
    }

    /** Delivery: the customer's SKUs must be present first (SkuSyncThread), then confirm. */
    static void showDeliveryDialog(DispatchDetail detail) {
        detail.showProgressDialogWithText(detail.getString(R.string.dialog_message_loading));
        new SkuSyncThread(detail).start();
    }

    /** Refreshes the customer's SKUs, then asks for the delivery confirmation. */
    static void startSkuService(DispatchDetail detail) {
        ArrayList<Retailer> list = new ArrayList<>();
        list.add(detail.retailer);
        Intent intent = new Intent(detail, RetailerSKUService.class);
        intent.putExtra("retailer_list", list);
        intent.putExtra("distributor_list", Utils.getInstance().getDistributorIds(list, true));
        detail.startService(intent);
        detail.runOnUiThread(new HideProgressTask(detail));
        detail.runOnUiThread(new DeliveryConfirmRunnable(detail));
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        if (requestCode == 103) {
            isReady = false;
            showProgressDialogWithText(getString(R.string.fetching_location));
            new DispatchDetailFetchCallback(this, this).start2();
        } else if (requestCode == 106) {
            openPdfViewer("");
        }
    }

    /** Delivered at a valid location: kept locally as delivered and sent to the server. */
    static void saveDelivery(DispatchDetail detail, String lat, String lon, String accuracy) {
        DispatchOrder dispatch = detail.dispatchOrder;
        dispatch.setStatus("3");
        dispatch.setLat(lat);
        dispatch.setLon(lon);
        dispatch.setLocationAccuracy(accuracy);
        if (detail.dataSource.createDispatchForDelivery(dispatch)) {
            detail.startSyncServiceToSyncAdhocTask("single_activity", dispatch, 15);
            detail.showToast(detail.getString(R.string.text_delivery_enabled_order_dispatch_created));
        } else {
            detail.showToast(detail.getString(R.string.toastError));
        }
        detail.runOnUiThread(new DispatchDetailUpdater(detail));
    }

    /** Payment against this dispatch. */
    void openPayment() {
        Intent intent = new Intent(this, ProcessPaymentActivity.class);
        intent.putExtra("customer", retailer);
        intent.putExtra("paymentType", true);
        intent.putExtra("dispatch", dispatchOrder);
        intent.putExtra("distributor_change", false);
        intent.putExtra("payment_amount", paymentAmount);
        intent.putExtra("from_screen", "from_view_dispatch");
        intent.putExtra("parent_activity", getIntent().getStringExtra("parent_activity"));
        if (getIntent().hasExtra("ordertype")) intent.putExtra("ordertype", getIntent().getStringExtra("ordertype"));
        startActivity(intent);
    }

    /** Deletes this dispatch after confirmation: a server's pending one at the server (DBManager.deletePendingOrder), an unsynced one here. */
    public static void deleteDispatch(DispatchDetail detail, View view) {
        new AlertDialog.Builder(detail).setMessage(R.string.delete_dispatch_confirmation)
                .setPositiveButton(R.string.ok, (d, w) -> {
                    if (detail.isFromServer) {
                        detail.showProgressDialogWithText(detail.getString(R.string.dialog_message_loading));
                        DBManager.deletePendingOrder(detail, detail.dispatchOrder);
                        return;
                    }
                    detail.dataSource.deleteDispatchOrder(detail.dispatchOrder.getId(), detail.dispatchOrder.getDate());
                    detail.finish();
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** The pending order's delete came back (DBManager.deletePendingOrder), or a dispatch fetch got no body; its message follows in sendmessage. */
    @Override
    public void setChartData(Object data) {
        runOnUiThread(new HideProgressTask(this));
    }

    public void showErrorAlert() {
        new AlertDialog.Builder(this).setTitle(R.string.error)
                .setMessage(TextUtils.isEmpty(dispatchOrder.getErrorMessage()) ? getString(R.string.toastError) : dispatchOrder.getErrorMessage())
                .setPositiveButton(R.string.ok, null).show();
    }

    public void syncAdhocTask() {
        startSyncServiceToSyncAdhocTask("single_activity", dispatchOrder, 15);
    }

    /** The whole detail (scroll content) as one bitmap. */
    public Bitmap captureScrollBitmap() {
        View content = scrollView.getChildAt(0);
        if (content == null || content.getWidth() == 0 || content.getHeight() == 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        content.draw(canvas);
        return bitmap;
    }

    private File writePdf(Bitmap bitmap) {
        if (bitmap == null) return null;
        PdfDocument document = new PdfDocument();
        PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1).create());
        page.getCanvas().drawBitmap(bitmap, 0, 0, null);
        document.finishPage(page);
        File file = new File(getExternalFilesDir(null), "Dispatch_" + dispatchId + ".pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
        } catch (Exception e) {
            file = null;
        }
        document.close();
        return file;
    }

    private Uri uriFor(File file) {
        return FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".com.gz.vitalwires.utility.GenericFileProvider", file);
    }

    /** Opens the invoice PDF (path given, or made from the detail). */
    public void openPdfViewer(String path) {
        File file = TextUtils.isEmpty(path) ? writePdf(captureScrollBitmap()) : new File(path);
        hideProgressDialog();
        if (file == null || !file.exists()) {
            showToast(getString(R.string.toast_error_download_invoice_memory));
            return;
        }
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uriFor(file), "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /** The invoice HTML that loadInvoice built, shared as a file. */
    void generatePdf() {
        File file = new File(getExternalFilesDir(null), "Invoice_" + dispatchId + ".html");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(invoiceHtml.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            file = null;
        }
        hideProgressDialog();
        if (file == null) {
            showToast(getString(R.string.toastError));
            return;
        }
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/html")
                .putExtra(Intent.EXTRA_STREAM, uriFor(file)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), getString(R.string.share_invoice)));
    }

    /** Template invoice online: view or share. */
    public void showInvoiceSheet(String mode) {
        new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.view_invoice), getString(R.string.share_invoice)}, (d, which) -> loadInvoice(which == 1))
                .show();
    }

    /** Fills the invoice template for this dispatch, then shares the HTML when share is set, or renders it and opens it as PDF. */
    public void loadInvoice(final boolean share) {
        showProgressDialogWithText(getString(R.string.downloading));
        ArrayList<Dispatch_ProductLineItem> lines = dispatchOrder.getProducts();
        for (int i = 0; i < lines.size(); i++) lines.get(i).setHeader(new InvoiceRowHeader(lines.get(i), i + 1, isFromServer));
        InvoiceHtmlBuilder builder = new InvoiceHtmlBuilder(invoiceTemplate);
        builder.buildDispatchInvoice(dispatchOrder, retailer);
        invoiceHtml = builder.getHtml();
        if (share) {
            new Handler(Looper.getMainLooper()).post(new MenuRunnable(new DispatchDetailTask(this), 0));
            return;
        }
        WebView webView = new WebView(this);
        webView.layout(0, 0, Math.max(detailList.getWidth(), 1), Math.max(detailList.getHeight() * 2, 1));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                File file = writePdf(bitmap);
                hideProgressDialog();
                if (file == null) {
                    showToast(getString(R.string.toast_error_download_invoice_memory));
                    return;
                }
                openPdfViewer(file.getAbsolutePath());
            }
        });
        webView.loadDataWithBaseURL(null, invoiceHtml, "text/html", "UTF-8", null);
    }

    /** Prints the dispatch's receipt on the paired printer the user picks; Bluetooth is switched on first when it is off. */
    public void checkBluetoothAndPrint() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            return;
        }
        unnamed.BluetoothDeviceItem[] paired = new unnamed.BluetoothHelper().getPairedDevices();
        if (paired == null) return;
        ArrayList<unnamed.BluetoothDeviceItem> printers = new ArrayList<>(java.util.Arrays.asList(paired));
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new unnamed.DeviceListAdapter(this, printers));
        AlertDialog dialog = new AlertDialog.Builder(this).setView(list)
                .setOnDismissListener(d -> unnamed.Connector.shared().setListener(null)).show();
        printerDialog = dialog;
        unnamed.Connector.shared().setListener(address -> {
            dialog.dismiss();
            for (unnamed.BluetoothDeviceItem printer : printers)
                if (printer.getDevice().getAddress().equals(address)) printReceipt(printer);
        });
    }

    /** The dispatch on screen in the printer's markup: customer, lines, total. */
    String receiptText() {
        Utils utils = Utils.getInstance();
        StringBuilder text = new StringBuilder(PrinterCommands.CENTER_ALIGN + dispatchOrder.getCustomername() + PrinterCommands.NEXT_LINE)
                .append(PrinterCommands.DOTTED_LINE);
        for (com.gz.vitalwires.dao.Dispatch_ProductLineItem line : dispatchOrder.getProducts()) {
            text.append(PrinterCommands.LEFT_ALIGN).append(line.getProduct().getDescription()).append(PrinterCommands.NEXT_LINE)
                    .append(PrinterCommands.LEFT_ALIGN).append(new java.text.DecimalFormat("#.##").format(line.getQuantity())).append(" x ").append(utils.formatCurrency(line.getPrice(), true))
                    .append(PrinterCommands.RIGHT_ALIGN).append(utils.formatCurrency(utils.roundToDecimals(line.getQuantity() * line.getPrice(), 2), true)).append(PrinterCommands.NEXT_LINE);
        }
        return text.append(PrinterCommands.DOTTED_LINE).append(PrinterCommands.LEFT_ALIGN).append(getString(R.string.total))
                .append(PrinterCommands.RIGHT_ALIGN).append(utils.formatCurrency(dispatchOrder.getAmount(), true)).append(PrinterCommands.NEXT_LINE).toString();
    }

    /** Connects to the printer and prints the receipt (58 mm paper, 203 dpi, 32 characters a line, code page 1252). */
    void printReceipt(unnamed.BluetoothDeviceItem printer) {
        String text = receiptText();
        showProgressDialogWithText(getString(R.string.dialog_message_loading));
        new Thread(() -> {
            try {
                new unnamed.ReceiptPrinter(printer, 203, 48f, 32, new unnamed.ByteSequence("windows-1252", 16)).printFormatted(text);
            } catch (com.dantsu.escposprinter.exceptions.EscPosConnectionException | com.dantsu.escposprinter.exceptions.EscPosParserException
                    | com.dantsu.escposprinter.exceptions.EscPosEncodingException | com.dantsu.escposprinter.exceptions.EscPosBarcodeException e) {
                runOnUiThread(() -> showToast(getString(R.string.toastError)));
            }
            printer.disconnect();
            runOnUiThread(new HideProgressTask(this));
        }).start();
    }
}
