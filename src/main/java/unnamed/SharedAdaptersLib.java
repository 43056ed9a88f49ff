package unnamed;

// Library-only part of SharedAdapters (R8 merged library lambdas into it), moved here line for line.
// Only library copies use these roles; they stay out of the build with those copies
// (listed in /work/helpers/mixed/kept-out.txt).

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.media3.common.Bundleable;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaParserExtractorAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mp4.Mp4Extractor;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.DateFilterItemDao;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.utils.UtilsKotlin;
import com.gz.vitalwires.widgets.CustomFontTextView;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.ServiceConfigurationError;

final class SharedAdaptersLib implements
ReportJsonTransform.JsonDeserializer,
Continuation,
ComponentFactory,
ThrowingFunction,
ProgressiveMediaExtractor .Factory,
ExtractorsFactory,
 Bundleable .Creator,
 Interpolator ,
 ExceptionCallback {
   /**
    * Reads one JSON object, optionally with a nested rolloutVariant object. Names not handled by a
    * case are skipped, and fields that never appear stay unset in the builder.
    */
   @Override
   public Object deserialize(JsonReader reader )
    throws IOException {
	 int initMarker = ReportJsonTransform.INIT_MARKER;
	 CrashlyticsReport.e.d.e_2.a rolloutAssignment = CrashlyticsReport.e.d.e_2.a();
	 reader.beginObject();

	  while (reader.hasNext()) {
	   String name = reader.nextName();
	   Objects.requireNonNull(name);
	   // Matched cases use continue to reach the next name. The skipValue below runs only for
	   // unmatched names.
	   switch (name) {
    case "parameterKey":
	 rolloutAssignment.b(reader.nextString());
    continue;
   case "templateVersion":
	 rolloutAssignment.e(reader.nextLong());
    continue;
   case "rolloutVariant":
	 CrashlyticsReport.e.d.e_2.b.a rolloutVariant = CrashlyticsReport.e.d.e_2.b.a();
	 reader.beginObject();

	  while (reader.hasNext()) {
	   String variantKey = reader.nextName();
	   Objects.requireNonNull(variantKey);
	   // Inside the nested object only variantId and rolloutId are read. Any other value is
	   // skipped.
	   if (!variantKey.equals("variantId")) {
	    if (!variantKey.equals("rolloutId")) {
	     reader.skipValue();
	     continue;
	    }
	    rolloutVariant.b(reader.nextString());
	    continue;
	   }
	   rolloutVariant.c(reader.nextString());
	  }

	  reader.endObject();
	 rolloutAssignment.d(rolloutVariant.a());
    continue;
   case "parameterValue":
	 rolloutAssignment.c(reader.nextString());
    continue;
	   }

	 reader.skipValue();
	  }

	 reader.endObject();
	 return rolloutAssignment.a();
    }

   /**
    * The fetch result is not read. The task always completes with null.
    */
   @Override
   public TaskResult then(Object fetchResult )
   {
	 ConfigFetchHandler.a response = (ConfigFetchHandler.a) fetchResult;
	 return TaskResults.forResult(null);
    }

   /**
    * Any failure is rethrown as ServiceConfigurationError, the same type ServiceLoader iteration
    * throws.
    */
   public static Iterator loadServices()
   {
	 try {
	  Iterator serviceProviders = Arrays.asList(new ServiceProvider[] { new dealValueVisible() }).iterator();
	  return serviceProviders;
	 }

	 catch (Throwable e) {
	  throw new ServiceConfigurationError(e.getMessage(), e);
	 }
    }

   /**
    * productName is only null-checked, with finalText as the message. The view shows the formatted
    * value.
    */
   public static void setFontText( String productName, String finalText, UtilsKotlin.Companion utils, String value, CustomFontTextView productNameTv )
   {
	 Intrinsics.checkNotNullExpressionValue(productName, finalText);
	 productNameTv.setText(utils.formatValue(value));
    }

   /**
    * Exceptions reported here are dropped.
    */
   @Override
   public void onException( Exception exception )
   {
    }


   /**
    * Every throwable maps to EmptyCompletable.INSTANCE, so the error is not passed on.
    */
   @Override
   public Object apply(Object throwable)
   {
	 Throwable error = (Throwable) throwable;
    return EmptyCompletable.INSTANCE;
    }

   @Override
   public Extractor[] createExtractors() {
	 Extractor[] extractors = Mp4Extractor.a();
	 return extractors;
    }

   @Override
   public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId id )
   {
	 ProgressiveMediaExtractor progressiveMediaExtractor = MediaParserExtractorAdapter.a(id);
	return progressiveMediaExtractor;
    }

   @Override
   public Object createComponent( ServiceLocator container )
   {
	 Object component = FirebaseSessionsRegistrar.e(container);
    return component;
    }

   @Override
   public Bundleable fromBundle( Bundle bundle )
   {
	 Bundleable trackGroups = TrackGroupArray.fromBundle(bundle);
	return trackGroups;
    }

   @Override
   public float getInterpolation( float fraction )
   {
	 float interpolated = Transition.d(fraction);
	 return interpolated;
    }
}
