package com.gz.vitalwires.jobs;

import android.app.Activity;
import android.widget.EditText;

import com.gz.vitalwires.AppRun;
import com.gz.vitalwires.MenuActivity;
import com.gz.vitalwires.R;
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

    @Test
    public void aNewUserActivatesWithTheOtpAndAPasswordAndAWrongOtpIsRefused() throws Exception {
        AppRun run = new AppRun(true);
        run.launch();
        Activity screen = run.follow(10000);
        ((EditText) screen.findViewById(R.id.et_email)).setText("newsr");
        screen.findViewById(R.id.btn_next).performClick();
        screen = run.follow(10000);
        assertEquals(EnterPasswordKotlin.class, screen.getClass());
        screen.findViewById(R.id.resend_otp).performClick();
        run.follow(3000);
        String otp = run.server.otpSentTo("newsr");
        assertEquals(6, otp.length());

        ((EditText) screen.findViewById(R.id.etOTP)).setText(otp.equals("111111") ? "222222" : "111111");
        ((EditText) screen.findViewById(R.id.etPasswordFirst)).setText("NewRep@123");
        ((EditText) screen.findViewById(R.id.etPasswordConfirm)).setText("NewRep@123");
        screen.findViewById(R.id.btnSignUp).performClick();
        assertSame(screen, run.follow(5000));

        ((EditText) screen.findViewById(R.id.etOTP)).setText(otp);
        screen.findViewById(R.id.btnSignUp).performClick();
        assertEquals(MenuActivity.class, run.follow(15000).getClass());
        assertEquals(true, run.call("POST", "v1/user/login", null, "{\"username\":\"newsr\",\"password\":\"NewRep@123\"}").path("success").asBoolean());
    }

    @Test
    public void aUserWithTwoFactorsEntersTheCodeSentAfterThePassword() throws Exception {
        AppRun run = new AppRun(true);
        Activity screen = run.logIn("sm2", "Manager@2");
        assertEquals(EnterPasswordKotlin.class, screen.getClass());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String otp = run.server.otpSentTo("sm2");
        ((EditText) dialog.findViewById(R.id.otp_edit)).setText(otp.equals("111111") ? "222222" : "111111");
        dialog.findViewById(R.id.btn_otp).performClick();
        assertSame(screen, run.follow(5000));

        ((EditText) dialog.findViewById(R.id.otp_edit)).setText(otp);
        dialog.findViewById(R.id.btn_otp).performClick();
        assertEquals(MenuActivity.class, run.follow(15000).getClass());
    }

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
        System.setOut(new java.io.PrintStream(printed, true));
        try {
            forgot.findViewById(R.id.btnForgotPass).performClick();
            screen = run.follow(5000);
        } finally {
            System.setOut(out);
            out.print(printed);
        }
        java.util.regex.Matcher reset = java.util.regex.Pattern.compile("new password for tsm1: (\\S+)").matcher(printed.toString());
        assertTrue(printed.toString(), reset.find());
        assertEquals(com.gz.vitalwires.activity.login.EnterUsernameKotlin.class, screen.getClass());

        ((EditText) screen.findViewById(R.id.et_email)).setText("tsm1");
        screen.findViewById(R.id.btn_next).performClick();
        screen = run.follow(10000);
        ((EditText) screen.findViewById(R.id.etPassword)).setText(reset.group(1));
        screen.findViewById(R.id.btn_login).performClick();
        try {
            assertEquals(MenuActivity.class, run.follow(15000).getClass());
        } finally {
            // the stand-in's users outlive this test: tsm1 gets its seed password back
            String token = run.call("POST", "v1/user/login", null, "{\"username\":\"tsm1\",\"password\":\"" + reset.group(1) + "\"}").path("data").path("token").asText();
            run.call("POST", "v1/profile/change-password", token, "{\"old_password\":\"" + reset.group(1)
                    + "\",\"new_password\":\"Tsm@12345\",\"repeat_password\":\"Tsm@12345\"}");
        }
    }
}
