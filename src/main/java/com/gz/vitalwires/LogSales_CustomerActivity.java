package com.gz.vitalwires;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gz.vitalwires.CustomerAssociation.SelectAssociateCustomerActivity;
import com.gz.vitalwires.activity.BarCodeProductList;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AppHelpers;
import unnamed.AppHelpers2;
import unnamed.AppUtils;
import com.gz.vitalwires.BaseActivity2;
import unnamed.CustomQuestionFragment;
import unnamed.DataPasser;
import unnamed.DrawerMenuItem;
import unnamed.ListUtils;
import unnamed.OrderCart;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;

/**
 * Screen that collects buyer details, an optional sales date and the "Sales" custom questions
 * before it opens the product-entry screen. It receives the fetched questions through DataPasser
 * and keeps a receiver for the "liveStrDis" broadcast for as long as it lives.
 */
public class LogSales_CustomerActivity extends BaseActivity2 implements DataPasser<CustomQuestionModel> {

    private RelativeLayout shipToLayout;
    TextView customerNameError, customerNumberError;
    TextView dateError, backDateText,
            associatesLabel, shipToTitle, shipToAddressText, shipToChangeText, associateCustomerText;
    TextView distanceText;
    private Button submitButton;
    EditText customerNameInput, customerNumberInput;
    private RelativeLayout backDateLayout;
    private boolean hasError;
    ProgressBar progressBar;
    TextView progressText;
    View refreshView;
    private List<CustomQuestionFragment> questionFragments = new ArrayList<>();
    List<CustomQuestionModel> questions = new ArrayList<>();
    private LogSales_CustomerActivity activityContext;
    private boolean salesDateEnabled, associatedMode, restricted;
    DataStoreManager dataStore;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver distributionReceiver;
    MenuItem distanceMenuItem;
    public static final int DEFAULT_CODE = 0;
    String customerOption, barcodeValue;
    boolean barcodeEnabled;
    Retailer selectedRetailer;

    /**
     * Static so the retry button can call it with the activity. It refetches only when the network
     * is up. Otherwise it only runs ShowBottomAndHideRunnable and leaves the retry view as it is.
     */
    static void reloadData(LogSales_CustomerActivity activity) {
        if (DBManager.isNetworkConnected(activity.getApplicationContext())) {
            activity.runOnUiThread(new LogSalesLoadingRunnable(activity));
            DBManagerKotlin.Companion.fetchCustomQuestions(activity, "Sales");
            activity.refreshView.setVisibility(View.GONE);
            activity.showVisibility(new int[]{R.id.relBottom});

        } else {
            activity.runOnUiThread(new ShowBottomAndHideRunnable(activity));
        }
    }

    /**
     * Rebuilds the question section from scratch, keeping the list order. Each fragment is created
     * with the current hasError, so calling this after a failed check redraws every question with
     * that flag. commitAllowingStateLoss lets this run from async callbacks even after the
     * activity state has been saved.
     */
    private void refreshQuestions(List<CustomQuestionModel> customQuestionModelList) {
        // Remove all existing fragments
        for (CustomQuestionFragment fragment : questionFragments) {
            if (fragment != null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss();
            }
        }
        questionFragments.clear();
        // Add new fragments
        if (ListUtils.isNotEmpty(customQuestionModelList)) {
            for (CustomQuestionModel question : customQuestionModelList) {
                // The null check below still allows a null entry into questionFragments. The
                // removal loop skips nulls for that reason.
                CustomQuestionFragment fragment = CustomQuestionFragment.newInstance(question, hasError);
                questionFragments.add(fragment);

                if (fragment != null) {
                    getSupportFragmentManager().beginTransaction().add(R.id.ll_questions_section, fragment).commitAllowingStateLoss();
                }
            }
        }
    }

    private void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void notifyDataPasser(ArrayList<CustomQuestionModel> questionModels) {
        hideProgress();
        // Appends to the questions already held rather than replacing them. The bundle and
        // refreshQuestions below both use the combined list.
        questions.addAll(questionModels);
        Bundle mBundle = null;
        // mBundle stays null when there is no launching intent, and startNextActivity then gets
        // null.
        if (getIntent() != null) {
            mBundle = new Bundle();
            mBundle.putString("ordertype", getIntent().getStringExtra("ordertype"));
            mBundle.putString("customername", customerNameInput.getText().toString());
            mBundle.putString("CustomerNumber", customerNumberInput.getText().toString());
            mBundle.putSerializable("custom_attributes", (Serializable) questions);
            mBundle.putSerializable("retailer", getIntent().getSerializableExtra("retailer"));
        }

        // The screen skips itself only when it has nothing to ask. That means customer info is
        // off, the fetch returned no questions and restricted is off. User type "1" also needs
        // back-dating off. In that case it opens the next screen and finishes, so the user never
        // sees this one.
        if (AppController.getUserType().equals("1")) {
            if (!dataStore.getBoolean(PreferenceKeys.allowBackDateForSalesKey, false)) {
                if (!dataStore.getBoolean(PreferenceKeys.allowCustomerInfoForSalesKey, false)) {
                    if (ListUtils.isEmpty(questionModels)) {
                        if (!restricted) {
                            // The offline check comes first, so BarCodeProductList is opened only
                            // when online and barcodeValue equals "-0" (case-insensitive).
                            if (!DBManager.isNetworkConnected(activityContext)) {
                                startNextActivity(mBundle, logsales_Promoter.class);
                            } else if (barcodeEnabled && barcodeValue.equalsIgnoreCase("-0")) {
                                startNextActivity(mBundle, BarCodeProductList.class);

                            } else {
                                startNextActivity(mBundle, logsales_Promoter.class);
                            }

                            finish();
                        }
                    }
                }
            }
        } else {
            if (!dataStore.getBoolean(PreferenceKeys.allowCustomerInfoForSalesKey, false)) {
                if (ListUtils.isEmpty(questionModels)) {
                    if (!restricted) {
                        if (!DBManager.isNetworkConnected(activityContext)) {
                            startNextActivity(mBundle, LogSales_ProductListActivity.class);
                        } else if (barcodeEnabled && barcodeValue.equalsIgnoreCase("-0")) {
                            startNextActivity(mBundle, BarCodeProductList.class);

                        } else {
                            startNextActivity(mBundle, LogSales_ProductListActivity.class);
                        }

                        finish();
                    }
                }
            }
        }
        // Runs even when the screen is finishing after the skip above.
        refreshQuestions(questions);
    }

    @Override
    public void notifyFailurePasser(ArrayList<CustomQuestionModel> questionModels) {
        // Failure and low-network callbacks are handled the same way: the progress bar is hidden
        // and the bottom view is shown. The callback list is not used.
        hideProgress();
        runOnUiThread(new ShowBottomRunnable(this));
    }

    @Override
    public void notifyLowNetworkPasser(ArrayList<CustomQuestionModel> questionModels) {
        hideProgress();
        runOnUiThread(new ShowBottomRunnable(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both launches of SelectAssociateCustomerActivity use request code 2, but requestCode is
        // not checked. Any OK result carrying a "retailer" extra replaces selectedRetailer and
        // fills the ship-to views.
        if (resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                Retailer retailer = (Retailer) data.getExtras().get("retailer");
                if (retailer != null) {
                    selectedRetailer = retailer;
                    retailer.setShipToAddress(retailer.shipToAddress);
                    selectedRetailer.setShipToName(retailer.shipToName);
                    selectedRetailer.setShipToId(retailer.shipToId);
                    shipToTitle.setText(selectedRetailer.getShipToName());
                    shipToAddressText.setText(selectedRetailer.getShipToAddress());
                    shipToChangeText.setVisibility(View.VISIBLE);
                    associateCustomerText.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utils.getInstance();
    }

    @Override
    public void viewTouched() {

    }

    /**
     * Checks run in a fixed order: typed customer info, associate selection, sales date, then
     * required questions. Each failed check returns or stops at the first missing item. A passed
     * check resets hasError to false, so only the last check that ran decides whether navigation
     * happens.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(submitButton)) {
            // Name and number are required only when customer info is enabled and the option is
            // anything other than "Associated Buyer selected". The name is checked first, so only
            // one error shows at a time.
            if (dataStore.getBoolean(PreferenceKeys.allowCustomerInfoForSalesKey, false)) {
                if (customerOption != null && !customerOption.equalsIgnoreCase("Associated Buyer selected")) {
                    String customerNunber = AppHelpers.getTrimmedText(customerNumberInput);
                    if (TextUtils.isEmpty(customerNameInput.getText().toString().trim())) {
                        customerNameError.setVisibility(View.VISIBLE);
                        hasError = true;
                        customerNameInput.setBackground(getResources().getDrawable(R.drawable.new_error_edittext));

                        return;
                    } else {
                        hasError = false;
                        customerNameInput.setBackground(getResources().getDrawable(R.drawable.shape_rectangle));
                        customerNameError.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(customerNunber)) {
                            customerNumberError.setVisibility(View.VISIBLE);
                            hasError = true;
                            customerNumberInput.setBackground(getResources().getDrawable(R.drawable.new_error_edittext));

                            return;
                        } else {
                            customerNumberError.setVisibility(View.GONE);
                            hasError = false;
                            customerNumberInput.setBackground(getResources().getDrawable(R.drawable.shape_rectangle));
                        }
                    }
                }
            }
            // In associate mode, an empty ship-to title means no associate has been picked yet.
            // The name error view is reused to say so, with its text replaced.
            if (customerOption != null && customerOption.equalsIgnoreCase("Associated Buyer selected")) {
                if (TextUtils.isEmpty(shipToTitle.getText().toString().trim())) {
                    customerNameError.setText(getString(R.string.select_associate));
                    customerNameError.setVisibility(View.VISIBLE);
                    hasError = true;
                    shipToLayout.setBackground(getResources().getDrawable(R.drawable.new_error_edittext));

                    return;
                } else {
                    hasError = false;
                    shipToLayout.setBackground(getResources().getDrawable(R.drawable.shape_rectangle));
                    customerNameError.setVisibility(View.GONE);
                }
            }
            // The sales date is mandatory only for user type "1" with back-dating enabled, and the
            // other branch of onCreate hides the date field for other types.
            if (dataStore.getBoolean(PreferenceKeys.allowBackDateForSalesKey, false)) {
                if (AppController.getUserType().equals("1")) {
                    if (TextUtils.isEmpty(backDateText.getText().toString().trim())) {
                        Utils.getInstance().showShortToast(this, getString(R.string.sales_date_is_mandatory));
                        hasError = true;
                        return;
                    } else {
                        hasError = false;
                        dateError.setVisibility(View.GONE);
                    }
                }
            }
            // hasError is rewritten for every question until the first required one with an empty
            // trimmed value. The loop then breaks and redraws the questions with errors shown. If
            // none is missing, the flag ends false.
            if (ListUtils.isNotEmpty(questions)) {
                for (CustomQuestionModel model : questions) {
                    Integer is_required = model.getIs_required();
                    String value = model.getValue().trim();

                    if (is_required == 1 && TextUtils.isEmpty(value)) {
                        hasError = true;
                        refreshQuestions(questions);
                        break;
                    } else {
                        hasError = false;
                    }
                }
            }
            if (!hasError) {
                // The cart is emptied before each new sale flow starts, so nothing from an earlier
                // order carries over.
                OrderCart.clearAll();
                Intent intent;

                // Offline always goes to LogSales_ProductListActivity, and online with barcode
                // validation ("-0") goes to BarCodeProductList. Otherwise user types "2", "4" and
                // "5" get the product list and every other type gets logsales_Promoter.
                if (AppController.getUserType().equalsIgnoreCase("2") || AppController.getUserType().equalsIgnoreCase("4") || AppController.getUserType().equalsIgnoreCase("5")) {
                    if (!DBManager.isNetworkConnected(activityContext)) {
                        intent = new Intent(activityContext, LogSales_ProductListActivity.class);
                    } else if (barcodeEnabled && barcodeValue.equalsIgnoreCase("-0")) {
                        intent = new Intent(activityContext, BarCodeProductList.class);

                    } else {
                        intent = new Intent(activityContext, LogSales_ProductListActivity.class);
                    }
                } else {
                    if (!DBManager.isNetworkConnected(activityContext)) {
                        intent = new Intent(activityContext, LogSales_ProductListActivity.class);
                    } else if (barcodeEnabled && barcodeValue.equalsIgnoreCase("-0")) {
                        intent = new Intent(activityContext, BarCodeProductList.class);
                    } else {

                        intent = new Intent(activityContext, logsales_Promoter.class);
                    }

                }
                // An empty extra means no sales date was chosen. Otherwise the displayed "dd MMM
                // yyyy" text is converted to the "yyyy-MM-dd HH:mm:ss" pattern.
                if (TextUtils.isEmpty(backDateText.getText().toString())) {
                    intent.putExtra("effectiveDate", "");
                } else {
                    String resultDate = backDateText.getText().toString();
                    intent.putExtra("effectiveDate", Utils.getInstance().reformatDate(resultDate, "dd MMM yyyy", "yyyy-MM-dd HH:mm:ss"));
                }
                // Brings an existing instance of the target screen to the front instead of
                // stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                intent.putExtra("associate_retailer", selectedRetailer.getShipToId());
                intent.putExtra("customername", customerNameInput.getText().toString());
                intent.putExtra("CustomerNumber", customerNumberInput.getText().toString());
                intent.putExtra("custom_attributes", (Serializable) questions);
                intent.putExtra("associate_name", selectedRetailer.getShipToName());
                intent.putExtra("associate_address", selectedRetailer.getShipToAddress());
                if (getIntent() != null) {
                    intent.putExtra("ordertype", getIntent().getStringExtra("ordertype"));
                    intent.putExtra("retailer", getIntent().getSerializableExtra("retailer"));
                }
                startActivity(intent);

            }

        }
        // The picker opens only when Utils.checkAutoTime returns true. It starts at today's date.
        if (v.equals(backDateLayout)) {
            if (Utils.getInstance().checkAutoTime(this)) {
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DateTimePickerTheme, new LogSalesDateSetListener(this), year, month, day);
                // The upper bound is one second before now: today stays selectable and later days
                // do not. This is the same offset used for the default date in onCreate.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
                datePickerDialog.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.getInstance();
        new PermissionRequester(this);

        setContentView(R.layout.sales_log_customer_detail);
        if (getIntent() != null) {
            selectedRetailer =(Retailer) getIntent().getSerializableExtra("retailer") ;
        }
        // customerOption decides the layout below. Only "Associated Buyer selected" and "End
        // Consumer selected" change it, and any other value leaves the layout defaults.
        customerOption = getIntent().getStringExtra("option");
        startFetchingLocation(selectedRetailer);
        dataStore = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        Boolean isEmptyFields = dataStore.getBoolean(PreferenceKeys.isEmptyFieldKey, false);
        salesDateEnabled = dataStore.getBoolean(PreferenceKeys.allowBackDateForSalesKey, false);
        associatedMode = dataStore.getBoolean(PreferenceKeys.allowCustomerInfoForSalesKey, false);
        barcodeEnabled = dataStore.getBoolean(PreferenceKeys.tertiarySalesSerialNumberKey, false);
        barcodeValue = dataStore.getString(PreferenceKeys.salesLogSerialNumberValidateKey, "").toString();
        restricted = dataStore.getBoolean(PreferenceKeys.allowSalesToAssociatedCustomerKey, false);

        // The sales-date title is used only when back-dating is the only thing the screen is
        // configured to show. That means customer info is off, isEmptyFields is on and restricted
        // is off.
        if (salesDateEnabled && !associatedMode && isEmptyFields && !restricted) {
            initToolBar(this, getString(R.string.title_sales_date), null, 0,0);
        } else {
            initToolBar(this, getString(R.string.title_sales_details), null, 0, 0);
        }
        shipToLayout = findViewById(R.id.rl_ship_to);
        associatesLabel = findViewById(R.id.textassociates);
        TextView customerLabel = findViewById(R.id.textView1);
        customerLabel.setText(getString(R.string.text_log_sales_customer));
        associatesLabel.setText(getString(R.string.associates_buyer));
        associateCustomerText = findViewById(R.id.tv_associate_customer);
        progressBar = findViewById(R.id.pbar);
        progressText = findViewById(R.id.progress_text);
        refreshView = findViewById(R.id.vRefresh);
        findViewById(R.id.ll_questions_section);
        Button retryButton = refreshView.findViewById(R.id.errorButton);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadData(LogSales_CustomerActivity.this);
            }
        });
        customerNameInput = findViewById(R.id.etCustomerName);
        customerNameInput.setHint(getString(R.string.text_customer_name, getString(R.string.Buyer)));
        customerNumberInput = findViewById(R.id.etCustomerNumber);
        customerNumberInput.setHint(getString(R.string.text_customer_number, getString(R.string.Buyer)));
        backDateText = findViewById(R.id.etBackDate);
        RelativeLayout relCustomerInfo = findViewById(R.id.rl_customer_info);
        backDateLayout = findViewById(R.id.ll_backDate);
        customerNameError = findViewById(R.id.tv_error_name);
        customerNameError.setText(getString(R.string.text_customer_name_error, getString(R.string.Buyer)));
        customerNumberError = findViewById(R.id.tv_error_number);
        customerNumberError.setText(getString(R.string.text_customer_number_error, getString(R.string.Buyer)));
        dateError = findViewById(R.id.tv_error_date);
        activityContext = LogSales_CustomerActivity.this;
        submitButton = findViewById(R.id.relBottom);
        submitButton.setOnClickListener(this);
        backDateLayout.setOnClickListener(this);
        shipToTitle = findViewById(R.id.tv_ship_to_title);
        shipToAddressText = findViewById(R.id.tv_ship_to_address);
        shipToChangeText = findViewById(R.id.tv_ship_to_change);
        if (customerOption != null) {
            if (customerOption.equalsIgnoreCase("Associated Buyer selected")) {
                customerNameInput.setVisibility(View.GONE);
                customerNumberInput.setVisibility(View.GONE);
                shipToLayout.setVisibility(View.VISIBLE);
                associatesLabel.setVisibility(View.VISIBLE);

            } else if (customerOption.equalsIgnoreCase("End Consumer selected")) {
                customerNameInput.setVisibility(View.VISIBLE);
                customerNumberInput.setVisibility(View.VISIBLE);
                shipToLayout.setVisibility(View.GONE);
                associatesLabel.setVisibility(View.GONE);
                customerLabel.setVisibility(View.VISIBLE);
            }
        }
        // For user type "1" with back-dating on, onCreate returns here if checkAutoTime is false.
        // Everything below is then skipped, including the default date, the receiver registration,
        // the question fetch and the associate click listeners.
        if (salesDateEnabled) {
            if (AppController.getUserType().equals("1")) {
                if (Utils.getInstance().checkAutoTime(this)) {
                    backDateLayout.setVisibility(View.VISIBLE);
                } else {
                    return;
                }
            } else {
                backDateLayout.setVisibility(View.GONE);
            }
        } else {
            backDateLayout.setVisibility(View.GONE);
        }
        if (salesDateEnabled) {
            if (AppController.getUserType().equals("1")) {
                // The default date is now minus one second, formatted as "dd MMM yyyy". That is
                // the format the submit handler parses back.
                long futureDate = System.currentTimeMillis() - 1000;
                String formattedDate = AppUtils.formatDate(futureDate, "dd MMM yyyy");
                backDateText.setText(formattedDate);
            }
        }
        // Registered on the app-level LocalBroadcastManager and paired with unregisterReceiver in
        // onDestroy.
        broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        distributionReceiver = new LogSalesCustomerLiveDistanceReceiver(this);
        IntentFilter intentFilter = AppHelpers2.intentFilterFor("liveStrDis");
        broadcastManager.registerReceiver(distributionReceiver, intentFilter);
        // Same steps as reloadData without the network check. The result arrives later through
        // notifyDataPasser or one of the failure callbacks.
        runOnUiThread(new LogSalesLoadingRunnable(this));
        DBManagerKotlin.Companion.fetchCustomQuestions(this, "Sales");
        refreshView.setVisibility(View.GONE);
        showVisibility(new int[]{R.id.relBottom});
        // This listener and the "change" link below launch the same picker with the same extras
        // and request code 2. They differ only in which view starts them.
        associateCustomerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityContext, SelectAssociateCustomerActivity.class);
                intent.putExtra("retailer", selectedRetailer);
                intent.putExtra("type", "associate_buyer");
                ArrayList<Serializable> models = new ArrayList<>();
                // An empty list is sent for "associatedList".
                intent.putExtra("associatedList", models);
                activityContext.startActivityForResult(intent, 2);
            }
        });
        shipToChangeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activityContext, SelectAssociateCustomerActivity.class);
                intent.putExtra("retailer", selectedRetailer);
                intent.putExtra("type", "associate_buyer");
                ArrayList<Serializable> models = new ArrayList<>();
                intent.putExtra("associatedList", models);
                activityContext.startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_process, menu);
        // distanceText is assigned only once the menu is inflated, so it stays null before that.
        distanceMenuItem = menu.findItem(R.id.tvStrDistance);
        View v = distanceMenuItem.getActionView();
        distanceText = v.findViewById(R.id.tv_distanceTool);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(distributionReceiver);
        }
    }

    @Override
    protected void onHomePressed() {
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    @Override
    protected void onMenuItemClicked(int position, DrawerMenuItem item) {

    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
