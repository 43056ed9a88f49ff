package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.media3.common.text.Cue;
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ts.Ac3Extractor;

import com.google.android.gms.internal.measurement.zzbl;
import com.gz.vitalwires.FilterModel;
import com.gz.vitalwires.MyScheduledListActivity;
import com.gz.vitalwires.SearchDistributorStateActivity;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Stateless bundle of single-method implementations. Each constant is meant to be passed as one of
 * the interfaces, and the name says which. All instances behave the same, so the choice only helps
 * readability.
 */
public final class AppHelpers2 implements io.reactivex.functions.Function<Object, Object> {

    public static final AppHelpers2 TARGET_SDK_PROVIDER = new AppHelpers2();
    public static final AppHelpers2 BITMAP_DECODER = new AppHelpers2();
    public static final AppHelpers2 BUNDLEABLE_CREATOR = new AppHelpers2();
    public static final AppHelpers2 CONSTRUCTOR_SUPPLIER = new AppHelpers2();
    public static final AppHelpers2 EXTRACTORS_FACTORY = new AppHelpers2();
    public static final AppHelpers2 CONSUMER = new AppHelpers2();
    public static final AppHelpers2 FUNCTION = new AppHelpers2();
    public static final AppHelpers2 SHARED_INSTANCE_H = new AppHelpers2();
    public static final AppHelpers2 INTERPOLATOR = new AppHelpers2();

    public String getTargetSdkVersion(Object arg0) {
        // arg0 must be a Context, or the cast throws ClassCastException. The result is the decimal
        // target SDK, e.g. 34 gives "34".
        ApplicationInfo applicationInfo = ((Context) arg0).getApplicationInfo();
        if (applicationInfo != null) {
            return String.valueOf(applicationInfo.targetSdkVersion);
        } else {
            // An empty string means no ApplicationInfo was available, not a version of zero.
            return "";
        }
    }

    @Override
    public Object apply(Object obj) {
        String text = (String) obj;
        // unused read of the activity's retailer list
        ArrayList<Retailer> retailers = SearchDistributorStateActivity.retailerList;
        // Lower-casing uses the default locale, then surrounding whitespace is trimmed, so "  Foo
        // Bar " becomes "foo bar". A null argument throws.
        return text.toLowerCase().trim();
    }

    /**
     * No lower bound, so the result can be negative: ("abc", 5) gives -2.
     */
    public static int lengthMinus(String text, int amount) {
        Intrinsics.checkNotNull(text);
        return text.length() - amount;
    }

    public static IntentFilter intentFilterFor(String action) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        return filter;
    }

    /**
     * Fails fast with the caller's message instead of handing back a null view.
     */
    public static View requireViewById(Dialog dialog, int id, String message) {
        Intrinsics.checkNotNull(dialog);
        View view = dialog.findViewById(id);
        // Throws NullPointerException carrying message when the dialog has no view with this id.
        Objects.requireNonNull(view, message);
        return view;
    }

    public static FilterModel filterModelOf(String filterType) {
        FilterModel model = new FilterModel();
        model.setFilterType(filterType);
        return model;
    }

    /**
     * Mutates the given builder before building, so the same builder carries these settings into
     * any later build.
     */
    public static com.nostra13.universalimageloader.core.DisplayImageOptions buildDisplayOptions(com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder, boolean firstFlag,
            boolean secondFlag) {
        builder.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer());
        builder.cacheOnDisk(firstFlag);
        builder.cacheInMemory(secondFlag);
        return builder.build();
    }

    /**
     * capacity only presizes the buffer and never changes the text. A negative value throws
     * NegativeArraySizeException.
     */
    public static String concatWithCapacity(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    /**
     * An empty array gives "". Separator "," with {"a","b","c"} gives "a,b,c", with no trailing
     * separator. Null elements appear as "null".
     */
    public static String join(CharSequence separator, CharSequence[] parts) {
        StringBuilder builder = new StringBuilder();
        if (parts.length > 0) {
            builder.append(parts[0]);
            for (int index = 1; index < parts.length; index++) {
                builder.append(separator);
                builder.append(parts[index]);
            }
        }
        return builder.toString();
    }

    /**
     * The builder is changed in place. A null exception message is appended as the text "null".
     */
    public static String appendMessage(Exception exception, StringBuilder builder) {
        builder.append(exception.getMessage());
        return builder.toString();
    }

    /**
     * Null arguments become "null" in the result, not empty text.
     */
    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /**
     * The builder keeps the appended text and character after return.
     */
    public static String appendWithChar(StringBuilder builder, String text, char character) {
        builder.append(text);
        builder.append(character);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderFrom(String text) {
        return newBuilder(text);
    }

    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder().append((Object) first).append(second);
    }

    /**
     * Three separate effects. item is appended, value is stored under the boxed key, replacing any
     * earlier entry, and a new empty list is returned, not the one passed in.
     */
    public static ArrayList addAndNewList(ArrayList list, String item, int key, HashMap map, ArrayList value, int capacity) {
        list.add(item);
        map.put(key, value);
        return new ArrayList<>(capacity);
    }

    public static void setWindowBackgroundColor(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static void setTextColorRes(MyScheduledListActivity activity, int colorRes, AppCompatTextView view) {
        // colorRes is a color resource id, not a color value. It is resolved through the
        // activity's Resources.
        view.setTextColor(activity.getResources().getColor(colorRes));
    }

    public static void appendClassName(Class type, StringBuilder builder, String suffix) {
        builder.append(type.getName());
        builder.append(suffix);
    }

    /**
     * Statements run in argument order. If one throws, the later ones never run, and earlier ones
     * stay applied unless the caller wraps the call in a transaction.
     */
    public static void execAll(SQLiteDatabase database, String first, String second, String third, String fourth) {
        database.execSQL(first);
        database.execSQL(second);
        database.execSQL(third);
        database.execSQL(fourth);
    }

    public static boolean hasNoConvertRate(ProductLineItem item) {
        // An absent or empty convert rate both count as having none. A null getSauom() result
        // throws.
        return TextUtils.isEmpty(item.getSauom().getConvertRate());
    }
}
