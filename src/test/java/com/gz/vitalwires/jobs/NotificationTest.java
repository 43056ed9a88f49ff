package com.gz.vitalwires.jobs;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.AppRun;
import com.gz.vitalwires.R;
import com.gz.vitalwires.notification.NotificationListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** R1: the drawer header's bell opens the inbox with the user's notifications from the backend. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void theBellOpensTheInboxWithTheUsersNotifications() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        home.findViewById(R.id.imageview_alerts).performClick();
        Activity inbox = run.follow(10000);
        assertEquals(NotificationListActivity.class, inbox.getClass());
        run.follow(3000);
        RecyclerView list = inbox.findViewById(R.id.collection_list);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
