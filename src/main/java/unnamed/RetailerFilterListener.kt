package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.gz.vitalwires.PicViewActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.activity.ViewOrderCustomFields
import com.gz.vitalwires.activity.inventory.myInventory.VanProductAdapter
import com.gz.vitalwires.dao.ProductLineItem
import com.gz.vitalwires.fragment.AddContactsFragment

/**
 * One click listener shared by several call sites. kind picks the action; first, second and third
 * must have the types cast in that branch, or onClick throws ClassCastException.
 */
class RetailerFilterListener(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> openImage(second as ViewOrderCustomFields, first as View, third as String)
            2 -> VanProductAdapter.increaseQuantity(
                first as VanProductAdapter.ViewHolder, second as VanProductAdapter, third as ProductLineItem?, view
            )
            3 -> AccountStatementFragment.onEndDateCancelled(first as String, second as AccountStatementFragment, third as Dialog, view)
            4 -> openImage((second as AddContactsFragment).requireActivity(), first as View, third as String)
        }
    }

    /** Opens the full-screen viewer for the image URL, with the tapped image as shared element. */
    private fun openImage(activity: Activity, image: View, url: String) {
        val pair = Pair.create(image, activity.getString(R.string.list_to_detail))
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair)
        activity.startActivity(
            Intent(activity, PicViewActivity::class.java).putExtra("fileName", "").putExtra("source", "profile").putExtra("url", url),
            options.toBundle()
        )
    }
}
