package com.gz.vitalwires.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gz.vitalwires.BaseDrawerActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.BrandsBean;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SkuCategory;
import com.gz.vitalwires.dao.StockInventory;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.sqlite.DataStoreManager;

import java.util.ArrayList;

import unnamed.BrandDataListener;
import unnamed.DrawerMenuItem;
import unnamed.GsonHelper;
import unnamed.ImageHolder;
import unnamed.InventoryFragment;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PreferenceKeys;
import unnamed.SkuCategoryListener;
import unnamed.TaskCallback;

/**
 * Hosts the inventory fragment for the retailer saved in preferences and forwards brand, category
 * and image callbacks to it.
 */
public class InventoryPromoter extends BaseDrawerActivity implements BrandDataListener<BrandsBean>, SkuCategoryListener<SkuCategory>, TaskCallback {
    public Retailer retailer;
	InventoryFragment inventoryFragment;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inventory);
		// The retailer is stored as JSON under retailerKey; an empty default is used when nothing
		// is saved.
		String retailerJson = DataStoreManager.Companion.getInstance(InventoryPromoter.this, "PreferencesBeatRoute").getString(PreferenceKeys.retailerKey, "");
		retailer=  GsonHelper.getInstance().fromJson(retailerJson, Retailer.class);
		initToolBar(InventoryPromoter.this, getString(R.string.inventory), null, 0, 0);
		Intrinsics.checkNotNull(retailer, "rets");
		// Set statically before the fragment is created, so it is in place when the fragment
		// starts.
		InventoryFragment.Companion.setRetailer(retailer);
        inventoryFragment = new InventoryFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in R.id.content; the tag lets it be found again.
        transaction.replace(R.id.content, inventoryFragment, "Frag_Top_tag");
        transaction.commit();

	}
	
	
	@Override
	protected void onMenuItemClicked(int position, DrawerMenuItem title) {
		
	}
	public void setCurrentItem(int mode) {
		if(inventoryFragment!=null)
			inventoryFragment.toggleBrand(mode);
    }
	@Override
	public void notifyDataPasser1(ArrayList<SkuCategory> brandsPojos) {
		// Callbacks can arrive while no fragment exists; they are dropped then.
		if (inventoryFragment == null) {
			return;
		}
		inventoryFragment.notifyDataPasser1(brandsPojos);
	}

	/**
	 * Failure and low-network results are ignored here.
	 */
	@Override
	public void notifyFailurePasser1(ArrayList<SkuCategory> brandsPojos) {
			
	}

	@Override public void notifyFailurePasser2(ArrayList<BrandsBean> brandsBeans) {
	}
    @Override public void notifyLowNetworkPasser1(ArrayList<SkuCategory> category) {}
	
	@Override
	public void notifyDataPasser2(ArrayList<BrandsBean> brandsPojos) {
		if (inventoryFragment == null) {
			return;
		}
		inventoryFragment.setBrandsOnUi(brandsPojos,InventoryPromoter.this);
		
	}


	@Override
	public void onTaskResult(Object result, Task task, ImageHolder imageHolder, String imageUrl) {
		// The result is cast to String before the type check, so a non-String result throws even
		// for other tasks. Only StockInventory tasks are forwarded.
		String imgUrl = (String) result;
		if(task instanceof StockInventory){
			    if(inventoryFragment!=null)
			    	inventoryFragment.onTaskResult(imgUrl, task, imageHolder,imageUrl);
		}
	}

}
