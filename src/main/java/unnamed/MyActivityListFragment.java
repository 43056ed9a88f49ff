package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gz.vitalwires.Attendance;
import com.gz.vitalwires.MyActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.CallLogsData;
import com.gz.vitalwires.dao.ContactPersonData;
import com.gz.vitalwires.dao.DayInModel;
import com.gz.vitalwires.dao.DayOutModel;
import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.dao.DistributorStock;
import com.gz.vitalwires.dao.Feedback;
import com.gz.vitalwires.dao.Feedback_distributor;
import com.gz.vitalwires.dao.KPIData;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.Payment;
import com.gz.vitalwires.dao.PrimaryOrder;
import com.gz.vitalwires.dao.PrimaryPayment;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SalesLog;
import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.dao.TopicTrack;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.service.ActivitySyncService;
import com.gz.vitalwires.tourvisit.TourVisit;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

/**
 * Shows the user's tasks with an optional KPI strip and a sync button. The title, filter and empty
 * text depend on listType: "all_unsync" gets the unsynced view, and any other value gets the My
 * Activity view.
 */
public class MyActivityListFragment extends Fragment {
    private RecyclerView kpiRecycler;
    private RecyclerView activityRecycler;
    private SwipeRefreshLayout swipeRefresh;
    private Button syncButton;
    private TextView noDataText;
    String listType;
    private ArrayList<Task> taskList;
    private ArrayList<KPIData> kpiList;
    private KpiAdapter kpiAdapter;
    private ActivityAdapter adapter;
    public boolean isUpdating;
    private int unsyncCount;
    private int initialUnsyncSize;
    private int noTextCount;
    public boolean taskChanged = false;
    private int clickCount=0;
    MyActivity activity;

    /**
     * Handles broadcast activity_type 2. The matched task is taken out, flagged as syncing and put
     * back at the same index, so only that row is redrawn. taskChanged is set even when no task
     * matches.
     */
    static void markTaskSyncing(@NonNull MyActivityListFragment myActivityListFragment,
                                Task task) {
        myActivityListFragment.taskChanged = true;
        int indexOfTask = myActivityListFragment.indexOfTask(task);
        if (indexOfTask != -1) {
            final Task remove = myActivityListFragment.taskList.get(indexOfTask);
            myActivityListFragment.taskList.remove(indexOfTask);
            remove.setSyncing(true);
            // The fragment works on its own taskList, which was filled from its arguments in
            // onCreate, so the shared holder can be cleared here.
            Task.clearInstance();
            myActivityListFragment.taskList.add(indexOfTask, remove);
            myActivityListFragment.adapter.notifyItemChanged(indexOfTask);
        }
    }

    /**
     * Dispatches on the activity_type extra. 1 means a task was removed or finished, 2 means a
     * task started syncing, and 0 or 3 reopens the sync button for clicks. Other values are
     * ignored.
     */
    private final BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (activity != null && activity.noInternetLayout != null && activity.noInternetLayout.getVisibility() == View.VISIBLE) {
                    activity.noInternetLayout.setVisibility(View.GONE);
                }
                boolean isDeleted = intent.getBooleanExtra("is_task_deleted", false);
                int activityType = intent.getIntExtra("activity_type",0);
                int position = intent.getIntExtra("position", -1);
                String listType = intent.getStringExtra("list_type");
                Task task = (Task) intent.getSerializableExtra("task");
                if (activityType == 1){
                    onTaskRemoved(task,isDeleted);
                }else  if(activityType == 2){
                    markTaskSyncing(MyActivityListFragment.this, task);
                }else if(activityType == 0 || activityType == 3){
                    // A started sync reopens clicks only through this broadcast.
                    clickCount=0;
                    updateSyncButton();
                }
            }
        }
    };

    /**
     * Two tasks count as the same when they share a runtime class and have equal dates, not when
     * they are the same object. Returns the first match, or -1. Both the task and its date must be
     * non-null.
     */
    private int indexOfTask(Task task) {
        final int N = taskList.size();
        for (int i = 0; i < N; i++) {
            Task task1 = taskList.get(i);
            if (task.getClass() == task1.getClass() &&
                    task.getDate().equals(task1.getDate())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The task list is stored as an argument along with the KPI list, the unsync count and the
     * list type, so a recreated fragment gets its tasks back. It is also put in the static Task
     * holder.
     */
    public static MyActivityListFragment newInstance(ArrayList<KPIData> kpiList, ArrayList<Task> taskList, int unsyncCount, String listType) {
        MyActivityListFragment fragment = new MyActivityListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("kpi_list", kpiList);
        bundle.putSerializable("task_list", taskList);
        Task.setInstance(taskList);
        bundle.putInt("unsync_list_size", unsyncCount);
        bundle.putString("list_type", listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the adapter over taskList once. Later calls only signal a full data change.
     */
    private void setupAdapter() {
        if (this.adapter == null) {
            this.adapter = new ActivityAdapter(getActivity(), this, taskList);
            activityRecycler.setAdapter(adapter);
        } else {
            this.adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MyActivity, or this cast throws.
        activity= (MyActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskList = new ArrayList<>();
        kpiList = new ArrayList<>();
        if (getArguments() != null) {
            listType = getArguments().getString("list_type");
            // initialUnsyncSize keeps the starting count for the badge math in onTaskRemoved.
            // unsyncCount goes down as tasks finish.
            initialUnsyncSize = unsyncCount = getArguments().getInt("unsync_list_size");
            if (!taskList.isEmpty()) {
                taskList.clear();
            }
            if (!kpiList.isEmpty()) {
                kpiList.clear();
            }
            // Copies the tasks given to newInstance. Later calls to Task.clearInstance() do not
            // empty this list.
            taskList.addAll((ArrayList<Task>) getArguments().getSerializable("task_list"));
            kpiList.addAll((ArrayList<KPIData>) getArguments().getSerializable("kpi_list"));
        }
        // Registered on the activity, so it must be unregistered on the same activity in
        // onDestroy.
        activity.registerReceiver(syncReceiver, new IntentFilter("activity_syncing"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_unsync_activity, container, false);
    }

    @Override
    public void onDestroy() {
        activity.unregisterReceiver(syncReceiver);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noDataText = view.findViewById(R.id.tv_fragment_no_data);
        // listType must be non-null here.
        if (listType.equals("all_unsync")) {

            activity.getSupportActionBar().setTitle(getString(R.string.activity_title_unsync));
            activity.filterLayout.setVisibility(View.GONE);

            if (activity.unsyncMenuItem != null) {
                activity.unsyncMenuItem.setVisible(false);
            }

            if(activity.noInternetLayout.getVisibility()==View.VISIBLE){
                activity.noInternetLayout.setVisibility(View.GONE);
            }
            activity.mDrawerToggle.setDrawerIndicatorEnabled(true);
            noDataText.setText(getString(R.string.text_fragment_no_data_unsyncall));
        } else {
            activity.getSupportActionBar().setTitle(getString(R.string.activity_title_my_activity));
            activity.mDrawerToggle.setDrawerIndicatorEnabled(true);
            activity.filterLayout.setVisibility(View.VISIBLE);
            if (activity.unsyncMenuItem != null && activity.unsyncCount>0) {
                activity.unsyncMenuItem.setVisible(true);
            }
            if(!DBManager.isNetworkConnected(getActivity())){
                activity.noInternetLayout.setVisibility(View.VISIBLE);
            }
            noDataText.setText(getString(R.string.text_fragment_no_data_myactivity));
        }

        kpiRecycler = view.findViewById(R.id.rv_kpi_data);
        activityRecycler = view.findViewById(R.id.rv_my_activity);
        syncButton = view.findViewById(R.id.btn_activity_sync);
        updateSyncButton();
        swipeRefresh = view.findViewById(R.id.swipe_refresh_activity);
        LinearLayoutManager kpiLinearManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        kpiRecycler.setLayoutManager(kpiLinearManager);
        LinearLayoutManager activityLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        activityRecycler.setLayoutManager(activityLayoutManager);

        // The list is ready to show, so the activity's loading indicator is hidden.
        if(activity.progressBar.getVisibility()==View.VISIBLE){
            activity.progressBar.setVisibility(View.GONE);
        }

        syncButton.setOnClickListener(new ClearSelectionListener(this));
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        isUpdating = false;

        // With no tasks, everything but the empty text is hidden, including the sync button.
        if (taskList.isEmpty()) {
            noDataText.setVisibility(View.VISIBLE);
            activityRecycler.setVisibility(View.GONE);
            kpiRecycler.setVisibility(View.GONE);
            syncButton.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.GONE);
            activityRecycler.setVisibility(View.VISIBLE);
            // The KPI strip appears only for a selected date with KPI data.
            if (listType.equals("selected_date_activity") && !kpiList.isEmpty()) {
                kpiRecycler.setVisibility(View.VISIBLE);
                // Dropping the old adapter makes the next branch always attach a new one to the
                // freshly inflated RecyclerView. A recreated view would otherwise have no adapter.
                if (kpiAdapter != null) {
                    kpiAdapter = null;
                }
                if (this.kpiAdapter == null) {
                    this.kpiAdapter = new KpiAdapter(getActivity(), kpiList);
                    kpiRecycler.setAdapter(kpiAdapter);
                } else {
                    this.kpiAdapter.notifyDataSetChanged();
                }
            } else {
                kpiRecycler.setVisibility(View.GONE);
            }
            // Same reasoning for the task adapter: setupAdapter only attaches when adapter is
            // null.
            if (adapter != null) {
                adapter = null;
            }
            setupAdapter();
            // The button stays visible if either this fragment or the activity still reports
            // unsynced items.
            if(unsyncCount==0 && activity.unsyncCount==0){
                syncButton.setVisibility(View.GONE);
            }else{
                syncButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The clickCount guard lets only the first click through until a broadcast of type 0 or 3
     * resets it, or until the click ends without starting a sync. When online, a sync is started.
     * When offline, unsynced tasks are marked with the no-network error instead.
     */
    public void onSyncClick(int position) { //Position ==-1 for All Sync , Otherwise Single Activity Sync
        if(clickCount==0) {
            clickCount++;
            if(ActivitySyncService.syncInProgress){
                Utils.getInstance().showShortToast(getActivity(),getActivity().getString(R.string.toast_already_data_syncing));
                clickCount=0;
            }else if (DBManager.isNetworkConnected(getActivity())) {
                if (position == -1) {
                    boolean isDone=false;
                    int shouldDeleteCount = 0;
                    for (Task task : taskList) {
                        if (task.shouldDelete()) {
                            shouldDeleteCount++;
                        }
                    }
                    // All-sync is refused when the number of tasks flagged shouldDelete equals
                    // unsyncCount. For example, 3 unsynced with 3 flagged shows the error toast
                    // instead of syncing.
                    isDone = shouldDeleteCount == unsyncCount;

                    if (!isDone) {
                        activity.startManualSync("all_unsync", null);
                    }else {
                        Utils.getInstance().showShortToast(getActivity(),getActivity().getString(R.string.toast_error_sync));
                        clickCount=0;
                    }
                } else {
                    // position must be a valid index into taskList.
                    activity.startManualSync("single_activity", taskList.get(position));
                }
            } else {
                if (position == -1) {
                    int N = taskList.size();
                    for (int index = 0; index < N; ++index) {
                        markTaskError(taskList.get(index), index);
                    }
                    // Several rows may have changed, so the whole list is refreshed.
                    setupAdapter();
                } else {
                    Task task = taskList.get(position);
                    markTaskError(task, position);
                    if (adapter != null)
                        adapter.notifyItemChanged(position);
                }
                clickCount=0;
            }
        }else {
            Log.v("MyActivityListFragment","clicked second time");
        }
    }


    /**
     * Only unsynced tasks change. Each known type that is not already in error gets shouldDelete
     * false, error true and the no-network message. TopicTrack is set even if it is already in
     * error. Types not listed are left as they are.
     */
    private void markTaskError(Task t, int taskListIdx) {
        if (t.isUnsync()) {
            boolean reassignTask = false;
            if (t instanceof Feedback) {
                Feedback feedback = (Feedback) t;
                if (!feedback.isError()) {
                    feedback.setShouldDelete(false);
                    feedback.setError(true);
                    feedback.setErrorMessage(getString(R.string.toastNoNetwork));
                    reassignTask = true;
                }
            } else if (t instanceof CampainData) {
                CampainData feedback = (CampainData) t;
                if (!feedback.isError()) {
                    feedback.setShouldDelete(false);
                    feedback.setError(true);
                    feedback.setErrorMessage(getString(R.string.toastNoNetwork));
                    reassignTask = true;
                }
            } else if (t instanceof Retailer) {
                Retailer retailer = (Retailer) t;
                if (!retailer.isError()) {
                    retailer.setShouldDelete(false);
                    retailer.setError(true);
                    retailer.setErrorMessage(getString(R.string.toastNoNetwork));
                    reassignTask = true;
                }
            }else if (t instanceof Feedback_distributor) {
                Feedback_distributor retailer = (Feedback_distributor) t;
                if (!retailer.isError()) {
                    retailer.setShouldDelete(false);
                    retailer.setError(true);
                    retailer.setErrorMessage(getString(R.string.toastNoNetwork));
                    reassignTask = true;
                }
            } else if (t instanceof Order) {
                Order order = (Order) t;
                if (!order.isError()) {
                    order.setShouldDelete(false);
                    order.setError(true);
                    order.setErrorMessage(getString(R.string.toastNoNetwork));
                    reassignTask = true;
                }
            } else if (t instanceof Payment) {
                Payment payment = (Payment) t;
                if (!payment.isError()) {
                    payment.setShouldDelete(false);
                    payment.setError(true);
                    payment.setErrorMessage(getString(R.string.toastNoNetwork));
                    reassignTask = true;
                }
            } else if (t instanceof PrimaryOrder) {
                PrimaryOrder order = (PrimaryOrder) t;
                if (!order.isError()) {
                    order.setShouldDelete(false);
                    order.setError(true);
                    order.setErrorMessage(getString(R.string.toastNoNetwork));
                    reassignTask = true;
                }
            } else if (t instanceof PrimaryPayment) {
                PrimaryPayment payment = (PrimaryPayment) t;
                if (!payment.isError()) {
                    payment.setShouldDelete(false);
                    payment.setError(true);
                    payment.setErrorMessage(getString(R.string.toastNoNetwork));
                    reassignTask = true;
                }
            } else if (t instanceof SalesLog) {
                SalesLog salesLog = (SalesLog) t;
                if (!salesLog.isError()) {
                    salesLog.setShouldDelete(false);
                    salesLog.setError(true);
                    salesLog.setErrorMessage(getString(R.string.toastNoNetwork));
                    reassignTask = true;
                }
            } else if (t instanceof Stock) {
                Stock stock = (Stock) t;
                if (!stock.isError()) {
                    stock.setShouldDelete(false);
                    stock.setError(true);
                    stock.setErrorMessage(getString(R.string.toastNoNetwork));
                    reassignTask = true;
                }
            } else if (t instanceof TourVisit) {
                TourVisit tourVisit = (TourVisit) t;
                if (!tourVisit.getError()) {
                    tourVisit.setShouldDelete(false);
                    tourVisit.setError(true);
                    tourVisit.setErrorMessage(getString(R.string.toastNoNetwork));
                    reassignTask = true;
                }
            }  else if (t instanceof DayInModel) {
                DayInModel stock = (DayInModel) t;
                if (!stock.isError()) {
                    stock.setShouldDelete(false);
                    stock.setError(true);
                    stock.setErrorMessage(getString(R.string.toastNoNetwork));
                    reassignTask = true;
                }
            }  else if (t instanceof DayOutModel) {
                DayOutModel stock = (DayOutModel) t;
                if (!stock.isError()) {
                    stock.setShouldDelete(false);
                    stock.setError(true);
                    stock.setErrorMessage(getString(R.string.toastNoNetwork));
                    reassignTask = true;
                }
            } else if (t instanceof DistributorStock) {
                DistributorStock stock = (DistributorStock) t;
                if (!stock.isError()) {
                    stock.setShouldDelete(false);
                    stock.setError(true);
                    stock.setErrorMessage(getString(R.string.toastNoNetwork));
                    reassignTask = true;
                }
            }else if(t instanceof Attendance){
                Attendance fdaAttendance = (Attendance) t;
                if (!fdaAttendance.isError()) {
                    fdaAttendance.setShouldDelete(false);
                    fdaAttendance.setError(true);
                    fdaAttendance.setErrorMessage(getString(R.string.toastNoNetwork));
                    reassignTask = true;
                }
            }else if(t instanceof TopicTrack){
                TopicTrack topicTrack = (TopicTrack) t;
                topicTrack.setShouldDelete(false);
                topicTrack.setError(true);
                topicTrack.setErrorMessage(getString(R.string.toastNoNetwork));
            }else if(t instanceof VisitNote){
                VisitNote visitNote = (VisitNote) t;
                if (!visitNote.isError()) {
                    visitNote.setShouldDelete(false);
                    visitNote.setError(true);
                    visitNote.setErrorMessage(getString(R.string.toastNoNetwork));
                   reassignTask=true;
                }
            }else if(t instanceof DispatchOrder){
                DispatchOrder dispatchOrder = (DispatchOrder) t;
                if (!dispatchOrder.isError()) {
                    dispatchOrder.setShouldDelete(false);
                    dispatchOrder.setError(true);
                    dispatchOrder.setErrorMessage(getString(R.string.toastNoNetwork));
                }
            }else if(t instanceof ContactPersonData){
                ContactPersonData contactPersonData = (ContactPersonData) t;
                if (!contactPersonData.isError()) {
                    contactPersonData.setShouldDelete(false);
                    contactPersonData.setError(true);
                    contactPersonData.setErrorMessage(getString(R.string.toastNoNetwork));
                }
            }else if(t instanceof CallLogsData){
                CallLogsData contactPersonData = (CallLogsData) t;
                if (!contactPersonData.isError()) {
                    contactPersonData.setShouldDelete(false);
                    contactPersonData.setError(true);
                    contactPersonData.setErrorMessage(getString(R.string.toastNoNetwork));
                }
            }

            // Puts the same object back at the same index, so list size and order never change.
            // TopicTrack, DispatchOrder, ContactPersonData and CallLogsData never take this path.
            if (reassignTask) {
                taskList.remove(taskListIdx);
                taskList.add(taskListIdx, t);
            }
        }
    }

    /**
     * Does nothing before the view exists. While the sync service runs, the button turns gray with
     * the syncing text. This method only ever hides the button, and visibility is turned on
     * elsewhere.
     */
    private void updateSyncButton() {
        if (syncButton == null) {
            return;
        }
        if (taskList.isEmpty()) {
            syncButton.setVisibility(View.GONE);
        } else {
            if (ActivitySyncService.syncInProgress) {
                syncButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.light_gray));
                syncButton.setText(getString(R.string.btn_activity_syncing));
            } else {
                syncButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_primary_orange));
                syncButton.setText(getString(R.string.btn_activity_sync));
            }
        }
    }

    /**
     * Handles broadcast activity_type 1. The task is removed before errors are counted, so it is
     * not part of taskErrorCount. In selected_date_activity without isDeleted, the task is put
     * back at its index so the row stays and is redrawn.
     */
    public void onTaskRemoved(Task removedTask,boolean isDeleted) {
        taskChanged = true;
        isUpdating = true;
        updateSyncButton();

        int index = indexOfTask(removedTask);
        if (index != -1) {
            if (ListUtils.isNotEmpty(taskList)) {
                taskList.remove(index);
                Task.clearInstance();
            }
            // A task leaves the unsynced count when it is flagged for delete, has no error
            // message, or was deleted.
            if ( removedTask.shouldDelete()|| TextUtils.isEmpty(activity.getTaskErrorMessage(removedTask))||isDeleted) {
                unsyncCount--;
            }
            if(TextUtils.isEmpty(activity.getTaskErrorMessage(removedTask))){
                noTextCount++;
            }
            // Example: initialUnsyncSize 5 with 2 tasks removed without an error message gives a
            // badge of 3. The isDeleted decrement further down changes only this local value and
            // comes after the difference is taken.
            int countError = initialUnsyncSize - noTextCount;
            boolean displaySyncButton;
            // While the service is still syncing, the button remains eligible to show.
            if (ActivitySyncService.syncInProgress) {
                displaySyncButton = true;
            } else {
                final int N = taskList.size();
                int taskErrorCount = 0;
                for (int i = 0; i < N; ++i) {
                    boolean hasError = !TextUtils.isEmpty(activity.getTaskErrorMessage(taskList.get(i)));
                    if (hasError) {
                        ++taskErrorCount;
                    }
                }
                displaySyncButton =  taskErrorCount > 0|| unsyncCount > 0;
            }
            if(isDeleted||listType.equals("all_unsync")){
                if(!taskList.isEmpty()&& unsyncCount!=0){
                    noDataText.setVisibility(View.GONE);
                    if(unsyncCount!=0 && displaySyncButton){
                        syncButton.setVisibility(View.VISIBLE);
                    }else {
                        syncButton.setVisibility(View.GONE);
                    }
                    activityRecycler.setVisibility(View.VISIBLE);
                }
                else{
                    if(listType.equals("all_unsync")||taskList.isEmpty()){
                        noDataText.setVisibility(View.VISIBLE);
                        activityRecycler.setVisibility(View.GONE);
                    }
                    syncButton.setVisibility(View.GONE);
                }
                adapter.notifyItemRemoved(index);
                if(isDeleted){
                    countError--;
                }
            }else if(listType.equals("selected_date_activity")){
                if(unsyncCount==0){
                    syncButton.setVisibility(View.GONE);
                }else{
                    syncButton.setVisibility(View.VISIBLE);
                }
                taskList.add(index,removedTask);
                adapter.notifyItemChanged(index);
            }else{
                adapter.notifyItemRemoved(index);
            }

            if(unsyncCount>0){
                activity.updateVanStockVisibility();
            }else{
                activity.vanStockLayout.setVisibility(View.GONE);
            }

            // A positive count updates the badge, and zero hides the unsynced menu item instead.
            if (countError > 0) {
                activity.unsyncCountView.setText(String.valueOf(countError));
            } else {
                activity.unsyncMenuItem.setVisible(false);
            }
        }
    }
}
