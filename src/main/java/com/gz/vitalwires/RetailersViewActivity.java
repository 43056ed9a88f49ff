/*
 * Builds the customer hub. onCreate puts the customer into the static currentRetailer, wires the
 * header views and starts a location provider for the customer's coordinates. It then calls
 * setupScreen, which lays out ten fixed action tiles followed by any campaign tiles already
 * loaded. With a network it asks the server for fresh customer data, whose answer returns through
 * sendObject; it then loads campaigns through CampaignDataCallback. Tiles that need a dialog come
 * back through showActionDialog. A check-in observes the provider's accurate location with
 * RetailerActionLocationObserver, and a note is stored by sendVisitNote with its location. Many
 * helpers are static, take the activity and read currentRetailer.
 */
package com.gz.vitalwires;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.gz.vitalwires.dao.Configuration;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.RetailerActionDao;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.location.LocationProviderAlgorithm;
import com.gz.vitalwires.model.Response.LabelForRetailer;
import com.gz.vitalwires.model.Response.Request.CheckRetailer;
import com.gz.vitalwires.model.requestKT.TargetsItem;
import com.gz.vitalwires.model.requestKT.UpdateRetailerVisitTargetRequest;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.RetrofitJobCancelOberver;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;

import unnamed.ActivityCallbacks;
import unnamed.DrawerMenuItem;
import unnamed.GsonHelper;
import unnamed.NoteInputDialogFragment;
import unnamed.PreferenceKeys;
import unnamed.RetailerActionAdapter;
import unnamed.RetailerLabelAdapter;
import unnamed.RetailersViewBinding;

/**
 * Customer profile hub: shows the customer handed over in the "retailer" extra (or looked up by
 * "retailer_id", or the one already shown), refreshes it from the server, and offers the action
 * tiles of RetailerActionAdapter, which open the per-customer screens.
 */
public class RetailersViewActivity extends BaseDrawerActivity implements ActivityCallbacks, NoteInputDialogFragment.OnNoteSavedListener {

    /**
     * Static, so it outlives one screen instance. When the intent carries neither customer extra,
     * the previous customer is shown again; the activity finishes only if this is still null.
     */
    public static Retailer currentRetailer;
    /**
     * Set to the customer's stored distance in onCreate.
     */
    public static MutableLiveData<String> distanceText = new MutableLiveData<>();
    public static boolean isSyncing;
    public static int lastSyncTime;

    public RetailersViewBinding binding;
    public SQLiteDataSource dataSource;
    public DataStoreManager dataStoreManager;
    public final RetrofitJobCancelOberver jobCancelObserver = new RetrofitJobCancelOberver();
    /**
     * Passed to DBManager.getOtp, so the OTP answer is handled on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler messageHandler = new Handler(Looper.getMainLooper());
    public final ApiHelper apiHelper = new ApiHelper();
    public LocationProviderAlgorithm locationProvider;

    // Tiles: the fixed actions plus the promoted campaigns that CampaignDataCallback finds.
    public ArrayList<RetailerActionDao> campaigns = new ArrayList<>();
    public ArrayList<RetailerActionDao> actionList = new ArrayList<>();
    public ArrayList<RetailerActionDao> pendingCampaigns = new ArrayList<>();
    public boolean campaignsMerged;
    public RetailerActionAdapter campaignAdapter;
    /**
     * After setupScreen this is the same adapter instance as campaignAdapter.
     */
    public RetailerActionAdapter listAdapter;
    public LinkedHashMap<String, String> extraFields = new LinkedHashMap<>();
    public ArrayList<LabelForRetailer> labels = new ArrayList<>();
    public ArrayList<Retailer> retailerList = new ArrayList<>();
    public ArrayList<Configuration> configurations;
    public ArrayList contactPersons = new ArrayList();

    /**
     * Taken from the "ordertype" extra and passed to the tile adapter, the stock dialog and the
     * log-sales screen.
     */
    public String orderType = "";
    public String distributorId = "";
    public String dealValue = "";
    public String lastSearch = "";
    public String currentStatus = "";
    public String flaggedCustomerMode = "";
    /**
     * The location stored with a note by sendVisitNote.
     */
    public String latitude2 = "", longitude = "", locationAccuracy = "";
    public double availableBalance;

    public boolean fromManagerRetailerList, editableOverride = true, editMode = true;
    /**
     * hasValidLocation decides whether updateStatusView shows the unlock-location text.
     */
    public boolean hasValidLocation, hasLocationPermission = true, hasLoyaltyPoints, isLoyaltyVisible;
    public boolean isPrimaryContactViewRightsAvailable = true, isItemClicked = true;
    public boolean isCreditLimitAvailable, isDialogShown, isDialogShown2, isDataChanged;
    /**
     * isMobileEdited is set by applyFeatureConfigs from the retailer_mobile_validation feature.
     * hasStartDate picks the "verified" label in updateVerifyButton.
     */
    public boolean isMobileEdited, hasPendingChanges, hasStartDate, hasError, confirmed;
    public boolean isAddressLoaded, isBeatRouteActive, isOptionsOpen, visitPlanned;

    // Views of the mobile-verification dialog.
    public Dialog otpDialog, loadingDialog;
    public CountDownTimer otpCountDownTimer;
    public TextView actionButton, cancelButton, resendOtpButton;
    public View emptyLayout;
    public ProgressDialog progressDialog;
    public ProgressBar progressBar;
    public TextView loadingText;
    /**
     * Set by showMobileDialog. isMobileValid returns false until that dialog has been opened.
     */
    private TextView mobileInput;
    /**
     * Set in onNoteSaved and read by sendVisitNote.
     */
    private String pendingNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RetailersViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        progressBar = (ProgressBar) findViewById(R.id.pb_retailer_loading);
        loadingText = (TextView) findViewById(R.id.tv_retailer_loading);
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(this));
        dataStoreManager = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");

        Intent intent = getIntent();
        // A full "retailer" extra takes precedence over a "retailer_id" lookup.
        if (intent.hasExtra("retailer")) {
            currentRetailer = (Retailer) intent.getSerializableExtra("retailer");
        } else if (intent.hasExtra("retailer_id")) {
            Retailer stored = dataSource.checkAllRetailers(intent.getStringExtra("retailer_id"), false, false);
            // An id unknown to the local tables still yields a customer, holding only that id,
            // which the server refetch then uses.
            if (stored == null) {
                stored = new Retailer();
                stored.setId(intent.getStringExtra("retailer_id"));
            }
            currentRetailer = stored;
        }
        // Without any customer the screen closes before any code reads the null customer.
        if (currentRetailer == null) {
            finish();
            return;
        }
        if (intent.hasExtra("ordertype")) {
            orderType = intent.getStringExtra("ordertype");
        }
        fromManagerRetailerList = intent.getBooleanExtra("ManagerRetailerListViewFlag", false);
        distanceText.setValue(currentRetailer.getDistance());

        binding.retailerImage.setOnClickListener(new RetailerImageClickListener(this));
        binding.addressText.setOnClickListener(new RetailerInfoClickListener(this, 1000));
        binding.editTargetIcon.setOnClickListener(new EditToggleClickListener(this));
        binding.editRetailerIcon.setImageResource(R.drawable.ic_edit_grey);   // edit the customer: Retailer_Edit, editable
        binding.editRetailerIcon.setOnClickListener(v -> startActivity(new Intent(this, Retailer_Edit.class).putExtra("retailer", currentRetailer)));
        binding.flagActivityText.setOnClickListener(new SlideUpClickListener(this));
        binding.slidePanel.setOnClickListener(new SlideDownClickListener(this));
        binding.webView.setWebViewClient(new RetailersWebViewClient(this));

        // The provider is given this customer's own coordinates and id.
        locationProvider = new LocationProviderAlgorithm(this, currentRetailer.getLatitude(), currentRetailer.getLongitude(), currentRetailer.getId());
        getConfigurationsList();
        viewModel.getBundleData().observe(this, new RetailersConfigObserver(this));

        // Runs before configurations may have arrived. applyFeatureConfigs is skipped while
        // configurations is null.
        setupScreen(true);
        if (DBManager.isNetworkConnected(this)) {
            refetchRetailerData(this);
            // the customer's extra data: its visit target for the month, in the target field
            DBManager.getRetailerOutstandingBalance(this, Integer.parseInt(currentRetailer.getId()), "", list -> {
                if (!list.isEmpty() && list.get(0).getVisit_target() > 0) binding.visitTargetInput.setText(String.valueOf(list.get(0).getVisit_target()));
            });
        } else {
            runOnUiThread(new RetailersViewRefreshRunnable(this));
        }
        // Campaigns are loaded whether or not the network check passed.
        fetchRetailerData();
        if (intent.getBooleanExtra("jumptoRetailerMoreInfo", false)) {
            // Opens the detail screen as if the address had been tapped.
            new OpenRetailerInfoListener(this).onClick(binding.addressText);
        }
    }

    @Override
    protected void onMenuItemClicked(int position, DrawerMenuItem item) {
    }

    /** Server answer of DBManager.refetchRetailer; arrives on a worker thread. */
    @Override
    public void sendObject(Object object) {
        // The answer is cast to Retailer and handled on the UI thread.
        runOnUiThread(new RetailerFetchRunnable(this, (Retailer) object));
    }

    @Override
    public void sendmessage(String message) {
        // A null or empty message is ignored; any other text shows the slow-network toast.
        if (!TextUtils.isEmpty(message)) {
            runOnUiThread(new SlowNetworkToastRunnable(this));
        }
    }

    /** Rebuilds the tiles and the header for currentRetailer. */
    public void setupScreen(boolean firstTime) {
        ((TextView) findViewById(R.id.tvTitle)).setText(currentRetailer.getName());
        binding.addressText.setText(Utils.getInstance().formatAddress(currentRetailer));
        extraFields = dataSource.getDraftOrderList(currentRetailer.getId());
        campaigns.clear();
        campaigns.add(new RetailerActionDao(getString(R.string.action_title_take_order), R.drawable.ic_take_order_v1, false));
        campaigns.add(new RetailerActionDao(getString(R.string.action_title_take_stock), R.drawable.ic_take_stock, false));
        campaigns.add(new RetailerActionDao(getString(R.string.action_title_take_feedback), R.drawable.ic_submit_feedback, false));
        campaigns.add(new RetailerActionDao(getString(R.string.action_title_process_return), R.drawable.ic_return_process_v1, false));
        campaigns.add(new RetailerActionDao(getString(R.string.action_title_collect_payment), R.drawable.ic_collect_payment_v1, false));
        campaigns.add(new RetailerActionDao(getString(R.string.action_title_sales_log), R.drawable.ic_log_sales, false));
        campaigns.add(new RetailerActionDao(getString(R.string.action_title_vm), R.drawable.ic_edit_campaign, false));
        campaigns.add(new RetailerActionDao(getString(R.string.action_title_demo), R.drawable.ic_learning, false));
        campaigns.add(new RetailerActionDao(getString(R.string.action_title_schedule_visit), R.drawable.ic_my_schedule_v2, false));
        campaigns.add(new RetailerActionDao(getString(R.string.action_title_create_note), R.drawable.ic_my_activities, false));
        campaigns.addAll(actionList);   // the campaign tiles of the last load stay when the tiles are rebuilt
        campaignsMerged = false;
        // A new adapter is made on each rebuild, holding the current tile list and rights.
        campaignAdapter = new RetailerActionAdapter(this, campaigns, currentRetailer, orderType, false, fromManagerRetailerList, isCreditLimitAvailable);
        listAdapter = campaignAdapter;
        binding.campaignGrid.setAdapter(campaignAdapter);
        Utils.getInstance().setGridHeight(binding.campaignGrid, 3);
        if (configurations != null) applyFeatureConfigs(this, configurations);   // the tiles a check-in comes before
        updateStatusView(this);
    }

    /** Loads the promoted campaigns; CampaignDataCallback adds them as tiles. */
    public void fetchRetailerData() {
        // The callback is given the time at which this load started.
        DBManagerKotlin.Companion.loadCampaignDataWithCallback(this, new CampaignDataCallback(this, 0, System.currentTimeMillis()));
    }

    public boolean isMobileValid() {
        // Exactly 10 characters after trimming: " 9876543210 " passes, and "98765 43210" (11
        // characters) fails.
        return mobileInput != null && mobileInput.getText().toString().trim().length() == 10;
    }

    /**
     * Opens the dialog a tile asks for: "dialog_checkIn" checks in at this customer first,
     * "dialog_stock" asks whether to add or reset this customer's stock, "dialog_logSales" asks whom
     * the sale is for.
     */
    public void showActionDialog(String type, final RetailerActionDao action, final View view) {
        if ("dialog_checkIn".equals(type)) {
            // The progress dialog is shown and the observer attached before start(), so the first
            // location the provider sends reaches the observer. The observer removes all observers
            // after one value.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.check_in_required)
                    .setPositiveButton(R.string.check_in, (d, w) -> {
                        ProgressDialog dialog = showProgressDialogWithText(getString(R.string.fetching_location));
                        locationProvider.getAccurateLocation().observe(this, new RetailerActionLocationObserver(this, dialog, action, view));
                        locationProvider.start();
                        new Thread(new RetailersLocationRefresher(this)).start();
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        } else if ("dialog_stock".equals(type)) {
            // The stock types of PermissionGateActivity.openTakeStockPopUp, for this customer.
            ArrayList<com.gz.vitalwires.dao.StockType> stockTypes = new ArrayList<>();
            // Two stock types, always in this order: stock_in, then reset_stock. Each description
            // includes the configured customer label.
            for (String[] t : new String[][]{{"stock_in", getString(R.string.text_pop_up_take_stock_add_stock_title), getString(R.string.text_pop_up_take_stock_add_stock_description, AppController.getInstance().getRetailerLabel())},
                    {"reset_stock", getString(R.string.text_pop_up_take_stock_update_title), getString(R.string.text_pop_up_take_stock_update_description, AppController.getInstance().getRetailerLabel())}}) {
                com.gz.vitalwires.dao.StockType stockType = new com.gz.vitalwires.dao.StockType();
                stockType.setType(t[0]);
                stockType.setTitle(t[1]);
                stockType.setDescription(t[2]);
                stockTypes.add(stockType);
            }
            unnamed.DialogLauncher.newInstance(currentRetailer, stockTypes, "dialog_stock", orderType, fromManagerRetailerList)
                    .show(getSupportFragmentManager(), "dialog_stock");
        } else if ("dialog_logSales".equals(type)) {
            final String[] options = {"End Consumer selected", "Associated Buyer selected"};
            new AlertDialog.Builder(this)
                    .setItems(options, (d, which) -> {
                        Intent intent = new Intent(this, LogSales_CustomerActivity.class);
                        // The chosen label is sent as the "option" extra exactly as shown.
                        intent.putExtra("option", options[which]);
                        intent.putExtra("retailer", currentRetailer);
                        intent.putExtra("ordertype", orderType);
                        startActivity(intent);
                    })
                    .show();
        }
    }

    /** Location of the check-in tile is valid: check in here through MarkAttendance. */
    public void checkOut(String latitude, String longitude, String accuracy, ProgressDialog dialog, RetailerActionDao dao, View view) {
        // The progress dialog is closed first. The customer is then saved as JSON under
        // retailerKey in the preference store before MarkAttendance starts.
        dialog.dismiss();
        dataStoreManager.putStringValue(PreferenceKeys.retailerKey.getName(), GsonHelper.getInstance().toJson(currentRetailer));
        startActivity(new Intent(this, MarkAttendance.class));
    }

    /** The location sheet saved the customer's new location. */
    public void onRetailerSaved(RetailerActionDao retailerActionDao, View anchorView) {
        // The fresh customer arrives later through sendObject.
        refetchRetailerData(this);
    }

    /** Schedule-visit tile. */
    public void setDate(View v) {
        Calendar c = Calendar.getInstance();
        // The month from the picker is zero-based and nothing is zero-padded, so month index 2 and
        // day 5 end in "-3-5".
        new DatePickerDialog(this, (picker, y, m, d) -> new RetailersScheduleMeetingClickListener(this, y + "-" + (m + 1) + "-" + d).onClick(v),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Create-note tile: the note is saved with the location once it is fetched. */
    public void createNote() {
        new NoteInputDialogFragment(false).show(getSupportFragmentManager(), "note");
    }

    @Override
    public void onNoteSaved(String note) {
        ((androidx.fragment.app.DialogFragment) getSupportFragmentManager().findFragmentByTag("note")).dismiss();   // the dialog leaves closing to its listener
        pendingNote = note;
        showProgressDialog();
        new RetailersViewCallback(this, this).start2();
    }

    public void showOfflineDialog(boolean finishOnClose) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.toastNoNetwork)
                .setPositiveButton(R.string.ok, (d, w) -> {
                    // With finishOnClose false, OK only closes the dialog.
                    if (finishOnClose) finish();
                })
                .show();
    }

    public static void refetchRetailerData(RetailersViewActivity activity) {
        // Uses the static customer's id; the answer comes back through sendObject.
        DBManager.refetchRetailer(activity, currentRetailer.getId());
    }

    public static void applyBeatRouteOrder(RetailersViewActivity activity, ArrayList<Retailer> retailers) {
        // Uses Retailer's natural ordering.
        Collections.sort(retailers);
    }

    /**
     * allow_activities_at_customer_location: for a customer of a subtype it names (any, when it names
     * none), the tiles of the activities it names (all, when it names none) need a check-in here first.
     */
    public static void applyFeatureConfigs(RetailersViewActivity activity, ArrayList<Configuration> configs) {
        // Worked case: allow_activities_at_customer_location set to "true", with no subtype list
        // and activities ["1", "5"], marks the take-order and take-stock tiles. Tiles are matched
        // by their displayed title. The flag is only ever set here, never cleared.
        for (Configuration config : configs) {
            if ("retailer_mobile_validation".equals(config.getFeature_id()))   // as RetailerEditConfigObserver: on for all, or for the listed subtypes
                activity.isMobileEdited = "true".equals(config.getValue()) && (config.getConfig() == null || config.getConfig().isEmpty()
                        || config.getConfig().get(0).getValue().contains(currentRetailer.getRetailer_subtype()));
            // Only this feature, and only when its value is "true" (in any case), affects tiles.
            if (!"allow_activities_at_customer_location".equals(config.getFeature_id()) || !"true".equalsIgnoreCase(config.getValue())) continue;
            java.util.List<String> subtypes = null, activities = null;
            if (config.getConfig() != null) for (com.gz.vitalwires.dao.ConfigBean bean : config.getConfig()) {
                if ("retailer_subtype".equalsIgnoreCase(bean.getType())) subtypes = bean.getValue();
                else if ("activities".equalsIgnoreCase(bean.getType())) activities = bean.getValue();
            }
            // A non-empty subtype list that lacks this customer's subtype skips the feature for
            // this customer.
            if (subtypes != null && !subtypes.isEmpty() && !subtypes.contains(currentRetailer.getRetailer_subtype())) continue;
            // activity type ids: 1 order, 2 feedback, 4 sales log, 5 stock, 7 payment, 17 campaign
            String[] ids = {"1", "2", "4", "5", "7", "17"};
            int[] titles = {R.string.action_title_take_order, R.string.action_title_take_feedback, R.string.action_title_sales_log,
                    R.string.action_title_take_stock, R.string.action_title_collect_payment, R.string.action_title_vm};
            for (RetailerActionDao tile : activity.campaigns)
                for (int i = 0; i < ids.length; i++)
                    if (tile.getName().equals(activity.getString(titles[i])) && (activities == null || activities.isEmpty() || activities.contains(ids[i])))
                        tile.setCheckInRequired(true);
        }
        // campaignAdapter must already exist; setupScreen creates it before calling here.
        activity.campaignAdapter.notifyDataSetChanged();
    }

    public static void showVisitNoteSection(RetailersViewActivity activity) {
        binding(activity).flagActivityText.setVisibility(View.GONE);
    }

    private static RetailersViewBinding binding(RetailersViewActivity activity) {
        return activity.binding;
    }

    public static void applyLocation(RetailersViewActivity activity, String text) {
        activity.currentStatus = text;
        updateStatusView(activity);
    }

    public static String getStatusLabel(RetailersViewActivity activity, String status) {
        // "0" is pending, "2" blocked and "3" rejected. Any other value, including "1" or null, is
        // shown as approved.
        if ("0".equals(status)) return activity.getString(R.string.pending_approval);
        if ("2".equals(status)) return activity.getString(R.string.blocked);
        if ("3".equals(status)) return activity.getString(R.string.rejected);
        return activity.getString(R.string.approved);
    }

    public static void updateStatusView(RetailersViewActivity activity) {
        TextView status = (TextView) activity.findViewById(R.id.tv_retailer_status);
        status.setText(getStatusLabel(activity, currentRetailer.getStatus()));
        // A new click listener is attached on every refresh.
        status.setOnClickListener(new RetailerStatusClickListener(activity, 1000));
        binding(activity).unlockLocationText.setVisibility(activity.hasValidLocation ? View.VISIBLE : View.GONE);
    }

    public static void loadRetailerImage(RetailersViewActivity activity) {
        // The pre-signed URL comes first. Only when it is empty is a URL built from the base URL
        // and the image path.
        String path = currentRetailer.getPreSignedS3URL();
        if (TextUtils.isEmpty(path) && !TextUtils.isEmpty(currentRetailer.getImagepath())) {
            path = DBManager.getBaseUrl() + "images/retailer/" + currentRetailer.getImagepath();
        }
        // With no path, nothing is loaded and the current image stays.
        if (!TextUtils.isEmpty(path)) {
            Glide.with(activity).load(path).into(activity.binding.retailerImage);
        }
    }

    public static UpdateRetailerVisitTargetRequest buildVisitTargetRequest(RetailersViewActivity activity) {
        Calendar c = Calendar.getInstance();
        ArrayList<TargetsItem> targets = new ArrayList<>();
        targets.add(new TargetsItem(currentRetailer.getId(), activity.binding.visitTargetInput.getText().toString().trim()));
        // Month 1 to 12 and year come from the device's current calendar, and the target is the
        // input text, trimmed.
        return new UpdateRetailerVisitTargetRequest(String.valueOf(c.get(Calendar.MONTH) + 1), String.valueOf(c.get(Calendar.YEAR)), AppController.getBeatRouteTwo(), targets);
    }

    public static void setupRecyclerView(RetailersViewActivity activity, ArrayList<LabelForRetailer> labels) {
        activity.binding.labelsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.binding.labelsRecyclerView.setAdapter(new RetailerLabelAdapter(labels, activity));
    }

    /** Dialog to edit and verify the customer's mobile number. */
    public static void showMobileDialog(RetailersViewActivity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_retailer_mobile);
        // Each opening replaces the dialog views kept in these fields, which the watcher and click
        // listeners read.
        activity.mobileInput = (TextView) dialog.findViewById(R.id.et_retailer_mobile);
        activity.emptyLayout = dialog.findViewById(R.id.tv_mobile_error);
        activity.actionButton = (TextView) dialog.findViewById(R.id.btn_mobile_save);
        activity.cancelButton = (TextView) dialog.findViewById(R.id.btn_mobile_verify);
        activity.mobileInput.setText(currentRetailer.getMobile());
        activity.mobileInput.addTextChangedListener(new RetailersMobileWatcher(activity));
        activity.cancelButton.setOnClickListener(new RetailersViewClickListener(activity));
        activity.actionButton.setOnClickListener(new RetailersViewSubmitClickListener(activity));
        activity.loadingDialog = dialog;
        dialog.show();
    }

    public static void sendOtpRequest(RetailersViewActivity activity) {
        CheckRetailer checkRetailer = new CheckRetailer();
        checkRetailer.setRetailer_id(currentRetailer.getId());
        checkRetailer.setMobile_number(activity.mobileInput.getText().toString().trim());
        // The trimmed input is sent. Alongside, a 30-second countdown with one-second ticks starts
        // at once and is kept in otpCountDownTimer.
        DBManager.getOtp(activity, checkRetailer.getMobile_number(), activity.mainHandler);
        activity.otpCountDownTimer = new OtpResendCountdownTimer(activity, 30000, 1000).start();
    }

    public static void updateVerifyButton(RetailersViewActivity activity) {
        // Does nothing before the mobile dialog has been opened.
        if (activity.cancelButton != null) {
            activity.cancelButton.setText(activity.hasStartDate ? R.string.verified : R.string.verify);
        }
    }

    /** Saves the edited mobile number and checks it against the other customers. */
    public static void checkRetailerStatus(RetailersViewActivity activity) {
        CheckRetailer checkRetailer = new CheckRetailer();
        checkRetailer.setRetailer_id(currentRetailer.getId());
        checkRetailer.setMobile_number(activity.mobileInput.getText().toString().trim());
        // The duplicate check runs on a new thread.
        new Thread(new CheckRetailerTask(activity, checkRetailer)).start();
    }

    /** Called with the location fetched for a note written through createNote. */
    public static void sendVisitNote(RetailersViewActivity activity) {
        VisitNote note = new VisitNote();
        note.setNote(activity.pendingNote);
        note.setRetailer_id(currentRetailer.getId());
        note.setName(currentRetailer.getName());
        note.setLatitude(activity.latitude2);
        note.setLongitude(activity.longitude);
        note.setLocationAccuracy(activity.locationAccuracy);
        note.setCreated_by(activity.dataStoreManager.getString(PreferenceKeys.nameKey, ""));   // the creator's name, as the note's detail shows it
        // The UI update and the sync job run only when the note was stored locally. The UI update
        // is posted with runOnUiThread, so this may be called off the main thread.
        if (activity.dataSource.createVisitNote(activity, note)) {
            activity.runOnUiThread(new NoteSavedRunnable(activity));
            activity.startSyncServiceToSyncAdhocTask("single_activity", note, 12);
        }
    }

    /** Actions the location sheet hands back to the hub. */
    public class ApiHelper {
        public void handleAction(int code) {
            // Code 103 reloads the customer from the server; any other code is ignored.
            if (code == 103) {
                refetchRetailerData(RetailersViewActivity.this);
            }
        }
    }
}
