package com.gz.vitalwires;

import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.model.Response.IdValue;

import java.util.ArrayList;

/**
 * Gson TypeToken for the stored list of retailer route types, ArrayList<IdValue>.
 */
class RouteListTypeToken extends TypeToken<ArrayList<IdValue>> {

    RouteListTypeToken(MyScheduledListActivity activity) {
    }
}
