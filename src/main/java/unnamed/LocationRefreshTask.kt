package unnamed

import android.util.Log
import com.gz.vitalwires.location.LocationProviderAlgorithm
import kotlin.jvm.internal.Ref
import valvoFen.PdfViewActivity_Kotlin

/**
 * Every taskType value triggers the same location fetch. Only type 1 also logs.
 */
internal class LocationRefreshTask : Runnable {
    @JvmField
    val taskType: Int

    /**
     * locationProvider.element is read when run() executes, so a provider stored into the ref
     * after construction is the one used.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                val initialPage = PdfViewFragment.INITIAL_PAGE
                locationProvider.element.getMostAccurateLocation(System.currentTimeMillis())
            }
            1 -> {
                val defaultIndex = LearnContentPlayerFragment.DEFAULT_INDEX
                locationProvider.element.getMostAccurateLocation(System.currentTimeMillis())
                Log.v("testingTag", "fetch Location")
            }
            else -> {
                val zero = PdfViewActivity_Kotlin.ZERO
                locationProvider.element.getMostAccurateLocation(System.currentTimeMillis())
            }
        }
    }

    @JvmField
    val locationProvider: Ref.ObjectRef<LocationProviderAlgorithm>

    constructor(locationProvider: Ref.ObjectRef<LocationProviderAlgorithm>, taskType: Int) {
        this.locationProvider = locationProvider
        this.taskType = taskType
    }

    constructor(locationProvider: LocationProviderAlgorithm, taskType: Int) :
        this(Ref.ObjectRef<LocationProviderAlgorithm>().apply { element = locationProvider }, taskType)
}
