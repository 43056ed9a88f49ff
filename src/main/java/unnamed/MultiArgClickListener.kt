package unnamed

import android.app.Dialog
import android.view.View
import com.gz.vitalwires.RetailerCreateKt2
import com.gz.vitalwires.dao.ProductLineItem
import com.gz.vitalwires.model.responseKT.ItemsItem
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.widgets.OtpView
import kotlin.jvm.internal.Ref

/**
 * Shared click listener. type 0, type 1 and every other value each cast the four Any arguments to
 * their own types.
 */
class MultiArgClickListener(
    private val owner: Any, private val imageView: Any, private val mobileNumberString: Any,
    private val geofenceConstants: Any, private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
              // Expects a DataStoreManager, a RetailerCreateKt2, an OtpView and a Dialog, in that
              // order.
              (imageView as RetailerCreateKt2).onOtpVerifyClicked(owner as DataStoreManager,
                  mobileNumberString as OtpView,
                  geofenceConstants as Dialog)
            }
            1 -> {
              StockRequestExpandableAdapter.addItem(
                  owner as StockRequestExpandableAdapter, imageView as ProductLineItem,
                  mobileNumberString as StockRequestExpandableAdapter.ViewHolder,
                  geofenceConstants as ItemsItem, v)
            }
            else -> {
              // Any type other than 0 or 1 reaches this branch.
              TakeStockConfirmAdapter.decrementQuantity(owner as Ref.BooleanRef, imageView as Ref.ObjectRef<RowTakeStockConfirmBinding?>,
                  mobileNumberString as TakeStockConfirmAdapter,
                  geofenceConstants as TakeStockConfirmAdapter.ConfirmRowViewHolder, v)
            }
        }
    }
}
