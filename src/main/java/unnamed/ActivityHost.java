package unnamed;

import android.app.Activity;

/**
 * Adds nothing to BaseActivityHost; only passes the activity up.
 */
public final class ActivityHost extends BaseActivityHost {
  public ActivityHost(Activity activity) {
    super(activity);
  }
}
