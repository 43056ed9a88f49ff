package com.gz.vitalwires.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.gz.vitalwires.FilterModel;
import com.gz.vitalwires.MyCustomListView;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersActivity;
import com.gz.vitalwires.dao.ConfigBean;
import com.gz.vitalwires.dao.Configuration;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.DataRoute;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Custom_Field_Types;
import com.gz.vitalwires.widgets.CircularTextView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.ActivityHost2;
import unnamed.DataNotifier;
import unnamed.DataPasser;
import unnamed.FilterAdapter4;
import unnamed.FilterDateRangeAdapter;
import unnamed.FragmentBinding;
import unnamed.ItemSelectionCallback;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;
import unnamed.RetailerAdapter;
import unnamed.SharedAdapters;

/**
 * Fragment that shows a retailer list. It receives loaded and filtered lists through the handlers
 * built in the constructor and applies custom-field filters on the client.
 */
public class JumpCallFragment extends Fragment implements ActivityHost2.ClickListener, DataNotifier<Stage>, View.OnClickListener, ItemSelectionCallback {

    /**
     * A non-static inner class, so each receiver keeps a reference to its fragment and passes it
     * to checkNetwork.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            JumpCallFragment.checkNetwork(JumpCallFragment.this, context);
        }
    }
    public RelativeLayout headerLayout;
    private ArrayList<FilterModel> classFilters;
    private String lastRouteName;
    public LinearLayout customParentLayout;
    private ArrayList<FilterModel> chainFilters;
    private String lastStageName;
    public TextView countTextView;
    private ArrayList<FilterModel> stateFilters;
    ArrayList<CustomFields> customFieldsList;
    public TextView emptyMessageView;
    ArrayList<Configuration> configurationList;
    private boolean isMeetingPoint;
    private boolean isBeatRoute;
    private ArrayList<FilterModel> invoiceFilters;
    ArrayList<ConfigBean> configBeanList;
    private ArrayList<FilterModel> priorityFilters;
    private ArrayList<FilterModel> ageingFilters;
    private Location currentLocation;
    private HashMap<Integer, ArrayList<FilterModel>> stageFilterMap;
    public ProgressBar loadingBar;
    private MyCustomListView customListView;
    private Snackbar errorSnackbar;
    private HashMap<Integer, ArrayList<FilterModel>> selectedFilterMap;
    public ActivityHost2 retailerAdapter;
    private ArrayList<FilterModel> statusFilters;
    public TextView titleText;
    private ArrayList<FilterModel> bucketFilters;
    public TextView subtitleText;
    private FilterAdapter4 filterAdapter;
    private ExpandableListView expandableList;
    private FilterDateRangeAdapter noActivityAdapter;
    public CircularTextView filterCountBadge;
    private ArrayList<String> selectedLabels;
    public boolean isAppraisal;
    public CircularTextView sortIndicator;
    private TextView nameAscView;
    public boolean isWorkFlowActivity;
    private TextView dateDescView;
    private TextView dateAscView;
    HashMap<Integer, ArrayList<FilterModel>> appliedFilterMap;
    private TextView distDescView;
    private TextView distAscView;
    private RecyclerView filterRecycler;
    private TextView nameDescView;
    private NetworkChangeReceiver networkReceiver;
    Dialog filterDialog;
    private AppCompatCheckBox firstCheckBox;
    Dialog sortDialog;
    private AppCompatCheckBox classCheckBox;
    private TextView emptyText;
    private AppCompatCheckBox chainCheckBox;
    private ListView filterList;
    private AppCompatCheckBox statusCheckBox;
    private int selectedProfileId;
    private AppCompatCheckBox priorityCheckBox;
    private String fromDateText;
    private AppCompatCheckBox ageingCheckBox;
    private String toDateText;
    public RelativeLayout rootLayout;
    private AppCompatCheckBox invoiceStatusCheckBox;
    ExtendedFloatingActionButton addCustomerFab;
    public Activity activity;
    private AppCompatCheckBox allCheckBox;
    public MenuItem searchMenuItem;
    public RetailerAdapter adapter;
    private AppCompatCheckBox customDateRangeCheckBox;
    public MenuItem filterMenuItem;
    private AppCompatCheckBox stateCheckBox;
    public SQLiteDataSource dataSource;
    private AppCompatCheckBox bucketCheckBox;
    List<String> distributorNames;
    private AppCompatCheckBox stageCheckBox;
    FragmentBinding binding;
    private AppCompatCheckBox routeCheckBox;
    DataStoreManager prefStore;
    List<String> allowedSubtypeKeys;
    private AppCompatCheckBox distributorCheckBox;
    public RelativeLayout filterLayout;
    private TextView filterLabel;
    private ImageView clearImage;
    public RelativeLayout mapLayout;
    private ArrayList<FilterModel> routeFilters;
    private ImageView classArrow;
    public RelativeLayout listLayout;
    private SwipeRefreshLayout swipeRefresh;
    private ImageView chainArrow;
    public RelativeLayout detailLayout;
    private RelativeLayout filterTitleLayout;
    private ImageView ageingArrow;
    public ArrayList<String> subtypeKeys;
    public RelativeLayout bottomLayout;
    private String selectedRouteId;
    private ImageView statusArrow;
    public RelativeLayout offlineLayout;
    private String selectedDistributorId;
    private ImageView priorityArrow;
    public RelativeLayout retailerLayout;
    Map<String, ArrayList<Retailer>> retailerGroupMap;
    private ImageView invoiceArrow;
    public RelativeLayout classLayout;
    private Button applyButton;
    private ImageView stateArrow;
    public RelativeLayout chainLayout;
    private Button clearButton;
    private ImageView bucketArrow;
    public RelativeLayout jumpLayout;
    private FilterRequest filterRequest;
    private ImageView stageArrow;
    public RelativeLayout callLayout;
    private ImageView routeArrow;
    public RelativeLayout noteLayout;
    private View emptyView;
    private ImageView distributorArrow;
    public RelativeLayout ageingLayout;
    private ImageView dateRangeArrow;
    public RelativeLayout footerLayout;
    private ArrayList<FilterModel> distributorFilters;
    private ArrayList<IdValue> routeIdList;
    public RelativeLayout bottomBar;
    private ArrayList<FilterModel> channelFilters;
    private ArrayList<IdValue> chainList;
    public RelativeLayout searchLayout;
    private ArrayList<FilterModel> typeFilters;
    public int pageIndex = 0;
    boolean isRefreshable = false;
    private Boolean hasOfflineData = Boolean.FALSE;
    String lastQuery = null;
    public ArrayList<Retailer> retailers = new ArrayList<>();
    public String lastFilterValue;
    public String lastRefreshTime;
    public boolean isFilterActive;
    boolean isDateRangeActive;
    public HashMap<String, String> distributorByRoute;
    private String searchText;
    private String beatRouteName;
    private ArrayList<IdValue> activityTypeList;
    private ArrayList<IdValue> stockTypeList;
    private ArrayList<FilterModel> allFilters;
    private boolean filtersApplied;
    public ArrayList<Stage> stages;
    private ArrayList<Stage> stageFilters;
    private ArrayList<Stage> filteredStageList;
    public boolean isFirstLoad;
    private ArrayList<IdValue> idValues;
    private String documentId;
    private String haltType;
    private String activityType;
    private boolean isSearchEnabled;
    private boolean isBucketFilterSet;
    private boolean isReachedDestination;
    private String addCustomerTitle;
    private boolean chainFilterEnabled;
    ArrayList<Integer> selectedTypeIds;
    StringBuilder queryBuilder;
    String beatQuery;
    String cachedUserId;
    Handler dataHandler;
    Handler filterHandler;
    Set<String> selectedFilterKeys;
    private final BroadcastReceiver syncReceiver;

    /**
     * The handlers use Handler(Callback), which binds to the Looper of the constructing thread.
     * The fragment must therefore be created on a thread that has one, normally the main thread.
     */
    public JumpCallFragment() {
        new ArrayList<>();
        lastFilterValue = "";
        lastRefreshTime = "";
        isFilterActive = false;
        isDateRangeActive = false;
        distributorByRoute = new HashMap<>();
        searchText = "";
        beatRouteName = new String("");
        activityTypeList = new ArrayList<>();
        stockTypeList = new ArrayList<>();
        allFilters = SharedAdapters.getDefaultFilters();
        new ArrayList<>();
        filtersApplied = false;
        stages = new ArrayList<>();
        stageFilters = new ArrayList<>();
        filteredStageList = new ArrayList<>();
        isFirstLoad = true;
        idValues = new ArrayList<>();
        documentId = "";
        haltType = "";
        activityType = "";
        isSearchEnabled = false;
        isBucketFilterSet = false;
        isReachedDestination = false;
        addCustomerTitle = "";
        chainFilterEnabled = false;
        selectedTypeIds = new ArrayList<>();
        queryBuilder = new StringBuilder();
        beatQuery = "";
        cachedUserId = "";
        // Codes 1 to 3 each replace the retailer list from the "retailerList" extra. Code 1 stores
        // checkFilterChangeKey as false, while codes 2 and 3 store it as true and show the error
        // snackbar when the list is non-empty. Any other code still runs the reset steps above the
        // switch but loads no list.
        dataHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (JumpCallFragment.this.swipeRefresh.isRefreshing()) {
                    JumpCallFragment.this.swipeRefresh.setRefreshing(false);
                }
                JumpCallFragment.this.loadingBar.setVisibility(View.GONE);
                JumpCallFragment.this.offlineLayout.setClickable(true);
                JumpCallFragment.this.filterLayout.setClickable(true);
                Calendar calendar = Calendar.getInstance();
                calendar.getTimeInMillis();
                JumpCallFragment.this.emptyText.setVisibility(View.GONE);
                JumpCallFragment jumpCallFragment = JumpCallFragment.this;
                // The preference store named "PreferencesBeatRoute" is fetched again on every
                // message instead of being cached.
                jumpCallFragment.prefStore = DataStoreManager.Companion.getInstance(jumpCallFragment.activity, "PreferencesBeatRoute");
                int i = message.what;
                if (i == 1) {
                    JumpCallFragment.this.prefStore.putBoolean(PreferenceKeys.checkFilterChangeKey, Boolean.FALSE);
                    Bundle data = message.getData();
                    // The previous list object is emptied in place before the field is pointed at
                    // the new one.
                    if (ListUtils.isNotEmpty(JumpCallFragment.this.retailers)) {
                        JumpCallFragment.this.retailers.clear();
                    }
                    // getSerializable returns null when the key is absent. The fallback below
                    // guarantees the later calls always receive a list, never null.
                    JumpCallFragment.this.retailers = (ArrayList) data.getSerializable("retailerList");
                    if (JumpCallFragment.this.retailers == null) {
                        JumpCallFragment.this.retailers = new ArrayList<>();
                    }
                    if (JumpCallFragment.this.retailers == null || JumpCallFragment.this.retailers.size() <= 0) {
                        JumpCallFragment.this.retailers.clear();
                        JumpCallFragment.this.offlineLayout.setClickable(false);
                        JumpCallFragment.this.filterCountBadge.setVisibility(View.VISIBLE);
                        JumpCallFragment.this.logCustomerFilters();
                        JumpCallFragment jumpCallFragment2 = JumpCallFragment.this;
                        jumpCallFragment2.displayRetailers(jumpCallFragment2.retailers, false);
                        // The no-data text is shown only while retailerAdapter is null.
                        if (JumpCallFragment.this.retailerAdapter == null) {
                            JumpCallFragment.this.emptyText.setText(JumpCallFragment.this.activity.getResources().getString(R.string.toastNoData));
                            JumpCallFragment.this.emptyText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        JumpCallFragment.this.filterCountBadge.setVisibility(View.VISIBLE);
                        JumpCallFragment.this.logCustomerFilters();
                        JumpCallFragment jumpCallFragment3 = JumpCallFragment.this;
                        jumpCallFragment3.displayRetailers(jumpCallFragment3.retailers, false);
                        if (JumpCallFragment.this.adapter != null) {
                            JumpCallFragment.this.adapter.setRetailers(JumpCallFragment.this.retailers);
                        }
                    }
                    if (JumpCallFragment.this.swipeRefresh.isRefreshing()) {
                        JumpCallFragment.this.swipeRefresh.setRefreshing(false);
                    }
                    // 8 is the value of View.GONE.
                    JumpCallFragment.this.loadingBar.setVisibility(8);
                } else if (i == 2) {
                    JumpCallFragment.this.prefStore.putBoolean(PreferenceKeys.checkFilterChangeKey, Boolean.TRUE);
                    Bundle data2 = message.getData();
                    if (ListUtils.isNotEmpty(JumpCallFragment.this.retailers)) {
                        JumpCallFragment.this.retailers.clear();
                    }
                    JumpCallFragment.this.retailers = (ArrayList) data2.getSerializable("retailerList");
                    if (JumpCallFragment.this.retailers == null) {
                        JumpCallFragment.this.retailers = new ArrayList<>();
                    }
                    if (JumpCallFragment.this.retailers == null || JumpCallFragment.this.retailers.size() <= 0) {
                        // On code 2 an empty result shows the error text instead of the no-data
                        // text.
                        JumpCallFragment.this.emptyText.setText(JumpCallFragment.this.activity.getResources().getString(R.string.toastError));
                        JumpCallFragment.this.emptyText.setVisibility(View.VISIBLE);
                        Log.d("Retailer_Server_Error_", "handleMessage: 316");
                    } else {
                        JumpCallFragment.this.filterCountBadge.setVisibility(View.INVISIBLE);
                        JumpCallFragment.this.showErrorSnackbar();
                        JumpCallFragment.this.displayRetailers(JumpCallFragment.this.retailers, false);
                        if (JumpCallFragment.this.adapter != null) {
                            JumpCallFragment.this.adapter.setRetailers(JumpCallFragment.this.retailers);
                        }
                    }
                    if (JumpCallFragment.this.swipeRefresh.isRefreshing()) {
                        JumpCallFragment.this.swipeRefresh.setRefreshing(false);
                    }
                    JumpCallFragment.this.loadingBar.setVisibility(8);
                } else if (i == 3) {
                    JumpCallFragment.this.prefStore.putBoolean(PreferenceKeys.checkFilterChangeKey, Boolean.TRUE);
                    Bundle data3 = message.getData();
                    if (ListUtils.isNotEmpty(JumpCallFragment.this.retailers)) {
                        JumpCallFragment.this.retailers.clear();
                    }
                    JumpCallFragment.this.retailers = (ArrayList) data3.getSerializable("retailerList");
                    if (JumpCallFragment.this.retailers == null) {
                        JumpCallFragment.this.retailers = new ArrayList<>();
                    }
                    if (JumpCallFragment.this.retailers == null || JumpCallFragment.this.retailers.size() <= 0) {
                        // On code 3 an empty result shows emptyView and leaves emptyText hidden.
                        JumpCallFragment.this.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        JumpCallFragment.this.filterCountBadge.setVisibility(View.INVISIBLE);
                        JumpCallFragment.this.showErrorSnackbar();
                        JumpCallFragment jumpCallFragment4 = JumpCallFragment.this;
                        jumpCallFragment4.displayRetailers(jumpCallFragment4.retailers, false);
                    }
                    if (JumpCallFragment.this.swipeRefresh.isRefreshing()) {
                        JumpCallFragment.this.swipeRefresh.setRefreshing(false);
                    }
                    JumpCallFragment.this.loadingBar.setVisibility(8);
                }
                return false;
            }
        });
        // Loads routes and distributors first when the local tables are still empty.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Returns early if the fragment is detached. The cast below assumes the host is
                // RetailersActivity and throws ClassCastException otherwise.
                if (JumpCallFragment.this.getActivity() == null) {
                    return false;
                }
                if (((RetailersActivity) JumpCallFragment.this.getContext()).searchView == null) {
                    return false;
                }
                DBManager.retailerCreated = false;
                // Routes are loaded before distributors. The distributor fetch starts only from
                // the route success callback and only if the Distributor table is still empty.
                // handleRetailerMessage runs directly only when both tables already have rows.
                if (JumpCallFragment.this.dataSource.getRowCount("Route") == 0) {
                    DBManagerKotlin.Companion.fetchRoutes(JumpCallFragment.this.getContext(), null, new DataPasser<DataRoute>() {
                        @Override
                        public void notifyFailurePasser(ArrayList<DataRoute> arrayList) {
                            // runOnUiThread posts the error state to the main thread so that it
                            // can touch views.
                            JumpCallFragment.this.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JumpCallFragment.showErrorState(JumpCallFragment.this);
                                }
                            });
                        }

                        @Override
                        public void notifyDataPasser(ArrayList<DataRoute> arrayList) {
                            if (JumpCallFragment.this.dataSource.getRowCount("Distributor") == 0) {
                                DBManagerKotlin.Companion.fetchDistributors(JumpCallFragment.this.activity, new Handler(new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message message) {
                                        JumpCallFragment.handleRetailerMessage(JumpCallFragment.this, message);
                                        return false;
                                    }
                                }));
                            }
                        }
                    });
                } else if (JumpCallFragment.this.dataSource.getRowCount("Distributor") == 0) {
                    DBManagerKotlin.Companion.fetchDistributors(JumpCallFragment.this.activity, new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message message) {
                            JumpCallFragment.handleRetailerMessage(JumpCallFragment.this, message);
                            return false;
                        }
                    }));
                } else {
                    JumpCallFragment.handleRetailerMessage(JumpCallFragment.this, message);
                }
                return false;
            }
        });
        filterHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                JumpCallFragment.this.loadingBar.setVisibility(8);
                // The snackbar is dismissed only when filters have been applied.
                if (JumpCallFragment.this.filtersApplied) {
                    JumpCallFragment.this.errorSnackbar.dismiss();
                }
                JumpCallFragment.this.filterLayout.setClickable(true);
                Calendar calendar = Calendar.getInstance();
                calendar.getTimeInMillis();
                JumpCallFragment.this.emptyText.setVisibility(8);
                if (message.what == 1) {
                    Bundle data = message.getData();
                    JumpCallFragment.this.retailers = (ArrayList) data.getSerializable("retailerList");
                    if (JumpCallFragment.this.retailers == null) {
                        JumpCallFragment.this.retailers = new ArrayList<>();
                    }
                    // The filter removes from this copy while the loop below walks the original
                    // list by index, so a removal never shifts the indices still to be visited.
                    ArrayList<Retailer> arrayList = new ArrayList<>();
                    arrayList.addAll(JumpCallFragment.this.retailers);
                    // Keys are custom field label IDs as Integer. Each field's label ID is parsed
                    // with Integer.parseInt below, so a non-numeric ID throws
                    // NumberFormatException out of this handler.
                    HashMap customFilterMap = (HashMap) data.getSerializable("customFilterMap");
                    if (JumpCallFragment.this.retailers != null && JumpCallFragment.this.retailers.size() > 0) {
                        JumpCallFragment.this.offlineLayout.setClickable(true);
                        JumpCallFragment.this.filterLayout.setClickable(true);
                        if (customFilterMap != null && customFilterMap.size() != 0) {
                            // Drops every retailer whose custom field values match none of the selected filter values.
                            for (int i2 = 0; i2 < JumpCallFragment.this.retailers.size(); i2++) {
                                // Retailers are read from the unfiltered list, and removals go
                                // only to the copy.
                                Retailer retailer = JumpCallFragment.this.retailers.get(i2);
                                ArrayList<CustomFields> customFields = retailer.getCustomFields(true);
                                for (int i3 = 0; i3 < customFields.size(); i3++) {
                                    CustomFields customFields2 = customFields.get(i3);
                                    // Only fields that are present in the map with at least one
                                    // selected value are tested. A retailer that has no such field
                                    // is kept unchanged.
                                    if (customFilterMap.containsKey(Integer.parseInt(customFields2.getLabelID()))
                                            && ((ArrayList) SharedAdapters.getSelectedFilterData(customFields2, customFilterMap)).size() > 0) {
                                        String value = customFields2.getValue();
                                        boolean matched;
                                        // An empty field value never matches, so a retailer is
                                        // dropped whenever one of its filtered fields is blank.
                                        if (!TextUtils.isEmpty(value)) {
                                            ArrayList selectedData = (ArrayList) SharedAdapters.getSelectedFilterData(customFields2, customFilterMap);
                                            matched = false;
                                            boolean startDateChecked = false;
                                            for (int i5 = 0; i5 < selectedData.size(); i5++) {
                                                if (!customFields2.getField_type().equalsIgnoreCase(Custom_Field_Types.date)) {
                                                    // Non-date fields match by substring, and one
                                                    // matching selected value is enough. A value of
                                                    // "North Zone" passes a selection of "North".
                                                    if (value.contains((CharSequence) selectedData.get(i5))) {
                                                        matched = true;
                                                        break;
                                                    }
                                                } else {
                                                    // Field values and bounds are both read as day,
                                                    // abbreviated month and four-digit year. Locale.US
                                                    // keeps the month names English on every device.
                                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                                                    Date date;
                                                    try {
                                                        date = simpleDateFormat.parse(value);
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                        // An unparsable field value leaves date null.
                                                        // Neither bound below is then tested, matched stays
                                                        // false and the retailer is dropped.
                                                        date = null;
                                                    }
                                                    // An entry carrying the start_date marker has the
                                                    // form marker:date, and index 1 after splitting on
                                                    // ':' is the date text. An entry with no colon
                                                    // throws ArrayIndexOutOfBoundsException, because the
                                                    // split sits outside the try.
                                                    if (((String) selectedData.get(i5)).contains(Custom_Field_Types.start_date) && date != null) {
                                                        String substring = ((String) selectedData.get(i5)).split(":")[1];
                                                        try {
                                                            Date parse = simpleDateFormat.parse(substring);
                                                            // The start bound is inclusive, so a field date
                                                            // equal to the bound passes.
                                                            matched = parse.before(date) || parse.equals(date);
                                                        } catch (Exception ex1) {
                                                            // A bound that fails to parse leaves matched at its
                                                            // previous value.
                                                            ex1.printStackTrace();
                                                        }
                                                        startDateChecked = true;
                                                    }
                                                    String str = (String) selectedData.get(i5);
                                                    // The end check is skipped once a start bound has
                                                    // failed, so a passing end bound cannot overturn
                                                    // that result. startDateChecked is declared outside
                                                    // the loop, so it carries across entries.
                                                    if (str.contains(Custom_Field_Types.end_date) && date != null
                                                            && !(startDateChecked && !matched)) {
                                                        String substring2 = ((String) selectedData.get(i5)).split(":")[1];
                                                        try {
                                                            Date parse2 = simpleDateFormat.parse(substring2);
                                                            // The end bound is inclusive as well, so start and
                                                            // end together form a closed range.
                                                            matched = parse2.after(date) || parse2.equals(date);
                                                        } catch (Exception ex) {
                                                            ex.printStackTrace();
                                                        }
                                                    }
                                                    if (matched && !customFields2.getField_type().equalsIgnoreCase(Custom_Field_Types.date)) {
                                                        break;
                                                    }
                                                }
                                            }
                                        } else {
                                            matched = false;
                                        }
                                        // Filtered fields combine with AND. The first field that
                                        // fails drops the retailer and skips its remaining fields.
                                        if (!matched) {
                                            arrayList.remove(retailer);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // With nothing left after filtering, the offline layout stops taking
                        // clicks.
                        if (ListUtils.isEmpty(arrayList)) {
                            JumpCallFragment.this.offlineLayout.setClickable(false);
                        }
                        JumpCallFragment jumpCallFragment = JumpCallFragment.this;
                        // The field now points at the filtered copy rather than at the list from
                        // the bundle.
                        jumpCallFragment.retailers = arrayList;
                        jumpCallFragment.displayRetailers(arrayList, false);
                    } else {
                        JumpCallFragment.this.offlineLayout.setClickable(false);
                        JumpCallFragment.this.retailers.clear();
                        JumpCallFragment jumpCallFragment2 = JumpCallFragment.this;
                        jumpCallFragment2.displayRetailers(jumpCallFragment2.retailers, false);
                        if (JumpCallFragment.this.retailerAdapter == null) {
                            JumpCallFragment.this.countTextView.setVisibility(View.VISIBLE);
                            JumpCallFragment.this.emptyText.setText(JumpCallFragment.this.activity.getResources().getString(R.string.toastNoData));
                            JumpCallFragment.this.emptyText.setVisibility(View.VISIBLE);
                        }
                    }
                    JumpCallFragment.this.loadingBar.setVisibility(8);
                } else {
                    // Any code other than 1 reopens the filter dialog and simulates a tap on
                    // callLayout.
                    JumpCallFragment.this.showFilterDialog();
                    JumpCallFragment.this.callLayout.performClick();
                }
                return false;
            }
        });
        selectedFilterKeys = new HashSet<>();
        // The "activity_type" extra is read as a sync state. Only VisitNote tasks are handled, and
        // the other extras read here are not used.
        syncReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                intent.getBooleanExtra("is_task_deleted", false);
                int syncState = intent.getIntExtra("activity_type", 0);
                intent.getIntExtra("position", -1);
                intent.getStringExtra("list_type");
                Task task = (Task) intent.getSerializableExtra("task");
                if (task instanceof VisitNote) {
                    // State 1 marks offline data as present and starts a retailer sync. The host
                    // activity is cast to DataNotifier, so a host that does not implement it
                    // throws ClassCastException.
                    if (syncState == 1) {
                        VisitNote visitNote = (VisitNote) task;
                        Retailer retailerFromDb = JumpCallFragment.this.dataSource.getRetailerFromDb(visitNote.getRetailer_id());
                        Iterator<Retailer> it = JumpCallFragment.this.retailers.iterator();
                        while (it.hasNext() && !it.next().getId().equals(retailerFromDb.getId())) {
                        }
                        JumpCallFragment.this.hasOfflineData = Boolean.TRUE;
                        Activity hostActivity = JumpCallFragment.this.activity;
                        DBManagerKotlin.Companion.syncRetailers(hostActivity, (DataNotifier) hostActivity, false);
                        Log.e("checkpoint", "synced");
                    } else if (syncState == 2) {
                        Log.e("checkpoint", "SYNCING");
                    } else if (syncState == 0 || syncState == 3) {
                        Log.e("checkpoint", "SYNC_COMPLETE SYNC_STARTED");
                    }
                }
            }
        };
    }

    /**
     * A location is valid only when both coordinates are non-empty, neither is the text "null" in
     * any case, and neither parses to exactly 0.0. For example, "12.5" with "0" gives false, while
     * "12.5" with "0.0001" gives true.
     */
    private Boolean hasValidLocation(Retailer retailer) {
        Boolean bool = true;
        if (TextUtils.isEmpty(retailer.getLatitude()) || TextUtils.isEmpty(retailer.getLongitude())) {
            return false;
        }
        if (retailer.getLatitude().equalsIgnoreCase("null") || retailer.getLongitude().equalsIgnoreCase("null")) {
            return false;
        }
        // A coordinate that is not a number throws NumberFormatException instead of returning
        // false.
        if (Double.parseDouble(retailer.getLatitude()) == 0.0 || Double.parseDouble(retailer.getLongitude()) == 0.0) {
            bool = false;
        }
        return bool;
    }

}
