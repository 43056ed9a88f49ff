package com.gz.vitalwires.jobs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.gz.vitalwires.AppRun;
import com.gz.vitalwires.CampaignsActivity;
import com.gz.vitalwires.CampaignsReportHistryActivity;
import com.gz.vitalwires.PointsEarnedRedeem;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RunningCampaignsActivity;
import com.gz.vitalwires.SplashScreen;
import com.gz.vitalwires.TopicsListActivity;
import com.gz.vitalwires.activity.DownloadedTopicActivity;
import com.gz.vitalwires.activity.DownloadedTopicViewActivity;
import com.gz.vitalwires.activity.LearnAndDemoActivity;
import com.gz.vitalwires.activity.TopicViewActivity;
import com.gz.vitalwires.dao.Contents;
import valvoFen.ShowLnDContentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.gz.vitalwires.Cues.CuesActivity;
import com.gz.vitalwires.Cues.CuesProductListActivity;
import com.gz.vitalwires.Opportunity.OpportunityCampaignListing;
import com.gz.vitalwires.Opportunity.OpportunityResponseListing;
import com.gz.vitalwires.docDownload.ContentDownloadService;
import com.gz.vitalwires.service.FCMMessaseRecieveService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Campaigns, loyalty and learning, run from the app's start to what the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class CampaignLearningTest {

    /** O1: the hub's VM tile lists the customer's campaign; the form shows the live distance to the location-locked
     *  customer (T13); its count and signature are saved with the visit's location and reach the stand-in on sync,
     *  and the campaign, now reported, opens its report history from the stand-in. */
    @Test
    public void o1VisualMerchandisingReportAndItsHistory() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        AppRun.phone(home);
        com.gz.vitalwires.RetailersViewActivity hub = run.customerHub(home, "Mehta Electric Works");
        Activity campaigns = run.hubTile(hub, R.string.action_title_vm);
        assertEquals(CampaignsActivity.class, campaigns.getClass());
        AppRun.idle(3000);
        ((android.view.ViewGroup) campaigns.findViewById(R.id.ll_pending_camp)).getChildAt(0).performClick();   // "MWD"
        Activity form = run.follow(5000);
        assertEquals(RunningCampaignsActivity.class, form.getClass());
        TextView distance = null;
        for (long end = System.currentTimeMillis() + 20000; (distance == null || distance.getText().length() == 0) && System.currentTimeMillis() < end; ) {
            AppRun.gpsFix(form, 19.1206, 72.8468);                          // 100 m north of the counter
            AppRun.idle(1000);
            distance = form.findViewById(R.id.tv_distanceTool);
        }
        assertEquals("100.0 m", distance.getText().toString());
        ((android.widget.EditText) form.findViewById(R.id.et_ques)).setText("12");
        signAndSubmit(form, 19.1206, 72.8468);
        shadowOf(campaigns).receiveResult(shadowOf(campaigns).getNextStartedActivityForResult().intent, 19999, shadowOf(form).getResultIntent());
        run.sync(form);
        String sent = run.server.stored("campaign_history").toString();
        assertTrue(sent, sent.contains("\"answer\":\"12\",\"path\":null,\"question_id\":311")
                && sent.matches("(?s).*\\.png\",\"path\":null,\"question_id\":313,.*")   // the count and the signature's file
                && sent.contains("\"latitude\":\"19.1206\""));                 // where the form's location found the phone
        Activity again = run.hubTile(hub, R.string.action_title_vm);
        AppRun.idle(3000);
        ((android.view.ViewGroup) again.findViewById(R.id.ll_prev_camp)).getChildAt(0).performClick();   // reported once: its history
        Activity history = run.follow(5000);
        assertEquals(CampaignsReportHistryActivity.class, history.getClass());
        AppRun.idle(3000);
        android.widget.ListView reports = history.findViewById(R.id.lv_report_history);
        assertEquals(1, reports.getAdapter().getCount());
        assertEquals(new java.text.SimpleDateFormat("dd MMMM yyyy", java.util.Locale.US).format(new java.util.Date()),
                text(reports.getAdapter().getView(0, null, reports), R.id.tv_date));
        reports.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        reports.layout(0, 0, 1080, 1920);
        reports.getChildAt(0).performClick();                               // the report sent: the form with its answers
        Activity report = run.follow(5000);
        assertEquals(RunningCampaignsActivity.class, report.getClass());
        run.follow(3000);
        assertEquals("12", text(report, R.id.tv_ans));
    }

    /** O5: a shared loyalty link (as BaseActivity.shareActivity builds it) opens the entry's points, read from the stand-in. */
    @Test
    public void o5LoyaltyPointsFromDeepLink() throws Exception {
        new AppRun(true).logIn("promoter1", "Promo@123");
        AppRun again = new AppRun(false);
        Activity shown = again.open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://mobile.salesapp.example/7?LoyaltyPoints&extra=1"))
                .setClassName(again.app, SplashScreen.class.getName()));
        for (int i = 0; i < 5 && shown.getClass() != PointsEarnedRedeem.class; i++) shown = again.follow(15000);
        assertEquals(PointsEarnedRedeem.class, shown.getClass());
        AppRun.idle(4000);                                                  // the entry and its customer load
        assertEquals("250", text(shown, R.id.points_text));
        assertEquals("ORD-77", text(shown, R.id.activity_id_text));
        assertEquals("Sharma Electricals", text(shown, R.id.retailer_name_text));
        assertEquals(android.view.View.GONE, shown.findViewById(R.id.view_dispatch_button).getVisibility());   // an order's points: no Dispatch
        shown = again.open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://mobile.salesapp.example/9?LoyaltyPoints&extra=1"))
                .setClassName(again.app, SplashScreen.class.getName()));
        for (int i = 0; i < 5 && shown.getClass() != PointsEarnedRedeem.class; i++) shown = again.follow(15000);
        AppRun.idle(4000);                                                  // a dispatch's points
        shown.findViewById(R.id.view_dispatch_button).performClick();
        Activity dispatch = again.follow(8000);
        assertEquals(com.gz.vitalwires.DispatchDetail.class, dispatch.getClass());
        AppRun.idle(3000);
        RecyclerView lines = dispatch.findViewById(R.id.rvDispatchDetail);                  // dispatch 953 and its line
        lines.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        lines.layout(0, 0, 1080, 4000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < lines.getChildCount(); i++) AppRun.collectText(lines.getChildAt(i), rows);
        assertTrue(rows.toString(), rows.toString().contains("FR house wire 1.0 sqmm 90m"));
    }

    /** O4: a cue push opens the cue chat while the app is in front; an option's reply reaches the stand-in, and the next option opens the cue's list. */
    @Test
    public void o4CueChatFromAPushRepliesAndOpensItsList() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("tsm1", "Tsm@12345");
        Robolectric.setupService(FCMMessaseRecieveService.class).onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("id", "9201").addData("title", "Day not started").addData("description", "Two of your team have not started their day.")
                .addData("type", "cue").addData("params", "{\"cue_id\":\"5\"}").build());
        Activity cues = run.follow(5000);                                    // the app is in front: the cue opens at once
        assertEquals(CuesActivity.class, cues.getClass());
        RecyclerView chat = cues.findViewById(R.id.rvlist);
        int[] told = {chat.getAdapter().getItemCount()};                    // the rows the list has been told of
        chat.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { told[0] = chat.getAdapter().getItemCount(); }
            @Override public void onItemRangeInserted(int start, int count) { told[0] += count; }
            @Override public void onItemRangeRemoved(int start, int count) { told[0] -= count; }
        });
        option(chat, 0).performClick();                                     // "I will call them"
        assertEquals(chat.getAdapter().getItemCount(), told[0]);           // the user's row and the loader come in as new rows
        AppRun.idle(3000);
        assertTrue(run.server.stored("cue_reply").toString().contains("\"action_id\":\"51\",\"notification_id\":\"9201\""));
        assertTrue(AppRun.rowsText(chat).contains("Noted. Here is who has not started."));
        option(chat, 2).performClick();                                     // "Show the team members"
        Activity list = run.follow(8000);
        assertEquals(CuesProductListActivity.class, list.getClass());
        String rows = AppRun.rowsText(list.findViewById(R.id.rvProductList));
        assertTrue(rows, rows.contains("Sanjay Rep") && rows.contains("Neha New"));
        String token = list.getApplicationContext().getSharedPreferences("PreferencesBeatRoute", 0).getString("access-token", "");
        assertFalse(token.isEmpty());
        ShadowLog.clear();
        ((RecyclerView) list.findViewById(R.id.rvProductList)).findViewHolderForAdapterPosition(0).itemView.performClick();   // Sanjay Rep's profile
        run.follow(3000);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.tag + ": " + item.msg, String.valueOf(item.msg).contains(token));   // the session token stays out of the log
        Robolectric.setupService(FCMMessaseRecieveService.class).onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("id", "9202").addData("title", "Your scorecard").addData("description", "Your scorecard for today.").addData("type", "cue").addData("params", "{\"cue_id\":\"9\"}").build());
        RecyclerView page = run.follow(5000).findViewById(R.id.rvlist);    // a cue with only a page: its loader goes and the page opens
        assertEquals(com.gz.vitalwires.CustomWebViewActivity.class, run.follow(5000).getClass());
        AppRun.idle(500);
        assertEquals(0, page.getChildCount());
        android.os.Bundle state = new android.os.Bundle();                 // the phone turned on the cue's list: Android makes it again from its saved state
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(list, state);
        Activity turned = Robolectric.buildActivity(CuesProductListActivity.class, list.getIntent()).setup(state).get();
        rows = AppRun.rowsText(turned.findViewById(R.id.rvProductList));
        assertTrue(rows, rows.contains("Sanjay Rep") && rows.contains("Neha New"));
    }

    /** O2: the drawer's Campaigns lists the running campaign; its responses come from the stand-in, and a search narrows them. */
    @Test
    public void o2OpportunityCampaignsAndTheirResponses() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("tsm1", "Tsm@12345");
        Activity campaigns = run.drawerRow(home, home.getString(R.string.Campaigns));
        assertEquals(OpportunityCampaignListing.class, campaigns.getClass());
        RecyclerView current = null;                                        // the "current" tab, once the campaigns load
        for (int i = 0; i < 30 && current == null; i++) current = run.follow(500).findViewById(R.id.rvList);
        assertTrue(AppRun.rowsText(current).contains("Monsoon wiring drive"));
        current.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvViewResponse).performClick();
        Activity responses = run.follow(8000);
        assertEquals(OpportunityResponseListing.class, responses.getClass());
        run.follow(5000);
        String rows = AppRun.rowsText(responses.findViewById(R.id.rvResponse));
        assertTrue(rows, rows.contains("Kumar Hardware") && rows.contains("Patil Lighting"));
        ((android.widget.EditText) responses.findViewById(R.id.edtSearch)).setText("Patil");
        run.follow(3000);
        rows = AppRun.rowsText(responses.findViewById(R.id.rvResponse));
        assertTrue(rows, rows.contains("Patil Lighting") && !rows.contains("Kumar Hardware"));
    }

    /** P1: the drawer's Learning lists the stand-in's categories; a category's "All topics" lists its two topics, and one's image opens in the viewer. */
    @Test
    public void p1LearningCategoriesTopicsAndContent() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("promoter1", "Promo@123");
        Activity topics = learningTopics(run, run.drawerRow(home, home.getString(R.string.learning)));
        Activity topic = topicAt(run, topics, 0);
        RecyclerView contents = topic.findViewById(R.id.detail_recycler_view);
        row(contents, 1).findViewById(R.id.full_image).performClick();
        Activity viewer = run.follow(5000);
        assertEquals(ShowLnDContentActivity.class, viewer.getClass());
        assertEquals("Cable cross-section", ((Contents) viewer.getIntent().getSerializableExtra("contentModel")).getName());
        pictureLoadEnds(viewer);
        viewer.finish();
        topic.finish();                                                    // back on the topics: topic 32's checklist PDF
        android.view.View pdfRow = row(topicAt(run, topics, 1).findViewById(R.id.detail_recycler_view), 1).findViewById(R.id.content_image);
        assertTrue(pdfRow.isShown());
        pdfRow.performClick();
        Activity pdf = run.follow(5000);
        AppRun.idle(1000);                                                 // the viewer's fragment
        com.github.barteksc.pdfviewer.PDFView view = pdf.findViewById(R.id.pdfView);
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && view.getPageCount() == 0; ) AppRun.idle(300);
        assertEquals(1, view.getPageCount());
    }

    /** P2: the hub's Demo tile lists the demo topics the home loaded from the stand-in; one opens with its content. */
    @Test
    public void p2DemoTopicsAtACustomer() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        Activity demo = run.hubTile(run.customerHub(home, "Kumar Hardware"), R.string.action_title_demo);
        assertEquals(TopicsListActivity.class, demo.getClass());
        android.widget.ListView topics = demo.findViewById(R.id.lv_product);
        assertEquals(2, topics.getAdapter().getCount());
        android.view.View first = topics.getAdapter().getView(0, null, topics);
        assertEquals("Armoured cable basics", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        first.performClick();
        Activity topic = run.follow(5000);
        assertEquals(TopicViewActivity.class, topic.getClass());
        RecyclerView contents = topic.findViewById(R.id.detail_recycler_view);
        assertEquals("1. Cable cross-section", text(row(contents, 1), R.id.topic_heading));
    }

    /** P3: a topic's image saved offline from the topic screen comes from the file store; Learning's downloads list the topic, which opens with it. */
    @Test
    public void p3TopicDownloadedForOfflineUse() throws Exception {
        Activity offline = keptOffline(new AppRun(true));
        RecyclerView kept = offline.findViewById(R.id.detail_recycler_view);
        assertEquals("Cable cross-section", text(row(kept, 1), R.id.topic_heading));
    }

    /** P3's path: promoter1 saves the first topic's image offline and opens it from Learning's downloads. */
    static Activity keptOffline(AppRun run) throws Exception {
        Activity home = run.logIn("promoter1", "Promo@123");
        Activity learn = run.drawerRow(home, home.getString(R.string.learning));
        Activity topic = topicAt(run, learningTopics(run, learn), 0);
        RecyclerView contents = topic.findViewById(R.id.detail_recycler_view);
        row(contents, 1).findViewById(R.id.containerImage).performClick();   // save offline
        Intent started;
        do started = shadowOf(topic.getApplication()).getNextStartedService();
        while (started != null && !ContentDownloadService.class.getName().equals(started.getComponent().getClassName()));
        Robolectric.buildService(ContentDownloadService.class, started).create().startCommand(0, 1);   // as Android runs it
        java.io.File saved = new java.io.File(topic.getFilesDir(), "cable-section.png");
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !shadowOf((android.app.NotificationManager)
                topic.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications().stream().anyMatch(n ->
                topic.getString(R.string.download_complete).equals(String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)))); ) AppRun.idle(300);
        assertArrayEquals(AppRun.files.object("mainbucket1/repository/101/learnDemoDownload/31/cable-section.png"), java.nio.file.Files.readAllBytes(saved.toPath()));
        shadowOf(learn).clickMenuItem(R.id.menu_red);                         // the downloads
        Activity downloads = run.follow(5000);
        assertEquals(DownloadedTopicActivity.class, downloads.getClass());
        android.widget.ListView list = downloads.findViewById(R.id.lv_product);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity offline = run.follow(5000);
        assertEquals(DownloadedTopicViewActivity.class, offline.getClass());
        return offline;
    }

    /** The Learning screen's first category and its "All topics". */
    private static Activity learningTopics(AppRun run, Activity learn) throws Exception {
        assertEquals(LearnAndDemoActivity.class, learn.getClass());
        run.follow(3000);
        RecyclerView categories = learn.findViewById(R.id.rc_category);
        assertTrue(AppRun.rowsText(categories).contains("Product training"));
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();   // opens its nested list
        AppRun.idle(1000);
        RecyclerView nested = categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rc_sub_category);
        assertEquals(learn.getString(R.string.all_topics), AppRun.rowsText(nested).trim());
        nested.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_child).performClick();
        Activity topics = run.follow(5000);
        assertEquals(TopicsListActivity.class, topics.getClass());
        return topics;
    }

    /** The topic at this position of the two the list shows. */
    private static Activity topicAt(AppRun run, Activity topics, int position) throws Exception {
        android.widget.ListView list = topics.findViewById(R.id.lv_product);
        assertEquals(2, list.getAdapter().getCount());
        list.getAdapter().getView(position, null, list).performClick();
        Activity topic = run.follow(5000);
        assertEquals(TopicViewActivity.class, topic.getClass());
        return topic;
    }

    /** The row at this position of a list, scrolled to as a user would. */
    static android.view.View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        AppRun.idle(500);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first option button of the chat's row at this position, as a user sees it. */
    private static android.view.View option(RecyclerView chat, int row) throws Exception {
        RecyclerView options = row(chat, row).findViewById(R.id.rv_question_options);
        return options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_options);
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(android.view.View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The viewer's picture load ends within the test (the file store holds no object under its presigned S3 address, so it
     *  ends in the app's no-network toast); a late answer would reach the next test's screens. */
    private static void pictureLoadEnds(Activity viewer) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end
                && !viewer.getString(R.string.toastNoNetwork).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); ) AppRun.idle(300);
    }

    /** The campaign form's signature, drawn in its dialog and saved, then the submit at the store; the form closes. */
    static void signAndSubmit(Activity form, double lat, double lng) throws Exception {
        form.findViewById(R.id.ll_sign).performClick();
        AppRun.idle(500);
        android.app.Dialog sign = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.View pad = ((android.view.ViewGroup) sign.findViewById(R.id.ll_signView)).getChildAt(0);
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 90, android.view.MotionEvent.ACTION_UP, 60, 40, 0));
        sign.findViewById(R.id.btn_save).performClick();
        form.findViewById(R.id.btn_submit_campaign).performClick();
        AppRun.idle(1000);
        AppRun.gpsFix(form, lat, lng);                                       // at the store
        for (long end = System.currentTimeMillis() + 45000; System.currentTimeMillis() < end && !form.isFinishing(); ) AppRun.idle(300);
        assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), form.isFinishing());
    }
}
