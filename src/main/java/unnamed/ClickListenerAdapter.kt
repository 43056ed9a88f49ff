package unnamed

import android.view.View
import com.gz.vitalwires.dao.DispatchOrder
import kotlin.jvm.internal.Ref

/**
 * Serves two click handlers; kind records which constructor filled the fields, and so which types
 * they hold.
 */
class ClickListenerAdapter : View.OnClickListener {
    val first: Any?
    val index: Int
    val order: Any?
    val second: Any?

    val kind: Int

    constructor(
        paramViewHolder: DispatchOrderAdapter.ViewHolder,
        paramDispatchOrderAdapter: DispatchOrderAdapter,
        paramInt: Int,
        paramDispatchOrder: DispatchOrder
    ) {
        // Dispatch order path: holder, adapter, position and order.
        kind = 1
        this.first = paramViewHolder
        this.second = paramDispatchOrderAdapter
        this.index = paramInt
        order = paramDispatchOrder
    }

    constructor(
        paramPromotedCampaignAdapter: PromotedCampaignAdapter,
        paramObjectRef: Ref.ObjectRef<*>,
        paramPromotedCampaignViewHolder: PromotedCampaignAdapter.PromotedCampaignViewHolder,
        paramInt: Int
    ) {
        // Campaign path: here order holds the view holder, not an order.
        kind = 0
        this.first = paramPromotedCampaignAdapter
        this.second = paramObjectRef
        this.order = paramPromotedCampaignViewHolder
        this.index = paramInt
    }

    override fun onClick(paramView: View?) {
        // The casts rely on kind matching the constructor used; any kind other than 0 takes the
        // dispatch path.
        when (kind) {
            0 -> PromotedCampaignAdapter.onCampaignClick(
                this.first as PromotedCampaignAdapter,
                this.second as Ref.ObjectRef<*>,
                this.order as PromotedCampaignAdapter.PromotedCampaignViewHolder, this.index, paramView
            )
            else -> DispatchOrderAdapter.onCheckboxClick(
                this.first as DispatchOrderAdapter.ViewHolder,
                this.second as DispatchOrderAdapter, this.index,
                this.order as DispatchOrder, paramView
            )
        }
    }
}
