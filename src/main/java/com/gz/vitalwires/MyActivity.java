/*
 * Shows the user's activity list and its filters. onCreate and every filter change call
 * loadActivities, which shows the spinner and starts TodayActivityFetchRunnable on a worker
 * thread. The result comes back through notifyData, notifyFailure or notifyLowNetwork. notifyData
 * merges the phone's unsent tour visits with the server rows, counts the unsynced items, stores
 * the list in Task's shared instance and swaps in MyActivityListFragment, which reads that
 * instance. The static helpers and the public fields are there for the listeners and runnables
 * that hold a reference to this activity.
 */
package com.gz.vitalwires;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.gz.vitalwires.dao.CallLogsData;
import com.gz.vitalwires.dao.ContactPersonData;
import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.dao.DistributorStock;
import com.gz.vitalwires.dao.Feedback;
import com.gz.vitalwires.dao.Feedback_distributor;
import com.gz.vitalwires.dao.KPIData;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.Payment;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.Request.CheckRetailer;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import unnamed.ActivityCallbacks;
import unnamed.DataNotifier;
import unnamed.DateFilterFragment;
import unnamed.MyActivityListFragment;

/**
 * My activities: the day's activities from the server (K getMyActivity) listed by
 * MyActivityListFragment, with a date filter; "all_unsync" lists the unsynced items instead.
 * Retry, delete and open-detail are handled by the fragment and its ActivityAdapter.
 */
public class MyActivity extends BaseDrawerActivity implements DataNotifier<Task>, DateFilterFragment.OnDateSelectedListener {

    /**
     * Row index of the "all" entry in the type dialog, where names[0] is the "all" label.
     */
    public static final int ALL_TYPES_CODE = 0;
    /**
     * Static, so every instance of this screen shares it, including the unsynced list that the
     * menu opens. It holds the row last picked in the type dialog.
     */
    public static int currentType = ALL_TYPES_CODE;

    /**
     * Single shared data source, used for the unsent tour visits and the activity type list.
     */
    public SQLiteDataSource dataSource;
    public RetrofitCancelOberver cancelObserver;
    public ProgressDialog progressDialog;
    public View progressBar, imageUploadLayout, notSyncedLayout, noInternetLayout, filterLayout,
            vanStockLayout, headerView, actionView;
    public TextView unsyncCountView;
    public MenuItem menuItem, unsyncMenuItem;
    /**
     * Recomputed on every notifyData. It drives the unsync menu item and the van stock layout, and
     * it is handed to the list fragment.
     */
    public int unsyncCount = 0;
    /**
     * selectedRangeDate is kept as yyyy-MM-dd. The type dialog puts the chosen type's id in
     * selectedMonth, or an empty string for all types.
     */
    public String selectedDate = "", selectedMonth = "", selectedRangeDate = "";
    /**
     * "all_unsync" turns this screen into the unsynced-only list.
     */
    String listType = "my_activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_activity);
        initToolBar(this, getString(R.string.activity_title_my_activity), null, 0, 0);
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
        cancelObserver = new RetrofitCancelOberver();
        // Ties the cancel observer to this activity's lifecycle.
        getLifecycle().addObserver(cancelObserver);
        // Set when the unsync menu action starts a second instance of this screen.
        if (getIntent().hasExtra("list_type")) {
            listType = getIntent().getStringExtra("list_type");
        }

        progressBar = findViewById(R.id.progress_my_activity);
        imageUploadLayout = findViewById(R.id.layout_image_upload);
        notSyncedLayout = findViewById(R.id.layout_not_synced);
        noInternetLayout = findViewById(R.id.layout_no_internet);
        filterLayout = findViewById(R.id.layout_activity_filter);
        vanStockLayout = findViewById(R.id.layout_van_stock);
        headerView = findViewById(R.id.layout_activity_header);
        actionView = findViewById(R.id.layout_activity_action);
        unsyncCountView = (TextView) findViewById(R.id.tv_unsync_count);
        // Date, type and banner-close clicks go to listener classes that receive this activity.
        findViewById(R.id.tv_activity_date_filter).setOnClickListener(new DateFilterOpenListener(this));
        findViewById(R.id.tv_activity_type_filter).setOnClickListener(new MyActivityClickListener(this));
        findViewById(R.id.iv_no_internet_close).setOnClickListener(new HideOnClickListener(this));

        // TodayActivityFetchRunnable sends these as the user list, the action list and the start
        // date: the own user, every type, today.
        selectedRangeDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        loadActivities();
    }

    public void loadActivities() {
        // The spinner is shown before the thread starts. notifyData, notifyFailure or
        // notifyLowNetwork hides it again.
        progressBar.setVisibility(View.VISIBLE);
        new Thread(new TodayActivityFetchRunnable(this)).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_activity, menu);
        menuItem = menu.findItem(R.id.action_date_filter);
        unsyncMenuItem = menu.findItem(R.id.action_unsync);
        // The menu can be built after notifyData has already run, so visibility is set from the
        // current count here. notifyData updates it when the menu already exists.
        unsyncMenuItem.setVisible(unsyncCount > 0);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_unsync) {
            // The unsynced list opens as a new instance of this same screen, not as a filter on
            // the current one.
            Intent intent = new Intent(this, MyActivity.class);
            intent.putExtra("list_type", "all_unsync");
            startActivity(intent);
            return true;
        }
        if (item.getItemId() == R.id.action_date_filter) {
            showFragment("fragment_date_filter");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showFragment(String tag) {
        if (tag.equals("fragment_date_filter")) {
            // The fragment gets the current date converted from yyyy-MM-dd to "dd MMM yyyy". The
            // transaction goes on the back stack so Back returns to the list.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_my_activity, DateFilterFragment.newInstance(new HashMap<String, ArrayList<String>>(), Utils.getInstance().reformatDate(selectedRangeDate, "yyyy-MM-dd", "dd MMM yyyy"), false), tag)
                    .addToBackStack(tag).commit();
        } else {
            // Not added to the back stack, so each reload replaces the list in place. The fragment
            // reads Task.getInstance(), which must therefore be set first.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_my_activity, MyActivityListFragment.newInstance(new ArrayList<KPIData>(), Task.getInstance(), unsyncCount, listType), tag)
                    .commit();
        }
    }

    @Override
    public void onDateSelected(String date, String position, String groupItem) {
        // The picked date replaces the range date for the next fetch.
        selectedRangeDate = date;
        loadActivities();
    }

    @Override
    public void notifyData(ArrayList<Task> server) {
        // The tour visits kept on the phone and not yet sent come first (the unsynced list holds only
        // them), then the server's rows.
        ArrayList<Task> tasks = new ArrayList<Task>(dataSource.getTourVisitItems(this, false));
        // In unsynced mode the server rows are dropped and only local items remain.
        if (!listType.equals("all_unsync")) tasks.addAll(server);
        // Reset before counting so that repeated loads do not add up.
        unsyncCount = 0;
        for (Task task : tasks) {
            if (task.isUnsync()) unsyncCount++;
        }
        // Must come before showFragment, because the new fragment takes its rows from this shared
        // instance.
        Task.setInstance(tasks);
        // The menu item is null until onCreateOptionsMenu has run.
        if (unsyncMenuItem != null) unsyncMenuItem.setVisible(unsyncCount > 0);
        // Called on the response thread, so the spinner is hidden on the UI thread.
        runOnUiThread(() -> progressBar.setVisibility(View.GONE));
        showFragment("fragment_my_activity");
    }

    @Override
    public void notifyFailure(ArrayList<Task> tasks) {
        // On failure only the spinner and a toast change, and the old list stays.
        progressBar.setVisibility(View.GONE);
        showToast(getString(R.string.toastError));
    }

    @Override
    public void notifyLowNetwork(ArrayList<Task> tasks) {
        progressBar.setVisibility(View.GONE);
        // The banner stays until its close icon is tapped.
        noInternetLayout.setVisibility(View.VISIBLE);
    }

    static void showTypeFilterDialog(MyActivity activity) {
        // Row 0 shows every type; the others filter the list by one activity type.
        final ArrayList<IdValue> types = activity.dataSource.fetchActivityTypeList(activity);
        // The array is one longer than the type list. With three types there are four rows, and
        // row 2 maps to types.get(1).
        String[] names = new String[types.size() + 1];
        names[0] = activity.getString(R.string.all);
        for (int i = 0; i < types.size(); i++) names[i + 1] = types.get(i).getValue();
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
            currentType = which;
            // Row 0 clears the type id. Any other row takes the id at which - 1.
            activity.selectedMonth = which == ALL_TYPES_CODE ? "" : types.get(which - 1).getId();
            activity.loadActivities();
        }).show();
    }

    static void setUploadCount(MyActivity activity, int count) {
        activity.imageUploadLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    static void openRetailerView(MyActivity activity, Retailer retailer) {
        // The dialog opened by startPremiumActivity is closed before leaving.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        Intent intent = new Intent(activity, RetailersViewActivity.class);
        intent.putExtra("retailer", retailer);
        // REORDER_TO_FRONT brings an existing customer screen forward instead of stacking a new
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    public void startManualSync(String type, Task task) {
        Utils.getInstance().startManualSync(this, type, task, 998);
    }

    public void updateVanStockVisibility() {
        vanStockLayout.setVisibility(unsyncCount > 0 ? View.VISIBLE : View.GONE);
    }

    public String getTaskErrorMessage(Task task) {
        // Each task subtype has its own getErrorMessage. A type not listed here gives an empty
        // message.
        if (task instanceof Order) return ((Order) task).getErrorMessage();
        if (task instanceof Payment) return ((Payment) task).getErrorMessage();
        if (task instanceof Feedback) return ((Feedback) task).getErrorMessage();
        if (task instanceof Feedback_distributor) return ((Feedback_distributor) task).getErrorMessage();
        if (task instanceof DistributorStock) return ((DistributorStock) task).getErrorMessage();
        if (task instanceof DispatchOrder) return ((DispatchOrder) task).getErrorMessage();
        if (task instanceof CallLogsData) return ((CallLogsData) task).getErrorMessage();
        if (task instanceof ContactPersonData) return ((ContactPersonData) task).getErrorMessage();
        return "";
    }

    /**
     * "delete" asks before removing the unsynced item; "error" shows why its sync failed.
     */
    public void showDeleteOrErrorDialog(String type, Task task) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (type.equals("delete")) {
            builder.setMessage(getString(R.string.delete_activity_confirm))
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                        // A single-item list, because the delete runnable takes a list.
                        ArrayList<Task> list = new ArrayList<>();
                        list.add(task);
                        new Thread(new PendingTaskDeleteRunnable(this, list)).start();
                        // The banner is hidden at once, without waiting for the delete thread to
                        // finish.
                        notSyncedLayout.setVisibility(View.GONE);
                    })
                    .setNegativeButton(R.string.no, null);
        } else {
            builder.setMessage(getTaskErrorMessage(task)).setPositiveButton(R.string.ok, null);
        }
        builder.show();
    }

    /**
     * A customer rejected as a duplicate: the server is asked which customer holds the mobile
     * number and that customer is shown (DispatchRunnable case 0).
     */
    public void startPremiumActivity(String mobile) {
        showProgressDialog();
        CheckRetailer checkRetailer = new CheckRetailer();
        checkRetailer.setMobile_number(mobile);
        // DuplicateCheckCallback receives the server's answer and hands it to the UI thread.
        DBManager.checkRetailer(this, checkRetailer, new DuplicateCheckCallback(this));
    }

    /**
     * Both callbacks move the result onto the UI thread before touching views.
     */
    public static class DuplicateCheckCallback implements ActivityCallbacks {
        public final MyActivity host;

        DuplicateCheckCallback(MyActivity host) {
            this.host = host;
        }

        @Override
        public void sendObject(Object object) {
            // The found customer goes to DispatchRunnable with case 0.
            host.runOnUiThread(new DispatchRunnable(this, object, 0));
        }

        @Override
        public void sendmessage(String message) {
            // An error message is passed with code 0 and wraps the activity in a RequestCallback.
            host.runOnUiThread(new UiActionRunnable(new RequestCallback(host), message, 0));
        }
    }

    /**
     * Only carries the activity reference to UiActionRunnable.
     */
    public static class RequestCallback {
        public final MyActivity activity;

        RequestCallback(MyActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Drawer item clicks do nothing on this screen.
     */
    @Override
    protected void onMenuItemClicked(int position, unnamed.DrawerMenuItem item) {

    }
}
