package unnamed

import android.app.Activity
import android.view.View

/**
 * Handles the result of the screen a web view fragment opens with request code 107: when it comes
 * back with RESULT_OK the error view is hidden, otherwise the error view is shown.
 */
class RuntimePermissionHandler {
    fun onActivityResult(resultCode: Int, errorLayout: View?) {
        errorLayout?.visibility = if (resultCode == Activity.RESULT_OK) View.GONE else View.VISIBLE
    }
}
