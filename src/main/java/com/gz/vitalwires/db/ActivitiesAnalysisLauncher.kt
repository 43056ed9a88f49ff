package com.gz.vitalwires.db

import androidx.lifecycle.MutableLiveData
import com.gz.vitalwires.dao.ActivitiesAnalysisResponse
import com.gz.vitalwires.dao.RequestActivitiesAnalysis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ApiResult
import kotlinx.coroutines.Dispatchers

/**
 * Fire-and-forget: the Job is not returned, so the fetch stops only when the receiver scope is
 * cancelled.
 */
internal fun CoroutineScope.launchActivitiesAnalysis(
    analysis: RequestActivitiesAnalysis,
    liveData: MutableLiveData<ApiResult<ActivitiesAnalysisResponse>>
) {
    launch(Dispatchers.IO) {
        fetchActivitiesAnalysis(analysis, liveData)
    }
}
