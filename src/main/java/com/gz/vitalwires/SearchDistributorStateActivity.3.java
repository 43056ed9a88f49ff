package com.gz.vitalwires;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.common.reflect.TypeToken;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.distributor.State_group;
import com.gz.vitalwires.model.Response.Request.Added_date;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.Request.NotActedUpon;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.model.Response.StateList;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Custom_Field_Types;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.views.AdjustableImageView;
import com.gz.vitalwires.widgets.CircularTextView;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import retrofit2.Call;

import unnamed.AppHelpers;
import unnamed.AppHelpers2;
import unnamed.AppUtils;
import unnamed.DataNotifier;
import unnamed.FilterAdapter;
import unnamed.FilterAdapter3;
import unnamed.FilterAdapter5;
import unnamed.FilterDateRangeAdapter;
import unnamed.FilterListAdapter;
import unnamed.FunctionHolder;
import unnamed.GsonHelper;
import unnamed.Helpers;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;
import unnamed.ProgressDialog2;
import unnamed.StateGroupAdapter;
import unnamed.TaskCallback;

/**
 * Screen that searches distributors by state and owns the filter dialog. Each filter category
 * keeps its own list of FilterModel rows. The rows' selected flags hold the user's pending
 * choices. filterRequest holds what was last applied.
 */
public class SearchDistributorStateActivity extends BaseDrawerActivity implements DataNotifier<Stage>, TaskCallback {

    RelativeLayout createdLayout;
    Dialog filterDialog;
    ListView detailList;
    private RelativeLayout filterLayout;
    RelativeLayout retailerTypeRel;
    RelativeLayout dateLayout;
    RelativeLayout resultsLayout;
    RelativeLayout classLayout;
    RelativeLayout chainLayout;
    RelativeLayout locationLockLayout;
    CheckBox retailerTypeCheck;
    CheckBox retailerSubTypeCheck;
    Button applyButton;
    private RelativeLayout notActedLayout;
    CheckBox stateCheck;
    CheckBox nonActedUponCheck;
    AppCompatCheckBox createdCheck;
    AppCompatCheckBox retailerStatusCheck;
    private RelativeLayout headerLayout;
    ExtendedFloatingActionButton fab;
    RelativeLayout containerLayout;
    private AdjustableImageView bottomImage;
    private AdjustableImageView closeImage;
    private AdjustableImageView filterIconOne;
    private AdjustableImageView filterIconTwo;
    private AdjustableImageView arrowImage;
    private ImageView closeIcon;
    private View divider;
    private TextView attributeText;
    private ProgressDialog2 progressDialog;
    /**
     * Holds the applied filters. A category left as null means "no filter" for it. Apply resets
     * every category to null and then sets only the non-empty ones, and the badge check depends on
     * that.
     */
    private FilterRequest filterRequest;
    private String currentFilter = "";
    private CircularTextView filterBadge;
    private SmoothProgressBar progressBar;
    private boolean showFab = false;
    private FilterAdapter currentAdapter;
    private ExpandableListView expandableList;
    private FilterAdapter3 createdAdapter;
    private FilterListAdapter filterAdapter;
    private DataStoreManager dataStore3;
    /**
     * Read from the "PreferencesBeatRoute" store each time the dialog opens. When true, the
     * retailer-type row is hidden.
     */
    private boolean beatRouteEnabled = false;
    /**
     * This list and the other filter lists are filled only while they are empty. After that they
     * are reused by every later dialog, so a row's selected flag lives across dialog instances.
     */
    private ArrayList<FilterModel> stateFilters;
    private ArrayList<FilterModel> actionTypeFilters = new ArrayList<>();
    private ArrayList<StateList> stateList;
    /**
     * Key 101 is the only slot used for the created-date pair in every map in this class.
     * FilterAdapter3 edits this map directly.
     */
    private HashMap<Integer, ArrayList<FilterModel>> createDateFilters2;
    private ArrayList<Stage> stages;
    private MyCustomListView activityListView;
    private TextView activityTitle;
    private FilterDateRangeAdapter dateAdapter;
    private Call call;
    private int currentPage;
    private MyCustomListView dateListView;
    private LinkedHashMap<String, State_group> stateGroups = new LinkedHashMap<>();
    /**
     * Names the panel currently shown in the right-hand list, for example "state", "stage" or
     * "customDateRange".
     */
    String filterMode = new String("");
    private String filterLabel = new String("");
    private ArrayList<FilterModel> activityFilters;
    private String selectedActivityName = "";
    private String apiFromDate = "";
    private String apiToDate = "";
    StateGroupAdapter adapter;
    ArrayList<FilterModel> retailerTypeFilters;
    ArrayList<FilterModel> retailerSubTypeFilters;
    ArrayList<FilterModel> createDateFilters;
    ArrayList<FilterModel> districtFilters;
    ArrayList<FilterModel> filterModels;
    /**
     * Copy of the created-date rows taken when the dialog opens. The cross button puts it back,
     * and apply drops it.
     */
    ArrayList<FilterModel> allFilters;
    private String createStartDate;
    private String createEndDate;

    /**
     * Builds a new full-screen filter dialog on each call. One shared detailList shows whichever
     * category row was tapped last. The cross button throws away pending edits by matching the
     * selection flags to filterRequest again. Apply rebuilds filterRequest from the selection
     * flags and reloads.
     */
    public void showFilterDialog() {
        filterDialog = new Dialog(SearchDistributorStateActivity.this);
        filterDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.offline_filter);

        createdCheck = (AppCompatCheckBox) filterDialog.findViewById(R.id.retailerCreated_groupcheck);
        if (filterRequest.getCreateDate() != null) {
            // The created-date rows are written to JSON and read back, so allFilters holds models
            // rebuilt from the text. Changes to selection on the live models in the dialog then do
            // not alter the copy the cross button puts back.
            String s = GsonHelper.getInstance().toJson(filterRequest.getCreateDate().get(101));
            Type type = new TypeToken<ArrayList<FilterModel>>() {
            }.getType();
            allFilters = new ArrayList<>();
            allFilters = GsonHelper.getInstance().fromJson(s, type);
        } else if ((filterRequest.getRetailerCreated() != null)) {
            String ss = GsonHelper.getInstance().toJson(filterRequest.getRetailerCreated());
            Type type1 = new TypeToken<ArrayList<FilterModel>>() {
            }.getType();
            allFilters = new ArrayList<>();
            allFilters = GsonHelper.getInstance().fromJson(ss, type1);
        }
        createdLayout = (RelativeLayout) filterDialog.findViewById(R.id.rel_created);
        // The back key and a touch outside cannot close the dialog. The cross button is the close
        // path shown here.
        filterDialog.setCancelable(false);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The copied attributes keep the animation style set above. Only width and height are
        // replaced, so the window fills the screen.
        params.copyFrom(filterDialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        filterDialog.show();
        filterDialog.getWindow().setAttributes(params);
        headerLayout = (RelativeLayout) filterDialog.findViewById(R.id.rel_nonActedUpon);
        RelativeLayout verifiedMobileLayout = (RelativeLayout) filterDialog.findViewById(R.id.rel_verifiedMobile);
        verifiedMobileLayout.setVisibility(View.GONE);
        AdjustableImageView crossImage = (AdjustableImageView) filterDialog.findViewById(R.id.cross_image);
        // Cancel: puts back the created-date copy, then sets every list's selected flags to match
        // filterRequest, so taps made since the last apply are lost.
        crossImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterRequest.getRetailerCreated();
                ArrayList<Integer> state_ids = filterRequest.getState();
                ArrayList<Integer> sub_type_ids = filterRequest.getSub_type();
                ArrayList<String> type_id = filterRequest.getType();
                ArrayList<Integer> stage_ids = filterRequest.getStage();
                // Both the request and createDateFilters2 get the copy under key 101, so the
                // created panel and apply see the same rows.
                if (allFilters != null) {
                    filterRequest.setRetailerCreated(allFilters);
                    createDateFilters2.put(101, allFilters);
                    filterRequest.setCreateDate(createDateFilters2);
                }
                ArrayList<NotActedUpon> nonactedUpon_ids = filterRequest.getNot_acted_upon();
                ArrayList<String> non_acted_upon_stage_id = new ArrayList<>();
                if (ListUtils.isNotEmpty(nonactedUpon_ids)) {
                    non_acted_upon_stage_id.addAll(nonactedUpon_ids.get(0).getType());
                }

                // When the request holds no ids for a category, every row in that list is cleared
                // before any reselection below.
                if (sub_type_ids == null || sub_type_ids.size() == 0) {
                    for (int i = 0; i < retailerSubTypeFilters.size(); i++) {
                        retailerSubTypeFilters.get(i).setSelected(false);
                    }
                }
                if (type_id == null || type_id.size() == 0) {
                    for (int i = 0; i < retailerTypeFilters.size(); i++) {
                        retailerTypeFilters.get(i).setSelected(false);
                    }
                }

                // District rows follow the state selection. They are cleared whenever no state ids
                // are held.
                if (state_ids == null || state_ids.size() == 0) {
                    for (int i = 0; i < districtFilters.size(); i++) {
                        districtFilters.get(i).setSelected(false);
                    }
                }

                if (state_ids == null || state_ids.size() == 0) {
                    for (int i = 0; i < stateFilters.size(); i++) {
                        stateFilters.get(i).setSelected(false);
                    }
                }
                if (stage_ids == null || stage_ids.size() == 0) {

                    for (int i = 0; i < filterModels.size(); i++) {
                        filterModels.get(i).setSelected(false);
                    }
                }
                if (filterRequest.getSub_type() != null) {
                    for (int i = 0; i < retailerSubTypeFilters.size(); i++) {
                        ArrayList<Integer> subType_ids = filterRequest.getSub_type();
                        if (Helpers.listContainsId(retailerSubTypeFilters.get(i), subType_ids)) {
                            retailerSubTypeFilters.get(i).setSelected(true);
                        } else {
                            retailerSubTypeFilters.get(i).setSelected(false);
                        }
                    }
                }

                // Types are matched by label because the type rows are all built with id 0. An id
                // test could not tell them apart.
                if (filterRequest.getType() != null) {
                    for (int i = 0; i < retailerTypeFilters.size(); i++) {
                        if (filterRequest.getType().contains(retailerTypeFilters.get(i).getFilterType())) {
                            retailerTypeFilters.get(i).setSelected(true);
                        } else {
                            retailerTypeFilters.get(i).setSelected(false);
                        }

                    }
                }

                // The guard checks the state ids, but the match uses the state names. Apply always
                // sets or clears both lists together, so a non-null id list implies the name list
                // is present.
                if (filterRequest.getState() != null) {
                    for (int i = 0; i < stateFilters.size(); i++) {
                        if (filterRequest.getStatename().contains(stateFilters.get(i).getFilterType())) {
                            stateFilters.get(i).setSelected(true);
                        } else {
                            stateFilters.get(i).setSelected(false);
                        }

                    }
                }

                if (filterRequest.getStage() != null) {
                    for (int i = 0; i < filterModels.size(); i++) {
                        ArrayList<Integer> stage_id = filterRequest.getStage();
                        if (Helpers.listContainsId(filterModels.get(i), stage_id)) {
                            filterModels.get(i).setSelected(true);
                        } else {
                            filterModels.get(i).setSelected(false);
                        }
                    }
                }

                if (non_acted_upon_stage_id.size() == 0) {
                    for (int i = 0; i < actionTypeFilters.size(); i++) {
                        actionTypeFilters.get(i).setSelected(false);
                    }
                }


                if (filterRequest.getNot_acted_upon() != null) {
                    for (int i = 0; i < activityFilters.size(); i++) {

                        // The NotActedUpon id is a String made from currentPage, and contains() is
                        // a substring test. For example, with currentPage 7 the id is "7", and
                        // only the activity row with id 7 matches.
                        if (filterRequest.getNot_acted_upon().get(0).getId().contains(activityFilters.get(i).getId() + "")) {
                            activityFilters.get(i).setSelected(true);
                        } else {
                            activityFilters.get(i).setSelected(false);
                        }
                    }
                }
                if (ListUtils.isNotEmpty(non_acted_upon_stage_id)) {
                    for (int i = 0; i < actionTypeFilters.size(); i++) {

                        // The type list holds string ids added by AppHelpers.addFilterId, so each
                        // row's int id is turned into a string before the test. Only the first
                        // entry is read because apply always builds exactly one NotActedUpon.
                        if (filterRequest.getNot_acted_upon().get(0).getType().contains(actionTypeFilters.get(i).getId() + "")) {
                            actionTypeFilters.get(i).setSelected(true);
                        } else {
                            actionTypeFilters.get(i).setSelected(false);
                        }
                    }
                }

                filterDialog.dismiss();
                // The fab is shown again only when showFab is set.
                if (showFab) {
                    fab.setVisibility(View.VISIBLE);
                }
            }
        });
        createdLayout = (RelativeLayout) filterDialog.findViewById(R.id.rel_created);
        filterIconOne = (AdjustableImageView) filterDialog.findViewById(R.id.route_arrow);
        filterIconTwo = (AdjustableImageView) filterDialog.findViewById(R.id.retailer_arrow);
        closeImage = (AdjustableImageView) filterDialog.findViewById(R.id.stages_arrow);
        bottomImage = (AdjustableImageView) filterDialog.findViewById(R.id.retailerNOnActedUpon_arrow);
        arrowImage = (AdjustableImageView) filterDialog.findViewById(R.id.retailer_subtype_arrow);
        dateLayout = (RelativeLayout) filterDialog.findViewById(R.id.retailersubtyperel);
        retailerTypeRel = (RelativeLayout) filterDialog.findViewById(R.id.retailertyperel);
        AdjustableImageView arrowImageChain = (AdjustableImageView) filterDialog.findViewById(R.id.retailerChain_arrow);
        AdjustableImageView arrowImageClass = (AdjustableImageView) filterDialog.findViewById(R.id.retailerClass_arrow);
        AdjustableImageView arrowImageLock = (AdjustableImageView) filterDialog.findViewById(R.id.retailerlock_arrow);
        AdjustableImageView arrowImageStatus = (AdjustableImageView) filterDialog.findViewById(R.id.retailerStatus_arrow);
        chainLayout = (RelativeLayout) filterDialog.findViewById(R.id.rel_chain);
        classLayout = (RelativeLayout) filterDialog.findViewById(R.id.rel_class);
        locationLockLayout = (RelativeLayout) filterDialog.findViewById(R.id.rel_locationLock);
        resultsLayout = (RelativeLayout) filterDialog.findViewById(R.id.rel_status);
        closeIcon = (ImageView) filterDialog.findViewById(R.id.retailerCreated_arrow);
        // The class, chain, location-lock and status rows are never offered on this screen.
        classLayout.setVisibility(View.GONE);
        chainLayout.setVisibility(View.GONE);
        locationLockLayout.setVisibility(View.GONE);
        resultsLayout.setVisibility(View.GONE);
        dataStore3 = DataStoreManager.Companion.getInstance(SearchDistributorStateActivity.this, "PreferencesBeatRoute");
        beatRouteEnabled = dataStore3.getBoolean(PreferenceKeys.hideRetailerTypeKey, false);
        if (beatRouteEnabled == false) {
            retailerTypeRel.setVisibility(View.VISIBLE);
        } else {
            retailerTypeRel.setVisibility(View.GONE);
        }
        // The subtype list is built from the paymentModes map. When that map is empty there is
        // nothing to pick, so the row is hidden.
        if ((AppController.paymentModes.keySet().size() > 0)) {
            dateLayout.setVisibility(View.VISIBLE);
        } else {
            dateLayout.setVisibility(View.GONE);
        }
        // Group checkboxes only show whether a category has a selection, through setFilterChecked.
        // The user selects in the list, so taps on these boxes are turned off.
        retailerStatusCheck = (AppCompatCheckBox) filterDialog.findViewById(R.id.stagesgroupcheck);
        retailerStatusCheck.setClickable(false);
        nonActedUponCheck = (CheckBox) filterDialog.findViewById(R.id.retailerNonActedUpon_groupcheck);
        nonActedUponCheck.setClickable(false);
        notActedLayout = (RelativeLayout) filterDialog.findViewById(R.id.stagesrel);

        // stages and divider must already be set before this runs. The stage row and its divider
        // appear only when at least one stage exists.
        if (stages.size() > 0) {
            notActedLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            notActedLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        filterLayout = (RelativeLayout) filterDialog.findViewById(R.id.routerel);
        detailList = (ListView) filterDialog.findViewById(R.id.detailList);
        LayoutInflater mInflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with detailList as parent but not attached, so list layout params apply. As a
        // footer, the activity-type list sits under whichever adapter detailList shows. The dialog
        // is rebuilt on each call, so the footer is added once per dialog.
        View footer = mInflater.inflate(R.layout.non_acted_select_activity, detailList, false);
        attributeText = (TextView) footer.findViewById(R.id.tv_select_activity_type);
        activityListView = (MyCustomListView) footer.findViewById(R.id.detailListcheckbox);
        // activityTitle must already be set before this method is called.
        activityTitle.setVisibility(View.GONE);
        detailList.addFooterView(footer);

        applyButton = (Button) filterDialog.findViewById(R.id.applybtn);
        Button clear_all = (Button) filterDialog.findViewById(R.id.clearbtn);
        // Clears every group tick and every row's selected flag but leaves filterRequest alone.
        // Nothing is sent until Apply, and the cross button can still bring the old choices back.
        // It then opens the not-acted-upon panel.
        clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateCheck.setChecked(false);
                retailerTypeCheck.setChecked(false);
                retailerSubTypeCheck.setChecked(false);
                retailerStatusCheck.setChecked(false);
                nonActedUponCheck.setChecked(false);
                createdCheck.setChecked(false);

                // The created-date entry may not exist yet if the created panel was never opened.
                if (createDateFilters2.get(101) != null) {
                    for (int i = 0; i < createDateFilters2.get(101).size(); i++) {
                        createDateFilters2.get(101).get(i).setSelected(false);
                    }
                }

                for (int i = 0; i < activityFilters.size(); i++) {
                    activityFilters.get(i).setSelected(false);
                }

                for (int i = 0; i < actionTypeFilters.size(); i++) {
                    actionTypeFilters.get(i).setSelected(false);
                }

                for (int i = 0; i < retailerSubTypeFilters.size(); i++) {
                    retailerSubTypeFilters.get(i).setSelected(false);
                }
                for (int i = 0; i < retailerTypeFilters.size(); i++) {
                    retailerTypeFilters.get(i).setSelected(false);
                }
                for (int i = 0; i < districtFilters.size(); i++) {
                    districtFilters.get(i).setSelected(false);
                }

                for (int i = 0; i < stateFilters.size(); i++) {
                    stateFilters.get(i).setSelected(false);
                }
                for (int i = 0; i < filterModels.size(); i++) {
                    filterModels.get(i).setSelected(false);
                }

                filterMode = "customDateRange";
                dateLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                retailerTypeRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                filterLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                headerLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
                notActedLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                createdLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                closeIcon.setScaleX(1);
                detailList.setVisibility(View.VISIBLE);

                filterIconOne.setScaleX(1);
                filterIconTwo.setScaleX(1);
                bottomImage.setScaleX(-1);
                arrowImage.setScaleX(1);
                closeImage.setScaleX(1);

                // The activity options are built once from the string array. Some labels get fixed
                // ids. The chosen option's id is sent as the NotActedUpon id and read back by the
                // cross button, so these ids must stay in step with both.
                if (activityFilters.isEmpty()) {
                    activityFilters.clear();

                    for (String s : getResources().getStringArray(R.array.retailer_no_activity_array)) {
                        FilterModel filterModel = AppHelpers2.createFilterModel(s);

                        if (s.equalsIgnoreCase(getString(R.string.action_title_7_days))) {
                            filterModel.setId(4);
                        }
                        if (s.equalsIgnoreCase(getString(R.string.action_title_15_days))) {
                            filterModel.setId(5);
                        }
                        if (s.equalsIgnoreCase(getString(R.string.action_title_15_days))) {
                            filterModel.setId(6);
                        }
                        if (s.equalsIgnoreCase(getString(R.string.action_title_60_days))) {
                            filterModel.setId(7);
                        }
                        if (s.equalsIgnoreCase(getString(R.string.action_title_90_days))) {
                            filterModel.setId(8);
                        }
                        if (s.equalsIgnoreCase(getString(R.string.action_title_select_date_range))) {
                            filterModel.setId(9);
                        }
                        activityFilters.add(filterModel);

                    }
                }
                dateAdapter = new FilterDateRangeAdapter(SearchDistributorStateActivity.this, activityFilters, activityListView, actionTypeFilters, activityTitle, filterRequest, "customDateRange", null);
                detailList.setAdapter(dateAdapter);
                dateAdapter.notifyDataSetChanged();
                FilterAdapter5 bm = new FilterAdapter5(SearchDistributorStateActivity.this, actionTypeFilters);
                activityListView.setAdapter(bm);
            }
        });

        // Built once from stateList, which must be non-null. Ids are parsed with Integer.valueOf,
        // so a non-numeric state id throws NumberFormatException.
        if (stateFilters.isEmpty()) {
            for (int i = 0; i < stateList.size(); i++) {
                stateFilters.add(new FilterModel(stateList.get(i).getName(), Integer.valueOf(stateList.get(i).getId()), false));
            }
        }

        stateCheck = (CheckBox) filterDialog.findViewById(R.id.route);
        stateCheck.setText(getString(R.string.state));
        stateCheck.setClickable(false);
        retailerTypeCheck = (CheckBox) filterDialog.findViewById(R.id.retailer_type);
        retailerTypeCheck.setText(AppController.getInstance().getRetailerLabel() + getString(R.string._type));
        retailerTypeCheck.setClickable(false);
        retailerSubTypeCheck = (CheckBox) filterDialog.findViewById(R.id.retailer_sub_type);
        retailerSubTypeCheck.setText("SubType");
        retailerSubTypeCheck.setClickable(false);
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        // Starts empty rather than null. It is replaced below only when the request holds
        // retailer-created rows.
        ArrayList<FilterModel> retailer_created_ids = new ArrayList<>();
        ArrayList<String> state_ids = filterRequest.getStatename();
        ArrayList<String> type_id = filterRequest.getType();
        ArrayList<Integer> sub_type_ids = filterRequest.getSub_type();
        ArrayList<Integer> stage_ids = filterRequest.getStage();
        ArrayList<NotActedUpon> nonactedUpon_ids = filterRequest.getNot_acted_upon();

        HashMap<Integer, ArrayList<FilterModel>> createDateMap = new HashMap<>();

        // Makes each retailer-created row carry its date in dateValue only, because apply reads
        // dateValue. A row with both dates set ends with the end date, since that is written
        // second. These are the request's own model objects, so they are changed in place.
        if (filterRequest.getRetailerCreated() != null) {
            ArrayList<FilterModel> models = new ArrayList<>();
            for (int i = 0; i < filterRequest.getRetailerCreated().size(); i++) {
                FilterModel model = filterRequest.getRetailerCreated().get(i);
                if (!TextUtils.isEmpty(model.getStartDate())) {
                    model.setDateValue(model.getStartDate());
                    model.setStartDate(null);
                }
                if (!TextUtils.isEmpty(model.getEndDate())) {
                    model.setDateValue(model.getEndDate());
                    model.setEndDate(null);
                }
                models.add(model);
            }

            // The same models list goes into the request map and createDateFilters2. Both then
            // point at one list under key 101.
            createDateMap.put(101, models);
            filterRequest.setCreateDate(createDateMap);
            createDateFilters2.put(101, models);
            retailer_created_ids = filterRequest.getCreateDate().get(101);
        }
        // Ticks the created group when any created row is selected.
        if (retailer_created_ids != null) {
            for (int j = 0; j < retailer_created_ids.size(); j++) {
                if (retailer_created_ids.get(j).isSelected()) {
                    setFilterChecked(true, "retailerCreated");
                }
            }
        }

        // Each loop ticks its group when the request holds at least one id. An empty or null list
        // leaves the tick as it is.
        if (type_id != null) {
            for (int j = 0; j < type_id.size(); j++) {
                setFilterChecked(true, "retailertype");
            }
        }

        if (sub_type_ids != null) {
            for (int j = 0; j < sub_type_ids.size(); j++) {
                setFilterChecked(true, "retailersubtype");
            }
        }

        if (state_ids != null) {
            for (int j = 0; j < state_ids.size(); j++) {
                setFilterChecked(true, "state");

            }
        }

        if (stage_ids != null) {
            for (int j = 0; j < stage_ids.size(); j++) {
                setFilterChecked(true, "stage");

            }
        }
        // Needs both from and to. Apply sets both for a preset day count as well as a custom
        // range, so either choice ticks the group.
        if (nonactedUpon_ids != null) {
            for (int j = 0; j < nonactedUpon_ids.size(); j++) {
                if (!TextUtils.isEmpty(nonactedUpon_ids.get(j).getFrom_date()) && !TextUtils.isEmpty(nonactedUpon_ids.get(j).getTo_date())) {
                    setFilterChecked(true, "customDateRange");

                }
            }
        }

        // Opens the created-date panel. The arrow of the active row is flipped with scaleX -1 and
        // the row is shaded #F2F2F2. The other rows get scaleX 1 and white, and every row handler
        // follows this pattern.
        createdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                filterMode = "retailerCreated";
                filterIconOne.setScaleX(1);
                filterIconTwo.setScaleX(1);
                arrowImage.setScaleX(1);
                bottomImage.setScaleX(1);
                closeImage.setScaleX(1);
                closeIcon.setScaleX(-1);
                dateLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                retailerTypeRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                filterLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                headerLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                notActedLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                createdLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
                detailList.setVisibility(View.VISIBLE);
                activityListView.setVisibility(View.GONE);
                attributeText.setVisibility(View.GONE);

                // Makes sure key 101 holds a start row followed by an end row before the adapter
                // is built. If neither row has a dateValue, a fresh pair is used with both rows
                // marked selected.
                try {
                    if (filterRequest.getCreateDate().get(101).get(0).getDateValue() == null && filterRequest.getCreateDate().get(101).get(1).getDateValue() == null) {
                        ArrayList<FilterModel> filterModelArrayList = new ArrayList<>();
                        filterModelArrayList.add(new FilterModel(Custom_Field_Types.start_date, 0, true));
                        filterModelArrayList.add(new FilterModel(Custom_Field_Types.end_date, 1, true));
                        createDateFilters2.put(101, filterModelArrayList);
                    } else if (createDateFilters2 != null && createDateFilters2.get(101).size() == 1) {

                        // A single leftover row counts as the end date only when its label is "End
                        // Date", ignoring case. Any other label is kept as the start, and the
                        // missing side is added so the order stays start, then end.
                        if (createDateFilters2.get(101).get(0).getFilterType().equalsIgnoreCase("End Date")) {
                            ArrayList<FilterModel> filterModelArrayList = new ArrayList<>();
                            filterModelArrayList.add(new FilterModel(Custom_Field_Types.start_date, 0, true));
                            filterModelArrayList.add(createDateFilters2.get(101).get(0));
                            createDateFilters2.put(101, filterModelArrayList);
                        } else {
                            ArrayList<FilterModel> filterModelArrayList = new ArrayList<>();
                            filterModelArrayList.add(createDateFilters2.get(101).get(0));
                            filterModelArrayList.add(new FilterModel(Custom_Field_Types.end_date, 0, true));
                            createDateFilters2.put(101, filterModelArrayList);

                        }
                    }
                } catch (Exception e) {
                    ArrayList<FilterModel> filterModelArrayList = new ArrayList<>();
                    filterModelArrayList.add(new FilterModel(Custom_Field_Types.start_date, 0, true));
                    filterModelArrayList.add(new FilterModel(Custom_Field_Types.end_date, 1, true));
                    createDateFilters2.put(101, filterModelArrayList);
                }

                createdAdapter = new FilterAdapter3(SearchDistributorStateActivity.this, null, createDateFilters2, 101, filterMode, filterRequest);
                detailList.setAdapter(createdAdapter);
            }
        });

        notActedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the stage panel. The list is built once from the offline stage table.
                filterMode = "stage";
                filterIconOne.setScaleX(1);
                filterIconTwo.setScaleX(1);
                arrowImage.setScaleX(1);
                bottomImage.setScaleX(1);
                closeImage.setScaleX(-1);
                dateLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                retailerTypeRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                filterLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                headerLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                createdLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                closeIcon.setScaleX(1);
                notActedLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
                detailList.setVisibility(View.VISIBLE);
                activityListView.setVisibility(View.GONE);
                attributeText.setVisibility(View.GONE);

                new ArrayList<>();
                if (filterModels.isEmpty()) {

                    ArrayList<Stage> stageList = DBManager.getStageListOffline(SearchDistributorStateActivity.this);
                    Boolean b = false;
                    for (int i = 0; i < stageList.size(); i++) {
                        // Only stages whose is_cancel_stage is "0" become filter rows. Stage ids
                        // are parsed with Integer.valueOf.
                        if (stageList.get(i).getIs_cancel_stage().equalsIgnoreCase("0")) {
                            FilterModel filterModel = new FilterModel(stageList.get(i).getStage_name(), Integer.valueOf(stageList.get(i).getStage_id()), false);
                            // The first stage with a real subtype (not empty and not "0") gets the
                            // section heading. For example, subtypes named A then B give "For
                            // <label> Sub-Type \n\n- A" and then "- B". Stages without a subtype
                            // are grouped as "Legacy Stages".
                            if (!stageList.get(i).getSubtype().isEmpty() && !stageList.get(i).getSubtype().equals("0")) {
                                if (!b) {
                                    b = true;
                                    filterModel.setSubtype(AppHelpers2.newBuilderFrom("For ").append(AppController.getInstance().getRetailerLabel()).append(" Sub-Type \n\n- ").append(AppController.paymentModes.get(stageList.get(i).getSubtype())).toString());
                                } else {
                                    filterModel.setSubtype(AppHelpers2.newBuilderFrom("- ").append(AppController.paymentModes.get(stageList.get(i).getSubtype())).toString());
                                }
                            } else {
                                filterModel.setSubtype("Legacy Stages");
                            }
                            filterModels.add(filterModel);
                        }
                    }
                }
                filterAdapter = new FilterListAdapter(SearchDistributorStateActivity.this, filterModels, "stage", filterRequest);
                detailList.setAdapter(filterAdapter);
            }
        });

        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterMode = "state";
                filterIconOne.setScaleX(-1);
                filterIconTwo.setScaleX(1);
                closeImage.setScaleX(1);
                bottomImage.setScaleX(1);
                arrowImage.setScaleX(1);
                dateLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                retailerTypeRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                filterLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
                notActedLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                headerLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                createdLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                closeIcon.setScaleX(1);
                detailList.setVisibility(View.VISIBLE);
                activityListView.setVisibility(View.GONE);
                attributeText.setVisibility(View.GONE);

                filterAdapter = new FilterListAdapter(SearchDistributorStateActivity.this, stateFilters, "state", filterRequest);
                detailList.setAdapter(filterAdapter);


            }
        });

        // Opens the not-acted-upon panel. Here the footer text is attributeText and the action
        // types go into dateListView, which must already be set.
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterMode = "customDateRange";
                dateLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                retailerTypeRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                filterLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                headerLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
                notActedLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                createdLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                closeIcon.setScaleX(1);
                detailList.setVisibility(View.VISIBLE);

                filterIconOne.setScaleX(1);
                filterIconTwo.setScaleX(1);
                bottomImage.setScaleX(-1);
                arrowImage.setScaleX(1);
                closeImage.setScaleX(1);

                if (activityFilters.isEmpty()) {
                    activityFilters.clear();

                    for (String s : getResources().getStringArray(R.array.retailer_no_activity_array)) {
                        FilterModel filterModel = AppHelpers2.createFilterModel(s);

                        if (s.equalsIgnoreCase(getString(R.string.action_title_7_days))) {
                            filterModel.setId(4);
                        }
                        if (s.equalsIgnoreCase(getString(R.string.action_title_15_days))) {
                            filterModel.setId(5);
                        }
                        if (s.equalsIgnoreCase(getString(R.string.action_title_15_days))) {
                            filterModel.setId(6);
                        }
                        if (s.equalsIgnoreCase(getString(R.string.action_title_60_days))) {
                            filterModel.setId(7);
                        }
                        if (s.equalsIgnoreCase(getString(R.string.action_title_90_days))) {
                            filterModel.setId(8);
                        }
                        if (s.equalsIgnoreCase(getString(R.string.action_title_select_date_range))) {
                            filterModel.setId(9);
                        }
                        activityFilters.add(filterModel);

                    }
                }
                dateAdapter = new FilterDateRangeAdapter(SearchDistributorStateActivity.this, activityFilters, activityListView, actionTypeFilters, attributeText, filterRequest, "customDateRange", null);
                detailList.setAdapter(dateAdapter);
                dateAdapter.notifyDataSetChanged();
                FilterAdapter5 bm = new FilterAdapter5(SearchDistributorStateActivity.this, actionTypeFilters);
                dateListView.setAdapter(bm);

            }
        });

        // This row opens the subtype list. It is built once from paymentModes, with keys parsed as
        // ints, so a non-numeric key throws NumberFormatException.
        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterMode = "subtype";
                filterIconOne.setScaleX(1);
                filterIconTwo.setScaleX(1);
                arrowImage.setScaleX(-1);
                bottomImage.setScaleX(1);
                closeImage.setScaleX(1);
                dateLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));
                retailerTypeRel.setBackgroundColor(Color.parseColor("#FFFFFF"));
                filterLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                notActedLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                headerLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                createdLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                closeIcon.setScaleX(1);
                detailList.setVisibility(View.VISIBLE);
                activityListView.setVisibility(View.GONE);
                attributeText.setVisibility(View.GONE);

                if (retailerSubTypeFilters.isEmpty()) {

                    for (String key : AppController.paymentModes.keySet()) {
                        String cashCollection = AppController.paymentModes.get(key);
                        retailerSubTypeFilters.add(new FilterModel(cashCollection, Integer.valueOf(key), false));

                    }
                }
                filterAdapter = new FilterListAdapter(SearchDistributorStateActivity.this, retailerSubTypeFilters, "retailersubtype", filterRequest);
                detailList.setAdapter(filterAdapter);
            }
        });

        // Opens the retailer-type list, built once from locationNames values. Every row gets id 0,
        // so types are sent and matched by label only.
        retailerTypeRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterMode = "type";
                filterIconOne.setScaleX(1);
                filterIconTwo.setScaleX(-1);
                arrowImage.setScaleX(1);
                dateLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                retailerTypeRel.setBackgroundColor(Color.parseColor("#F2F2F2"));
                filterLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                notActedLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                headerLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                createdLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                closeIcon.setScaleX(1);
                detailList.setVisibility(View.VISIBLE);
                activityListView.setVisibility(View.GONE);
                attributeText.setVisibility(View.GONE);

                if (retailerTypeFilters.isEmpty()) {
                    for (String key : AppController.locationNames.keySet()) {
                        String cashCollection = AppController.locationNames.get(key);
                        retailerTypeFilters.add(new FilterModel(cashCollection, 0, false));

                    }
                }
                filterAdapter = new FilterListAdapter(SearchDistributorStateActivity.this, retailerTypeFilters, "retailertype", filterRequest);
                detailList.setAdapter(filterAdapter);
            }
        });


        // Apply does anything only while the network is connected, and the dialog stays open when
        // it does.
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (DBManager.isNetworkConnected(SearchDistributorStateActivity.this)) {
                    Utils.getInstance().logAnalyticsRole(SearchDistributorStateActivity.this, "manager_customer_global_filter_icon_applied");
                    // Drops the created-date copy, since the request is rebuilt below from the
                    // current selections.
                    allFilters = null;
                    ArrayList<Integer> sub_type_id_list = new ArrayList<>();
                    ArrayList<String> type_name_list = new ArrayList<>();
                    ArrayList<String> state_name_list = new ArrayList<>();
                    ArrayList<Integer> state_id_list = new ArrayList<>();
                    ArrayList<String> sub_type_name_list = new ArrayList<>();
                    ArrayList<Integer> stage_id_list = new ArrayList<>();
                    ArrayList<String> stage_name_list = new ArrayList<>();
                    ArrayList<String> selectedActivityNames = new ArrayList<>();
                    ArrayList<FilterModel> createdFilters = new ArrayList<>();
                    // Every category is reset first. Anything not selected below stays null, which
                    // the badge check and the cross button read as "no filter".
                    filterRequest.setState(null);
                    filterRequest.setStatename(null);
                    filterRequest.setSub_type(null);
                    filterRequest.setNo_of_dispatch_days("");
                    filterRequest.setNo_order_days("");
                    filterRequest.setType(null);
                    filterRequest.setTypename(null);
                    filterRequest.setSubtypename(null);
                    filterRequest.setStage(null);
                    filterRequest.setStagename(null);
                    filterRequest.setNo_activity(null);
                    filterRequest.setNot_acted_upon(null);
                    filterRequest.setCreateDate(null);
                    filterRequest.setRetailerCreated(null);
                    // An existing added-date is emptied rather than nulled. The badge check treats
                    // empty from and to as no filter.
                    if (filterRequest.getAdded_date() != null) {
                        filterRequest.getAdded_date().setTo_date("");
                        filterRequest.getAdded_date().setFrom_date("");
                    }

                    if (createDateFilters2.get(101) != null) {
                        if (createDateFilters2.get(101).size() > 0) {
                            for (int i = 0; i < createDateFilters2.get(101).size(); i++) {
                                if (createDateFilters2.get(101).get(i) != null) {
                                    createdFilters.add(createDateFilters2.get(101).get(i));
                                }
                            }
                        }

                    }

                    // A start/end pair with neither side selected means no created-date filter, so
                    // the list is emptied and nothing is stored for it.
                    if (createdFilters.size() == 2) {
                        if (createdFilters.get(0).isSelected() == false && createdFilters.get(1).isSelected() == false) {
                            createdFilters.clear();
                        }
                    }

                    if (!createdFilters.isEmpty()) {
                        HashMap<Integer, ArrayList<FilterModel>> hashMap = new HashMap<>();
                        hashMap.put(101, createdFilters);
                        filterRequest.setCreateDate(hashMap);
                        filterRequest.setRetailerCreated(createdFilters);
                        createDateFilters = createdFilters;
                    }


                    // Subtype ids and names are collected in parallel and stored only when at
                    // least one is selected.
                    for (int i = 0; i < retailerSubTypeFilters.size(); i++) {
                        if (retailerSubTypeFilters.get(i).isSelected()) {
                            FunctionHolder.addFilterModelId(retailerSubTypeFilters.get(i), sub_type_id_list);
                            sub_type_name_list.add(retailerSubTypeFilters.get(i).getFilterType());
                        }
                    }

                    if (!sub_type_id_list.isEmpty()) {
                        filterRequest.setSub_type(sub_type_id_list);
                        filterRequest.setSubtypename(sub_type_name_list);
                    }
                    for (int i = 0; i < retailerTypeFilters.size(); i++) {
                        if (retailerTypeFilters.get(i).isSelected()) {
                            type_name_list.add(retailerTypeFilters.get(i).getFilterType());
                        }
                    }
                    if (!type_name_list.isEmpty()) {
                        filterRequest.setType(type_name_list);
                    }
                    // State names and ids are always stored together. The cross button depends on
                    // that pairing.
                    for (int i = 0; i < stateFilters.size(); i++) {
                        if (stateFilters.get(i).isSelected()) {
                            state_name_list.add(stateFilters.get(i).getFilterType());
                            FunctionHolder.addFilterModelId(stateFilters.get(i), state_id_list);
                        }
                    }
                    if (!state_name_list.isEmpty()) {
                        filterRequest.setStatename(state_name_list);
                        filterRequest.setState(state_id_list);
                    }

                    for (int i = 0; i < filterModels.size(); i++) {
                        if (filterModels.get(i).isSelected()) {
                            FunctionHolder.addFilterModelId(filterModels.get(i), stage_id_list);
                            stage_name_list.add(filterModels.get(i).getFilterType());
                        }
                    }
                    if (!stage_id_list.isEmpty()) {
                        filterRequest.setStage(stage_id_list);
                        filterRequest.setStagename(stage_name_list);
                    }

                    // If several rows are selected, the last selected activity wins. Its id
                    // becomes currentPage and is sent as the NotActedUpon id.
                    for (FilterModel model : activityFilters) {
                        if (model.isSelected()) {
                            selectedActivityName = model.getFilterType();
                            currentPage = model.getId();
                        }
                    }

                    // For a custom range, the dates are read from the first activity row and
                    // changed from dd-MMM-yyyy to yyyy-MM-dd. A missing start, end or both shows a
                    // toast and stops the apply, and no request is sent.
                    if (selectedActivityName.equalsIgnoreCase(getString(R.string.action_title_select_date_range))) {
                        apiFromDate = (activityFilters.get(0).getStartDate());

                        apiFromDate = Utils.getInstance().reformatDate(apiFromDate, "dd-MMM-yyyy", "yyyy-MM-dd");
                        apiToDate = (activityFilters.get(0).getEndDate());
                        apiToDate = Utils.getInstance().reformatDate(apiToDate, "dd-MMM-yyyy", "yyyy-MM-dd");

                        if (TextUtils.isEmpty(apiFromDate) && TextUtils.isEmpty(apiToDate)) {
                            Utils.getInstance().showShortToast(SearchDistributorStateActivity.this, getString(R.string.toast_select_date_range));
                            return;
                        } else if (TextUtils.isEmpty((apiFromDate))) {
                            Utils.getInstance().showShortToast(SearchDistributorStateActivity.this, getString(R.string.toast_select_start_date));
                            return;

                        } else if (TextUtils.isEmpty(apiToDate)) {
                            Utils.getInstance().showShortToast(SearchDistributorStateActivity.this, getString(R.string.toast_select_end_date));
                            return;
                        }
                    } else if (!TextUtils.isEmpty(selectedActivityName)) {
                        // The number of days is taken from the digits in the selected option's label
                        int numOfDays = Integer.parseInt(selectedActivityName.replaceAll("[\\D]", ""));
                        // With a label such as "Last 30 days", the digits give 30. The range then
                        // runs from 30 days before today up to today, both as yyyy-MM-dd.
                        apiFromDate = Utils.getInstance().getDateDaysAgo("yyyy-MM-dd", numOfDays);
                        long shopsVisitAsOfDate = System.currentTimeMillis();
                        apiToDate = AppUtils.formatDate(shopsVisitAsOfDate, "yyyy-MM-dd");
                    }

                    ArrayList<String> selectedFilters = new ArrayList<>();
                    for (FilterModel model : actionTypeFilters) {
                        if (model.isSelected()) {
                            AppHelpers.addFilterId(model, selectedFilters);
                        }
                    }

                    // Exactly one NotActedUpon is built. It gets from/to only when a from date
                    // exists, and uses "between" as its compare value. It is attached to the
                    // request only when an activity row is selected.
                    ArrayList<NotActedUpon> notActedUpons = new ArrayList<>();
                    NotActedUpon notActedUpon = new NotActedUpon();
                    if (!TextUtils.isEmpty(apiFromDate)) {
                        notActedUpon.setFrom_date(apiFromDate);
                        notActedUpon.setTo_date(apiToDate);
                    }
                    notActedUpon.setType(selectedFilters);
                    notActedUpon.setCompare("between");
                    notActedUpon.setId("" + currentPage);
                    notActedUpons.add(notActedUpon);

                    for (int i = 0; i < activityFilters.size(); i++) {
                        if (activityFilters.get(i).isSelected()) {
                            selectedActivityNames.add(String.valueOf(activityFilters.get(i).getFilterType()));


                        }
                    }

                    if (!selectedActivityNames.isEmpty()) {
                        filterRequest.setNot_acted_upon(notActedUpons);
                        filterRequest.setNo_activity(notActedUpon);
                    }

                    // Start and end are picked out by label ("Start" or "End") and changed from
                    // dd-MMM-yyyy to yyyy-MM-dd. A side that is not selected becomes "", and a
                    // missing created-date map makes both "".
                    if (filterRequest.getCreateDate() != null) {

                        ArrayList<FilterModel> createldfilterarray = createDateFilters2.get(101);
                        if (ListUtils.isNotEmpty(createldfilterarray)) {
                            for (FilterModel model : createldfilterarray) {
                                if (model.getFilterType().contains("Start")) {
                                    String ss = model.getDateValue();
                                    createStartDate = Utils.getInstance().reformatDate(ss, "dd-MMM-yyyy", "yyyy-MM-dd");
                                    if (model.isSelected() == false) {
                                        createStartDate = "";
                                    }
                                }
                                if (model.getFilterType().contains("End")) {
                                    String ss = model.getDateValue();
                                    createEndDate = Utils.getInstance().reformatDate(ss, "dd-MMM-yyyy", "yyyy-MM-dd");
                                    if (model.isSelected() == false) {
                                        createEndDate = "";
                                    }

                                }
                            }
                        }
                    } else {
                        createStartDate = "";
                        createEndDate = "";
                    }

                    // Fills open ends of the created range. If only the end is given, the start
                    // becomes the fixed early date below. If the end is empty, it becomes today.
                    // So only a start means from start to today, and only an end means from the
                    // early date to end.
                    if (!createdFilters.isEmpty()) {
                        long shopsVisitAsOfDate = System.currentTimeMillis();
                        Added_date added_date = new Added_date();
                        if (TextUtils.isEmpty(createStartDate) && !TextUtils.isEmpty(createEndDate)) {
                            createStartDate = "1990-01-01";
                        }
                        added_date.setFrom_date(createStartDate);
                        if (TextUtils.isEmpty(createEndDate)) {
                            createEndDate = AppUtils.formatDate(shopsVisitAsOfDate, "yyyy-MM-dd");
                            added_date.setTo_date(createEndDate);
                        } else {
                            added_date.setTo_date(createEndDate);
                        }
                        filterRequest.setAdded_date(added_date);
                    }

                    // A start after the end blocks the apply. Equal dates pass. A date that fails
                    // to parse is only logged, and the apply goes on.
                    if (filterRequest.getAdded_date() != null && (!filterRequest.getAdded_date().getFrom_date().isEmpty() || !filterRequest.getAdded_date().getTo_date().isEmpty())) {
                        filterBadge.setVisibility(View.VISIBLE);
                        trackCustomerFilters();
                        String startDate = filterRequest.getAdded_date().getFrom_date(), endDate = filterRequest.getAdded_date().getTo_date();
                        Date date1;
                        Date date2;
                        try {
                            date1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(startDate);
                            date2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(endDate);
                            if (date1.compareTo(date2) > 0) {
                                // Called from a click on the main thread, runOnUiThread runs this
                                // block at once. The toast, the switch back to the created panel,
                                // and the dismiss all happen before the return.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.getInstance().showShortToast(SearchDistributorStateActivity.this, getString(R.string.start_date_should_be_less_than_end_date));
                                        createdLayout.performClick();
                                        progressDialog.dismiss();
                                    }
                                });
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The badge is hidden when no category is set and the added-date is
                            // either absent or has both ends empty. Otherwise it pulses and stays
                            // visible.
                            if (filterRequest.getState() == null && filterRequest.getType() == null && filterRequest.getSub_type() == null && filterRequest.getStage() == null && !ListUtils.isNotEmpty(filterRequest.getNot_acted_upon()) && filterRequest.getAdded_date() == null) {
                                filterBadge.setVisibility(View.INVISIBLE);
                            } else if (filterRequest.getState() == null && filterRequest.getType() == null && filterRequest.getSub_type() == null && filterRequest.getStage() == null && !ListUtils.isNotEmpty(filterRequest.getNot_acted_upon()) && TextUtils.isEmpty(filterRequest.getAdded_date().getFrom_date()) && TextUtils.isEmpty(filterRequest.getAdded_date().getTo_date())) {
                                filterBadge.setVisibility(View.INVISIBLE);
                            } else {
                                Utils.getInstance().startPulseAnimation(filterBadge);
                                filterBadge.setVisibility(View.VISIBLE);
                                trackCustomerFilters();
                            }
                        }
                    });
                    // The progress dialog is opened before loadRetailers. The date-order check
                    // above dismisses it on a later apply.
                    progressDialog = ProgressDialog2.showProgress(SearchDistributorStateActivity.this, "", "");
                    loadRetailers();
                }
            }
        });
    }

}
