package com.gz.vitalwires;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SearchView;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.distributor.ChildInfo;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.distributor.State_group;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.Request.SortRequest;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.model.Response.StateList;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.views.AdjustableImageView;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;

import unnamed.ImageHolder;
import unnamed.DataNotifier;
import unnamed.ListUtils;
import unnamed.LocationProvider;
import unnamed.GsonHelper;
import unnamed.PreferenceKeys;
import unnamed.ProgressDialog2;
import unnamed.RetailerListAdapter3;
import unnamed.StateGroupAdapter;
import unnamed.TaskCallback;

public class SearchDistributorStateActivity extends BaseDrawerActivity implements DataNotifier<Stage>, TaskCallback {

    private ProgressDialog2 progressDialog;
    private SmoothProgressBar progressBar;
    private AdjustableImageView filterIconOne;
    AppCompatCheckBox createdCheck;

    ArrayList<Distributor> distributors;
    RelativeLayout loadingLayout;
    private RelativeLayout filterLayout;
    CheckBox stateCheck;
    CheckBox retailerTypeCheck;
    CheckBox retailerSubTypeCheck;
    CheckBox nonActedUponCheck;
    CheckBox addedDateCheckBox;
    AppCompatCheckBox retailerStatusCheck;
    AppCompatCheckBox activeCheckBox;
    private TextView emptyText;
    private ExpandableListView expandableList;
    private Call call;

    private FilterRequest filterRequest;

    private ArrayList<FilterModel> activityFilters;

    private ArrayList<Retailer> retailers;
    DataStoreManager dataStore;
    RetailerListAdapter3 listener;

    private ArrayList<StateList> stateList;
    /**
     * Maps a state name to its group. stateGroupList holds the same groups in insertion order for
     * the adapter.
     */
    private LinkedHashMap<String, State_group> stateGroups = new LinkedHashMap<>();
    private String attribute = "";
    private SortRequest sortRequest = new SortRequest();
    private ArrayList<State_group> stateGroupList = new ArrayList<>();
    String latitude = "";
    String longitude = "";
    private String appMode = new String("");
    String filterSummary = new String("");

    ArrayList<FilterModel> filterModels;

    StateGroupAdapter adapter;


    private LocationProvider currentTask;
    private String selectedActivityName = "";

    RetrofitCancelOberver cancelObserver;
    private int selectedPosition;
    private String apiFromDate = "";

    public SearchDistributorStateActivity() {
        // Shows the recent search bar once retailers are loaded
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    progressDialog.dismiss();
                    Bundle data = msg.getData();
                    retailers = (ArrayList<Retailer>) data.getSerializable("retailerList");

                    if (!retailers.isEmpty()) {

                        recentSearchLayout.setVisibility(View.VISIBLE);
                        recentSearchText.setText(dataStore.getString(PreferenceKeys.searchStringKey, ""));

                    } else {
                        recentSearchLayout.setVisibility(View.GONE);
                    }


                }
                return false;
            }
        });
    }


    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Skips all work once the activity is finishing or destroyed, so no dialog, toast or
            // adapter is touched after teardown.
            if (isFinishing() || isDestroyed()) {
                return false;
            }
            if (msg.what == 1) {
                progressDialog.dismiss();
                Bundle data = msg.getData();
                stateList = (ArrayList<StateList>) data.getSerializable("statelist");

                if (ListUtils.isNotEmpty(stateList)) {
                    // With exactly one state, its distributors load at once. Position 0 is the
                    // group index the loader reports back to fillDistributorList.
                    if (stateList.size() == 1) {

                        new DistributorStateLoader(SearchDistributorStateActivity.this,
                                SearchDistributorStateActivity.this,
                                stateList.get(0).getId(),
                                0)
                                .start();

                    }

                }


                // States are deduplicated by name through stateGroups. A repeated name keeps the
                // first group and its distributor count. stateGroupList keeps groups in arrival
                // order and is appended to, not cleared, on each state list message.
                for (int i = 0; i < stateList.size(); i++) {
                    State_group group = stateGroups.get(stateList.get(i).getName());
                    if (group == null) {
                        group = new State_group();
                        group.setName(stateList.get(i).getName());
                        group.setDistributor_count(String.valueOf(stateList.get(i).getDistributor_count()));
                        stateGroups.put(stateList.get(i).getName(), group);
                        stateGroupList.add(group);
                    }
                }

                // The adapter is rebuilt over the full accumulated group list on every state list
                // message.
                adapter = new StateGroupAdapter(SearchDistributorStateActivity.this, stateGroupList,expandableList);
                // fromScheduleKey is reset to false each time the state list is shown.
                dataStore.putBoolean(PreferenceKeys.fromScheduleKey, Boolean.FALSE);
                expandableList.setAdapter(adapter);


            } else if (msg.what == 2) {
                progressDialog.dismiss();
                Toast.makeText(SearchDistributorStateActivity.this, SearchDistributorStateActivity.this.getString(R.string.toastError), Toast.LENGTH_LONG).show();
            } else {
                progressDialog.dismiss();
                Toast.makeText(SearchDistributorStateActivity.this, SearchDistributorStateActivity.this.getString(R.string.toastNoNetwork), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    });

    Handler filterHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message answers) {
            if (answers.what == 1) {
                DataStoreManager dataStore1 = DataStoreManager.Companion.getInstance(SearchDistributorStateActivity.this, "PreferencesBeatRoute");
                dataStore1.putString(PreferenceKeys.searchStringKey, appMode);

                if (filterRequest.getStatename() != null) {
                    // The empty check keeps the summary from starting with a comma. Parts are
                    // appended in a fixed order: states, types, subtypes, stages, then the
                    // unassigned label.
                    if (filterSummary.equalsIgnoreCase("")) {
                        filterSummary = TextUtils.join(",", filterRequest.getStatename());
                    } else {
                        filterSummary += "," + TextUtils.join(",", filterRequest.getStatename());
                    }
                }

                if (filterRequest.getType() != null) {
                    if (filterSummary.equalsIgnoreCase("")) {
                        filterSummary = TextUtils.join(",", filterRequest.getType());
                    } else {
                        filterSummary += "," + TextUtils.join(",", filterRequest.getType());
                    }
                }
                if (filterRequest.getSub_type() != null) {
                    if (filterSummary.equalsIgnoreCase("")) {
                        filterSummary = TextUtils.join(",", filterRequest.getSubtypename());
                    } else {
                        filterSummary += "," + TextUtils.join(",", filterRequest.getSubtypename());
                    }
                }
                if (filterRequest.getStagename() != null) {
                    if (filterSummary.equalsIgnoreCase("")) {
                        filterSummary = TextUtils.join(",", filterRequest.getStagename());
                    } else {
                        filterSummary += "," + TextUtils.join(",", filterRequest.getStagename());
                    }
                }
                if (filterRequest.isUnassigned()) {
                    if (!filterSummary.equalsIgnoreCase("")) {
                        filterSummary += "," + getString(R.string.unassigned);
                    } else {
                        filterSummary = getString(R.string.unassigned);
                    }
                }

                // Joins the search text and the filter summary, skipping whichever is empty. For
                // example, appMode "abc" and summary "Kerala,Dealer" give "abc,Kerala,Dealer". An
                // empty appMode gives the summary alone, and an empty summary gives appMode alone.
                String summaryString = appMode.equalsIgnoreCase("") ? filterSummary : !filterSummary.equalsIgnoreCase("") ? appMode + "," + filterSummary : appMode;

                dataStore1.putString(PreferenceKeys.searchStringKey, summaryString);
                // The whole filter request is stored as JSON under filterRequestKey, next to the
                // summary string written just before.
                String filterJson = GsonHelper.getInstance().toJson(filterRequest);
                dataStore1.putString(PreferenceKeys.filterRequestKey, filterJson);
                progressDialog.dismiss();
            }

            return false;
        }
    });

    SearchView searchView=null;

    Handler distributorHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // what 1, 2 and 3 all fill the group at the reported position, start the distance task
            // and refresh the adapter. They differ only when the list is empty: 1 shows no data
            // found, 2 shows the error toast, and 3 shows the select state prompt and the no
            // network toast.
            if (msg.what == 1) {
                Bundle data1 = msg.getData();
                distributors = (ArrayList<Distributor>) data1.getSerializable("distlist");
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                }
                // The position sent by the loader selects which state group receives these
                // distributors.
                selectedPosition = data1.getInt("position");
                if (!distributors.isEmpty()) {
                    fillDistributorList(selectedPosition);
                    runDistributorSelectTask(selectedPosition);

                    // adapter is only created when the state list message arrives, so distributor
                    // results must come after the states are loaded.
                    adapter.notifyDataSetChanged();
                    emptyText.setText(getString(R.string.select_distributor_from_list, AppController.getInstance().getDistributorLabel()));

                } else {
                    Toast.makeText(SearchDistributorStateActivity.this, getString(R.string.no_data_found), Toast.LENGTH_LONG).show();

                }
            } else if (msg.what == 2) {
                Bundle data1 = msg.getData();
                distributors = (ArrayList<Distributor>) data1.getSerializable("distlist");
                selectedPosition = data1.getInt("position");
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                }
                if (ListUtils.isNotEmpty(distributors)) {
                    fillDistributorList(selectedPosition);
                    runDistributorSelectTask(selectedPosition);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toastError), Toast.LENGTH_LONG).show();
                }

            } else if (msg.what == 3) {
                Bundle data1 = msg.getData();
                distributors = (ArrayList<Distributor>) data1.getSerializable("distlist");
                selectedPosition = data1.getInt("position");
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This is the only distributor path that null-checks progressDialog before
                        // dismissing it.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                    }
                });
                if (!distributors.isEmpty()) {

                    fillDistributorList(selectedPosition);
                    runDistributorSelectTask(selectedPosition);
                    adapter.notifyDataSetChanged();


                } else {
                    emptyText.setText(getString(R.string.select_state_from_list));
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toastNoNetwork), Toast.LENGTH_LONG).show();
                }

            }
            return false;
        }
    });
    private AdjustableImageView closeImage;
    private AdjustableImageView arrowImage;
    private int currentPage;
    RelativeLayout recentSearchLayout;
    private TextView recentSearchText;
    Button applyButton2;
    /**
     * Resets the page to 0, clears the activity name and the not-acted-upon filter, and deselects
     * every activity filter. Filters that are already unselected are left alone.
     */
    static void clearFilters(SearchDistributorStateActivity searchDistributorStateActivity) {
        searchDistributorStateActivity.selectedActivityName = "";
        searchDistributorStateActivity.currentPage = 0;

        searchDistributorStateActivity.filterRequest.setNot_acted_upon(null);
        searchDistributorStateActivity.nonActedUponCheck.setChecked(false);


        if (ListUtils.isNotEmpty(searchDistributorStateActivity.activityFilters)) {
            ArrayList<FilterModel> filters = new ArrayList<>();
            filters.addAll(searchDistributorStateActivity.activityFilters);

            for (int i = 0; i < filters.size(); i++) {

                if (searchDistributorStateActivity.activityFilters.get(i).isSelected()) {
                    searchDistributorStateActivity.activityFilters.get(i).setSelected(false);

                }
            }
        }

    }

    /**
     * Builds a fresh sort request from the current attribute and location, then runs the retailer
     * query on a background-priority thread. Results are delivered to resultHandler.
     */
    private Call<MyResponse<ArrayList<Retailer>>> loadRetailers() {
        sortRequest = new SortRequest();
        sortRequest.setAttribute(attribute);


        sortRequest.setLatitude(latitude);
        sortRequest.setLongitude(longitude);


        // This try only covers creating and starting the thread. Exceptions thrown inside run()
        // are not caught here.
        try {

            new Thread() {
                public void run() {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    call = DBManager.getFilterListforRetailers(getApplicationContext(), filterRequest, sortRequest, appMode, "", resultHandler);
                    // Each query call is registered with cancelObserver.
                    cancelObserver.register(call);
                }
            }.start();

        } catch (Exception e) {

            e.printStackTrace();

        }
        return call;
    }

    @Override
    public void onTaskResult(Object filter, Task task, ImageHolder query, String message) {
        // filter must be a String, or the cast throws ClassCastException. Results are dropped
        // while listener is null.
        String result = (String) filter;

        if (listener != null) {
            listener.deliverResult(result, task, query, message);
        }
    }

    /**
     * Names are matched ignoring case, and an unknown name changes nothing. "customDateRange"
     * drives nonActedUponCheck.
     */
    public void setFilterChecked(boolean flag, String activityName) {
        if (activityName.equalsIgnoreCase("state")) {
            stateCheck.setChecked(flag);
        } else if (activityName.equalsIgnoreCase("retailertype")) {
            retailerTypeCheck.setChecked(flag);
        } else if (activityName.equalsIgnoreCase("retailersubtype")) {
            retailerSubTypeCheck.setChecked(flag);
        } else if (activityName.equalsIgnoreCase("stage")) {
            // "stage" uses retailerStatusCheck when it exists, and falls back to activeCheckBox
            // otherwise.
            if (retailerStatusCheck != null) {
                retailerStatusCheck.setChecked(flag);
            } else {
                activeCheckBox.setChecked(flag);
            }
        } else if (activityName.equalsIgnoreCase("customDateRange")) {
            nonActedUponCheck.setChecked(flag);
        } else if (activityName.equalsIgnoreCase("createDate")) {
            addedDateCheckBox.setChecked(flag);
        } else if (activityName.equalsIgnoreCase("retailerCreated")) {
            createdCheck.setChecked(flag);
        }
    }

    public void trackCustomerFilters() {
        Utils.getInstance().sendTracking("customer filters on mobile", this);
    }

    /**
     * currentTask always refers to the most recently started task. Starting a new one replaces the
     * reference but does not stop the earlier task.
     */
    public void runStateListTask() {
        currentTask = new SearchDistanceListener(this, SearchDistributorStateActivity.this);
        currentTask.execute();
    }

    public void runDistributorSelectTask(int position) {
        currentTask = new DistributorDistanceCallback(this, SearchDistributorStateActivity.this, position);
        currentTask.execute();
    }


    /**
     * Replaces the children of the group at selectedPosition in stateGroupList, reusing that
     * group's existing list object. selectedPosition must be a valid group index, or get throws
     * IndexOutOfBoundsException.
     */
    public void fillDistributorList(int selectedPosition) {
        ArrayList<ChildInfo> childInfoList = stateGroupList.get(selectedPosition).getDistributorList();
        // Sequence comes from the old child count before clearing, plus one, and every new child
        // gets that same value. For example, 3 old children give each new distributor the sequence
        // "4".
        int sequence = childInfoList.size();
        sequence++;
        if (!childInfoList.isEmpty()) {
            childInfoList.clear();
        }
        if (distributors.size() != 0) {
            for (int i = 0; i < distributors.size(); i++) {
                ChildInfo newItem = new ChildInfo();
                newItem.setSequence(String.valueOf(sequence));
                newItem.setName(distributors.get(i).getName());
                newItem.setDistance(distributors.get(i).getDistance());
                newItem.setAddress(distributors.get(i).getCity());
                newItem.setImageurl(distributors.get(i).getImage_url());
                newItem.setUpto_date(distributors.get(i).getUpto_date());
                newItem.setTelephone(distributors.get(i).getTelephone());
                newItem.setStreet(distributors.get(i).getStreet());
                newItem.setSap_id(distributors.get(i).getSap_id());
                // sales_trend is passed through String.valueOf because the child stores it as
                // text.
                newItem.setSales_trend(String.valueOf(distributors.get(i).getSales_trend()));
                newItem.setRegion(distributors.get(i).getRegion());
                newItem.setPincode(distributors.get(i).getPincode());
                newItem.setOverdue_value(distributors.get(i).getOverdue_value());
                newItem.setOutstanding_value(distributors.get(i).getOutstanding_value());
                newItem.setMobile(distributors.get(i).getMobile());
                newItem.setLongitude(distributors.get(i).getLongitude());
                newItem.setLatitude(distributors.get(i).getLatitude());
                newItem.setIs_available(distributors.get(i).getIs_available());
                newItem.setDistributor_id(distributors.get(i).getDistributor_id());
                newItem.setId(distributors.get(i).getId());
                newItem.setCredit_limit(distributors.get(i).getCredit_limit());
                newItem.setCountry(distributors.get(i).getCountry());
                newItem.setContactNo(distributors.get(i).getContactNo());
                newItem.setCompany(distributors.get(i).getCompany());
                newItem.setBucket5_value(distributors.get(i).getBucket5_value());
                newItem.setBucket5_label(distributors.get(i).getBucket5_label());
                newItem.setBucket4_value(distributors.get(i).getBucket4_value());
                newItem.setBucket4_label(distributors.get(i).getBucket4_label());
                newItem.setBucket3_value(distributors.get(i).getBucket3_value());
                newItem.setBucket3_label(distributors.get(i).getBucket3_label());
                newItem.setBucket2_value(distributors.get(i).getBucket2_value());
                newItem.setBucket2_label(distributors.get(i).getBucket2_label());
                newItem.setBucket1_value(distributors.get(i).getBucket1_value());
                newItem.setBucket1_label(distributors.get(i).getBucket1_label());
                newItem.setAvg_secondary_sales(distributors.get(i).getAvg_secondary_sales());
                childInfoList.add(newItem);
                stateGroupList.get(selectedPosition).setDistributorList(childInfoList);
            }
        }

    }
}
