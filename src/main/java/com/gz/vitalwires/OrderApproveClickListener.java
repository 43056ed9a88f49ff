package com.gz.vitalwires;

import android.view.View;

import com.gz.vitalwires.dao.OrderApproval;
import com.gz.vitalwires.db.DBManagerKotlin;

class OrderApproveClickListener implements View.OnClickListener {
    final ViewOrderActivity activity;

    OrderApproveClickListener(ViewOrderActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // A null id sends 0. A non-numeric id throws NumberFormatException before any request is
        // made.
        int orderId = this.activity.order.getOrderid() != null ? Integer.parseInt(this.activity.order.getOrderid()) : 0;
        OrderApproval approval = new OrderApproval(orderId, "approve", "");
        DBManagerKotlin.Companion.approveOrRejectOrder(this.activity, approval, this.activity.uiHandler);
    }
}
