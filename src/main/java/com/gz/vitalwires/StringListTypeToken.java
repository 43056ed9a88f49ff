package com.gz.vitalwires;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson TypeToken capturing the generic type List<String> for deserialization.
 */
class StringListTypeToken extends TypeToken<List<String>> {

    StringListTypeToken(Retailer_Edit retailerEdit) {
    }
}
