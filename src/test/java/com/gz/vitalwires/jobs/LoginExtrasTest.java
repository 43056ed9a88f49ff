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
}
