package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gz.vitalwires.dao.ActivitiesAnalysisResponse
import com.gz.vitalwires.dao.RequestActivitiesAnalysis
import kotlinx.coroutines.Job

class ActivitiesAnalysisViewModel(private val repository: ActivitiesAnalysisRepository) : ViewModel() {
    val activitiesAnalysisLiveData: MutableLiveData<ApiResult<ActivitiesAnalysisResponse>> = MutableLiveData()

    private var job: Job? = null


    fun fetchActivitiesAnalysis(requestActivitiesAnalysis: RequestActivitiesAnalysis) {

        // Loading is set synchronously before the request starts, so observers see it first.
        // setValue must run on the main thread.
        job?.cancel()
        activitiesAnalysisLiveData.value = ApiResult.Loading
        // Only the latest job is held, and onCleared cancels it.
        job = repository.fetchActivitiesAnalysis(requestActivitiesAnalysis,activitiesAnalysisLiveData)
    }

    override fun onCleared() {
        super.onCleared()
        job?.cancel()
    }
}
