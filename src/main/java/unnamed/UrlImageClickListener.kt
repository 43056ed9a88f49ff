package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.gz.vitalwires.PicViewActivity
import com.gz.vitalwires.R

/**
 * Opens a remote image full screen in PicViewActivity (source "profile", the URL in "url"), with
 * the shared-element transition from the tapped view. Callers pass kind 0, the only action.
 */
class UrlImageClickListener(
    private val imageView: ImageView,
    private val activity: Activity,
    private val url: String,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val pair = Pair.create<View, String>(imageView, activity.getString(R.string.list_to_detail))
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair)
        activity.startActivity(
            Intent(activity, PicViewActivity::class.java).putExtra("fileName", "")
                .putExtra("source", "profile").putExtra("url", url),
            options.toBundle()
        )
    }
}
