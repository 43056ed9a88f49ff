package unnamed

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.gz.vitalwires.PicViewActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.RetailerCreateKt3
import com.gz.vitalwires.dao.ProductLineItem
import com.gz.vitalwires.activity.inventory.myInventory.VanProductAdapter
import com.gz.vitalwires.fragment.CustomerTargetFragment
import com.gz.vitalwires.model.responseKT.ItemsItem
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse

/**
 * A single listener that dispatches on kind. The runtime types of owner, first and second depend
 * on kind, and a mismatch throws ClassCastException on click. Kind 3 is ordered differently: owner
 * is the response and second is the adapter.
 */
class OnClickDispatcher(val owner: Any, val first: Any, val second: Any, val kind: Int) : View.OnClickListener {

    /**
     * A null view throws through view!! for kinds 0 to 4.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> RetailerCreateKt3.clearCustomImage(
                owner as RetailerCreateKt3,
                first as RelativeLayout,
                second as LinearLayout,
                view!!
            )
            1 -> (owner as StockRequestExpandableAdapter).showUomConverterDialog(
                first as ItemsItem,
                second as StockRequestExpandableAdapter.ViewHolder,
                first.skuDetail?.product?.id as Int
            )
            2 -> VanProductAdapter.openQuantityDialog(
                owner as VanProductAdapter,
                first as ProductLineItem,
                second as VanProductAdapter.ViewHolder,
                view!!
            )
            3 -> (second as RetailerTeamAdapter).openSalesRepAvatar(
                owner as RetailerTeamResponse,
                first as RetailerTeamAdapter.RetailerTeamViewHolder,
                view!!
            )
            // Only kind 4 accepts a null second argument.
            4 -> (owner as CustomerTargetFragment).onRetailerTypeClick(
                first as DialogFilterBinding,
                second as View
            )
            else -> {
                // Any kind outside 0 to 4 expects owner to be the tapped ImageView, first a
                // MultiImageQuestionFragment and second the image URL. The fragment must be
                // attached, because activity!! throws otherwise. The list_to_detail string is the
                // shared-element name, so it must match the transitionName of the destination
                // view.
                val finalUrl = second as String
                (owner as ImageView).let { iV ->
                    (first as MultiImageQuestionFragment).startActivity(
                        Intent(
                            first.activity,
                            PicViewActivity::class.java
                        ).putExtra(
                            "fileName",
                            ""
                        ).putExtra("source", "profile").putExtra(
                            "url",
                            finalUrl
                        ),
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            first.activity!!,
                            Pair.create(
                                iV,
                                first.activity?.getString(
                                    R.string.list_to_detail
                                )
                            )
                        ).toBundle()
                    )
                }
            }
        }
    }
}
