package com.gz.vitalwires.db;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.gz.vitalwires.Pagination;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

import retrofit2.Response;

import unnamed.PreferenceKeys;
import unnamed.ListUtils;
import unnamed.ResponseRouter;

class RetailerListResponseHandler extends Thread
{
    final NonActedRetailerListCallback owner;
    final Response response;

    RetailerListResponseHandler(NonActedRetailerListCallback owner,Response response)
    {
        this.owner =owner;
        this.response = response;
    }
    public void run()
    {
        try {
            if (response.body()!=null) {
                if (((MyResponse<ArrayList<Retailer>>)response.body()).isSuccess()) {
                    // The total count is stored only when pagination is present; otherwise the
                    // previously stored value is kept.
                    Pagination pagination = ((MyResponse<ArrayList<Retailer>>)response.body()).getPagination();
                    if(pagination != null) {
                        String totalRecords=pagination.getTotalCount();
                        owner.dataStoreManager.putString(PreferenceKeys.totalRetailerKey,totalRecords);
                    }

                    ArrayList<Retailer> data_retailer = ((MyResponse<ArrayList<Retailer>>) response.body()).getData();
                    if (ListUtils.isNotEmpty(data_retailer)) {
                        for (Retailer r: data_retailer)
                        {
                            ArrayList<CustomFields> fields = r.getCustomFields();
                            if (ListUtils.isNotEmpty(fields))
                            {
                                for (CustomFields field:fields)
                                {
                                    // Date-typed custom fields are converted in place from
                                    // yyyy-MM-dd to dd MMM yyyy. Empty values are left as they
                                    // are.
                                    if (field.getField_type().equalsIgnoreCase("date"))
                                    {
                                        String dateFromServer=field.getValue();
                                        if(!TextUtils.isEmpty(dateFromServer))
                                        {
                                            field.setValue(Utils.getInstance().reformatDate(dateFromServer, "yyyy-MM-dd", "dd MMM yyyy"));
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Team mappings are written to the local database before the list is posted,
                    // so the receiver runs after they are stored.
                    if(ListUtils.isNotEmpty(data_retailer)) {
                        for (Retailer r: data_retailer) {
                            DBManager.dataSource.createRetailerDistributors(r.getRetailerTeamMapping());

                        }
                    }


                    // what 1 means success. The list is sent under "retailerList" even when it is
                    // null or empty.
                    Message m =owner. handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("retailerList",data_retailer);
                    m.what = 1;
                    m.setData(bundle);
                    owner.handler.sendMessage(m);
                } else {
                    Bundle b = new Bundle();
                    // On error, "retailerList" holds the literal string "retailerList" rather than
                    // a list, so receivers must not assume a list for what 2.
                    b.putSerializable("retailerList","retailerList");
                    new ResponseRouter(owner.context,
                            ((MyResponse<ArrayList<Retailer>>) response.body()).getData_error(),
                            owner.handler,
                            b,2).handleError();
                }
            } else {
                Bundle b = new Bundle();
                b.putSerializable("retailerList","retailerList");
                new ResponseRouter(owner.context,
                        null,
                        owner.handler,
                        b,2).notifyResult();
            }
        } catch (Exception ex) {
            // An exception in date reformatting or the database writes discards the whole response
            // and reports what 2.
            ex.printStackTrace();
            Bundle b = new Bundle();
            b.putSerializable("retailerList","retailerList");
            new ResponseRouter(owner.context,
                    null,
                    owner.handler,
                    b,2).notifyResult();
        }
    }
}
