/*
 * One stateless object serves eight library callback interfaces at once, so a single instance can
 * be handed to any of those roles. Each method passes its arguments unchanged to one static method
 * and returns that result. There are no fields, so calls never depend on each other or on their
 * order.
 */
package unnamed;

// Library-only part of FunctionHolder (R8 merged library lambdas into it), moved here line for line.
// Only library copies use these roles; they stay out of the build with those copies
// (listed in /work/helpers/mixed/kept-out.txt).

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.JsonReader;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.content.ContextCompat;
import androidx.media3.common.Bundleable;
import androidx.media3.common.util.Log;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.gz.vitalwires.FilterModel;
import com.gz.vitalwires.ProductListView;
import com.gz.vitalwires.RunningCampaignsActivity;
import com.gz.vitalwires.activity.BaseActivity;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.model.Response.Request.FilterRequest;
import java.io.Serializable;
import java.util.ArrayList;

final class FunctionHolderLib implements CacheKeyFactory, JsonReportParser.JsonDeserializer, Bundleable.Creator, ComponentFactory, ExtractorsFactory, ThrowingFunction, Id3Decoder.FramePredicate, Interpolator {
   /**
    * A null value throws NullPointerException at getValue, after the cast succeeds.
    */
   @Override
   public Object apply(Object value) {
      // Value must be a ValueHolder or the cast throws ClassCastException.
      return ((ValueHolder)value).getValue();
   }

   /**
    * Reads one item at the reader's current position through JsonReportParser.parseItem.
    */
   @Override
   public Object deserialize(JsonReader reader) {
      return JsonReportParser.parseItem(reader);
   }

   /**
    * The DataSpec goes unchanged to a static method on CacheKeyFactory, whose result is the cache
    * key.
    */
   @Override
   public String buildCacheKey(DataSpec spec) {
      return CacheKeyFactory.a(spec);
   }

   /**
    * The extractor array comes straight from a static method of FragmentedMp4Extractor.
    */
   @Override
   public Extractor[] createExtractors() {
      return FragmentedMp4Extractor.a();
   }

   /**
    * The frame's major version and its four id values are passed in the same order. The boolean
    * result tells the ID3 decoder whether to decode that frame.
    */
   @Override
   public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
      return Mp3Extractor.b(majorVersion, id0, id1, id2, id3);
   }

   /**
    * The locator is passed unchanged to a static factory on FirebaseSessionsRegistrar.
    */
   @Override
   public Object create(ServiceLocator locator) {
      return FirebaseSessionsRegistrar.c(locator);
   }

   /**
    * Rebuilds track-selector parameters from the Bundle via
    * DefaultTrackSelector.Parameters.fromBundle.
    */
   @Override
   public Bundleable fromBundle(Bundle bundle) {
      return DefaultTrackSelector.Parameters.fromBundle(bundle);
   }

   /**
    * The progress value is mapped through a static method on Transition and returned as is.
    */
   @Override
   public float getInterpolation(float progress) {
      return Transition.b(progress);
   }

}
