/*
 * Runs once for each row of users(): the user name, the password and the home activity class that
 * user should reach. Each run logs in through the launcher and the log-in screens with a fresh
 * AppRun, then checks the class of the screen reached and that the screen has the drawer layout.
 */
package com.gz.vitalwires;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Log-in of each user type the stand-in knows reaches that type's home screen, with its drawer. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class HomeTest {

    /**
     * name = "{0}" labels each run with the first element of its row, the user name.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> users() {
        return Arrays.asList(new Object[][]{
                {"promoter1", "Promo@123", MenuActivityPromoter.class},
                {"sr1", "SalesRep@1", MenuActivity.class},
                {"dist1", "Distr@123", MenuActivity.class},
                {"tsm1", "Tsm@12345", MenuActivity.class},
                {"sm1", "Manager@1", MenuActivity.class}});
    }

    private final String user;
    private final String password;
    private final Class<?> home;

    public HomeTest(String user, String password, Class<?> home) {
        this.user = user;
        this.password = password;
        this.home = home;
    }

    @Test
    public void logInReachesTheHomeOfTheUsersType() throws Exception {
        // logIn returns whatever screen follow holds 15 s after the log-in click, so a slow or
        // refused log-in shows up here as the wrong class.
        Activity screen = new AppRun(true).logIn(user, password);
        assertEquals(home, screen.getClass());
        assertNotNull(screen.findViewById(R.id.drawer_layout));
    }
}
