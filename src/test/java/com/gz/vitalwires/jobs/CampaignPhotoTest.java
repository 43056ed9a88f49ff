package com.gz.vitalwires.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.gz.vitalwires.AppRun;
import com.gz.vitalwires.HighLightImageActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RunningCampaignsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O1's photo: the campaign report stamps its photo's caption, which needs Robolectric's native graphics;
 *  run in its own JVM (pom.xml's native-graphics execution), so the sqliteX library loads in that JVM's one sandbox. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CampaignPhotoTest {

    /** O1 with a photo: the camera's picture, confirmed in the preview, is stamped on saving and named in the answers at the stand-in. */
    @Test
    public void o1CampaignReportWithAPhoto() throws Exception {
        AppRun run = new AppRun(true);
        Activity home = run.logIn("sr1", "SalesRep@1");
        AppRun.phone(home);
        Activity campaigns = run.hubTile(run.customerHub(home, "Kumar Hardware"), R.string.action_title_vm);
        AppRun.idle(3000);
        ((android.view.ViewGroup) campaigns.findViewById(R.id.ll_pending_camp)).getChildAt(0).performClick();   // "MWD"
        RunningCampaignsActivity form = (RunningCampaignsActivity) run.follow(5000);
        shadowOf(form.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);      // the phone's storage
        ((android.widget.EditText) form.findViewById(R.id.et_ques)).setText("12");
        form.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof unnamed.QuestionImageFragment)
                .findFirst().get().requireView().findViewById(R.id.rl_before_click_img).performClick();
        Intent camera = shadowOf(form).getNextStartedActivity();                    // the app's MainCameraActivity, not run here
        java.io.File photo = new java.io.File(form.getExternalFilesDir(Environment.DIRECTORY_PICTURES), ".beatroute/images/IMG_1.jpg");
        photo.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {          // what the camera writes: a small JPEG
            Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            picture.eraseColor(0xFF3366CC);
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(camera, 3001, new Intent().putExtra("MESSAGE", photo.getAbsolutePath()));
        Activity preview = run.follow(5000);
        assertEquals(HighLightImageActivity.class, preview.getClass());
        preview.findViewById(R.id.ll_bottom_button).performClick();                          // confirmed as it is
        shadowOf(form).receiveResult(preview.getIntent(), Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        CampaignLearningTest.signAndSubmit(form, 18.5236, 73.8478);                              // the signature, then the submit at the store
        run.sync(form);
        String sent = run.server.stored("campaign_history").toString();
        assertTrue(sent, sent.matches("(?s).*/\\.beatroute/images/[^\"]+\\.jpg\",\"path\":null,\"question_id\":312,.*"));   // the confirmed photo's file
    }
}
