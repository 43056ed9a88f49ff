/*
 * Turns a submitted distributor filter into stored preferences. It reads a FilterRequest and two
 * search strings from the intent extras, builds one comma-separated, readable summary of the
 * chosen states, types, sub types and day limits, and writes it with the request's JSON into the
 * DataStoreManager store named PreferencesBeatRoute. The raw searchString is stored first and is
 * replaced by the combined summary only when SearchDistributorStateActivity.stateList is
 * non-empty.
 */
package com.gz.vitalwires;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import unnamed.PreferenceKeys;
import com.gz.vitalwires.sqlite.DataStoreManager;

public class InsertFilterdata extends IntentService {
    public InsertFilterdata() {
        super("InsertFilterdata");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // The extras are dereferenced without null checks, so the intent must carry filterrequest,
        // searchQuery and searchString, and the request's two day values must be non-null.
        Bundle bundle = intent.getExtras();
        DataStoreManager prefernceStore = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");

        FilterRequest filterRequest = (FilterRequest) bundle.getSerializable("filterrequest");

        String filterValues = bundle.getString("searchQuery");

        String filterState = bundle.getString("searchString");

        String String_DaysnoOrder = filterRequest.getNo_order_days();
        String String_DaysnoDispatch = filterRequest.getNo_of_dispatch_days();

        // Day counts get a readable suffix, e.g. "7" becomes "7 days No recent orders"; an empty
        // value stays empty and is skipped when the summary is built.
        if (!String_DaysnoOrder.equalsIgnoreCase(""))
            String_DaysnoOrder = String_DaysnoOrder + " days No recent orders";

        if (!String_DaysnoDispatch.equalsIgnoreCase(""))
            String_DaysnoDispatch = String_DaysnoDispatch + " days No recent dispatches";

        // Internal Search Query String
        prefernceStore.putString(PreferenceKeys.searchStringKey, filterState);


        // Each group is joined with commas and gets a leading separator only when the summary
        // already has text, e.g. "" plus states [A, B] gives "A,B", then types [X] gives "A,B,X".
        if (filterRequest.getStatename() != null) {
            if (filterState.equalsIgnoreCase(""))
                filterState = TextUtils.join(",", filterRequest.getStatename());
            else filterState = filterState + "," + TextUtils.join(",", filterRequest.getStatename());
        }

        if (filterRequest.getType() != null) {
            if (filterState.equalsIgnoreCase(""))
                filterState = TextUtils.join(",", filterRequest.getType());
            else filterState = filterState + "," + TextUtils.join(",", filterRequest.getType());
        }

        if (filterRequest.getSub_type() != null) {
            if (filterState.equalsIgnoreCase(""))
                filterState = TextUtils.join(",", filterRequest.getSubtypename());
            else filterState = filterState + "," + TextUtils.join(",", filterRequest.getSubtypename());
        }

        // "no order" + "no dispatch" days
        if (!String_DaysnoOrder.equalsIgnoreCase(""))// add for day search
        {
            if (!filterState.equalsIgnoreCase(""))
                filterState = filterState + "," + String_DaysnoOrder;
            else
                filterState = String_DaysnoOrder;
        }
        if (!String_DaysnoDispatch.equalsIgnoreCase("")) // add for day search
        {

            if (!filterState.equalsIgnoreCase(""))
                filterState = filterState + "," + String_DaysnoDispatch;
            else
                filterState = String_DaysnoDispatch;
        }
        // The typed query comes first, e.g. query "abc" with summary "A,B" gives "abc,A,B"; an
        // empty query takes the summary as it is.
        if (filterValues.equalsIgnoreCase(""))
            filterValues = filterState;
        else if (!filterState.equalsIgnoreCase(""))
            filterValues = filterValues + "," + filterState;

        // With no selected states the preference keeps the raw searchString written earlier.
        if (SearchDistributorStateActivity.stateList.size() != 0)
            prefernceStore.putString(PreferenceKeys.searchStringKey, filterValues);

        Gson gson = new Gson();
        String list = gson.toJson(filterRequest);

        prefernceStore.putString(PreferenceKeys.filterRequestKey, list);     //Json format

    }
}
