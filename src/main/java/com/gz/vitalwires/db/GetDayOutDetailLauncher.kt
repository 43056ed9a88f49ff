package com.gz.vitalwires.db

import androidx.lifecycle.MutableLiveData
import com.gz.vitalwires.dao.DayOutModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ApiResult
import kotlinx.coroutines.Dispatchers

/**
 * Runs the detail request on the IO dispatcher. The returned Job lets the caller cancel it.
 */
fun CoroutineScope.launchDayOutDetail(id : String,
                                     dayOutModelLiveData: MutableLiveData<ApiResult<DayOutModel>>) = launch(Dispatchers.IO) {
    requestDayOutDetail(id,dayOutModelLiveData)
}
