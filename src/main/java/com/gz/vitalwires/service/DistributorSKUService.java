package com.gz.vitalwires.service;

import android.content.Intent;

import com.gz.vitalwires.dao.DistributorSKU;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.model.Response.DataSKU;
import com.gz.vitalwires.model.Response.Request.SingleRequest;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.AppSession;
import unnamed.BaseJobService;
import unnamed.DataNotifier;
import unnamed.GsonHelper;

/**
 * Fetches SKUs for the distributors in the "distributor_list" extra and replaces their stored
 * rows. All three DataNotifier callbacks route the reply into saveSkus.
 */
public class DistributorSKUService extends BaseJobService
	implements DataNotifier<DataSKU> {

	public static ArrayList<Distributor> distributors;
	SQLiteDataSource dataSource;

	public DistributorSKUService() {
		super("DistributorSKUService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			intent.getAction();
			System.out.println("service started");
			// With no network, no request is made and no callback ever runs.
			if (DBManager.isNetworkConnected(getBaseContext())) {
				dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
				ArrayList<Integer> distributor_ids = new ArrayList<Integer>();
				SingleRequest request = new SingleRequest();
				// Kept static so that saveSkus, called later from a callback, deletes rows for
				// this same list.
				distributors = (ArrayList<Distributor>) intent.getExtras().getSerializable("distributor_list");
				if (distributors.size() > 0) {
					for (int i = 0; i < distributors.size(); i++) {
						distributor_ids.add(Integer.valueOf(distributors.get(i).getId()));
					}
					request.setDistributor(distributor_ids);
					GsonHelper.setDistributorIds(distributor_ids);
					try {
						// This check comes after the list is read, so a stop raised meanwhile
						// still prevents the fetch.
						if (AppSession.getInstance().isSyncStopped) {
							AppSession.getInstance().isSkuServiceRunning = false;
							stopSelf();
							return;
						}

						DBManager.getDistributorSkuService(this, request);

					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					AppSession.getInstance().isSkuServiceRunning = false;
					stopSelf();
					System.out.println("service stopped");
					return;

				}

			} else {
				AppSession.getInstance().isSkuServiceRunning = false;
			}

		}
	}


	@Override
	public void onStart(Intent intent, int startId) {
		// The running flag is set before onHandleIntent runs. The empty-list branch and every path
		// out of saveSkus clear it.
		if (intent != null) {
			AppSession.getInstance().isSkuServiceRunning = true;
			startProcessing();
		}
		super.onStart(intent, startId);

	}

	public void saveSkus(final ArrayList<DataSKU> response) {
		ArrayList<DistributorSKU> distributorSKUArrayList = new ArrayList<>();
		try {

			// A null or empty reply leaves the stored rows untouched and just stops the service.
			if (response != null && response.size() > 0) {
				for (int i = 0; i < response.size(); i++) {
					DistributorSKU distributorSKU = new DistributorSKU();
					distributorSKU.setProductId(response.get(i).getId());
					distributorSKU.setPrice(response.get(i).getPrice() + "");
					distributorSKU.setDistributorId(response.get(i).getDistributor_id());
					distributorSKU.setDescription(response.get(i).getDescription());
					distributorSKU.setUom(response.get(i).getUom());
					distributorSKU.setPtd(response.get(i).getPtd() + "");
					distributorSKU.setMop(response.get(i).getMop() + "");
					distributorSKU.setCategory(response.get(i).getCategory());
					distributorSKU.setActualCategory(response.get(i).getType());
					distributorSKU.setImage(response.get(i).getImage());
					distributorSKU.setTax_id(response.get(i).getTax_id());
					distributorSKU.setAlt_uom(response.get(i).getAlt_uom());
					distributorSKU.setAlt_uom1(response.get(i).getAlt_uom1());
					distributorSKU.setAlt_uom2(response.get(i).getAlt_uom2());
					distributorSKU.setAlt_uom3(response.get(i).getAlt_uom3());
					distributorSKU.setAlt_uom4(response.get(i).getAlt_uom4());

					distributorSKU.setConversion_rate(response.get(i).getConversion_rate());
					distributorSKU.setConversion_rate1(response.get(i).getConversion_rate1());
					distributorSKU.setConversion_rate2(response.get(i).getConversion_rate2());
					distributorSKU.setConversion_rate3(response.get(i).getConversion_rate3());
					distributorSKU.setConversion_rate4(response.get(i).getConversion_rate4());
					distributorSKU.setBaseUom(response.get(i).getUom());
					distributorSKU.setSauoms(response.get(i).getSauoms());
					distributorSKU.setSap_id(response.get(i).getSap_id());
					distributorSKU.setCustomFields(response.get(i).getCustomFields());
					distributorSKU.setGroup_id(response.get(i).getGroup_id());
					// Only rows typed "SKU" are saved. A null type throws, and the catch below
					// stops the service without writing anything.
					if(response.get(i).getType().equalsIgnoreCase("SKU")){
						distributorSKUArrayList.add(distributorSKU);
					}

				}

				System.out.println(Calendar.getInstance().getTime() + " start time");
				// Deletion covers every requested distributor, not just those in the reply. A
				// distributor that comes back with no SKUs loses its stored rows.
				for (int i = 0; i < distributors.size(); i++) {
					if (dataSource.CheckIsDataAlreadyInDBorNot("DistributorSKU", "distributor_id", distributors.get(i).getId())) {
						dataSource.deleteDistributorSku(distributors.get(i).getId());
					}

				}

				dataSource.createDistributorSKU(distributorSKUArrayList);

			}
			AppSession.getInstance().isSkuServiceRunning = false;
			System.out.println("service stopped normal");
			System.out.println(Calendar.getInstance().getTime() + " end time");
			stopSelf();
			System.out.println("service stopped");

		} catch (Exception e) {
			AppSession.getInstance().isSkuServiceRunning = false;
			stopSelf();
			System.out.println("service stopped");
			return;
		}
	}

	@Override
	public void notifyData(ArrayList<DataSKU> response) {
		saveSkus(response);

	}

	/**
	 * Failure and low-network replies are saved the same way as data. A null or empty list keeps
	 * the existing rows.
	 */
	@Override
	public void notifyFailure(ArrayList<DataSKU> response) {
		saveSkus(response);
	}

	@Override
	public void notifyLowNetwork(ArrayList<DataSKU> response) {
		saveSkus(response);
	}


}
