package com.gz.vitalwires.activity

import android.view.View
import com.gz.vitalwires.R
import com.gz.vitalwires.utils.Utils

class RouteSelectionAddClickListener(private val activity: RouteSelectionActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        // The dialog opens only below ten routes and while the add label's colour equals
        // light_blue. Otherwise the limit toast shows.
        if (activity.routeList.size < 10 && activity.mBinding.tvAddRoute.textColors == activity.resources.getColorStateList(
                R.color.light_blue
            )
        ) {
            activity.showAssignRouteDialog()
        } else {
            Utils.getInstance().showShortToast(activity, activity.getString(R.string.maximum_limit_reached))
        }
    }
}
