package unnamed

import android.content.Context

/**
 * The numbered upload folders under the name the campaign video code uses: the same hidden table
 * that ActivitySyncService reads through StringResolver (code "13": the campaign response videos'
 * folder, a format pattern filled in with the campaign id).
 */
object FilePathManager {

    @JvmStatic
    fun getPath(code: String, context: Context): String = StringResolver.resolve(code, context)
}
