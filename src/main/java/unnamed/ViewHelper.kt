package unnamed

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Shows short top-level alerts over an activity's content. */
object ViewHelper {
    /** Shows title and text together in a long Snackbar over the activity's content view. */
    @JvmStatic
    fun showAlerter(activity: Activity?, title: String, text: String) {
        val content = activity!!.findViewById<View>(android.R.id.content)
        Snackbar.make(content, "$title\n$text", Snackbar.LENGTH_LONG).show()
    }
}
