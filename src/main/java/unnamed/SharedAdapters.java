package unnamed;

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

/**
 * One stateless class implements many unrelated interfaces. Each static instance is used for one
 * role, but all behave identically.
 */
public final class SharedAdapters implements
ReportJsonTransform.JsonDeserializer,
Consumer,
Continuation,
ComponentFactory,
ThrowingFunction,
ProgressiveMediaExtractor .Factory,
ExtractorsFactory,
 Bundleable .Creator,
 Interpolator ,
 ExceptionCallback {

   /**
    * Ten distinct instances with no fields. Equality between them is by identity only.
    */
   public static final SharedAdapters exceptionHandler;
   public static final SharedAdapters jsonParser;
   public static final SharedAdapters throwableMapper;
   public static final SharedAdapters taskConverter;
   public static final SharedAdapters extractorFactory;
   public static final SharedAdapters progressiveFactory;
   public static final SharedAdapters bundleCreator;
   public static final SharedAdapters interpolatorAdapter;
   public static final SharedAdapters componentRegistrar;
   public static final SharedAdapters consumerAdapter;

   static {
	 exceptionHandler = new SharedAdapters();
	jsonParser = new SharedAdapters();
	throwableMapper = new SharedAdapters();
	taskConverter = new SharedAdapters();
	extractorFactory = new SharedAdapters();
	progressiveFactory = new SharedAdapters();
	bundleCreator = new SharedAdapters();
	interpolatorAdapter = new SharedAdapters();
	componentRegistrar = new SharedAdapters();
	consumerAdapter = new SharedAdapters();
    }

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
    * String.valueOf makes null count as 4 characters, so (null, 2) returns 6.
    */
   public static int lengthWithOffset( String str, int offset )
   {
	 int length = String.valueOf(str).length();
	 return length + offset;
    }

   /**
    * The window feature is requested before setContentView because Android rejects feature
    * requests once content is added.
    */
   public static View setupDialogView(Dialog dialog, int featureId, int customLayout, int viewId )
   {
	 dialog.requestWindowFeature(featureId);
	dialog.setContentView(customLayout);
	 return dialog.findViewById(viewId);
    }

   public static WindowManager.LayoutParams getDialogLayoutParams( Dialog dialog )
   {
	 Window window = dialog.getWindow();
	 // Throws if the dialog has no window.
	 Intrinsics.checkNotNull(window);
	 WindowManager.LayoutParams layoutParams = window.getAttributes();

    return layoutParams;
    }

   /**
    * Adds the filled item and returns a fresh empty item for the caller to fill next.
    */
   public static DateFilterItemDao addItemAndReset(ArrayList items, DateFilterItemDao item )
   {
	 items.add(item);

	DateFilterItemDao nextItem = new DateFilterItemDao();

	 return nextItem;
    }

   /**
    * labelID must be numeric, or parseInt throws NumberFormatException. The map value must be
    * present, or checkNotNull throws.
    */
   public static Object getFieldValue(CustomFields customField, String fieldName, HashMap resultData )
   {
	 String labelID = customField.getLabelID();
	 Intrinsics.checkNotNullExpressionValue(labelID, fieldName);
	 Object value = resultData.get(Integer.parseInt(labelID));
	 Intrinsics.checkNotNull(value);
	 return value;
    }

   /**
    * Same lookup as getFieldValue, but an absent key returns null.
    */
   public static Object getFieldValueOrNull(CustomFields customField, HashMap resultData )
   {
	 return resultData.get(Integer.parseInt(customField.getLabelID()));
    }

   /**
    * A position of 1 is the last element, so size 5 with position 2 reads index 3. Position 0
    * throws IndexOutOfBoundsException.
    */
   public static Object getFromEnd(List orderDetails, int positionFromEnd )
   {
	 return orderDetails.get(orderDetails.size() - positionFromEnd);
    }

   public static String concatWithInt( String str1, int value )
   {
    return str1 + value;
    }

   public static String concatPair( String str1, int int1, String str2, int int2 )
   {
	 return str1 + int1 + str2 + int2;
    }

   /**
    * Mutates the builder, appending epoch milliseconds.
    */
   public static String appendTimestamp( StringBuilder builder )
   {
	 builder.append(System.currentTimeMillis());
	 return builder.toString();
    }

   public static ArrayList newEmptyList()
   {
	 new ArrayList<>();
	 ArrayList animations;
	animations = new ArrayList();

	 return animations;
    }

   public static ArrayList printAndEmptyList( Exception exception )
   {
	 exception.printStackTrace();
	 return new ArrayList();
    }

   /**
    * If throwIfFailed returns, the result is otherwise ignored and an empty list is returned.
    */
   public static ArrayList requireNonEmptyList( Object result )
   {
	 ObjectUtils.throwIfFailed(result);
	 return new ArrayList();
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
    * int + String concatenates, so (12, "abc") shows "12abc".
    */
   public static void setTextWithPrefix(int productId, String productName, AppCompatTextView quantityView)
   {
	quantityView.setText(productId + productName);
    }

   public static void setImageResource( Context context, int resId, ImageView view )
   {
	Drawable drawable = context.getResources().getDrawable(resId);
	view.setImageDrawable(drawable);
    }

   public static void logDebug( String tag, int value, String logTag )
   {
	 String msg = tag + value;
     Log.d(logTag, msg);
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

   public static void appendAll(StringBuilder sb, String s1, String s2, String s3 )
   {
	 sb.append(s1);
	 sb.append(s2);
	sb.append(s3);
    }

   /**
    * A null category throws NullPointerException. A null product category returns false.
    */
   public static boolean isSameCategory(ProductLineItem cartdata, String category )
   {
	 return category.equalsIgnoreCase(cartdata.getProduct().getCategory());
    }

   /**
    * Exceptions reported here are dropped.
    */
   @Override
   public void onException( Exception exception )
   {
    }

   @Override
   public void accept( Object eventDispatcher )
   {
	 ((DrmSessionEventListener.EventDispatcher) eventDispatcher).drmKeysLoaded();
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
