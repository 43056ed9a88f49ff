package com.gz.vitalwires.distributor;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.service.DistributorSKUService;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

import unnamed.AppSession;
import unnamed.FunctionHolder;
import unnamed.PreferenceKeys;
import unnamed.ProductListAdapter2;

/**
 * Background loader for the take-stock screen. It requests an SKU sync for the selected
 * distributor when needed, reads its SKUs from SQLite, and hands a sorted adapter to the UI
 * thread.
 */
class TakeStockLoaderThread extends Thread {

	final TakeStock_Distributor distributor;

	TakeStockLoaderThread(TakeStock_Distributor source) {
		super();
		distributor = source;
	}

	@Override
	public void run() {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		try {
			// Looper.prepare throws if called twice on one thread, hence the check. It gives this
			// thread a Looper for calls made from it that need one.
			if (Looper.myLooper() == null) {
				Looper.prepare();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		SQLiteDataSource mDatasource = SQLiteDataSource.getInstance(new MySQLiteHelper(this.distributor.getApplicationContext()));
		ArrayList lineItems = new ArrayList();
		DataStoreManager.Companion companion = DataStoreManager.Companion;
		DataStoreManager preferences = companion.getManager(this.distributor.context, "PreferencesBeatRoute");

		// Only role codes 2, 4 and 5 do anything. Role 2 only refreshes stock and never builds an
		// adapter here.
		if (AppController.getRoleCode().equals("2") || AppController.getRoleCode().equals("4") || AppController.getRoleCode().equals("5")) {
			if (AppController.getRoleCode().equals("2")) {
				DBManagerKotlin.Companion.refreshStock(this.distributor.context, this.distributor.distributor.getId(), null, null, false, 0);
			}

			if (AppController.getRoleCode().equals("4") || AppController.getRoleCode().equals("5")) {
				TakeStock_Distributor activity = this.distributor;
				Objects.requireNonNull(activity);
				DataStoreManager skuPreferences = companion.getManager(activity, "PreferencesBeatRoute");
				Calendar now = Calendar.getInstance();
				// lastSync defaults to now when nothing is stored. A first run therefore counts as
				// the same day and skips the first sync request. The DistributorSKU row check
				// below still catches an empty table.
				long lastSync = skuPreferences.getLong(PreferenceKeys.skuDistListDate1Key, now.getTimeInMillis());
				Calendar.getInstance().setTimeInMillis(lastSync);
				if (!skuPreferences.getString(PreferenceKeys.skuListDate1Key, "").isEmpty()) {
					// Both branches store the current time before the day comparison, so the next
					// run compares against this run's time.
					skuPreferences.putLong(PreferenceKeys.skuDistListDate1Key, System.currentTimeMillis());
				} else {
					skuPreferences.putLong(PreferenceKeys.skuDistListDate1Key, System.currentTimeMillis());
				}
				boolean sameDay = DBManager.isSameDay(lastSync);
				int hasProducts = 0;

				if (!sameDay) {
					if (DBManager.isNetworkConnected(this.distributor)) {
						Intent intent = new Intent(this.distributor, DistributorSKUService.class);
						ArrayList distributorList = new ArrayList();
						distributorList.add(distributor.distributor);
						intent.putExtra("distributor_list", distributorList);
						AppSession.getInstance().forceRefresh = false;
						distributor.startService(intent);
					} else {
						this.distributor.hideProgressDialog();
						Utils utils = Utils.getInstance();
						TakeStock_Distributor target = this.distributor;
						String message = target.getString(R.string.not_able_to_load_price_list);
						utils.showShortToast(target, message);
					}
				}

				// wait while the SKU sync is still running
				while (AppSession.getInstance().syncInProgress) {
					this.distributor.hideProgressDialog();
				}

				// This request runs whenever the distributor has no DistributorSKU rows, whatever
				// the day check decided.
				if (!mDatasource.CheckIsDataAlreadyInDBorNot("DistributorSKU", "distributor_id", distributor.distributor.getId())) {
					if (DBManager.isNetworkConnected(this.distributor)) {
						Intent intent = new Intent(this.distributor, DistributorSKUService.class);
						ArrayList distributorList = new ArrayList();
						distributorList.add(distributor.distributor);
						intent.putExtra("distributor_list", distributorList);
						AppSession.getInstance().forceRefresh = false;
						distributor.startService(intent);
					} else {
						this.distributor.hideProgressDialog();
						Utils utils = Utils.getInstance();
						TakeStock_Distributor target = this.distributor;
						String message = target.getString(R.string.not_able_to_load_price_list);
						utils.showShortToast(target, message);
					}
				}

				try {
					sleep(1000L);
				} catch (Exception e) {
					e.printStackTrace();
				}

				while (AppSession.getInstance().syncInProgress) {
				}

				TakeStock_Distributor target = this.distributor;
				target.products = mDatasource.fetchDSKU(target.distributor.getId());
				int size = this.distributor.products.size();
				// dataAvailable starts at 1. It drops to hasProducts (0 or 1) only when no SKU
				// list date is stored or the stored list id differs from the logged-in user id.
				int dataAvailable = 1;
				if (size > 0) {
					this.distributor.hideProgressDialog();
					hasProducts = 1;
				}

				String distributorId = this.distributor.distributor.getId();
				for (Product product : this.distributor.products) {
					// Products tagged with another distributor id are skipped, and an empty
					// distributor id counts as a match. Each kept product becomes a line item with
					// quantity 0 and discount "0.0".
					if (!product.getDistributor_id().equals(distributorId) && product.getDistributor_id().length() != 0) {
						continue;
					}

					ProductLineItem item = new ProductLineItem(product);
					item.setDiscount("0.0");
					item.setQuantity(0.0D);
					lineItems.add(item);
				}

				if (preferences.getString(PreferenceKeys.skuListDate1Key, "").isEmpty()
						|| preferences.getString(PreferenceKeys.skuListIdKey, "").compareTo(preferences.getString(PreferenceKeys.loggedInUserIdKey, "")) != 0) {
					dataAvailable = hasProducts;
				}

				Message message = Message.obtain();
				// For an empty list, the first matching case sends its message: offline with no
				// data, then a timeout, then 'no data available'. Nothing is sent when there are
				// items.
				if (lineItems.size() <= 0 && dataAvailable == 0 && !DBManager.isNetworkConnected(this.distributor)) {
					message.obj = this.distributor.getString(R.string.unable_to_load_data_please_check_your_internet_connection);
					this.distributor.messageHandler.sendMessage(message);
				} else if (lineItems.size() <= 0 && DBManager.hasTimeoutError) {
					message.obj = this.distributor.getString(R.string.you_are_in_poor_internet_zone_please_try_again_later);
					this.distributor.messageHandler.sendMessage(message);
				} else if (lineItems.size() <= 0 && dataAvailable != 0) {
					message.obj = this.distributor.getString(R.string.no_data_available);
					this.distributor.messageHandler.sendMessage(message);
				}

				if (lineItems.size() > 0) {
					Collections.sort(lineItems, new Comparator() {
						@Override
						public int compare(Object o1, Object o2) {
							ProductLineItem p1 = (ProductLineItem) o1;
							ProductLineItem p2 = (ProductLineItem) o2;
							int result = FunctionHolder.compareItemDescription(p2, p1.getProduct().getDescription());
							return result;
						}
					});
				}

				// The adapter is built on this thread but attached on the UI thread, because
				// RecyclerView must be changed from the main thread.
				this.distributor.adapter = new ProductListAdapter2(this.distributor.context, lineItems, null, null, null, false, null);
				distributor.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						distributor.recyclerView.setAdapter(distributor.adapter);
						distributor.hideProgressDialog();
					}
				});
			}
		}
	}
}
