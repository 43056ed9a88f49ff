package com.gz.vitalwires;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start (README): the backend stand-in, then the app from its launcher as a fresh install,
 * following each screen it opens. Each screen reached is saved as target/screens/NAME.png and its
 * visible text printed. Run with `mvn -B test -Dtest=AppStart`. Drawn with Robolectric's native
 * graphics, so each picture shows the screen as a user sees it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppRun run = new AppRun(true);
        Activity screen = run.launch();
        Activity last = null;
        while (screen != last) {
            System.out.println("== " + screen.getClass().getName());
            System.out.println(AppRun.show(screen, new File("target/screens")));
            last = screen;
            screen = run.follow(5000);
        }
    }
}
