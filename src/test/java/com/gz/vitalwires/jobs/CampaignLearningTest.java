package com.gz.vitalwires.jobs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.gz.vitalwires.AppRun;
import com.gz.vitalwires.PointsEarnedRedeem;
import com.gz.vitalwires.R;
import com.gz.vitalwires.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Campaigns, loyalty and learning (issue 23), run from the app's start to what the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class CampaignLearningTest {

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
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
