package com.gz.vitalwires

import android.os.Bundle
import android.view.View
import com.gz.vitalwires.utils.Utils
import unnamed.PreferenceKeys
import unnamed.RouteAssignDialog

class AssignRouteClickListener(private val host: RetailerCreateKt3) : View.OnClickListener {

    override fun onClick(v: View) {
        // Ignore taps while a route dialog is still attached, so repeated clicks never open a
        // second one.
        if (host.listener != null && host.listener!!.isAdded) {
            return
        }

        val allowMultipleRoutes =
            host.dataStore.getBoolean(PreferenceKeys.allowCustomerMultipleRoutesKey, false)

        // The ten-route cap applies only when multiple routes are enabled; that preference
        // defaults to false when unset.
        if (allowMultipleRoutes == true && host.routes.size >= 10) {
            Utils.getInstance()
                .showShortToast(host, host.getString(R.string.route_limit_error))
            return
        }

        val dialogFragment = RouteAssignDialog().apply {
            arguments = Bundle().apply {
                putString("pincode", this@AssignRouteClickListener.host.retailer.pincode)
                putSerializable("route_list", this@AssignRouteClickListener.host.routes)
            }
        }

        host.listener = dialogFragment
        dialogFragment.show(host.supportFragmentManager.beginTransaction(), "AssignRouteDialog")
    }
}
