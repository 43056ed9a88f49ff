package unnamed

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gz.vitalwires.AppController
import com.gz.vitalwires.dao.Configuration
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.model.Response.Stage

class ConfigurationViewModel : ViewModel() {

    val configurations = MutableLiveData<ArrayList<Configuration>>()
    var bundleData = MutableLiveData<Bundle>()
    val stages = MutableLiveData<ArrayList<Stage>>()

    /**
     * Uses the application context, so no activity is held. Results arrive through bundleData;
     * configurations is not filled here.
     */
    fun fetchConfigurations() {
        val context: Context = AppController.appContext
        DBManagerKotlin.getUserFeatures(
            context,
            bundleData,
            null,
            null
        )
    }

    /**
     * Requests the stage list; the result of every outcome (data, failure, low network) is posted
     * to stages.
     */
    fun loadStages() {
        DBManagerKotlin.loadStages(AppController.appContext, object : DataNotifier<Stage> {
            override fun notifyData(arrayList: ArrayList<Stage>) = stages.postValue(arrayList)
            override fun notifyLowNetwork(arrayList: ArrayList<Stage>) = stages.postValue(arrayList)
            override fun notifyFailure(arrayList: ArrayList<Stage>) = stages.postValue(arrayList)
        }, false)
    }
}
