package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.fragment.app.Fragment;
import androidx.media3.common.FlagSet;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.amr.AmrExtractor;

import com.google.firebase.FirebaseCommonRegistrar;
import com.gz.vitalwires.FilterModel;
import com.gz.vitalwires.MyScheduledListActivity;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.model.Response.FilesToDownload;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * All eight constants behave identically because no method reads instance state. The field name
 * only records which interface a caller relies on.
 */
public final class Helpers implements Consumer {
  public static final Helpers firebaseRegistrar = new Helpers();
  public static final Helpers drmKeysListener = new Helpers();
  public static final Helpers amrExtractorFactory = new Helpers();
  public static final Helpers abtRegistrar = new Helpers();
  public static final Helpers playbackExceptionDecoder = new Helpers();
  public static final Helpers transitionInterpolator = new Helpers();
  public static final Helpers analyticsInvoker = new Helpers();
  public static final Helpers emptyFilter = new Helpers();

  /**
   * Multiplying before dividing keeps precision but can overflow int. For example, 7 * 3 / 2 + 1 =
   * 21 / 2 + 1 = 11.
   */
  public static int scaleAndOffset(int value, int multiplier, int divisor, int addend) {
    // Computes value * multiplier / divisor + addend (integer arithmetic)
    return value * multiplier / divisor + addend;
  }

  /**
   * Returns offset + count - start. For example, start 2, offset 3, count 4 gives 5. Throws
   * IndexOutOfBoundsException if the range falls outside text.
   */
  public static int rangeLength(int offset, int count, String text, int start) {
    return text.subSequence(start, offset + count).toString().length();
  }

  /**
   * Int arithmetic wraps silently on overflow.
   */
  public static int mixHash(String text, int addend, int multiplier) {
    return (text.hashCode() + addend) * multiplier;
  }

  public static Intent actionIntent(String action) {
    Intent intent = new Intent();
    intent.setAction(action);
    return intent;
  }

  public static String formatRounded(double value, int digits, Utils utils, boolean flag) {
    return utils.formatCurrency(Utils.getInstance().roundToDecimals(value, digits), flag);
  }

  /**
   * The builder is modified in place. Negative values print as unsigned two's complement, so 255
   * gives "ff" and -1 gives "ffffffff".
   */
  public static String appendHex(int value, StringBuilder builder) {
    builder.append(Integer.toHexString(value));
    return builder.toString();
  }

  public static String productIdString(ProductLineItem item) {
    return String.valueOf(item.getProduct().getId());
  }

  public static String concatFragment(String prefix, Fragment fragment, String suffix) {
    // The fragment is rendered through its toString().
    return prefix + fragment + suffix;
  }

  public static String concat(String prefix, Object value) {
    // A null value is rendered as "null".
    return (prefix + value).toString();
  }

  public static String appendBoth(StringBuilder builder, String first, String second) {
    builder.append(first);
    builder.append(second);
    return builder.toString();
  }

  // Stores the list under the key and returns a new list of the given capacity holding the value
  public static ArrayList putAndStartList(int key, HashMap map, ArrayList list, int capacity, String value) {
    map.put(key, list);
    ArrayList newList = new ArrayList<>(capacity);
    newList.add(value);
    return newList;
  }

  public static void setDrawable(MyScheduledListActivity activity, int drawableId, ImageView view) {
    view.setImageDrawable(activity.getResources().getDrawable(drawableId));
  }

  public static void appendUomAndShow(ProductLineItem item, StringBuilder builder, TextView view) {
    builder.append(item.getProduct().getUom());
    view.setText(builder.toString());
  }

  public static void putDownloadPaths(FilesToDownload download, Intent intent, String serverPathKey, String pathKey) {
    intent.putExtra(serverPathKey, download.getServerPath());
    intent.putExtra(pathKey, download.getPath());
  }

  public static void logWarning(String first, String second, String tag) {
    Log.w(tag, first + second);
  }

  /**
   * The builder is modified in place before it is logged.
   */
  public static void logError(StringBuilder builder, char separator, String text, String tag) {
    builder.append(separator);
    builder.append(text);
    android.util.Log.e(tag, builder.toString());
  }

  /**
   * The comparison ignores case.
   */
  public static boolean equalsResourceString(Activity activity, int stringId, String text) {
    return text.equalsIgnoreCase(activity.getResources().getString(stringId));
  }

  /**
   * Matches by equals(), so the list elements must have the same boxed type as getId(). The method
   * below compares string forms instead.
   */
  public static boolean containsId(FilterModel model, ArrayList list) {
    return list.contains(model.getId());
  }

  public static boolean containsIdString(FilterModel model, java.util.Collection set) {
    return set.contains(String.valueOf(model.getId()));
  }

  /**
   * Matches by the option's label (getFilterType), for options whose ids don't tell them apart.
   */
  public static boolean containsText(FilterModel model, java.util.Set set) {
    return set.contains(model.getFilterType());
  }

  /**
   * A wrong argument type throws ClassCastException.
   */
  @Override
  public void accept(Object p0) {
    ((DrmSessionEventListener.EventDispatcher) p0).drmKeysRestored();
  }
}
