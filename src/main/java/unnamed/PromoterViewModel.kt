package unnamed

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gz.vitalwires.AppController
import com.gz.vitalwires.db.DBManagerKotlin

/**
 * Feature configuration for the promoter home. DBManagerKotlin.getUserFeatures posts a Bundle whose
 * "configurationList" holds the Configuration rows, from the cache or from the server.
 */
class PromoterViewModel : ViewModel() {

    private val configurationData = MutableLiveData<Bundle>()

    fun getConfigurationData(): LiveData<Bundle> = configurationData

    fun fetchConfigurations() {
        DBManagerKotlin.getUserFeatures(AppController.appContext, configurationData, null, null)
    }
}
