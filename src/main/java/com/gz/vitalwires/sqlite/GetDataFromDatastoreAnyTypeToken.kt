package com.gz.vitalwires.sqlite

import com.google.gson.reflect.TypeToken

/**
 * Keeps the ArrayList<String> element type available to Gson at runtime.
 */
private class GetDataFromDatastoreAnyTypeToken : TypeToken<ArrayList<String>>() {}
