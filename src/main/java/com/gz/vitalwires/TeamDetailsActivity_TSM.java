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
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widget.PagerSlidingTabStrip;

import java.util.Objects;

import unnamed.AppHelpers;
import unnamed.AppStrategies;
import unnamed.DrawerMenuItem;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.ReportsLast7DaysFragment;
import unnamed.TeamReportFragment;
import unnamed.TsmReportFragment;

/**
 * Team performance screen for the TSM level. It uses the same three tab titles as the SR screen
 * but different fragments, and home always opens the drawer.
 */
public class TeamDetailsActivity_TSM extends BaseDrawerActivity {

	private PagerSlidingTabStrip tabStrip;
	private ViewPager pager;

	TsmTabAdapter tabAdapter;
	private String[] tabTitles = new String[]{"TODAY", "LAST 7 DAYS", "THIS MONTH"};

	private TextView addressView;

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
		// finishes. onCreate returns right after, because finish() does not return.
		if (beatRoute == null) {
			Intent intent = new Intent(this, SplashScreen.class);
			intent.putExtra("isTeam",true);
			startActivity(intent);
			finish();
			return;
		}

		new PermissionRequester(this);
		Objects.requireNonNull(Utils.getInstance());
		setContentView(R.layout.team_details_main);
		DBManager.teamReportTabCalled=true;
		addressView = findViewById(R.id.txtViewForAddress);
		Bundle extras = getIntent().getExtras();
		// Name and role are published into TeamDetailsActivity_SR's static fields so that the
		// screen reads them later. The toolbar title is set only when extras are present.
		if (getIntent().getExtras() != null) {
			String name = extras.getString("name");
			String role = extras.getString("role");
			TeamDetailsActivity_SR.memberName=name;
			TeamDetailsActivity_SR.memberRole=role;
			AppController.getInstance().getSrLabel();
			getString(R.string._performance);

			TeamDetailsActivity_TSM context = TeamDetailsActivity_TSM.this;
			TextView tv = addressView;
			// The subtitle reads "name, role", with the role code mapped through
			// AppController.roleNames.
			AppStrategies.appendAndShow(AppHelpers.joinToNewBuilder(name, ", "), AppController.roleNames.get(role), tv);
			// The title is built from the title_team_tsm format with the SR label as its argument.
			initToolBar(context, context.getString(R.string.title_team_tsm, AppController.getInstance().getSrLabel()), null, 0, 0);
		}
		tabStrip = findViewById(R.id.tabs);
		pager = findViewById(R.id.pager);
		this.tabAdapter = new TsmTabAdapter(getSupportFragmentManager());
		pager.setAdapter(tabAdapter);
		tabStrip.setViewPager(pager);
		tabStrip.setTextColor(getResources().getColor(R.color.color_primary_blue));
		tabStrip.setIndicatorColor(getResources().getColor(R.color.color_primary_blue));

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
				tabAdapter.notifyDataSetChanged();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

		});
		DataStoreManager.Companion companion = DataStoreManager.Companion;
		companion.getStore(getApplicationContext(), "PreferencesBeatRoute").getString(PreferenceKeys.userRoleKey, "");
		Objects.requireNonNull(companion.getStore(this, "PreferencesBeatRoute").getString(PreferenceKeys.nameKey, ""));

	}

	@Override
	protected void onHomePressed() {
		// Unlike the SR screen, there is no role check here: home always opens the drawer.
		mDrawerLayout.openDrawer(Gravity.LEFT);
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


	@Override
	public void onPermissionGranted(int requestCode) {

	}

	@Override
	public void onPermissionDenied(int requestCode) {
		PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	/**
	 * Tab order must match tabTitles: today, last 7 days, this month.
	 */
	private class TsmTabAdapter extends FragmentStatePagerAdapter {
		public TsmTabAdapter(FragmentManager fm) {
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
			Fragment f = null;
			if (i == 0) {
				f = new TsmReportFragment();
			} else if (i == 1) {
				f = new ReportsLast7DaysFragment();
			} else if (i == 2) {
				f = new TeamReportFragment();
			}
			return f;
		}
	}
}
