/*
 * Robolectric tests of the field users' navigation drawer: its header, its footer's log-out, help
 * and settings, and the screens these open, such as the schedule, the profile and the password
 * change. Each test logs in through a fresh AppRun, opens a drawer row or the header or footer
 * view through the helpers, and checks both the screen opened and what the backend records. The
 * backend's data outlives a test, so tests that change a password or add a schedule undo it in a
 * finally block, partly through the backend's own API with a token from session or a login call.
 */
package com.gz.vitalwires.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.MyScheduledListActivity;
import com.gz.vitalwires.Profile_ChangePassword;
import com.gz.vitalwires.Profile_Edit;
import com.gz.vitalwires.AppRun;
import com.gz.vitalwires.R;
import com.gz.vitalwires.activity.login.EnterUsernameKotlin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import unnamed.LogoutConfirmDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer of the field users and the screens it opens (jobs B3, A5, S1, S2, Q1, K1, L1). */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * The My schedule row must open the schedule list and tag its intent with FromScreen set to
     * MyScheduleList.
     */
    @Test
    public void theMyScheduleRowOpensTheSchedule() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        Activity next = run.drawerRow(home, home.getString(R.string.my_schedule));
        assertEquals(MyScheduledListActivity.class, next.getClass());
        assertEquals("MyScheduleList", next.getIntent().getStringExtra("FromScreen"));
    }

    /**
     * Log-out must clear the stored token, return to the username screen, and make the backend
     * refuse the old token.
     */
    @Test
    public void logOutFromTheDrawerFooterEndsTheSession() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        String token = session(home);
        // The token is shown to work before log-out, so the 403 afterwards can only come from the
        // log-out.
        assertTrue(run.call("GET", "v1/user/features", token, null).path("success").asBoolean());

        footer(home).findViewById(R.id.rel_logout).performClick();
        run.follow(1500);
        // The confirm dialog is the latest one shown; its yes button completes the log-out.
        LogoutConfirmDialog dialog = (LogoutConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.yesButton.performClick();
        Activity next = run.follow(5000);

        assertEquals(EnterUsernameKotlin.class, next.getClass());
        assertEquals("", session(home));
        assertEquals(403, run.call("GET", "v1/user/features", token, null).path("data_error").path("status").asInt());
    }

    /**
     * A save the backend turns down must leave the user on the change-password screen; a second
     * save must change the password there.
     */
    @Test
    public void changingThePasswordInTheProfileChangesItAtTheStandIn() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        header(home).findViewById(R.id.rel_userName).performClick();
        Activity profile = run.follow(3000);
        assertEquals(Profile_Edit.class, profile.getClass());
        profile.findViewById(R.id.change_password).performClick();
        Activity screen = run.follow(3000);
        assertEquals(Profile_ChangePassword.class, screen.getClass());

        ((EditText) screen.findViewById(R.id.etCurrentPassword)).setText("SalesRep@1");
        ((EditText) screen.findViewById(R.id.etPassword)).setText("NewPass@22");
        ((EditText) screen.findViewById(R.id.etConfirmPassword)).setText("NewPass@22");
        // the password was changed meanwhile on another device: the stand-in turns this save down
        String current = session(screen);
        // Changing the password directly makes SalesRep@1 no longer the current password, so the
        // app's first save is refused.
        run.call("POST", "v1/profile/change-password", current, "{\"old_password\":\"SalesRep@1\",\"new_password\":\"Other@333\",\"repeat_password\":\"Other@333\"}");
        screen.findViewById(R.id.btnSave).performClick();
        assertEquals(Profile_ChangePassword.class, run.follow(3000).getClass());
        // it is set back there, and the user saves again
        run.call("POST", "v1/profile/change-password", current, "{\"old_password\":\"Other@333\",\"new_password\":\"SalesRep@1\",\"repeat_password\":\"SalesRep@1\"}");
        screen.findViewById(R.id.btnSave).performClick();
        run.follow(3000);

        JsonNode withNew = run.call("POST", "v1/user/login", null, "{\"username\":\"sr1\",\"password\":\"NewPass@22\"}");
        // Both checks sit in try so that the finally block resets sr1 even if one fails: the new
        // password logs in and the old one no longer does.
        try {
            assertTrue(withNew.path("success").asBoolean());
            assertFalse(run.call("POST", "v1/user/login", null, "{\"username\":\"sr1\",\"password\":\"SalesRep@1\"}").path("success").asBoolean());
        } finally {
            // the stand-in's users outlive this test: sr1 gets its seed password back
            String token = withNew.path("data").path("token").asText();
            run.call("POST", "v1/profile/change-password", token,
                    "{\"old_password\":\"NewPass@22\",\"new_password\":\"SalesRep@1\",\"repeat_password\":\"SalesRep@1\"}");
        }
    }

    /** The drawer's header (user name, profile picture, bell), as BaseDrawerActivity adds it to the menu list. */
    private static View header(Activity home) throws Exception {
        // the user opens the drawer that holds it
        ((androidx.drawerlayout.widget.DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(androidx.core.view.GravityCompat.START, false);
        // Half a second lets the drawer and its menu list settle before the header is read.
        AppRun.idle(500);
        ExpandableListView list = home.findViewById(R.id.menuList);
        // The header is the adapter's first position, since HeaderViewListAdapter puts header
        // views before the menu entries.
        return ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
    }

    /** The drawer's footer (settings, help, log-out), as BaseDrawerActivity adds it to the menu list. */
    private static View footer(Activity home) {
        ExpandableListView list = home.findViewById(R.id.menuList);
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // The footer is the adapter's last position, after all menu entries; unlike header, this
        // does not open the drawer.
        return adapter.getView(adapter.getCount() - 1, null, list);
    }

    /** The session token the app keeps ("access-token" in its PreferencesBeatRoute store). */
    private static String session(Activity activity) {
        // Mode 0 is MODE_PRIVATE; the empty-string default is what the log-out test expects once
        // the token is removed.
        return activity.getApplicationContext().getSharedPreferences("PreferencesBeatRoute", 0).getString("access-token", "");
    }

    /**
     * A visit added for today through the backend's API must show in My schedule and still match
     * when searched for with a capital letter.
     */
    @Test
    public void myScheduleShowsTodaysScheduleFromTheStandIn() throws Exception {
        AppRun run = new AppRun(true);
        // today's visit in the stand-in's schedule for sr1, through its own API
        String token = run.call("POST", "v1/user/login", null, "{\"username\":\"sr1\",\"password\":\"SalesRep@1\"}").path("data").path("token").asText();
        run.call("POST", "v1/schedule/create", token, "{\"schedule_id\":\"today-1\",\"name\":\"Sharma Electricals\",\"city\":\"Pune\","
                + "\"scheduled_date\":\"" + LocalDate.now() + "\"}");
        // The schedule entry is removed in finally whatever the outcome, so later runs do not see
        // an extra visit.
        try {
            Activity home = run.logIn("sr1", "SalesRep@1");
            // the user has allowed the location the schedule asks for (PermissionRequester, code 103)
            shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            Activity schedule = run.drawerRow(home, home.getString(R.string.my_schedule));
            run.follow(3000);
            String rows = AppRun.rowsText(schedule.findViewById(R.id.recycler_view));
            assertTrue(rows, rows.contains("Sharma Electricals"));
            // The toolbar's search item holds a SearchView; clicking its search button expands it
            // before the query is set.
            androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView) ((androidx.appcompat.widget.Toolbar) schedule.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
            search.findViewById(androidx.appcompat.R.id.search_button).performClick();   // the toolbar's search icon
            search.setQuery("Sharma", false);                                   // a capital typed: found all the same
            run.follow(1000);
            rows = AppRun.rowsText(schedule.findViewById(R.id.recycler_view));
            assertTrue(rows, rows.contains("Sharma Electricals"));
        } finally {
            // Deletion uses each row's own id, found by listing today's schedule and matching the
            // schedule_id given at creation.
            for (JsonNode row : run.call("GET", "v1/schedule/get-retailers?date=" + LocalDate.now(), token, null).path("data")) {
                if (row.path("schedule_id").asText().equals("today-1")) run.call("DELETE", "v1/schedule/delete?schedule_id=" + row.path("id").asText(), token, null);
            }
        }
    }

    /**
     * For promoter1, help's dialog must open the support chat and the dialer, and the chatbot icon
     * must open the copilot page with the session token in its URL.
     */
    @Test
    public void helpOpensTheSupportChatTheDialerAndTheCopilotWithTheSession() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("promoter1", "Promo@123");
        footer(home).findViewById(R.id.rel_help).performClick();
        run.follow(1000);
        android.app.Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help instanceof unnamed.HelpChatDialog && help.isShowing());
        help.findViewById(R.id.ivLauncher).performClick();
        // The chat library's private field lastConversationOptions is read by reflection; a
        // non-null value is taken as the sign that the launcher opened a conversation.
        java.lang.reflect.Field options = com.freshchat.consumer.sdk.Freshchat.class.getDeclaredField("lastConversationOptions");
        options.setAccessible(true);
        assertTrue(options.get(com.freshchat.consumer.sdk.Freshchat.getInstance(home)) != null);
        // The phone is given telephony before the call row is tapped, so a dial intent can be
        // started.
        shadowOf(home.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY, true);
        help.findViewById(R.id.tvCall).performClick();
        Intent dial = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getDataString().startsWith("tel:"));

        home.findViewById(R.id.iv_chatbot).performClick();
        Activity copilot = run.follow(3000);
        assertEquals(com.gz.vitalwires.activity.CopilotActivity.class, copilot.getClass());
        String url = shadowOf((android.webkit.WebView) copilot.findViewById(R.id.scorecard_webview)).getLastLoadedUrl();
        // The page is loaded with the current token as its access-token parameter, matched against
        // the end of the URL.
        assertTrue(url, url.endsWith("/copilot/default/view?access-token=" + session(copilot)));
    }

    /**
     * Settings row 0 must turn the camera option on in the store and in its checkbox; rows 1 to 3
     * open About, the privacy policy and a feedback mail.
     */
    @Test
    public void settingsKeepTheCameraSwitchAndOpenAboutPrivacyAndTheFeedbackMail() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        footer(home).findViewById(R.id.rel_setting).performClick();
        Activity settings = run.follow(3000);
        assertEquals(com.gz.vitalwires.settings.Settings.class, settings.getClass());
        android.widget.ListView list = settings.findViewById(R.id.listView1);
        // Each settings row's clickable view has an id equal to its position, so findViewById(0)
        // to findViewById(3) reach rows 0 to 3.
        list.getAdapter().getView(0, null, list).findViewById(0).performClick();
        assertTrue(com.gz.vitalwires.sqlite.DataStoreManager.Companion.getInstance(settings, "PreferencesBeatRoute")
                .getBoolean(unnamed.PreferenceKeys.cameraCheckChangeKey, false));
        assertTrue(((android.widget.CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.cb)).isChecked());

        list.getAdapter().getView(1, null, list).findViewById(1).performClick();
        assertEquals(com.gz.vitalwires.AboutBeatRoute.class, run.follow(3000).getClass());
        list.getAdapter().getView(2, null, list).findViewById(2).performClick();
        assertEquals(com.gz.vitalwires.PrivacyPolicy.class, run.follow(3000).getClass());
        list.getAdapter().getView(3, null, list).findViewById(3).performClick();
        // The mail intent arrives wrapped; the one inside, read from EXTRA_INTENT, must be a
        // SENDTO to the support address.
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + settings.getString(R.string.beatroute_support), mail.getDataString());
    }

    /** B6: sm1 (its mobile not yet verified) asks for a correction of it, then verifies it with the OTP sent; a promoter
     *  (promoter3) whose mobile is not verified takes the correction from its home's weekly prompt. */
    @Test
    public void theOwnMobileIsVerifiedWithItsOtpAndACorrectionRequestedFromTheProfile() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sm1", "Manager@1");
        header(home).findViewById(R.id.rel_userName).performClick();
        Profile_Edit profile = (Profile_Edit) run.follow(3000);
        run.follow(2000);
        View correction = profile.findViewById(R.id.tv_request_correction_mobile);
        assertEquals(View.VISIBLE, correction.getVisibility());
        correction.performClick();
        run.follow(1000);
        // The correction dialog is taken as the first fragment of the profile, since it is the
        // only one added at that point.
        unnamed.RequestCorrectionDialog dialog = (unnamed.RequestCorrectionDialog) profile.getSupportFragmentManager().getFragments().get(0);
        ((EditText) dialog.getView().findViewById(R.id.et_enter_email)).setText("9876501234");
        dialog.getView().findViewById(R.id.btn_send).performClick();
        run.follow(3000);
        // The request is checked through the records held by run's server rather than through the
        // app.
        assertTrue(run.server.stored("correction_request").toString(), run.server.stored("correction_request").toString().contains("9876501234"));

        View verify = profile.findViewById(R.id.btn_click_to_verify_mobile);
        assertTrue(verify.isShown());
        verify.performClick();
        run.follow(1000);
        // Only the VerifyEmailDialog among the profile's fragments gets its save click, which asks
        // for the code to be sent.
        for (androidx.fragment.app.Fragment shown : profile.getSupportFragmentManager().getFragments())
            if (shown instanceof unnamed.VerifyEmailDialog) shown.getView().findViewById(R.id.btn_save).performClick();   // send the code
        run.follow(3000);
        androidx.fragment.app.DialogFragment code = (androidx.fragment.app.DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("EmailOtpDialogFragment");
        ((EditText) code.getView().findViewById(R.id.etOTP)).setText(run.server.otpSentTo("sm1"));
        code.getView().findViewById(R.id.btn_save).performClick();
        run.follow(3000);
        assertFalse(code.isAdded());
        assertTrue(profile.findViewById(R.id.mobile_verified).isShown());
        assertFalse(verify.isShown());
        // The login reply reports verified_mobile_status 1 once the code has been accepted.
        assertEquals(1, run.call("POST", "v1/user/login", null, "{\"username\":\"sm1\",\"password\":\"Manager@1\"}")
                .path("data").path("verified_mobile_status").asInt());

        footer(home).findViewById(R.id.rel_logout).performClick();         // sm1 logs out; the promoter logs in
        run.follow(1500);
        ((LogoutConfirmDialog) ShadowDialog.getLatestDialog()).yesButton.performClick();
        run.follow(5000);
        // A second AppRun is used for promoter3, whose home is checked only after sm1 has logged
        // out.
        AppRun promoter = new AppRun(true);
        Activity promoterHome = promoter.logIn("promoter3", "Promo@789");
        assertFalse(promoterHome.findViewById(R.id.btn_enable_biometric).isShown());
        android.app.Dialog prompt = null;                                   // the weekly verify prompt, among the home's dialogs
        // The weekly prompt is found as the last shown dialog that holds a send-OTP button; if
        // there is none, prompt stays null and the next line fails.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) if (shown.findViewById(R.id.btn_send_otp) != null) prompt = shown;
        assertTrue(prompt.isShowing() && prompt.findViewById(R.id.btn_send_otp).isShown());
        prompt.findViewById(R.id.tv_request_correction).performClick();
        promoter.follow(1000);
        for (androidx.fragment.app.Fragment shown : ((androidx.fragment.app.FragmentActivity) promoterHome).getSupportFragmentManager().getFragments())
            if (shown instanceof unnamed.RequestCorrectionDialog) {
                ((EditText) shown.getView().findViewById(R.id.et_enter_email)).setText("9876501299");
                shown.getView().findViewById(R.id.btn_send).performClick();
            }
        promoter.follow(3000);
        // The promoter's correction is read from run's server, the same check made for sm1's
        // number.
        assertTrue(run.server.stored("correction_request").toString().contains("9876501299"));
    }

    @Test
    public void aPhotoChosenInTheProfileIsSavedAtTheStandIn() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        header(home).findViewById(R.id.rel_userName).performClick();
        Profile_Edit profile = (Profile_Edit) run.follow(3000);
        run.follow(2000);
        // a phone with its storage mounted, camera and media access allowed
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // The camera icon opens the choice of source, and rel_uploadPic picks the gallery, which
        // starts the document picker for a result.
        profile.findViewById(R.id.ivCamera).performClick();
        profile.findViewById(R.id.rel_uploadPic).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());

        // the picker hands back a photo on the phone
        java.io.File photo = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Pictures/me.jpg");
        photo.getParentFile().mkdirs();
        // The photo is written with the JVM's ImageIO, which gives a real 300 by 400 JPEG file for
        // the profile screen to read.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(300, 400, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        run.follow(5000);
        java.util.List<com.fasterxml.jackson.databind.node.ObjectNode> saved = run.server.stored("profile_update");
        assertFalse(saved.isEmpty());
        // The last stored profile update must carry more than 100 characters of avatarRaw, which
        // shows the image data was sent, not an empty value.
        assertTrue(saved.toString(), saved.get(saved.size() - 1).path("avatarRaw").asText().length() > 100);
    }
}
