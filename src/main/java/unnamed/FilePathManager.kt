package unnamed

import android.content.Context
import com.gz.vitalwires.sqlite.DataStoreManager

/**
 * S3 object-key folders of the company's repository, by code. Keys are relative to the bucket
 * (PreferenceKeys.s3BucketKey) and end with "/" so a file name can be appended.
 */
object FilePathManager {

    /**
     * "13": campaign response videos, a format pattern filled in with the campaign id, e.g.
     * "repository/54/retailer/campaign/response/%s/" with "7" gives ".../response/7/".
     */
    @JvmStatic
    fun getPath(code: String, context: Context): String {
        val companyId = DataStoreManager.getInstance(context, "PreferencesBeatRoute")
            .getString(PreferenceKeys.companyIdKey, "").toString()
        val base = "repository/$companyId/"
        return when (code) {
            "13" -> base + "retailer/campaign/response/%s/"
            else -> base
        }
    }
}
