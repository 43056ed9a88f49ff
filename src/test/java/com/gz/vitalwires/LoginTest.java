package com.gz.vitalwires;

import android.app.Activity;
import android.widget.EditText;

import com.gz.vitalwires.activity.login.EnterPasswordKotlin;
import com.gz.vitalwires.activity.login.EnterUsernameKotlin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * Log-in from a fresh install, through SplashScreen and the log-in screens, against the backend
 * stand-in: a user it knows gets the password screen, a wrong password keeps the user there.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void aKnownUserGetsThePasswordScreenAndAWrongPasswordStaysThere() throws Exception {
        AppRun run = new AppRun(true);
        run.launch();
        Activity screen = run.follow(10000);
        assertEquals(EnterUsernameKotlin.class, screen.getClass());

        ((EditText) screen.findViewById(R.id.et_email)).setText("sr1");
        screen.findViewById(R.id.btn_next).performClick();
        screen = run.follow(10000);
        assertEquals(EnterPasswordKotlin.class, screen.getClass());

        ((EditText) screen.findViewById(R.id.etPassword)).setText("not-the-password");
        screen.findViewById(R.id.btn_login).performClick();
        assertSame(screen, run.follow(5000));
    }
}
