package com.gz.vitalwires.db;

import android.text.TextUtils;
import android.util.Log;

import com.gz.vitalwires.dao.RetailerSKU;
import com.gz.vitalwires.model.Response.DataSKU;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.service.RetailerSKUService;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.DataNotifier;
import unnamed.GsonHelper;
import unnamed.ResponseRouter;

/**
 * Stores one page of retailer SKUs in the local database, then calls
 * DBManager.getSKUListDistributor again with the same request and key.
 */
class RetailerSkuSaveThread extends Thread
{
    final RetailerSkuCallback callback;
    final Response response;

    RetailerSkuSaveThread(RetailerSkuCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    public void run()
    {
        try {
            if(response.body() != null) {
                if(((MyResponse)response.body()).isSuccess())
                {
                    ArrayList skulist = (ArrayList)((MyResponse)response.body()).getData();
                    Log.v("Sku dist response", GsonHelper.getInstance().toJson(skulist));
                    // The server sends pagination counts as strings. A missing or non-numeric
                    // value throws, and the catch reports an empty "list" result instead. For
                    // example, "120" stores 120 as the RetailerSKU total.
                    int totalcount = Integer.parseInt(((MyResponse)response.body()).getPagination().getTotalCount());
                    DBManager.dataSource.updatePaginationTotalCount("RetailerSKU", totalcount);
                    // An empty username creates a new timestamp row for userId; otherwise the
                    // existing row is updated. The stored value is the calendar's epoch millis as
                    // text.
                    if(TextUtils.isEmpty(callback.username))
                        DBManager.dataSource.createTimeStamp(callback.userId, "RetailerSKU", String.valueOf(callback.calendar.getTimeInMillis()));
                    else
                        DBManager.dataSource.updateByUsername(callback.userId, "RetailerSKU", String.valueOf(callback.calendar.getTimeInMillis()));
                    int currentpage = Integer.parseInt(((MyResponse)response.body()).getPagination().getCurrentPage());
                    // Only page 1 clears the old rows, so later pages append to them. The
                    // distributor id is the first entry of the request's distributor list, which
                    // must be non-empty and hold an Integer.
                    if(currentpage == 1)
                    {
                        DBManager.dataSource.clearVirtualTable();
                        DBManager.dataSource.clearRetailerSkuData(callback.request.getDistributor().get(0).toString());
                    }
                    ArrayList arraylist = new ArrayList();
                    int i = 0;
                    while(i < skulist.size()) {
                        RetailerSKU retailersku = new RetailerSKU();
                        retailersku.setProductId(((DataSKU)skulist.get(i)).getId());
                        retailersku.setPrice(""+((DataSKU)skulist.get(i)).getPrice());
                        retailersku.setDistributorId(((DataSKU)skulist.get(i)).getDistributor_id());
                        retailersku.setDescription(((DataSKU)skulist.get(i)).getDescription());
                        retailersku.setAlt_uom(((DataSKU)skulist.get(i)).getAlt_uom());
                        retailersku.setConversion_rate(((DataSKU)skulist.get(i)).getConversion_rate());
                        retailersku.setAlt_uom1(((DataSKU)skulist.get(i)).getAlt_uom1());
                        retailersku.setAlt_uom2(((DataSKU)skulist.get(i)).getAlt_uom2());
                        retailersku.setAlt_uom3(((DataSKU)skulist.get(i)).getAlt_uom3());
                        retailersku.setAlt_uom4(((DataSKU)skulist.get(i)).getAlt_uom4());
                        retailersku.setConversion_rate1(((DataSKU)skulist.get(i)).getConversion_rate1());
                        retailersku.setConversion_rate2(((DataSKU)skulist.get(i)).getConversion_rate2());
                        retailersku.setConversion_rate3(((DataSKU)skulist.get(i)).getConversion_rate3());
                        retailersku.setConversion_rate4(((DataSKU)skulist.get(i)).getConversion_rate4());
                        retailersku.setUom(((DataSKU)skulist.get(i)).getUom());
                        // The base unit is copied from the same uom field as the unit itself.
                        retailersku.setBaseUom(((DataSKU)skulist.get(i)).getUom());
                        retailersku.setPtd((new StringBuilder()).append("").append(((DataSKU)skulist.get(i)).getPtd()).toString());
                        retailersku.setMop((new StringBuilder()).append("").append(((DataSKU)skulist.get(i)).getMop()).toString());
                        retailersku.setCategory(((DataSKU)skulist.get(i)).getCategory());
                        retailersku.setActualCategory(((DataSKU)skulist.get(i)).getType());
                        retailersku.setTax_id(((DataSKU)skulist.get(i)).getTax_id());
                        retailersku.setImage(((DataSKU)skulist.get(i)).getImage());
                        retailersku.setScheme(((DataSKU)skulist.get(i)).getScheme());
                        retailersku.setBrand_id(((DataSKU)skulist.get(i)).getBrand_id());
                        retailersku.setSauoms(((DataSKU)skulist.get(i)).getSauoms());
                        retailersku.setSap_ID(((DataSKU)skulist.get(i)).getSap_id());
                        retailersku.setCustomFields(((DataSKU)skulist.get(i)).getCustomFields());
                        retailersku.setRetailerId(((DataSKU)skulist.get(i)).getRetailerId());
                        retailersku.setGroup_id(((DataSKU)skulist.get(i)).getGroup_id());
                        arraylist.add(retailersku);
                        i++;
                    }
                    // All rows of the page are written in one call after the list is built.
                    DBManager.dataSource.createRetailerSKU(arraylist);
                    // For a RetailerSKUService context the sync timestamp is written once more,
                    // after the rows are stored.
                    if(callback.context instanceof RetailerSKUService)
                        if(TextUtils.isEmpty(callback.username))
                            DBManager.dataSource.createTimeStamp(callback.userId, "RetailerSKU", (new StringBuilder()).append("").append(callback.calendar.getTimeInMillis()).toString());
                        else
                            DBManager.dataSource.updateByUsername(callback.userId, "RetailerSKU", (new StringBuilder()).append("").append(callback.calendar.getTimeInMillis()).toString());
                    // Runs after every successful page, whatever its page number.
                    DBManager.getSKUListDistributor(callback.context, callback.request, callback.skuListKey);
                }
                else
                {
                    // An unsuccessful body is reported as an empty "list" result and leaves the
                    // stored rows untouched.
                    ArrayList emptyList = new ArrayList();
                    (new ResponseRouter(callback.context, null, "listpasser", "list", (DataNotifier)callback.context, null, null, emptyList, 0)).notifyResult();
                }
            }
            else
            {
                ArrayList emptyList = new ArrayList();
                (new ResponseRouter(callback.context, null, "listpasser", "list", (DataNotifier)callback.context, null, null, emptyList, 0)).notifyResult();
            }
        }
        catch(Exception exception)
        {
            ArrayList emptyList = new ArrayList();
            (new ResponseRouter(callback.context, null, "listpasser", "list", (DataNotifier)callback.context, null, null, emptyList, 0)).notifyResult();
        }
    }
}
