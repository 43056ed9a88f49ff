package unnamed

import android.content.Intent
import android.view.View
import com.gz.vitalwires.PicViewActivity
import com.gz.vitalwires.tourvisit.ViewIndividualTourVisit_kotlin

/**
 * Shared click listener. type picks the case, and host and data must be the types that case
 * casts them to.
 */
class TourVisitPhotoClickListener(private val host: Any, private val data: Any, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            6 -> {
                // Opens the photo encoded in data (PNG bytes) full size.
                val activity = host as ViewIndividualTourVisit_kotlin
                activity.startActivity(
                    Intent(activity, PicViewActivity::class.java).putExtra("fileName", "")
                        .putExtra("source", "bitmap").putExtra("bitmap", data as ByteArray)
                )
            }
        }
    }
}
