/*
 * Lists the distributors with a name search, a sort and a switch to the map view. onCreate wires
 * the list, its empty view, the search toggle and the view-toggle popup, then shows a progress
 * dialog and asks DBManagerKotlin for the distributors. DistributorListHandler delivers the result
 * on the main thread to showDistributors, which stores it in the static allDistributors, fills the
 * adapter and starts the distance lookup; startMapLoading hands that same list to the map screen.
 */
package com.gz.vitalwires.distributor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gz.vitalwires.BaseDrawerActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.db.DBManagerKotlin;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.ActionPopupWindow;
import unnamed.DistributorAdapter;
import unnamed.DrawerMenuItem;
import unnamed.NavigationItem;

/**
 * Distributor list of a sales rep (drawer <Distributor>, role 2): the distributors (K distributor
 * list, cached for the day) with their distance from the device, a name search and a sort by name.
 * A row opens SearchDistributor_View (DistributorAdapter); the view toggle switches to the map.
 */
public class DistributorlistActivity extends BaseDrawerActivity {

    /** Action ids of the view toggle. */
    static final int VIEW_LIST = 0, VIEW_MAP = 1;

    /**
     * Shared public list; showDistributors replaces it with the fetched list and gives the adapter
     * that same object.
     */
    public static ArrayList<Distributor> allDistributors = new ArrayList<>();
    public static View filterLayout, sortLayout;

    DistributorAdapter adapter;
    ActionPopupWindow viewToggle;
    ListView listView;
    TextView emptyView;
    EditText searchEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributorlist);
        initToolBar(this, AppController.getInstance().getDistributorLabel(), null, 0, 0);
        listView = (ListView) findViewById(R.id.lv_distributors);
        emptyView = (TextView) findViewById(R.id.tv_empty_view);
        searchEdit = (EditText) findViewById(R.id.et_search_distributor);
        filterLayout = findViewById(R.id.ll_filter_distributor);
        sortLayout = findViewById(R.id.ll_sort_distributor);
        listView.setEmptyView(emptyView);

        // Reset on each creation, so the adapter starts empty until the fetch returns even if an
        // earlier instance left a list in the static field.
        allDistributors = new ArrayList<>();
        adapter = new DistributorAdapter(this, allDistributors, true);
        listView.setAdapter(adapter);

        // The filter row only shows or hides the search field; hiding it leaves the typed text and
        // its filter as they are.
        filterLayout.setOnClickListener(v -> searchEdit.setVisibility(searchEdit.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke runs a new filter over the adapter with the full text typed so
                // far.
                adapter.createFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        sortLayout.setOnClickListener(v -> {
            // Sorts the shared list in place by Distributor's natural order, then gives the
            // adapter a copy, so the adapter holds a list separate from allDistributors.
            Collections.sort(allDistributors);
            adapter.setList(new ArrayList<>(allDistributors));
        });

        viewToggle = new ActionPopupWindow(this, 1);
        viewToggle.addItem(new NavigationItem(VIEW_LIST, getString(R.string.list_view), null));
        viewToggle.addItem(new NavigationItem(VIEW_MAP, getString(R.string.map_view), null));
        viewToggle.setOnItemClickListener(new DistributorItemClickListener(this));
        findViewById(R.id.iv_view_toggle).setOnClickListener(v -> viewToggle.show(v));

        showProgressDialogWithText(getString(R.string.dialog_message_loading));
        DBManagerKotlin.Companion.fetchDistributors(this, new DistributorListHandler(this));
    }

    /**
     * View toggle: the map shows the listed distributors.
     */
    static void startMapLoading(DistributorlistActivity activity, int actionId) {
        // Only the map entry acts; picking the list entry does nothing on this screen.
        if (actionId == VIEW_MAP) {
            Intent intent = new Intent(activity, DistributorMapViewActivity.class);
            // If a map screen already exists in the task it is brought to the front instead of a
            // new one being created.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("distributors", allDistributors);
            activity.startActivity(intent);
        }
    }

    void showDistributors(ArrayList<Distributor> distributors) {
        hideProgressDialog();
        // A null result becomes an empty list, which leaves the empty view showing.
        allDistributors = distributors == null ? new ArrayList<>() : distributors;
        adapter.setList(allDistributors);
        // The distances follow once the device location is known.
        new DistributorDistanceCallback(this, this).start2();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Distributor_Edit changes allDistributors in place.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onMenuItemClicked(int grp, DrawerMenuItem item) {
    }

    /**
     * what 1 carries the list under "distributorList"; failures may carry the cached list.
     */
    static class DistributorListHandler extends Handler {
        final DistributorlistActivity activity;

        DistributorListHandler(DistributorlistActivity activity) {
            // Bound to the main looper, so handleMessage and the adapter update in
            // showDistributors run on the UI thread.
            super(Looper.getMainLooper());
            this.activity = activity;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            // Every message is handled the same way whatever its what; a missing key yields null,
            // which showDistributors turns into an empty list.
            activity.showDistributors((ArrayList<Distributor>) msg.getData().getSerializable("distributorList"));
        }
    }
}
