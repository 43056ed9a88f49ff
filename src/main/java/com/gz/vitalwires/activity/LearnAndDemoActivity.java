package com.gz.vitalwires.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gz.vitalwires.BaseDrawerActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.model.Response.learnAndDemo.ValvoFenCategoryData;

import java.util.ArrayList;

import unnamed.DataPasser;
import unnamed.DrawerMenuItem;
import unnamed.LearnCategoryFragment;

/**
 * Shows learn-and-demo categories and forwards category data callbacks to the category fragment.
 */
public class LearnAndDemoActivity extends BaseDrawerActivity implements  DataPasser<ValvoFenCategoryData>{
	/**
	 * Initialized at declaration, so the data callbacks never see null even before onCreate;
	 * onCreate replaces it with the restored instance or a fresh one.
	 */
	private LearnCategoryFragment categoryFragment = new LearnCategoryFragment();
	private boolean contentLoaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each creation starts with content not loaded, which re-enables the downloaded-topics
		// menu item.
		contentLoaded = false;
		setContentView(R.layout.activity_learn_and_demo);
		initToolBar(LearnAndDemoActivity.this, getString(R.string.learn_and_demo),
				null, 0, 0);
		FragmentManager fragmentManager = getSupportFragmentManager();
		Object restored = fragmentManager.findFragmentById(R.id.frame_category);
		if (restored instanceof LearnCategoryFragment) {
			categoryFragment = (LearnCategoryFragment) restored;
		} else {
			categoryFragment = new LearnCategoryFragment();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			// add, not replace: any fragment already in frame_category stays.
			transaction.add(R.id.frame_category, categoryFragment);
			transaction.commit();
		}

	}
	
	public void markContentLoaded(){
		contentLoaded=true;
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.download_menu, menu);
        return true;
    }

	@Override
	protected void onMenuItemClicked(int position, DrawerMenuItem title) {

	}
	
  @Override
  protected void onHomePressed() {
  	// The home button opens the drawer instead of navigating up.
  	mDrawerLayout.openDrawer(Gravity.LEFT);
  }

  
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The drawer toggle gets first chance at the item.
    if (mDrawerToggle.onOptionsItemSelected(item))
      return true;
    switch (item.getItemId()) {
	    case R.id.menu_red:
			 // Once markContentLoaded has run, this item does nothing but is still reported as
			 // handled.
			 if(!contentLoaded){
				Intent i = new Intent(this, DownloadedTopicActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(i);
			}
			 return true;
	    	default:
	    		return super.onOptionsItemSelected(item);
	    }
  }
  
	@Override
	public void onClick(View view) {
		

	}

	@Override
	public void notifyDataPasser(ArrayList<ValvoFenCategoryData> categoryDatas) {
		categoryFragment.notifyDataPasser(categoryDatas);
	}

	@Override
	public void notifyFailurePasser(ArrayList<ValvoFenCategoryData> categoryDatas) {
		categoryFragment.notifyFailurePasser(categoryDatas);
	}

	@Override
	public void notifyLowNetworkPasser(ArrayList<ValvoFenCategoryData> categoryDatas) {
		categoryFragment.notifyLowNetworkPasser(categoryDatas);
	}


}
