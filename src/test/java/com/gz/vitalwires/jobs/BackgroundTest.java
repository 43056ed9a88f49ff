/*
 * Robolectric tests that drive the app's background entry points and check what they leave behind:
 * local database rows, notifications, alarms, queued jobs and requests recorded by the test
 * server. Each test logs in through AppRun, triggers a push, a periodic worker, an alarm, a
 * broadcast or a started service, then idles in bounded polling loops until the expected effect
 * shows up. Job work is captured by the KeptWork shadow in a static list. queued() takes the
 * intent back out of that list, and runJob() executes it on the test thread. Tests that change the
 * JVM time zone rely on machineZoneBack() to restore it.
 */
package com.gz.vitalwires.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.freshchat.consumer.sdk.Freshchat;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.RemoteMessage;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.AppRun;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersViewActivity;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.scheduler.SyncJobWorker;
import com.gz.vitalwires.service.RetailerSKUService;
import com.gz.vitalwires.service.ScheduleReminderService;
import com.gz.vitalwires.service.continuousLocation.BackGroundLocationFetchService;
import com.gz.vitalwires.service.ActivitySyncService;
import com.gz.vitalwires.notification.NotificationBean;
import com.gz.vitalwires.service.FCMMessaseRecieveService;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.Method;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What Android starts on its own (push, background sync, alarms) and what it leads to. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    /** T10: a data push is stored in push_notification and shown; a chat push goes to Freshchat only. */
    @Test
    public void t10APushIsStoredAndShownAndAChatPushGoesToFreshchat() throws Exception {
        // Data pushes and chat pushes go through the same onMessageReceived; the test checks that
        // they take different paths.
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The count is taken after log-in, which may already have posted notifications, so later
        // checks compare against this baseline.
        int shownBefore = shadowOf(manager).getAllNotifications().size();
        FCMMessaseRecieveService fcm = Robolectric.setupService(FCMMessaseRecieveService.class);

        fcm.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("id", "9101").addData("title", "Target updated").addData("description", "Your May target is 40 units.")
                .addData("type", "target").addData("sender_name", "Tarun TSM").addData("date_time", "2026-05-02 10:00:00")
                .addData("params", "{\"target_updated_for\":\"2\",\"target_updated_for_name\":\"Sanjay Rep\"}").build());

        // The stored row is read back through a fresh helper, so the assertion sees what reached
        // the database and not any in-memory copy.
        List<NotificationBean> stored = SQLiteDataSource.getInstance(new MySQLiteHelper(home)).getAllPushNotifications();
        assertEquals(1, stored.size());
        assertEquals("Target updated", stored.get(0).getTitle());
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(shownBefore + 1, shown.size());
        // The newest notification is the last in the shadow's list, and its title must match the
        // push's title field.
        assertEquals("Target updated", shadowOf(shown.get(shown.size() - 1)).getContentTitle().toString());

        // The reflected field gives the Freshchat instance's own list, so its size after the
        // second push reflects what Freshchat was handed.
        List<?> chats = handled(Freshchat.getInstance(home));
        int chatsBefore = chats.size();
        // A push whose source marks it as a Freshchat user message is expected to reach Freshchat
        // only.
        fcm.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("source", "freshchat_user").addData("body", "Hello from support").build());
        assertEquals(chatsBefore + 1, chats.size());
        // Neither the notification count nor the stored-row count may grow for the chat push; 104
        // checks that the stored rows stay at one.
        assertEquals(shownBefore + 1, shadowOf(manager).getAllNotifications().size());
        assertEquals(1, SQLiteDataSource.getInstance(new MySQLiteHelper(home)).getAllPushNotifications().size());
    }

    /** T2: the home opened again from the drawer's Home row keeps one periodic sync, not two. */
    @Test
    public void t1TheHomeOpenedAgainKeepsOnePeriodicSync() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("tsm1", "Tsm@12345");
        // Opening Home again from the drawer re-runs the home's setup, which enqueues the periodic
        // work a second time.
        run.drawerRow(home, home.getString(R.string.home));
        int waiting = 0;
        // Only unfinished infos are counted, because a replaced or cancelled copy stays listed in
        // a finished state. Two running copies would make the count 2.
        for (WorkInfo info : WorkManagerImpl.getInstance(home).getWorkInfosByTag("ActivitySync").get()) {
            if (!info.getState().isFinished()) waiting++;
        }
        assertEquals(1, waiting);
    }

    /**
     * T1–T2: the home's periodic work (tag "ActivitySync") runs SyncJobWorker; the job it queues for
     * ActivitySyncService sends a customer payment and a distributor payment, and their rows go.
     */
    @Test
    @Config(shadows = BackgroundTest.KeptWork.class)
    public void t2ThePeriodicSyncSendsUnsyncedRowsOfTwoKindsAndRemovesThem() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        // Turns on automatic time and time zone, enables both location providers and grants
        // location permissions, so the payment saves run on a phone with these settings on.
        android.provider.Settings.Global.putInt(home.getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 1);
        android.provider.Settings.Global.putInt(home.getContentResolver(), android.provider.Settings.Global.AUTO_TIME_ZONE, 1);
        LocationManager gps = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(gps).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // a cheque at the customer Kumar Hardware: drawer, "All", its row, the payment tile
        Activity pay = run.hubTile(run.customerHub(home, "Kumar Hardware"), R.string.action_title_collect_payment);
        ((Spinner) pay.findViewById(R.id.spinner1)).setSelection(1);
        ((EditText) pay.findViewById(R.id.editTextRefNum)).setText("CHQ-2402");
        ((EditText) pay.findViewById(R.id.editTextAmt)).setText("240");
        // Saving the cheque should lead back to RetailersViewActivity within the 30 s that follow
        // waits.
        pay.findViewById(R.id.btnSave).performClick();
        assertEquals(RetailersViewActivity.class, run.follow(30000L).getClass());
        // cash at the distributor found by "pune": drawer, search, its row, the payment tile
        Activity distributors = run.drawerRow(home, AppController.getInstance().getDistributorLabel());
        run.follow(5000L);
        ((EditText) distributors.findViewById(R.id.et_search_distributor)).setText("pune");
        run.follow(1000L);
        ListView found = distributors.findViewById(R.id.lv_distributors);
        // getView builds the first search result's row outside any layout pass, and clicking its
        // front view opens that distributor's hub.
        found.getAdapter().getView(0, null, found).findViewById(R.id.front).performClick();
        Activity dhub = run.follow(8000L);
        run.follow(3000L);
        // llAcnBtn21 is the hub's payment tile. Spinner position 3 with amount 2402 makes this a
        // cash payment.
        dhub.findViewById(R.id.llAcnBtn21).performClick();
        Activity cash = run.follow(8000L);
        ((Spinner) cash.findViewById(R.id.spinner1)).setSelection(3);
        ((EditText) cash.findViewById(R.id.editTextAmt)).setText("2402");
        cash.findViewById(R.id.btnSave).performClick();
        // Polls for up to 20 s. Each pass idles 1.5 s and feeds a fresh accurate GPS fix, until
        // the cash screen finishes after the save has its location.
        for (long end = System.currentTimeMillis() + 20000; !cash.isFinishing() && System.currentTimeMillis() < end; ) {
            AppRun.idle(1500);
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(18.4880); fix.setLongitude(73.8680); fix.setAccuracy(5); fix.setTime(System.currentTimeMillis());
            shadowOf(gps).simulateLocation(fix);
        }
        SQLiteDataSource local = SQLiteDataSource.getInstance(new MySQLiteHelper(home));
        // Before the sync, each payment waits locally as one unsynced row in its own table.
        assertEquals(1, local.getRowCount("ProductPayment"));
        assertEquals(1, local.getRowCount("PrimaryPayment"));

        // WorkManager runs the periodic work the home enqueued: its worker, as its factory makes it
        WorkManagerImpl work = WorkManagerImpl.getInstance(home);
        // Exactly one periodic work must exist under the tag, and its id and tags are reused so
        // the worker runs as WorkManager would run it.
        List<WorkInfo> periodic = work.getWorkInfosByTag("ActivitySync").get();
        assertEquals(1, periodic.size());
        // Input data is empty and the run attempt is 0. The executors and worker factory come from
        // the live WorkManager configuration.
        WorkerParameters params = new WorkerParameters(periodic.get(0).getId(), Data.EMPTY, periodic.get(0).getTags(),
                new WorkerParameters.RuntimeExtras(), 0, work.getConfiguration().getExecutor(), work.getWorkTaskExecutor(),
                work.getConfiguration().getWorkerFactory(), null, null);
        AppRun.idle(11000);   // Utils.startSyncService drops a start within 10 s of the last one
        // The static list may still hold items from earlier steps or tests. Clearing it here means
        // only the worker's own enqueue is counted.
        KeptWork.items.clear();
        Worker worker = (Worker) work.getConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(home, SyncJobWorker.class.getName(), params);
        // doWork is called directly on the test thread and must report success.
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        // the job it queued for ActivitySyncService, run with its work item as JobScheduler hands it on
        assertEquals(1, KeptWork.items.size());
        Intent item = KeptWork.items.get(0);
        // The single captured work item is handed to ActivitySyncService's onHandleWork, as the
        // job would do.
        runJob(ActivitySyncService.class, item);
        String cheque = "", day = "";
        // The server is polled every 300 ms for up to 15 s, until the customer's payment list
        // shows the cheque reference and today's daily activity shows the cash amount.
        for (long end = System.currentTimeMillis() + 15000; !(cheque.contains("CHQ-2402") && day.contains("2402")) && System.currentTimeMillis() < end; ) {
            AppRun.idle(300);
            cheque = run.get("v1/payment/view?retailer_id=2");
            day = run.get("v1/activity/daily-activity?date=" + java.time.LocalDate.now());
        }
        assertTrue(cheque, cheque.contains("CHQ-2402"));
        // (?s) lets the dots cross line breaks, so 2402 only has to appear somewhere after the
        // start of the distributor_payment array.
        assertTrue(day, day.matches("(?s).*\"distributor_payment\":\\[.*2402.*"));
        // Rows that were sent are deleted locally, so both tables end at zero.
        assertEquals(0, local.getRowCount("ProductPayment"));
        assertEquals(0, local.getRowCount("PrimaryPayment"));
    }

    /**
     * T9: a visit scheduled for an hour from now arms its reminder; the alarm shows it, and its
     * snooze action re-arms it five minutes out.
     */
    @Test
    @Config(shadows = BackgroundTest.KeptWork.class)
    public void t9AVisitsReminderIsShownAndItsSnoozeReArmsIt() throws Exception {
        int utcHour = java.time.LocalTime.now(java.time.ZoneOffset.UTC).getHour();
        // The offset is 10 minus the UTC hour, folded into -12..+11. At 14:00 UTC, (46-14)%24-12 =
        // -4, giving 10:00 local. At 03:00 UTC, 43%24-12 = +7, also 10:00.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(java.time.ZoneOffset.ofHours((46 - utcHour) % 24 - 12)));   // the phone is where it is ten in the morning: a visit an hour on is today at any machine hour
        AppRun run = new AppRun(true);
        // The shadow clock starts from the real time, so the date picker's default date is today.
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());   // the phone's clock shows today
        Activity home = run.logIn("sr1", "SalesRep@1");
        // The schedule-visit tile opens a date picker, and confirming it with the positive button
        // keeps the default date.
        run.hubTile(run.customerHub(home, "Kumar Hardware"), R.string.action_title_schedule_visit);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity schedule = run.follow(5000);
        AppRun.phone(schedule);
        // Exact alarms are allowed before the save, so the reminder can be armed with an exact
        // alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        schedule.findViewById(R.id.ib_start_time).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) schedule.findViewById(R.id.et_schedule_agenda)).setText("Reminder of the new range");
        // Cleared just before the save, so queued() finds the reminder job this save enqueues.
        KeptWork.items.clear();
        schedule.findViewById(R.id.btn_save_schedule).performClick();
        run.follow(5000);
        assertTrue(schedule.isFinishing());

        // Running the queued ScheduleReminderService work arms the alarm that
        // getNextScheduledAlarm reads.
        runJob(ScheduleReminderService.class, queued(ScheduleReminderService.class));
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        alarm.operation.send();   // its time has come
        AppRun.idle(1500);
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The reminder is the newest notification, and its text must name the customer.
        Notification shown = shadowOf(manager).getAllNotifications().get(shadowOf(manager).getAllNotifications().size() - 1);
        assertTrue(shadowOf(shown).getContentText().toString(), shadowOf(shown).getContentText().toString().contains("Kumar Hardware"));

        shown.actions[0].actionIntent.send();   // Snooze
        AppRun.idle(1500);
        // The snooze queues another reminder job, and only after it runs is the re-armed alarm in
        // place.
        runJob(ScheduleReminderService.class, queued(ScheduleReminderService.class));
        alarm = shadowOf(alarms).getNextScheduledAlarm();
        long inFive = System.currentTimeMillis() + 5 * 60 * 1000L;
        // The re-armed trigger may differ from now + 5 min by less than one minute, which absorbs
        // the idling and job time.
        assertTrue(alarm.triggerAtTime + " vs " + inFive, Math.abs(alarm.triggerAtTime - inFive) < 60000);
        // The schedule is deleted again on the server by matching its agenda, so later runs start
        // without it.
        for (com.fasterxml.jackson.databind.JsonNode s : run.call("GET", "v1/schedule/get-retailers", DBManager.getSessionTocken(home), null).path("data"))
            if ("Reminder of the new range".equals(s.path("agenda").asText()))
                run.call("DELETE", "v1/schedule/delete?schedule_id=" + s.path("schedule_id").asText(), DBManager.getSessionTocken(home), null);
    }

    /**
     * Captured when the test instance is created, before t9 changes the JVM-wide default.
     */
    private final java.util.TimeZone machineZone = java.util.TimeZone.getDefault();

    @org.junit.After
    public void machineZoneBack() {
        // JUnit runs this after every test, so a zone set by one test cannot shift dates in the
        // next.
        java.util.TimeZone.setDefault(machineZone);
    }

    /**
     * T11: the log-in's SMS with the two-factor code, handed over by Play services' SMS user consent
     * (the broadcast, then the consent screen's answer), fills the code field.
     */
    @Test
    public void t11TheConsentedSmsFillsTheTwoFactorCode() throws Exception {
        AppRun run = new AppRun(true);
        Activity screen = run.logIn("sm2", "Manager@2");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The server records the one-time code it sent to this user, and that code is what must
        // end up in the field.
        String otp = run.server.otpSentTo("sm2");
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.USER_CONSENT");
        // A successful SMS_RETRIEVED broadcast carrying a consent intent should make the screen
        // start that intent for a result.
        screen.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, com.google.android.gms.common.api.Status.RESULT_SUCCESS)
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent));
        AppRun.idle(500);
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(consent.getAction(), asked.intent.getAction());
        // The consent screen's answer is simulated with RESULT_OK and an SMS text that embeds the
        // code.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE,
                screen.getString(R.string.logging_into_beatroute) + ": your code is " + otp + "."));
        // The code is read from the two-factor dialog captured right after log-in.
        assertEquals(otp, ((EditText) dialog.findViewById(R.id.otp_edit)).getText().toString());
    }

    /**
     * T4: a customer's "Take order" asks RetailerSKUService for the price list of the customer's
     * distributor; Android runs it, it fills RetailerSKU from the stand-in and tells the screens.
     */
    @Test
    public void t4TheOrderScreenHasRetailerSkuServiceFillTheCustomersPriceList() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        Activity cart = run.hubTile(run.customerHub(home, "Mehta Electric Works"), R.string.action_title_take_order);
        assertEquals(com.gz.vitalwires.ProductListView.class, cart.getClass());
        Intent started;
        // Skips started services until RetailerSKUService. If the queue empties first, started is
        // null and the loop's check throws.
        do started = shadowOf(home.getApplication()).getNextStartedService();
        while (!RetailerSKUService.class.getName().equals(started.getComponent().getClassName()));
        SQLiteDataSource local = SQLiteDataSource.getInstance(new MySQLiteHelper(home));
        // The table must be empty before the service runs, so the later count of 9 comes from this
        // run alone.
        assertEquals(0, local.getRowCount("RetailerSKU"));
        List<Intent> told = new java.util.ArrayList<>();
        // Registered before the service starts, so the local broadcast named RetailerSKUService is
        // not missed.
        LocalBroadcastManager.getInstance(home).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) { told.add(intent); }
        }, new android.content.IntentFilter("RetailerSKUService"));
        // Runs the service with the intent the order screen started it with. Flags are 0 and the
        // start id is 1.
        Robolectric.buildService(RetailerSKUService.class, started).create().startCommand(0, 1);
        // Waits up to 15 s in 300 ms steps for the service's broadcast.
        for (long end = System.currentTimeMillis() + 15000; told.isEmpty() && System.currentTimeMillis() < end; ) AppRun.idle(300);
        assertEquals(1, told.size());
        assertEquals(9, local.getRowCount("RetailerSKU"));
    }

    /**
     * T13: on the payment screen of a customer whose location is locked, the live-distance receiver
     * the screen registered shows the distance of the phone's GPS fix to the customer in its toolbar.
     */
    @Test
    public void t13TheLiveDistanceToALockedCustomerIsShownOnItsPaymentScreen() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        AppRun.phone(home);
        Activity pay = run.hubTile(run.customerHub(home, "Mehta Electric Works"), R.string.action_title_collect_payment);
        assertEquals(com.gz.vitalwires.ProcessPaymentActivity.class, pay.getClass());
        TextView distance = null;
        // A fix is fed each second for up to 20 s, until the toolbar distance view exists and has
        // text.
        for (long end = System.currentTimeMillis() + 20000; (distance == null || distance.getText().length() == 0) && System.currentTimeMillis() < end; ) {
            AppRun.gpsFix(pay, 19.1197, 72.8563);   // 1 km east of it
            AppRun.idle(1000);
            distance = pay.findViewById(R.id.tv_distanceTool);
        }
        assertEquals("998.0 m", distance.getText().toString());
    }

    /**
     * T7: a manager whose company tracks the day's route starts the day; the alarm it arms starts the
     * background location service, which sends its fix to the stand-in, and the alarm is armed again.
     */
    @Test
    public void t7AfterTheDayInTheLocationAlarmSendsAFixAndRearms() throws Exception {
        AppRun run = new AppRun(true);
        // Background location and notification permissions are granted before log-in, so the day
        // start can arm location tracking.
        shadowOf(run.app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Activity home = run.logIn("sm1", "Manager@1");
        AppRun.phone(home);
        // Starting the day opens the CustomDialog fragment, and submitting it needs a location.
        home.findViewById(R.id.rl_start_day_view).performClick();
        AppRun.idle(3000);
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("CustomDialog");
        dialog.requireView().findViewById(R.id.btn_submit).performClick();
        // GPS fixes are fed each second for up to 20 s, until the dialog is removed once the day
        // has started.
        for (long end = System.currentTimeMillis() + 20000; dialog.isAdded() && System.currentTimeMillis() < end; ) {
            AppRun.idle(1000);
            AppRun.gpsFix(home, 19.0760, 72.8777);
        }
        assertTrue("the day is started", !dialog.isAdded());
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).getNextScheduledAlarm().operation.send();   // its time has come
        AppRun.idle(500);
        Intent started;
        // Skips started services until the one the alarm started, BackGroundLocationFetchService.
        do started = shadowOf(home.getApplication()).getNextStartedService();
        while (!BackGroundLocationFetchService.class.getName().equals(started.getComponent().getClassName()));
        // Builds the service from that intent, calls onStartCommand and keeps the instance to
        // watch when it stops itself.
        android.app.Service service = Robolectric.buildService(BackGroundLocationFetchService.class, started).create().startCommand(0, 1).get();
        // Fixes are fed each second for up to 30 s, until the service calls stopSelf after
        // handling one.
        for (long end = System.currentTimeMillis() + 30000; !shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end; ) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(19.0812); fix.setLongitude(72.8801); fix.setAccuracy(8); fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());   // the phone's clock at the fix
            shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            AppRun.idle(1000);
        }
        String sent = run.server.stored("location").toString();
        // The server keeps latitude and longitude as quoted strings, so the match includes the
        // quotes.
        assertTrue(sent, sent.contains("\"latitude\":\"19.0812\"") && sent.contains("\"longitude\":\"72.8801\""));
        long inTen = System.currentTimeMillis() + 10 * 60 * 1000L;
        // After the fix is sent, the next alarm is expected about ten minutes out, within one
        // minute.
        long next = shadowOf(alarms).getNextScheduledAlarm().triggerAtTime;
        assertTrue(next + " vs " + inTen, Math.abs(next - inTen) < 60000);
    }

    /**
     * T14: a manager's distributor, found by state, with its filter sheet open: the connectivity
     * receiver the screen registered greys the online-only filters when the phone loses its network
     * and enables them again when it is back.
     */
    @Test
    public void t14TheDistributorsFilterSheetFollowsTheNetwork() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("tsm1", "Tsm@12345");
        AppRun.phone(home);
        home.findViewById(R.id.action_notifications).performClick();   // the home's toolbar bell
        Activity inbox = run.follow(10000L);
        run.follow(3000L);
        RecyclerView notes = inbox.findViewById(R.id.collection_list);
        // Without an explicit measure and layout, a RecyclerView under Robolectric binds no
        // children, and getChildCount would be 0.
        notes.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        notes.layout(0, 0, 1080, 1920);
        // Clicks the notification row whose description starts with the lookup text, which opens
        // the distributor search.
        for (int i = 0; i < notes.getChildCount(); i++)
            if (((TextView) notes.getChildAt(i).findViewById(R.id.tvDescription)).getText().toString().startsWith("Look up the retailers"))
                notes.getChildAt(i).findViewById(R.id.upperlayout).performClick();
        Activity search = run.follow(5000L);
        run.follow(4000L);
        android.widget.ExpandableListView states = search.findViewById(R.id.list_distributor);
        states.expandGroup(0);   // Maharashtra
        // Polls for up to 15 s until the expanded state group has loaded its distributors.
        for (long end = System.currentTimeMillis() + 15000; states.getExpandableListAdapter().getChildrenCount(0) == 0 && System.currentTimeMillis() < end; ) AppRun.idle(300);
        // The first distributor's row view is built by the adapter and clicked to open its detail
        // screen.
        states.getExpandableListAdapter().getChildView(0, 0, false, null, states).findViewById(R.id.distributors_details_layout).performClick();
        Activity detail = run.follow(8000L);
        assertEquals(com.gz.vitalwires.DistributorDetailActivity.class, detail.getClass());
        run.follow(5000L);
        detail.findViewById(R.id.relFilter).performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original infos are kept so the network can be restored afterwards.
        android.net.NetworkInfo[] online = network.getAllNetworkInfo();
        // Every network type is replaced with a disconnected info. A connectivity broadcast then
        // makes the screen's receiver re-read the state.
        for (android.net.NetworkInfo info : online)
            shadowOf(network).setNetworkInfo(info.getType(), org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, true, android.net.NetworkInfo.State.DISCONNECTED));
        detail.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.idle(500);
        // While offline, the ageing filter is disabled and the offline message is visible. Both
        // flip back once the saved infos are restored.
        assertTrue("offline: greyed", !sheet.findViewById(R.id.ageing_rel).isEnabled() && sheet.findViewById(R.id.rel_offlineMessage).getVisibility() == android.view.View.VISIBLE);
        for (android.net.NetworkInfo info : online) shadowOf(network).setNetworkInfo(info.getType(), info);
        detail.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.idle(500);
        assertTrue("online again", sheet.findViewById(R.id.ageing_rel).isEnabled() && sheet.findViewById(R.id.rel_offlineMessage).getVisibility() == android.view.View.GONE);
    }

    /** T15: the share of a topic's image kept offline (P3's path) carries a content URI of the app's share provider, which opens to the file. */
    @Test
    public void t15ASharedOfflineImageGoesOutThroughTheShareProvider() throws Exception {
        // keptOffline builds a run where a topic's image is already downloaded and opens that
        // offline screen.
        Activity offline = CampaignLearningTest.keptOffline(new AppRun(true));
        CampaignLearningTest.row(offline.findViewById(R.id.detail_recycler_view), 1).findViewById(R.id.shareBtn).performClick();
        // The share button starts a chooser wrapping an ACTION_SEND whose stream must be a content
        // URI.
        Intent chooser = shadowOf(offline).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        android.net.Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.gz.vitalwires", stream.getAuthority());
        // Opening the URI through the content resolver must yield exactly the bytes of the stored
        // file.
        try (java.io.InputStream in = offline.getContentResolver().openInputStream(stream)) {
            org.junit.Assert.assertArrayEquals(AppRun.files.object("mainbucket1/repository/101/learnDemoDownload/31/cable-section.png"), in.readAllBytes());
        }
    }

    /** The last work item the app queued for this JobIntentService. */
    private static Intent queued(Class<?> type) {
        // Keeps the last matching item, so the newest enqueue for that service wins. With no match
        // it returns null and removes nothing.
        Intent found = null;
        for (Intent i : KeptWork.items) if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found = i;
        // The returned item is removed, so a later call for the same service sees only newer work.
        KeptWork.items.remove(found);
        return found;
    }

    /**
     * R3: Play services hands the app a new push token; Firebase starts the app's messaging service
     * with it, which keeps it, and the promoter's home sends it to the stand-in on its next start.
     */
    @Test
    @Config(shadows = BackgroundTest.PlayServicesTokens.class)
    public void r3ANewPushTokenReachesTheStandIn() throws Exception {
        // The token is set through the messaging service before log-in's effects are checked.
        AppRun run = new AppRun(true);
        // a new process sets Firebase up with its own application (the JVM keeps an earlier test's)
        com.google.firebase.FirebaseApp.clearInstancesForTest();
        com.google.firebase.FirebaseApp.initializeApp(run.app);
        run.logIn("promoter1", "Promo@123");
        // Firebase hands the token to the app's messaging service in the intent FirebaseMessaging builds for it
        Robolectric.setupService(FCMMessaseRecieveService.class).handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN")
                .putExtra("token", PlayServicesTokens.TOKEN));
        String kept = "";
        // Polls the app's preference store every 300 ms for up to 15 s until the token key holds a
        // value.
        for (long end = System.currentTimeMillis() + 15000; kept.isEmpty() && System.currentTimeMillis() < end; AppRun.idle(300)) {
            kept = com.gz.vitalwires.sqlite.DataStoreManager.Companion.getInstance(run.app, "PreferencesBeatRoute").getString(unnamed.PreferenceKeys.fcmTokenKey, "");
        }
        assertEquals(PlayServicesTokens.TOKEN, kept);
        // A second run launches the app again with the same kept data, and its home is expected to
        // send the token.
        AppRun again = new AppRun(false);
        again.launch();
        again.follow(10000);
        String sent = "";
        // Polls what the server recorded under device_token for up to 10 s, until it contains the
        // token.
        for (long end = System.currentTimeMillis() + 10000; !sent.contains(PlayServicesTokens.TOKEN) && System.currentTimeMillis() < end; AppRun.idle(300)) {
            sent = again.server.stored("device_token").toString();
        }
        assertTrue(sent, sent.contains("\"fcm_token_id\":\"" + PlayServicesTokens.TOKEN + "\""));
    }

    /** Runs a JobIntentService's work item as its job does (Robolectric's JobScheduler runs no jobs). */
    private static void runJob(Class<? extends android.app.Service> type, Intent item) throws Exception {
        // create() runs onCreate with the item as the service's intent before the work is handed
        // over.
        android.app.Service service = Robolectric.buildService(type, item).create().get();
        // getDeclaredMethod searches only the given class, so onHandleWork must be declared in
        // that service class itself.
        Method handle = type.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        // The work runs on the test thread, so its direct effects are in place when this returns.
        handle.invoke(service, item);
    }

    /** Android's JobScheduler as Robolectric has it, keeping the work items queued with a job. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class KeptWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Static, so it outlives a single test, which is why tests clear it before they count. The
         * copy-on-write list lets queued() iterate while enqueue adds from another thread.
         */
        static final List<Intent> items = new java.util.concurrent.CopyOnWriteArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            // The work item's intent is recorded first, and the super call then keeps
            // Robolectric's own record of the job.
            items.add(work.getIntent());
            return super.enqueue(job, work);
        }
    }

    /** Play services' token service on the phone: it registers this app instance and answers with its push token. */
    @Implements(className = "com.google.android.gms.cloudmessaging.Rpc", isInAndroidSdk = false)
    public static class PlayServicesTokens {
        /**
         * The token the shadowed RPC answers with, and the value the tests look for in preferences
         * and on the server.
         */
        static final String TOKEN = "fcm-promoter1-phone";

        @Implementation
        public com.google.android.gms.tasks.Task<android.os.Bundle> send(android.os.Bundle request) {
            // Every request gets a completed task whose bundle carries this token under
            // registration_id.
            android.os.Bundle answer = new android.os.Bundle();
            answer.putString("registration_id", TOKEN);
            return com.google.android.gms.tasks.Tasks.forResult(answer);
        }
    }

    /** Play services' fused location provider on the phone: it hands the phone's GPS fixes on to the app's callback. */
    @Implements(className = "com.google.android.gms.internal.location.zzbp", isInAndroidSdk = false)
    public static class FusedFixes {
        /**
         * Maps each app callback to the listener made for it, so removeLocationUpdates can
         * unregister the same listener.
         */
        private final java.util.Map<LocationCallback, android.location.LocationListener> listeners = new java.util.concurrent.ConcurrentHashMap<>();

        @Implementation
        public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, android.os.Looper looper) {
            // Each GPS fix is wrapped as a one-element LocationResult and handed to the app's
            // callback.
            android.location.LocationListener listener = fix -> callback.onLocationResult(LocationResult.create(java.util.Collections.singletonList(fix)));
            listeners.put(callback, listener);
            // The request's minimum update interval becomes the minimum time between fixes, with
            // no minimum distance.
            gps().requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getMinUpdateIntervalMillis(), 0f, listener, looper);
            return Tasks.forResult(null);
        }

        @Implementation
        public Task<Void> removeLocationUpdates(LocationCallback callback) {
            android.location.LocationListener listener = listeners.remove(callback);
            // A callback that was never registered, or was already removed, finds no listener and
            // changes nothing.
            if (listener != null) gps().removeUpdates(listener);
            return Tasks.forResult(null);
        }

        private static LocationManager gps() {
            // Looked up on each call from the current Robolectric application, so it follows
            // whichever test is running.
            return (LocationManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        }
    }

    /** The pushes the Freshchat stand-in was handed (it keeps them; the SDK has no reader for them). */
    private static List<?> handled(Freshchat freshchat) throws Exception {
        // handledMessages is read by reflection, because the shadowed Freshchat keeps the pushes
        // it was handed there.
        java.lang.reflect.Field f = Freshchat.class.getDeclaredField("handledMessages");
        f.setAccessible(true);
        return (List<?>) f.get(freshchat);
    }
}
