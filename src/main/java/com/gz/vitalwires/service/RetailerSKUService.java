package com.gz.vitalwires.service;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.RetailerSKU;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.DataSKU;
import com.gz.vitalwires.model.Response.Request.SingleRequest;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import unnamed.BaseJobService;
import unnamed.DataNotifier;

/**
 * Fetches the SKU list for the retailers and distributors passed in the intent. The results come
 * back through the DataNotifier callbacks, are stored locally, and are announced with a local
 * broadcast whose action is "RetailerSKUService".
 */
public class RetailerSKUService extends BaseJobService implements DataNotifier<DataSKU> {
    private SQLiteDataSource dataSource;
    private boolean updatePrice = false, sameDay = false;
    public ArrayList<Retailer> retailers;
    ArrayList<Integer> distributorIds = new ArrayList<>();
    ArrayList<String> retailerIds = new ArrayList<>();

    public RetailerSKUService() {
        super("RetailerSKUService");
    }

    /**
     * Does nothing unless the intent is non-null, the network is connected and "retailer_list"
     * holds at least one retailer.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        SingleRequest singleRequest;
        if (intent != null) {
            intent.getAction();
            updatePrice = intent.getBooleanExtra("update_price",false);
            sameDay = intent.getBooleanExtra("is_same_day",false);
            intent.getBooleanExtra("isSKUFilterApplicable", true);

            if (DBManager.isNetworkConnected(getBaseContext())) {
                MySQLiteHelper mSQLiteHelper = new MySQLiteHelper(getApplicationContext());
                dataSource = SQLiteDataSource.getInstance(mSQLiteHelper);

                singleRequest = new SingleRequest();
                retailers = (ArrayList<Retailer>) intent.getExtras().getSerializable("retailer_list");
                distributorIds = (ArrayList<Integer>) intent.getExtras().getSerializable("distributor_list");
                DataStoreManager.Companion.getInstance(getApplicationContext(), "PreferencesBeatRoute");

                if (retailers != null && retailers.size() > 0 && distributorIds != null) {

                    // Ids are kept in list order. Only the first one is used, on the same-day
                    // price update path.
                    retailerIds.clear();
                    for (int i = 0; i < retailers.size(); i++) {
                        String retailerId = retailers.get(i).getId();
                        retailerIds.add(retailerId);
                    }

                    singleRequest.setDistributor(new ArrayList<>(distributorIds));

                    // Clear cached SKUs when any requested distributor is missing from the local table
                    if (distributorIds.size() > 0) {
                        // Once a distributor has no rows, the loop stops and the flag stays false.
                        // So the cache is cleared if even one requested distributor is missing.
                        boolean isAlreadyInDBForDist = false;
                        for (Integer distId : distributorIds) {
                            isAlreadyInDBForDist = dataSource.CheckIsDataAlreadyInDBorNot("RetailerSKU", "distributor_id", String.valueOf(distId));
                            if (!isAlreadyInDBForDist) {
                                break;
                            }
                        }
                        if (!isAlreadyInDBForDist) {
                            dataSource.deleteDistributorSKUTable();
                            dataSource.deleteTimeTable("RetailerSKU");
                        }
                    }

                    try {
                        // The price-update fetch runs only when both "update_price" and
                        // "is_same_day" are true. In every other case the full distributor SKU
                        // list is requested.
                        if (updatePrice && sameDay){
                            DBManager.getUpdatedSKUListDist(this, singleRequest, String.valueOf(retailerIds.get(0)), updatePrice);
                        }else {
                            DBManager.getSKUListDistributor(this, singleRequest, "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Runs on its own thread so the database write stays off the caller's thread. The broadcast is
     * sent even for a null or empty list. It is skipped only if the mapping or the write throws.
     */
    public void saveSkus(final ArrayList<DataSKU> skus) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Keeps the first SKU for each numeric id and removes later ones. For example, ids
                // "7" and "07" both parse to 7, so the second is dropped. SKUs with an empty id
                // are never removed.
                HashSet<Integer> hashSet = new HashSet<Integer>();

                // Drop entries whose id was already seen
                if (skus != null) {

                    Iterator<DataSKU> iterator = skus.iterator();
                    while (iterator.hasNext()) {
                        DataSKU objTemp = iterator.next();
                        if (!TextUtils.isEmpty(objTemp.getId())) {
                            if (!hashSet.add(Integer.parseInt(objTemp.getId()))) {
                                // This removes entries from the list the caller passed in, so that
                                // list shrinks.
                                iterator.remove();
                            }
                        }
                    }
                }

                ArrayList<RetailerSKU> skuList = new ArrayList<>();
                try {
                    if (skus != null && skus.size() > 0) {

                        for (int i = 0; i < skus.size(); i++) {
                            RetailerSKU mRetailerSKU = new RetailerSKU();
                            mRetailerSKU.setProductId(skus.get(i).getId());
                            // String concatenation turns these values into text. A null object
                            // becomes the text "null".
                            mRetailerSKU.setPrice("" + skus.get(i).getPrice());
                            mRetailerSKU.setDistributorId(skus.get(i).getDistributor_id());
                            mRetailerSKU.setDescription(skus.get(i).getDescription());
                            mRetailerSKU.setAlt_uom(skus.get(i).getAlt_uom());
                            mRetailerSKU.setConversion_rate(skus.get(i).getConversion_rate());
                            mRetailerSKU.setAlt_uom1(skus.get(i).getAlt_uom1());
                            mRetailerSKU.setAlt_uom2(skus.get(i).getAlt_uom2());
                            mRetailerSKU.setAlt_uom3(skus.get(i).getAlt_uom3());
                            mRetailerSKU.setAlt_uom4(skus.get(i).getAlt_uom4());
                            mRetailerSKU.setConversion_rate1(skus.get(i).getConversion_rate1());
                            mRetailerSKU.setConversion_rate2(skus.get(i).getConversion_rate2());
                            mRetailerSKU.setConversion_rate3(skus.get(i).getConversion_rate3());
                            mRetailerSKU.setConversion_rate4(skus.get(i).getConversion_rate4());
                            mRetailerSKU.setUom(skus.get(i).getUom());
                            // The base unit is filled from the same uom value as the unit itself.
                            mRetailerSKU.setBaseUom(skus.get(i).getUom());
                            mRetailerSKU.setPtd("" + skus.get(i).getPtd());
                            mRetailerSKU.setMop("" + skus.get(i).getMop());
                            mRetailerSKU.setCategory(skus.get(i).getCategory());
                            mRetailerSKU.setActualCategory(skus.get(i).getType());
                            mRetailerSKU.setTax_id(skus.get(i).getTax_id());
                            mRetailerSKU.setImage(skus.get(i).getImage());
                            mRetailerSKU.setScheme(skus.get(i).getScheme());
                            mRetailerSKU.setBrand_id(skus.get(i).getBrand_id());
                            mRetailerSKU.setSauoms(skus.get(i).getSauoms());
                            mRetailerSKU.setSap_ID(skus.get(i).getSap_id());
                            mRetailerSKU.setCustomFields(skus.get(i).getCustomFields());
                            mRetailerSKU.setRetailerId(skus.get(i).getRetailerId());
                            mRetailerSKU.setGroup_id(skus.get(i).getGroup_id());

                            skuList.add(mRetailerSKU);
                        }


                        dataSource.createRetailerSKU(skuList);


                    }
                    // Listeners registered for "RetailerSKUService" are told that the save
                    // finished, whether or not any rows were written.
                    Intent intent = new Intent();
                    intent.setAction("RetailerSKUService");
                    LocalBroadcastManager.getInstance(RetailerSKUService.this).sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Success, low-network and failure results are all saved the same way, through saveSkus.
     */
    @Override
    public void notifyData(ArrayList<DataSKU> obj) {
        saveSkus(obj);
    }

    @Override
    public void notifyLowNetwork(ArrayList<DataSKU> obj) {
        saveSkus(obj);
    }

    @Override
    public void notifyFailure(ArrayList<DataSKU> obj) {
        saveSkus(obj);
    }

    /**
     * The job is started only for a non-null intent, and before the superclass handles the start.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        if (intent != null) {
            startJob();
        }
        super.onStart(intent, startId);
    }
}
