/*
 * Checks the inbox: the home's bell opens the list of the user's notifications from the server,
 * and opening one marks it read there and leads to its target screen. Each test starts its own
 * AppRun, logs in, follows screens with run.follow and reads the server through run.get.
 */
package com.gz.vitalwires.jobs;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.AppRun;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersViewActivity;
import com.gz.vitalwires.notification.NotificationDetailActivity;
import com.gz.vitalwires.notification.NotificationListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** R1: the home's bell opens the inbox with the user's notifications from the backend; R2: one opened. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void theBellOpensTheInboxWithTheUsersNotifications() throws Exception {
        AppRun run = new AppRun(true);
        // A manager's home carries the bell in its toolbar, not its drawer.
        Activity home = run.logIn("tsm1", "Tsm@12345");             // a manager: the drawer has no bell for its role
        View bell = home.findViewById(R.id.action_notifications);    // the home's toolbar bell
        assertTrue(bell.isShown());
        bell.performClick();
        Activity inbox = run.follow(10000);
        assertEquals(NotificationListActivity.class, inbox.getClass());
        assertEquals(inbox.getString(R.string.notification), ((androidx.appcompat.app.AppCompatActivity) inbox).getSupportActionBar().getTitle().toString());
        run.follow(3000);
        RecyclerView list = inbox.findViewById(R.id.collection_list);
        // tsm1 has three notifications at the server.
        assertEquals(3, list.getAdapter().getItemCount());
        View tab = inbox.findViewById(R.id.tv_beatRoute);                  // the BeatRoute tab: its rows keep their own kinds
        assertTrue(tab.isShown());
        tab.performClick();
        // Lays out the list at a fixed 1080 by 1920 so its children exist to be searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only the row whose description starts with this text is tapped; if none matches, nothing
        // opens and the check below fails.
        for (int i = 0; i < list.getChildCount(); i++)
            if (((android.widget.TextView) list.getChildAt(i).findViewById(R.id.tvDescription)).getText().toString().startsWith("Look up the retailers"))
                list.getChildAt(i).findViewById(R.id.upperlayout).performClick();
        assertEquals(com.gz.vitalwires.SearchDistributorStateActivity.class, run.follow(5000).getClass());
    }

    /**
     * R2: the inbox's notification of a customer opens its detail, which marks it read at the
     * backend; its button opens that customer's profile.
     */
    @Test
    public void anOpenedNotificationIsMarkedReadAndOpensItsCustomer() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        home.findViewById(R.id.imageview_alerts).performClick();
        Activity inbox = run.follow(10000);
        run.follow(3000);
        RecyclerView list = inbox.findViewById(R.id.collection_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The first laid-out row is the customer's notification.
        list.getChildAt(0).findViewById(R.id.upperlayout).performClick();
        Activity detail = run.follow(5000);
        assertEquals(NotificationDetailActivity.class, detail.getClass());
        String held = "";
        // Polls the server index every 300 ms, for up to 10 s, until the notification reads as
        // read; the assert prints the last answer.
        for (long end = System.currentTimeMillis() + 10000; !held.contains("\"isRead\":true") && System.currentTimeMillis() < end; AppRun.idle(300))
            held = run.get("v1/notification/index");
        assertTrue(held, held.contains("\"isRead\":true"));

        detail.findViewById(R.id.action_button).performClick();
        Activity customer = run.follow(10000);
        assertEquals(RetailersViewActivity.class, customer.getClass());
        // The profile's customer is read from RetailersViewActivity's static currentRetailer.
        assertEquals("Kumar Hardware", RetailersViewActivity.currentRetailer.getName());
    }
}
