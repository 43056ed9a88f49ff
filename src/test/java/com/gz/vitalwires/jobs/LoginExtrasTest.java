/*
 * Drives the app under Robolectric through AppRun, with a fresh run per test, along side paths of
 * signing in. These paths are a new user's activation by OTP, a two-factor login, a password
 * reset, links that open records, and a notification cue that shows the role's intro slides once.
 * Each test moves by tapping views and calling run.follow, which returns the activity then in
 * front. Results are checked against the server that AppRun hosts, through run.call, run.get and
 * run.server. The helpers below seed records through that API, open a link in a second AppRun and
 * gather the text a screen shows.
 */
package com.gz.vitalwires.jobs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.gz.vitalwires.AppRun;
import com.gz.vitalwires.MenuActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.SplashScreen;
import com.gz.vitalwires.activity.login.EnterPasswordKotlin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Log-in extras from the app's start (jobs A3, A4, B4). */
@RunWith(RobolectricTestRunner.class)
public class LoginExtrasTest {

    /**
     * Activation of a new user: the username leads to the password screen in its sign-up form, and
     * the OTP is resent and read from the server's record. A wrong OTP must leave the same screen
     * in front before the right one reaches the menu.
     */
    @Test
    public void aNewUserActivatesWithTheOtpAndAPasswordAndAWrongOtpIsRefused() throws Exception {
        AppRun run = new AppRun(true);
        run.launch();
        // The first screen after launch must hold the username field et_email, or the cast below
        // fails.
        Activity screen = run.follow(10000);
        ((EditText) screen.findViewById(R.id.et_email)).setText("newsr");
        screen.findViewById(R.id.btn_next).performClick();
        screen = run.follow(10000);
        assertEquals(EnterPasswordKotlin.class, screen.getClass());
        // Resending makes the server record an OTP for this username, which run.server.otpSentTo
        // reads back after the follow.
        screen.findViewById(R.id.resend_otp).performClick();
        run.follow(3000);
        String otp = run.server.otpSentTo("newsr");
        // Six digits are checked because the wrong code below is made from this one: any OTP other
        // than 111111 gets 111111, and 111111 itself gets 222222, so the refused attempt can never
        // match by chance.
        assertEquals(6, otp.length());

        ((EditText) screen.findViewById(R.id.etOTP)).setText(otp.equals("111111") ? "222222" : "111111");
        ((EditText) screen.findViewById(R.id.etPasswordFirst)).setText("NewRep@123");
        ((EditText) screen.findViewById(R.id.etPasswordConfirm)).setText("NewRep@123");
        screen.findViewById(R.id.btnSignUp).performClick();
        // assertSame, not a class check: the refused OTP must keep this very activity in front, so
        // the fields filled above are still the ones edited next.
        assertSame(screen, run.follow(5000));

        ((EditText) screen.findViewById(R.id.etOTP)).setText(otp);
        screen.findViewById(R.id.btnSignUp).performClick();
        assertEquals(MenuActivity.class, run.follow(15000).getClass());
        // Proves the password was stored at the server, apart from any screen: an API login with
        // it must answer success true.
        assertEquals(true, run.call("POST", "v1/user/login", null, "{\"username\":\"newsr\",\"password\":\"NewRep@123\"}").path("success").asBoolean());
    }

    /**
     * Two-factor login: run.logIn stops on the password screen, and the code goes into the dialog
     * that then shows.
     */
    @Test
    public void aUserWithTwoFactorsEntersTheCodeSentAfterThePassword() throws Exception {
        AppRun run = new AppRun(true);
        Activity screen = run.logIn("sm2", "Manager@2");
        assertEquals(EnterPasswordKotlin.class, screen.getClass());
        // The latest dialog is the OTP prompt; the same dialog object is used for both attempts,
        // so it must stay open after the wrong code.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String otp = run.server.otpSentTo("sm2");
        ((EditText) dialog.findViewById(R.id.otp_edit)).setText(otp.equals("111111") ? "222222" : "111111");
        dialog.findViewById(R.id.btn_otp).performClick();
        // A wrong code keeps the password screen in front.
        assertSame(screen, run.follow(5000));

        ((EditText) dialog.findViewById(R.id.otp_edit)).setText(otp);
        dialog.findViewById(R.id.btn_otp).performClick();
        assertEquals(MenuActivity.class, run.follow(15000).getClass());
    }

    /**
     * Reset from the password screen: the server prints the new password, the test captures it
     * from System.out, then logs in with it.
     */
    @Test
    public void aForgottenPasswordIsResetFromThePasswordScreenAndTheNewOneLogsIn() throws Exception {
        AppRun run = new AppRun(true);
        run.launch();
        Activity screen = run.follow(10000);
        ((EditText) screen.findViewById(R.id.et_email)).setText("tsm1");
        screen.findViewById(R.id.btn_next).performClick();
        screen = run.follow(10000);
        screen.findViewById(R.id.tv_forgot_password).performClick();
        Activity forgot = run.follow(3000);
        assertEquals(com.gz.vitalwires.ForgotpasswordKt.class, forgot.getClass());
        // the stand-in prints the new password, as its stand-in for the reset mail
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        // System.out is swapped for an autoflushing buffer only around the tap that makes the
        // server print; the finally restores the real stream even if follow throws, and echoes the
        // captured text to it.
        System.setOut(new java.io.PrintStream(printed, true));
        try {
            forgot.findViewById(R.id.btnForgotPass).performClick();
            screen = run.follow(5000);
        } finally {
            System.setOut(out);
            out.print(printed);
        }
        // group(1) is the first run of non-space characters after the prompt for tsm1, and it is
        // the password used below; the assert prints the whole captured text on failure.
        java.util.regex.Matcher reset = java.util.regex.Pattern.compile("new password for tsm1: (\\S+)").matcher(printed.toString());
        assertTrue(printed.toString(), reset.find());
        assertEquals(com.gz.vitalwires.activity.login.EnterUsernameKotlin.class, screen.getClass());

        ((EditText) screen.findViewById(R.id.et_email)).setText("tsm1");
        screen.findViewById(R.id.btn_next).performClick();
        screen = run.follow(10000);
        ((EditText) screen.findViewById(R.id.etPassword)).setText(reset.group(1));
        screen.findViewById(R.id.btn_login).performClick();
        // Whatever the login gives, the finally sets tsm1 back to Tsm@12345, because the server's
        // users persist across tests; NotificationTest and OrderTest log in with that password.
        try {
            assertEquals(MenuActivity.class, run.follow(15000).getClass());
        } finally {
            // the stand-in's users outlive this test: tsm1 gets its seed password back
            String token = run.call("POST", "v1/user/login", null, "{\"username\":\"tsm1\",\"password\":\"" + reset.group(1) + "\"}").path("data").path("token").asText();
            // The reset password gives a token through the API login, which change-password needs
            // along with old, new and repeated passwords.
            run.call("POST", "v1/profile/change-password", token, "{\"old_password\":\"" + reset.group(1)
                    + "\",\"new_password\":\"Tsm@12345\",\"repeat_password\":\"Tsm@12345\"}");
        }
    }

    @Test
    public void linksOpenAnOrderAPaymentATourVisitAndAVisitNoteFromTheStandIn() throws Exception {
        AppRun run = new AppRun(true);
        run.logIn("promoter1", "Promo@123");
        // The app's own token, read from its preferences after logIn; an empty string if the key
        // is missing.
        String token = run.app.getSharedPreferences("PreferencesBeatRoute", 0).getString("access-token", "");
        // records of the promoter at the stand-in as its views answer them, through its own API
        String order = seed(run, token, "v1/order/create", "{'retailer_id':'1','payment':0,'status':'0','dateTime':'2026-12-10 11:00:00',"
                + "'added_by':'1','added_by_name':'Priya Promoter','ship_to_details':{},'influencer_details':{},'total_msl':'0','total_fsl':'0','total_cross_sell':'0',"
                + "'msl_mtd_percent':'0','fsl_mtd_percent':'0','cross_sell_mtd_percent':'0','order_details':[{'sku_id':'1','sku':'FR house wire 1.0 sqmm 90m',"
                + "'base_price':'1300','quantity':3,'skuprice':1300,'selling_skuprice':1300,'type':'1'}]}");
        String payment = seed(run, token, "v1/payment/create", "{'retailer_id':'1','amount':'2750','mode':'Cheque','reference':'204511','remarks':'Cheque 204511','type':'On Account'}");
        String visit = seed(run, token, "v1/tour-visit/create", "{'purpose':'Dealer meet','details':'Met the Pune dealers','city':'Pune','dateVisit':'2026-12-10 11:00:00','image':''}");
        String note = seed(run, token, "v1/visit-note/create", "{'retailer_id':'1','name':'Sharma Electricals','note':'Shelf needs the new banner','created_by':'Priya Promoter',"
                + "'created_date':'2026-12-10 11:00:00'}");

        // Each link goes to a fresh AppRun (see link); the query part names the kind of record.
        Activity viewed = link("order/" + order + "?Order=1");   // its lines follow the order's header card in its list
        assertEquals(com.gz.vitalwires.ViewOrderActivity.class, viewed.getClass());
        androidx.recyclerview.widget.RecyclerView summary = viewed.findViewById(R.id.rvOrderSummary);   // the whole list laid out, as the user scrolls through it
        // The height is UNSPECIFIED so that every row is measured and laid out, not just those
        // that fit a screen; a width of 1080 is exact.
        summary.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
        summary.layout(0, 0, 1080, summary.getMeasuredHeight());
        StringBuilder text = new StringBuilder();
        AppRun.collectText(summary, text);
        String lines = text.toString();   // the line (OrderLineViewHolder): its unit price and quantity, 3 x 1300
        // The seeded line is 3 at 1300, so the unit price shows as Rs1,300.00 and the quantity as
        // 3.00.
        assertTrue(lines, lines.contains("FR house wire 1.0 sqmm 90m") && lines.contains("Rs1,300.00") && lines.contains("3.00"));
        assertShows(link("payment/" + payment + "?payment=1"), com.gz.vitalwires.PaymentDetailScreen.class, "Cheque 204511");
        assertShows(link("tour-visit/" + visit + "?TourVisit=1"), com.gz.vitalwires.tourvisit.ViewIndividualTourVisit_kotlin.class, "Met the Pune dealers");
        assertShows(link("visit-note/" + note + "?VisitNote=1"), com.gz.vitalwires.ViewVisitNoteDetailActivity.class, "Shelf needs the new banner");
        // No record is seeded here; the pending list shows a customer the server already holds.
        assertShows(link("retailer/pending?pendingapproval=1"), com.gz.vitalwires.activity.ApprovedUnapprovedCustomerList.class, "Patil Lighting");
    }

    /** A6: a sales rep with the self-order nudge opens "my schedule" from a cue; the role's intro slides show first, once. */
    @Test
    public void aCueOpensTheRoleIntroSlidesOnceBeforeTheSchedule() throws Exception {
        AppRun run = new AppRun(true);
        run.logIn("sr2", "SalesRep@2");
        // The message goes straight to the app's messaging service, with type cue and params
        // carrying cue_id 8, as a push would.
        org.robolectric.Robolectric.setupService(com.gz.vitalwires.service.FCMMessaseRecieveService.class).onMessageReceived(
                new com.google.firebase.messaging.RemoteMessage.Builder("app@fcm.googleapis.com").addData("id", "9301").addData("title", "Plan your week")
                        .addData("description", "Your beat for the week is ready.").addData("type", "cue").addData("params", "{\"cue_id\":\"8\"}").build());
        Activity cues = run.follow(5000);
        assertEquals(com.gz.vitalwires.Cues.CuesActivity.class, cues.getClass());
        androidx.recyclerview.widget.RecyclerView chat = cues.findViewById(R.id.rvlist);
        // Lets the chat list bind its first row before its holders are read.
        AppRun.idle(500);
        androidx.recyclerview.widget.RecyclerView options = chat.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_question_options);
        options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_options).performClick();   // "Open my schedule"
        Activity slides = run.follow(5000);
        assertEquals(com.gz.vitalwires.activity.SliderIntroActivity.class, slides.getClass());
        androidx.viewpager.widget.ViewPager pager = slides.findViewById(R.id.pagerIntroSlider);
        android.widget.Button next = slides.findViewById(R.id.button);
        // Clicks Next one time less than the page count, so the pager ends on its last page; with
        // 3 pages, that means 2 clicks.
        for (int page = 0; page < pager.getAdapter().getCount() - 1; page++) next.performClick();
        assertEquals(slides.getString(R.string.btn_text_got_it), next.getText().toString());
        assertTrue(text(slides.getWindow().getDecorView()).contains(slides.getString(R.string.intro_desc_0)));
        next.performClick();
        assertEquals(com.gz.vitalwires.MyScheduledListActivity.class, run.follow(5000).getClass());
        // Got it both opens the schedule and finishes the slides.
        assertTrue(slides.isFinishing());
        // The same option tapped again skips the slides, because they are shown only once.
        options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_options).performClick();   // seen once: straight to the schedule
        assertEquals(com.gz.vitalwires.MyScheduledListActivity.class, run.follow(5000).getClass());
    }

    /** A record stored at the stand-in (JSON written with ' for "); its id. */
    private static String seed(AppRun run, String token, String path, String json) throws Exception {
        // Every single quote in the JSON becomes a double quote, so seeded values cannot hold an
        // apostrophe; the id is read from data.task_id as text.
        return run.call("POST", path, token, json.replace('\'', '"')).path("data").path("task_id").asText();
    }

    /** Android starts the app again for a link (SplashScreen with the link as its data); the session is kept and the home opens the record. */
    private static Activity link(String path) throws Exception {
        AppRun run = new AppRun(false);
        // An explicit ACTION_VIEW intent aimed at SplashScreen, opened in its own AppRun(false).
        Activity shown = run.open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://alpha.salesapp.example/" + path)).setClassName(run.app, SplashScreen.class.getName()));
        // Follows at most 4 times, and only while the splash or the promoter home is in front; it
        // stops on the first other screen, which is the record.
        for (int i = 0; i < 4 && (shown instanceof SplashScreen || shown instanceof com.gz.vitalwires.MenuActivityPromoter); i++) shown = run.follow(15000);
        AppRun.idle(4000);                                                  // the record loads
        return shown;
    }

    private static void assertShows(Activity screen, Class<?> viewer, String text) {
        assertEquals(viewer, screen.getClass());
        String shown = text(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains(text));
    }

    /** The text the screen's visible views show. */
    private static String text(android.view.View view) {
        // Hidden views and their whole subtree add nothing; each TextView adds its text and a
        // newline, in tree order.
        if (view.getVisibility() != android.view.View.VISIBLE) return "";
        StringBuilder text = new StringBuilder(view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++)
            text.append(text(((android.view.ViewGroup) view).getChildAt(i)));
        return text.toString();
    }
}
