/*
 * Sets up the distributor search screen as a two-page pager under a tab strip, plus a popup on the
 * view toggle that offers list or map. Picking map starts the map screen with the distributors of
 * the current mode. When viewMode is 1, that list is the static list held by
 * NearbyDistributorListFragment. Otherwise it is the list this activity received in its own
 * "distributors" extra.
 */
package com.gz.vitalwires;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.distributor.DistributorMapViewActivity;
import com.gz.vitalwires.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

import unnamed.ActionPopupWindow;
import unnamed.DistributorListFragment;
import unnamed.NearbyDistributorListFragment;
import unnamed.DrawerMenuItem;
import unnamed.NavigationItem;

/**
 * Find distributors (drawer <Distributor>, roles 4 and 5): two tabs, all distributors
 * (DistributorListFragment) and search / within 100 km (NearbyDistributorListFragment). A row opens
 * SearchDistributor_View; the view toggle switches to the map of the distributors.
 */
public class SearchDistributorActivity extends BaseDrawerActivity {

    /** Action ids of the view toggle. */
    static final int VIEW_LIST = 0, VIEW_MAP = 1;

    ViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    DistributorPagerAdapter pagerAdapter;
    ActionPopupWindow tabManager;
    /**
     * Read by handleViewAction, where 1 selects the nearby fragment's list and any other value
     * selects the intent's list.
     */
    int viewMode;
    /**
     * Null when the screen was started without a "distributors" extra, and handleViewAction then
     * sends an empty list.
     */
    ArrayList<Distributor> distributors;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_distributor);
        initToolBar(this, AppController.getInstance().getDistributorLabel(), null, 0, 0);
        // The map screen hands back the distributors it showed.
        distributors = (ArrayList<Distributor>) getIntent().getSerializableExtra("distributors");

        viewPager = (ViewPager) findViewById(R.id.vp_distributors);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs_distributors);
        pagerAdapter = new DistributorPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // Page changes go to SearchDistributorPageListener, which gets this activity so it can act
        // on the screen's fields.
        tabStrip.setOnPageChangeListener(new SearchDistributorPageListener(this));

        // The popup gets two items, and their ids VIEW_LIST and VIEW_MAP are the action ids that
        // handleViewAction compares against.
        tabManager = new ActionPopupWindow(this, 1);
        tabManager.addItem(new NavigationItem(VIEW_LIST, getString(R.string.list_view), null));
        tabManager.addItem(new NavigationItem(VIEW_MAP, getString(R.string.map_view), null));
        tabManager.setOnItemClickListener(new SearchDistributorItemListener(this));
        // Each tap on the toggle icon passes the icon view to the popup's show call.
        findViewById(R.id.iv_view_toggle).setOnClickListener(v -> tabManager.show(v));
    }

    /**
     * View toggle: the map shows the distributors of the open tab.
     */
    static void handleViewAction(SearchDistributorActivity activity, int actionId) {
        // Only VIEW_MAP does anything, and a VIEW_LIST action leaves the screen as it is.
        if (actionId == VIEW_MAP) {
            ArrayList<Distributor> shown = activity.viewMode == 1 ? NearbyDistributorListFragment.distributors : activity.distributors;
            Intent intent = new Intent(activity, DistributorMapViewActivity.class);
            // REORDER_TO_FRONT brings an existing map activity in the task to the front instead of
            // stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // A null list is replaced by an empty one, so the map screen always receives the
            // extra.
            intent.putExtra("distributors", shown == null ? new ArrayList<Distributor>() : shown);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onMenuItemClicked(int grp, DrawerMenuItem item) {
    }

    class DistributorPagerAdapter extends FragmentStatePagerAdapter {

        DistributorPagerAdapter(FragmentManager fm) {
            // With this behavior, only the fragment of the visible page reaches the resumed state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // getCount is 2, so position 1 is the only other case and gets the nearby list.
            return position == 0 ? new DistributorListFragment() : new NearbyDistributorListFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? getString(R.string.all) : getString(R.string.within_100_km);
        }
    }
}
