package unnamed;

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
Consumer {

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

   public static <T> ArrayList<T> newEmptyList()
   {
	 new ArrayList<>();
	 ArrayList animations;
	animations = new ArrayList();

	 return animations;
    }

   public static <T> ArrayList<T> printAndEmptyList( Exception exception )
   {
	 exception.printStackTrace();
	 return new ArrayList();
    }

   /**
    * If throwIfFailed returns, the result is otherwise ignored and an empty list is returned.
    */
   public static <T> ArrayList<T> requireNonEmptyList( Object result )
   {
	 ObjectUtils.throwIfFailed(result);
	 return new ArrayList();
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

   @Override
   public void accept( Object eventDispatcher )
   {
	 ((DrmSessionEventListener.EventDispatcher) eventDispatcher).drmKeysLoaded();
    }
}
