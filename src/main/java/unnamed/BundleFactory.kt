package unnamed

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.Preferences
import com.gz.vitalwires.AppController
import com.gz.vitalwires.sqlite.DataStoreManager
import java.io.Serializable

/**
 * Builds the one-entry bundles the data layer hands to its handlers, plus small preference,
 * label, text and image helpers.
 */
object BundleFactory {

    /** A bundle holding value under key. */
    @JvmStatic
    fun createBundle(key: String?, value: Serializable?): Bundle {
        val bundle = Bundle()
        bundle.putSerializable(key, value)
        return bundle
    }

    @JvmStatic
    fun create(key: String?, value: Serializable?): Bundle = createBundle(key, value)

    @JvmStatic
    fun withSerializable(key: String?, value: Serializable?): Bundle = createBundle(key, value)

    @JvmStatic
    fun serializableBundle(key: String?, value: Serializable?): Bundle = createBundle(key, value)

    @JvmStatic
    fun bundleWith(key: String?, value: Serializable?): Bundle = createBundle(key, value)

    @JvmStatic
    fun bundleOf(key: String?, value: Serializable?): Bundle = createBundle(key, value)

    @JvmStatic
    fun ofSerializable(key: String?, value: Serializable?): Bundle = createBundle(key, value)

    @JvmStatic
    fun of(key: String?, value: Serializable?): Bundle = createBundle(key, value)

    /** True when the string stored under key equals value (a missing key reads as ""). */
    @JvmStatic
    fun valueEquals(dataStore: DataStoreManager, key: Preferences.Key<*>, value: String?): Boolean =
        dataStore.getString(key, "") == value

    @JvmStatic
    fun storedValueMatches(dataStore: DataStoreManager, key: Preferences.Key<*>, value: String?): Boolean =
        valueEquals(dataStore, key, value)

    /** True when anything is stored under key, whatever its type (value is not compared). */
    @JvmStatic
    fun isFlagStored(dataStore: DataStoreManager, key: Preferences.Key<*>, value: String?): Boolean =
        dataStore.contains(key)

    /** The label the account uses for its customers. */
    @JvmStatic
    fun getRetailerLabel(): String = AppController.getInstance().retailerLabel

    @JvmStatic
    fun getDisplayName(): String = getRetailerLabel()

    @JvmStatic
    fun concatFiveStrings(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?): String = "$a$b$c$d$e"

    @JvmStatic
    fun setImageFromResource(context: Context, resId: Int, imageView: ImageView) {
        imageView.setImageDrawable(ContextCompat.getDrawable(context, resId))
    }

    @JvmStatic
    fun setDrawable(context: Context, resId: Int, imageView: ImageView) = setImageFromResource(context, resId, imageView)
}
