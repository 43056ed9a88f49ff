/*
 * Loads a customer's activity history one page at a time through DBManager.getRetailerHistory and
 * lists it in a RecyclerView. Every load goes through fetchHistory. It records the page, search
 * text and filter in shared fields, marks a load as running and shows the progress dialog. The
 * answer returns through onListLoaded or onListResult, which clear the loading flag and post
 * RetailerHistoryRefresher with runOnUiThread. The scroll listener asks for the next page when the
 * last row shows. The date dialog restarts the list, and the sort popup reorders the loaded
 * entries. Selected rows can be written to a one-page PDF and opened in a viewer.
 */
package com.gz.vitalwires;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.CustomerUpdateHistory.CustomerHistoryListBean;
import com.gz.vitalwires.dao.HistoryFilterReq;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.widgets.CircularTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.ActionPopupWindow;
import unnamed.ActivityHistoryAdapter;
import unnamed.ActivityHost2;
import unnamed.ListCallback;
import unnamed.NavigationItem;

/**
 * A customer's activity history from the server, page by page (orders, payments, visits, ...),
 * with a search, an activity-type filter, a date filter and a sort menu. Selected entries can be
 * downloaded as a PDF list.
 */
public class RetailerHistoryActivity extends PermissionGateActivity implements ListCallback, ActivityHost2.ClickListener {

    /**
     * Taken from the "retailer" extra. fetchHistory and downloadSelected call its getters with no
     * null check, so the extra has to be present.
     */
    Retailer retailer;
    /**
     * Registered as a lifecycle observer in onCreate. Each request returned by
     * DBManager.getRetailerHistory is added to it.
     */
    RetrofitCancelOberver cancelObserver;

    // Paging and query state. pageNo and pageNumber are the same page, read by different listeners.
    String pageNo = "1", pageNumber = "1";
    /**
     * Never null, because fetchHistory turns null into "". An empty query is sent to the server as
     * null.
     */
    String searchQuery = "";
    /** "1" replaces the listed entries (first page), anything else appends (next pages). */
    String currentFilter = "1";
    /**
     * isLoading keeps the scroll listener from starting a second request while one is out.
     * isLastPage is set when a page after the first comes back empty, and it is cleared when page
     * 1 is fetched again.
     */
    boolean isLastPage, isLoading;
    /**
     * The first visible row at the moment the next page was requested; reset to 0 whenever page 1
     * is fetched.
     */
    int scrollPosition;
    HistoryFilterReq historyFilterReq = new HistoryFilterReq();
    /**
     * All three fields start as one instance, and fetchHistory assigns the same instance to all
     * three again. A change made through one, such as the dates n0 sets on historyFilterReq, is
     * therefore seen through the others.
     */
    HistoryFilterReq filterValue = historyFilterReq, sortOption = historyFilterReq;

    /**
     * Each answer replaces this list rather than appending to it. The scroll listener compares the
     * last visible position against its size.
     */
    ArrayList<CustomerHistoryListBean> historyItems = new ArrayList<>();
    ActivityHistoryAdapter historyAdapter;
    RecyclerView historyListView;
    SearchView searchView;
    public CheckBox selectAllCheckBox;
    Button downloadButton, downloadOrdersButton;

    // Activity-type filter dialog; items is what the dialog list shows.
    ArrayList<IdValue> activityTypes = new ArrayList<>();
    /**
     * The same list object as activityTypes. The selection flags toggled in onItemClick stay on
     * these IdValue objects, so they survive between openings of the filter dialog.
     */
    ArrayList<IdValue> items = activityTypes;
    ActivityHost2<IdValue> adapter;
    Dialog filterDialog;
    CircularTextView filterIndicator;
    ActionPopupWindow listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_history);
        retailer = (Retailer) getIntent().getSerializableExtra("retailer");
        initToolBar(this, getString(R.string.customer_history), null, 0, 0);
        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);
        // Filled once from the offline store, before the filter dialog can be opened.
        activityTypes.addAll(DBManager.getActivityTypeListOffline(this));

        historyListView = (RecyclerView) findViewById(R.id.rvRetailerHistory);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        historyListView.setLayoutManager(layoutManager);
        historyListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (dy > 0) count. Nothing is requested while a request is
                // running or after the last page.
                if (dy <= 0 || isLoading || isLastPage) return;
                // With 20 listed entries, the request fires once index 19 is visible.
                if (layoutManager.findLastVisibleItemPosition() >= historyItems.size() - 1) {
                    scrollPosition = layoutManager.findFirstVisibleItemPosition();
                    // Both page fields advance together, for example "1" to "2". pageNo must hold
                    // a numeric string, or parseInt throws.
                    pageNo = pageNumber = String.valueOf(Integer.parseInt(pageNo) + 1);
                    fetchHistory(pageNo, searchQuery, historyFilterReq);
                }
            }
        });
        searchView = (SearchView) findViewById(R.id.svRetailerHistory);
        searchView.setOnQueryTextListener(new RetailerSearchListener(this));
        findViewById(R.id.ivResetSearch).setOnClickListener(new RetailerHistoryResetClickListener(this));
        selectAllCheckBox = (CheckBox) findViewById(R.id.cbSelectAll);
        // Checking selects up to 20 entries; unchecking clears the selection. Nothing happens
        // before the adapter exists.
        selectAllCheckBox.setOnClickListener(v -> {
            if (historyAdapter == null) return;
            if (selectAllCheckBox.isChecked()) historyAdapter.selectUpTo(true, 20);
            else historyAdapter.clearSelection();
        });
        downloadButton = (Button) findViewById(R.id.btnDownloadActivities);
        downloadOrdersButton = (Button) findViewById(R.id.btnDownloadOrders);
        // The adapter's selection is copied into a new list before the PDF is built.
        downloadButton.setOnClickListener(v -> downloadSelected(new ArrayList<>(historyAdapter.getSelectedActivities())));
        downloadOrdersButton.setOnClickListener(v -> downloadSelected(new ArrayList<>(historyAdapter.getSelectedOrders())));
        // Both download buttons start disabled and dimmed.
        setDownloadEnabled(false);
        setOrderDownloadEnabled(false);

        // The first load: page "1", an empty query and the initial shared filter.
        loadHistory(pageNumber, "", historyFilterReq);
    }

    /** Reloads from the first page when page is "1", else fetches that page. */
    void loadHistory(String page, String query, HistoryFilterReq filter) {
        fetchHistory(page, query, filter);
    }

    void fetchHistory(String page, String query, HistoryFilterReq filter) {
        pageNo = pageNumber = page;
        searchQuery = query == null ? "" : query;
        // A null filter is replaced by a new empty HistoryFilterReq, which becomes the shared
        // instance in all three fields.
        historyFilterReq = filterValue = sortOption = filter == null ? new HistoryFilterReq() : filter;
        currentFilter = "1".equals(page) ? "1" : "2";
        // Restarting at page 1 clears the end-of-list flag and the scroll position, so paging
        // works again after a new search, date or filter.
        if ("1".equals(page)) {
            isLastPage = false;
            scrollPosition = 0;
        }
        // Set before the request goes out, so scrolling cannot request the same page twice.
        isLoading = true;
        showProgressDialogWithText(getString(R.string.dialog_message_loading));
        // An empty search text is sent as null.
        cancelObserver.add(DBManager.getRetailerHistory(this, retailer.getId(), page,
                TextUtils.isEmpty(searchQuery) ? null : searchQuery, null, historyFilterReq));
    }

    @Override
    public void onListLoaded(ArrayList list, Pagination pagination) {
        isLoading = false;
        historyItems = list == null ? new ArrayList<>() : list;
        // An empty answer for page 1 does not set isLastPage. An empty answer for any later page
        // does, which stops further page requests.
        if (historyItems.isEmpty() && !"1".equals(pageNo)) isLastPage = true;
        runOnUiThread(new RetailerHistoryRefresher(this));
    }

    @Override
    public void onListResult(ArrayList list, Object error) {
        // On an error the list is emptied but still refreshed. isLoading is cleared so that
        // scrolling can request again.
        isLoading = false;
        historyItems = new ArrayList<>();
        runOnUiThread(new RetailerHistoryRefresher(this));
    }

    static void scrollToPosition(RetailerHistoryActivity activity, int position) {
        activity.historyListView.scrollToPosition(position);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_retailer_history, menu);
        MenuItem filterItem = menu.findItem(R.id.action_history_filter);
        filterIndicator = (CircularTextView) filterItem.getActionView().findViewById(R.id.tv_FiltersIndicator);
        filterIndicator.setVisibility(View.GONE);
        // The filter item uses an action view, so its taps arrive through this listener rather
        // than through onOptionsItemSelected.
        filterItem.getActionView().setOnClickListener(v -> showFilterDialog());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_history_sort) {
            // The menu item's view serves as the popup anchor. showSortPopup falls back to the
            // list when that lookup returns null.
            showSortPopup(findViewById(R.id.action_history_sort));
            return true;
        }
        if (item.getItemId() == R.id.action_history_date) {
            showDateDialog();
            return true;
        }
        if (item.getItemId() == R.id.action_history_select) {
            historyAdapter.setSelectionMode(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Activity-type filter: check the types, Apply fetches page 1 with them. */
    void showFilterDialog() {
        // A new Dialog and a new adapter are built on every opening, over the same items list. Row
        // taps arrive at onItemClick.
        filterDialog = new Dialog(this);
        filterDialog.setContentView(R.layout.dialog_history_filter);
        RecyclerView typeList = (RecyclerView) filterDialog.findViewById(R.id.rvActivityTypes);
        typeList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ActivityHost2<>(this, items, null, 11, null, null);
        typeList.setAdapter(adapter);
        adapter.setClickListener(this);
        filterDialog.findViewById(R.id.btn_applyFilters).setOnClickListener(new RetailerHistoryFilterListener(this));
        filterDialog.findViewById(R.id.btn_clearAllFilters).setOnClickListener(new RetailerHistoryClickListener(this, typeList));
        filterDialog.findViewById(R.id.ib_create_cancel).setOnClickListener(new RetailerHistoryDismissListener(this));
        filterDialog.show();
    }

    @Override
    public void onItemClick(int position, Object item, View view, int type, ArrayList list, AppCompatTextView countView, RecyclerView recyclerView) {
        IdValue value = (IdValue) item;
        // A null flag counts as unselected, so the first tap sets it to true.
        value.setSelected(!Boolean.TRUE.equals(value.getSelected()));
        adapter.notifyItemChanged(position);
    }

    /** Newest first / oldest first. */
    void showSortPopup(View anchor) {
        listAdapter = new ActionPopupWindow(this, 1);
        listAdapter.addItem(new NavigationItem(1, getString(R.string.sort_newest_first), null));
        // The entry with id 2 is "oldest first", and applySelection reverses the order only for
        // selection 2.
        listAdapter.addItem(new NavigationItem(2, getString(R.string.sort_oldest_first), null));
        listAdapter.setOnItemClickListener(new RetailerHistoryChangeListener(this));
        listAdapter.show(anchor == null ? historyListView : anchor);
    }

    /** Sorts the listed entries by date; selection 1 is newest first. */
    static void applySelection(RetailerHistoryActivity activity, int selection) {
        // Only the entries loaded so far are reordered; nothing is fetched again. The comparator's
        // order is kept for selection 1 and reversed for selection 2.
        java.util.Collections.sort(activity.historyItems, new unnamed.DateComparator(0));
        if (selection == 2) java.util.Collections.reverse(activity.historyItems);
        activity.historyAdapter = null;
        new RetailerHistoryRefresher(activity).run();
    }

    void showDateDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_date_picker);
        DatePicker picker = (DatePicker) dialog.findViewById(R.id.datePicker);
        dialog.findViewById(R.id.btnDateOk).setOnClickListener(new unnamed.ClickHandler4(this, picker, dialog, 0));
        dialog.show();
    }

    /** Date picked: entries of that day only. */
    public static void n0(RetailerHistoryActivity activity, DatePicker picker, Dialog dialog, View view) {
        // DatePicker months are zero-based, hence the +1: month index 0 and day 3 give "-01-03".
        // Locale.US keeps the digits ASCII.
        String date = String.format(Locale.US, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
        // From and to are set to the same day on the shared filter. The date then stays in effect
        // for later pages, and for searches that pass historyFilterReq.
        activity.historyFilterReq.setFrom_date(date);
        activity.historyFilterReq.setTo_date(date);
        dialog.dismiss();
        activity.fetchHistory("1", activity.searchQuery, activity.historyFilterReq);
    }

    public void setDownloadEnabled(boolean enabled) {
        downloadButton.setEnabled(enabled);
        // A disabled button is shown at 40% opacity.
        downloadButton.setAlpha(enabled ? 1f : 0.4f);
    }

    public void setOrderDownloadEnabled(boolean enabled) {
        downloadOrdersButton.setEnabled(enabled);
        downloadOrdersButton.setAlpha(enabled ? 1f : 0.4f);
    }

    /** The selected entries as a one-page PDF list, opened for viewing. */
    void downloadSelected(ArrayList<CustomerHistoryListBean> selected) {
        if (selected.isEmpty()) return;
        PdfDocument document = new PdfDocument();
        // The page is 595 points wide and 60 + 20 × entries tall. With 3 entries it is 120 tall:
        // the title sits at y 30 and the rows at 55, 75 and 95.
        PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(595, 60 + 20 * selected.size(), 1).create());
        Paint paint = new Paint();
        paint.setTextSize(11f);
        page.getCanvas().drawText(retailer.getName(), 20, 30, paint);
        int y = 55;
        for (CustomerHistoryListBean entry : selected) {
            page.getCanvas().drawText(entry.getActivity_time() + "   " + entry.getActivity_type() + "   "
                    + (entry.getInvoice_number() == null ? "" : entry.getInvoice_number()), 20, y, paint);
            y += 20;
        }
        document.finishPage(page);
        // The file is named after the customer id in the app's external files directory. A later
        // download for the same customer overwrites it.
        File file = new File(getExternalFilesDir(null), "History_" + retailer.getId() + ".pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
        } catch (Exception e) {
            document.close();
            showToast(getString(R.string.toast_error_download_invoice_memory));
            return;
        }
        document.close();
        // FileProvider.getUriForFile throws when no provider with this authority (package name
        // plus suffix) is declared.
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".com.gz.vitalwires.utility.GenericFileProvider", file);
        // The read-permission flag lets the viewing app open the content URI.
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        // The selection is cleared only after a successful write.
        historyAdapter.clearSelection();
    }
}
