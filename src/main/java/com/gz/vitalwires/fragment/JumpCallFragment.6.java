package com.gz.vitalwires.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.FilterModel;
import com.gz.vitalwires.MyCustomListView;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersActivity;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.UtilsKotlin;
import com.gz.vitalwires.widgets.CircularTextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.AppSession;
import unnamed.BaseLocationActivity;
import unnamed.DataNotifier;
import unnamed.FragmentBinding;
import unnamed.ItemClickHandler;
import unnamed.ItemSelectionCallback;
import unnamed.PreferenceKeys;
import unnamed.RetailerAdapter;

// Fragment that shows the jump-call customer list.
public class JumpCallFragment extends Fragment implements ItemClickHandler.ClickListener, DataNotifier<Stage>, View.OnClickListener, ItemSelectionCallback {

    /**
     * This must be set before onViewCreated, which uses it without a null check.
     */
    public  Activity activity;
    public int pageIndex = 0;
    public boolean chainFilterEnabled;
    public boolean beatRouteEnabled;
    public boolean customFilterActive;
    /**
     * Expandable call list components
     */
    public RetailerAdapter adapter;
    /**
     * This list is cleared in place by loadRetailers rather than replaced.
     */
    public ArrayList<Retailer> retailers = new ArrayList<>();
    public LinearLayout customParentLayout;
    public RelativeLayout bottomLayout2;
    public RelativeLayout firstFilterLayout;
    public RelativeLayout filterLayout,relSearchLayout;
    public ProgressBar loadingBar;
    public RelativeLayout offlineLayout;
    public CircularTextView filterCountBadge;
    public CircularTextView sortIndicator;
    public TextView emptyMessageView;
    public TextView accuracyText;
    public RelativeLayout headerLayout;
    public RelativeLayout bottomLayout;
    FragmentBinding binding;
    ExtendedFloatingActionButton addCustomerFab;
    Handler dataHandler;
    boolean fabShrunk = false;
    Dialog filterDialog;
    List<String> labels;
    DataStoreManager prefStore;
    boolean isDateRangeActive;
    private RecyclerView stageRecyclerView;
    private RelativeLayout customerListLayout;
    private SwipeRefreshLayout swipeRefresh;
    private ExpandableListView expandableList;
    private MyCustomListView customListView;
    private TextView emptyText;
    private ImageView addIcon;
    private ImageView callIcon;
    private ImageView clearFilterIcon;
    private ImageView clearImage;
    private ImageView callActionIcon;
    /**
     * Filters
     */
    private ArrayList<FilterModel> stateFilters;
    private ArrayList<FilterModel> allFilters;
    private AppCompatCheckBox createdCheckBox;
    private ArrayList<Stage> stageFilters;
    private ArrayList<IdValue> chainList, chainListOffline;
    private ArrayList<IdValue> activityTypeList;
    private HashMap<Integer, ArrayList<FilterModel>> customFilterMap;
    private AppCompatCheckBox retailerTypeCheckBox;
    private FilterRequest filterRequest;
    private AppCompatCheckBox classCheckBox;
    private AppCompatCheckBox statusCheckBox;
    private AppCompatCheckBox chainCheckBox;
    private AppCompatCheckBox retailerSubTypeCheckBox;
    private AppCompatCheckBox routeCheckBox,
            checkboxAll, checkboxThree,
            firstCheckBox;
    private AppCompatCheckBox priorityCheckBox;
    private AppCompatCheckBox customDateRangeCheckBox, invoiceStatusCheckBox, ageingCheckBox;
    private int selectedDateRangeId;
    private View emptyView;
    private String addCustomerTitle;
    private Location currentLocation;
    private String selectedRouteId;
    String beatQuery;
    String savedRouteIds;

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The retailer label is upper-cased for this title and title-cased for the button text
        // below.
        addCustomerTitle = getString(R.string.add_new_customer, AppController.getInstance().getRetailerLabel().toUpperCase());
        filterLayout = (RelativeLayout) v.findViewById(R.id.relFilter);
        emptyMessageView = (TextView) v.findViewById(R.id.tv_totalCount);
        accuracyText = (TextView) v.findViewById(R.id.tv_accuracy);
        offlineLayout = (RelativeLayout) v.findViewById(R.id.relSort);
        filterCountBadge = (CircularTextView) v.findViewById(R.id.tv_FiltersIndicator);
        sortIndicator = (CircularTextView) v.findViewById(R.id.tv_SortingIndicator);
        addCustomerFab = v.findViewById(R.id.fab);
        addCustomerFab.setText(getString(R.string.fab_add_customer, Utils.getInstance().toTitleCase(AppController.getInstance().getRetailerLabel())));
        loadingBar = v.findViewById(R.id.progress_center);
        loadingBar.setVisibility(View.GONE);
        emptyText = v.findViewById(R.id.textview_nodata);
        emptyText.setVisibility(View.VISIBLE);
        RelativeLayout emptyLayout = v.findViewById(R.id.relativeLayoutNoData);
        stageRecyclerView = v.findViewById(R.id.rv_stage);
        emptyView = v.findViewById(R.id.vRefresh);
        customerListLayout = v.findViewById(R.id.rel_customerList);
        swipeRefresh = v.findViewById(R.id.swipe_refresh_activity);
        expandableList = v.findViewById(R.id.listView1);
        // Beat-route styling uses the field as it stands before loadRetailers, called further
        // down, reads the flag from preferences again.
        if (beatRouteEnabled) {
            expandableList.setGroupIndicator(null);
            expandableList.setChildIndicator(null);
            expandableList.setChildDivider(getResources().getDrawable(R.color.white));
            expandableList.setDivider(getResources().getDrawable(R.color.white));
            expandableList.setDividerHeight(0);
        }
        if (beatRouteEnabled) {
            binding.beatRouteView.setVisibility(View.VISIBLE);
        } else {
            binding.beatRouteView.setVisibility(View.GONE);
        }
        binding.beatRouteView.setOnClickListener(this);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // The session keeps the last expanded group position.
                AppSession.getInstance().setExpandedGroup(groupPosition);
            }
        });
        expandableList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int previousFirstVisible;
            boolean scrollShrunk = false;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // A pull only refreshes when the first row is at the top, so pulling down in the
                // middle of the list just scrolls.
                if (firstVisibleItem == 0) {
                    swipeRefresh.setEnabled(true);
                } else {
                    swipeRefresh.setEnabled(false);
                }
                // shrink the button when scrolling down, extend it when scrolling up
                if (previousFirstVisible < firstVisibleItem) {
                    // scrollShrunk makes shrink and extend run once per change of scroll
                    // direction, not on every scroll callback.
                    if (!scrollShrunk) {
                        addCustomerFab.shrink();
                        scrollShrunk = true;
                    }
                }
                if (previousFirstVisible > firstVisibleItem) {
                    if (scrollShrunk) {
                        addCustomerFab.extend();
                        scrollShrunk = false;
                    }
                }
                previousFirstVisible = firstVisibleItem;
            }
        });
        Button refreshButton = (Button) emptyView.findViewById(R.id.errorButton);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button reloads the list and hides the error view.
                loadRetailers();
                emptyView.setVisibility(View.GONE);
            }
        });
        emptyView.setVisibility(View.GONE);
        // The jump-call routes are read off the UI thread, and the result is discarded here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SQLiteDataSource.getInstance(new MySQLiteHelper(activity)).getAllJumpCallRoutes();
            }
        }).start();
        filterLayout.setOnClickListener(new FilterIconClickListener(this));
        offlineLayout.setOnClickListener(new DismissAndRefreshClickListener(this));
        filterLayout.setClickable(false);
        offlineLayout.setClickable(false);
        loadRetailers();
        // Setup Swipe to Refresh
        swipeRefresh.setProgressBackgroundColorSchemeColor(Color.WHITE);
        swipeRefresh.setColorSchemeColors(Color.parseColor("#e67817"));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The network check and refresh run on the UI thread. The activity must implement
                // DataNotifier, or the cast throws ClassCastException. Offline, the spinner is
                // stopped at once and a toast is shown.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (DBManager.isNetworkConnected(activity)) {
                            swipeRefresh.setRefreshing(true);
                            DBManagerKotlin.Companion.refreshData(activity, (DataNotifier) activity, true);
                        } else {
                            swipeRefresh.setRefreshing(false);
                            Utils.getInstance().showShortToast(activity, activity.getResources().getString(R.string.toastNoNetwork));
                        }
                    }
                });
            }
        });
    }

    /**
     * Gets the rectangle area of any view on screen
     *
     * @param v the view to measure
     * @return the view's bounds in screen coordinates
     */
    public RectF getViewBounds(View v) {
        // This uses the measured size, so it is only meaningful after layout. Before measuring,
        // the width and height are 0 and the rectangle collapses to the view's top-left point.
        int[] l = new int[2];
        v.getLocationOnScreen(l);
        return new RectF(l[0],
                l[1],
                l[0] + v.getMeasuredWidth(),
                l[1] + v.getMeasuredHeight());
    }

    /**
     * Clears the current list and loads the retailers for the selected route
     */
    public void loadRetailers() {
        // After the clear, the list is empty, so the load below runs on every call with a non-null
        // list.
        if (retailers != null) {
            retailers.clear();
        }
        if (retailers == null || (retailers != null && retailers.size() <= 0)) {
            loadingBar.setVisibility(View.VISIBLE);
            prefStore = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");
            // In beat-route mode "3", the route id comes from the distributor preference,
            // defaulting to "0". In every other mode the route id passed on is null.
            if (AppController.getBeatRouteThree().equals("3")) {
                selectedRouteId = prefStore.getString(PreferenceKeys.distributorIdKey, "0");
            }
            prefStore.getString(PreferenceKeys.retailerClassKey, "");
            DBManager.hasTimeoutError = false;
            // beatRouteEnabled is read from preferences again on each load, replacing whatever
            // value the field held.
            beatRouteEnabled = prefStore.getBoolean(PreferenceKeys.fromScheduleKey, false);
            // With both the chain filter and beat route on, the saved ids from the adhoc subtype
            // preference are passed as the query, with a null route id.
            if (chainFilterEnabled && beatRouteEnabled) {
                savedRouteIds = prefStore.getString(PreferenceKeys.adhocSubtypeKey, "");
                if (!savedRouteIds.isEmpty()) {
                    logRetailerFilter(activity, null, false, savedRouteIds);
                } else {
                    logRetailerFilter(activity, null, false, savedRouteIds);
                }
            } else {
                if (AppController.getBeatRouteThree().equals("3")) {
                    logRetailerFilter(activity, selectedRouteId, false, this.beatQuery);
                } else {
                    logRetailerFilter(activity, null, false, this.beatQuery);
                }
            }
        }
    }

    /**
     * Set the state of a selected filter
     *
     * @param selected
     * @param type
     * @param customFilterIndex index of the custom filter; its check box has the id index + 1000
     */
    public void setFilterChecked(boolean selected, String type, int customFilterIndex) {
        if (type.equalsIgnoreCase("state")) {
            routeCheckBox.setChecked(selected);
            setCheckBoxEnabled(selected, routeCheckBox);
        } else if (type.equalsIgnoreCase("custom")) {
            // The check box for a custom filter has the id index + 1000, so index 2 looks up id
            // 1002. If no such check box exists, the view is null or not a check box, and nothing
            // changes.
            View view = filterDialog.findViewById(customFilterIndex + 1000);
            if (view instanceof AppCompatCheckBox) {
                AppCompatCheckBox checkBoxStatusNone = (AppCompatCheckBox) view;
                checkBoxStatusNone.setChecked(selected);
                // While a custom filter is selected, the first filter layout is disabled and
                // dimmed to 0.4 alpha, and the custom section is enabled.
                if (selected) {
                    customFilterActive = true;
                    firstFilterLayout.setClickable(false);
                    firstFilterLayout.setEnabled(false);
                    firstFilterLayout.setAlpha(0.4f);

                    customParentLayout.setClickable(true);
                    bottomLayout2.setClickable(true);
                    customParentLayout.setEnabled(true);
                    bottomLayout2.setEnabled(true);
                    customParentLayout.setAlpha(1.0f);
                    setCheckBoxEnabled(selected, checkBoxStatusNone);
                } else {
                    // Unchecking one custom filter keeps the custom section active while any other
                    // custom FilterModel is still selected. The break leaves only the inner loop,
                    // so the scan continues over the remaining map entries.
                    boolean hasCustomFilterSelected = false;
                    for (Map.Entry<Integer, ArrayList<FilterModel>> entry : customFilterMap.entrySet()) {
                        Integer filterId = entry.getKey();
                        ArrayList<FilterModel> filterModelArrayList = entry.getValue();
                        for (FilterModel filterModel1 : filterModelArrayList) {
                            if (filterModel1.isSelected()) {
                                hasCustomFilterSelected = true;
                                break;
                            }
                        }
                    }
                    if (!hasCustomFilterSelected) {
                        boolean isConnected = DBManager.isNetworkConnected(activity);
                        // Offline, the first filter layout stays disabled and dimmed even when no
                        // custom filter remains selected.
                        if (isConnected) {
                            firstFilterLayout.setClickable(true);
                            firstFilterLayout.setEnabled(true);
                            firstFilterLayout.setAlpha(1.0f);
                        }
                        customFilterActive = false;
                        customParentLayout.setClickable(false);
                        bottomLayout2.setClickable(false);
                        bottomLayout2.setEnabled(false);
                        customParentLayout.setEnabled(false);
                        customParentLayout.setAlpha(1.0f);
                    } else {
                        customFilterActive = true;
                        firstFilterLayout.setClickable(false);
                        firstFilterLayout.setEnabled(false);
                        firstFilterLayout.setAlpha(0.4f);

                        customParentLayout.setClickable(true);
                        bottomLayout2.setClickable(true);
                        customParentLayout.setEnabled(true);
                        bottomLayout2.setEnabled(true);
                        customParentLayout.setAlpha(1.0f);
                        setCheckBoxEnabled(selected, checkBoxStatusNone);
                    }
                }
            }
        } else if (type.equalsIgnoreCase("retailertype")) {
            retailerTypeCheckBox.setChecked(selected);
            setCheckBoxEnabled(selected, retailerTypeCheckBox);
        } else if (type.equalsIgnoreCase("retailersubtype")) {
            retailerSubTypeCheckBox.setChecked(selected);
            setCheckBoxEnabled(selected, retailerSubTypeCheckBox);
        } else if (type.equalsIgnoreCase("retailerroutetype")) {
            checkboxAll.setChecked(selected);
            setCheckBoxEnabled(selected, checkboxAll);
        } else if (type.equalsIgnoreCase("stage")) {
            firstCheckBox.setChecked(selected);
            setCheckBoxEnabled(selected, firstCheckBox);
        } else if (type.equalsIgnoreCase("retailerClass")) {
            classCheckBox.setChecked(selected);
            setCheckBoxEnabled(selected, classCheckBox);
        } else if (type.equalsIgnoreCase("retailerChain")) {
            chainCheckBox.setChecked(selected);
            setCheckBoxEnabled(selected, chainCheckBox);
        } else if (type.equalsIgnoreCase("retailerStatus")) {
            statusCheckBox.setChecked(selected);
            setCheckBoxEnabled(selected, statusCheckBox);
        } else if (type.equalsIgnoreCase("retailerVerifiedNumber")) {
            priorityCheckBox.setChecked(selected);
            setCheckBoxEnabled(selected, priorityCheckBox);
        } else if (type.equalsIgnoreCase("retailerCreated")) {
            createdCheckBox.setChecked(selected);
            setCheckBoxEnabled(selected, createdCheckBox);
        } else if (type.equalsIgnoreCase(getString(R.string.buckets))) {
            this.ageingCheckBox.setChecked(selected);
            setCheckBoxEnabled(selected, this.ageingCheckBox);
        } else if (type.equalsIgnoreCase(getString(R.string.invoiceStatus))) {
            invoiceStatusCheckBox.setChecked(selected);
            setCheckBoxEnabled(selected, invoiceStatusCheckBox);
        } else if (type.equalsIgnoreCase("retailerLocationStatus")) {
            checkboxThree.setChecked(selected);
            setCheckBoxEnabled(selected, checkboxThree);
        } else if (type.equalsIgnoreCase("customDateRange")) {
            customDateRangeCheckBox.setChecked(selected);
            setCheckBoxEnabled(selected, customDateRangeCheckBox);
            // Selecting the custom date range disables the custom filter section and dims it to
            // 0.4 alpha. Clearing the date range enables the section again.
            if (selected) {
                isDateRangeActive = true;
                if (customParentLayout != null) {
                    customParentLayout.setClickable(false);
                    customParentLayout.setEnabled(false);
                    customParentLayout.setAlpha(0.4f);

                }
                if (bottomLayout2 != null) {
                    bottomLayout2.setEnabled(false);
                    bottomLayout2.setClickable(false);
                }
            } else {
                isDateRangeActive = false;
                customParentLayout.setClickable(true);
                if (bottomLayout2 != null) {
                    bottomLayout2.setClickable(true);
                    bottomLayout2.setEnabled(true);
                }
                if (customParentLayout != null) {
                    customParentLayout.setEnabled(true);
                    customParentLayout.setAlpha(1.0f);
                }
            }
        }
        if (filterRequest.getCreateDate() != null) {
            filterRequest.getCreateDate().get("startdate");
        }
    }

    public ArrayList<Retailer> sortRetailersByDistance(Context mContext, ArrayList<Retailer> retailerList1) {
        final ArrayList<Retailer> retailers = retailerList1;
        // The copy holds the same Retailer objects as the input. Distances set through retailers
        // are therefore also seen through the returned list.
        final ArrayList<Retailer> retailers1 = new ArrayList<>();
        retailers1.addAll(retailers);
        if (loadingBar != null && loadingBar.getVisibility() == View.VISIBLE) {
            loadingBar.setVisibility(View.GONE);
        }
        // The context must be a RetailersActivity, or this cast throws ClassCastException. It is
        // held as a BaseLocationActivity to reach locationTracker.
        final BaseLocationActivity activity1 = (RetailersActivity) mContext;
        // The observer is bound to the activity's lifecycle and fires on every later location
        // update. The list returned below therefore gets its distances after this method has
        // returned, not at the moment of return. Each call registers one more observer.
        activity1.locationTracker.getLocationLiveData().observe(activity1, new Observer() {
            @Override
            public void onChanged(@Nullable Object object) {
                Location cLocation = (Location) object;
                // Fixes less accurate than 100 m are ignored entirely, so currentLocation, the
                // distances and the accuracy label keep their previous values. The bands below are
                // 30 m or less for "High", 60 m or less for "Mid", and anything else for "Low".
                // For example, 45 m shows "Mid", and 120 m changes nothing.
                if (cLocation.getAccuracy() <= 100) {
                    currentLocation = cLocation;
                    try {
                        if (cLocation.getAccuracy() <= 30) {
                            accuracyText.setText(activity.getResources().getString(R.string.location_accuracy, "High"));
                        } else if (cLocation.getAccuracy() <= 60) {
                            accuracyText.setText(activity.getResources().getString(R.string.location_accuracy, "Mid"));
                        } else {
                            accuracyText.setText(activity.getResources().getString(R.string.location_accuracy, "Low"));
                        }
                        for (int j = 0; j < retailers.size(); j++) {
                            Retailer retailer1 = retailers.get(j);
                            if (hasValidLocation(retailer1)) {
                                String lat = retailer1.getLatitude();
                                String lon = retailer1.getLongitude();
                                retailer1.setDistance(Utils.getInstance().calculateDistanceKm("" + cLocation.getLatitude(), "" + cLocation.getLongitude(), lat, lon));
                            } else {
                                retailer1.setDistance(activity.getResources().getString(R.string.unKnown));
                            }
                            UtilsKotlin.Companion.setCapturedLocation(activity, retailer1, cLocation);
                            // Putting the same object back at index j keeps every retailer in its
                            // original position in the returned list.
                            retailers1.remove(j);
                            retailers1.add(j, retailer1);
                        }
                    } catch (Exception e) {
                        for (int j = 0; j < retailers.size(); j++) {
                            Retailer retailer1 = retailers.get(j);
                            retailer1.setLatitudeCapturedOnList("" + cLocation.getLatitude());
                            retailer1.setLongitudeCapturedOnList("" + cLocation.getLongitude());
                            retailer1.setAccuracyCapturedOnList("" + cLocation.getAccuracy());
                            retailer1.setDistance(activity.getResources().getString(R.string.unKnown));
                            retailers1.remove(j);
                            retailers1.add(j, retailer1);
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        // The activity's current search is applied again so the visible rows match
                        // the updated distances. This also requires the activity to be a
                        // RetailersActivity.
                        if (!TextUtils.isEmpty(((RetailersActivity) activity).searchQuery))
                            setSearchText(((RetailersActivity) activity).searchQuery);
                    }
                }
            }
        });
        return retailers1;
    }


    /**
     * Unlike loadRetailers, this does not clear the current list. directLoad is passed on only
     * outside chain-filter beat-route mode; that mode always passes false.
     */
    public void reloadRetailers(Boolean directLoad) {
        prefStore = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");
        if (AppController.getBeatRouteThree().equals("3")) {
            selectedRouteId = prefStore.getString(PreferenceKeys.distributorIdKey, "0");
        }
        prefStore.getString(PreferenceKeys.retailerClassKey, "");
        beatRouteEnabled = prefStore.getBoolean(PreferenceKeys.fromScheduleKey, false);
        // The centre spinner is shown only when swipe-to-refresh is disabled, which the scroll
        // listener does whenever the list is not at its first row.
        if (!swipeRefresh.isEnabled()) {
            loadingBar.setVisibility(View.VISIBLE);
        }
        DBManager.hasTimeoutError = false;
        // This lowers the priority of the thread that calls this method, and the priority stays
        // lowered after it returns.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        String beatRoutes = AppController.getBeatRouteThree();
        if (chainFilterEnabled && beatRouteEnabled) {
            savedRouteIds = prefStore.getString(PreferenceKeys.adhocSubtypeKey, "");
            if (!savedRouteIds.isEmpty()) {
                logRetailerFilter(activity, null, false, savedRouteIds);
            } else {
                logRetailerFilter(activity, null, false, savedRouteIds);
            }

        } else {
            if (beatRoutes.equals("3")) {
                logRetailerFilter(activity, selectedRouteId, directLoad, this.beatQuery);
            } else {
                logRetailerFilter(activity, null, directLoad, this.beatQuery);
            }
        }
    }

    /**
     * Filtering and sorting run on a RetailerFilterThread. The spinner is shown first so it is
     * visible while that thread works. Only a failure to create or start the thread is caught
     * here.
     */
    public void applyFilters(HashMap filterSelection, HashMap sortSelection, ArrayList data) {
        loadingBar.setVisibility(View.VISIBLE);
        try {
            RetailerFilterThread workerThread = new RetailerFilterThread(this, filterSelection, sortSelection, data);
            workerThread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCountChanged(int count) {

    }

    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Every network broadcast defers to checkNetwork with this fragment and the receiving
            // context.
            checkNetwork(JumpCallFragment.this, context);
        }
    }
}
