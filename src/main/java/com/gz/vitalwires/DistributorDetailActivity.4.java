package com.gz.vitalwires;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.gz.vitalwires.adapter.SelectionRouteListAdapter;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.distributor.ChildInfo;
import com.gz.vitalwires.model.Response.DataRoute;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.views.AdjustableImageView;
import com.gz.vitalwires.widgets.CircularTextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ActivityHost2;
import unnamed.DataNotifier;
import unnamed.DataPasser;
import unnamed.FilterAdapter3;
import unnamed.FilterListener;
import unnamed.ImageHolder;
import unnamed.ListUtils;
import unnamed.LocationProvider;
import unnamed.PreferenceKeys;
import unnamed.RetailerActionListener;
import unnamed.RetailerExpandableAdapter;
import unnamed.SharedFunctions;
import unnamed.TaskCallback;

public class DistributorDetailActivity extends PermissionGateActivity implements DataPasser<DataRoute>, DataNotifier<Stage>,
        RetailerExpandableAdapter.RowActionListener, TaskCallback, RetailerActionListener, ActivityHost2.ClickListener, FilterListener.FilterCallback,
        SelectionRouteListAdapter.ItemCheckedChangeListener {
    Map<String, ArrayList<Retailer>> retailersByRoute;
    ArrayList<String> routeNames = new ArrayList<>();
    ArrayList<Retailer> retailers2;
    public ArrayList<Stage> stages;
    public ChildInfo distributorInfo;
    public RecyclerView recyclerView;
    public RecyclerView recyclerView2;
    private boolean beatRouteEnabled;
    SwipeRefreshLayout swipeRefresh;
    SelectionRouteListAdapter routeListAdapter;
    RetailerExpandableAdapter retailerAdapter;
    ExpandableListView routeExpandableList;
    private LocationProvider pageLoader;
    ListView listView;
    DataStoreManager preferenceStore;
    SQLiteDataSource dataSource;
    boolean hasActiveFilter;
    private ImageView createdArrow;
    RelativeLayout actionLayout;
    RelativeLayout filterButton;
    Bundle arguments;
    RelativeLayout searchHeading;
    ArrayList<FilterModel> filterModels;
    String currentFilterKey = "";
    private ArrayList<FilterModel> allFilters = new ArrayList<>();
    FilterRequest filterRequest;
    public EditText searchEditText;
    private String endDate;
    public ProgressBar progressBar;
    private String filterLabel;
    AppCompatCheckBox activeCheckBox;
    AppCompatCheckBox ageingCheckBox;
    AppCompatCheckBox allCheckBox;
    TextView addressText;
    TextView distText;
    RelativeLayout invoiceStatusLayout;
    private ArrayList<FilterModel> dateFilters;
    private ArrayList<FilterModel> areaFilters;
    private ArrayList<FilterModel> createdFilters;
    private ArrayList<FilterModel> ageingFilters;
    ArrayList<FilterModel> areaFilterItems;
    ArrayList<FilterModel> classFilters;
    ArrayList<FilterModel> beatFilterItems;
    ArrayList<FilterModel> categoryFilters;
    ArrayList<FilterModel> bucketFilters;
    ArrayList<FilterModel> bucketFilters2;
    ArrayList<FilterModel> chainFilters;
    private HashMap<Integer, ArrayList<FilterModel>> filtersByType;
    private ArrayList<IdValue> classes;
    RelativeLayout bottomLayout;
    RelativeLayout arrowContainer;
    RelativeLayout ageingLayout;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private boolean onlineStateApplied;
    private ExtendedFloatingActionButton addFab;
    TextView headerText;
    ImageView ageingArrow;
    private ImageView bottomArrowImage;
    ImageView downArrowImage;
    public TextView subtitleText;
    public TextView titleText2;
    ImageView filterIcon;
    AdjustableImageView searchButton;
    Button offlineButton;
    FilterAdapter3 filterAdapter;
    ImageView expandImage;
    Handler handler;
    private String pendingSearchText;
    private String lastSearchText;
    private String sortLabel;
    ArrayList<FilterModel> channelFilters;
    ArrayList<FilterModel> typeFilters;
    private int filterCount;
    private int pageNumber;
    public boolean isMounted;
    private ArrayList<Stage> pendingStages;
    public boolean hasStages;
    private boolean isCustomDateSet;
    private MyCustomListView customListView;
    public ActivityHost2 dialogHelper;
    private CircularTextView badgeOne;

    private ArrayList<IdValue> idValueList = new ArrayList<>();
    Dialog filterDialog;
    Dialog sortDialog;
    private String addCustomerLabel;
    ImageView filterIcon2;
    public CharSequence searchQuery;
    private boolean hasRoutes;

    // Returns whether any network is connected and enables or disables the online-only controls accordingly.
    static boolean updateNetworkState(DistributorDetailActivity distributorDetailActivity, Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] infoArr = connectivityManager.getAllNetworkInfo();
            if (infoArr != null) {
                for (int i = 0; i < infoArr.length; i++) {
                    if (infoArr[i].getState() == NetworkInfo.State.CONNECTED) {
                        // Runs only on the first connected check after startup or after an offline
                        // pass, so the controls are not re-enabled and the slide-out animation is
                        // not replayed on every call.
                        if (!distributorDetailActivity.onlineStateApplied) {
                            distributorDetailActivity.arrowContainer.setVisibility(View.GONE);
                            distributorDetailActivity.arrowContainer.startAnimation(distributorDetailActivity.slideOutAnimation);
                            // The route selection list is shown or hidden only when the page is
                            // mounted; otherwise its visibility is left alone.
                            if (distributorDetailActivity.isMounted) {
                                distributorDetailActivity.recyclerView2.setVisibility(View.VISIBLE);
                            }
                            distributorDetailActivity.ageingLayout.setClickable(true);
                            distributorDetailActivity.ageingLayout.setEnabled(true);
                            distributorDetailActivity.ageingLayout.setAlpha(1);


                            SharedFunctions.setDrawable(
                                    distributorDetailActivity,
                                    R.drawable.ic_double_arrows,
                                    distributorDetailActivity.ageingArrow);


                            distributorDetailActivity.invoiceStatusLayout.setClickable(true);
                            distributorDetailActivity.invoiceStatusLayout.setEnabled(true);
                            distributorDetailActivity.invoiceStatusLayout.setAlpha(1);

                            SharedFunctions.setDrawable(
                                    distributorDetailActivity,
                                    R.drawable.ic_double_arrows,
                                    distributorDetailActivity.downArrowImage);

                            distributorDetailActivity.bottomLayout.setClickable(true);
                            distributorDetailActivity.bottomLayout.setEnabled(true);
                            distributorDetailActivity.bottomLayout.setAlpha(1);

                            SharedFunctions.setDrawable(
                                    distributorDetailActivity,
                                    R.drawable.ic_double_arrows,
                                    distributorDetailActivity.bottomArrowImage);


                            // Cleared again on the offline path, so the next connected check runs
                            // the enable block once more.
                            distributorDetailActivity.onlineStateApplied = true;

                        }


                        // Returns on the first connected network found; later entries are not
                        // checked.
                        return true;
                    }
                }
            }
        }

        // Reached when there is no connectivity service, no network list, or nothing connected.
        // Unlike the connected path, this block runs on every call, so the slide-in animation
        // restarts each time.
        distributorDetailActivity.isCustomDateSet = false;
        distributorDetailActivity.arrowContainer.setVisibility(View.VISIBLE);
        distributorDetailActivity.arrowContainer.startAnimation(distributorDetailActivity.slideInAnimation);
        distributorDetailActivity.bottomLayout.setClickable(false);
        distributorDetailActivity.bottomLayout.setEnabled(false);
        // 0.4 alpha gives the disabled look; the connected path restores 1.
        distributorDetailActivity.bottomLayout.setAlpha((float) 0.4);

        SharedFunctions.setDrawable(
                distributorDetailActivity,
                R.drawable.ic_double_arrows_grey_color,
                distributorDetailActivity.bottomArrowImage);
        distributorDetailActivity.ageingLayout.setClickable(false);
        distributorDetailActivity.ageingLayout.setEnabled(false);
        distributorDetailActivity.ageingLayout.setAlpha((float) 0.4);


        SharedFunctions.setDrawable(
                distributorDetailActivity,
                R.drawable.ic_double_arrows_grey_color,
                distributorDetailActivity.ageingArrow);
        distributorDetailActivity.invoiceStatusLayout.setClickable(false);
        distributorDetailActivity.invoiceStatusLayout.setEnabled(false);
        distributorDetailActivity.invoiceStatusLayout.setAlpha((float) 0.4);

        SharedFunctions.setDrawable(
                distributorDetailActivity,
                R.drawable.ic_double_arrows_grey_color,
                distributorDetailActivity.downArrowImage);
        if (distributorDetailActivity.isMounted) {
            distributorDetailActivity.recyclerView2.setVisibility(View.GONE);
        }

        // Replaces the field, so later reads in setData and elsewhere use this
        // "PreferencesBeatRoute" store.
        distributorDetailActivity.preferenceStore = DataStoreManager.Companion.getInstance(distributorDetailActivity, "PreferencesBeatRoute");
        distributorDetailActivity.preferenceStore.put(PreferenceKeys.OFFLINE_TRIGGER, false);


        if (distributorDetailActivity.preferenceStore.getBoolean(PreferenceKeys.OFFLINE_TRIGGER, false)) {
            if (distributorDetailActivity.offlineButton != null) {
                distributorDetailActivity.offlineButton.performClick();
            }
        }
        distributorDetailActivity.onlineStateApplied = false;
        return false;
    }

    private void setData() {
        // Every step touches views, so it is posted to the UI thread and callers on worker threads
        // can use it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);

                findViewById(R.id.defaultImage);
                searchEditText = findViewById(R.id.searchRouteNameEdit);
                addFab = findViewById(R.id.fab);
                addFab.setText(getString(R.string.fab_add_customer, Utils.getInstance().toTitleCase(AppController.getInstance().getRetailerLabel())));
                if (!AppController.getBeatRouteThree().equalsIgnoreCase("5")) {
                    if (!isMounted) {
                        addFab.setVisibility(View.VISIBLE);
                    }
                }
                searchHeading = findViewById(R.id.Search_heading);

                // This check sets the FAB's visibility on every branch, so it decides the final
                // state. The FAB is visible only when the stored flag is "true" (any case) and the
                // page is not mounted.
                if (preferenceStore.getString(PreferenceKeys.CAN_ADD_RETAILER, "")
                        .equalsIgnoreCase("true")) {
                    if (!isMounted) {
                        addFab.setVisibility(View.VISIBLE);
                    } else {
                        addFab.setVisibility(View.GONE);
                    }

                } else {
                    addFab.setVisibility(View.GONE);
                }
                addFab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(DistributorDetailActivity.this, RetailerCreateKt.class);
                        // REORDER_TO_FRONT brings an existing RetailerCreateKt instance forward
                        // instead of stacking a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    }
                });
                badgeOne = findViewById(R.id.tv_FiltersIndicator);
                findViewById(R.id.vFilterSort);

                filterButton = findViewById(R.id.relFilter);
                actionLayout = findViewById(R.id.relSort);
                searchButton = findViewById(R.id.id_search_button);

                findViewById(R.id.distributor_detail_image);

                addressText = findViewById(R.id.distributor_address);
                findViewById(R.id.distributor_dist);
                headerText = findViewById(R.id.txt_heading);
                String searchHint = getString(R.string.search_by_name_mobileNo,
                        AppController.getInstance().getRetailerLabel());
                searchEditText.setHint(searchHint);


                filterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Either open dialog is dismissed first, so only one sheet is on screen at
                        // a time.
                        if (sortDialog != null && sortDialog.isShowing()) {
                            sortDialog.dismiss();
                        }
                        if (filterDialog != null && filterDialog.isShowing()) {
                            filterDialog.dismiss();
                        }
                        Utils.getInstance().logAnalyticsRole(
                                DistributorDetailActivity.this,
                                "manager_customer_filter_icon_clicked");
                        showOfflineFilterDialog();
                    }
                });
                actionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (filterDialog != null && filterDialog.isShowing()) {
                            filterDialog.dismiss();
                        }
                        if (sortDialog != null && sortDialog.isShowing()) {
                            sortDialog.dismiss();
                        }
                        showSortDialog();
                    }
                });

                searchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                                searchEditText.getWindowToken(), 0);
                    }
                });
                // The search key always hides the keyboard, but it only runs a search when
                // mounted. When not mounted, the text watcher already searches on each change.
                searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                        boolean handled = false;
                        if (action == EditorInfo.IME_ACTION_SEARCH) {
                            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                            handled = true;
                            if (isMounted) {
                                applySearchText(searchEditText.getText().toString());
                            }
                        }
                        return handled;
                    }
                });


                searchEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Not mounted: filter on every keystroke. Mounted: only clearing the box
                        // refetches; other edits wait for the search key.
                        if (!isMounted) {

                            searchQuery = s;
                            applySearchText(searchQuery);

                        } else {
                            if (s.length() == 0) {
                                // Emptied so refreshRouteList shows the route heading instead of
                                // re-running a search.
                                pendingSearchText = "";
                                fetchFilteredRetailers();
                            }
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                searchEditText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("checkpoint", "SHOW SHOW SHOW");
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(searchEditText, 0);
                    }
                });
                if (arguments != null) {
                    // The "distlist" extra must be a ChildInfo, or the cast throws. A missing key
                    // sets distributorInfo to null, and the toolbar setup below is skipped.
                    final ChildInfo subDistributor = (ChildInfo) arguments.getSerializable("distlist");
                    distributorInfo = subDistributor;

                }
                if (distributorInfo != null) {
                    initToolBar(
                            DistributorDetailActivity.this,
                            distributorInfo.getName(),
                            getResources().getDrawable(R.drawable.white_toobar),
                            0, 0);
                    setStatusBarColor(getResourceColor(R.color.white));
                }
                // An empty stage list forces hasStages off, so the route list is built below when
                // not mounted.
                if (ListUtils.isEmpty(stages)) {
                    hasStages = false;
                }
                if (!hasStages && !isMounted) {
                    setupRouteList();
                }

                loadDbData();
                // The spinner stays up while DistributorSyncThread runs; refreshRouteList hides
                // it.
                if (!isMounted) {
                    progressBar.setVisibility(View.VISIBLE);
                    try {
                        DistributorSyncThread distributorSyncThread = new DistributorSyncThread(DistributorDetailActivity.this);
                        distributorSyncThread.start();
                    } catch (Exception ignored) {
                    }
                }

                routeExpandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                        // Returning false keeps the ExpandableListView's default expand and
                        // collapse on group taps.
                        return false;
                    }
                });
                // Sort and filter stay unclickable while the page is not mounted.
                if (!isMounted) {
                    actionLayout.setClickable(false);
                    filterButton.setClickable(false);
                }
            }
        });
    }

    /**
     * Builds a new adapter on every call, replacing any earlier one, and makes the list visible.
     */
    static void showRouteSelection(
            DistributorDetailActivity activity,
            LinkedHashMap<String, ArrayList<Stage>> groupedStages,
            Map<String, ArrayList<Retailer>> retailersMap,
            ArrayList<String> routeNames) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        activity.recyclerView2.setLayoutManager(linearLayoutManager);
        activity.routeListAdapter = new SelectionRouteListAdapter(groupedStages, activity, routeNames, retailersMap, activity);
        activity.recyclerView2.setAdapter(activity.routeListAdapter);
        activity.recyclerView2.setVisibility(View.VISIBLE);
        activity.routeListAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the view's bounds in screen coordinates using its measured size, so it is empty
     * before the first measure. Example: a view at (10, 200) measuring 100x40 gives RectF(10, 200,
     * 110, 240).
     */
    public static RectF getViewRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getMeasuredWidth(), location[1] + view.getMeasuredHeight());
    }

    /**
     * Clears every filter list, the request and the pending stages, and hides the badge. Every
     * list must already be created, or this throws.
     */
    private void clearAllFilters() {
        bucketFilters2.clear();
        bucketFilters.clear();
        classFilters.clear();
        chainFilters.clear();
        filterModels.clear();
        areaFilterItems.clear();
        categoryFilters.clear();
        ageingFilters.clear();
        dateFilters.clear();
        areaFilters.clear();
        createdFilters.clear();
        channelFilters.clear();
        typeFilters.clear();
        beatFilterItems.clear();
        filterRequest.clearFilterRequest();
        filtersByType.clear();
        if (badgeOne != null) {
            badgeOne.setVisibility(View.INVISIBLE);
        }
        pendingStages.clear();
    }

    public void loadRoutes() {
        pageLoader = new DistributorLocationCallback(this, this);
        pageLoader.start();
    }

    public ArrayList<Retailer> getRetailers() {
        return retailers2;
    }

    /**
     * The cache counts as valid only when the stored "RetailerSKU" timestamp for the current user
     * falls on the same day. An empty value returns false. A non-numeric value makes
     * Long.parseLong throw.
     */
    public boolean isRouteCacheValid() {
        preferenceStore = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        SQLiteDataSource sqLiteDataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
        String lastSyncValue = sqLiteDataSource.getUserTimestamp(preferenceStore.getString(PreferenceKeys.USER_ID, ""), "RetailerSKU");
        if (!TextUtils.isEmpty(lastSyncValue)) {
            return DBManager.isSameDay(Long.parseLong(lastSyncValue));
        }
        return false;
    }

    /**
     * Exceptions from creating or starting the thread are printed, not rethrown, so callers get no
     * signal of failure.
     */
    public void startRouteSync(final HashMap optionMap, final ArrayList stages) {
        try {
            RetailerFilterThread filterThread = new RetailerFilterThread(this, optionMap, stages);
            filterThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The value must be a String. The URL goes to the expandable adapter when one exists.
     * Otherwise it goes to the selection list's holder, but only when mounted; then the holder
     * must be a RetailerViewHolder. In every other case it is dropped.
     */
    @Override
    public void onUrlFetched(Object value, Task task, ImageHolder holder, String imageUrl) {
        String url = (String) value;
        if (retailerAdapter != null) {
            retailerAdapter.onPreSignedUrlReady(url, task, holder, imageUrl);
        } else {
            if (isMounted && holder != null) {
                SelectionRouteListAdapter.RetailerViewHolder childHolder =
                        (SelectionRouteListAdapter.RetailerViewHolder) holder;
                childHolder.onUrlReady(url, task, holder, imageUrl);
            }
        }
    }

    public void loadDbData() {
        try {
            // Reset before each sync so a timeout from an earlier run does not carry over.
            DBManager.hasTimeoutError = false;
            DBManagerKotlin
                    .Companion
                    .syncData(this, null, null);

        } catch (Exception e) {

        }

    }

    public void refreshRouteList() {
        // A new concurrent map is created on every refresh, before grouping runs.
        retailersByRoute = new ConcurrentHashMap<>();
        groupRetailersByRoute();

        Set<String> routeNames = retailersByRoute.keySet();
        // A set, so a retailer listed under several routes counts once. Example: routes A {r1, r2}
        // and B {r2, r3} give 3 retailers in 2 routes.
        Set<Retailer> allRetailers = new HashSet<>();
        for (List<Retailer> retailerList : retailersByRoute.values()) {
            allRetailers.addAll(retailerList);
        }
        this.routeNames = new ArrayList<>(routeNames);
        // Case-insensitive order, so "beta" sorts between "Alpha" and "Gamma".
        Collections.sort(this.routeNames, String.CASE_INSENSITIVE_ORDER);
        // Posted to the UI thread because this method touches the progress bar.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        });
        // A pending search replaces the heading. If it matches the last search, the method returns
        // early and the adapter is not notified.
        if (!TextUtils.isEmpty(pendingSearchText)) {
            if (lastSearchText.equalsIgnoreCase(pendingSearchText)) {
                return;
            }
            lastSearchText = pendingSearchText;
            pendingSearchText = "";

            applySearchText(lastSearchText);
        } else {
            final String heading = getString(
                    R.string.retailer_in_route,
                    allRetailers.size(),
                    AppController.getInstance().getRetailerLabel(),
                    this.routeNames.size());

            headerText.setText(heading);
        }
        if (retailerAdapter != null) {
            retailerAdapter.notifyDataSetChanged();
        }
    }

    public void openCustomerFilters() {
        Utils.getInstance().sendTracking("customer filters on mobile", this);


    }

    public void refreshRecycler() {
        // Skipped while the RecyclerView is computing layout, because notifying then throws
        // IllegalStateException. The update is dropped, not deferred.
        if (routeListAdapter != null && recyclerView2 != null && !recyclerView2.isComputingLayout()) {
            routeListAdapter.notifyDataSetChanged();
        }
    }
}
