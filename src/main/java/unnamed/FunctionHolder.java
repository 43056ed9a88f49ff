package unnamed;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.JsonReader;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.content.ContextCompat;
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

/**
 * Stateless holder implementing several single-method interfaces; each method only forwards to
 * another call.
 */
public final class FunctionHolder {
   /**
    * None of these instances holds state, so any of them behaves the same for every method.
    */
   public static final FunctionHolder cacheKeyFactory = new FunctionHolder();
   public static final FunctionHolder creator = new FunctionHolder();
   public static final FunctionHolder jsonParser = new FunctionHolder();
   public static final FunctionHolder extractorsFactory = new FunctionHolder();
   public static final FunctionHolder frameFilter = new FunctionHolder();
   public static final FunctionHolder interpolator = new FunctionHolder();
   public static final FunctionHolder sessionsRegistrar = new FunctionHolder();
   public static final FunctionHolder transitionHelper = new FunctionHolder();

   public static int compareItemDescription(ProductLineItem item, String text) {
      // Compares the search text against the product description, ignoring case. The result is
      // negative when text sorts before the description.
      String description = item.getProduct().getDescription();
      return text.compareToIgnoreCase(description);
   }

   public static Serializable getExtraSerializable(RunningCampaignsActivity activity, String key) {
      // getExtras() returns null when the intent carries no extras, and this line then throws
      // NullPointerException.
      return activity.getIntent().getExtras().getSerializable(key);
   }

   /**
    * Joins the three parts with no separators; for example, "id=", 42 and ";" give "id=42;".
    */
   public static String concatWithLong(String prefix, long value, String suffix) {
      StringBuilder builder = new StringBuilder();
      builder.append(prefix);
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * Returns the builder itself, so callers can keep appending after the first char.
    */
   public static StringBuilder charBuilder(char first) {
      StringBuilder builder = new StringBuilder();
      builder.append(first);
      return builder;
   }

   public static void addFilterModelId(FilterModel model, ArrayList ids) {
      // Adds only the model's id, not the model itself.
      ids.add(model.getId());
   }

   public static void tintProgress(ProductListView view, int colorRes, ProgressBar bar) {
      // The list view serves as the Context for resolving colorRes to a color.
      bar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(view, colorRes)));
   }

   public static void setTextFromResource(BaseActivity activity, int stringRes, TextView view) {
      view.setText(activity.getResources().getString(stringRes));
   }

   public static void clearSubType(FilterRequest request) {
      // Replaces sub_type with a new empty list; the old list is left unchanged.
      request.setSub_type(new ArrayList<>());
   }

   public static void logWarning(String message, int value, String tag) {
      // Message and value are joined with no space, so "count" and 3 log "count3".
      Log.w(tag, message + value);
   }
}
