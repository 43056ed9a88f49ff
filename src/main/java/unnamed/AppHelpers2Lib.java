package unnamed;

// Library-only part of AppHelpers2 (R8 merged library lambdas into it), moved here line for line.
// Only library copies use these roles; they stay out of the build with those copies
// (listed in /work/helpers/mixed/kept-out.txt).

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
import androidx.media3.common.Bundleable;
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

final class AppHelpers2Lib implements ExtractorsFactory, BitmapFactoryImageDecoder.BitmapDecoder, Bundleable.Creator, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, AppInfo.QueryPredicate, io.reactivex.functions.Consumer, Interpolator {
    @Override
    public void accept(Object obj) {
        OpportunityResult result = (OpportunityResult) obj;
        // Locale.US keeps the count in ASCII digits whatever the device locale is, e.g.
        // "Successfully fetched 3 messages from backend".
        AnalyticsLogger.log(String.format(Locale.US, "Successfully fetched %d messages from backend", new Object[]{Integer.valueOf(result.getMessages().size())}));
    }

    /**
     * The index is not range-checked here. An out-of-range index throws from list.get after the
     * check call has run.
     */
    public static Object checkAndGet(zzbl type, int count, List list, int index) {
        com.google.android.gms.internal.measurement.C0.h(type.name(), count, list);
        return list.get(index);
    }


    @Override
    public Extractor[] createExtractors() {
        return Ac3Extractor.a();
    }


    @Override
    public Bitmap decode(byte[] bArr, int i) {
        return BitmapFactoryImageDecoder.Factory.a(bArr, i);
    }


    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return Cue.fromBundle(bundle);
    }

    @Override
    public Constructor getConstructor() {
        return DefaultExtractorsFactory.a();
    }

    @Override
    public float getInterpolation(float f) {
        return Transition.h(f);
    }
}
