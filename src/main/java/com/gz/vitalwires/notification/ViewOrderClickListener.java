package com.gz.vitalwires.notification;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.ViewOrderActivity;
import com.gz.vitalwires.dao.DispatchOrder;
import com.gz.vitalwires.dao.Order;

// View order click handler
class ViewOrderClickListener implements View.OnClickListener {
    final NotificationDetailActivity activity;

    ViewOrderClickListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The Order holds only the notification's id and the DispatchOrder is empty. Both extras
        // are still present, so neither is missing on the order screen.
        Order order = new Order();
        DispatchOrder dispatchOrder = new DispatchOrder();
        order.setOrderid(activity.notification.getFeedBackId());
        Intent intent = new Intent(activity, ViewOrderActivity.class);
        intent.putExtra("parent_activity", "from_notification");
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("Order", order);
        intent.putExtra("dispatchOrder", dispatchOrder);
        intent.putExtra("fromServer", true);
        activity.startActivity(intent);
    }
}
