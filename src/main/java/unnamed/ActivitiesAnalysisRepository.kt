package unnamed

import androidx.lifecycle.MutableLiveData
import com.gz.vitalwires.dao.ActivitiesAnalysisResponse
import com.gz.vitalwires.dao.RequestActivitiesAnalysis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Loads the day's activities analysis off the main thread; the result is posted to the given
 * live data.
 */
class ActivitiesAnalysisRepository {
    fun fetchActivitiesAnalysis(
        request: RequestActivitiesAnalysis,
        liveData: MutableLiveData<ApiResult<ActivitiesAnalysisResponse>>
    ): Job = CoroutineScope(Dispatchers.IO).launch {
        com.gz.vitalwires.db.fetchActivitiesAnalysis(request, liveData)
    }
}
