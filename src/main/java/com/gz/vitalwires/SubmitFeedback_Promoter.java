/*
 * Collects promoter feedback for the customer passed in, then saves it with a fresh location fix.
 * onCreate resets the static selection fields and fills the category spinner from stored
 * preferences, with a hint row at index 0. submit checks the rules for the chosen category, shows
 * a fixed progress dialog and asks for a location. submitWithLocation builds a Feedback from the
 * selections, stores it in SQLite, starts a sync when the network is up, and on success finishes
 * the screen.
 */
package com.gz.vitalwires;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gz.vitalwires.dao.Feedback;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.location.LocationActivity;
import com.gz.vitalwires.location.LocationProviderAlgorithm;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import unnamed.PreferenceKeys;

/**
 * Promoter feedback on the customer given as "customer" (the stored customer): a category from the
 * stored feedback categories, a rating for categories 1 and 4, a follow-up note for category 7, a
 * photo for categories 8 and 9, and remarks otherwise. The feedback is saved with the location
 * for sync (J submitFeedback).
 */
public class SubmitFeedback_Promoter extends LocationActivity {

    /**
     * Static, so the values outlive an instance, and onCreate resets them. A category id of -1
     * means none is chosen, and submit rejects that case.
     */
    static int selectedCategoryId = -1, selectedCategoryPosition, selectedPosition;

    Retailer retailer;
    /**
     * Both arrays stay empty until onCreate sizes them to the stored category count plus one.
     */
    String[] categoryIds = new String[0], categoryTitles = new String[0];
    View categoryDetailLayout, remarksLayout, extraFieldLayout, extraFieldDivider, extraFieldContainer;
    TextView extraFieldLabel, extraFieldHint;
    EditText remarksInput, extraFieldInput;
    MenuItem distanceMenuItem;
    TextView distanceView;
    /**
     * After submit, both fields point to the same provider object.
     */
    LocationProviderAlgorithm locationProvider, locationViewModel;
    ProgressDialog progressDialog;
    int submitType;
    /**
     * An empty path means no photo, and onActivityResult fills it from the camera result.
     */
    String imagePath = "";
    /** Entry 0 is the hint row. */
    final String[] ratings = new String[]{"", "Good", "Average", "Unacceptable"};
    private BroadcastReceiver distanceReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_feedback_promoter);
        initToolBar(this, getString(R.string.title_submit_feedback), null, 0, 0);
        retailer = (Retailer) getIntent().getSerializableExtra("customer");
        // the location updates the submit reads its fix from (LocationProviderAlgorithm.getMostAccurateLocation)
        startFetchingLocation(retailer);
        selectedCategoryId = -1;
        selectedCategoryPosition = 0;
        selectedPosition = 0;

        DataStoreManager sp = DataStoreManager.Companion.getManager(this, "PreferencesBeatRoute");
        // If no count is stored, size is 0 and both arrays hold only the hint row.
        int size = sp.getInt(PreferenceKeys.categorySizeKey, 0);
        // Entry 0 is the hint row, which the adapters leave out of the drop-down.
        categoryIds = new String[size + 1];
        categoryTitles = new String[size + 1];
        // The id "-1" matches the no-category value that submit checks.
        categoryIds[0] = "-1";
        categoryTitles[0] = getString(R.string.please_select_category);
        for (int i = 0; i < size; i++) {
            // Stored entry i lands at spinner index i+1. With size 3, for example, the arrays have
            // length 4 and "id2" goes to index 3.
            categoryIds[i + 1] = sp.getStringValue("id" + i, "");
            categoryTitles[i + 1] = sp.getStringValue("title" + i, "");
        }

        categoryDetailLayout = findViewById(R.id.ll_category_detail);
        remarksLayout = findViewById(R.id.ll_remarks);
        remarksInput = (EditText) findViewById(R.id.et_remarks);
        extraFieldLayout = findViewById(R.id.ll_extra_field);
        extraFieldLabel = (TextView) findViewById(R.id.tv_extra_field_label);
        extraFieldInput = (EditText) findViewById(R.id.et_extra_field);
        extraFieldHint = (TextView) findViewById(R.id.tv_extra_field_hint);
        extraFieldDivider = findViewById(R.id.v_extra_field_divider);
        extraFieldContainer = findViewById(R.id.ll_extra_field_container);
        ((TextView) findViewById(R.id.tv_retailer_name)).setText(retailer == null ? "" : retailer.getName());

        Spinner categorySpinner = (Spinner) findViewById(R.id.sp_category);
        ArrayAdapter<String> categoryAdapter = new HiddenFirstItemAdapter(this, this, R.layout.simple_spinner_item_custom, categoryTitles);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(categoryAdapter);
        categorySpinner.setOnItemSelectedListener(new CategorySpinnerListener(this));

        Spinner ratingSpinner = (Spinner) findViewById(R.id.sp_rating);
        // The empty entry 0 is replaced at runtime by the hint text, so positions 1 to 3 are the
        // real ratings.
        ratings[0] = getString(R.string.please_rate);
        ArrayAdapter<String> ratingAdapter = new PromoterRatingAdapter(this, this, R.layout.simple_spinner_item_custom, ratings);
        ratingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ratingSpinner.setAdapter(ratingAdapter);
        ratingSpinner.setOnItemSelectedListener(new SubmitSpinnerListener(this));

        // Request code 2001 is the one onActivityResult matches to take the photo path.
        findViewById(R.id.rlUpload).setOnClickListener(v -> Utils.getInstance().openCamera(this, 2001, false));
        findViewById(R.id.btn_submit_feedback).setOnClickListener(v -> submit());

        // Listens for "liveStrDis" broadcasts, and onDestroy unregisters it.
        distanceReceiver = new PromoterFeedbackLiveDistanceReceiver(this);
        IntentFilter filter = new IntentFilter("liveStrDis");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(distanceReceiver, filter);
    }

    /**
     * Category 7: the follow-up note.
     */
    static void showExtraFields(SubmitFeedback_Promoter promoter) {
        // Makes all six extra-field views visible, and the remarks views are left as they are.
        promoter.extraFieldContainer.setVisibility(View.VISIBLE);
        promoter.extraFieldLayout.setVisibility(View.VISIBLE);
        promoter.extraFieldLabel.setVisibility(View.VISIBLE);
        promoter.extraFieldInput.setVisibility(View.VISIBLE);
        promoter.extraFieldHint.setVisibility(View.VISIBLE);
        promoter.extraFieldDivider.setVisibility(View.VISIBLE);
    }

    void submit() {
        String message = null;
        // The checks run in order, and only the first failing one shows a toast. For example,
        // category 8 with no photo shows please_take_picture and nothing is saved.
        if (selectedCategoryId == -1) {
            message = getString(R.string.please_select_category);
        } else if ((selectedCategoryId == 1 || selectedCategoryId == 4) && selectedPosition == 0) {
            message = getString(R.string.please_rate);
        } else if ((selectedCategoryId == 8 || selectedCategoryId == 9) && TextUtils.isEmpty(imagePath)) {
            message = getString(R.string.please_take_picture);
        } else if (selectedCategoryId == 7 && extraFieldInput.getText().toString().trim().isEmpty()) {
            message = getString(R.string.please_enter_remarks);
        }
        if (message != null) {
            Utils.getInstance().showShortToast(this, message);
            return;
        }
        // The dialog spins without end and cannot be cancelled, and submitWithLocation dismisses
        // it.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.text_dialog_fetching_location, DBManager.TIMEOUT), true, false);
        locationProvider = new LocationProviderAlgorithm(this, retailer.getLatitude(), retailer.getLongitude(), retailer.getId());
        locationViewModel = locationProvider;
        // The observer is attached before the request thread starts, so it is already listening
        // when a fix is posted.
        locationViewModel.getAccurateLocation().observe(this, new SubmitLocationObserver(this));
        new Thread(new LocationRequestRunnable(this)).start();
    }

    /**
     * Saves the feedback with the visit location and queues it for sync.
     */
    static void submitWithLocation(SubmitFeedback_Promoter promoter, String latitude, String longitude, String accuracy, int submitType) {
        Feedback feedback = new Feedback();
        feedback.setUserId(AppController.getBeatRouteOne());
        feedback.setRetailerId(promoter.retailer.getId());
        feedback.setRetailerName(promoter.retailer.getName());
        // The category is saved by its title at the spinner position, not by its id.
        feedback.setCategory(promoter.categoryTitles[selectedCategoryPosition]);
        feedback.setSkuId(0);
        // Only categories 1 and 4 store the chosen rating text, and all others store the n_a
        // string.
        feedback.setRating((selectedCategoryId == 1 || selectedCategoryId == 4) ? promoter.ratings[selectedPosition] : promoter.getString(R.string.n_a));
        feedback.setCallState(promoter.getString(R.string.n_a));
        // A category 7 follow-up is saved with the open status.
        feedback.setCallStatus(selectedCategoryId == 7 ? promoter.getString(R.string.open) : promoter.getString(R.string.n_a));
        feedback.setImagepath(TextUtils.isEmpty(promoter.imagePath) ? "" : "file://" + promoter.imagePath);
        // Category 7 takes its remarks from the follow-up field, and all other categories take
        // them from the remarks box.
        feedback.setRemarks(selectedCategoryId == 7 ? promoter.extraFieldInput.getText().toString() : promoter.remarksInput.getText().toString());
        feedback.setLatitude(latitude);
        feedback.setLongitude(longitude);
        feedback.setLocationAccuracy(accuracy);

        // A returned row id above -1 counts as saved, and that id becomes the feedback id.
        long row = SQLiteDataSource.getInstance(new MySQLiteHelper(promoter.getApplicationContext())).createFeedback(promoter, feedback);
        // The dialog is dismissed before either outcome is reported.
        promoter.progressDialog.dismiss();
        if (row > -1) {
            feedback.setFeedbackId(Long.toString(row));
            Utils.getInstance().showShortToast(promoter, promoter.getString(R.string.feedback_saved) + " " + promoter.getString(R.string.queued_sync));
            if (DBManager.isNetworkConnected(promoter)) {
                // Sync starts only when the network is connected.
                promoter.startSyncServiceToSyncAdhocTask("single_activity", feedback, 2);
            }
            // The screen closes only on success, so after a failed save the user stays and can
            // submit again.
            promoter.finish();
        } else {
            Utils.getInstance().showShortToast(promoter, promoter.getString(R.string.error_saving_feedback_try_again_later));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo path is taken only for request 2001 with a non-null "MESSAGE" extra.
        if (requestCode == 2001 && data != null && data.getExtras() != null && data.getExtras().get("MESSAGE") != null) {
            imagePath = (String) data.getExtras().get("MESSAGE");
            ((TextView) findViewById(R.id.tv_upload_status)).setText(getString(R.string.picture_taken));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_process, menu);
        distanceMenuItem = menu.findItem(R.id.tvStrDistance);
        distanceView = distanceMenuItem.getActionView().findViewById(R.id.tv_distanceTool);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onCreate registered, using the same application-context
        // manager.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(distanceReceiver);
    }
}
