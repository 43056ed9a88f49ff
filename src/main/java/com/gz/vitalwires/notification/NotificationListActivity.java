/*
 * Shows the stored notifications at once, then requests a server page through DBManagerKotlin and
 * redraws from the list a ListReceiver callback hands back. The scroll listener, the filter
 * toggles and the callbacks share page and loading: loadPage sets loading, each callback clears
 * it, and the two failure callbacks step page back. A filter toggle restarts at page 1 and reshows
 * the stored rows before fetching.
 */
package com.gz.vitalwires.notification;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.PermissionGateActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.ListReceiver;
import unnamed.ListUtils;
import unnamed.NotificationListBinding;

/**
 * Notification inbox. Pages are fetched from the server and stored; the list always shows the
 * stored notifications, optionally only one filter type ("BeatRoute", "cue", "general"). Tapping
 * a row is handled by NotificationRecyclerAdapter.
 */
public class NotificationListActivity extends PermissionGateActivity implements ListReceiver<NotificationBean> {

    NotificationListBinding binding;
    /**
     * Shared by reference with the adapter; show() refills it in place so the adapter sees each
     * change.
     */
    final ArrayList<NotificationBean> notifications = new ArrayList<>();
    NotificationRecyclerAdapter adapter;
    /**
     * Empty means no filter; toggleFilter keeps each type at most once.
     */
    final ArrayList<String> filterTypes = new ArrayList<>();
    /**
     * Starts at 1; the failure callbacks step it back but never below 1.
     */
    int page = 1;
    /**
     * Blocks further scroll-triggered requests until a callback answers.
     */
    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NotificationListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolBar(this, getString(R.string.notification), null, 0, 0);

        binding.collectionList.setLayoutManager(new LinearLayoutManager(this));
        binding.collectionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The next page is asked for once the list can scroll no further down.
                if (dy > 0 && !loading && !recyclerView.canScrollVertically(1)) {
                    page++;
                    loadPage();
                }
            }
        });
        binding.beatRouteText.setOnClickListener(v -> toggleFilter("BeatRoute", v));
        binding.cuesText.setOnClickListener(v -> toggleFilter("cue", v));
        binding.teamText.setOnClickListener(v -> toggleFilter("general", v));

        showStored();
        loadPage();
    }

    /**
     * Flips one type on or off and sets its label's selected state to match, so tapping the same
     * label twice restores the previous filter set.
     */
    void toggleFilter(String type, View view) {
        if (filterTypes.contains(type)) {
            filterTypes.remove(type);
            view.setSelected(false);
        } else {
            filterTypes.add(type);
            view.setSelected(true);
        }
        page = 1;
        showStored();
        loadPage();
    }

    void loadPage() {
        loading = true;
        binding.loadMore.setVisibility(View.VISIBLE);
        DBManagerKotlin.Companion.fetchNotifications(this, page, filterTypes);
    }

    void showStored() {
        SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
        // As the fetch's answer does (GetNotificationsResponseHandler): the filtered rows, or every stored one.
        show(ListUtils.hasItems(filterTypes) ? dataSource.getFilterNotification(filterTypes) : dataSource.getAllPushNotifications());
    }

    /**
     * A null list shows as empty. The first call only builds the adapter; later calls sort by
     * NotificationRecyclerAdapter.dateTimes before notifying.
     */
    void show(ArrayList<NotificationBean> list) {
        notifications.clear();
        if (list != null) notifications.addAll(list);
        if (adapter == null) {
            adapter = new NotificationRecyclerAdapter(this, notifications, binding.noDataText);
            binding.collectionList.setAdapter(adapter);
        } else {
            Collections.sort(notifications, NotificationRecyclerAdapter.dateTimes);
            adapter.notifyDataSetChanged();
        }
        binding.noDataText.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The answer replaces every shown row; flag is not read.
     */
    @Override
    public void notifyData(ArrayList<NotificationBean> list, int flag) {
        loading = false;
        binding.loadMore.setVisibility(View.GONE);
        show(list);
    }

    /**
     * Stepping page back makes the next scroll to the bottom ask for the same page again; the rows
     * already shown are kept.
     */
    @Override
    public void notifyFailure(ArrayList<NotificationBean> list, int flag) {
        loading = false;
        binding.loadMore.setVisibility(View.GONE);
        if (page > 1) page--;
        Utils.getInstance().showShortToast(this, getString(R.string.server_error));
    }

    /**
     * Same as notifyFailure, with the no-network message.
     */
    @Override
    public void notifyLowNetwork(ArrayList<NotificationBean> list, int flag) {
        loading = false;
        binding.loadMore.setVisibility(View.GONE);
        if (page > 1) page--;
        Utils.getInstance().showShortToast(this, getString(R.string.toastNoNetwork));
    }
}
