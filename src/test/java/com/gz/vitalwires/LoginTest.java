/*
 * Drives the log-in screens against BackendServer through AppRun. The first test checks the
 * refusals: an empty user name and an empty password each keep the same screen and show the
 * matching string in a toast, and a wrong password keeps the password screen. The second test logs
 * in, then builds a new AppRun with the preferences left in place, so the launch goes from the
 * splash screen straight to MenuActivity.
 */
package com.gz.vitalwires;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.gz.vitalwires.activity.login.EnterPasswordKotlin;
import com.gz.vitalwires.activity.login.EnterUsernameKotlin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * Log-in from a fresh install, through SplashScreen and the log-in screens, against the backend
 * stand-in; and a second start with the session kept.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void anEmptyOrWrongPasswordKeepsTheUserOnThePasswordScreen() throws Exception {
        AppRun run = new AppRun(true);
        run.launch();
        Activity screen = run.follow(10000);
        assertEquals(EnterUsernameKotlin.class, screen.getClass());
        screen.findViewById(R.id.btn_next).performClick();                 // no user name: the screen stays and asks for it
        // assertSame holds only if follow saw no started activity for 1 s and so handed back the
        // current screen.
        assertSame(screen, run.follow(1000));
        assertEquals(screen.getString(R.string.provide_email_address),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_email)).setText("sr1");
        screen.findViewById(R.id.btn_next).performClick();
        screen = run.follow(10000);
        assertEquals(EnterPasswordKotlin.class, screen.getClass());

        screen.findViewById(R.id.btn_login).performClick();
        assertSame(screen, run.follow(2000));
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(screen.getString(R.string.plzenter_password), message.getText().toString());

        ((EditText) screen.findViewById(R.id.etPassword)).setText("not-the-password");
        screen.findViewById(R.id.btn_login).performClick();
        // Only staying on the screen is checked for a wrong password; no message is compared.
        assertSame(screen, run.follow(5000));
    }

    @Test
    public void aSecondStartWithTheSessionKeptGoesStraightHome() throws Exception {
        assertEquals(MenuActivity.class, new AppRun(true).logIn("sr1", "SalesRep@1").getClass());

        // false skips writing local_url and first_check, so the session the log-in stored stays.
        // The constructor still ends the first run's screens and empties the static caches, as a
        // new process would.
        AppRun again = new AppRun(false);
        assertEquals(SplashScreen.class, again.launch().getClass());
        assertEquals(MenuActivity.class, again.follow(15000).getClass());
    }
}
