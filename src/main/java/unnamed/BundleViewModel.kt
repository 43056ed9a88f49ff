package unnamed

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gz.vitalwires.AppController
import com.gz.vitalwires.db.DBManagerKotlin

/**
 * Results are delivered through bundleLiveData rather than returned.
 */
class BundleViewModel : ViewModel() {
    val bundleLiveData = MutableLiveData<Bundle?>()

    fun loadBundles() {
        // The LiveData itself is handed to getUserFeatures, so observers of bundleLiveData receive
        // the loaded features.
        DBManagerKotlin.getUserFeatures(AppController.appContext, bundleLiveData, null, null)
    }
}
