package com.gz.vitalwires;

import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.model.Response.IdValue;

import java.util.ArrayList;

/**
 * Gson TypeToken for the stored list of retailer sub types, ArrayList<IdValue>.
 */
class SubTypeListTypeToken extends TypeToken<ArrayList<IdValue>> {

    SubTypeListTypeToken(MyScheduledListActivity activity) {
    }
}
