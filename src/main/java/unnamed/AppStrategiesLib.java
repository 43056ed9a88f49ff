/*
 * Bundles single-call adapters: each overriding method hands its arguments to one library or
 * helper call and returns that result. The class holds no state, so any instance behaves the same.
 * The two static helpers send a message through a measurement source object instead.
 */
package unnamed;

// Library-only part of AppStrategies (R8 merged library lambdas into it), moved here line for line.
// Only library copies use these roles; they stay out of the build with those copies
// (listed in /work/helpers/mixed/kept-out.txt).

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

final class AppStrategiesLib implements JsonDeserializer, QueryPredicate, ComponentFactory,
    Id3Decoder.FramePredicate, ThrowingFunction, ExtractorsFactory, Predicate2, Interpolator {
  /**
   * Passes the message unchanged to a() on the object reached through source.n().w(). logVerbose
   * below differs only in taking v() in place of w().
   */
  public static void logWarning(com.google.android.gms.measurement.internal.R1 source, String message) {
    source.n().w().a(message);
  }

  public static void logVerbose(com.google.android.gms.measurement.internal.R1 source, String message) {
    source.n().v().a(message);
  }

  @Override
  public float getInterpolation(float input) {
    return Transition.a(input);
  }


  @Override
  public Object apply(Object value) {
    // The cast is unchecked, so value must be an Outcome.
    return ((Outcome) value).unwrap();
  }

  @Override
  public Object deserialize(JsonReader reader) {
    return ConstantsHolder.parseFrom(reader);
  }

  @Override
  public Extractor[] createExtractors() {
    // The extractor array is whatever Mp3Extractor.a() returns, and nothing is cached here.
    return Mp3Extractor.a();
  }

  @Override
  public boolean evaluate(int majorVersion, int minorVersion, int patchVersion, int intPortion, int fracPortion) {
    // All five ints are passed in the same order, and the answer is whatever Id3Decoder.a returns.
    return Id3Decoder.a(majorVersion, minorVersion, patchVersion, intPortion, fracPortion);
  }

  @Override
  public Object createComponent(ServiceLocator container) {
    // The container is passed through untouched, and the component returned comes from
    // FirebaseSessionsRegistrar.b.
    return FirebaseSessionsRegistrar.b(container);
  }
}
