package unnamed

import android.content.Context
import android.view.View
import com.gz.vitalwires.dao.CustomerInsights
import com.gz.vitalwires.model.Response.DataRoute
import kotlin.jvm.internal.Ref

/**
 * One click listener for several adapters. clickType decides how arg1 to arg3 are cast, so the
 * arguments must follow that order. Any type other than 0 to 2 routes to the insight row handler.
 */
class RoutingClickListener(@JvmField val arg1: Any, @JvmField val arg2: Any, @JvmField val arg3: Any, @JvmField val clickType: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            0 -> RouteAdapter.onRadioClick(
                arg1 as RouteAdapter,
                arg2 as RouteAdapter.RouteViewHolder,
                arg3 as DataRoute,
                view
            )

            1 -> ProductListAdapter.openPicView(
                arg1 as ProductListAdapter,
                arg2 as ProductListAdapter.SkuRowHolder,
                arg3 as String,
                view
            )

            2 -> TeamMemberAdapter.TeamHolder.onCheckToggled(
                arg1 as TeamMemberAdapter.TeamHolder,
                arg2 as TeamMemberAdapter,
                arg3 as Ref.ObjectRef<TeamMemberAdapter.TeamHolder?>,
                view
            )

            else -> InsightViewHolder.onRowClick(
                arg1 as Context,
                arg2 as CustomerInsights,
                arg3 as InsightViewHolder,
                view
            )
        }
    }
}
