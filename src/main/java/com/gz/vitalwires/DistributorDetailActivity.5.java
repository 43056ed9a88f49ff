package com.gz.vitalwires;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.common.reflect.TypeToken;
import com.gz.vitalwires.adapter.SelectionRouteListAdapter;
import com.gz.vitalwires.dao.Configuration;
import com.gz.vitalwires.dao.ParentModel;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.distributor.ChildInfo;
import com.gz.vitalwires.model.Response.DataRoute;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Request.Added_date;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.Request.NotActedUpon;
import com.gz.vitalwires.model.Response.Request.SortRequest;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Custom_Field_Types;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CircularTextView;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import unnamed.ActivityHost2;
import unnamed.AppHelpers2;
import unnamed.ConfigurationViewModel;
import unnamed.DataNotifier;
import unnamed.DataPasser;
import unnamed.DateFormatter;
import unnamed.FilterAdapter;
import unnamed.FilterAdapter5;
import unnamed.FilterDateRangeAdapter;
import unnamed.FilterHelpers;
import unnamed.FilterListener;
import unnamed.GsonHelper;
import unnamed.ImageUtils;
import unnamed.IntIdCollector;
import unnamed.JoinHelper;
import unnamed.ListUtils;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.ProgressDialog2;
import unnamed.RetailerActionListener;
import unnamed.RetailerExpandableAdapter;
import unnamed.StringIdCollector;
import unnamed.TaskCallback;
import unnamed.TextHelpers;

/**
 * Activity for one distributor's retailers. Most of the shown code builds the filter dialog and
 * translates its selections into filterRequest.
 */
public class DistributorDetailActivity extends BaseActivity2 implements DataPasser<DataRoute>, DataNotifier<Stage>, RetailerExpandableAdapter.RowActionListener, TaskCallback, RetailerActionListener, ActivityHost2.ClickListener, FilterListener.FilterCallback, SelectionRouteListAdapter.ItemCheckedChangeListener {
    AppCompatCheckBox checkBoxRetailerLocationStatus;
    private boolean beatRouteEnabled;
    AppCompatCheckBox checkBoxRetailerClass;
    private boolean hasAppliedFilter;
    AppCompatCheckBox cancelledCheckBox;
    /**
     * Holds the retailer status options.
     */
    private ArrayList<FilterModel> filterModels;
    AppCompatCheckBox checkBoxAll;
    /**
     * Holds the verified-mobile options.
     */
    private ArrayList<FilterModel> dateFilters;
    AppCompatCheckBox checkBoxRetailerVerifiedNumber;
    private ArrayList<FilterModel> noActivityFilters;
    public ChildInfo distributorInfo;
    /**
     * Holds the location-lock options.
     */
    private ArrayList<FilterModel> categoryFilters;
    private ArrayList<IdValue> classes;
    AppCompatCheckBox ageingCheckBox;
    SwipeRefreshLayout swipeRefreshLayout;
    AppCompatCheckBox allCheckBox;
    ArrayList<Retailer> displayedRetailers;
    private int requestOffset;
    public PermissionRequester dataLoader;
    private int pageNumber;
    RelativeLayout createdLayout;
    RelativeLayout subTypeLayout;
    private TextView titleText;
    RelativeLayout typeLayout;
    RelativeLayout stagesLayout;
    private MyCustomListView customListView;
    RelativeLayout routeLayout;
    RelativeLayout chainLayout;
    private FilterDateRangeAdapter filterDialog2;
    RelativeLayout filterLayout;
    RelativeLayout classLayout;
    private CircularTextView filterCountView;
    /**
     * Holds the subtype options, with ids taken from the paymentModes keys.
     */
    ArrayList<FilterModel> classFilters;
    RelativeLayout locationLockLayout;
    /**
     * Holds the type options, matched by name.
     */
    ArrayList<FilterModel> areaFilterItems;
    RelativeLayout retailersByKey;
    /**
     * Holds the created-date rows under key 101: start date first, end date second.
     */
    private HashMap<Integer, ArrayList<FilterModel>> filtersByType;
    ArrayList<FilterModel> routeFilters;
    RelativeLayout nonActedUponLayout;
    ArrayList<FilterModel> chainFilters;
    RelativeLayout arrowContainer;
    /**
     * Holds the class options. Their ids are sent as the group filter.
     */
    ArrayList<FilterModel> beatFilterItems;
    RelativeLayout verifiedMobileLayout;
    RelativeLayout ageingLayout;
    private int selectedNoActivityId;
    RelativeLayout invoiceStatusLayout;
    private String createdFromDate;
    private String createdToDate;
    SQLiteDataSource dataSource;
    SortRequest sortRequest;
    private NetworkChangeReceiver networkReceiver;
    public EditText searchEditText;
    public CharSequence searchQuery;
    FilterAdapter filterAdapter;
    private Animation slideInAnimation;
    public ProgressBar progressBar;
    private Animation slideOutAnimation;
    public ProgressDialog2 progressDialog;
    FilterRequest filterRequest;
    public ActivityHost2 dialogHelper;
    Dialog filterDialog;
    public TextView sortByText;
    public TextView sortByOrder;
    ImageView filterIcon;
    private ArrayList<IdValue> idValues;
    public RecyclerView recyclerView;
    ImageView typeArrow;
    ArrayList<FilterModel> stageFilters;
    ImageView subTypeArrow;
    Bundle arguments;
    /**
     * Holds the ageing bucket options. Each id is the 0-based position in bucketNames.
     */
    ArrayList<FilterModel> bucketFilters2;
    ImageView expandImage;
    /**
     * When false, Apply filters locally. When true, it calls reloadWithFilters.
     */
    public boolean isMounted;
    /**
     * Holds the invoice-status options, always "Overdue" then "Due in next 7 days".
     */
    ArrayList<FilterModel> createdFilters;
    ImageView statusArrow;
    ArrayList<Configuration> configurations;
    ImageView clearIcon;
    DataStoreManager preferenceStore;
    ImageView ageingArrow;
    private ConfigurationViewModel viewModel;
    Button applyButton;
    ImageView downArrowImage;
    public ArrayList<String> bucketNames;
    Button clearButton;
    ListView listView;
    /**
     * Deep copy of the created-date rows taken when that section is opened. It is null after
     * Apply.
     */
    HashMap<Integer, ArrayList<FilterModel>> createDateFilters;
    boolean hasActiveFilter;
    AppCompatCheckBox checkBoxRetailerCreated;
    public ArrayList<Stage> stages;
    AppCompatCheckBox checkBoxState;
    private ImageView stagesArrow;
    AppCompatCheckBox checkBoxRetailerType;
    private ImageView chainArrow;
    AppCompatCheckBox checkBoxRetailerSubType;
    private ImageView classArrow;
    AppCompatCheckBox checkBoxRetailerRouteType;
    private ImageView createdArrow;
    AppCompatCheckBox checkBoxFirst;
    private ImageView bottomArrowImage;
    AppCompatCheckBox activeCheckBox;
    private boolean hasRoutes;
    int pageIndex = 0;
    ArrayList<DataRoute> routes = new ArrayList<>();
    ArrayList<ParentModel> parentModels = new ArrayList<>();
    String loadError = null;
    String filterSearch = "";
    String currentFilterKey = "";
    /**
     * Set by Apply when buckets are chosen, and cleared only by the clear button. While set, Apply
     * uses the background query.
     */
    boolean bucketFilterApplied = false;
    boolean invoiceStatusApplied = false;
    /**
     * Activity-type rows shared by the no-activity adapters. Apply reads their selection flags.
     */
    private ArrayList<FilterModel> allFilters = new ArrayList<>();
    private ArrayList<IdValue> idValueList = new ArrayList<>();
    private String selectedNoActivityType;
    private String noActivityFromDate;
    private String noActivityToDate;
    /**
     * Cleared by the clear button and the no-activity header. It selects the background query path
     * and the no-activity analytics event.
     */
    private boolean isCustomDateSet;
    public Set<String> selectedKeys;
    /**
     * Receives the result of the background non-acted-upon query.
     */
    Handler filterResultHandler;

    /**
     * Builds, wires up and shows the filter dialog. Each section row loads its options into the
     * shared listView. Each header box, when unchecked, rebuilds its list empty. Apply writes the
     * selections into filterRequest and then filters offline or reloads. The cross restores the
     * last applied state. All option lists, filterRequest, filtersByType, stages, classes,
     * bucketNames and idValueList must be non-null before this is called.
     */
    public void showOfflineFilterDialog() {
        filterDialog = new Dialog(this);
        filterDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.offline_filter);

        checkBoxRetailerCreated = filterDialog.findViewById(R.id.retailerCreated_groupcheck);
        checkBoxRetailerVerifiedNumber = filterDialog.findViewById(R.id.retailerVerificationMobile_groupcheck);

        // The current window attributes are copied before the size is changed, so the animation
        // style set above is kept. The dialog then opens full width and only as tall as its
        // content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(filterDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        filterDialog.getWindow().setAttributes(layoutParams);
        // The dialog cannot be dismissed by back or by an outside touch. It closes only through
        // the cross (which rolls back) or Apply (which commits).
        filterDialog.setCancelable(false);
        filterDialog.show();

        // networkReceiver is registered for connectivity changes each time this dialog is built.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);

        // Route rows are seeded once from routes. parseInt throws NumberFormatException if a route
        // id is not numeric.
        if (routeFilters.isEmpty()) {
            ArrayList<FilterModel> routeFilters2 = new ArrayList<>();
            for (int i = 0; i < routes.size(); i++) {
                routeFilters.add(new FilterModel(
                        routes.get(i).getName(),
                        Integer.parseInt(routes.get(i).getId()),
                        false));
            }
        }

        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        arrowContainer = filterDialog.findViewById(R.id.rel_offlineMessage);

        ImageView closeImage = filterDialog.findViewById(R.id.cross_image);
        // Closing discards unapplied changes by resetting every option list to match
        // filterRequest, which holds the last applied state. The first pass clears lists whose
        // request field is null or empty. The second pass marks exactly the entries present in the
        // request.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<Integer> state = filterRequest.getState(),
                        route = filterRequest.getRoute(),
                        subType = filterRequest.getSub_type();
                ArrayList<String> type = filterRequest.getType();
                ArrayList<Integer> stages = filterRequest.getStage();
                ArrayList<String> group = filterRequest.getGroup(),
                        chain_id = filterRequest.getChain_id();

                ArrayList<String> retailerLocationStatus = filterRequest.getRetailerLocationStatus(),
                        status = filterRequest.getStatus(),
                        retailerVerifiedNumber = filterRequest.getRetailerVerifiedNumber();

                ArrayList<NotActedUpon> notActedUpon = filterRequest.getNot_acted_upon();

                // Missing overdue flags become "" so the equalsIgnoreCase checks below cannot hit
                // a null.
                String overdueIn7Days = filterRequest.getOverdueIn7Days() != null ? filterRequest.getOverdueIn7Days() : "";
                String overdue = filterRequest.getOverdue() != null ? filterRequest.getOverdue() : "";

                ArrayList<String> listA = new ArrayList<>();
                // createDateFilters is non-null only after the created-date section was opened and
                // before Apply. Writing it back undoes created-date edits made since then.
                if (createDateFilters != null) {
                    filterRequest.setCreateDate(createDateFilters);
                }

                // listA collects the activity-type ids of the first not-acted-upon entry. It
                // decides below whether the activity-type rows are cleared or re-marked.
                if (ListUtils.isNotEmpty(notActedUpon)) {
                    listA.addAll(notActedUpon.get(0).getType());
                }

                if (state == null || state.size() == 0) {
                    for (int i = 0; i < routeFilters.size(); i++) {
                        routeFilters.get(i).setSelected(false);
                    }
                }

                if (route == null || route.size() == 0) {
                    for (int i = 0; i < routeFilters.size(); i++) {
                        routeFilters.get(i).setSelected(false);
                    }
                }
                if (type == null || type.size() == 0) {
                    for (int i = 0; i < areaFilterItems.size(); i++) {
                        areaFilterItems.get(i).setSelected(false);
                    }
                }
                if (subType == null || subType.size() == 0) {
                    for (int i = 0; i < classFilters.size(); i++) {
                        classFilters.get(i).setSelected(false);
                    }
                }
                if (stages == null || stages.size() == 0) {
                    for (int i = 0; i < stageFilters.size(); i++) {
                        stageFilters.get(i).setSelected(false);
                    }
                }
                if (group == null || group.size() == 0) {
                    for (int i = 0; i < beatFilterItems.size(); i++) {
                        beatFilterItems.get(i).setSelected(false);
                    }
                }
                if (chain_id == null || chain_id.size() == 0) {
                    for (int i = 0; i < chainFilters.size(); i++) {
                        chainFilters.get(i).setSelected(false);
                    }
                }
                if (retailerLocationStatus == null || retailerLocationStatus.size() == 0) {
                    for (int i = 0; i < categoryFilters.size(); i++) {
                        categoryFilters.get(i).setSelected(false);
                    }
                }
                if (status == null || status.size() == 0) {
                    for (int i = 0; i < filterModels.size(); i++) {
                        filterModels.get(i).setSelected(false);
                    }
                }
                if (retailerVerifiedNumber == null || retailerVerifiedNumber.size() == 0) {
                    for (int i = 0; i < dateFilters.size(); i++) {
                        dateFilters.get(i).setSelected(false);
                    }
                }
                if (listA.size() == 0) {
                    for (int i = 0; i < allFilters.size(); i++) {
                        allFilters.get(i).setSelected(false);
                    }
                }

                if (filterRequest.getState() != null) {
                    for (int i = 0; i < routeFilters.size(); i++) {
                        if (filterRequest.getStatename().contains((routeFilters.get(i).getFilterType()))) {
                            routeFilters.get(i).setSelected(true);
                        } else {
                            routeFilters.get(i).setSelected(false);
                        }
                    }
                }

                // Routes are matched by display name, not id. Two routes with the same name are
                // therefore selected or cleared together.
                if (filterRequest.getRoute() != null) {
                    for (int i = 0; i < routeFilters.size(); i++) {
                        if (filterRequest.getRoute_name().contains((routeFilters.get(i).getFilterType()))) {
                            routeFilters.get(i).setSelected(true);
                        } else {
                            routeFilters.get(i).setSelected(false);
                        }
                    }
                }

                // Types are matched by display name, because every type row is created with id 0.
                if (filterRequest.getType() != null) {
                    for (int i = 0; i < areaFilterItems.size(); i++) {
                        if (filterRequest.getType().contains((areaFilterItems.get(i).getFilterType()))) {
                            areaFilterItems.get(i).setSelected(true);
                        } else {
                            areaFilterItems.get(i).setSelected(false);
                        }
                    }
                }
                if (filterRequest.getSub_type() != null) {
                    for (int i = 0; i < classFilters.size(); i++) {
                        ArrayList<Integer> sub_type = filterRequest.getSub_type();
                        if (FilterHelpers.listContainsId(classFilters.get(i), sub_type)) {
                            classFilters.get(i).setSelected(true);
                        } else {
                            classFilters.get(i).setSelected(false);
                        }
                    }
                }
                if (filterRequest.getStage() != null) {
                    for (int i = 0; i < stageFilters.size(); i++) {
                        ArrayList<Integer> stage = filterRequest.getStage();
                        if (FilterHelpers.listContainsId(stageFilters.get(i), stage)) {
                            stageFilters.get(i).setSelected(true);
                        } else {
                            stageFilters.get(i).setSelected(false);
                        }
                    }
                }

                if (filterRequest.getGroup() != null) {
                    for (int i = 0; i < beatFilterItems.size(); i++) {
                        // Group and chain ids are stored as strings, so the int id is turned into
                        // a string before contains(). An Integer would never equal a String
                        // element of the list.
                        if (filterRequest.getGroup().contains("" + (beatFilterItems.get(i).getId()))) {
                            beatFilterItems.get(i).setSelected(true);
                        } else {
                            beatFilterItems.get(i).setSelected(false);
                        }
                    }
                }
                if (filterRequest.getChain_id() != null) {
                    for (int i = 0; i < chainFilters.size(); i++) {
                        if (filterRequest.getChain_id().contains("" + (chainFilters.get(i).getId()))) {
                            chainFilters.get(i).setSelected(true);
                        } else {
                            chainFilters.get(i).setSelected(false);
                        }
                    }
                }
                if (filterRequest.getBuckets() != null) {
                    for (int i = 0; i < bucketFilters2.size(); i++) {
                        // Bucket rows carry their 0-based position as id (see the ageing section),
                        // but filterRequest stores buckets 1-based (see Apply). So 1 is added
                        // before comparing: the row at position 0 matches the stored "1", and
                        // position 2 matches "3".
                        if (filterRequest.getBuckets().contains("" + (bucketFilters2.get(i).getId() + 1))) {
                            bucketFilters2.get(i).setSelected(true);
                        } else {
                            bucketFilters2.get(i).setSelected(false);
                        }
                    }
                }

                // createdFilters always has exactly two rows once built, "Overdue" then "Due in
                // next 7 days", so get(1) is valid whenever the list is non-empty. A flag value of
                // "1" selects the matching row.
                if (createdFilters.size() > 0) {
                    if (overdue.equalsIgnoreCase("1")) {
                        createdFilters.get(0).setSelected(true);
                    } else {
                        createdFilters.get(0).setSelected(false);
                    }
                    if (overdueIn7Days.equalsIgnoreCase("1")) {
                        createdFilters.get(1).setSelected(true);
                    } else {
                        createdFilters.get(1).setSelected(false);
                    }
                }

                if (filterRequest.getRetailerLocationStatus() != null) {
                    for (int i = 0; i < categoryFilters.size(); i++) {
                        if (filterRequest.getRetailerLocationStatus().contains("" + (categoryFilters.get(i).getId()))) {
                            categoryFilters.get(i).setSelected(true);
                        } else {
                            categoryFilters.get(i).setSelected(false);
                        }
                    }

                }
                if (filterRequest.getStatus() != null) {
                    for (int i = 0; i < filterModels.size(); i++) {
                        if (filterRequest.getStatus().contains("" + (filterModels.get(i).getId()))) {
                            filterModels.get(i).setSelected(true);
                        } else {
                            filterModels.get(i).setSelected(false);
                        }
                    }

                }
                if (filterRequest.getRetailerVerifiedNumber() != null) {
                    for (int i = 0; i < dateFilters.size(); i++) {
                        if (filterRequest.getRetailerVerifiedNumber().contains("" + (dateFilters.get(i).getId()))) {
                            dateFilters.get(i).setSelected(true);
                        } else {
                            dateFilters.get(i).setSelected(false);
                        }
                    }

                }

                if (filterRequest.getNot_acted_upon() != null) {
                    for (int i = 0; i < noActivityFilters.size(); i++) {
                        // Here getId() is the string written by Apply, and contains() is a
                        // substring test. The assigned ids 4 to 9 are single digits, so this
                        // equals an exact match. Two-digit ids would make, for example, "14" also
                        // select row 4.
                        if (filterRequest.getNot_acted_upon().get(0).getId().contains("" + (noActivityFilters.get(i).getId()))) {
                            noActivityFilters.get(i).setSelected(true);
                        } else {
                            noActivityFilters.get(i).setSelected(false);
                        }
                    }

                }
                if (ListUtils.isNotEmpty(listA)) {
                    for (int i = 0; i < allFilters.size(); i++) {
                        // This reads filterRequest rather than listA, but listA is non-empty only
                        // when the not-acted-upon list exists and has a first entry, so the get(0)
                        // is valid.
                        if (filterRequest.getNot_acted_upon().get(0).getType().contains("" + (allFilters.get(i).getId()))) {
                            allFilters.get(i).setSelected(true);
                        } else {
                            allFilters.get(i).setSelected(false);
                        }
                    }
                }

                filterDialog.dismiss();
            }
        });
        createdLayout = filterDialog.findViewById(R.id.rel_created);
        filterIcon = filterDialog.findViewById(R.id.route_arrow);
        typeArrow = filterDialog.findViewById(R.id.retailer_arrow);
        expandImage = filterDialog.findViewById(R.id.retailerlock_arrow);
        statusArrow = filterDialog.findViewById(R.id.retailerStatus_arrow);
        clearIcon = filterDialog.findViewById(R.id.retailerVerfiedMobile_arrow);
        subTypeArrow = filterDialog.findViewById(R.id.retailer_subtype_arrow);
        stagesArrow = filterDialog.findViewById(R.id.stages_arrow);
        chainArrow = filterDialog.findViewById(R.id.retailerChain_arrow);
        classArrow = filterDialog.findViewById(R.id.retailerClass_arrow);
        bottomArrowImage = filterDialog.findViewById(R.id.retailerNOnActedUpon_arrow);
        subTypeLayout = filterDialog.findViewById(R.id.retailersubtyperel);
        typeLayout = filterDialog.findViewById(R.id.retailertyperel);
        stagesLayout = filterDialog.findViewById(R.id.stagesrel);
        ageingLayout = filterDialog.findViewById(R.id.ageing_rel);
        ageingCheckBox = filterDialog.findViewById(R.id.ageingCheck);
        ageingArrow = filterDialog.findViewById(R.id.ageingArrow);
        invoiceStatusLayout = filterDialog.findViewById(R.id.invoiceStatus_rel);
        allCheckBox = filterDialog.findViewById(R.id.invoiceStatusCheck);
        downArrowImage = filterDialog.findViewById(R.id.invoiceStatusArrow);

        // The header check boxes are made unclickable so taps go to the surrounding row. Their
        // check listeners then fire only when code changes their state, as the clear button does.
        ageingCheckBox = filterDialog.findViewById(R.id.ageingCheck);
        ageingCheckBox.setClickable(false);
        allCheckBox = filterDialog.findViewById(R.id.invoiceStatusCheck);
        allCheckBox.setClickable(false);
        chainLayout = filterDialog.findViewById(R.id.rel_chain);
        classLayout = filterDialog.findViewById(R.id.rel_class);
        locationLockLayout = filterDialog.findViewById(R.id.rel_locationLock);
        retailersByKey = filterDialog.findViewById(R.id.rel_status);
        verifiedMobileLayout = filterDialog.findViewById(R.id.rel_verifiedMobile);
        nonActedUponLayout = filterDialog.findViewById(R.id.rel_nonActedUpon);
        checkBoxState = filterDialog.findViewById(R.id.route);
        checkBoxRetailerType = filterDialog.findViewById(R.id.retailer_type);
        // The type header shows the configured retailer label inside the prompt string.
        checkBoxRetailerType.setText(getString(R.string.spinner_retailer_type_prompt, AppController.getInstance().getRetailerLabel()));
        checkBoxRetailerType.setClickable(false);
        checkBoxFirst = filterDialog.findViewById(R.id.stagesgroupcheck);
        activeCheckBox = filterDialog.findViewById(R.id.retailerStatus_groupcheck);
        checkBoxRetailerLocationStatus = filterDialog.findViewById(R.id.location_groupcheck);
        cancelledCheckBox = filterDialog.findViewById(R.id.chain_groupcheck);
        checkBoxRetailerClass = filterDialog.findViewById(R.id.class_groupcheck);
        createdArrow = filterDialog.findViewById(R.id.retailerCreated_arrow);
        checkBoxAll = filterDialog.findViewById(R.id.retailerNonActedUpon_groupcheck);
        routeLayout = filterDialog.findViewById(R.id.routerel);
        applyButton = filterDialog.findViewById(R.id.applybtn);
        clearButton = filterDialog.findViewById(R.id.clearbtn);
        // This is the same view id as checkBoxState, so both fields refer to one check box, and
        // settings made through either field apply to it.
        checkBoxRetailerRouteType = filterDialog.findViewById(R.id.route);
        checkBoxRetailerRouteType.setClickable(false);
        checkBoxRetailerSubType = filterDialog.findViewById(R.id.retailer_sub_type);
        checkBoxRetailerSubType.setText(getResources().getString(R.string.text_subtype));
        checkBoxRetailerSubType.setClickable(false);
        listView = filterDialog.findViewById(R.id.detailList);

        // The not-acted-upon section is usable only with a network connection. Offline it is
        // dimmed to 40% opacity, made unclickable and given the grey arrow. The clear button
        // checks the network the same way when choosing which section to show.
        if (DBManager.isNetworkConnected(DistributorDetailActivity.this)) {
            nonActedUponLayout.setClickable(true);
            nonActedUponLayout.setEnabled(true);
            ImageUtils.setImageFromResource(this, R.drawable.ic_double_arrows, bottomArrowImage);
        } else {
            nonActedUponLayout.setClickable(false);
            nonActedUponLayout.setEnabled(false);
            nonActedUponLayout.setAlpha(0.4f);
            ImageUtils.setImageFromResource(this, R.drawable.ic_double_arrows_grey_color, bottomArrowImage);
        }

        // The footer holding the activity-type list and its title is inflated against listView
        // without attaching, then added as a footer. It stays in every section, with its parts
        // hidden until the not-acted-upon section shows them. It is added before any adapter is
        // set, which older Android releases require for addFooterView.
        LayoutInflater inflater5 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerLayout = inflater5.inflate(R.layout.non_acted_select_activity, listView, false);
        customListView = footerLayout.findViewById(R.id.detailListcheckbox);
        titleText = footerLayout.findViewById(R.id.tv_select_activity_type);
        titleText.setVisibility(View.GONE);
        listView.addFooterView(footerLayout);

        // Sections without data are hidden: stages, chains from the offline database, classes and
        // subtypes. The status row is shown only when hasRoutes is true, and ageing only when
        // bucket names exist.
        if (stages.size() > 0) {
            stagesLayout.setVisibility(View.VISIBLE);
        } else {
            stagesLayout.setVisibility(View.GONE);
        }
        if (DBManager.getChainListOffline(DistributorDetailActivity.this).size() > 0) {
            chainLayout.setVisibility(View.VISIBLE);

        } else {
            chainLayout.setVisibility(View.GONE);
        }

        if (classes.size() > 0) {
            classLayout.setVisibility(View.VISIBLE);

        } else {
            classLayout.setVisibility(View.GONE);
        }

        if (hasRoutes) {
            retailersByKey.setVisibility(View.VISIBLE);
        } else {
            retailersByKey.setVisibility(View.GONE);
        }

        // The visibility of the type row and the verified-mobile row comes from the
        // "PreferencesBeatRoute" preferences, with both defaulting to false.
        preferenceStore = DataStoreManager.Companion.openPreferences(DistributorDetailActivity.this, "PreferencesBeatRoute");

        // When the hideRetailerTypeKey preference is true, the type row is hidden. When the
        // retailerMobileValidationKey preference is true, the verified-mobile row is shown.
        beatRouteEnabled = preferenceStore.getBoolean(PreferenceKeys.hideRetailerTypeKey, false);
        hasAppliedFilter = preferenceStore.getBoolean(PreferenceKeys.retailerMobileValidationKey, false);

        if (!beatRouteEnabled) {
            typeLayout.setVisibility(View.VISIBLE);
        } else {
            typeLayout.setVisibility(View.GONE);
        }

        if (hasAppliedFilter) {
            verifiedMobileLayout.setVisibility(View.VISIBLE);
        } else {
            verifiedMobileLayout.setVisibility(View.GONE);
        }

        if (idValueList.size() > 0) {
            subTypeLayout.setVisibility(View.VISIBLE);
        } else {
            subTypeLayout.setVisibility(View.GONE);
        }

        if (bucketNames.size() > 0) {
            ageingLayout.setVisibility(View.VISIBLE);
        } else {
            ageingLayout.setVisibility(View.GONE);
        }

        stagesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxFirst, stagesLayout, stagesArrow);

                listView.setVisibility(View.VISIBLE);
                ArrayList<FilterModel> listA = new ArrayList<>();
                // The stage rows are built once and reused, so selections survive switching
                // sections. Cancel stages (is_cancel_stage not "0") are left out. Integer.valueOf
                // throws if a stage id is not numeric.
                if (stageFilters.isEmpty()) {
                    ArrayList<Stage> stage = DBManager.getStageListOffline(DistributorDetailActivity.this);
                    Boolean isFirstSubtype = false;
                    for (int i = 0; i < stage.size(); i++) {
                        if (stage.get(i).getIs_cancel_stage().equalsIgnoreCase("0")) {
                            FilterModel filterModel = new FilterModel((stage.get(i).getStage_name()),
                                    Integer.valueOf(stage.get(i).getStage_id()), false);
                            // Stages with a subtype are grouped under a heading. The first such
                            // stage gets "For <label> Sub-Type" followed by its subtype name, and
                            // later ones get only "- name". Stages with an empty or "0" subtype
                            // are labelled "Legacy Stages".
                            if (!stage.get(i).getSubtype().isEmpty() && !stage.get(i).getSubtype().equals("0")) {
                                if (!isFirstSubtype) {
                                    isFirstSubtype = true;
                                    filterModel.setSubtype(AppHelpers2.newBuilderFrom("For ")
                                            .append(AppController.getInstance().getRetailerLabel())
                                            .append(" Sub-Type \n\n- ")
                                            .append(AppController.paymentModes.get(stage.get(i).getSubtype())).toString());

                                } else {
                                    filterModel.setSubtype(AppHelpers2.newBuilderFrom("- ")
                                            .append(AppController.paymentModes.get(stage.get(i).getSubtype())).toString());
                                }
                            } else {
                                filterModel.setSubtype("Legacy Stages");
                            }
                            stageFilters.add(filterModel);
                        }
                    }
                }
                filterAdapter = new FilterAdapter(DistributorDetailActivity.this, stageFilters, null, -1, "stage", filterRequest);
                listView.setAdapter(filterAdapter);

            }
        });


        // This runs only when the stages header goes from checked to unchecked. The box is
        // disabled, the stage list is rebuilt from the database with every row unselected, and the
        // stages section is shown again. The same pattern is used by each header listener below.
        checkBoxFirst.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    checkBoxFirst.setClickable(false);
                    checkBoxFirst.setEnabled(false);

                    Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);
                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxFirst, stagesLayout, stagesArrow);

                    listView.setVisibility(View.VISIBLE);
                    ArrayList<FilterModel> listA = new ArrayList<>();
                    stageFilters.clear();

                    if (stageFilters.isEmpty()) {

                        ArrayList<Stage> stage = DBManager.getStageListOffline(DistributorDetailActivity.this);
                        Boolean isFirstSubtype = false;
                        for (int i = 0; i < stage.size(); i++) {
                            if (stage.get(i).getIs_cancel_stage().equalsIgnoreCase("0")) {
                                FilterModel filterModel = new FilterModel((stage.get(i).getStage_name()),
                                        Integer.valueOf(stage.get(i).getStage_id()), false);

                                if (!stage.get(i).getSubtype().isEmpty() &&
                                        !stage.get(i).getSubtype().equals("0")) {
                                    if (!isFirstSubtype) {
                                        isFirstSubtype = true;
                                        filterModel.setSubtype(AppHelpers2.newBuilderFrom("For ")
                                                .append(AppController.getInstance().getRetailerLabel())
                                                .append(" Sub-Type \n\n- ")
                                                .append(AppController.paymentModes.get(stage.get(i).getSubtype())).toString());

                                    } else {
                                        filterModel.setSubtype(AppHelpers2.newBuilderFrom("- ")
                                                .append(AppController.paymentModes.get(stage.get(i).getSubtype())).toString());
                                    }
                                } else {
                                    filterModel.setSubtype("Legacy Stages");
                                }
                                stageFilters.add(filterModel);
                            }
                        }
                    }
                    filterAdapter = new FilterAdapter(DistributorDetailActivity.this, stageFilters, null, -1, "stage", filterRequest);
                    listView.setAdapter(filterAdapter);
                }
            }
        });

        chainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, cancelledCheckBox, chainLayout, chainArrow);

                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                ArrayList<FilterModel> listA = new ArrayList<>();
                if (chainFilters.isEmpty()) {

                    ArrayList<IdValue> cb1 = DBManager.getChainListOffline(DistributorDetailActivity.this);
                    for (int i = 0; i < cb1.size(); i++) {
                        FilterModel filterModel = new FilterModel((cb1.get(i).getValue()),
                                Integer.valueOf(cb1.get(i).getId()), false);
                        chainFilters.add(filterModel);
                    }
                }
                filterAdapter = new FilterAdapter(DistributorDetailActivity.this, chainFilters, null, -1, "retailerChain", filterRequest);
                listView.setAdapter(filterAdapter);

            }
        });

        cancelledCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    cancelledCheckBox.setEnabled(false);
                    cancelledCheckBox.setClickable(false);
                    Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, cancelledCheckBox, chainLayout, chainArrow);

                    listView.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    ArrayList<FilterModel> listA = new ArrayList<>();

                    chainFilters.clear();
                    if (chainFilters.isEmpty()) {

                        ArrayList<IdValue> cb1 = DBManager.getChainListOffline(DistributorDetailActivity.this);
                        for (int i = 0; i < cb1.size(); i++) {
                            FilterModel filterModel = new FilterModel((cb1.get(i).getValue()),
                                    Integer.valueOf(cb1.get(i).getId()), false);
                            chainFilters.add(filterModel);
                        }
                    }
                    filterAdapter = new FilterAdapter(DistributorDetailActivity.this, chainFilters, null, -1, "retailerChain", filterRequest);
                    listView.setAdapter(filterAdapter);
                }
            }
        });


        classLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerClass, classLayout, classArrow);


                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);

                ArrayList<IdValue> classList = new ArrayList<>();
                if (beatFilterItems.isEmpty()) {
                    classList.clear();
                    classList.addAll(classes);
                    for (int i = 0; i < classList.size(); i++) {
                        FilterModel filterModel = new FilterModel(
                                (classList.get(i).getValue()),
                                Integer.valueOf(classList.get(i).getId()),
                                false);
                        beatFilterItems.add(filterModel);
                    }
                }
                filterAdapter = new FilterAdapter(DistributorDetailActivity.this, beatFilterItems, null, -1, "retailerClass", filterRequest);
                listView.setAdapter(filterAdapter);
            }
        });

        checkBoxRetailerClass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    checkBoxRetailerClass.setClickable(false);
                    checkBoxRetailerClass.setEnabled(false);
                    Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerClass, classLayout, classArrow);

                    listView.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);

                    ArrayList<IdValue> classList = new ArrayList<>();
                    beatFilterItems.clear();
                    if (beatFilterItems.isEmpty()) {
                        classList.clear();
                        classList.addAll(classes);
                        for (int i = 0; i < classList.size(); i++) {
                            FilterModel filterModel = new FilterModel(
                                    (classList.get(i).getValue()),
                                    Integer.valueOf(classList.get(i).getId()),
                                    false);
                            beatFilterItems.add(filterModel);
                        }
                    }
                    filterAdapter = new FilterAdapter(DistributorDetailActivity.this, beatFilterItems, null, -1, "retailerClass", filterRequest);
                    listView.setAdapter(filterAdapter);
                }
            }
        });


        ageingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, ageingCheckBox, ageingLayout, ageingArrow);


                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                ArrayList<String> ageingData = new ArrayList<>();
                ageingData.clear();
                ageingData.addAll(bucketNames);
                // Ageing rows take their position in bucketNames as id, starting at 0. Apply and
                // close convert this to the 1-based value stored in the request.
                if (bucketFilters2.isEmpty()) {

                    for (int i = 0; i < ageingData.size(); i++) {
                        bucketFilters2.add(new FilterModel(ageingData.get(i), i, false));
                    }

                }
                filterAdapter = new FilterAdapter(DistributorDetailActivity.this, bucketFilters2, null, -1, getString(R.string.buckets), filterRequest);
                listView.setAdapter(filterAdapter);

            }
        });

        ageingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    ageingCheckBox.setClickable(false);
                    ageingCheckBox.setEnabled(false);

                    Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, ageingCheckBox, ageingLayout, ageingArrow);


                    listView.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    ArrayList<String> ageingData = new ArrayList<>();
                    ageingData.clear();
                    ageingData.addAll(bucketNames);
                    if (bucketFilters2.isEmpty()) {

                        for (int i = 0; i < ageingData.size(); i++) {
                            bucketFilters2.add(new FilterModel(ageingData.get(i), i, false));
                        }

                    }
                    filterAdapter = new FilterAdapter(DistributorDetailActivity.this, bucketFilters2, null, -1, getString(R.string.buckets), filterRequest);
                    listView.setAdapter(filterAdapter);

                }

            }
        });

        invoiceStatusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, allCheckBox, invoiceStatusLayout, downArrowImage);


                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                // The two invoice-status rows get ids 0 and 1 in this order. The close handler
                // relies on "Overdue" being row 0.
                ArrayList<String> ageingData = new ArrayList<>();
                ageingData.add("Overdue");
                ageingData.add("Due in next 7 days");

                if (createdFilters.isEmpty()) {
                    for (int i = 0; i < ageingData.size(); i++) {
                        createdFilters.add(new FilterModel(ageingData.get(i), i, false));
                    }
                }

                filterAdapter = new FilterAdapter(DistributorDetailActivity.this, createdFilters, null, -1, getString(R.string.invoiceStatus), filterRequest);
                listView.setAdapter(filterAdapter);

            }
        });

        allCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    allCheckBox.setClickable(false);
                    allCheckBox.setEnabled(false);

                    Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, allCheckBox, invoiceStatusLayout, downArrowImage);


                    listView.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    ArrayList<String> ageingData = new ArrayList<>();
                    ageingData.add("Overdue");
                    ageingData.add("Due in next 7 days");

                    if (createdFilters.isEmpty()) {
                        for (int i = 0; i < ageingData.size(); i++) {
                            createdFilters.add(new FilterModel(ageingData.get(i), i, false));
                        }
                    }

                    filterAdapter = new FilterAdapter(DistributorDetailActivity.this, createdFilters, null, -1, getString(R.string.invoiceStatus), filterRequest);
                    listView.setAdapter(filterAdapter);

                }
            }
        });

        locationLockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFilterKey = "retailerLocationStatus";
                Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerLocationStatus, locationLockLayout, expandImage);

                // Location ids: "Not Available" is 2, "Locked" is 1 and "UnLocked" is 0. Apply
                // maps by list position, so this array order must stay as it is. The list is built
                // once and reused until its header box is unchecked.
                String[] retailerArray = {"Not Available", "Locked", "UnLocked"};
                if (categoryFilters.isEmpty()) {
                    categoryFilters.clear();
                    for (int i = 0; i < 3; i++) {
                        FilterModel filterModel = AppHelpers2.createFilterModel(retailerArray[i]);
                        if (retailerArray[i].equalsIgnoreCase("Not Available")) {
                            filterModel.setId(2);
                        }
                        if (retailerArray[i].equalsIgnoreCase("Locked")) {
                            filterModel.setId(1);
                        }
                        if (retailerArray[i].equalsIgnoreCase("UnLocked")) {
                            filterModel.setId(0);
                        }
                        categoryFilters.add(filterModel);
                    }
                }
                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                filterAdapter = new FilterAdapter(DistributorDetailActivity.this, categoryFilters, null, -1, "retailerLocationStatus", filterRequest);
                listView.setAdapter(filterAdapter);
            }
        });

        checkBoxRetailerLocationStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    currentFilterKey = "retailerLocationStatus";

                    checkBoxRetailerLocationStatus.setEnabled(false);
                    checkBoxRetailerLocationStatus.setClickable(false);
                    Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);


                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerLocationStatus, locationLockLayout, expandImage);

                    String[] retailerArray = {"Not Available", "Locked", "UnLocked"};
                    categoryFilters.clear();
                    if (categoryFilters.isEmpty()) {
                        for (int i = 0; i < 3; i++) {
                            FilterModel filterModel = AppHelpers2.createFilterModel(retailerArray[i]);
                            if (retailerArray[i].equalsIgnoreCase("Not Available")) {
                                filterModel.setId(2);
                            }
                            if (retailerArray[i].equalsIgnoreCase("Locked")) {
                                filterModel.setId(1);
                            }
                            if (retailerArray[i].equalsIgnoreCase("UnLocked")) {
                                filterModel.setId(0);
                            }
                            categoryFilters.add(filterModel);
                        }
                    }
                    listView.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    filterAdapter = new FilterAdapter(DistributorDetailActivity.this, categoryFilters, null, -1, "retailerLocationStatus", filterRequest);
                    listView.setAdapter(filterAdapter);
                }
            }
        });

        retailersByKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFilterKey = "retailerStatus";

                Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, activeCheckBox, retailersByKey, statusArrow);

                // Status ids: "Approved" is 1, "UnApproved" is 0, "Blocked" is 2 and "Rejected" is
                // 3. Apply reads these by position in this same order.
                String[] retailerArray = {"Approved", "UnApproved", "Blocked", "Rejected"};
                if (filterModels.isEmpty()) {
                    filterModels.clear();

                    for (int i = 0; i < 4; i++) {
                        FilterModel filterModel = AppHelpers2.createFilterModel(retailerArray[i]);
                        if (retailerArray[i].equalsIgnoreCase("Approved")) {
                            filterModel.setId(1);
                        }
                        if (retailerArray[i].equalsIgnoreCase("UnApproved")) {
                            filterModel.setId(0);
                        }
                        if (retailerArray[i].equalsIgnoreCase("Blocked")) {
                            filterModel.setId(2);
                        }
                        if (retailerArray[i].equalsIgnoreCase("Rejected")) {
                            filterModel.setId(3);
                        }

                        filterModels.add(filterModel);
                    }
                }

                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                filterAdapter = new FilterAdapter(DistributorDetailActivity.this, filterModels, null, -1, "retailerStatus", filterRequest);
                listView.setAdapter(filterAdapter);
            }
        });

        activeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    activeCheckBox.setEnabled(false);
                    activeCheckBox.setClickable(false);
                    currentFilterKey = "retailerStatus";

                    Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, activeCheckBox, retailersByKey, statusArrow);

                    String[] retailerArray = {"Approved", "UnApproved", "Blocked", "Rejected"};
                    filterModels.clear();
                    if (filterModels.isEmpty()) {
                        for (int i = 0; i < 4; i++) {
                            FilterModel filterModel = AppHelpers2.createFilterModel(retailerArray[i]);
                            if (retailerArray[i].equalsIgnoreCase("Approved")) {
                                filterModel.setId(1);
                            }
                            if (retailerArray[i].equalsIgnoreCase("UnApproved")) {
                                filterModel.setId(0);
                            }
                            if (retailerArray[i].equalsIgnoreCase("Blocked")) {
                                filterModel.setId(2);
                            }
                            if (retailerArray[i].equalsIgnoreCase("Rejected")) {
                                filterModel.setId(3);
                            }

                            filterModels.add(filterModel);
                        }
                    }
                    listView.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    filterAdapter = new FilterAdapter(DistributorDetailActivity.this, filterModels, null, -1, "retailerStatus", filterRequest);
                    listView.setAdapter(filterAdapter);
                }
            }
        });

        verifiedMobileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFilterKey = "retailerVerifiedNumber";

                Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                createdArrow.setScaleX(1.0F);
                createdLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                checkBoxRetailerCreated.setTextColor(getResources().getColor(R.color.newgrey));

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerVerifiedNumber, verifiedMobileLayout, clearIcon);

                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                // "Verified" gets id 1 and "Not Verified" gets id 0, matching the positional
                // mapping in Apply.
                String[] verfiedUnVerfied = {"Verified", "Not Verified"};
                if (dateFilters.isEmpty()) {
                    dateFilters.clear();

                    for (int i = 0; i < 2; i++) {
                        FilterModel filterModel = AppHelpers2.createFilterModel(verfiedUnVerfied[i]);
                        if (verfiedUnVerfied[i].equalsIgnoreCase("Verified")) {
                            filterModel.setId(1);
                        }
                        if (verfiedUnVerfied[i].equalsIgnoreCase("Not Verified")) {
                            filterModel.setId(0);
                        }

                        dateFilters.add(filterModel);
                    }
                }
                filterAdapter = new FilterAdapter(DistributorDetailActivity.this, dateFilters, null, -1, "retailerVerifiedNumber", filterRequest);
                listView.setAdapter(filterAdapter);
            }
        });

        checkBoxRetailerVerifiedNumber.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    checkBoxRetailerVerifiedNumber.setClickable(false);
                    checkBoxRetailerVerifiedNumber.setEnabled(false);
                    currentFilterKey = "retailerVerifiedNumber";

                    Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                    createdArrow.setScaleX(1.0F);
                    createdLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    checkBoxRetailerCreated.setTextColor(getResources().getColor(R.color.newgrey));

                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerVerifiedNumber, verifiedMobileLayout, clearIcon);

                    listView.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    String[] verfiedUnVerfied = {"Verified", "Not Verified"};
                    dateFilters.clear();
                    if (dateFilters.isEmpty()) {
                        for (int i = 0; i < 2; i++) {
                            FilterModel filterModel = AppHelpers2.createFilterModel(verfiedUnVerfied[i]);
                            if (verfiedUnVerfied[i].equalsIgnoreCase("Verified")) {
                                filterModel.setId(1);
                            }
                            if (verfiedUnVerfied[i].equalsIgnoreCase("Not Verified")) {
                                filterModel.setId(0);
                            }

                            dateFilters.add(filterModel);
                        }
                    }

                    filterAdapter = new FilterAdapter(DistributorDetailActivity.this, dateFilters, null, -1, "retailerVerifiedNumber", filterRequest);
                    listView.setAdapter(filterAdapter);
                }
            }
        });

        routeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFilterKey = "route";
                Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerRouteType, routeLayout, filterIcon);

                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);

                // Route rows are not rebuilt here. They are the ones seeded from routes when the
                // dialog was built, or rebuilt by the route header listener.
                filterAdapter = new FilterAdapter(DistributorDetailActivity.this, routeFilters, null, -1, "retailerroutetype", filterRequest);
                listView.setAdapter(filterAdapter);
            }
        });

        checkBoxRetailerRouteType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    checkBoxRetailerRouteType.setEnabled(false);
                    checkBoxRetailerRouteType.setClickable(false);
                    currentFilterKey = "route";
                    Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerRouteType, routeLayout, filterIcon);

                    listView.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);

                    routeFilters.clear();
                    if (routeFilters.isEmpty()) {
                        ArrayList<FilterModel> data1 = new ArrayList<>();
                        for (int i = 0; i < routes.size(); i++) {
                            routeFilters.add(new FilterModel(
                                    routes.get(i).getName(),
                                    Integer.parseInt(routes.get(i).getId()),
                                    false));
                        }
                    }

                    filterAdapter = new FilterAdapter(DistributorDetailActivity.this, routeFilters, null, -1, "retailerroutetype", filterRequest);
                    listView.setAdapter(filterAdapter);
                }
            }
        });

        createdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFilterKey = "retailerCreated";
                Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerCreated, createdLayout, createdArrow);

                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);

                // Key 101 is the map key used for the two created-date rows everywhere in this
                // dialog: row 0 is the start date and row 1 is the end date. The catch falls back
                // to two fresh rows on any exception. That covers a null create-date map, a
                // missing 101 entry, or fewer than two rows.
                try {
                    if (filterRequest.getCreateDate().get(101).get(0).getDateValue() == null &&
                            filterRequest.getCreateDate().get(101).get(1).getDateValue() == null) {
                        ArrayList<FilterModel> filterModels = new ArrayList<>();
                        filterModels.add(new FilterModel(Custom_Field_Types.start_date, 0, true));
                        filterModels.add(new FilterModel(Custom_Field_Types.end_date, 1, true));
                        filtersByType.put(101, filterModels);
                    } else {
                        // From here filtersByType is the same map object that filterRequest holds,
                        // not a copy. Any change the adapter makes to these rows reaches
                        // filterRequest at once, before Apply is pressed.
                        filtersByType = filterRequest.getCreateDate();
                    }
                } catch (Exception ex) {
                    ArrayList<FilterModel> filterModels = new ArrayList<>();
                    filterModels.add(new FilterModel(Custom_Field_Types.start_date, 0, true));
                    filterModels.add(new FilterModel(Custom_Field_Types.end_date, 1, true));
                    filtersByType.put(101, filterModels);
                }

                // The map is written to JSON and read back so that createDateFilters becomes a
                // deep copy of the rows. A plain map copy would share the same FilterModel
                // objects, and edits in the adapter would change the copy too. The close button
                // writes this copy back into filterRequest to undo edits made since the section
                // was opened.
                String json = GsonHelper.getInstance().toJson(filtersByType);
                Type type = new TypeToken<HashMap<Integer, ArrayList<FilterModel>>>() {
                }.getType();

                createDateFilters = new HashMap<>();
                createDateFilters = (HashMap) GsonHelper.getInstance().fromJson(json, type);

                filterAdapter = new FilterAdapter(DistributorDetailActivity.this, null, filtersByType, 101, currentFilterKey, filterRequest);
                listView.setAdapter(filterAdapter);
            }
        });

        checkBoxRetailerCreated.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    currentFilterKey = "retailerCreated";
                    listView.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    checkBoxRetailerCreated.setEnabled(false);
                    checkBoxRetailerCreated.setClickable(false);
                    try {
                        // The map is emptied first, so only the 101 entry is present after this
                        // block.
                        filtersByType.clear();
                        if (filterRequest.getCreateDate().get(101).get(0).getDateValue() == null &&
                                filterRequest.getCreateDate().get(101).get(1).getDateValue() == null) {
                            ArrayList<FilterModel> filterModels = new ArrayList<>();
                            filterModels.add(new FilterModel(Custom_Field_Types.start_date, 0, true));
                            filterModels.add(new FilterModel(Custom_Field_Types.end_date, 1, true));
                            filtersByType.put(101, filterModels);
                        } else {
                            filtersByType = filterRequest.getCreateDate();
                        }
                    } catch (Exception ex) {
                        ArrayList<FilterModel> filterModels = new ArrayList<>();
                        filterModels.add(new FilterModel(Custom_Field_Types.start_date, 0, true));
                        filterModels.add(new FilterModel(Custom_Field_Types.end_date, 1, true));
                        filtersByType.put(101, filterModels);
                    }

                    String json = GsonHelper.getInstance().toJson(filtersByType);
                    Type type = new TypeToken<HashMap<Integer, ArrayList<FilterModel>>>() {
                    }.getType();

                    createDateFilters = new HashMap<>();
                    createDateFilters = (HashMap) GsonHelper.getInstance().fromJson(json, type);

                    filterAdapter = new FilterAdapter(DistributorDetailActivity.this, null, filtersByType, 101, currentFilterKey, filterRequest);
                    listView.setAdapter(filterAdapter);
                }
            }
        });

        nonActedUponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxAll, nonActedUponLayout, bottomArrowImage);

                // The no-activity rows come from the string array and are given ids by matching
                // their label: 7 days is 4, 60 days is 7, 90 days is 8 and the date range option
                // is 9. A label that matches none of these keeps the id from createFilterModel.
                // These ids end up in the not-acted-upon id.
                if (noActivityFilters.isEmpty()) {
                    noActivityFilters.clear();
                    String[] arrayQ = getResources()
                            .getStringArray(R.array.retailer_no_activity_array);

                    for (String data : arrayQ) {
                        FilterModel filterModel = AppHelpers2.createFilterModel(data);

                        if (data.equalsIgnoreCase(getString(R.string.action_title_7_days))) {
                            filterModel.setId(4);
                        }
                        if (data.equalsIgnoreCase(getString(R.string.action_title_15_days))) {
                            filterModel.setId(5);
                        }
                        if (data.equalsIgnoreCase(getString(R.string.action_title_15_days))) {
                            filterModel.setId(6);
                        }

                        if (data.equalsIgnoreCase(getString(R.string.action_title_60_days))) {
                            filterModel.setId(7);
                        }

                        if (data.equalsIgnoreCase(getString(R.string.action_title_90_days))) {
                            filterModel.setId(8);
                        }

                        if (data.equalsIgnoreCase(getString(R.string.action_title_select_date_range))) {
                            filterModel.setId(9);
                        }
                        noActivityFilters.add(filterModel);
                    }
                }
                Log.e("checkpoint", "clearList!!!!  ");
                // The range adapter and the activity-type adapter receive the same allFilters
                // list. Selection flags set through either one are what the other shows and what
                // Apply reads.
                filterDialog2 = new FilterDateRangeAdapter(DistributorDetailActivity.this, noActivityFilters, customListView, allFilters, titleText, filterRequest, "customDateRange", null);
                listView.setAdapter(filterDialog2);
                filterDialog2.notifyDataSetChanged();

                FilterAdapter5 activityTypeAdapter = new FilterAdapter5(DistributorDetailActivity.this, allFilters);
                customListView.setAdapter(activityTypeAdapter);
            }
        });

        checkBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    // isCustomDateSet and the chosen type are reset here. The repeated
                    // setChecked(false) does not call this listener again, because the box is
                    // already unchecked and no change is reported.
                    isCustomDateSet = false;
                    selectedNoActivityType = "";
                    checkBoxAll.setChecked(false);
                    checkBoxAll.setEnabled(false);
                    Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxAll, nonActedUponLayout, bottomArrowImage);

                    noActivityFilters.clear();
                    if (noActivityFilters.isEmpty()) {
                        String[] arrayQ = getResources()
                                .getStringArray(R.array.retailer_no_activity_array);

                        for (String data : arrayQ) {
                            FilterModel filterModel = AppHelpers2.createFilterModel(data);

                            if (data.equalsIgnoreCase(getString(R.string.action_title_7_days))) {
                                filterModel.setId(4);
                            }
                            if (data.equalsIgnoreCase(getString(R.string.action_title_15_days))) {
                                filterModel.setId(5);
                            }
                            if (data.equalsIgnoreCase(getString(R.string.action_title_15_days))) {
                                filterModel.setId(6);
                            }
                            if (data.equalsIgnoreCase(getString(R.string.action_title_60_days))) {
                                filterModel.setId(7);
                            }
                            if (data.equalsIgnoreCase(getString(R.string.action_title_90_days))) {
                                filterModel.setId(8);
                            }
                            if (data.equalsIgnoreCase(getString(R.string.action_title_select_date_range))) {
                                filterModel.setId(9);
                            }
                            noActivityFilters.add(filterModel);
                        }
                    }
                    Log.e("checkpoint", "clearList!!!!  ");
                    filterDialog2 = new FilterDateRangeAdapter(DistributorDetailActivity.this, noActivityFilters, customListView, allFilters, titleText, filterRequest, "customDateRange", null);
                    listView.setAdapter(filterDialog2);
                    filterDialog2.notifyDataSetChanged();
                    for (int i = 0; i < allFilters.size(); i++) {
                        allFilters.get(i).setSelected(false);
                    }
                    FilterAdapter5 activityTypeAdapter = new FilterAdapter5(DistributorDetailActivity.this, allFilters);
                    customListView.setAdapter(activityTypeAdapter);
                }
            }
        });

        subTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFilterKey = "subtype";
                Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerSubType, subTypeLayout, subTypeArrow);

                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                // Subtype rows come from the paymentModes map, with the key as the id.
                // Integer.valueOf throws on a non-numeric key. Rows are built once and reused.
                if (classFilters.isEmpty()) {
                    for (String key : AppController.paymentModes.keySet()) {
                        String value = AppController.paymentModes.get(key);
                        classFilters.add(new FilterModel(value, Integer.valueOf(key), false));
                    }
                }
                filterAdapter = new FilterAdapter(DistributorDetailActivity.this, classFilters, null, -1, "retailersubtype", filterRequest);
                listView.setAdapter(filterAdapter);
            }
        });

        checkBoxRetailerSubType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    currentFilterKey = "subtype";
                    checkBoxRetailerSubType.setEnabled(false);
                    checkBoxRetailerSubType.setClickable(false);
                    Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerSubType, subTypeLayout, subTypeArrow);

                    listView.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    classFilters.clear();
                    if (classFilters.isEmpty()) {
                        for (String key : AppController.paymentModes.keySet()) {
                            String value = AppController.paymentModes.get(key);
                            classFilters.add(new FilterModel(value, Integer.valueOf(key), false));
                        }
                    }
                    filterAdapter = new FilterAdapter(DistributorDetailActivity.this, classFilters, null, -1, "retailersubtype", filterRequest);
                    listView.setAdapter(filterAdapter);
                }
            }
        });

        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFilterKey = "type";
                Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerType, typeLayout, typeArrow);

                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                // Every type row gets id 0. Types are identified by name when applied and when
                // restored.
                if (areaFilterItems.isEmpty()) {
                    for (String key : AppController.retailerTypes.keySet()) {
                        String value = AppController.retailerTypes.get(key);
                        areaFilterItems.add(new FilterModel(value, 0, false));
                    }
                }
                filterAdapter = new FilterAdapter(DistributorDetailActivity.this, areaFilterItems, null, -1, "retailertype", filterRequest);
                listView.setAdapter(filterAdapter);
            }
        });

        checkBoxRetailerType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    checkBoxRetailerType.setClickable(false);
                    checkBoxRetailerType.setEnabled(false);
                    currentFilterKey = "type";
                    Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerType, typeLayout, typeArrow);

                    listView.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    areaFilterItems.clear();
                    if (areaFilterItems.isEmpty()) {
                        for (String key : AppController.retailerTypes.keySet()) {
                            String value = AppController.retailerTypes.get(key);
                            areaFilterItems.add(new FilterModel(value, 0, false));
                        }
                    }
                    filterAdapter = new FilterAdapter(DistributorDetailActivity.this, areaFilterItems, null, -1, "retailertype", filterRequest);
                    listView.setAdapter(filterAdapter);
                }
            }
        });

        sortRequest = new SortRequest();
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The created-date snapshot is dropped, so closing the dialog after Apply does not
                // roll the created-date rows back.
                createDateFilters = null;
                Utils.getInstance().trackEvent(DistributorDetailActivity.this, "manager_customer_filter_icon_applied");
                ArrayList<Integer> subTypeIds = new ArrayList<>();
                ArrayList<String> typeNames = new ArrayList<>();
                ArrayList<String> routeNames = new ArrayList<>();
                ArrayList<Integer> stateIds = new ArrayList<>();
                ArrayList<Integer> routeIds = new ArrayList<>();
                ArrayList<Integer> stageIds = new ArrayList<>();
                ArrayList<String> classIds = new ArrayList<>();
                ArrayList<String> chainIds = new ArrayList<>();
                ArrayList<String> statusIds = new ArrayList<>();
                ArrayList<String> verifiedIds = new ArrayList<>();
                ArrayList<String> locationIds = new ArrayList<>();
                ArrayList<FilterModel> createdDates = new ArrayList<>();
                ArrayList<String> noActivityTypes = new ArrayList<>();
                ArrayList<String> selectedBuckets = new ArrayList<>();
                ArrayList<String> invoiceStatuses = new ArrayList<>();
                // Every filter field is cleared before being rebuilt, so a section with nothing
                // selected leaves its field null rather than keeping an older value. The close
                // handler and the header-restore code both treat null as "nothing applied".
                filterRequest.setState(null);
                filterRequest.setStatename(null);
                filterRequest.setRoute(null);
                filterRequest.setRoute_name(null);
                filterRequest.setSub_type(null);
                filterRequest.setType(null);
                filterRequest.setTypename(null);
                filterRequest.setSubtypename(null);
                filterRequest.setStage(null);
                filterRequest.setGroup(null);
                filterRequest.setChain_id(null);
                filterRequest.setStatus(null);
                filterRequest.setRetailerVerifiedNumber(null);
                filterRequest.setRetailerCreated(null);
                filterRequest.setRetailerLocationStatus(null);
                filterRequest.setNo_activity(null);
                filterRequest.setNot_acted_upon(null);
                filterRequest.setCreateDate(null);
                filterRequest.setBuckets(null);
                filterRequest.setInvoiceStatus(null);
                filterRequest.setOverdue(null);
                filterRequest.setOverdueIn7Days(null);
                // Only the selected created-date rows go into the request map. An entry with no
                // selected rows leaves the create date null.
                Integer createdKey = 101;
                if (filtersByType.get(createdKey) != null && filtersByType.get(createdKey).size() > 0) {
                    for (int i = 0; i < filtersByType.get(createdKey).size(); i++) {
                        if (filtersByType.get(createdKey).get(i) != null
                                && filtersByType.get(createdKey).get(i).isSelected()) {
                            createdDates.add(filtersByType.get(createdKey).get(i));
                        }
                    }
                }
                if (!createdDates.isEmpty()) {
                    HashMap<Integer, ArrayList<FilterModel>> createdMap = new HashMap<>();
                    createdMap.put(createdKey, createdDates);
                    filterRequest.setCreateDate(createdMap);
                }
                for (int i = 0; i < beatFilterItems.size(); i++) {
                    if (beatFilterItems.get(i).isSelected()) {
                        StringIdCollector.add(beatFilterItems.get(i), classIds);
                    }
                }
                if (!classIds.isEmpty()) {
                    filterRequest.setGroup(classIds);
                }
                for (int i = 0; i < chainFilters.size(); i++) {
                    if (chainFilters.get(i).isSelected()) {
                        StringIdCollector.add(chainFilters.get(i), chainIds);
                    }
                }
                if (!chainIds.isEmpty()) {
                    filterRequest.setChain_id(chainIds);
                }
                // Status is read by position: 0 gives "1", 1 gives "0", 2 gives "2" and 3 gives
                // "3". This matches the ids assigned to "Approved", "UnApproved", "Blocked" and
                // "Rejected" in that order, so the array order and this mapping must change
                // together.
                for (int i = 0; i < filterModels.size(); i++) {
                    if (filterModels.get(i).isSelected()) {
                        if (i == 0) {
                            statusIds.add("1");
                        }
                        if (i == 1) {
                            statusIds.add("0");
                        }
                        if (i == 2) {
                            statusIds.add("2");
                        }
                        if (i == 3) {
                            statusIds.add("3");
                        }
                    }
                }
                if (!statusIds.isEmpty()) {
                    filterRequest.setStatus(statusIds);
                }
                // Verified-mobile rows are read by position: 0 ("Verified") gives "1" and 1 ("Not
                // Verified") gives "0", matching the ids set when the list is built.
                for (int i = 0; i < dateFilters.size(); i++) {
                    if (dateFilters.get(i).isSelected()) {
                        if (i == 0) {
                            verifiedIds.add("1");
                        }
                        if (i == 1) {
                            verifiedIds.add("0");
                        }
                    }
                }
                if (!verifiedIds.isEmpty()) {
                    filterRequest.setRetailerVerifiedNumber(verifiedIds);
                }
                // Location options are read by list position, not by id. Position 0 maps to "2", 1
                // to "1" and 2 to "0". This mirrors the ids given where the list is built from
                // {"Not Available", "Locked", "UnLocked"}, so reordering that array means changing
                // this loop as well. The three int flags are set to 1 for a selected row and 0 for
                // an unselected one. When the list was never built, the loop does not run and the
                // flags are not touched.
                for (int i = 0; i < categoryFilters.size(); i++) {
                    if (categoryFilters.get(i).isSelected()) {
                        if (i == 0) {
                            filterRequest.setNo_location(1);
                            locationIds.add("2");
                        }
                        if (i == 1) {
                            filterRequest.setLocation_locked(1);
                            locationIds.add("1");
                        }
                        if (i == 2) {
                            filterRequest.setLocation_unlocked(1);
                            locationIds.add("0");
                        }
                    } else {
                        if (i == 0) {
                            filterRequest.setNo_location(0);
                        }
                        if (i == 1) {
                            filterRequest.setLocation_locked(0);
                        }
                        if (i == 2) {
                            filterRequest.setLocation_unlocked(0);
                        }
                    }
                }
                if (!locationIds.isEmpty()) {
                    filterRequest.setRetailerLocationStatus(locationIds);
                }
                for (int i = 0; i < classFilters.size(); i++) {
                    if (classFilters.get(i).isSelected()) {
                        IntIdCollector.add(classFilters.get(i), subTypeIds);
                    }
                }
                if (!subTypeIds.isEmpty()) {
                    filterRequest.setSub_type(subTypeIds);
                }
                for (int i = 0; i < areaFilterItems.size(); i++) {
                    if (areaFilterItems.get(i).isSelected()) {
                        typeNames.add(areaFilterItems.get(i).getFilterType());
                    }
                }
                if (!typeNames.isEmpty()) {
                    filterRequest.setType(typeNames);
                }
                for (int i = 0; i < stageFilters.size(); i++) {
                    if (stageFilters.get(i).isSelected()) {
                        IntIdCollector.add(stageFilters.get(i), stageIds);
                    }
                }
                if (!stageIds.isEmpty()) {
                    filterRequest.setStage(stageIds);
                }
                // Each selected route adds its name and its id.
                for (int i = 0; i < routeFilters.size(); i++) {
                    if (routeFilters.get(i).isSelected()) {
                        routeNames.add(routeFilters.get(i).getFilterType());
                        IntIdCollector.add(routeFilters.get(i), stateIds);
                    }
                }
                for (int i = 0; i < routeFilters.size(); i++) {
                    if (routeFilters.get(i).isSelected()) {
                        routeNames.add(routeFilters.get(i).getFilterType());
                        IntIdCollector.add(routeFilters.get(i), routeIds);
                    }
                }
                if (!routeNames.isEmpty()) {
                    filterRequest.setStatename(routeNames);
                    filterRequest.setRoute_name(routeNames);
                }
                // Only one no-activity option is carried forward. If several rows are selected,
                // the last one in list order sets both the type and the id.
                for (FilterModel model : noActivityFilters) {
                    if (model.isSelected()) {
                        selectedNoActivityType = model.getFilterType();
                        selectedNoActivityId = model.getId();
                    }
                }
                // For the custom range, both dates are read from the first no-activity row and
                // converted from dd-MMM-yyyy to yyyy-MM-dd. Each missing date returns early with
                // its own toast. The dialog then stays open, but filterRequest already holds the
                // fields rebuilt above, and the fields for later sections are still null.
                if (selectedNoActivityType.equalsIgnoreCase(getString(R.string.action_title_select_date_range))) {
                    noActivityFromDate = noActivityFilters.get(0).getStartDate();
                    noActivityFromDate = Utils.getInstance()
                            .convertDateFormat(noActivityFromDate, "dd-MMM-yyyy", "yyyy-MM-dd");
                    noActivityToDate = Utils.getInstance()
                            .convertDateFormat(noActivityFilters.get(0).getEndDate(), "dd-MMM-yyyy",
                            "yyyy-MM-dd");
                    if (TextUtils.isEmpty(noActivityFromDate)
                            && TextUtils.isEmpty(noActivityToDate)) {
                        Utils.getInstance().showToast(DistributorDetailActivity.this, getString(R.string.toast_select_date_range));
                        return;
                    }
                    if (TextUtils.isEmpty(noActivityFromDate)) {
                        Utils.getInstance().showToast(DistributorDetailActivity.this, getString(R.string.toast_select_start_date));
                        return;
                    }
                    if (TextUtils.isEmpty(noActivityToDate)) {
                        Utils.getInstance().showToast(DistributorDetailActivity.this, getString(R.string.toast_select_end_date));
                        return;
                    }
                } else if (!TextUtils.isEmpty(selectedNoActivityType)) {
                    noActivityFromDate = Utils.getInstance()
                            .getDateBeforeDays("yyyy-MM-dd",
                            Integer.parseInt(selectedNoActivityType.replaceAll("[\\D]", "")));
                    long currentTimeMillis = System.currentTimeMillis();
                    noActivityToDate = DateFormatter.format(currentTimeMillis, "yyyy-MM-dd");
                }
                long currentTimeMillis = System.currentTimeMillis();
                ArrayList<String> activityTypeIds = new ArrayList<>();
                for (FilterModel model : allFilters) {
                    if (model.isSelected()) {
                        StringIdCollector.add(model, activityTypeIds);
                    }
                }
                ArrayList<NotActedUpon> notActedUponList = new ArrayList<>();
                NotActedUpon upon = new NotActedUpon();
                // The from and to dates are set only when a from date exists. The type list, the
                // "between" compare and the id are always set on the object.
                if (!TextUtils.isEmpty(noActivityFromDate)) {
                    upon.setFrom_date(noActivityFromDate);
                    upon.setTo_date(noActivityToDate);
                }
                upon.setType(activityTypeIds);
                upon.setCompare("between");
                // The id is stored as a string of the selected row's id, which is 4 to 9 for the
                // rows given ids in the no-activity list. The close handler matches rows against
                // this string.
                upon.setId("" + selectedNoActivityId);
                notActedUponList.add(upon);
                for (int i = 0; i < noActivityFilters.size(); i++) {
                    if (noActivityFilters.get(i).isSelected()) {
                        noActivityTypes.add(String.valueOf(noActivityFilters.get(i).getFilterType()));
                    }
                }
                // The not-acted-upon filter is set only when a no-activity period row is selected.
                // Activity types picked alone do not create it. Apply always builds a one-element
                // list, which is why the close handler reads only index 0.
                if (!noActivityTypes.isEmpty()) {
                    filterRequest.setNot_acted_upon(notActedUponList);
                    filterRequest.setNo_activity(upon);
                }
                // The created-date rows are recognised by "Start" or "End" in their label. A row
                // that is not selected yields an empty date, even if a value was picked for it.
                if (filterRequest.getCreateDate() != null) {
                    ArrayList<FilterModel> createdModels = filtersByType.get(createdKey);
                    if (ListUtils.isNotEmpty(createdModels)) {
                        for (FilterModel model : createdModels) {
                            if (model.getFilterType().contains("Start")) {
                                String dateValue = model.getDateValue();
                                createdFromDate = Utils.getInstance().convertDateFormat(dateValue, "dd-MMM-yyyy", "yyyy-MM-dd");
                                if (!model.isSelected()) {
                                    createdFromDate = "";
                                }
                            }
                            if (model.getFilterType().contains("End")) {
                                String dateValue = model.getDateValue();
                                createdToDate = Utils.getInstance().convertDateFormat(dateValue, "dd-MMM-yyyy", "yyyy-MM-dd");
                                if (!model.isSelected()) {
                                    createdToDate = "";
                                }
                            }
                        }
                    }
                } else {
                    createdFromDate = "";
                    createdToDate = "";
                }
                for (int i = 0; i < createdFilters.size(); i++) {
                    if (createdFilters.get(i).isSelected()) {
                        invoiceStatuses.add(createdFilters.get(i).getFilterType());
                    }
                }
                // Invoice statuses become two flags. Two selected rows set both flags. A single
                // row sets overdue if its name is "Overdue" (ignoring case) and otherwise sets the
                // next-7-days flag. The names compared here are the literals the invoice section
                // adds.
                if (!invoiceStatuses.isEmpty()) {
                    invoiceStatusApplied = true;
                    if (invoiceStatuses.size() == 2) {
                        filterRequest.setOverdue("1");
                        filterRequest.setOverdueIn7Days("1");
                    } else if (invoiceStatuses.size() == 1) {
                        if (invoiceStatuses.get(0).equalsIgnoreCase("Overdue")) {
                            filterRequest.setOverdue("1");
                        } else {
                            filterRequest.setOverdueIn7Days("1");
                        }
                    }
                }
                for (int i = 0; i < bucketFilters2.size(); i++) {
                    if (bucketFilters2.get(i).isSelected()) {
                        selectedBuckets.add(bucketFilters2.get(i).getFilterType());
                    }
                }
                // Buckets are sent as 1-based positions in bucketNames, not as names. For example,
                // with bucketNames [A, B, C], selecting B and C gives ["2", "3"]. The close
                // handler converts back with the same +1 offset.
                if (!selectedBuckets.isEmpty()) {
                    bucketFilterApplied = true;
                    ArrayList<String> bucketIndexes = new ArrayList<>();
                    for (int i = 0; i < bucketNames.size(); i++) {
                        if (selectedBuckets.contains(bucketNames.get(i))) {
                            bucketIndexes.add(Integer.toString(i + 1));
                        }
                    }
                    filterRequest.setBuckets(bucketIndexes);
                }
                Added_date added_date = new Added_date();
                // The created-date range is made open-ended on either side. With only an end date,
                // the start becomes "1990-01-01". With no end date, the end becomes today. So with
                // neither date, the range runs from an empty from date to today.
                if (TextUtils.isEmpty(createdFromDate)
                        && !TextUtils.isEmpty(createdToDate)) {
                    createdFromDate = "1990-01-01";
                }
                added_date.setFrom_date(createdFromDate);
                if (TextUtils.isEmpty(createdToDate)) {
                    createdToDate = DateFormatter.format(currentTimeMillis, "yyyy-MM-dd");
                    added_date.setTo_date(createdToDate);
                } else {
                    added_date.setTo_date(createdToDate);
                }
                filterRequest.setAdded_date(added_date);
                StringBuilder subTypeBuilder = new StringBuilder();
                StringBuilder typeBuilder = new StringBuilder();
                StringBuilder routeBuilder = new StringBuilder();
                StringBuilder stageBuilder = new StringBuilder();
                StringBuilder classBuilder = new StringBuilder();
                StringBuilder chainBuilder = new StringBuilder();
                StringBuilder statusBuilder = new StringBuilder();
                StringBuilder verifiedBuilder = new StringBuilder();
                StringBuilder locationBuilder = new StringBuilder();
                StringBuilder noActivityBuilder = new StringBuilder();
                String classValue;
                // Each id is wrapped in single quotes and followed by a comma, then the last
                // character is dropped. For example, ids 3 and 7 become '3','7'. Values are
                // inserted as they are, with no escaping of quotes inside them.
                if (!classIds.isEmpty()) {
                    for (int i = 0; i < classIds.size(); i++) {
                        classBuilder.append(AppHelpers2.newBuilderFrom("'").append(classIds.get(i)).append("'").toString());
                        classBuilder.append(",");
                    }
                    classValue = TextHelpers.dropLast(classBuilder, 1);
                } else {
                    classValue = "";
                }
                String chainValue;
                if (!chainIds.isEmpty()) {
                    for (int i = 0; i < chainIds.size(); i++) {
                        chainBuilder.append(AppHelpers2.newBuilderFrom("'").append(chainIds.get(i)).append("'").toString());
                        chainBuilder.append(",");
                    }
                    chainValue = TextHelpers.dropLast(chainBuilder, 1);
                } else {
                    chainValue = "";
                }
                String statusValue;
                if (!statusIds.isEmpty()) {
                    for (int i = 0; i < statusIds.size(); i++) {
                        statusBuilder.append(AppHelpers2.newBuilderFrom("'").append(statusIds.get(i)).append("'").toString());
                        statusBuilder.append(",");
                    }
                    statusValue = TextHelpers.dropLast(statusBuilder, 1);
                } else {
                    statusValue = "";
                }
                String verifiedValue;
                if (!verifiedIds.isEmpty()) {
                    for (int i = 0; i < verifiedIds.size(); i++) {
                        verifiedBuilder.append(AppHelpers2.newBuilderFrom("'").append(String.valueOf(verifiedIds.get(i))).append("'").toString());
                        verifiedBuilder.append(",");
                    }
                    verifiedValue = TextHelpers.dropLast(verifiedBuilder, 1);
                } else {
                    verifiedValue = "";
                }
                String locationValue;
                if (!locationIds.isEmpty()) {
                    for (int i = 0; i < locationIds.size(); i++) {
                        locationBuilder.append(AppHelpers2.newBuilderFrom("'").append(locationIds.get(i)).append("'").toString());
                        locationBuilder.append(",");
                    }
                    locationValue = TextHelpers.dropLast(locationBuilder, 1);
                } else {
                    locationValue = "";
                }
                String subTypeValue;
                if (!subTypeIds.isEmpty()) {
                    for (int i = 0; i < subTypeIds.size(); i++) {
                        subTypeBuilder.append(AppHelpers2.newBuilderFrom("'").append(subTypeIds.get(i)).append("'").toString());
                        subTypeBuilder.append(",");
                    }
                    subTypeValue = TextHelpers.dropLast(subTypeBuilder, 1);
                } else {
                    subTypeValue = "";
                }
                String typeValue;
                if (!typeNames.isEmpty()) {
                    for (int i = 0; i < typeNames.size(); i++) {
                        typeBuilder.append(AppHelpers2.newBuilderFrom("'").append(typeNames.get(i)).append("'").toString());
                        typeBuilder.append(",");
                    }
                    typeValue = TextHelpers.dropLast(typeBuilder, 1);
                } else {
                    typeValue = "";
                }
                String routeValue;
                if (!routeNames.isEmpty()) {
                    for (int i = 0; i < routeNames.size(); i++) {
                        routeBuilder.append(AppHelpers2.newBuilderFrom("'").append(routeNames.get(i)).append("'").toString()).append(",");
                    }
                    routeValue = TextHelpers.dropLast(routeBuilder, 1);
                } else {
                    routeValue = "";
                }
                String stageValue;
                if (!stageIds.isEmpty()) {
                    for (int i = 0; i < stageIds.size(); i++) {
                        stageBuilder.append(AppHelpers2.newBuilderFrom("'").append(stageIds.get(i)).append("'").toString()).append(",");
                    }
                    stageValue = TextHelpers.dropLast(stageBuilder, 1);
                } else {
                    stageValue = "";
                }
                // Names are joined with "','" and wrapped in quotes. For example, [A, B] becomes
                // 'A','B', and a single name A becomes 'A'.
                String bucketValue;
                if (!selectedBuckets.isEmpty()) {
                    bucketValue = AppHelpers2.newBuilderFrom("'").append(JoinHelper.join("','", selectedBuckets)).append("'").toString();
                } else {
                    bucketValue = "";
                }
                String invoiceValue;
                if (!invoiceStatuses.isEmpty()) {
                    invoiceValue = AppHelpers2.newBuilderFrom("'").append(JoinHelper.join("','", invoiceStatuses)).append("'").toString();
                } else {
                    invoiceValue = "";
                }
                if (!noActivityTypes.isEmpty()) {
                    for (int i = 0; i < noActivityTypes.size(); i++) {
                        noActivityBuilder.append(AppHelpers2.newBuilderFrom("'").append(noActivityTypes.get(i)).append("'").toString())
                                .append(",");
                    }
                    noActivityBuilder.deleteCharAt(noActivityBuilder.length() - 1);
                }
                // Only sections with at least one selection get a key, so an empty map means no
                // list-type filter was chosen. The values are the quoted comma lists built above.
                HashMap<String, String> filterMap = new HashMap<>();
                if (!typeNames.isEmpty()) {
                    filterMap.put("retailer_type", typeValue);
                }
                if (!subTypeIds.isEmpty()) {
                    filterMap.put("retailer_sub_type", subTypeValue);
                }
                if (!stageIds.isEmpty()) {
                    filterMap.put("retailer_stage", stageValue);
                }
                if (!classIds.isEmpty()) {
                    filterMap.put("retailer_group", classValue);
                }
                if (!chainIds.isEmpty()) {
                    filterMap.put("chain_id", chainValue);
                }
                if (!routeNames.isEmpty()) {
                    filterMap.put("retailer_route", routeValue);
                }
                if (!statusIds.isEmpty()) {
                    filterMap.put("retailer_status", statusValue);
                }
                if (!verifiedIds.isEmpty()) {
                    filterMap.put("mobile_validated", verifiedValue);
                }
                if (!locationIds.isEmpty()) {
                    filterMap.put("is_location_locked", locationValue);
                }
                if (!selectedBuckets.isEmpty()) {
                    filterMap.put("retailer_ageing", bucketValue);
                }
                if (!invoiceStatuses.isEmpty()) {
                    filterMap.put("retailer_invoice_status", invoiceValue);
                }
                // The badge is shown when any option map entry exists, a custom filter is set, or
                // a create-date map is present. Otherwise it is hidden.
                Utils.getInstance().updateFilterBadge(filterCountView);
                if (!filterMap.isEmpty()) {
                    filterCountView.setVisibility(View.VISIBLE);
                    updateFilterCount();
                } else if (filterRequest.getCustom() != null) {
                    filterCountView.setVisibility(View.VISIBLE);
                    updateFilterCount();
                } else if (filterRequest.getCreateDate() != null) {
                    filterCountView.setVisibility(View.VISIBLE);
                    updateFilterCount();
                } else {
                    filterCountView.setVisibility(View.INVISIBLE);
                }
                // The request now receives the whole filtersByType map, including unselected rows,
                // in place of the selected-only map built earlier. The date-order check below
                // reads from this map.
                filterRequest.setCreateDate(filtersByType);
                if (filterRequest.getCreateDate() != null) {
                    Boolean hasSelectedDate = Boolean.FALSE;
                    if (filtersByType.get(createdKey) != null) {
                        for (int i = 0; i < filtersByType.get(createdKey).size(); i++) {
                            if (filtersByType.get(createdKey).get(i).isSelected()) {
                                hasSelectedDate = Boolean.TRUE;
                                break;
                            }
                        }
                    }
                    if (hasSelectedDate) {
                        String startDate = filtersByType.get(createdKey).get(0).getDateValue();
                        String endDate = filtersByType.get(createdKey).get(1).getDateValue();
                        try {
                            Locale locale;
                            // The order check runs only when both created-date rows are selected.
                            // Both dates are parsed as "dd-MMM-yyyy" with Locale.US, so English
                            // month abbreviations parse whatever the device locale is. If the
                            // start is after the end, the created-date section is reopened, a
                            // toast is shown and the method returns, so the dialog stays open. If
                            // either date fails to parse, the stack trace is printed and the check
                            // is skipped, so the filter is applied anyway.
                            if (filtersByType.get(createdKey).get(0).isSelected()
                                    && filtersByType.get(createdKey).get(1).isSelected()
                                    && new SimpleDateFormat("dd-MMM-yyyy", locale = Locale.US).parse(startDate)
                                    .compareTo(new SimpleDateFormat("dd-MMM-yyyy", locale).parse(endDate)) > 0) {
                                createdLayout.performClick();
                                Utils.getInstance().showToast(getApplicationContext(),
                                        getString(R.string.start_date_should_be_less_than_end_date));
                                return;
                            }
                        } catch (ParseException ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    filterCountView.setVisibility(View.INVISIBLE);
                }
                // Analytics calls are wrapped so that a tracking failure cannot stop the filter
                // from being applied.
                try {
                    if (filterMap.size() != 0) {
                        for (String key : filterMap.keySet()) {
                            Utils.getInstance().trackEventWithValue(DistributorDetailActivity.this, "manager_customer_filter", key);
                        }
                    }
                    if (filtersByType.size() != 0) {
                        Utils.getInstance()
                                .trackEventWithValue(DistributorDetailActivity.this, "manager_customer_filter",
                                "managers_created_date_filter");
                    }
                    if (isCustomDateSet) {
                        Utils.getInstance()
                                .trackEventWithValue(DistributorDetailActivity.this, "manager_customer_filter",
                                "managers_no_activity_for_filter");
                    }
                } catch (Exception ex) {
                }
                // isMounted chooses between the offline and the reload path. Offline, the direct
                // applyOfflineFilter call is used only when no custom no-activity range, invoice
                // status or bucket filter is in play. Otherwise a background database query runs
                // and its result arrives through filterResultHandler. The invoice and bucket flags
                // stay true after an Apply until the clear button resets them.
                if (!isMounted) {
                    if (!isCustomDateSet && !invoiceStatusApplied && !bucketFilterApplied) {
                        boolean customDateSet = isCustomDateSet;
                        applyOfflineFilter(filterMap, filtersByType.get(createdKey));
                    } else {
                        progressDialog = ProgressDialog2.show(DistributorDetailActivity.this, "", "");
                        SortRequest request = new SortRequest();
                        request.setAttribute("");
                        request.setLatitude("");
                        request.setLongitude("");
                        filterCountView.setVisibility(View.VISIBLE);
                        updateFilterCount();
                        try {
                            // Loads the filtered retailers off the UI thread; the result is delivered through the handler.
                            new Thread() {
                                @Override
                                public void run() {
                                    // Background priority keeps the query from competing with the
                                    // UI thread. The thread reads filterRequest while the dialog
                                    // is being dismissed.
                                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                                    DBManager.getFilterListforNonActedUponRetailers(DistributorDetailActivity.this, filterRequest, request, "",
                                            distributorInfo.getDistributor_id(), filterResultHandler);
                                }
                            }.start();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    reloadWithFilters();
                }
                filterDialog.dismiss();
            }
        });
        SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext())).selectAllStates();
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // index drives the label loop below and starts at 0 on each press.
                int index = 0;
                isCustomDateSet = false;
                // Calling setChecked(false) fires a header's listener only if that box was
                // checked. Each such listener rebuilds its section's list with nothing selected
                // and opens that section. These calls therefore run before the selection loops
                // below, and the section shown at the end is decided by the network branch further
                // down.
                checkBoxState.setChecked(false);
                checkBoxState.setClickable(false);
                checkBoxState.setEnabled(false);
                checkBoxRetailerType.setChecked(false);
                checkBoxRetailerType.setClickable(false);
                checkBoxRetailerType.setEnabled(false);
                checkBoxRetailerSubType.setChecked(false);
                checkBoxRetailerSubType.setClickable(false);
                checkBoxRetailerSubType.setEnabled(false);
                checkBoxFirst.setChecked(false);
                checkBoxFirst.setClickable(false);
                checkBoxFirst.setEnabled(false);
                activeCheckBox.setChecked(false);
                activeCheckBox.setClickable(false);
                activeCheckBox.setEnabled(false);
                checkBoxRetailerCreated.setChecked(false);
                checkBoxRetailerCreated.setClickable(false);
                checkBoxRetailerCreated.setEnabled(false);
                checkBoxRetailerVerifiedNumber.setChecked(false);
                checkBoxRetailerVerifiedNumber.setClickable(false);
                checkBoxRetailerVerifiedNumber.setEnabled(false);
                cancelledCheckBox.setChecked(false);
                cancelledCheckBox.setClickable(false);
                cancelledCheckBox.setEnabled(false);
                checkBoxRetailerClass.setChecked(false);
                checkBoxRetailerClass.setClickable(false);
                checkBoxRetailerClass.setEnabled(false);
                checkBoxRetailerLocationStatus.setChecked(false);
                checkBoxRetailerLocationStatus.setClickable(false);
                checkBoxRetailerLocationStatus.setEnabled(false);
                checkBoxAll.setChecked(false);
                checkBoxAll.setClickable(false);
                checkBoxAll.setEnabled(false);
                ageingCheckBox.setChecked(false);
                ageingCheckBox.setClickable(false);
                ageingCheckBox.setEnabled(false);
                allCheckBox.setChecked(false);
                allCheckBox.setClickable(false);
                allCheckBox.setEnabled(false);
                // Resetting these flags sends the next Apply down the direct applyOfflineFilter
                // path unless an invoice status or bucket is chosen again.
                invoiceStatusApplied = false;
                bucketFilterApplied = false;
                for (int i = 0; i < noActivityFilters.size(); i++) {
                    noActivityFilters.get(i).setSelected(false);
                }
                for (int i = 0; i < allFilters.size(); i++) {
                    allFilters.get(i).setSelected(false);
                }
                if (filtersByType.get(101) != null) {
                    for (int i = 0; i < filtersByType.get(101).size(); i++) {
                        filtersByType.get(101).get(i).setSelected(false);
                    }
                }
                for (int i = 0; i < classFilters.size(); i++) {
                    classFilters.get(i).setSelected(false);
                }
                for (int i = 0; i < areaFilterItems.size(); i++) {
                    areaFilterItems.get(i).setSelected(false);
                }
                for (int i = 0; i < routeFilters.size(); i++) {
                    routeFilters.get(i).setSelected(false);
                }
                for (int i = 0; i < stageFilters.size(); i++) {
                    stageFilters.get(i).setSelected(false);
                }
                for (int i = 0; i < categoryFilters.size(); i++) {
                    categoryFilters.get(i).setSelected(false);
                }
                for (int i = 0; i < filterModels.size(); i++) {
                    filterModels.get(i).setSelected(false);
                }
                for (int i = 0; i < dateFilters.size(); i++) {
                    dateFilters.get(i).setSelected(false);
                }
                for (int i = 0; i < chainFilters.size(); i++) {
                    chainFilters.get(i).setSelected(false);
                }
                for (int i = 0; i < beatFilterItems.size(); i++) {
                    beatFilterItems.get(i).setSelected(false);
                }
                for (int i = 0; i < bucketFilters2.size(); i++) {
                    bucketFilters2.get(i).setSelected(false);
                }
                for (int i = 0; i < createdFilters.size(); i++) {
                    createdFilters.get(i).setSelected(false);
                }
                // After clearing, the dialog shows the not-acted-upon section when online and the
                // created-date section when offline.
                if (DBManager.isNetworkConnected(DistributorDetailActivity.this)) {
                    Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);
                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxAll, nonActedUponLayout, bottomArrowImage);
                    if (noActivityFilters.isEmpty()) {
                        noActivityFilters.clear();
                        String[] arrayQ = getResources()
                                .getStringArray(R.array.retailer_no_activity_array);
                        int length = arrayQ.length;
                        for (; index < length; index++) {
                            String data = arrayQ[index];
                            FilterModel filterModel = AppHelpers2.createFilterModel(data);
                            if (data.equalsIgnoreCase(getString(R.string.action_title_7_days))) {
                                filterModel.setId(4);
                            }
                            if (data.equalsIgnoreCase(getString(R.string.action_title_15_days))) {
                                filterModel.setId(5);
                            }
                            if (data.equalsIgnoreCase(getString(R.string.action_title_15_days))) {
                                filterModel.setId(6);
                            }
                            if (data.equalsIgnoreCase(getString(R.string.action_title_60_days))) {
                                filterModel.setId(7);
                            }
                            if (data.equalsIgnoreCase(getString(R.string.action_title_90_days))) {
                                filterModel.setId(8);
                            }
                            if (data.equalsIgnoreCase(getString(R.string.action_title_select_date_range))) {
                                filterModel.setId(9);
                            }
                            noActivityFilters.add(filterModel);
                        }
                    }
                    Log.e("checkpoint", "clearList!!!!  ");
                    filterDialog2 = new FilterDateRangeAdapter(DistributorDetailActivity.this, noActivityFilters, customListView, allFilters, titleText, filterRequest, "customDateRange", null);
                    listView.setAdapter(filterDialog2);
                    filterDialog2.notifyDataSetChanged();
                    FilterAdapter5 activityTypeAdapter = new FilterAdapter5(DistributorDetailActivity.this, allFilters);
                    customListView.setAdapter(activityTypeAdapter);
                } else {
                    currentFilterKey = "retailerCreated";
                    Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                            filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                            statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                            ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                            classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                            verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                            checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                            checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                            checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                            checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);
                    Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerCreated, createdLayout, createdArrow);
                    listView.setVisibility(View.VISIBLE);
                    customListView.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    // Offline clear keeps any existing created-date rows (now unselected above).
                    // Fresh rows are put in only when both stored dates are empty or the stored
                    // map cannot be read.
                    try {
                        if (filterRequest.getCreateDate().get(101).get(0).getDateValue() == null &&
                                filterRequest.getCreateDate().get(101).get(1).getDateValue() == null) {
                            ArrayList<FilterModel> filterModels = new ArrayList<>();
                            filterModels.add(new FilterModel(Custom_Field_Types.start_date, 0, true));
                            filterModels.add(new FilterModel(Custom_Field_Types.end_date, 1, true));
                            filtersByType.put(101, filterModels);
                        }
                    } catch (Exception ex) {
                        ArrayList<FilterModel> filterModels = new ArrayList<>();
                        filterModels.add(new FilterModel(Custom_Field_Types.start_date, 0, true));
                        filterModels.add(new FilterModel(Custom_Field_Types.end_date, 1, true));
                        filtersByType.put(101, filterModels);
                    }
                    filterAdapter = new FilterAdapter(DistributorDetailActivity.this, null, filtersByType, 101, currentFilterKey, filterRequest);
                    listView.setAdapter(filterAdapter);
                }
            }
        });
        SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext())).selectAllStates();
        subTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFilterKey = "subtype";
                Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerSubType, subTypeLayout, subTypeArrow);

                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                if (classFilters.isEmpty()) {
                    for (String key : AppController.paymentModes.keySet()) {
                        String value = AppController.paymentModes.get(key);
                        classFilters.add(new FilterModel(value, Integer.valueOf(key), false));
                    }
                }
                filterAdapter = new FilterAdapter(DistributorDetailActivity.this, classFilters, null, -1, "retailersubtype", filterRequest);
                listView.setAdapter(filterAdapter);
            }
        });
        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFilterKey = "type";
                Utils.getInstance().updateFilterViews(DistributorDetailActivity.this,
                        filterIcon, typeArrow, subTypeArrow, classArrow, chainArrow,
                        statusArrow, expandImage, stagesArrow, bottomArrowImage, createdArrow, clearIcon,
                        ageingArrow, downArrowImage, subTypeLayout, typeLayout, routeLayout, retailersByKey,
                        classLayout, chainLayout, locationLockLayout, stagesLayout, nonActedUponLayout, createdLayout,
                        verifiedMobileLayout, ageingLayout, invoiceStatusLayout, checkBoxRetailerType,
                        checkBoxRetailerSubType, checkBoxRetailerRouteType, activeCheckBox,
                        checkBoxRetailerLocationStatus, cancelledCheckBox, checkBoxRetailerClass,
                        checkBoxFirst, checkBoxAll, checkBoxRetailerCreated,
                        checkBoxRetailerVerifiedNumber, ageingCheckBox, allCheckBox);

                Utils.getInstance().setSelectedStyle(DistributorDetailActivity.this, checkBoxRetailerType, typeLayout, typeArrow);

                listView.setVisibility(View.VISIBLE);
                customListView.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                if (areaFilterItems.isEmpty()) {
                    for (String key : AppController.retailerTypes.keySet()) {
                        String value = AppController.retailerTypes.get(key);
                        areaFilterItems.add(new FilterModel(value, 0, false));
                    }
                }
                filterAdapter = new FilterAdapter(DistributorDetailActivity.this, areaFilterItems, null, -1, "retailertype", filterRequest);
                listView.setAdapter(filterAdapter);
            }
        });
        // These header boxes stay unclickable, so they change only through code.
        checkBoxFirst.setClickable(false);
        activeCheckBox.setClickable(false);
        cancelledCheckBox.setClickable(false);
        checkBoxRetailerLocationStatus.setClickable(false);
        checkBoxRetailerClass.setClickable(false);
        checkBoxAll.setClickable(false);
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        ArrayList<FilterModel> createdDateModels = new ArrayList<>();
        // The header check marks are restored from the last applied request. Each non-null field
        // marks its section checked.
        ArrayList<String> statename = filterRequest.getStatename();
        ArrayList<String> type = filterRequest.getType();
        ArrayList<Integer> sub_type = filterRequest.getSub_type();
        ArrayList<Integer> stage = filterRequest.getStage();
        ArrayList<String> group = filterRequest.getGroup();
        ArrayList<String> chain_id = filterRequest.getChain_id();
        ArrayList<String> status = filterRequest.getStatus();
        ArrayList<String> retailerVerifiedNumber = filterRequest.getRetailerVerifiedNumber();
        ArrayList<String> retailerLocationStatus = filterRequest.getRetailerLocationStatus();
        ArrayList<NotActedUpon> not_acted_upon = filterRequest.getNot_acted_upon();
        ArrayList<String> buckets = filterRequest.getBuckets();
        String overdue = filterRequest.getOverdue();
        String overdueIn7Days = "";
        String overdueFlag = overdue != null ? filterRequest.getOverdue() : "";
        if (filterRequest.getOverdueIn7Days() != null) {
            overdueIn7Days = filterRequest.getOverdueIn7Days();
        }
        if (filterRequest.getCreateDate() != null) {
            createdDateModels = filterRequest.getCreateDate().get(101);
        }
        // Any selected created-date row marks the created header.
        if (createdDateModels != null) {
            for (int i = 0; i < createdDateModels.size(); i++) {
                if (createdDateModels.get(i).isSelected()) {
                    setFilterChecked(true, "retailerCreated");
                }
            }
        }
        if (type != null) {
            for (int i = 0; i < type.size(); i++) {
                setFilterChecked(true, "retailertype");
            }
        }
        if (sub_type != null) {
            for (int i = 0; i < sub_type.size(); i++) {
                setFilterChecked(true, "retailersubtype");
            }
        }
        if (statename != null) {
            for (int i = 0; i < statename.size(); i++) {
                setFilterChecked(true, "retailerroutetype");
            }
        }
        if (stage != null) {
            for (int i = 0; i < stage.size(); i++) {
                setFilterChecked(true, "stage");
            }
        }
        if (group != null) {
            for (int i = 0; i < group.size(); i++) {
                setFilterChecked(true, "retailerClass");
            }
        }
        if (chain_id != null) {
            for (int i = 0; i < chain_id.size(); i++) {
                setFilterChecked(true, "retailerChain");
            }
        }
        if (status != null) {
            for (int i = 0; i < status.size(); i++) {
                setFilterChecked(true, "retailerStatus");
            }
        }
        if (retailerVerifiedNumber != null) {
            for (int i = 0; i < retailerVerifiedNumber.size(); i++) {
                setFilterChecked(true, "retailerVerifiedNumber");
            }
        }
        if (retailerLocationStatus != null) {
            for (int i = 0; i < retailerLocationStatus.size(); i++) {
                setFilterChecked(true, "retailerLocationStatus");
            }
        }
        // Buckets mark their header only when the list is non-empty, unlike the other fields,
        // which need only a non-null list.
        if (buckets != null && buckets.size() > 0) {
            setFilterChecked(true, getString(R.string.buckets));
        }
        // The invoice header is marked when either overdue flag is "1". A null flag was turned
        // into "" above.
        if (overdueIn7Days.equalsIgnoreCase("1") || overdueFlag.equalsIgnoreCase("1")) {
            setFilterChecked(true, getString(R.string.invoiceStatus));
        }
        if (not_acted_upon != null) {
            for (int i = 0; i < not_acted_upon.size(); i++) {
                setFilterChecked(true, "customDateRange");
            }
        }
        // Configurations are observed and loaded only when no load error has been recorded.
        if (loadError == null) {
            viewModel.getConfigurations().observe(this, new ConfigurationObserver(this));
            viewModel.loadConfigurations();
        }
    }
}
