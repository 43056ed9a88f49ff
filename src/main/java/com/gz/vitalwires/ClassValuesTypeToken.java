package com.gz.vitalwires;

import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.model.Response.IdValue;

import java.util.ArrayList;

/**
 * Gson TypeToken for the stored list of retailer class values, ArrayList<IdValue>.
 */
class ClassValuesTypeToken extends TypeToken<ArrayList<IdValue>> {

    ClassValuesTypeToken(MyScheduledListActivity activity) {
    }
}
