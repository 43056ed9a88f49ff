package com.gz.vitalwires;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.dao.Dispatch_ProductLineItem;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.location.LocationProviderAlgorithm;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.service.ServiceState;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Signature;
import com.gz.vitalwires.utils.Utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppHelpers2;
import unnamed.AppUtils;
import unnamed.DataPasser;
import unnamed.DelayedIntentRunnable;
import unnamed.SharedAdapters;
import unnamed.ImageHolder;
import unnamed.ListUtils;
import unnamed.OrderCart;
import unnamed.OrderSummaryItemsAdapter;
import unnamed.OrderSyncState;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.SharedFunctions;
import unnamed.SummaryViewHolder;
import unnamed.SyncDispatcher;
import unnamed.TaskCallback;
import unnamed.TaskRunnable;

public class OrderSummaryViewTypeActivity extends PermissionGateActivity implements
        TaskCallback,
        SummaryViewHolder.SummaryHost,
        DataPasser<CustomQuestionModel>,
        SyncDispatcher{

    public static final int DEFAULT_FLAG = 0;

    OrderSummaryViewTypeActivity context;

    // مكون الحفظ المحلي
    DataStoreManager preferences;
    Boolean showPriceFlag;

    // مصدر البيانات
    SQLiteDataSource dataSource;
    public View rootView;
    private Order order;
    private DispatchOrder dispatchOrder;
    Retailer retailer;

    // بيانات الطلب الأساسية
    ArrayList<ProductLineItem> productLineItems;
    List<CustomQuestionModel> customQuestions = new ArrayList<>();

    private boolean isReturn;
    private boolean fromServer;
    private boolean isDispatch;
    private boolean isDispatchRequest;
    private boolean outForDelivery;

    private String screenType;

    private AppCompatTextView confirmButton;

    boolean deliveryEnabled;
    boolean proceedOnly;
    boolean validationFailed;
    boolean taxApplied;
    private boolean lineTaxAdded;
    private boolean isSaving;

    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver liveDistanceReceiver;

    TextView distanceText;
    AlertDialog summaryDialog;
    OrderSummaryItemsAdapter presenter;
    // Read by TotalPriceFunction, which only needs this class initialised.
    public static int initMarker;
    View refreshView;
    private RelativeLayout priceLayout;
    AppCompatImageView detailsImage;

    ImageView infoImage;
    private AppCompatTextView valueText;
    private AppCompatTextView discountValue;
    private AppCompatTextView discountLabel;
    AppCompatTextView netValueText;
    private AppCompatTextView totalValueText;
    private AppCompatTextView quantitySkuText;
    private AppCompatTextView taxText;
    RelativeLayout taxDetailsLayout;
    private RelativeLayout saveDraftLayout;
    AppCompatCheckBox orderApprovalCheckBox;
    private AppCompatTextView orderApprovalText;
    private RelativeLayout orderApprovalLayout;
    private boolean groupSkuOverStock = false;
    private RelativeLayout billToMessageLayout;
    double invoiceDiscount = 0.0;
    Boolean useAltQuantityFormat;
    Boolean vanUserCollect;

    // ------------------ متغيرات ومحلات الحالة ------------------
    boolean editOrder;
    public Dialog signatureDialog;
    public Signature signature;

    // وظيفة دعم التفعيل/التعطيل والموافقات
    boolean orderApprovalEnabled = false;
    boolean approvalRequired = false;

    // البيانات المؤقتة الأساسية
    private String message = "";
    private boolean isDispatchEdit = false;
    int permissionGrantCount = 0;
    private Handler messageHandler;
    private String amount = "";
    private String preferenceValue = "";
    private String orderId = "";

    private String dispatchAmount = "";
    MenuItem distanceMenuItem;
    public PermissionRequester permissionHelper;
    private String grossValueText = "";
    private String taxValueText = "";
    private boolean showBasePrice;
    boolean pendingApproval = false;
    private boolean hasBasePriceDiff = false;
    double taxValue, netValue;
    boolean externalOrderPrice;
    private RecyclerView productsRecycler;
    private boolean approvalHidden = false;

    @Override
    public void onTaskResult(Object result, Task task, ImageHolder imageHolder, String actionType) {
        // The result must be a String, otherwise the cast throws ClassCastException.
        String actionResult = (String) result;
        if (presenter != null) {
            presenter.updateTaskResult(actionResult, task, imageHolder);
        }
    }

    public Retailer getRetailer() {
        return retailer;
    }

    /**
     * Multiplies and rounds to 2 decimals; for example 33.333 * 3 = 99.999 becomes 100.0.
     */
    public Double calculateRoundedAmount(Double value1, double value2){
        return Utils.getInstance().roundToDecimals(value1 * value2, 2);
    }

    public boolean isFromServer() {
        return fromServer;
    }

    /**
     * While the order is pending approval, delivery stays off whatever is passed.
     */
    public void setDeliveryEnabled(boolean deliveryEnabled) {
        if (pendingApproval) {
            this.deliveryEnabled = false;
        } else {
            this.deliveryEnabled = deliveryEnabled;
        }
    }

    /**
     * While pending approval, proceed-only stays off and the button text is left unchanged.
     */
    public void setProceedOnly(boolean isOnlyForProceed) {
        if (pendingApproval){
            this.proceedOnly = false;
        }else {
            this.proceedOnly = isOnlyForProceed;
            confirmButton.setText(isOnlyForProceed ? R.string.text_order_summary_proceed : R.string.text_order_summary_confirm_order);
        }
    }

    /**
     * A null or empty list leaves the current questions as they are. For an edited order the saved
     * answers are copied onto the questions with the same id, first match only.
     */
    @Override
    public void notifyDataPasser(ArrayList<CustomQuestionModel> alOrderCustomAttributes) {
        hideProgressDialog();
        if (ListUtils.isNotEmpty(alOrderCustomAttributes)) {
            this.customQuestions.clear();
            this.customQuestions.addAll(alOrderCustomAttributes);
        }

        if (editOrder) {
            if (ListUtils.isNotEmpty(order.getCustom_attributes())) {
                for (CustomQuestionModel orderAttribute : order.getCustom_attributes()) {
                    for (CustomQuestionModel orderCustomQuestion : customQuestions) {
                        if (orderCustomQuestion.getId().equals(orderAttribute.getId())) {
                            orderCustomQuestion.setValue(orderAttribute.getValue());
                            break;
                        }
                    }
                }
            }
        }

        // runOnUiThread runs at once when already on the main thread and posts otherwise, so this
        // callback may arrive on any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshSummaryViews(OrderSummaryViewTypeActivity.this);
            }
        });
    }

    @Override
    public void notifyFailurePasser(ArrayList<CustomQuestionModel> alOrderCustomAttributes) {
        hideProgressDialog();
        runOnUiThread(new ShowProgressRunnable(this));
    }

    @Override
    public void notifyLowNetworkPasser(ArrayList<CustomQuestionModel> alOrderCustomAttributes) {
        hideProgressDialog();
        runOnUiThread(new ShowProgressRunnable(this));
    }

    /**
     * معالج بدء Activity ونشاطها
     * يجهز الواجهة ويحمل القيم من الـ Intent والـ SharedPreferences
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_order_summary_new);
        // Messages with what == 1 carry the Exception from a failed save in obj, and its message
        // is shown as a toast.
        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    Exception exception = (Exception) msg.obj;
                    Utils.getInstance().showShortToast(context, exception.getMessage());
                }
                return true;
            }
        });

        preferences = DataStoreManager.Companion.getDataStore(OrderSummaryViewTypeActivity.this, "PreferencesBeatRoute");
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(this));

        Boolean value = preferences.getBoolean(PreferenceKeys.allowQuantityDecimalKey, false);
        useAltQuantityFormat = value;
        preferences.getBoolean(PreferenceKeys.enableSkuLoadingPreventionKey, false);
        showPriceFlag = preferences.getBoolean(PreferenceKeys.preventDispatchMoreThanStockKey, false);
        preferenceValue = preferences.getString(PreferenceKeys.isSelfInventoryKey, "");

        approvalHidden = preferences.getBoolean(PreferenceKeys.restrictedForOrderApprovalKey, false);
        showBasePrice = preferences.getBoolean(PreferenceKeys.allowedToApproveOrdersKey, false);

        context = OrderSummaryViewTypeActivity.this;
        permissionHelper = new PermissionRequester(this);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                order = (Order) bundle.getSerializable("order");
                retailer = (Retailer) bundle.getSerializable("customer");
                isReturn = bundle.getBoolean("return");
                fromServer = bundle.getBoolean("fromServer");
                isDispatch = bundle.getBoolean("isDispatch");
                isDispatchRequest = bundle.getBoolean("DispatchRequest");
                outForDelivery = bundle.getBoolean("out_for_delivery_order");
                groupSkuOverStock = bundle.getBoolean("isGroupSkuMoreThenStockQty");
                isDispatchEdit = bundle.getBoolean("DispatchRequestedit");
                screenType = bundle.getString("screen_type");
                vanUserCollect = bundle.getBoolean("enable_van_user_to_collect_orders");
                taxValue = bundle.getDouble("tax_value");
                netValue = bundle.getDouble("netvalue");
                externalOrderPrice = bundle.getBoolean("external_order_price");
                editOrder = getIntent().getBooleanExtra("edit_order", false);
                orderId = getIntent().getStringExtra("order_id");
                if (order != null) {
                    productLineItems = isReturn ? order.getRetproducts() : order.getProducts();
                }
            }
        }

        // The screen_type extra must be present, because equals is called on it. "4" and "5"
        // select the proforma and linked-request variants used throughout.
        if (screenType.equals("4")) {
            initToolBar(this, getString(R.string.edit_proforma), null, 0, 0);
        } else if (isDispatchEdit) {
            initToolBar(this, getString(R.string.title_edit_order_request), null, 0, 0);
        } else if (isDispatchRequest) {
            initToolBar(this, getString(R.string.text_dispatch_request_summary_title), null, 0, 0);
        } else if (isDispatch) {
            initToolBar(this, getString(R.string.text_dispatch_summary_title), null, 0, 0);
        } else {
            initToolBar(this, getString(R.string.text_order_summary_title), null, 0, 0);
        }

        confirmButton = findViewById(R.id.tv_confirm_order);
        netValueText = findViewById(R.id.tvNetValue);
        refreshView = findViewById(R.id.vRefresh);
        infoImage = findViewById(R.id.ivinfo);
        orderApprovalCheckBox = findViewById(R.id.cb_order_approval);
        orderApprovalText = findViewById(R.id.tv_order_approval);
        orderApprovalLayout = findViewById(R.id.rel_order_approval);
        Button button = refreshView.findViewById(R.id.errorButton);
        button.setOnClickListener(new ActivityClickListener(this));

        saveDraftLayout = findViewById(R.id.rlSaveDraft);
        saveDraftLayout.setVisibility(View.VISIBLE);
        if (isDispatch) {
            saveDraftLayout.setVisibility(View.GONE);
        }
        productsRecycler = findViewById(R.id.rv_ordered_products);
        billToMessageLayout = findViewById(R.id.rel_bill_to_msg);

        taxDetailsLayout = findViewById(R.id.tax_details);
        AppCompatTextView currencyTax = findViewById(R.id.tvtax_curr);
        currencyTax.setText(Utils.getInstance().getCurrencySymbol(this));

        valueText = findViewById(R.id.tvValue);
        discountValue = findViewById(R.id.tvTotal_discountValue);
        discountLabel = findViewById(R.id.tvTotal_discountText);
        totalValueText = findViewById(R.id.tvTotal_value);

        AppCompatTextView currencyDiscount = findViewById(R.id.tv_discount_curr);
        currencyDiscount.setText(Utils.getInstance().getCurrencySymbol(this));

        quantitySkuText = findViewById(R.id.tvTotal_quantity_sku);
        detailsImage = findViewById(R.id.ivDetails);
        priceLayout = findViewById(R.id.relPrice);

        AppCompatTextView rsText = findViewById(R.id.tvRS);
        rsText.setText(Utils.getInstance().getCurrencySymbol(this));

        priceLayout.setOnClickListener(new ViewMoreToggleListener(this));
        taxText = findViewById(R.id.tvTotal_tax);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        productsRecycler.setLayoutManager(layoutManager);

        confirmButton.setOnClickListener(new OrderSummaryClickHandler(this, 2000L));
        saveDraftLayout.setOnClickListener(new DraftOrderSaveListener(this));

        infoImage.setOnClickListener(new TooltipClickListener(this));

        if (Utils.getInstance().getConfigMap() != null) {
            List allowedRetailerSubType = (List) SharedFunctions.lookupSetting("enable_order_approval");
            // Subtype match. The list's toString, for example "[A1, B2]", has its brackets
            // replaced by commas and its spaces removed, giving ",A1,B2,". Searching for ",B2,"
            // then matches whole entries only, so "B" does not match "B2". A first element of
            // "enableAll" enables approval for every subtype.
            if (ListUtils.isNotEmpty(allowedRetailerSubType) && (allowedRetailerSubType.toString().replaceAll("\\[|\\]", ",").replace(" ", "").trim().contains("," + retailer.getRetailer_subtype() + ",") || allowedRetailerSubType.get(0).equals("enableAll"))) {
                orderApprovalEnabled = true;
            }
        }

        if (editOrder) {
            order.setCustom_attributes(order.getCustom_attributes());
        }

        // A dispatch edit reads its custom attributes from the stored dispatch and feeds them in
        // directly. The other flows get them through the asynchronous loaders, which call
        // notifyDataPasser.
        if (isDispatchEdit){
            DispatchOrder dispatchOrder = dataSource.getDispatchOrder(this,getIntent().getStringExtra("dispatchId"),true);
            // The stored dispatch's ship-to values replace those of the order being edited.
            order.setShipToAddress(dispatchOrder.getShipToAddress());
            order.setShipToName(dispatchOrder.getShipToName());
            order.setShip_to(dispatchOrder.getShip_to());
            notifyDataPasser((ArrayList<CustomQuestionModel>) dispatchOrder.getCustom_attributes());
        }else {
            if (isDispatch || isDispatchRequest) {
                DBManagerKotlin.Companion.loadDispatchData(this, "secondary_dispatch");
            } else {
                DBManagerKotlin.Companion.loadOrderData(this, "order_secondary", retailer);
            }
        }

        // Registered for "liveStrDis" updates here and unregistered in onDestroy, so the two must
        // stay paired.
        broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        liveDistanceReceiver = new OrderSummaryLiveDistanceReceiver(this);
        IntentFilter filter = AppHelpers2.intentFilterFor("liveStrDis");
        broadcastManager.registerReceiver(liveDistanceReceiver, filter);

        // Screen type "5" hides the draft option even outside dispatch.
        if (screenType.equals("5")) {
            saveDraftLayout.setVisibility(View.GONE);
        }
    }

    /**
     * تحميل بيانات التفاصيل للطلب وإظهار نافذة تحميل إذا لزم
     * تقوم بالاستعلام عن dispatch أو order حسب الإعدادات وإظهار الواجهة
     */

    static void loadSummaryData(OrderSummaryViewTypeActivity activity) {
        // Offline, nothing is loaded and OrderSummaryShowRunnable runs on the UI thread instead.
        if (DBManager.isNetworkConnected(activity.getApplicationContext())) {
            activity.showProgressDialogWithText(activity.getString(R.string.loading_dialog));

            if (activity.isDispatchEdit){
                activity.notifyDataPasser((ArrayList<CustomQuestionModel>) activity.dataSource.getDispatchOrder(activity, activity.getIntent().getStringExtra("dispatchId"), true).getCustom_attributes());
            }else {
                if (activity.isDispatch || activity.isDispatchRequest) {
                    DBManagerKotlin.Companion.loadDispatchData(activity, "secondary_dispatch");
                } else {
                    DBManagerKotlin.Companion.loadOrderData(activity, "order_secondary", activity.retailer);
                }

            }

            activity.refreshView.setVisibility(View.GONE);
            activity.showVisibility(new int[]{R.id.rl_bottom});
        } else {
            activity.runOnUiThread(new OrderSummaryShowRunnable(activity));
        }
    }

    /**
     * بناء كائن الإرسال (DispatchOrder) من بيانات الطلب
     */
    private void buildDispatchOrder(String lat, String lon, String accuracy) {
        // A new dispatch gets "Dispatch_" with a timestamp appended. An edit keeps the id from the
        // dispatchId extra.
        String id = SharedAdapters.appendTimestamp(AppHelpers2.newBuilderFrom("Dispatch_"));
        dispatchOrder = new DispatchOrder();

        if (isDispatchEdit) {
            dispatchOrder.setId(getIntent().getStringExtra("dispatchId"));
        } else {
            dispatchOrder.setId(id);
        }

        dispatchOrder.setLat(lat);
        dispatchOrder.setLon(lon);
        dispatchOrder.setLocationAccuracy(accuracy);
        dispatchOrder.setOrderid(order.getOrderid());
        dispatchOrder.setCustomer(retailer.getId());

        // With no bill-to on the order, the retailer itself is billed. Otherwise the bill-to name,
        // id and address are used.
        if (TextUtils.isEmpty(order.getBill_to())) {
            dispatchOrder.setTempcustomerid(retailer.getId());
            dispatchOrder.setCustomerName(retailer.getName());
        } else {
            dispatchOrder.setCustomerName(order.getBillToName());
            dispatchOrder.setTempcustomerid(order.getBill_to());
            dispatchOrder.setBillToAddress(order.getBillToAddress());
        }


        dispatchOrder.setDistributor_id(retailer.getDistributor_id());
        dispatchOrder.setDistributor_name(retailer.getDistributor_name());
        dispatchOrder.setRetailer_subtype(retailer.getRetailer_subtype());
        dispatchOrder.setBeatplanid(retailer.getBeatplanid());
        dispatchOrder.setRemarks(order.getRemarks());
        dispatchOrder.setGrossValue(grossValueText);
        dispatchOrder.setTaxValue(taxValueText);
        DataStoreManager manager = DataStoreManager.Companion.getDataStore(this, "PreferencesBeatRoute");
        dispatchOrder.setDispatchTakenBy(manager.getString(PreferenceKeys.nameKey, "").toString());
        dispatchOrder.setOrderpic(order.getOrderpic());
        dispatchOrder.setShip_to(order.getShip_to());
        dispatchOrder.setShipToName(order.getShipToName());
        dispatchOrder.setShipToAddress(order.getShipToAddress());
        dispatchOrder.setInfluencerName(order.getInfluencerName());
        dispatchOrder.setInfluencerAddress(order.getInfluencerAddress());
        dispatchOrder.setInfluencer(order.getInfluencer());


        ArrayList<Dispatch_ProductLineItem> dispatchProductLineItems = new ArrayList<>();
        for (ProductLineItem temp : order.getProducts()) {
            Dispatch_ProductLineItem dispatchOrderPL = new Dispatch_ProductLineItem(temp.getProduct(), false);
            dispatchOrderPL.setProductLineItem(temp, false);
            // The tax uplift is applied to dispatch lines only in the plain dispatch flow, for
            // example 100 at 5% becomes 105. Request and edit flows keep the order's prices.
            if (taxApplied) {
                if (isDispatch) {
                    Double tax = DBManager.fetchTax(dispatchOrderPL.getProduct(), true);
                    dispatchOrderPL.setPrice(dispatchOrderPL.getPrice() + dispatchOrderPL.getPrice() * tax / 100);
                    dispatchOrderPL.setSchemePrice(dispatchOrderPL.getSchemePrice() + dispatchOrderPL.getSchemePrice() * tax / 100);
                    dispatchOrderPL.setSellingPrice(dispatchOrderPL.getSellingPrice() + dispatchOrderPL.getSellingPrice() * tax / 100);
                    dispatchOrderPL.setBaseprice(dispatchOrderPL.getBaseprice() + dispatchOrderPL.getBaseprice() * tax / 100);

                }
            }
            dispatchOrderPL.setSauom(temp.getSauom());
            dispatchProductLineItems.add(dispatchOrderPL);
        }
        dispatchOrder.setProducts(dispatchProductLineItems);
        if (!TextUtils.isEmpty(quantitySkuText.getText().toString())) {
            String qunatity = quantitySkuText.getText().toString();
            // The quantity/SKU label is split at "/". The part before the slash goes to skuCount
            // and the next part to skuType; for example "12/3" gives "12" and "3". Without a slash
            // neither is set.
            String[] data = qunatity.split("/");
            if (data.length > 1) {
                String sku = data[0];
                String quantity = data[1];
                dispatchOrder.setSkuCount(sku);
                dispatchOrder.setSkuType(quantity);
            }
        }


        // Custom answers are attached only in the three dispatch flows. A dispatch built for a
        // delivery order carries none.
        if (isDispatch || isDispatchRequest || isDispatchEdit) {
            dispatchOrder.setCustom_attributes(customQuestions);
        }

        if (!TextUtils.isEmpty(dispatchAmount)) {
            dispatchOrder.setAmount(Double.parseDouble(dispatchAmount));
        }
        dispatchOrder.setInvoice_level_discount("" + invoiceDiscount);
        dispatchOrder.setIs_delivered(deliveryEnabled);
    }

    private void buildOrder(String latitude, String longitude, String finalAccuracy) {
        order = presenter.getOrder();
        for (ProductLineItem temp : order.getProducts()
        ) {
            // With tax applied each price is raised by the line's tax percent; for example 200 at
            // 12% becomes 224. An external order price takes its rate from the line, otherwise the
            // rate comes from the product. The lines are raised only once.
            if (taxApplied && !lineTaxAdded) {

                Double tax;
                if (externalOrderPrice) {
                    tax = temp.getExternal_tax_rate();
                } else {
                    tax = DBManager.fetchTax(temp.getProduct(), true);
                }
                temp.setPrice(temp.getPrice() + temp.getPrice() * tax / 100);
                temp.setSchemePrice(temp.getSchemePrice() + temp.getSchemePrice() * tax / 100);
                temp.setSellingPrice(temp.getSellingPrice() + temp.getSellingPrice() * tax / 100);
                temp.setBaseprice(temp.getBaseprice() + temp.getBaseprice() * tax / 100);

            }
            if (externalOrderPrice) {
                temp.setExternalTax(temp.getExternal_tax_rate());
            }

        }
        lineTaxAdded = lineTaxAdded || taxApplied;
        String id = OrderCart.getPromoCode();


        // The id held in OrderCart is reused, so repeated builds keep one order id until the cart
        // is cleared. A new id, "Order_" plus the current millis, is made only when none is held.
        if (id == null || id.length() == 0) {
            id = AppHelpers2.newBuilderFrom("Order_").append(System.currentTimeMillis()).toString();
            OrderCart.setPromoCode(id);
        }
        // An edited order keeps the id passed in the order_id extra instead of the cart id.
        if (editOrder) {
            order.setOrderid(orderId);
        } else {
            order.setOrderid(id);
        }
        order.setLat(latitude);
        order.setLon(longitude);
        order.setLocationAccuracy(finalAccuracy);
        order.setBeatplanid(retailer.getBeatplanid());

        // Same split as in buildDispatchOrder: the first two parts of the label go to skuCount and
        // skuType.
        if (!TextUtils.isEmpty(quantitySkuText.getText().toString())) {
            String qunatity = quantitySkuText.getText().toString();
            String[] data = qunatity.split("/");
            if (data.length > 1) {
                String sku = data[0];
                String quantity = data[1];
                order.setSkuCount(sku);
                order.setSkuType(quantity);
            }
        }

        // The amount must parse as a double. The invoice discount is recorded only together with a
        // non-empty amount.
        if (!TextUtils.isEmpty(amount)) {
            order.setAmount(Double.parseDouble(amount));
            order.setInvoice_level_discount("" + invoiceDiscount);

        }

        if (ListUtils.isNotEmpty(presenter.getCustomQuestions())) {
            order.setCustom_attributes(presenter.getCustomQuestions());
        }
    }

    /**
     * إضافة عنوان الشحن للقائمة الأخيرة المستخدمة وحفظ المصفوفة في DataStore
     */
    private void addDispatchShipTo(String shipToAddress) {
        // A set is used, so adding a ship-to that is already recent does not create a duplicate.
        Set<String> set = preferences.getStringSet(PreferenceKeys.recentShipListKey, new HashSet<String>());
        set.add(shipToAddress);
        preferences.putStringSet(PreferenceKeys.recentShipListKey,set);
    }

    /**
     * منطق التحقق والإرسال الرئيسي للطلب أو الإرسال (dispatch)
     */
    static void submitOrder(OrderSummaryViewTypeActivity activity) {
        //custom question valid
        if (ListUtils.isNotEmpty(activity.customQuestions = activity.presenter.getCustomQuestions())) {
            for (CustomQuestionModel custom : activity.customQuestions) {
                Integer telephoneRequired = custom.getIs_required();
                String value = custom.getValue().trim();
                if (telephoneRequired.intValue() == 1 && TextUtils.isEmpty(value)) {
                    activity.validationFailed = true;
                    activity.productsRecycler.smoothScrollToPosition(0);
                    break;
                } else {
                    activity.validationFailed = false;
                }
            }

            // A failed check shows a "validating" dialog and hands over to OrderSummaryLoader
            // after 1000 ms. No save is started on this call.
            if (activity.validationFailed) {
                activity.showProgressDialogWithText(activity.getString(R.string.validating));
                Handler handler = new Handler();
                handler.postDelayed(new OrderSummaryLoader(activity), 1000);
            }
        }

        if (!activity.validationFailed) {

            activity.showProgressDialogWithText(activity.getString(R.string.text_order_summary_progress_dialog_message_save));

            if (activity.isDispatch) {
                activity.showProgressDialogWithText(activity.getString(R.string.text_create_dispatch));
                // The location permission flow (request 103), which leads to the save, is started
                // only when checkAutoTime passes. Otherwise the progress dialog is just hidden.
                if (Utils.getInstance().checkAutoTime(activity)) {
                    activity.permissionHelper.requestPermissions(103);
                } else {
                    activity.hideProgressDialog();
                }
            } else {
                AppUtils.formatDate(System.currentTimeMillis(), "dd-MM-yyyy hh:mm:ss");
                activity.showProgressDialogWithText(activity.getString(R.string.text_order_summary_progress_dialog_message_save));
                if (!ListUtils.isEmpty(activity.productLineItems)) {
                    for (ProductLineItem productLineItem : activity.productLineItems) {
                        // A single line with a quantity of zero or less stops the whole save and
                        // names that product in the toast.
                        if (productLineItem.getQuantity() <= 0) {
                            Utils.getInstance().showShortToast(activity.context, productLineItem.getProduct().getDescription() + activity.getString(R.string.quantity_must_be_more_than_zero));
                            activity.hideProgressDialog();
                            return;
                        }

                    }
                    // Proceed-only skips the location fetch, so the order and dispatch are built
                    // with empty coordinates. The cart is cleared before the payment screen is
                    // opened with them.
                    if (activity.proceedOnly) {
                        activity.hideProgressDialog();
                        activity.buildOrder("", "", "");
                        if (activity.deliveryEnabled) {
                            activity.buildDispatchOrder("", "", "");
                        }
                        OrderCart.clearAll();
                        Intent paymentIntent = new Intent(activity.context, ProcessPaymentActivity.class);
                        paymentIntent.putExtra("from_screen", "from_take_order");
                        // The launching intent must carry a "parent_activity" extra, because
                        // equals is called on it directly.
                        if (activity.getIntent() != null && activity.getIntent().getStringExtra("parent_activity").equals("from_draft_order")) {
                            paymentIntent.putExtra("parent_activity", "from_draft_order");
                        } else if (activity.getIntent() != null && activity.getIntent().getStringExtra("parent_activity").equals("from_pending_order")) {
                            paymentIntent.putExtra("parent_activity", "from_pending_order");
                        } else if (activity.getIntent() != null && activity.getIntent().getStringExtra("parent_activity").equals("parent_my_activity")) {
                            paymentIntent.putExtra("parent_activity", "parent_my_activity");
                        } else if (activity.getIntent() != null && activity.getIntent().getStringExtra("parent_activity").equals("parent_retailer_history")) {
                            paymentIntent.putExtra("parent_activity", "parent_retailer_history");
                        } else {
                            paymentIntent.putExtra("parent_activity", "parent_retailer_profile");
                        }
                        paymentIntent.putExtra("customer", activity.retailer);
                        if (activity.getIntent() != null) {
                            paymentIntent.putExtra("ordertype", activity.getIntent().getStringExtra("ordertype"));
                        }
                        paymentIntent.putExtra("paymentType", true);
                        paymentIntent.putExtra("order", activity.order);
                        paymentIntent.putExtra("dispatch", activity.dispatchOrder);
                        paymentIntent.putExtra("distributor_change", false);
                        try {
                            paymentIntent.putExtra("isImageViewRightsAvailable", activity.getIntent().getBooleanExtra("isImageViewRightsAvailable", false));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        activity.startActivity(paymentIntent);
                    } else {
                        if (Utils.getInstance().checkAutoTime(activity)) {
                            activity.permissionHelper.requestPermissions(103);
                        } else {
                            activity.hideProgressDialog();
                        }
                    }
                } else {
                    Utils.getInstance().showShortToast(activity.context, activity.getString(R.string.text_order_summary_error_quantity));
                    activity.hideProgressDialog();
                }
            }
        }
    }

    /**
     * حفظ الطلب أو طلب الإرسال بعد جلب الموقع
     */
    static void saveWithLocation(OrderSummaryViewTypeActivity activity, String latitude, String longitude, String accuracy, ProgressDialog dialog) {
        if (activity.screenType.equals("4")) {
            activity.buildOrder(latitude, longitude, accuracy);
            activity.buildDispatchOrder(latitude, longitude, accuracy);
            // Building the dispatch gives it a new timestamped id, so for a proforma edit it is
            // reset to the dispatchId extra. The delivery dispatch is then submitted under the
            // existing id.
            activity.dispatchOrder.setId(activity.getIntent().getStringExtra("dispatchId"));
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            DBManager.submitDeliveryRelatedDispatch(activity, activity.dispatchOrder, true);
        } else if (activity.isDispatchEdit) {
            activity.buildOrder(latitude, longitude, accuracy);
            activity.buildDispatchOrder(latitude, longitude, accuracy);
            activity.addDispatchShipTo(activity.dispatchOrder.getShip_to());
            SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(activity.getApplicationContext()));
            // The existing order id must be read before the old request row is deleted. The
            // request is then re-created with that id instead of the one built from the current
            // order.
            String existingOrderId = dataSource.getDispatchOrder(activity, activity.dispatchOrder.getId(), true).getOrderid();
            activity.dispatchOrder.setOrderid(existingOrderId);
            dataSource.deleteDiapatchRequestFromTable(activity.dispatchOrder.getId());
            boolean requestCreated = dataSource.createDispatchRequestForDelivery(activity.dispatchOrder);
            activity.hideProgressDialog();
            if (requestCreated) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                activity.hideProgressDialog();
                Intent intent = new Intent(activity, DispatchProformaRequestList.class);
                intent.putExtra("retailer", activity.retailer);
                if (activity.getIntent() != null) {
                    intent.putExtra("ordertype", activity.getIntent().getStringExtra("ordertype"));
                    if (activity.getIntent().hasExtra("draftorderList")) {
                        intent.putExtra("draftorderList", activity.getIntent().getStringExtra("draftorderList"));
                    }
                }
                intent.putExtra("parent_activity", activity.getIntent().getStringExtra("parent_activity"));
                intent.putExtra("from_screen", activity.getIntent().getStringExtra("from_screen"));
                intent.putExtra("order", activity.order);
                if (activity.getIntent() != null) {
                    intent.putExtra("ordertype", activity.getIntent().getStringExtra("ordertype"));
                }
                activity.startActivity(intent);
                activity.finish();
            }
        } else if (activity.isDispatchRequest) {
            activity.buildOrder(latitude, longitude, accuracy);
            activity.buildDispatchOrder(latitude, longitude, accuracy);
            activity.addDispatchShipTo(activity.dispatchOrder.getShip_to());
            SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(activity.getApplicationContext()));
            // A null order id is stored as an empty string before the request is inserted.
            if (activity.dispatchOrder.getOrderid() == null) {
                activity.dispatchOrder.setOrderid("");
            }
            boolean requestCreated = dataSource.createDispatchRequestForDelivery(activity.dispatchOrder);
            activity.hideProgressDialog();
            if (requestCreated) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                activity.hideProgressDialog();
                Intent intent = new Intent(activity, DispatchProformaRequestList.class);
                intent.putExtra("retailer", activity.retailer);
                if (activity.getIntent() != null) {
                    intent.putExtra("ordertype", activity.getIntent().getStringExtra("ordertype"));
                    if (activity.getIntent().hasExtra("draftorderList")) {
                        intent.putExtra("draftorderList", activity.getIntent().getStringExtra("draftorderList"));
                    }
                }
                intent.putExtra("parent_activity", activity.getIntent().getStringExtra("parent_activity"));
                intent.putExtra("order", activity.order);
                intent.putExtra("from_screen", activity.getIntent().getStringExtra("from_screen"));
                if (activity.getIntent() != null) {
                    intent.putExtra("ordertype", activity.getIntent().getStringExtra("ordertype"));
                }
                activity.startActivity(intent);
                activity.finish();
            }
        } else if (activity.isDispatch) {
            activity.buildDispatchOrder(latitude, longitude, accuracy);
            boolean dispatchCreated = SQLiteDataSource.getInstance(new MySQLiteHelper(activity.getApplicationContext()))
                    .createDispatchForDelivery(activity.dispatchOrder);
            // For user type "2" the dispatched quantities are taken off the van stock. The
            // formatted stock and the dispatched quantity are both scaled by the line's convert
            // rate when one is set. Example: stock "10", rate "6", dispatched 2 gives 60 - 12 = 48
            // stored.
            if (AppController.getUserType().equalsIgnoreCase("2")) {
                HashMap<String, String> dispatchQuantityFromTable = activity.datasource.getDispatchQuantityFromTable(activity.dispatchOrder);
                if (dispatchQuantityFromTable != null && !dispatchQuantityFromTable.isEmpty()) {
                    try {
                        for (Map.Entry<String, String> entry : dispatchQuantityFromTable.entrySet()) {
                            String productId = entry.getKey();
                            // A NumberFormatException on any entry ends the loop. Entries after it
                            // are left unchanged, while earlier updates remain.
                            double dispatchedQuantity = Double.parseDouble(entry.getValue());
                            for (ProductLineItem item : activity.productLineItems) {
                                if (String.valueOf(item.getProduct().getId()).equals(productId)) {
                                    String vanStock = Utils.getInstance().formatCurrency(Double.parseDouble(item.getProduct().getVan_stock()), false);
                                    if (!TextUtils.isEmpty(item.getSauom().getConvertRate())) {
                                        item.getProduct().setVan_stock(String.valueOf(Double.parseDouble(vanStock) * Double.parseDouble(item.getSauom().getConvertRate())));
                                        dispatchedQuantity *= Double.parseDouble(item.getSauom().getConvertRate());
                                    }
                                    double remainingStock = Double.parseDouble(item.getProduct().getVan_stock()) - dispatchedQuantity;
                                    item.getProduct().setVan_stock(String.valueOf(remainingStock));
                                    activity.datasource.updateVanStock(item.getProduct().getVan_stock(), item.getProduct().getId(), "VAN_SKUS", activity.outForDelivery);
                                }
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            AppUtils.formatDate(System.currentTimeMillis(), "dd-MM-yyyy hh:mm:ss");
            activity.hideProgressDialog();
            if (dispatchCreated) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                activity.hideProgressDialog();
                Intent intent = new Intent(activity, DispatchDetail.class);
                intent.putExtra("dispatchId", activity.dispatchOrder.getId());
                intent.putExtra("parent_activity", activity.getIntent().getStringExtra("parent_activity"));
                intent.putExtra("out_for_delivery_order", activity.outForDelivery);
                intent.putExtra("from_screen", activity.getIntent().getStringExtra("from_screen"));
                if (activity.getIntent() != null) {
                    intent.putExtra("ordertype", activity.getIntent().getStringExtra("ordertype"));
                }
                activity.startActivity(intent);
                activity.finish();
            }
        } else if (!activity.isSaving) {
            // isSaving stops a second order save while one is running. It is reset only on the
            // failure paths, because on success the activity finishes.
            activity.isSaving = true;
            try {
                dialog.setMessage(activity.getString(R.string.text_order_summary_progress_dialog_message_save));
                SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(activity.getApplicationContext()));
                activity.buildOrder(latitude, longitude, accuracy);
                // The confirmation count is the number of line items, not the total quantity.
                activity.order.setConfirmation_sku_count(String.valueOf(activity.productLineItems.size()));
                activity.order.setApproval_required(activity.approvalRequired);
                // Linked-request orders (screen type "5") are saved without a ship-to.
                if (activity.screenType.equals("5")) {
                    activity.order.setShip_to("");
                }
                boolean createOrder = dataSource.createOrder(activity, activity.order);
                Utils.getInstance().saveRecentDistributor(activity.retailer, "6");
                // The retailer id is recorded for the visit only when the order was created and
                // the visit status is 1.
                if (createOrder && activity.retailer.getVisitStatus() == 1) {
                    OrderSyncState.visitOrderCreated = true;
                    DataStoreManager.Companion.getDataStore(activity, "PreferencesBeatRoute").putString(PreferenceKeys.lastActionRetailerKey, activity.retailer.getId());
                }
                dataSource.deleteDraftOrder(activity.order.getCustomer(), activity.retailer.route_id);
                dataSource.deleteCopyOrder(activity.order.getCustomer(), activity.retailer.distributor_id);
                AppUtils.formatDate(System.currentTimeMillis(), "dd-MM-yyyy hh:mm:ss");
                if (DBManager.isNetworkConnected(activity.context)) {
                    Utils.getInstance().logAnalyticsRole(activity.context, "SecondaryOrderOnline");
                }
                ArrayList selectedIds = new ArrayList<>();
                boolean dispatchCreated;
                // Screen type "5" links the selected request ids to the new order and never
                // creates a dispatch.
                if (activity.screenType.equals("5")) {
                    selectedIds = (ArrayList) activity.getIntent().getSerializableExtra("selected_ids");
                    dataSource.upDateRequestForDelivery(activity, activity.order.getOrderid(), selectedIds);
                    dispatchCreated = false;
                } else if (createOrder && activity.deliveryEnabled) {
                    activity.buildDispatchOrder(latitude, longitude, accuracy);
                    dispatchCreated = dataSource.createDispatchForDelivery(activity.dispatchOrder);
                    if (AppController.getUserType().equalsIgnoreCase("2")) {
                        HashMap<String, String> dispatchQuantityFromTable = activity.datasource.getDispatchQuantityFromTable(activity.dispatchOrder);
                        if (dispatchQuantityFromTable != null && !dispatchQuantityFromTable.isEmpty()) {
                            try {
                                for (Map.Entry<String, String> entry : dispatchQuantityFromTable.entrySet()) {
                                    String productId = entry.getKey();
                                    double dispatchedQuantity = Double.parseDouble(entry.getValue());
                                    for (ProductLineItem item : activity.productLineItems) {
                                        if (String.valueOf(item.getProduct().getId()).equals(productId)) {
                                            String vanStock = Utils.getInstance().formatCurrency(Double.parseDouble(item.getProduct().getVan_stock()), false);
                                            if (!TextUtils.isEmpty(item.getSauom().getConvertRate())) {
                                                item.getProduct().setVan_stock(String.valueOf(Double.parseDouble(vanStock) * Double.parseDouble(item.getSauom().getConvertRate())));
                                                dispatchedQuantity *= Double.parseDouble(item.getSauom().getConvertRate());
                                            }
                                            double remainingStock = Double.parseDouble(item.getProduct().getVan_stock()) - dispatchedQuantity;
                                            item.getProduct().setVan_stock(String.valueOf(remainingStock));
                                            activity.datasource.updateVanStock(item.getProduct().getVan_stock(), item.getProduct().getId(), "VAN_SKUS", false);
                                        }
                                    }
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    dispatchCreated = false;
                }
                OrderSyncState.orderCreated = createOrder;
                if (createOrder) {
                    if (activity.deliveryEnabled) {
                        // An order without its dispatch is not kept when delivery is enabled. The
                        // order just created is deleted and isSaving is released so the user can
                        // retry.
                        if (!dispatchCreated) {
                            activity.hideProgressDialog();
                            dataSource.deleteOrder(activity.order.getOrderid(), "");
                            Utils.getInstance().showShortToast(activity.context, activity.getString(R.string.text_delivery_enabled_unable_to_create_order));
                            activity.isSaving = false;
                            return;
                        }
                        activity.hideProgressDialog();
                        Utils.getInstance().showShortToast(activity.context, activity.getString(R.string.text_delivery_enabled_order_dispatch_created));
                    } else {
                        if (!DBManager.isNetworkConnected(activity.context)) {
                            Utils.getInstance().showShortToast(activity.context, activity.context.getString(R.string.toast_error_invoice_sync_no_network));
                        }
                        activity.hideProgressDialog();
                    }
                    OrderCart.clearAll();
                    int delay;
                    // The screen change waits one second per selected id when online. Example: 3
                    // ids give 3000 ms; offline or with no ids the delay is 0.
                    if (selectedIds != null && selectedIds.size() > 0 && DBManager.isNetworkConnected(activity)) {
                        delay = selectedIds.size() * 1000;
                    } else {
                        delay = 0;
                    }
                    Handler handler = new Handler();
                    if (activity.deliveryEnabled && dispatchCreated) {
                        Intent intent = new Intent(activity, DispatchDetail.class);
                        intent.putExtra("dispatchId", activity.dispatchOrder.getId());
                        if (activity.getIntent() != null && activity.getIntent().getStringExtra("parent_activity").equals("from_draft_order")) {
                            intent.putExtra("parent_activity", "from_draft_order");
                        } else if (activity.getIntent() != null && activity.getIntent().getStringExtra("parent_activity").equals("from_pending_order")) {
                            intent.putExtra("parent_activity", "from_pending_order");
                        } else {
                            intent.putExtra("parent_activity", "parent_retailer_profile");
                        }
                        intent.putExtra("out_for_delivery_order", activity.outForDelivery);
                        intent.putExtra("from_screen", "from_take_order");
                        if (activity.getIntent() != null) {
                            intent.putExtra("ordertype", activity.getIntent().getStringExtra("ordertype"));
                        }
                        handler.postDelayed(new DelayedIntentRunnable(activity, dialog, intent, 1), delay);
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        DBManager.setTodayVisitedRetailerList(activity.retailer.getId(), DBManager.getDateWithTime(calendar.getTimeInMillis()), activity.context);
                        Intent intent = new Intent(activity, ViewOrderActivity.class);
                        intent.putExtra("parent_activity", activity.getIntent().getStringExtra("parent_activity"));
                        intent.putExtra("from_screen", "from_view_order");
                        intent.putExtra("ordertype", activity.getIntent().getStringExtra("ordertype"));
                        intent.putExtra("screen_type", activity.screenType);
                        intent.putExtra("isBackgroundDbfetching", true);
                        intent.putExtra("tax_value", activity.taxValue);
                        intent.putExtra("netvalue", activity.netValue);
                        intent.putExtra("external_order_price", activity.externalOrderPrice);
                        intent.putExtra("Order", activity.order);
                        try {
                            intent.putExtra("isImageViewRightsAvailable", activity.getIntent().getBooleanExtra("isImageViewRightsAvailable", false));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after the delay. Marks the order taken, starts the single-activity
                        // sync only when a network is connected, then closes the dialog and opens
                        // the order view.
                        handler.postDelayed(() -> {
                            if (createOrder) {
                                Utils.getInstance().updateActivityStatus(activity.retailer.getId());
                                if (DBManager.isNetworkConnected(activity)) {
                                    activity.startSyncServiceToSyncAdhocTask("single_activity", activity.order, 1);
                                }
                            }
                            activity.hideProgressDialog();
                            dialog.dismiss();
                            activity.startActivity(intent);
                            activity.finish();
                        }, delay);
                    }
                } else {
                    activity.hideProgressDialog();
                    Utils.getInstance().showShortToast(activity.context, activity.getString(R.string.text_delivery_enabled_unable_to_create_order));
                    activity.isSaving = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Message message = new Message();
                message.what = 1;
                message.obj = e;
                activity.messageHandler.sendMessage(message);
                activity.hideProgressDialog();
                activity.isSaving = false;
            }
        }
    }

    public int getWhiteColor() {
        int color = getResourceColor(R.color.white);
        return color;
    }

    /**
     * تحديث واجهات المستخدم الخاصة بالملخص
     * يقوم بإعادة حساب القيم الكلّية (السعر من غير ضريبة، الضريبة، القيمة الكلية)
     */
    static void refreshSummaryViews(OrderSummaryViewTypeActivity activity) {
        if (activity.isDispatchRequest || activity.isDispatchEdit) {
            activity.confirmButton.setText(R.string.text_order_summary_request_dispatch);
        } else {
            if (activity.isDispatch) {
                if (activity.screenType.equals("4")) {
                    activity.confirmButton.setText(R.string.save_proforma);
                } else {
                    activity.confirmButton.setText(R.string.text_order_summary_confirm_dispatch);
                }
            } else {
                activity.confirmButton.setText(R.string.text_order_summary_confirm_order);
            }
        }
        double quantity = 0;
        Double itemTotal = 0D;
        Double itemTotal1 = 0D;

        Double itemTotal2 = 0D;
        activity.invoiceDiscount = 0.0;
        for (int i = 0; i < activity.productLineItems.size(); i++) {
            double itemQty = activity.productLineItems.get(i).getQuantity();
            Double tax;
            if (activity.externalOrderPrice) {

                tax = activity.productLineItems.get(i).getExternal_tax_rate();
            } else {
                tax = DBManager.fetchTax(activity.productLineItems.get(i).getProduct(), true);
            }
            // This preference decides whether stored prices are tax-exclusive. Its value is also
            // reused by buildOrder and buildDispatchOrder.
            activity.taxApplied = ((boolean) DataStoreManager.Companion.getDataStore(activity, "PreferencesBeatRoute").getBoolean(PreferenceKeys.withoutTaxItemLevelPricingKey, false));
            Double sellingPriceWithoutTax;
            Double lineTax;
            if (activity.taxApplied) {
                double selling_price = activity.productLineItems.get(i).getSellingPrice() + activity.productLineItems.get(i).getSellingPrice() * tax / 100;

                Utils utils = Utils.getInstance();
                // With tax applied the stored selling price is tax-exclusive, so it is first
                // raised by the tax percent and then split back. Example: price 100, tax 18 gives
                // 118; 118 * 100 / 118 = 100 is the net per unit, and 118 - 100 = 18 is the tax
                // per unit. Both are multiplied by quantity and rounded to 2 decimals.
                sellingPriceWithoutTax = utils.roundToDecimals(activity.calculateRoundedAmount(selling_price * 100 / (tax + 100), activity.productLineItems.get(i).getQuantity()), 2);
                itemTotal += itemQty * selling_price;
                lineTax = Utils.getInstance().roundToDecimals(activity.calculateRoundedAmount(selling_price - (selling_price * 100 / (tax + 100)), activity.productLineItems.get(i).getQuantity()), 2);
            } else {
                itemTotal += itemQty * activity.productLineItems.get(i).getSellingPrice();
                // Without the tax preference the selling price is read as tax-inclusive. Example:
                // 118 at 18% gives 118 * 100 / 118 = 100 net and 18 tax per unit, each times
                // quantity. itemTotal above sums the raw price times quantity.
                sellingPriceWithoutTax = Utils.getInstance().roundToDecimals(activity.calculateRoundedAmount(activity.productLineItems.get(i).getSellingPrice() * 100 / (tax + 100), activity.productLineItems.get(i).getQuantity()), 2);
                lineTax = Utils.getInstance().roundToDecimals(activity.calculateRoundedAmount(activity.productLineItems.get(i).getSellingPrice() - (activity.productLineItems.get(i).getSellingPrice() * 100 / (tax + 100)), activity.productLineItems.get(i).getQuantity()), 2);
            }

            // Lines with zero quantity add nothing to the quantity, net and tax totals or the
            // invoice discount. Their price still goes through the tax lookup above.
            if (itemQty != 0) {
                quantity += itemQty;
                itemTotal1 += sellingPriceWithoutTax;
                itemTotal2 += lineTax;

                if (activity.productLineItems.get(i).getInvoiceLevelSchemeDiscount() != null) {
                    double discount = 0;
                    for (Map.Entry data : activity.productLineItems.get(i).getInvoiceLevelSchemeDiscount().entrySet()) {
                        double price = (double) data.getValue();
                        discount = discount + price;
                    }

                    // The per-unit scheme discounts of a line are summed and multiplied by its
                    // quantity. The result is added to the current invoiceDiscount, which this
                    // method zeroes before the loop. Example: discounts 2.5 and 1.5 at quantity 3 add
                    // 12.
                    activity.invoiceDiscount += discount * activity.productLineItems.get(i).getQuantity();
                }
            }

            // The flag is only ever set to true here, never cleared. One line whose base price
            // differs from its selling price turns on the approval-required branch below.
            if (activity.showBasePrice && !(activity.productLineItems.get(i).getBaseprice() == activity.productLineItems.get(i).getSellingPrice())) {
                activity.hasBasePriceDiff = true;
            }
        }

        // Approval rules in order of precedence: an edited order never needs approval. Otherwise
        // approvalHidden shows only the text, and only when approval is enabled and showBasePrice
        // is off. Next, a base-price difference always requires approval. Otherwise the checkbox
        // layout appears only for enabled, non-dispatch orders and does not require approval by
        // itself.
        if (activity.editOrder) {
            activity.orderApprovalLayout.setVisibility(View.GONE);
            activity.approvalRequired = false;
        } else if (activity.approvalHidden) {
            activity.orderApprovalCheckBox.setVisibility(View.GONE);
            if (activity.orderApprovalEnabled && !activity.showBasePrice) {
                if (!activity.isDispatch) {
                    activity.orderApprovalText.setVisibility(View.VISIBLE);
                } else {
                    activity.orderApprovalLayout.setVisibility(View.GONE);
                }
                activity.approvalRequired = true;
            } else {
                activity.orderApprovalText.setVisibility(View.GONE);
            }
        } else if (activity.hasBasePriceDiff) {
            activity.orderApprovalCheckBox.setVisibility(View.GONE);
            if (!activity.showBasePrice) {
                if (!activity.isDispatch) {
                    activity.orderApprovalText.setVisibility(View.VISIBLE);
                }
            } else {
                activity.orderApprovalLayout.setVisibility(View.GONE);
            }
            activity.approvalRequired = true;
        } else {
            if (activity.showBasePrice) {
                activity.orderApprovalLayout.setVisibility(View.GONE);
                activity.approvalRequired = false;
            } else if (activity.orderApprovalEnabled) {
                if (!activity.isDispatch) {
                    activity.orderApprovalLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.orderApprovalLayout.setVisibility(View.GONE);
                }
                activity.approvalRequired = false;
            } else {
                activity.orderApprovalLayout.setVisibility(View.GONE);
                activity.approvalRequired = false;
            }
        }

        activity.orderApprovalCheckBox.setOnClickListener(new OrderSummaryTypeCheckListener(activity));

        // An order already in the "Pending for Approval" status stays approval-bound. Once
        // pendingApproval is true, setDeliveryEnabled and setProceedOnly force their flags to
        // false.
        if (!activity.showBasePrice && !TextUtils.isEmpty(activity.order.getOrderStatus()) && activity.order.getOrderStatus().equalsIgnoreCase("Pending for Approval")) {
            activity.pendingApproval = true;
            activity.approvalRequired = true;
        }

        // The payable value is the gross total less the invoice discount, rounded to 2 decimals.
        // It feeds the value label and the amount string later parsed by buildOrder.
        Double val = itemTotal - activity.invoiceDiscount;
        val = Utils.getInstance().roundToDecimals(val, 2);
        itemTotal2 = Utils.getInstance().roundToDecimals(itemTotal2, 2);
        itemTotal1 = Utils.getInstance().roundToDecimals(itemTotal1, 2);
        // This rounds half-up to 2 decimals. Example: 12.345 becomes 1234.5, Math.round gives
        // 1235, and dividing by 100 gives 12.35.
        activity.invoiceDiscount = (double) (Math.round(activity.invoiceDiscount * (long) Math.pow(10, 2))) / (long) Math.pow(10, 2);
        activity.discountValue.setText("" + Utils.getInstance().formatCurrency(activity.invoiceDiscount, true));

        if (activity.invoiceDiscount == 0) {
            activity.discountValue.setVisibility(View.VISIBLE);
            activity.discountLabel.setVisibility(View.VISIBLE);

        } else {
            activity.discountValue.setVisibility(View.VISIBLE);
            activity.discountLabel.setVisibility(View.VISIBLE);

        }

        activity.totalValueText.setText(Utils.getInstance().formatCurrency(itemTotal1, true));

        activity.grossValueText = itemTotal1.toString();
        activity.taxText.setText(Utils.getInstance().formatCurrency(itemTotal2, true));
        activity.taxValueText = itemTotal2.toString();
        if (activity.useAltQuantityFormat) {
            activity.quantitySkuText.setText(activity.getString(R.string.text_order_total_quantity_value, new DecimalFormat("#.##").format(quantity), activity.productLineItems.size()));
        } else {
            activity.quantitySkuText.setText(activity.getString(R.string.text_order_total_quantity_value, new DecimalFormat("#.##").format(quantity), activity.productLineItems.size()));
        }
        activity.amount = Utils.getInstance().formatCurrency(val, false);
        activity.dispatchAmount = activity.amount;
        String tempvalueText = Utils.getInstance().formatCurrency(val, true);

        activity.valueText.setText(activity.getString(R.string.text_order_total_inr, Utils.getInstance().getCurrencySymbol(activity), activity.isReturn ? activity.getString(R.string.text_process_return_gross_value, tempvalueText) : tempvalueText));
        // If the formatted net total reads exactly "0.0", the payable value is shown in its place.
        if (activity.totalValueText.getText().toString().equals("0.0")) {
            activity.totalValueText.setText(val.toString());
        }
        // The adapter is created once, with the flags as they are at that moment. Later refreshes
        // only notify it, so later flag changes do not reach it.
        if (activity.presenter == null) {
            activity.presenter = new OrderSummaryItemsAdapter(activity.context, activity.order, activity.productLineItems, activity.isDispatch, activity.isDispatchRequest, activity.isDispatchEdit, activity.screenType, activity.customQuestions, activity.showPriceFlag, activity.preferenceValue, activity.groupSkuOverStock, activity.vanUserCollect, activity.orderApprovalEnabled, activity.showBasePrice, activity.hasBasePriceDiff, activity.editOrder);
            activity.productsRecycler.setAdapter(activity.presenter);
        } else {
            activity.presenter.notifyDataSetChanged();
        }
        activity.productsRecycler.smoothScrollToPosition(0);
        // UOM totals are keyed by the trimmed, lower-cased unit, so "Box" and " box" are merged.
        // Alternate units add quantity times their conversion rate; for example rate 12 at
        // quantity 2.5 adds 30.0.
        Map<String, Double> uomCount = new HashMap<>();
        DecimalFormat df = new DecimalFormat("#.####");
        df.setRoundingMode(RoundingMode.CEILING);
        for (int i = 0; i < activity.productLineItems.size(); i++) {
            ProductLineItem productLineItem = activity.productLineItems.get(i);
            Log.d("getUomCoun1", "initializeGlobalData:" + productLineItem.getProduct().getDescription() + "->" + productLineItem.getProduct().getUom() + " Count:- " +productLineItem.getQuantity());
            if (productLineItem.getProduct() != null && productLineItem.getProduct().getUom() != null && !productLineItem.getProduct().getUom().trim().isEmpty()) {
                Product product = productLineItem.getProduct();
                if (uomCount.containsKey(productLineItem.getProduct().getUom().toLowerCase().trim())) {
                    uomCount.computeIfPresent(productLineItem.getProduct().getUom().trim().toLowerCase(), (key, val1) -> val1 + productLineItem.getQuantity());
                } else {
                    uomCount.put(productLineItem.getProduct().getUom().toLowerCase().trim(), productLineItem.getQuantity());
                }

                if (product.getAlt_uom() != null && !product.getAlt_uom().trim().isEmpty()) {
                    if (uomCount.containsKey(productLineItem.getProduct().getAlt_uom().toLowerCase().trim())) {
                        uomCount.computeIfPresent(product.getAlt_uom().toLowerCase().trim(), (key, val1) -> val1 + (Double.parseDouble(product.getConversion_rate()) * productLineItem.getQuantity()));
                    } else {
                        // Only the first value stored for an alternate unit is rounded to 2
                        // decimals; later additions are not rounded. A blank or non-numeric
                        // conversion rate throws NumberFormatException.
                        uomCount.put(product.getAlt_uom().toLowerCase().trim(), (double) Math.round((Double.parseDouble(product.getConversion_rate()) * productLineItem.getQuantity()) * 100) / 100);
                    }
                }

                if (product.getAlt_uom1() != null && !product.getAlt_uom1().trim().isEmpty()) {
                    if (uomCount.containsKey(productLineItem.getProduct().getAlt_uom1().toLowerCase().trim())) {
                        uomCount.computeIfPresent(product.getAlt_uom1().toLowerCase().trim(), (key, val1) -> val1 + (Double.parseDouble(product.getConversion_rate1()) * productLineItem.getQuantity()));
                    } else {
                        uomCount.put(product.getAlt_uom1().toLowerCase().trim(), (double) Math.round((Double.parseDouble(product.getConversion_rate1()) * productLineItem.getQuantity()) * 100) / 100);
                    }
                }
                if (product.getAlt_uom2() != null && !product.getAlt_uom2().trim().isEmpty()) {
                    if (uomCount.containsKey(productLineItem.getProduct().getAlt_uom2().toLowerCase().trim())) {
                        uomCount.computeIfPresent(product.getAlt_uom2().toLowerCase().trim(), (key, val1) -> val1 + (Double.parseDouble(product.getConversion_rate2()) * productLineItem.getQuantity()));
                    } else {
                        uomCount.put(product.getAlt_uom2().toLowerCase().trim(), (double) Math.round((Double.parseDouble(product.getConversion_rate2()) * productLineItem.getQuantity()) * 100) / 100);
                    }
                }
                if (product.getAlt_uom3() != null && !product.getAlt_uom3().trim().isEmpty()) {
                    if (uomCount.containsKey(productLineItem.getProduct().getAlt_uom3().toLowerCase().trim())) {
                        uomCount.computeIfPresent(product.getAlt_uom3().toLowerCase().trim(), (key, val1) -> val1 + (Double.parseDouble(product.getConversion_rate3()) * productLineItem.getQuantity()));
                    } else {
                        uomCount.put(product.getAlt_uom3().toLowerCase().trim(), (double) Math.round((Double.parseDouble(product.getConversion_rate3()) * productLineItem.getQuantity()) * 100) / 100);
                    }
                }
                if (product.getAlt_uom4() != null && !product.getAlt_uom4().trim().isEmpty()) {
                    if (uomCount.containsKey(productLineItem.getProduct().getAlt_uom4().toLowerCase().trim())) {
                        uomCount.computeIfPresent(product.getAlt_uom4().toLowerCase().trim(), (key, val1) -> val1 + (Double.parseDouble(product.getConversion_rate4()) * productLineItem.getQuantity()));
                    } else {
                        uomCount.put(product.getAlt_uom4().toLowerCase().trim(), (double) Math.round((Double.parseDouble(product.getConversion_rate4()) * productLineItem.getQuantity()) * 100) / 100);
                    }
                }
            }
        }
        Log.d("getUomCount", "initializeGlobalData: " + uomCount);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.order_summary);
        // The dialog is built and kept in summaryDialog; this method does not show it.
        builder.setMessage(uomCount.toString()).setCancelable(false).setPositiveButton(activity.getString(R.string.goto_ok), new OrderSummaryCancelListener(activity));
        activity.summaryDialog = builder.create();
    }

    @Override
    public void onDispatchOrderSubmitted(ServiceState status, DispatchOrder dispatchOrder, String type) {
        runOnUiThread(new TaskRunnable(this,status,8));
    }

    /**
     * التعامل مع الضغط على زر Home في شريط الأدوات
     */
    @Override
    protected void onHomePressed() {
        onBackPressed();
    }

    /**
     * إنشاء قائمة الخيارات العلوية (MENU) وإظهار عنصر التتبع (distance)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_process, menu);
        distanceMenuItem = menu.findItem(R.id.tvStrDistance);
        View view = distanceMenuItem.getActionView();
        distanceText = view.findViewById(R.id.tv_distanceTool);
        return true;
    }

    /**
     * معالج نتائج الأنشطة الفرعية (مثل اختيار العميل أو الكاميرا أو الموقع)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {

            case 2:
                if (resultCode == RESULT_OK) {
                    if (intent != null) {
                        // This local retailer hides the field. The bill-to notice shows only when
                        // both names are present and differ, ignoring case.
                        Retailer retailer = (Retailer) intent.getExtras().get("retailer");
                        if (retailer.getBillToName() != null && retailer.name != null) {
                            if (!retailer.getBillToName().equalsIgnoreCase(retailer.name)) {
                                billToMessageLayout.setVisibility(View.VISIBLE);
                            } else {
                                billToMessageLayout.setVisibility(View.GONE);
                            }
                        } else {
                            billToMessageLayout.setVisibility(View.GONE);
                        }
                        presenter.updateImageAndRetailer(message, retailer);
                    }
                }
                break;

            case 2001:
                if (intent != null) {
                    // A picture is accepted only while external storage is mounted; otherwise the
                    // user is told it can't be saved.
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(getString(R.string.picture_can_t_be_saved_please_check_memory))
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.goto_ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        message = (String) intent.getExtras().get("MESSAGE");
                        presenter.updateImageAndRetailer(message, retailer);
                        invalidateOptionsMenu();
                    }
                }
                break;

            case 103:
                permissionHelper.requestPermissions(requestCode);
                break;

            case 116:
                permissionHelper.requestPermissions(requestCode);
                break;

            case 1001:
                // On RESULT_OK or RESULT_CANCELED the location dialog
                // stored at request 103 is dismissed.
                if (resultCode == RESULT_OK) {
                    locationProgressDialog.dismiss();
                    Utils.getInstance().showShortToast(context, getString(R.string.text_location_turned_on));
                } else if (resultCode == RESULT_CANCELED) {
                    locationProgressDialog.dismiss();
                }
                break;
        }
    }

    /**
     * رتّب استجابة الإذن حسب requestCode (مثلاً بدء جلب الموقع أو فتح الكاميرا)
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            case 103:
                AppUtils.formatDate(System.currentTimeMillis(), "dd-MM-yyyy hh:mm:ss");
                permissionGrantCount++;
                hideProgressDialog();
                AppUtils.formatDate(System.currentTimeMillis(), "dd-MM-yyyy hh:mm:ss");
                // The dialog is indeterminate and can't be cancelled. It is kept in
                // locationProgressDialog so the location-settings result (1001) can dismiss it.
                ProgressDialog locationDialog = ProgressDialog.show(context, null, getString(R.string.text_dialog_fetching_location, DBManager.TIMEOUT), true, false);
                LocationProviderAlgorithm locationProviderAlgorithm = new LocationProviderAlgorithm(OrderSummaryViewTypeActivity.this, retailer.getLatitude(), retailer.getLongitude(), retailer.getId());
                locationProgressDialog = locationDialog;
                // The observer receives the fetched location, while the request itself runs on a
                // separate thread.
                locationProviderAlgorithm.getAccurateLocation().observe(this, new LocationFetchObserver(this, locationProviderAlgorithm, locationDialog));
                new Thread(new RequestLocationTask(this, locationProviderAlgorithm)).start();
                break;


            case 106:
                presenter.onStoragePermissionGranted();
                break;

            case 116:
                presenter.onCameraPermissionGranted();
                break;
        }
    }

    private ProgressDialog locationProgressDialog;

    /**
     * معالجة رفض الأذونات للعمليات المطلوبة
     */
    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(context,requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        broadcastManager.unregisterReceiver(liveDistanceReceiver);
    }

    /**
     * عند الضغط على إحدى عناصر قائمة الخيارات (الرجوع أو الكاميرا)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onHomePressed();
                return true;
            case R.id.button_camera:
                permissionHelper.requestPermissions(116);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * تمرير نتائج طلب الأذونات إلى مساعد الأذونات
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(context,requestCode,permissions,grantResults);
    }

    @Override
    public void viewTouched() {
        presenter.setViewTouched(true);
    }

    /**
     * Animates the next layout change of the given view, e.g. a detail row shown or hidden.
     */
    public void smallTransition(android.view.ViewGroup view) {
        android.transition.TransitionManager.beginDelayedTransition(view);
    }
}
