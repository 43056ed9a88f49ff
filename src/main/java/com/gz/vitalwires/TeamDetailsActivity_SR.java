package com.gz.vitalwires;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widget.PagerSlidingTabStrip;

import java.util.Objects;

import unnamed.AppStrategies;
import unnamed.DrawerMenuItem;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.TeamWeekReportFragment;
import unnamed.TeamMonthReportFragment;
import unnamed.TeamTodayReportFragment;
import unnamed.TextHelpers;

/**
 * Tabbed performance screen for one team member: today, last 7 days and this month, each backed by
 * its own report fragment.
 */
public class TeamDetailsActivity_SR extends BaseDrawerActivity {
    private PagerSlidingTabStrip tabStrip;
    private ViewPager pager;
    TeamDetailsActivity_SR.SrTabAdapter tabAdapter;
    /**
     * The array length sets the tab count, and the order must match the index mapping in
     * SrTabAdapter.getItem.
     */
    private String[] tabTitles = new String[]{"TODAY", "LAST 7 DAYS", "THIS MONTH"};

    private TextView addressView;
    /**
     * Static state shared between screens: TeamDetailsActivity_TSM and TeamDetails_Activity write
     * memberName and memberRole before this screen reads them. Only reportType is initialised (to
     * ""), and the other two start as null.
     */
    public static String memberName, memberRole, reportType = "";
    public static String teamKey;

    /**
     * Role "2" gets the drawer and the menu icon. Every other role gets the default icon, and home
     * then acts as back.
     */
    @Override
    protected int getHomeIcon() {
        String role = AppController.getBeatRouteThree();
        if (role.equalsIgnoreCase("2")) {
            mDrawerToggle.setDrawerIndicatorEnabled(true);
            return R.drawable.ic_menu_black_24dp;
        } else {
            mDrawerToggle.setDrawerIndicatorEnabled(false);
            return super.getHomeIcon();
        }
    }

    @Override
    protected void onHomePressed() {
        String role = AppController.getBeatRouteThree();
        if (role.equalsIgnoreCase("2")) {
            mDrawerLayout.openDrawer(Gravity.LEFT);
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Objects.requireNonNull(Utils.getInstance());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String beatRoute = AppController.getBeatRouteTwo();
        // With no beat route the splash screen is opened with isTeam set and this activity
        // finishes. finish() does not stop onCreate, so it returns right after.
        if (beatRoute == null) {
            Intent intent = new Intent(this, SplashScreen.class);
            intent.putExtra("isTeam", true);
            startActivity(intent);
            finish();
            return;
        }
        Objects.requireNonNull(Utils.getInstance());
        new PermissionRequester(this);
        setContentView(R.layout.team_details_main);
        DBManager.teamReportTabCalled = true;
        DBManager.teamSRReportTabCalled = true;
        addressView = findViewById(R.id.txtViewForAddress);
        initToolBar(this, getString(R.string.title_team_performance), null, 0, 0);
        String reportName = reportType;

        // For "ReportingPromoters" the subtitle comes from the static member fields. A null name
        // becomes "", and a role code with no roleNames entry leaves just the name, e.g. "Asha"
        // rather than "Asha, TSM".
        if (reportName.equalsIgnoreCase("ReportingPromoters")) {

            String name = TeamDetailsActivity_SR.memberName;
            String role = AppController.roleNames.get(TeamDetailsActivity_SR.memberRole);
            if (name == null) {
                name = "";
            }
            if (role != null) {
                name = TextHelpers.concat(TextHelpers.concat(name, ", "), role);
            }
            addressView.setText(name);
        } else {
            // Every other report type takes name and role from the extras. With no extras the
            // address line keeps its layout text.
            Bundle extras = getIntent().getExtras();
            if (getIntent().getExtras() != null) {
                String memberName = extras.getString("name");
                addressView.setText(memberName);
                String role = extras.getString("role");
                if (role != null) {
                    String roleValue = AppController.roleNames.get(role);
                    TextView tv = addressView;
                    // The text already in addressView plus ", " is the prefix, so the name must be
                    // set before this call.
                    AppStrategies.appendAndShow(new StringBuilder().append(addressView.getText()).append(", "), roleValue, tv);
                }

            }}

        tabStrip = findViewById(R.id.tabs);
        pager = findViewById(R.id.pager);
        this.tabAdapter = new SrTabAdapter(getSupportFragmentManager());
        pager.setAdapter(tabAdapter);
        tabStrip.setViewPager(pager);
        tabStrip.setTextColor(getResources().getColor(R.color.color_primary_blue));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.color_primary_blue));

        // The strip and the pager both get a listener, so a page selection from either side
        // re-binds the strip and refreshes the adapter.
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pager.setCurrentItem(position);
                tabStrip.setViewPager(pager);
                tabAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pager.setCurrentItem(position);
                tabStrip.setViewPager(pager);
                System.out.println("7777 page changed here" + position);
                tabAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                System.out.println("7777 page changed here scrolled" + arg0);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

        });
    }


    @Override
    protected void onMenuItemClicked(int menuItemId, DrawerMenuItem menuItem) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    private class SrTabAdapter extends FragmentStatePagerAdapter {
        public SrTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int i) {
            // Indexes outside 0–2 return null; getCount keeps i within that range.
            Fragment f = null;
            if (i == 0) {
                f = new TeamTodayReportFragment();
            } else if (i == 1) {
                f = new TeamWeekReportFragment();
            } else if (i == 2) {
                f = new TeamMonthReportFragment();
            }
            return f;
        }
    }
}
