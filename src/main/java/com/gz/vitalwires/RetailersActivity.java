package com.gz.vitalwires;

import unnamed.BaseLocationActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.fragment.JumpCallFragment;
import com.gz.vitalwires.model.Response.DataRoute;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.RetrofitJobCancelOberver;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import com.gz.vitalwires.BaseDrawerActivity;
import unnamed.DataNotifier;
import unnamed.DataPasser;
import unnamed.DrawerMenuItem;
import unnamed.FilterListener;
import unnamed.ImageHolder;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.RetailerActionListener;
import unnamed.RetailerAdapter;
import unnamed.RetailerPagerAdapter;
import unnamed.RouteRefreshState;
import unnamed.StageReasonSheet;
import unnamed.TaskCallback;

// Activity containing the paged retailer list views
public class RetailersActivity extends BaseLocationActivity implements DataPasser<DataRoute>, DataNotifier<Stage>, TaskCallback, RetailerActionListener, FilterListener.FilterCallback {

    /**
     * Always lower-case, or empty when the box is cleared. refreshSearchQuery pushes it to the
     * first page.
     */
    public String searchQuery = "";
    /**
     * Copied from searchQuery when the search box loses focus, and replayed when search is opened
     * again.
     */
    public String lastSearchQuery = "";
    public SearchView searchView;
    public MenuItem searchItem;
    private String orderType;
    /**
     * Read from the fromScheduleKey preference in onCreate and onNewIntent. It locks the drawer
     * and turns the home button into back.
     */
    public boolean distributorMode;
    public PermissionRequester controller;
    DataStoreManager preferences;
    /**
     * Null until permission request 103 is granted with no reason sheet open. Methods that check
     * it for null drop their work until then.
     */
    private RetailerPagerAdapter pagerAdapter;
    public ArrayList<Stage> stages;
    // UI elements
    private ViewPager pager;
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    /**
     * The incoming list always replaces the stored stages. Before the pager exists, this is the
     * first load started in onCreate: the progress dialog shown there is hidden and permission 103
     * is requested, and granting it builds the pager. After that, stages go straight to the first
     * page.
     */
    private void updateStages(ArrayList<Stage> data) {
        this.stages = data;
        if (this.pagerAdapter != null) {
            Fragment beatFragment = this.pagerAdapter.getFragment(0);
            if (beatFragment instanceof JumpCallFragment) {
                ((JumpCallFragment) beatFragment).notifyData(this.stages);
            }
        } else {
            // Dialog and permission calls must run on the UI thread, whatever thread delivered the
            // stages.
            runOnUiThread(new Runnable() {
                public void run() {
                    RetailersActivity.this.hideProgressDialog();
                    RetailersActivity.this.controller.requestPermissions(103);
                }
            });
        }
    }

    /**
     * Route results go only to the first page's adapter. The type string picks the adapter
     * callback. An unknown type, a missing pager, a page of another type or a null adapter all
     * drop the payload without error.
     */
    private void dispatchNotify(String eventType, ArrayList<DataRoute> payload) {
        if (this.pagerAdapter != null) {
            Fragment beatFragment = this.pagerAdapter.getFragment(0);
            int eventIndex = 0;

            // The three strings must match the ones the three Passer callbacks below send.
            // Anything else maps to -1 and returns.
            switch (eventType) {
                case "notify_data":
                    eventIndex = 0;
                    break;
                case "notify_failure":
                    eventIndex = 1;
                    break;
                case "notify_lownet":
                    eventIndex = 2;
                    break;
                default:
                    eventIndex = -1;
                    break;
            }

            switch (eventIndex) {
                case 0:
                    if (beatFragment instanceof JumpCallFragment) {
                        RetailerAdapter adapter = ((JumpCallFragment) beatFragment).adapter;
                        if (adapter != null) {
                            adapter.onRoutesLoaded(payload);
                            return;
                        }
                    }
                    break;
                case 1:
                    if ((beatFragment instanceof JumpCallFragment)) {
                        JumpCallFragment jumpCallFragment =
                                ((JumpCallFragment) beatFragment);
                        if (jumpCallFragment.adapter != null) {
                            RetailerAdapter adapter = jumpCallFragment.adapter;
                            adapter.onRoutesFailed(payload);
                            return;
                        }
                    }
                    break;
                case 2:
                    if ((beatFragment instanceof JumpCallFragment)) {
                        JumpCallFragment jumpCallFragment =
                                ((JumpCallFragment) beatFragment);
                        if (jumpCallFragment.adapter != null) {
                            RetailerAdapter adapter = jumpCallFragment.adapter;
                            adapter.onRoutesNoNetwork(payload);
                            return;
                        }
                    }
                    break;
                default:
                    return;
            }

        }
    }

    // Forwards a finished task's result to the retailer list
    @Override
    public void onTaskResult(Object result, Task sourceTask, ImageHolder payload, String statusMessage) {
        // The result is expected to be the retailer id. Any non-String value fails this cast.
        String retailerId = (String) result;
        if (this.pagerAdapter != null) {
            Fragment beatFragment = this.pagerAdapter.getFragment(0);
            if (beatFragment != null && (beatFragment instanceof JumpCallFragment)) {
                RetailerAdapter adapter = ((JumpCallFragment) beatFragment).adapter;
                if (adapter != null) {
                    adapter.onImageUploaded(retailerId, sourceTask, payload, statusMessage);
                }
            }
        }
    }

    @Override // Notify speech recognition result to the dialog fragment
    public void onSpeechRecognition(String recognizedText) {
        Log.e("checkpoint", "onSpeechRecognition" + recognizedText);
        // Text is only inserted while the reason sheet is visible. Results that arrive after it
        // closes are discarded.
        StageReasonSheet reasonDialog = (StageReasonSheet) getSupportFragmentManager().findFragmentByTag("StageReasonDialogFragment");
        if (reasonDialog != null && reasonDialog.isVisible()) {
            reasonDialog.insertSpeechText(recognizedText);
        }
    }

    @Override
    public void onMessage(String eventType) {
        // The event type is not inspected, so any message closes the stage dialog.
        // commitAllowingStateLoss lets the removal run even after state has been saved, but the
        // change is lost if the activity is later restored.
        Fragment progressFragment = getSupportFragmentManager().findFragmentByTag("dialog_stage");
        if (progressFragment != null && progressFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().remove(progressFragment).commitAllowingStateLoss();
        }
    }

    @Override // DataNotifier implementation: update the beat fragment with new data
    public void notifyData(ArrayList<Stage> stages) {
        updateStages(stages);
    }

    @Override // Handle route data passed via DataPasser interface
    public void notifyDataPasser(ArrayList<DataRoute> routeData) {
        String currentType = "notify_data";
        dispatchNotify(currentType, routeData);
    }

    @Override // Notify failure with new list of stages
    public void notifyFailure(ArrayList<Stage> stages) {
        updateStages(stages);
    }

    @Override // Handle route data passed via DataPasser interface
    public void notifyFailurePasser(ArrayList<DataRoute> routeData) {
        String currentType = "notify_failure";
        dispatchNotify(currentType, routeData);
    }

    @Override // Notify low network with new list of stages
    public void notifyLowNetwork(ArrayList<Stage> stages) {
        updateStages(stages);
    }

    @Override // Handle route data passed via DataPasser interface
    public void notifyLowNetworkPasser(ArrayList<DataRoute> routeData) {
        String currentType = "notify_lownet";
        dispatchNotify(currentType, routeData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 4 passes the child's isDataUpdated flag back to this activity's caller and closes
        // it. Without returned data the result has no flag. Codes 114 and 103 ask for the same
        // permission again on return.
        switch (requestCode) {
            case 4:
                Intent resultIntent = new Intent();
                if (data != null) {
                    resultIntent.putExtra("isDataUpdated", data.
                            getBooleanExtra("isDataUpdated", false));
                }
                setResult(RESULT_OK, resultIntent);
                finish();
                break;
            case 114:
                this.controller.requestPermissions(114);
                break;
            case 103:
                this.controller.requestPermissions(103);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utils.getInstance();
    }

    @Override // ─── Activity lifecycle ─────────────────────────────────
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Utils.getInstance();
        setContentView(R.layout.retailer_list_tabs);

        getString(R.string.setdata_);

        AppController.getInstance().getRetailerLabel();
        this.preferences = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");

        if (!TextUtils.isEmpty(AppController.getSessionValue())) {
            AppController.getSessionValue();
        }
        this.preferences.getBoolean(PreferenceKeys.filterUpdatesKey, false).booleanValue();

        // The list is set and the dialog shown before loadStages, so updateStages has a list to
        // replace and a dialog to hide.
        this.stages = new ArrayList<>();
        showProgressDialog();

        DBManagerKotlin.Companion.loadStages(this, this, true);

        // The observer is registered on this lifecycle and also handed to the fetch thread. This
        // ties the fetch to the activity's lifecycle events.
        RetrofitJobCancelOberver retrofitJobCancelOberver = new RetrofitJobCancelOberver();
        getLifecycle().addObserver(retrofitJobCancelOberver);
        // The fetch is for today's date, in the short format from Utils.
        String dateStr = Utils.getInstance().formatDateShort(new Date());

        new Thread(new RetailerDataFetchTask(this, dateStr, retrofitJobCancelOberver)).start();

        this.controller = new PermissionRequester(this);
        this.distributorMode = this.preferences.getBoolean(PreferenceKeys.fromScheduleKey, false);
        // Only the value "jmp" is used later: it opens the pager on its second page.
        this.orderType = getIntent().getStringExtra("ordertype");
        if (!(
                getIntent() == null ||
                        getIntent().getStringExtra("FromScreen") == null ||
                        !getIntent().getStringExtra("FromScreen").
                                equals("MyScheduleList")
        )) {
            if (getIntent().getStringExtra("DateType") != null) {
                getIntent().getStringExtra("DateType");
            }
            if (getIntent().getStringExtra("Date") != null) {
                getIntent().getStringExtra("Date");
            }
        }
        AppController.getSessionValue();

        // initialize the view pager holding the retailer pages
        this.pager = ((ViewPager) findViewById(R.id.pager));
        if (this.distributorMode) {
            // Lock mode 1 is DrawerLayout.LOCK_MODE_LOCKED_CLOSED, so the drawer cannot be swiped
            // open while a distributor is being selected.
            mDrawerLayout.setDrawerLockMode(1);
            initToolBar(this, getString(R.string.select_distributor, new Object[]{Utils.getInstance().toTitleCase(
                    AppController.getInstance().getRetailerLabel())}), null, 0, 0);

        } else {
            initToolBar(this, getString(R.string.routes_) + AppController.getInstance().getRetailerLabel(), null, 0, 0);
        }
        mDrawerToggle.getDrawerArrowDrawable().setColor(
                ContextCompat.getColor(this, android.R.color.darker_gray));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.retailermenu, menu);
        this.searchItem = menu.findItem(R.id.search);
        this.searchItem.setVisible(false);

        MenuItem toggleItem = menu.findItem(R.id.toggle);
        toggleItem.setVisible(false);
        toggleItem.setActionView(R.layout.imageview);
        final View actionView = toggleItem.getActionView();
        final ImageView pipelineIcon = actionView.findViewById(R.id.pipelineView);

        // The icon follows pipelineViewKey, which defaults to true (pipeline view) when it was
        // never saved.
        this.preferences = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        boolean isPipelineView = this.preferences.getBoolean(PreferenceKeys.pipelineViewKey, true).booleanValue();
        if (isPipelineView) {
            pipelineIcon.setImageResource(R.drawable.pipe_view);
        } else {
            pipelineIcon.setImageResource(R.drawable.listing_view);
        }
        // The handler changes the first page's own toggle image (filterMenuItem2), not the one
        // inflated here. An applied filter switches to list view; otherwise it switches to
        // pipeline view. pagerAdapter must exist by the time this is clicked.
        actionView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Objects.requireNonNull(RetailersActivity.this);
                Fragment fragment = RetailersActivity.this.pagerAdapter.getFragment(0);
                if ((fragment instanceof JumpCallFragment)) {
                    JumpCallFragment jumpCallFragment = ((JumpCallFragment) fragment);
                    ImageView imageView = jumpCallFragment.filterMenuItem2.getActionView().findViewById(R.id.pipelineView);
                    if (jumpCallFragment.isFilterApplied) {
                        Log.e("2", "2");
                        imageView.setImageResource(R.drawable.listing_view);
                        Utils.getInstance().showShortToast(jumpCallFragment.activity, jumpCallFragment.activity.getResources().getString(R.string.switched_to_listview));
                        jumpCallFragment.togglePipelineView(jumpCallFragment.activity.getResources().getString(R.string.list_view));
                        return;
                    }
                    imageView.setImageResource(R.drawable.pipe_view);
                    Utils.getInstance().showShortToast(jumpCallFragment.activity, jumpCallFragment.activity.getResources().getString(R.string.switch_to_pipelineview));
                    jumpCallFragment.togglePipelineView(jumpCallFragment.activity.getResources().getString(R.string.pipeline_view));
                }
            }
        });
        // Starts collapsed and hidden.
        this.searchView = (SearchView) this.searchItem.getActionView();
        this.searchView.setIconified(true);
        this.searchView.setIconifiedByDefault(true);
        this.searchView.setVisibility(View.GONE);
        // The hint is HTML so it can be drawn grey. It names the retailer label.
        StringBuilder searchHintBuilder = new StringBuilder()
                .append("<font color = #BEBEBE>")
                .append(getString(R.string.search_by_name_mobileNo, new Object[]{AppController.getInstance().getRetailerLabel()}))
                .append("</font>");
        this.searchView.setQueryHint(Html.fromHtml(searchHintBuilder.toString()));
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String query) {
                // An empty query is stored as an empty string, which clears the page's search
                // text.
                if (query.length() > 0) {
                    RetailersActivity.this.searchQuery = query.toLowerCase();
                } else {
                    RetailersActivity.this.searchQuery = "";
                }
                RetailersActivity.this.refreshSearchQuery();
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                ((InputMethodManager) RetailersActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(RetailersActivity.this.searchView.getWindowToken(), 0);
                // Same handling as typing, after the keyboard has been hidden.
                if (query.length() > 0) {
                    RetailersActivity.this.searchQuery = query.toLowerCase();
                } else {
                    RetailersActivity.this.searchQuery = "";
                }
                RetailersActivity.this.refreshSearchQuery();
                return false;
            }
        });
        this.searchView.setOnSearchClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Passing true replays the saved query through onQueryTextSubmit, so the list is
                // filtered again at once.
                RetailersActivity.this.searchView.setQuery(RetailersActivity.this.lastSearchQuery, true);
            }
        });

        this.searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus saves the current query, so reopening search restores it.
                if (!hasFocus) {
                    RetailersActivity.this.lastSearchQuery = RetailersActivity.this.searchQuery;
                }
            }
        });
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHomePressed() {
        // Gravity 3 is Gravity.LEFT. The drawer opens only outside distributor mode; in
        // distributor mode home acts as back.
        if (this.distributorMode) {
            onBackPressed();
        } else {
            mDrawerLayout.openDrawer(3);
        }
    }

    @Override
    protected void onMenuItemClicked(int position, DrawerMenuItem item) {
        Log.e("onMenuItemClicked", "onMenuItemClicked");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The mode is read again because the preference may have changed since onCreate. The
        // options menu is rebuilt only in distributor mode.
        this.preferences = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        this.distributorMode = this.preferences.getBoolean(PreferenceKeys.fromScheduleKey, false);
        if (this.distributorMode) {
            mDrawerLayout.setDrawerLockMode(1);
            initToolBar(this, getString(R.string.select_distributor,
                    Utils.getInstance().toTitleCase(AppController.getInstance().getRetailerLabel())), null, 0, 0);

            invalidateOptionsMenu();
        } else {
            initToolBar(this,
                    Html.fromHtml("<font color='#f08028' >" +
                            (getString(R.string.routes_small) + AppController.getInstance().getRetailerLabel()).toUpperCase() + "</font>").toString(), null, 0, 0);

        }
        // refreshPending is used once: it is cleared here after the first page has been told to
        // show its empty state.
        Fragment fragment = this.pagerAdapter != null ? this.pagerAdapter.getFragment(0) : null;
        if ((fragment instanceof JumpCallFragment) &&
                (this.distributorMode || RouteRefreshState.refreshPending)) {
            RouteRefreshState.refreshPending = false;
            ((JumpCallFragment) fragment).showEmptyState();
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Request 103 serves two callers. An open reason sheet receives the grant; otherwise this
        // is the first load and the pager is built. The pager is never created while that sheet is
        // present.
        if (requestCode == 103) {
            StageReasonSheet localStageReasonDialog = (StageReasonSheet) getSupportFragmentManager().findFragmentByTag("StageReasonDialogFragment");
            if (localStageReasonDialog != null) {
                localStageReasonDialog.fetchLocation();
            } else {
                this.pagerAdapter = new RetailerPagerAdapter(getSupportFragmentManager());
                this.pager.setAdapter(this.pagerAdapter);
                // Set margin based on display density for visual consistency
                int marginPx = (int) TypedValue.applyDimension(1, 1.0F, getResources().getDisplayMetrics());
                this.pager.setPageMargin(marginPx);
                // Order type "jmp" opens on the second page
                if ((this.orderType != null) &&
                        (this.orderType.equals("jmp"))) {
                    this.pager.setCurrentItem(1);
                }
            }
        } else if (requestCode == 114) {
            // Request 114 only starts listening in an open reason sheet. With no sheet, the grant
            // does nothing.
            StageReasonSheet localStageReasonDialog = (StageReasonSheet) getSupportFragmentManager().findFragmentByTag("StageReasonDialogFragment");
            if (localStageReasonDialog != null) {
                localStageReasonDialog.speechFragment.startListening();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after onCreate and onNewIntent, so in distributor mode this title replaces the
        // ones they set.
        if (this.distributorMode) {
            mDrawerLayout.setDrawerLockMode(1);
            initToolBar(this,
                    getString(R.string.select_) + Utils.getInstance().toTitleCase(AppController.getInstance().getRetailerLabel()), null, 0, 0);
        }
        refreshNavigationState();
    }

    /**
     * Rebuilds the options menu so its items match the current mode.
     */
    private void refreshNavigationState() {
        invalidateOptionsMenu();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedState) {
        super.onSaveInstanceState(savedState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Does nothing before the pager exists.
     */
    public void registerSyncActivityReceiver() {
        Log.e("checkpoint", "retailers activity registerSyncActivityReceiver");
        if (this.pagerAdapter != null) {
            Fragment fragment = this.pagerAdapter.getFragment(0);
            if ((fragment instanceof JumpCallFragment)) {
                ((JumpCallFragment) fragment).registerSyncReceiver();
            }
        }
    }

    /**
     * Does nothing before the pager exists. The query stays in searchQuery and reaches the page
     * only on a later call.
     */
    public void refreshSearchQuery() {
        if (this.pagerAdapter != null) {
            Fragment localFragment = this.pagerAdapter.getFragment(0);
            if ((localFragment instanceof JumpCallFragment)) {
                ((JumpCallFragment) localFragment).setSearchText(this.searchQuery);
            }
        }
    }
}
