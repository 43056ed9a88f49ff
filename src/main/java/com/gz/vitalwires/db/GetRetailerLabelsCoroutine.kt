package com.gz.vitalwires.db

import android.os.Handler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

//region GET_RETAILER_LABELS_COROUTINE
fun CoroutineScope.getRetailerLabelsCoroutine(
    retailerId:String,
    handler: Handler?
) {

    // Returns at once. Labels or errors reach the caller only through the handler.
    launch(Dispatchers.IO) {


        DBManagerKotlin.fetchRetailerLabels(retailerId,handler)
    }
}
//endregion
