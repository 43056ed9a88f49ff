package unnamed;

import android.os.Bundle;
import android.util.Log;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Bundleable;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;

/**
 * One class plays two roles. The type picks the branch in whichever method is called, so one
 * number means one thing to accept and another to fromBundle.
 */
public final class BundleableCallbackSwitch implements Bundleable.Creator, Consumer2 {
  public static final BundleableCallbackSwitch eventTriggerLogger =
      new BundleableCallbackSwitch(0);
  public static final BundleableCallbackSwitch impressionErrorLogger =
      new BundleableCallbackSwitch(1);
  public static final BundleableCallbackSwitch serviceErrorLogger =
      new BundleableCallbackSwitch(2);
  public static final BundleableCallbackSwitch periodCreator =
      new BundleableCallbackSwitch(3);


  /**
   * These reuse types 0 to 2 from the loggers above. For example, audioAttributesCreator passed to
   * accept logs an event.
   */
  public static final BundleableCallbackSwitch audioAttributesCreator = new BundleableCallbackSwitch(0);
  public static final BundleableCallbackSwitch adsConfigurationCreator = new BundleableCallbackSwitch(1);
  public static final BundleableCallbackSwitch subtitleConfigurationCreator = new BundleableCallbackSwitch(2);

  /** Selects which callback and which creator this instance acts as. */
  public final int type;

  public BundleableCallbackSwitch(int type) {
    this.type = type;
  }

  @Override
  public void accept(Object value) {
    switch (type) {
      // The value must be a String for type 0 and a Throwable for every other type, or the cast
      // throws ClassCastException.
      case 0:
        AnalyticsLogger.log("Event Triggered: " + (String) value);
        return;
      case 1:
        Throwable th = (Throwable) value;
        Log.w("FIAM.Headless", "Impression store read fail: " + th.getMessage());
        return;
      // Every type other than 0 and 1 logs as a service fetch error, including periodCreator's 3.
      default:
        Throwable throwable = (Throwable) value;
        Log.w("FIAM.Headless", "Service fetch error: " + throwable.getMessage());
        return;
    }
  }

  @Override
  public Bundleable fromBundle(Bundle bundle) {
    switch (type) {
      case 0:
        return AudioAttributes.fromBundle(bundle);
      case 1:
        return MediaItem.AdsConfiguration.fromBundle(bundle);
      case 2:
        return MediaItem.SubtitleConfiguration.fromBundle(bundle);
      // Any type outside 0 to 2, such as periodCreator's 3, reads a Timeline.Period.
      default:
        return Timeline.Period.fromBundle(bundle);
    }
  }
}
