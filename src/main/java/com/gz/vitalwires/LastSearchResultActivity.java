package com.gz.vitalwires;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.Request.SortRequest;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.model.Response.StateList;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.views.AdjustableImageView;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.DataNotifier;
import unnamed.LastSearchFilterAdapter;
import unnamed.FunctionHolder;
import unnamed.GsonHelper;
import unnamed.Helpers;
import unnamed.ImageHolder;
import com.google.gson.Gson;
import unnamed.LocationProvider;
import unnamed.AppStrategies;
import unnamed.PreferenceKeys;
import unnamed.ProgressBarDialog;
import unnamed.RetailerComparator;
import unnamed.RetailerListAdapter3;
import unnamed.SharedAdapters;
import unnamed.TaskCallback;

/**
 * Shows the retailers of the last saved search with a result count, a sort dialog and a
 * full-screen filter dialog. Loading, filtering and sorting run off the main thread and report
 * back through the Handlers below, which assume the views bound in onCreate already exist.
 */
public class LastSearchResultActivity extends PermissionGateActivity implements DataNotifier<Stage>, TaskCallback {
    Button clearButton, applyButton;
    TextView textCount;

    private ProgressBarDialog progressDialog;

    ListView retailerList;
    ArrayList<Stage> stages;
    ArrayList<Retailer> retailers;
    private ArrayList<Stage> stageList;
    ArrayList<FilterModel> typeFilters;
    ArrayList<FilterModel> subTypeFilters;
    ArrayList<FilterModel> stateFilters;
    ArrayList<FilterModel> stageFilters;
    RelativeLayout typeLayout;
    RelativeLayout subTypeLayout;
    RelativeLayout stateLayout;
    RelativeLayout stageLayout;
    RelativeLayout filterLayout;
    RelativeLayout sortLayout;
    Dialog sortDialog;
    Dialog filterDialog;
    CheckBox retailerTypeCheckBox;
    CheckBox stateCheckBox;
    CheckBox stageCheckBox;
    CheckBox subTypeCheckBox;
    CheckBox routeCheckBox;
    ImageView subTypeArrow;
    ImageView retailerArrow;
    ImageView routeArrow;
    private ImageView stagesArrow;
    ListView detailList;
    ArrayList<StateList> states;
    LastSearchFilterAdapter filterAdapter;
    RetailerListAdapter3 retailerAdapter;
    RetrofitCancelOberver cancelObserver;
    private LocationProvider filterLoader;

    DataStoreManager dataStore;
    boolean hasPendingFlag;
    FilterRequest filterRequest;
    SortRequest sortRequest;
    Intent searchIntent;
    /**
     * Set by onCreate once the first load starts and cleared by listHandler. onResume skips a
     * reload while it is true.
     */
    boolean fetchInProgress = false;
    /**
     * Compared with "1" to "6" when the sort dialog opens. Any other value, including the initial
     * empty string, highlights no option.
     */
    String sortOption = "";

    /**
     * These Handlers are built with no Looper on the thread that creates the activity, so they all
     * run on the main thread and the runOnUiThread calls inside them execute at once. Returning
     * false only lets the default handleMessage run as well.
     */
    Handler listHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what == 1 carries a result. Other codes are ignored and leave the progress
            // dialog open.
            if (msg.what == 1) {
                fetchInProgress = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
                Bundle bundle = msg.getData();
                // Every result Handler here reads the list from the same bundle key,
                // "retailerList".
                retailers = (ArrayList<Retailer>) bundle.getSerializable("retailerList");
                // An empty result only shows a toast. The previous adapter and count text stay as
                // they were.
                if (retailers.isEmpty()) {
                    Utils utils = Utils.getInstance();
                    Activity activity = LastSearchResultActivity.this;
                    utils.showShortToast(activity, activity.getString(R.string.toastNoData));
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(getString(R.string.displaying));
                    sb.append(retailers.size());
                    sb.append(getString(R.string.out_of));
                    // The first retailer carries the overall total. For 20 loaded rows with a
                    // total_count of 135, the text is displaying + "20" + out_of + "135" +
                    // for_word + the saved search string.
                    sb.append(retailers.get(0).getTotal_count());
                    sb.append(getString(R.string.for_word));
                    sb.append(dataStore.getString(PreferenceKeys.searchStringKey, ""));
                    textCount.setText(sb.toString());
                    retailerAdapter = new RetailerListAdapter3(LastSearchResultActivity.this, retailers);
                    retailerList.setAdapter(retailerAdapter);
                    loadRetailers();
                }
            }
            return false;
        }
    });
    Handler filterResultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Re-enabled on every message, whatever its code.
            sortLayout.setClickable(true);

            filterLayout.setClickable(true);
            if (msg.what == 1) {
                Bundle bundle = msg.getData();

                retailers = (ArrayList<Retailer>) bundle.getSerializable("retailerList");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (filterDialog != null) {
                            filterDialog.dismiss();
                        }
                    }
                });
                // An empty filter result still replaces the adapter. The list then shows nothing
                // instead of the earlier rows, and the count shows the no-data text.
                if (retailers.isEmpty()) {
                    Utils.getInstance().showShortToast(LastSearchResultActivity.this, getString(R.string.toastNoData));
                    retailers.clear();
                    retailerAdapter = new RetailerListAdapter3(LastSearchResultActivity.this, retailers);
                    retailerList.setAdapter(retailerAdapter);
                    textCount.setText(LastSearchResultActivity.this.getString(R.string.toastNoData));
                    loadRetailers();
                } else {

                    StringBuilder sb = new StringBuilder();
                    sb.append(getString(R.string.displaying));
                    sb.append(retailers.size());
                    sb.append(getString(R.string.out_of));
                    sb.append(retailers.get(0).getTotal_count());
                    sb.append(getString(R.string.for_word));
                    sb.append(dataStore.getString(PreferenceKeys.searchStringKey, ""));
                    textCount.setText(sb.toString());
                    retailerAdapter = new RetailerListAdapter3(LastSearchResultActivity.this, retailers);
                    retailerList.setAdapter(retailerAdapter);


                    loadRetailers();

                }
            }

            // Code 3 only closes the dialogs. The list and count keep their previous content.
            if (msg.what == 3) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        if (filterDialog != null) {
                            filterDialog.dismiss();
                        }
                    }
                });
            }
            return false;

        }
    });
    Handler sortResultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Precondition: retailerAdapter, sortDialog and progressDialog must all be set before
            // a message arrives here.
            retailerAdapter.notifyDataSetChanged();
            sortDialog.dismiss();
            progressDialog.dismiss();
            return false;
        }
    });
    /**
     * Receives the local query result from filterSavedRetailers. Unlike filterResultHandler, it
     * reads the bundle whatever the message code.
     */
    Handler offlineResultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            progressDialog.dismiss();
            retailers = (ArrayList<Retailer>) bundle.getSerializable("retailerList");
            if (retailers.isEmpty()) {
                Utils.getInstance().showShortToast(LastSearchResultActivity.this, getString(R.string.toastNoData));

                retailers.clear();
                retailerAdapter = new RetailerListAdapter3(LastSearchResultActivity.this, retailers);
                retailerList.setAdapter(retailerAdapter);

                textCount.setText(LastSearchResultActivity.this.getString(R.string.toastNoData));
                textCount.setText(LastSearchResultActivity.this.getString(R.string.toastNoData));
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(getString(R.string.displaying));
                sb.append(retailers.size());
                sb.append(getString(R.string.out_of));
                sb.append(retailers.get(0).getTotal_count());
                sb.append(getString(R.string.for_word));
                sb.append(dataStore.getString(PreferenceKeys.searchStringKey, ""));
                textCount.setText(sb.toString());
                retailerAdapter = new RetailerListAdapter3(LastSearchResultActivity.this, retailers);
                retailerList.setAdapter(retailerAdapter);
                loadRetailers();
                // filterDialog must exist here. The apply handler has already dismissed it on the
                // offline path, and a second dismiss has no effect.
                filterDialog.dismiss();
            }
            return false;
        }
    });

    // Haversine distance in kilometres between two coordinates, rounded to two decimals.
    public static double distanceInKm(String lat1, String lon1, String lat2, String lon2) {
        // lat1 and lat2 are latitudes, and lon1 and lon2 are longitudes, all in decimal degrees. A
        // non-numeric string throws from Double.parseDouble.
        double latDelta = Math.toRadians(Double.parseDouble(lat2) - Double.parseDouble(lat1));
        double lonDelta = Math.toRadians(Double.parseDouble(lon2) - Double.parseDouble(lon1));
        double halfLat = latDelta / 2.0d;
        double sinHalfLatSquared = Math.sin(halfLat) * Math.sin(halfLat);
        double cosProduct = Math.cos(Math.toRadians(Double.parseDouble(lat2))) * Math.cos(Math.toRadians(Double.parseDouble(lat1)));
        double halfLon = lonDelta / 2.0d;
        double haversine = AppStrategies.sinScaleOffset(halfLon, Math.sin(halfLon) * cosProduct, sinHalfLatSquared);
        // 2·atan2(√a, √(1−a)) is the central angle. It is multiplied by the mean Earth radius of
        // 6371000 m and divided by 1000 to get km. Then ×100, Math.round and ÷100 keep two
        // decimals: 12.3456 km → 1234.56 → 1235 → 12.35.
        return Math.round(Math.atan2(Math.sqrt(haversine), Math.sqrt(1.0d - haversine)) * 2.0d * 6371000.0d / 1000.0d * 100.0d) / 100.0d;
    }

    @Override
    public void onTaskResult(Object obj, Task task, ImageHolder imageHolder, String str) {
        // obj must be a String; anything else throws ClassCastException. Calls that arrive before
        // the first list is shown are dropped.
        String s3Url = (String) obj;
        if (retailerAdapter != null) {
            retailerAdapter.onS3UrlReady(s3Url, task, imageHolder, str);
        }
    }

    @Override
    public void notifyData(ArrayList<Stage> arrayList) {
        // Success and failure both replace stageList. showFilterDialog shows the stage section
        // only when this list is non-empty.
        stageList = arrayList;
    }

    @Override
    public void notifyFailure(ArrayList<Stage> arrayList) {
        stageList = arrayList;
    }

    /**
     * Keys match ignoring case and follow the section keys given to LastSearchFilterAdapter, plus
     * "retailerroutetype". An unknown key does nothing. showFilterDialog must have bound the
     * checkboxes first.
     */
    public void setFilterChecked(boolean checked, String key) {
        if (key.equalsIgnoreCase("state")) {
            stateCheckBox.setChecked(checked);
        } else if (key.equalsIgnoreCase("retailertype")) {
            retailerTypeCheckBox.setChecked(checked);
        } else if (key.equalsIgnoreCase("retailersubtype")) {
            subTypeCheckBox.setChecked(checked);
        } else if (key.equalsIgnoreCase("retailerroutetype")) {
            routeCheckBox.setChecked(checked);
        } else if (key.equalsIgnoreCase("stage")) {
            stageCheckBox.setChecked(checked);
        }
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request code 1111 needs nothing beyond the super call. Only 9999 is forwarded.
        if (i == 1111) {
            return;
        }
        if (i == 9999) {
            // filterLoader is set only in loadRetailers, so a list must have been shown before
            // this result arrives.
            filterLoader.onActivityResult(i);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_last_search_result);
        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);
        // The store must be ready before initToolBar and the filter parsing below, because both
        // read from it.
        dataStore = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        dataStore.getBoolean(PreferenceKeys.enableRetailerPremiumFilterKey, false).booleanValue();
        stageList = new ArrayList<>();
        retailerList = findViewById(R.id.retailerList);
        textCount = findViewById(R.id.textCount);
        // The toolbar title is the saved search string. The same value ends the count text.
        initToolBar(this, dataStore.getString(PreferenceKeys.searchStringKey, ""), null, 0, 0);
        searchIntent = getIntent();
        Gson jsonConverter = GsonHelper.getInstance();
        String string = dataStore.getString(PreferenceKeys.filterRequestKey, "");
        new FilterRequest();
        // The previous filter is restored from the JSON stored under filterRequestKey.
        filterRequest = jsonConverter.fromJson(string, FilterRequest.class);
        // a keyword-only search stores no filter: the recent search opens with an empty one
        if (filterRequest == null) filterRequest = new FilterRequest();
        searchIntent.getStringExtra("totalcount");
        stages = new ArrayList<>();
        typeFilters = SharedAdapters.newEmptyList();
        subTypeFilters = new ArrayList<>();
        stateFilters = new ArrayList<>();
        stageFilters = new ArrayList<>();
        if (typeFilters.isEmpty()) {
            // Type filters carry id 0, so the restore below matches types by name.
            for (String next : AppController.locationNames.keySet()) {
                typeFilters.add(new FilterModel(AppController.locationNames.get(next), 0, false));
            }
        }
        // A type is selected exactly when its name is in the saved type list. Only this block
        // checks filterRequest itself for null.
        if (!(filterRequest == null || filterRequest.getType() == null)) {

            for (int i = 0; i < typeFilters.size(); i++) {
                if (filterRequest.getType().contains(typeFilters.get(i).getFilterType())) {
                    typeFilters.get(i).setSelected(true);
                } else {
                    typeFilters.get(i).setSelected(false);
                }
            }
        }
        if (subTypeFilters.isEmpty()) {
            for (String next2 : AppController.paymentModes.keySet()) {
                // paymentModes keys become the numeric ids. A non-numeric key throws
                // NumberFormatException.
                subTypeFilters.add(new FilterModel(AppController.paymentModes.get(next2), Integer.valueOf(next2).intValue(), false));
            }
        }
        if (filterRequest.getSub_type() != null) {
            for (int i2 = 0; i2 < subTypeFilters.size(); i2++) {
                ArrayList<Integer> sub_type = filterRequest.getSub_type();
                // Sub-types and stages match by id. Types and states match by name.
                if (Helpers.containsId(subTypeFilters.get(i2), sub_type)) {
                    subTypeFilters.get(i2).setSelected(true);
                } else {
                    subTypeFilters.get(i2).setSelected(false);
                }
            }
        }
        if (stateFilters.isEmpty()) {
            SQLiteDataSource instance = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
            states = instance.selectAllStates();
            for (int i3 = 0; i3 < states.size(); i3++) {
                stateFilters.add(new FilterModel(states.get(i3).getName(), Integer.valueOf(states.get(i3).getId()).intValue(), false));
            }
        }
        // Guarded by the state id list but matched against statename. The apply handler always
        // sets both lists or neither.
        if (filterRequest.getState() != null) {
            for (int i4 = 0; i4 < stateFilters.size(); i4++) {
                if (filterRequest.getStatename().contains(stateFilters.get(i4).getFilterType())) {
                    stateFilters.get(i4).setSelected(true);
                } else {
                    stateFilters.get(i4).setSelected(false);
                }
            }
        }
        if (stageFilters.isEmpty()) {
            stages = DBManager.getStageListOffline(this);
            for (int i5 = 0; i5 < stages.size(); i5++) {
                // Cancel stages, meaning any is_cancel_stage other than "0", are never offered as
                // filters.
                if (stages.get(i5).getIs_cancel_stage().equalsIgnoreCase("0")) {
                    stageFilters.add(new FilterModel(stages.get(i5).getStage_name(), Integer.valueOf(stages.get(i5).getStage_id()).intValue(), false));
                }
            }
        }
        if (filterRequest.getStage() != null) {
            for (int i6 = 0; i6 < stageFilters.size(); i6++) {
                ArrayList<Integer> stage = filterRequest.getStage();
                if (Helpers.containsId(stageFilters.get(i6), stage)) {
                    stageFilters.get(i6).setSelected(true);
                } else {
                    stageFilters.get(i6).setSelected(false);
                }
            }
        }
        // Stages arrive through notifyData or notifyFailure. Until then stageList is the empty
        // list set above, which hides the stage section.
        DBManagerKotlin.Companion.fetchStages(this, this, false);




        Handler handler = listHandler;
        // Shown before the worker starts. listHandler dismisses it when the result arrives.
        progressDialog = ProgressBarDialog.showProgress(this, "", "");

        try {

            Thread loadRecentSearchesThread = new LoadRecentSearchesThread(this,handler);
            loadRecentSearchesThread.start();
        } catch (Exception ignored) {
        }
        // Setting this after start() is still in time. listHandler runs on the main thread, which
        // is busy in onCreate, so the result cannot clear the flag before this line.
        fetchInProgress = true;
        ArrayList<Retailer> arrayList = new ArrayList<>();
        ArrayList<Stage> stages = new ArrayList<>();
        View findViewById = findViewById(R.id.vFilterSort);
        filterLayout = findViewById.findViewById(R.id.relFilter);
        sortLayout = findViewById.findViewById(R.id.relSort);
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterDialog();
            }
        });
        sortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Dialog is built on every tap, so the sort listeners always bind to fresh
                // views.
                sortDialog = new Dialog(LastSearchResultActivity.this);
                Objects.requireNonNull(sortDialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
                // 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView.
                sortDialog.requestWindowFeature(1);
                sortDialog.setContentView(R.layout.activity_sort);
                sortDialog.show();
                final TextView nameAsc = sortDialog.findViewById(R.id.nameAsc);
                final TextView nameDesc = sortDialog.findViewById(R.id.nameDesc);
                final TextView distASC = sortDialog.findViewById(R.id.distASC);
                final TextView distDESC = sortDialog.findViewById(R.id.distDESC);
                final TextView dateAsc = sortDialog.findViewById(R.id.date_asc);
                final TextView dateDesc = sortDialog.findViewById(R.id.date_desc);
                ImageView crossImage = sortDialog.findViewById(R.id.cross_image);
                final AdjustableImageView image = sortDialog.findViewById(R.id.name_image);
                final AdjustableImageView image1 = sortDialog.findViewById(R.id.name_image1);
                final AdjustableImageView image2 = sortDialog.findViewById(R.id.name_image2);
                final AdjustableImageView image3 = sortDialog.findViewById(R.id.name_image3);
                final AdjustableImageView image5 = sortDialog.findViewById(R.id.name_image5);
                final AdjustableImageView image6 = sortDialog.findViewById(R.id.name_image6);
                crossImage.setOnClickListener(new LastSearchDismissListener(LastSearchResultActivity.this));
                nameAsc.setOnClickListener(new LastSearchNameAscClickListener(LastSearchResultActivity.this, nameAsc));
                nameDesc.setOnClickListener(new SortOptionClickListener(LastSearchResultActivity.this, nameDesc));
                distASC.setOnClickListener(new LastSearchQueryClickListener(LastSearchResultActivity.this));
                distDESC.setOnClickListener(new LastSearchAltQueryClickListener(LastSearchResultActivity.this));
                dateAsc.setOnClickListener(new LastSearchSortClickListener(LastSearchResultActivity.this, dateAsc));
                dateDesc.setOnClickListener(new SortResultClickListener(LastSearchResultActivity.this, dateDesc));

                // Highlights the current choice with its indicator icon and a bold label. Options
                // 1 to 4 leave image5 and image6 as the layout declares them.
                if (sortOption.equalsIgnoreCase("1")) {
                    image.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.GONE);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.GONE);
                    nameAsc.setTypeface(nameAsc.getTypeface(), Typeface.BOLD);
                } else if (sortOption.equalsIgnoreCase("2")) {
                    image.setVisibility(View.GONE);
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.GONE);
                    nameDesc.setTypeface(nameAsc.getTypeface(), Typeface.BOLD);
                } else if (sortOption.equalsIgnoreCase("3")) {
                    image.setVisibility(View.GONE);
                    image1.setVisibility(View.GONE);
                    image2.setVisibility(View.VISIBLE);
                    image3.setVisibility(View.GONE);
                    distASC.setTypeface(nameAsc.getTypeface(), Typeface.BOLD);
                } else if (sortOption.equalsIgnoreCase("4")) {
                    image.setVisibility(View.GONE);
                    image1.setVisibility(View.GONE);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.VISIBLE);
                    distDESC.setTypeface(nameAsc.getTypeface(), Typeface.BOLD);
                } else if (sortOption.equalsIgnoreCase("5")) {
                    image.setVisibility(View.GONE);
                    image1.setVisibility(View.GONE);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.GONE);
                    image5.setVisibility(View.VISIBLE);
                    image6.setVisibility(View.GONE);
                    dateAsc.setTypeface(nameAsc.getTypeface(), Typeface.BOLD);
                } else if (sortOption.equalsIgnoreCase("6")) {
                    image.setVisibility(View.GONE);
                    image1.setVisibility(View.GONE);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.GONE);
                    image5.setVisibility(View.GONE);
                    image6.setVisibility(View.VISIBLE);
                    dateDesc.setTypeface(nameAsc.getTypeface(), Typeface.BOLD);
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate. fetchInProgress is true at that point, so this
        // never starts a second initial load. Later it reloads once DBManager.retailerUpdated is
        // set and no load is running.
        if (DBManager.retailerUpdated && !fetchInProgress) {

            Handler handler = listHandler;
            progressDialog = ProgressBarDialog.showProgress(this, "", "");
            Thread thread;


            try {
                thread = new LoadRecentSearchesThread(this,handler);
                thread.start();
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Each call replaces filterLoader with a new instance, so onActivityResult always reaches the
     * latest one.
     */
    public void loadRetailers() {

        filterLoader = new LastSearchDistanceCallback(this,this);
        filterLoader.start2();


    }

    /**
     * Reorders retailers in place by distance: ascending when RetailerComparator.sortMode is 3,
     * descending otherwise. A distance of "?" counts as 0, so "5", "?", "2" becomes "?", "2", "5"
     * ascending and "5", "2", "?" descending. Every other distance must parse as a double.
     */
    public class DistanceSortTask extends AsyncTask<String, String, Void> {
        public DistanceSortTask() {
        }

        @Override
        public Void doInBackground(String... strArr) {
            int i = RetailerComparator.sortMode;

            if (i == 3) {
                if (retailers.size() > 1) {
                    // Selection sort, O(n²). Each pass moves the smallest remaining distance to
                    // index i2, and the strict < keeps the first of equal values.
                    for (int i2 = 0; i2 < retailers.size() - 1; i2++) {
                        int i3 = i2;
                        for (int i4 = i2 + 1; i4 < retailers.size(); i4++) {
                            String distance = retailers.get(i4).getDistance();
                            String distance2 = retailers.get(i3).getDistance();
                            if (distance.equalsIgnoreCase("?")) {
                                distance = "0";
                            }
                            if (distance2.equalsIgnoreCase("?")) {
                                distance2 = "0";
                            }
                            if (Double.valueOf(distance).doubleValue() < Double.valueOf(distance2).doubleValue()) {
                                i3 = i4;
                            }
                        }
                        Retailer retailer = retailers.get(i3);
                        Retailer retailer2 = retailers.get(i2);
                        // The swap removes and adds at the same indexes, so the list size is
                        // unchanged between steps. When i3 equals i2, both pairs touch the same
                        // slot and nothing moves.
                        retailers.remove(i3);
                        retailers.add(i3, retailer2);
                        retailers.remove(i2);
                        retailers.add(i2, retailer);
                    }
                }
            } else if (retailers.size() > 1) {
                // Mirrors the loop above with >, so the largest remaining distance moves forward.
                for (int i5 = 0; i5 < retailers.size() - 1; i5++) {
                    int i6 = i5;
                    for (int i7 = i5 + 1; i7 < retailers.size(); i7++) {
                        String distance3 = retailers.get(i7).getDistance();
                        String distance4 = retailers.get(i6).getDistance();
                        if (distance3.equalsIgnoreCase("?")) {
                            distance3 = "0";
                        }
                        if (distance4.equalsIgnoreCase("?")) {
                            distance4 = "0";
                        }
                        if (Double.valueOf(distance3).doubleValue() > Double.valueOf(distance4).doubleValue()) {
                            i6 = i7;
                        }
                    }
                    Retailer retailer3 = retailers.get(i6);
                    Retailer retailer4 = retailers.get(i5);
                    retailers.remove(i6);
                    retailers.add(i6, retailer4);
                    retailers.remove(i5);
                    retailers.add(i5, retailer3);
                }
            }
            return null;
        }

        /**
         * Runs on the main thread after the sort. sortDialog must already have been created.
         */
        @Override
        public void onPostExecute(Void voidR) {
            retailerAdapter.notifyDataSetChanged();
            progressDialog.dismiss();
            sortDialog.dismiss();
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces whatever progressDialog held. onPostExecute dismisses this one.
            progressDialog = ProgressBarDialog.showProgress(LastSearchResultActivity.this, "", "");
        }
    }

    /**
     * Filters the saved retailers in local SQLite on a background thread and sends the result to
     * offlineResultHandler. The strings are the quoted, comma-joined type names, sub-type ids,
     * state names and stage ids, in that order. The int says which of them are non-empty, as set
     * in the apply handler.
     */
    public void filterSavedRetailers(final String typeIds, final String subTypeIds, final String stateNames, final String stageIds, final int queryId) {
        progressDialog = ProgressBarDialog.showProgress(this, "", "");
        try {
            new Thread() {
                @Override
                public void run() {
                    // Background priority keeps the query below UI
                    // priority.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext())).FilterLastSavedRetailers(typeIds, subTypeIds, stateNames, stageIds, queryId, offlineResultHandler);
                }
            }.start();
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds a new full-screen dialog on every call and rebinds all section views and group
     * checkboxes to it. At the end it ticks the groups that have saved values in filterRequest,
     * which must be non-null.
     */
    public void showFilterDialog() {
        filterDialog = new Dialog(this);
        Objects.requireNonNull(filterDialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        filterDialog.requestWindowFeature(1);
        filterDialog.setContentView(R.layout.offline_last_search);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(filterDialog.getWindow().getAttributes());
        // -1 is MATCH_PARENT, which makes the dialog full-screen.
        layoutParams.width = -1;
        layoutParams.height = -1;
        filterDialog.getWindow().setAttributes(layoutParams);
        // Back cannot close the dialog. Only the cross image, Apply or a filter result closes it.
        filterDialog.setCancelable(false);
        filterDialog.show();
        ((ImageView) filterDialog.findViewById(R.id.cross_image)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Closing without Apply discards unapplied ticks. Categories with no saved values
                // are cleared, and the rest are matched to filterRequest again, as in onCreate.
                ArrayList<Integer> state = filterRequest.getState();
                ArrayList<Integer> sub_type = filterRequest.getSub_type();
                ArrayList<Integer> stage = filterRequest.getStage();
                ArrayList<String> type = filterRequest.getType();
                if (sub_type == null || sub_type.size() == 0) {
                    int i = 0;
                    while (i < subTypeFilters.size()) {
                        subTypeFilters.get(i).setSelected(false);
                        i++;
                    }
                }
                if (type == null || type.size() == 0) {
                    int i2 = 0;
                    while (i2 < typeFilters.size()) {
                        typeFilters.get(i2).setSelected(false);
                        i2++;
                    }
                }
                if (state == null || state.size() == 0) {
                    int i3 = 0;
                    while (i3 < stateFilters.size()) {
                        stateFilters.get(i3).setSelected(false);
                        i3++;
                    }
                }
                if (stage == null || stage.size() == 0) {
                    int i4 = 0;
                    while (i4 < stageFilters.size()) {
                        stageFilters.get(i4).setSelected(false);
                        i4++;
                    }
                }
                if (filterRequest.getSub_type() != null) {
                    int i5 = 0;
                    while (i5 < subTypeFilters.size()) {
                        if (Helpers.containsId(subTypeFilters.get(i5), filterRequest.getSub_type())) {
                            subTypeFilters.get(i5).setSelected(true);
                        } else {
                            subTypeFilters.get(i5).setSelected(false);
                        }
                        i5++;
                    }
                }
                if (filterRequest.getType() != null) {
                    int i6 = 0;
                    while (i6 < typeFilters.size()) {
                        if (filterRequest.getType().contains(typeFilters.get(i6).getFilterType())) {
                            typeFilters.get(i6).setSelected(true);
                        } else {
                            typeFilters.get(i6).setSelected(false);
                        }
                        i6++;
                    }
                }
                if (filterRequest.getState() != null) {
                    int i7 = 0;
                    while (i7 < stateFilters.size()) {
                        if (filterRequest.getStatename().contains(stateFilters.get(i7).getFilterType())) {
                            stateFilters.get(i7).setSelected(true);
                        } else {
                            stateFilters.get(i7).setSelected(false);
                        }
                        i7++;
                    }
                }
                if (filterRequest.getStage() != null) {
                    int i8 = 0;
                    while (i8 < stageFilters.size()) {
                        if (Helpers.containsId(stageFilters.get(i8), filterRequest.getStage())) {
                            stageFilters.get(i8).setSelected(true);
                        } else {
                            stageFilters.get(i8).setSelected(false);
                        }
                        i8++;
                    }
                }
                filterDialog.dismiss();
            }
        });
        routeArrow = filterDialog.findViewById(R.id.route_arrow);
        retailerArrow = filterDialog.findViewById(R.id.retailer_arrow);
        subTypeArrow = filterDialog.findViewById(R.id.retailer_subtype_arrow);
        subTypeLayout = filterDialog.findViewById(R.id.retailersubtyperel);
        typeLayout = filterDialog.findViewById(R.id.retailertyperel);
        stageLayout = filterDialog.findViewById(R.id.stagesrel);
        stagesArrow = (ImageView) filterDialog.findViewById(R.id.stages_arrow);
        // The stage section appears only after a non-empty stage list has arrived through
        // notifyData or notifyFailure.
        if (stageList.size() > 0) {
            stageLayout.setVisibility(View.VISIBLE);
        } else {
            stageLayout.setVisibility(View.GONE);
        }
        // Setting hideRetailerTypeKey hides the type section. With no payment modes, the sub-type
        // section is hidden too.
        if (!dataStore.getBoolean(PreferenceKeys.hideRetailerTypeKey, false)) {
            typeLayout.setVisibility(View.VISIBLE);
        } else {
            typeLayout.setVisibility(View.GONE);
        }
        if (AppController.paymentModes.keySet().size() > 0) {
            subTypeLayout.setVisibility(View.VISIBLE);
        } else {
            subTypeLayout.setVisibility(View.GONE);
        }
        stageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A scaleX of -1 marks the open section's arrow, and the others are reset to 1.
                // This listener reads stateLayout, detailList and checkboxes that are assigned
                // further down. That works because clicks are only handled after this method
                // returns.
                stagesArrow.setScaleX(-1.0f);
                routeArrow.setScaleX(1.0f);
                retailerArrow.setScaleX(1.0f);
                subTypeArrow.setScaleX(1.0f);
                subTypeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                typeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                stateLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                stageLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
                retailerTypeCheckBox.setTextColor(getResources().getColor(R.color.newgrey));
                subTypeCheckBox.setTextColor(getResources().getColor(R.color.newgrey));
                routeCheckBox.setTextColor(getResources().getColor(R.color.newgrey));
                detailList.setVisibility(View.VISIBLE);
                new ArrayList();
                // Fallback for when onCreate found no stages. Only non-cancel stages are added.
                if (stageFilters.isEmpty()) {
                    ArrayList<Stage> stageListOffline = DBManager.getStageListOffline(LastSearchResultActivity.this);
                    for (int i = 0; i < stageListOffline.size(); i++) {
                        if (stageListOffline.get(i).getIs_cancel_stage().equalsIgnoreCase("0")) {
                            stageFilters.add(new FilterModel(stageListOffline.get(i).getStage_name(), Integer.valueOf(stageListOffline.get(i).getStage_id()).intValue(), false));
                        }
                    }
                }
                filterAdapter = new LastSearchFilterAdapter(LastSearchResultActivity.this, stageFilters, "stage", filterRequest);
                detailList.setAdapter(filterAdapter);
            }
        });
        stateLayout = filterDialog.findViewById(R.id.routerel);
        detailList = filterDialog.findViewById(R.id.detailList);
        applyButton = filterDialog.findViewById(R.id.applybtn);
        clearButton = filterDialog.findViewById(R.id.clearbtn);
        // Fills stateFilters from the states read in onCreate if it is still empty.
        if (stateFilters.isEmpty()) {
            for (int i = 0; i < states.size(); i++) {
                stateFilters.add(new FilterModel(states.get(i).getName(), Integer.valueOf(states.get(i).getId()).intValue(), false));
            }
        }
        stateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stagesArrow.setScaleX(1.0f);
                routeArrow.setScaleX(-1.0f);
                retailerArrow.setScaleX(1.0f);
                subTypeArrow.setScaleX(1.0f);
                subTypeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                typeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                stateLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
                stageLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                detailList.setVisibility(View.VISIBLE);
                filterAdapter = new LastSearchFilterAdapter(LastSearchResultActivity.this, stateFilters, "state", filterRequest);
                detailList.setAdapter(filterAdapter);
            }
        });
        sortRequest = new SortRequest();
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String string;
                String string2;
                ArrayList<Integer> arrayList = new ArrayList<>();
                ArrayList<String> arrayList2 = new ArrayList<>();
                ArrayList<String> arrayList3 = new ArrayList<>();
                ArrayList<Integer> arrayList4 = new ArrayList<>();
                ArrayList<Integer> arrayList5 = new ArrayList<>();
                // Every category is reset to null first. A category with nothing ticked is
                // therefore sent as null, not as an empty list.
                filterRequest.setState(null);
                filterRequest.setStatename(null);
                filterRequest.setSub_type(null);
                filterRequest.setStage(null);
                filterRequest.setType(null);
                filterRequest.setTypename(null);
                filterRequest.setSubtypename(null);
                for (int i = 0; i < subTypeFilters.size(); i++) {
                    if (subTypeFilters.get(i).isSelected()) {
                        FunctionHolder.addFilterModelId(subTypeFilters.get(i), arrayList);
                    }
                }
                if (!arrayList.isEmpty()) {
                    filterRequest.setSub_type(arrayList);
                }
                for (int i2 = 0; i2 < typeFilters.size(); i2++) {
                    if (typeFilters.get(i2).isSelected()) {
                        arrayList2.add(typeFilters.get(i2).getFilterType());
                    }
                }
                if (!arrayList2.isEmpty()) {
                    filterRequest.setType(arrayList2);
                }
                for (int i3 = 0; i3 < stageFilters.size(); i3++) {
                    if (stageFilters.get(i3).isSelected()) {
                        FunctionHolder.addFilterModelId(stageFilters.get(i3), arrayList5);
                    }
                }
                // State names and state ids are collected together, so the request always has both
                // lists or neither.
                for (int i4 = 0; i4 < stateFilters.size(); i4++) {
                    if (stateFilters.get(i4).isSelected()) {
                        arrayList3.add(stateFilters.get(i4).getFilterType());
                        FunctionHolder.addFilterModelId(stateFilters.get(i4), arrayList4);
                    }
                }
                if (!arrayList3.isEmpty()) {
                    filterRequest.setStatename(arrayList3);
                    filterRequest.setState(arrayList4);
                }
                arrayList5.clear();
                for (int i5 = 0; i5 < stageFilters.size(); i5++) {
                    if (stageFilters.get(i5).isSelected()) {
                        FunctionHolder.addFilterModelId(stageFilters.get(i5), arrayList5);
                    }
                }
                if (!arrayList5.isEmpty()) {
                    filterRequest.setStage(arrayList5);
                }
                // The online path sends the filter to the server. The offline path queries the
                // saved retailers locally.
                if (DBManager.isNetworkConnected(LastSearchResultActivity.this)) {
                    // Dispatch and order day limits and all sort attributes are blanked, so no
                    // sort is requested.
                    filterRequest.setNo_of_dispatch_days("");
                    filterRequest.setNo_order_days("");
                    sortRequest = new SortRequest();
                    sortRequest.setAttribute("");
                    sortRequest.setLatitude("");
                    sortRequest.setLongitude("");
                    progressDialog = ProgressBarDialog.showProgress(LastSearchResultActivity.this, "", "");
                    try {
                        new Thread() {
                            @Override
                            public void run() {
                                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                                // The call is handed to cancelObserver, which onCreate registered
                                // on the lifecycle. The result reaches filterResultHandler, which
                                // closes the filter dialog.
                                cancelObserver.addCall(DBManager.getFilterListforRetailers(getApplicationContext(), filterRequest, sortRequest, "","",filterResultHandler));
                            }
                        }.start();

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                } else {
                    String string3;
                    String string4 = "";
                    StringBuilder sb = new StringBuilder();
                    // Each value is wrapped in single quotes and comma-joined, and the trailing
                    // comma is removed: ids 3 and 7 give "'3','7'". An empty selection gives "".
                    if (!arrayList.isEmpty()) {
                        for (int i6 = 0; i6 < arrayList.size(); i6++) {
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append("'");
                            sb3.append(String.valueOf(arrayList.get(i6)));
                            sb3.append("'");
                            sb.append(sb3.toString());
                            sb.append(",");
                        }
                        string = sb.deleteCharAt(sb.length() - 1).toString();
                    } else {
                        string = "";
                    }
                    StringBuilder sb4 = new StringBuilder();
                    if (!arrayList2.isEmpty()) {
                        for (int i7 = 0; i7 < arrayList2.size(); i7++) {
                            StringBuilder sb6 = new StringBuilder();
                            sb6.append("'");
                            sb6.append(String.valueOf(arrayList2.get(i7)));
                            sb6.append("'");
                            sb4.append(sb6.toString());
                            sb4.append(",");
                        }
                        string2 = sb4.deleteCharAt(sb4.length() - 1).toString();
                    } else {
                        string2 = "";
                    }
                    StringBuilder sb7 = new StringBuilder();
                    if (!arrayList3.isEmpty()) {
                        for (int i8 = 0; i8 < arrayList3.size(); i8++) {
                            StringBuilder sb9 = new StringBuilder();
                            sb9.append("'");
                            sb9.append(String.valueOf(arrayList3.get(i8)));
                            sb9.append("'");
                            sb7.append(sb9.toString());
                            sb7.append(",");
                        }
                        string3 = sb7.deleteCharAt(sb7.length() - 1).toString();
                    } else {
                        string3 = "";
                    }
                    StringBuilder sb10 = new StringBuilder();
                    if (!arrayList5.isEmpty()) {
                        for (int i9 = 0; i9 < arrayList5.size(); i9++) {
                            StringBuilder sb12 = new StringBuilder();
                            sb12.append("'");
                            sb12.append(String.valueOf(arrayList5.get(i9)));
                            sb12.append("'");
                            sb10.append(sb12.toString());
                            sb10.append(",");
                        }
                        string4 = sb10.deleteCharAt(sb10.length() - 1).toString();
                    }
                    // The mode records which lists are non-empty (T = type, S = sub-type, R =
                    // state). With no stage selected: 1 = T+S+R, 2 = S+R, 3 = T+R, 5 = T+S, 4 =
                    // nothing, 6 = R, 7 = T, 8 = S.
                    if (!arrayList2.isEmpty() && !arrayList.isEmpty() && !arrayList3.isEmpty() && arrayList5.isEmpty()) {
                        filterSavedRetailers(string2, string, string3, string4, 1);
                        filterDialog.dismiss();
                    } else if (arrayList2.isEmpty() && !arrayList.isEmpty() && !arrayList3.isEmpty() && arrayList5.isEmpty()) {
                        filterSavedRetailers(string2, string, string3, string4, 2);
                        filterDialog.dismiss();
                    } else if (!arrayList2.isEmpty() && arrayList.isEmpty() && !arrayList3.isEmpty() && arrayList5.isEmpty()) {
                        filterSavedRetailers(string2, string, string3, string4, 3);
                        filterDialog.dismiss();
                    } else if (!arrayList2.isEmpty() && !arrayList.isEmpty() && arrayList3.isEmpty() && arrayList5.isEmpty()) {
                        filterSavedRetailers(string2, string, string3, string4, 5);
                        filterDialog.dismiss();
                    } else if (arrayList2.isEmpty() && arrayList.isEmpty() && arrayList3.isEmpty() && arrayList5.isEmpty()) {
                        filterSavedRetailers("", "", "", string4, 4);
                        filterDialog.dismiss();
                    } else if (arrayList2.isEmpty() && arrayList.isEmpty() && !arrayList3.isEmpty() && arrayList5.isEmpty()) {
                        filterSavedRetailers(string2, string, string3, string4, 6);
                        filterDialog.dismiss();
                    } else if (!arrayList2.isEmpty() && arrayList.isEmpty() && arrayList3.isEmpty() && arrayList5.isEmpty()) {
                        filterSavedRetailers(string2, string, string3, string4, 7);
                        filterDialog.dismiss();
                    } else if (arrayList2.isEmpty() && !arrayList.isEmpty() && arrayList3.isEmpty() && arrayList5.isEmpty()) {
                        filterSavedRetailers(string2, string, string3, string4, 8);
                        filterDialog.dismiss();
                    }
                    // With stages selected: 9 = T+S+R, 10 = S+R, 11 = T+R, 12 = T+S, 13 = stages
                    // only, 14 = R, 15 = T, 16 = S. The two chains split on whether stages are
                    // empty, so each Apply makes exactly one call.
                    if (!arrayList2.isEmpty() && !arrayList.isEmpty() && !arrayList3.isEmpty() && !arrayList5.isEmpty()) {
                        filterSavedRetailers(string2, string, string3, string4, 9);
                        filterDialog.dismiss();
                    } else if (arrayList2.isEmpty() && !arrayList.isEmpty() && !arrayList3.isEmpty() && !arrayList5.isEmpty()) {
                        filterSavedRetailers(string2, string, string3, string4, 10);
                        filterDialog.dismiss();
                    } else if (!arrayList2.isEmpty() && arrayList.isEmpty() && !arrayList3.isEmpty() && !arrayList5.isEmpty()) {
                        filterSavedRetailers(string2, string, string3, string4, 11);
                        filterDialog.dismiss();
                    } else if (!arrayList2.isEmpty() && !arrayList.isEmpty() && arrayList3.isEmpty() && !arrayList5.isEmpty()) {
                        filterSavedRetailers(string2, string, string3, string4, 12);
                        filterDialog.dismiss();
                    } else if (arrayList2.isEmpty() && arrayList.isEmpty() && arrayList3.isEmpty() && !arrayList5.isEmpty()) {
                        filterSavedRetailers("", "", "", string4, 13);
                        filterDialog.dismiss();
                    } else if (arrayList2.isEmpty() && arrayList.isEmpty() && !arrayList3.isEmpty() && !arrayList5.isEmpty()) {
                        filterSavedRetailers(string2, string, string3, string4, 14);
                        filterDialog.dismiss();
                    } else if (!arrayList2.isEmpty() && arrayList.isEmpty() && arrayList3.isEmpty() && !arrayList5.isEmpty()) {
                        filterSavedRetailers(string2, string, string3, string4, 15);
                        filterDialog.dismiss();
                    } else if (arrayList2.isEmpty() && !arrayList.isEmpty() && arrayList3.isEmpty() && !arrayList5.isEmpty()) {
                        filterSavedRetailers(string2, string, string3, string4, 16);
                        filterDialog.dismiss();
                    }

                }

            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear only resets the ticks in memory. filterRequest changes only when Apply is
                // pressed.
                stateCheckBox.setChecked(false);
                retailerTypeCheckBox.setChecked(false);
                subTypeCheckBox.setChecked(false);
                stageCheckBox.setChecked(false);
                int i = 0;
                while (true) {
                    int i2 = i;
                    if (i2 < subTypeFilters.size()) {
                        subTypeFilters.get(i2).setSelected(false);
                        i = i2 + 1;
                    } else {
                        int i3 = 0;
                        while (true) {
                            int i4 = i3;
                            if (i4 < typeFilters.size()) {
                                typeFilters.get(i4).setSelected(false);
                                i3 = i4 + 1;
                            } else {
                                int i5 = 0;
                                while (true) {
                                    int i6 = i5;
                                    if (i6 < stateFilters.size()) {
                                        stateFilters.get(i6).setSelected(false);
                                        i5 = i6 + 1;
                                    } else {
                                        int i7 = 0;
                                        while (true) {
                                            int i8 = i7;
                                            if (i8 < stageFilters.size()) {
                                                stageFilters.get(i8).setSelected(false);
                                                i7 = i8 + 1;
                                            } else {
                                                subTypeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                                typeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                                stageLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                                stateLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
                                                detailList.setVisibility(View.VISIBLE);
                                                // After clearing, the state section is opened. This
                                                // is the only place that passes the extra true
                                                // argument.
                                                filterAdapter = new LastSearchFilterAdapter(LastSearchResultActivity.this, stateFilters, "state", filterRequest, true);
                                                detailList.setAdapter(filterAdapter);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        subTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stagesArrow.setScaleX(1.0f);
                routeArrow.setScaleX(1.0f);
                retailerArrow.setScaleX(1.0f);
                subTypeArrow.setScaleX(-1.0f);
                subTypeLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
                typeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                stateLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                stageLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                detailList.setVisibility(View.VISIBLE);
                filterAdapter = new LastSearchFilterAdapter(LastSearchResultActivity.this, subTypeFilters, "retailersubtype", filterRequest);
                detailList.setAdapter(filterAdapter);
            }
        });
        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stagesArrow.setScaleX(1.0f);
                routeArrow.setScaleX(1.0f);
                retailerArrow.setScaleX(-1.0f);
                subTypeArrow.setScaleX(1.0f);
                subTypeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                typeLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
                stateLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                stageLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                detailList.setVisibility(View.VISIBLE);
                filterAdapter = new LastSearchFilterAdapter(LastSearchResultActivity.this, typeFilters, "retailertype", filterRequest);
                detailList.setAdapter(filterAdapter);
            }
        });
        retailerTypeCheckBox = filterDialog.findViewById(R.id.retailer_type_checkbox);
        // stateCheckBox and routeCheckBox are bound to the same view, so "state" and
        // "retailerroutetype" both tick it.
        stateCheckBox = filterDialog.findViewById(R.id.route_checkbox);
        // The group checkboxes only display state and are driven through setFilterChecked.
        retailerTypeCheckBox.setClickable(false);
        retailerTypeCheckBox.setText(Utils.getInstance().toTitleCase(getString(R.string.text_retailer_type, AppController.getInstance().getRetailerLabel())));
        stageCheckBox = (CheckBox) filterDialog.findViewById(R.id.stagesgroupcheck);
        stageCheckBox.setClickable(false);
        subTypeCheckBox = filterDialog.findViewById(R.id.retailer_sub_type_checkbox);
        subTypeCheckBox.setClickable(false);
        routeCheckBox = filterDialog.findViewById(R.id.route_checkbox);
        routeCheckBox.setClickable(false);
        ArrayList<Integer> arrayList = new ArrayList<>();
        ArrayList<Integer> arrayList2 = new ArrayList<>();
        ArrayList<Integer> arrayList3 = new ArrayList<>();
        ArrayList<Integer> arrayList4 = new ArrayList<>();
        ArrayList<String> statename = filterRequest.getStatename();
        ArrayList<String> type = filterRequest.getType();
        ArrayList<Integer> sub_type = filterRequest.getSub_type();
        ArrayList<Integer> stage = filterRequest.getStage();
        int i = 0;
        // Each loop ticks its group once per saved value, so a group ends up checked exactly when
        // its saved list is non-empty. The state group follows statename.
        if (type != null) {
            int i2 = 0;
            while (i2 < type.size()) {
                setFilterChecked(true, "retailertype");
                i2++;
            }
        }
        if (sub_type != null) {
            int i3 = 0;
            while (i3 < sub_type.size()) {
                setFilterChecked(true, "retailersubtype");
                i3++;
            }
        }
        if (statename != null) {
            int i4 = 0;
            while (i4 < statename.size()) {
                setFilterChecked(true, "retailerroutetype");
                i4++;
            }
        }
        if (stage != null) {
            while (i < stage.size()) {
                setFilterChecked(true, "stage");
                i++;
            }
        }
    }

    /**
     * Low-network notices leave stageList as it was.
     */
    @Override
    public void notifyLowNetwork(ArrayList<Stage> arrayList) {
    }
}
