package com.gz.vitalwires;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SearchView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.distributor.State_group;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import com.gz.vitalwires.model.Response.Stage;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.UtilsKotlin;
import com.gz.vitalwires.views.AdjustableImageView;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

import unnamed.AppHelpers2;
import unnamed.AppStrategies;
import unnamed.DataNotifier;
import unnamed.DrawerMenuItem;
import unnamed.PermissionHelper;
import unnamed.PreferenceKeys;
import unnamed.ProgressDialog2;
import unnamed.QuerySubscription;
import unnamed.SearchMappers;
import unnamed.SearchQueryObservable;
import unnamed.TaskCallback;
import unnamed.UiSchedulers;

/**
 * Drawer screen for searching retailers by state; the search icon opens a filter panel, and typed
 * queries reload the retailer list.
 */
public class SearchDistributorStateActivity extends BaseDrawerActivity implements DataNotifier<Stage>, TaskCallback {


    /**
     * Static, so the list outlives this activity; onDestroy persists it.
     */
    public static ArrayList<Retailer> retailerList;
    Handler handler;
    ExtendedFloatingActionButton fab;
    SearchView searchView;
    AppCompatCheckBox notActedCheckBox;
    AppCompatCheckBox distanceCheckBox;
    AppCompatCheckBox subTypeCheckBox;
    AppCompatCheckBox favoriteCheckBox;
    AppCompatCheckBox activeCheckBox;
    View bottomBar;
    CheckBox addedDateCheckBox;
    RelativeLayout filterLayout;
    RelativeLayout recentSearchLayout;
    DataStoreManager dataStore;
    private LinkedHashMap<String, State_group> stateGroups = new LinkedHashMap<>();
    private ExpandableListView expandableList;
    private ArrayList<Stage> stages;
    private ProgressDialog2 progressDialog;
    private AdjustableImageView filterIconOne,arrowImage,bottomImage;
    private RelativeLayout notActedLayout;
    private View divider;
    private QuerySubscription cacheHelper;
    private String attribute = "";
    private SmoothProgressBar progressBar;
      private TextView recentSearchText;
       private String filterLabel=  new String("");
       private FilterRequest fr;
       /**
        * Holds the latest retailer request; stays null until the first query arrives.
        */
       private Call call;
    private boolean beatRouteEnabled;
    private  DataStoreManager dataStore3;


    @Override
    protected void onMenuItemClicked(int position, DrawerMenuItem menuItem) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The search view is built once and reused if the menu is recreated, so the listener and
        // the query subscription stay attached to one view.
        if (searchView == null) {
            searchView = new SearchView(getSupportActionBar().getThemedContext());
            searchView.setQueryHint(getString(R.string.search));
        }
        menu.add(0, 0, 1, getString(R.string.search)).setIcon(R.drawable.search)
                .setActionView(searchView).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);




        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel setup runs only when the bottom bar is not already showing, so
                // repeated taps do not restart the slide-up animation.
                if(bottomBar.getVisibility()!=View.VISIBLE) {
                    searchView.clearFocus();
                    if(stages.size()>0) {
                        notActedLayout.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.VISIBLE);
                    }else {
                        notActedLayout.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                    }
                    // The beat-route flag is re-read each time the panel opens, so a changed
                    // preference applies without recreating the activity.
                    dataStore3 = DataStoreManager.Companion.getInstance(SearchDistributorStateActivity.this, "PreferencesBeatRoute");
                    beatRouteEnabled = dataStore3.getBoolean(PreferenceKeys.hideRetailerTypeKey,false);
                    if (!beatRouteEnabled) {
                        showVisibility(bottomBar, new int[]{R.id.retailerTypeFilterRel, R.id.view5});
                    } else {
                        hideVisibility(bottomBar, new int[]{R.id.retailerTypeFilterRel, R.id.view5});
                    }
                    // The sub-type row appears only when AppController.paymentModes has at least
                    // one key.
                    if (AppController.paymentModes.keySet().size() > 0) {
                        showVisibility(bottomBar, new int[]{R.id.retailerSubTypeRel, R.id.view6});
                    } else {
                        hideVisibility(bottomBar, new int[]{R.id.retailerSubTypeRel, R.id.view6});
                    }
                    // Each checkbox is checked when its filter field in fr is non-null and
                    // non-empty, so the panel mirrors the filters already applied.
                    if(fr.getState()==null||fr.getState().size()==0)
                        notActedCheckBox.setChecked(false);
                    else notActedCheckBox.setChecked(true);
                    if(fr.getNot_acted_upon()==null||fr.getNot_acted_upon().size()==0)
                        distanceCheckBox.setChecked(false);
                    else
                        distanceCheckBox.setChecked(true);
                    // A null added date leaves addedDateCheckBox as it was; only a present date
                    // with an empty from-date unchecks it.
                    if(fr.getAdded_date()!=null)
                        if(TextUtils.isEmpty(fr.getAdded_date().getFrom_date())
                        ) addedDateCheckBox.setChecked(false);
                        else addedDateCheckBox.setChecked(true);
                    if(fr.getType()==null||fr.getType().size()==0)
                        favoriteCheckBox.setChecked(false);
                    else
                        favoriteCheckBox.setChecked(true);
                    if(fr.getSub_type()==null||fr.getSub_type().size()==0)
                        subTypeCheckBox.setChecked(false);
                    else
                        subTypeCheckBox.setChecked(true);
                    if(fr.getStage()==null||fr.getStage().size()==0)
                        activeCheckBox.setChecked(false);
                    else
                        activeCheckBox.setChecked(true);
                    final Animation animationBottomUp = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.slide_up);
                    bottomBar.startAnimation(animationBottomUp);
                    bottomBar.setVisibility(View.VISIBLE);
                    fab.setVisibility(View.GONE);
                    // The list is disabled and hidden while the panel covers the screen, so it
                    // cannot take taps behind it.
                    expandableList.setEnabled(false);
                    expandableList.setVisibility(View.GONE);

                    // When no search is stored, only the placeholder text is set; the
                    // recent-search layout's visibility is left unchanged.
                    if (!TextUtils.isEmpty(dataStore.getString(PreferenceKeys.searchStringKey, ""))) {
                        recentSearchLayout.setVisibility(View.VISIBLE);
                        recentSearchText.setText(dataStore.getString(PreferenceKeys.searchStringKey, ""));
                    } else {
                        recentSearchText.setText(R.string.no_recent_search);
                    }


                }
            }
        });


        // Debounced search queries start a new retailer request, cancelling any pending one.
        cacheHelper = new SearchQueryObservable()
                .fromView(searchView)
                .debounce(800l, TimeUnit.MILLISECONDS)
                .filter(AppStrategies.resultMapper)
                .map(AppHelpers2.SHARED_INSTANCE_H)
                .distinctUntilChanged()
                .switchMap(SearchMappers.toQuery)
                .observeOn(UiSchedulers.mainThread())
                .subscribe((String s) -> {
                    Log.e("checkpoint", s.toString());
                    // The query is stored before loadRetailers runs.
                    filterLabel = s;
                    progressBar.setVisibility(View.VISIBLE);

                    // The previous request is cancelled so a slower, older response cannot
                    // overwrite results for the newer query.
                    if (call != null) {
                        call.cancel();
                        Log.e("checkpoint", "call cancelled");
                    }
                    call = loadRetailers();


                });



        // Returning true makes the menu with the search item display.
        return true;
    }


    @Override
    protected void onDestroy() {

        // The dialog is dismissed before the window is torn down, so it does not outlive the
        // activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        // The static list is saved on every destroy, even when it was never filled.
        UtilsKotlin.Companion.saveRetailerList(this,retailerList);
    }

    @Override
    protected void onHomePressed() {

        // Home opens the navigation drawer instead of navigating up.
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            // Only request code 103 starts the state-list fetch; its results are delivered through
            // handler, and other codes are ignored.
            case 103:
                progressDialog = ProgressDialog2.showProgress(this, "fetching state list","");
                DBManagerKotlin.Companion.fetchStateList(this, handler);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void notifyLowNetwork(ArrayList<Stage> data) {

    }


    @Override
    protected void onResume() {
        super.onResume();
    }


}
