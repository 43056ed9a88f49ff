package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gz.vitalwires.dao.DayInModel
import com.gz.vitalwires.dao.DayOutModel
import com.gz.vitalwires.db.DBManagerKotlin
import kotlinx.coroutines.Job

class DayViewModel(private val repository: CodeUtils) : ViewModel() {
    val dayInLiveData = MutableLiveData<ApiResult<DayInModel>>()
    val dayOutLiveData = MutableLiveData<ApiResult<DayOutModel>>()


    /**
     * Only the most recent job is kept, so onCleared cancels just that one.
     */
    private var loadingJob: Job? = null

    fun loadDayIn(logDate: String) {
        // Loading is published before the request starts, so observers see it first.
        dayInLiveData.value = ApiResult.Loading
        loadingJob = DBManagerKotlin.getDayInDetail(logDate, dayInLiveData)
    }

    fun loadDayOut(logDate: String) {
        dayOutLiveData.value = ApiResult.Loading
        loadingJob = DBManagerKotlin.getDayOutDetail(logDate, dayOutLiveData)
    }

    override fun onCleared() {
        super.onCleared()
        loadingJob?.cancel()
    }
}
