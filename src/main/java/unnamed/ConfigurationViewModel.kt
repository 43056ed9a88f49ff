package unnamed

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gz.vitalwires.AppController
import com.gz.vitalwires.dao.Configuration
import com.gz.vitalwires.db.DBManagerKotlin

class ConfigurationViewModel : ViewModel() {

    val configurations = MutableLiveData<ArrayList<Configuration>>()
    var bundleData = MutableLiveData<Bundle>()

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


}
