package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.CompanyLogoSplashActivity;
import com.gz.vitalwires.MenuActivity;
import com.gz.vitalwires.MenuActivityPromoter;
import com.gz.vitalwires.activity.login.EnterUsernameKotlin;
import com.gz.vitalwires.notification.NotificationBean;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

/**
 * Both methods schedule a single delayed navigation on the UI thread, then finish the calling
 * activity.
 */
public class SplashNavigator {

        /**
         * Shared by both methods: each call replaces the handler and the pending runnable, so
         * these always refer to the latest scheduled navigation.
         */
        public static Runnable pendingRunnable;
        public static Handler mainHandler;


    public static void navigateAfterSplash(Activity activity, NotificationBean notificationBean) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Created inside runOnUiThread, so the handler is bound to the main looper and the
                // navigation runs there.
                mainHandler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mainHandler.removeCallbacks(pendingRunnable); // Remove any pending runnable.
                        } finally {
                            Intent intent = new Intent();
                            // The logo splash takes precedence over the user-type routing.
                            // getUserType() must not be null, because equals() is called on its
                            // result.
                            boolean companyLogoDownloadedSuccessfully =
                                    DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute"
                                    ).getBoolean(PreferenceKeys.companyLogoDownloadedSuccessfullyKey, false);
                            if (companyLogoDownloadedSuccessfully) {
                                intent = new Intent(activity, CompanyLogoSplashActivity.class);
                            } else if (AppController.getUserType().equals("1")) {
                                intent = new Intent(activity, MenuActivityPromoter.class);
                            } else {
                                intent = new Intent(activity, MenuActivity.class);
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                            // The notification is forwarded only when one was given, under the key
                            // "NotificationBean".
                            if (notificationBean != null) {
                                intent.putExtra("NotificationBean", notificationBean);
                            }
                            // The next screen is started before this one finishes.
                            activity.startActivity(intent);
                            Utils.getInstance().makeFullscreenContent(activity);
                            activity.finish();

                            mainHandler.removeCallbacks(pendingRunnable);
                        }
                    }
                };
                pendingRunnable = runnable;
                // Navigation runs 1800 ms after scheduling.
                mainHandler.postDelayed(runnable, 1800L);
            }
        });

    }

    public static void navigateToLogin(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainHandler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mainHandler.removeCallbacks(pendingRunnable); // Remove any pending runnable.
                        } finally {
                            Intent intent = new Intent(activity, EnterUsernameKotlin.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            activity.startActivity(intent);
                            Utils.getInstance().makeFullscreenContent(activity);
                            activity.finish();
                            mainHandler.removeCallbacks(pendingRunnable);
                        }
                    }
                };
                pendingRunnable = runnable;
                // Same 1800 ms delay as navigateAfterSplash.
                mainHandler.postDelayed(runnable, 1800);
            }
        });
    }
}
