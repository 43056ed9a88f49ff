package com.gz.vitalwires;

import android.os.Bundle;
import android.view.View;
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

import unnamed.AppStrategies;
import unnamed.PreferenceKeys;
import unnamed.ReportsLast7DaysFragment;
import unnamed.TeamReportFragment;
import unnamed.TextHelpers;
import unnamed.TsmReportFragment;

/**
 * Member performance screen. TeamActivity2 opens it for unavailable type "4" reports, and it shows
 * the same three tabs as the TSM screen.
 */
public class TeamDetails_Activity extends PermissionGateActivity {

	private PagerSlidingTabStrip tabStrip;
	private ViewPager pager;
	private String[] tabTitles = new String[]{"TODAY", "LAST 7 DAYS", "THIS MONTH"};

	TextView addressView;
	String name, role;

	@Override
	public void onPermissionGranted(int requestCode) {

	}

	@Override
	public void onPermissionDenied(int requestCode) {
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Objects.requireNonNull(Utils.getInstance());

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Objects.requireNonNull(Utils.getInstance());
		setContentView(R.layout.team_details_main);

		// The SR label and the _performance string are joined with no separator, so any spacing
		// must come from the resources.
		String title = AppController.getInstance().getSrLabel() + getString(R.string._performance);
		initToolBar(this, title, null, 0, 0);
		DBManager.teamReportTabCalled = true;
		addressView = findViewById(R.id.txtViewForAddress);
		Bundle extras = getIntent().getExtras();
		if (getIntent().getExtras() != null) {
		     name = extras.getString("name");
		     role = extras.getString("role");
			// Published into TeamDetailsActivity_SR's static fields so that screen reads the same
			// member later.
			TeamDetailsActivity_SR.memberName=name;
			TeamDetailsActivity_SR.memberRole=role;
			TextView tv = addressView;
			StringBuilder builder = new StringBuilder();
			Utils utils = TextHelpers.appendStrings(builder, name, ", ");
			Objects.requireNonNull(utils);
			String roleShort = null;
			if (role != null) {
				// Role codes are mapped locally instead of through AppController.roleNames. A null
				// or unknown code leaves roleShort null.
				switch (role) {
					case "2":
						roleShort = "Sales Rep";
						break;
					case "1":
						roleShort = "Product Promoter";
						break;
					case "5":
						roleShort = "SM";
						break;
					case "3":
						roleShort = "Distributor";
						break;
					case "4":
						roleShort = "TSM";
						break;
				}
			}

			// builder already holds the name followed by ", ", and the role label is appended to
			// that.
			AppStrategies.appendAndShow(builder, roleShort, tv);
		}

		tabStrip = findViewById(R.id.tabs);
		pager = findViewById(R.id.pager);
		pager.setAdapter(new DetailsTabAdapter(getSupportFragmentManager())
		);
		tabStrip.setViewPager(pager);
		tabStrip.setTextColor(getResources().getColor(R.color.color_primary_blue));
		tabStrip.setIndicatorColor(getResources().getColor(R.color.color_primary_blue));
		DataStoreManager.Companion companion = DataStoreManager.Companion;
		companion.getStore(getApplicationContext(), "PreferencesBeatRoute").getString(PreferenceKeys.userRoleKey, "");
		Objects.requireNonNull(companion.getStore(this, "PreferencesBeatRoute").getString(PreferenceKeys.nameKey, ""));

	}

	@Override
	public void onClick(View view) {

	}

	private class DetailsTabAdapter extends FragmentStatePagerAdapter {
		public DetailsTabAdapter(FragmentManager fm) {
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
