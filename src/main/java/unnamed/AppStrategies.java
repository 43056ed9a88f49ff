package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.JsonReader;
import android.widget.TextView;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.datastore.preferences.core.Preferences;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.gz.vitalwires.SearchDistributorStateActivity;
import com.gz.vitalwires.activity.BaseActivity;
import com.gz.vitalwires.dao.DistributorSort;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.sqlite.DataStoreManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import sun.misc.Unsafe;

/**
 * Every shared instance below implements all of these interfaces the same way. The field name only
 * tells which method its callers use.
 */
public final class AppStrategies implements io.reactivex.functions.Predicate<Object> {
  public static final AppStrategies deviceTypeResolver = new AppStrategies();
  public static final AppStrategies jsonParser = new AppStrategies();
  public static final AppStrategies searchTermFilter = new AppStrategies();
  public static final AppStrategies mp3ExtractorsFactory = new AppStrategies();
  public static final AppStrategies id3FramePredicate = new AppStrategies();
  public static final AppStrategies componentFactory = new AppStrategies();
  public static final AppStrategies resultMapper = new AppStrategies();
  public static final AppStrategies easingInterpolator = new AppStrategies();

  /**
   * Math.sin takes radians. For example, scale 0 returns offset, and scale PI/2 returns freq plus
   * offset.
   */
  public static double sinScaleOffset(double scale, double freq, double offset) {
    return Math.sin(scale) * freq + offset;
  }

  /**
   * Stores the given sort itself, not a copy, then returns a new DistributorSort for the caller to
   * fill next.
   */
  public static DistributorSort appendSort(ArrayList list, DistributorSort sort) {
    list.add(sort);
    return new DistributorSort();
  }

  /**
   * capacity only sizes the builder. For example, (16, "a", 1, "b", 2) gives "a1b2".
   */
  public static String joinParts(int capacity, String first, int second, String third, int fourth) {
    return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
  }

  public static String appendClassName(Class clazz, StringBuilder builder, String suffix) {
    builder.append(clazz.getName());
    builder.append(suffix);
    return builder.toString();
  }

  public static String joinWithNumbers(String first, int second, String third, int fourth, String fifth) {
    return first + second + third + fourth + fifth;
  }

  /**
   * Removes the character index places from the end, so index 1 drops the last one. An index of 0
   * or above the length throws StringIndexOutOfBoundsException.
   */
  public static String trimTail(StringBuilder builder, int index) {
    return builder.deleteCharAt(builder.length() - index).toString();
  }

  public static StringBuilder newBuilderWithParts(String first, int second, String third) {
    return new StringBuilder().append(first).append(second).append(third);
  }

  public static StringBuilder newBuilderOf(String first, String second, String third, String fourth, String fifth) {
    return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
  }

  public static void setTextColorRes(BaseActivity activity, int colorRes, TextView textView) {
    textView.setTextColor(activity.getResources().getColor(colorRes));
  }

  /**
   * Appends to the caller's builder in place and returns nothing.
   */
  public static void appendProfileUrl(StringBuilder builder, String path) {
    builder.append(DBManager.getUserProfileUrl());
    builder.append(path);
  }

  public static void appendAndShow(StringBuilder builder, String text, TextView resultView) {
    builder.append(text);
    resultView.setText(builder.toString());
  }

  /**
   * True only the first time a product id is added; false for a duplicate id.
   */
  public static boolean addUniqueProduct(Product product, HashSet productIds) {
    return productIds.add(product.getId());
  }

  /**
   * Matches by product id rather than by item, so item.getProduct() must be non-null.
   */
  public static boolean containsProductItem(ProductLineItem item, HashMap productItems) {
    return productItems.containsKey(item.getProduct().getId());
  }

  public static Object getProductItem(ProductLineItem item, HashMap productItems) {
    return productItems.get(item.getProduct().getId());
  }

  /**
   * If the stored boolean comes back null, this throws NullPointerException carrying message.
   */
  public static boolean getBooleanOrThrow(DataStoreManager prefs, Preferences.Key key, boolean defaultValue, String message) {
    Boolean result = prefs.getBoolean(key, defaultValue);
    Objects.requireNonNull(result, message);
    return result.booleanValue();
  }

  /**
   * Retries while the field still holds expectedValue by reference, so a failed swap does not by
   * itself return false. It returns false only once another value is seen.
   */
  public static boolean compareAndSetField(Unsafe unsafe, Object object, long offset, Object expectedValue, Object newValue) {
    do {
      if (unsafe.compareAndSwapObject(object, offset, expectedValue, newValue)) {
        return true;
      }
    } while (unsafe.getObject(object, offset) == expectedValue);
    return false;
  }

  public String resolveDeviceType(Object obj) {
    // obj must be a Context, otherwise this cast throws ClassCastException.
    Context context = (Context) obj;
    // Checks features in a fixed order: tv, watch, auto, then embedded, which is only queried on
    // API 26 and above. A device with none of these gets an empty string.
    return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" :
        context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" :
            context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" :
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "embedded" : "";
  }

  @Override
  public boolean test(Object v) {
    String it = (String) v;
    ArrayList<Retailer> retailers = SearchDistributorStateActivity.retailerList;
    // v must be a non-null String. Only strings of 3 or more characters pass: for example, "ab"
    // fails and "abc" passes.
    return !(it.isEmpty()) && !(it.length() < 3);
  }
}
