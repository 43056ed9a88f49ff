/*
 * Acts as the DataNotifier sink for dispatch lists: onCreate binds the recycler, empty-state text
 * and retry button, and each of the three notify callbacks decides whether a list is shown. Every
 * view change is posted with runOnUiThread, so the callbacks may arrive on any thread. Only
 * notifyData reacts to an empty list; the failure and low-network callbacks leave the screen as it
 * was when their list is empty.
 */
package com.gz.vitalwires;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.DataNotifier;
import com.gz.vitalwires.activity.DispatchListAdapter;
import com.gz.vitalwires.dao.Dispatch;
import unnamed.ListUtils;

import java.util.ArrayList;

/**
 * Receives dispatch lists through DataNotifier. A non-empty list is rendered on the UI thread by
 * DispatchListUpdater.
 */
public class DeliveryListActivity extends AppCompatActivity implements DataNotifier<Dispatch> {
    private AppCompatTextView noDataText;
    private Button retryButton;
    RecyclerView dispatchList;
    DispatchListAdapter dispatchAdapter;
    DeliveryListActivity activityRef;

    public DeliveryListActivity() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_list);
        // Must be set before the retry listener below is created, because that listener is handed
        // this field.
        activityRef = this;
        dispatchList = findViewById(R.id.rv_dispatch_list);
        LinearLayout refresh = findViewById(R.id.vRefresh);
        noDataText = findViewById(R.id.tv_no_dispatch_data);
        retryButton = findViewById(R.id.errorButton);
        // Vertical and not reversed, so rows run top to bottom in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,false);
        dispatchList.setLayoutManager(layoutManager);
        retryButton.setOnClickListener(new RetryClickListener(activityRef));
    }

    @Override
    public void notifyData(ArrayList<Dispatch> list) {
        if(ListUtils.isNotEmpty(list)) {
            runOnUiThread(new DispatchListUpdater(DeliveryListActivity.this,list));
        } else {
            // When ListUtils.isNotEmpty rejects the list, the recycler is hidden and the no-data
            // text is shown in its place.
            runOnUiThread(new Runnable() {
                public void run() {
                    dispatchList.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                }
            });
        }
    }



    @Override
    public void notifyFailure(ArrayList<Dispatch> list) {
        // An empty list here changes nothing, so rows from an earlier callback stay visible.
        if(ListUtils.isNotEmpty(list)) {
            runOnUiThread(new DispatchListUpdater(DeliveryListActivity.this,list));
        }
    }

    @Override
    public void notifyLowNetwork(ArrayList<Dispatch> list) {
        if(ListUtils.isNotEmpty(list)) {
            runOnUiThread(new DispatchListUpdater(DeliveryListActivity.this,list));
        }
    }
}
