package unnamed;

// Library-only part of AppHelpers (R8 merged library lambdas into it), moved here line for line.
// Only library copies use these roles; they stay out of the build with those copies
// (listed in /work/helpers/mixed/kept-out.txt).

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.JsonReader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.datastore.preferences.core.Preferences;
import androidx.media3.common.Bundleable;
import androidx.media3.common.Format;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.chunk.ChunkExtractor;
import androidx.media3.exoplayer.source.chunk.MediaParserChunkExtractor;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.ts.AdtsExtractor;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.FilterModel;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

final class AppHelpersLib implements ExtractorsFactory, ConstantsHolder.JsonDeserializer, Bundleable.Creator, SuccessCallback,
        ComponentFactory, ThrowingFunction, ChunkExtractor.Factory, Interpolator {
    /**
     * Reads one JSON object with keys "arch", "buildId" and "libraryName" into a report builder.
     * Keys can come in any order, and a repeated key overwrites the earlier value.
     */
    @Override
    public Object readFromJson(final JsonReader jsonReader) throws IOException {
        // Reads a static field of ConstantsHolder; the value itself is not used.
        final int value = ConstantsHolder.VALUE;
        final CrashlyticsReport.a.a_2.a_3 builder = CrashlyticsReport.a.a_2.a();
        // The reader must be positioned at the start of an object, or this throws before any key
        // is read.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "arch": {
                    builder.b(jsonReader.nextString());
                    continue;
                }
                case "buildId": {
                    builder.c(jsonReader.nextString());
                    continue;
                }
                case "libraryName": {
                    builder.d(jsonReader.nextString());
                    continue;
                }
                default: {
                    // Skips the whole value, including nested objects or arrays, so the reader
                    // stays aligned on the next key.
                    jsonReader.skipValue();
                    continue;
                }
            }
        }
        // Must balance beginObject; afterwards the reader is positioned just past this object.
        jsonReader.endObject();
        return builder.a();
    }

    @Override
    public void onSuccess(final Object o) {
        // The success value must be a String, or the cast throws ClassCastException; null prints
        // as "null".
        AnalyticsLogger.log("Starting InAppMessaging runtime with Installation ID " + (String) o);
    }


    @Override
    public Object apply(final Object o) {
        // The input must be a List, or the cast throws ClassCastException; each element is emitted
        // in list order.
        return io.reactivex.b.fromIterable((List) o);
    }

    @Override
    public Extractor[] createExtractors() {
        return AdtsExtractor.a();
    }

    @Override
    public ChunkExtractor createProgressiveMediaExtractor(final int n, final Format format, final boolean b,
            final List<Format> list, final TrackOutput trackOutput, final PlayerId playerId) {
        return MediaParserChunkExtractor.a(n, format, b, list, trackOutput, playerId);
    }

    @Override
    public Object resolveInstallations(final ServiceLocator serviceLocator) {
        return FirebaseInstallationsRegistrar.a(serviceLocator);
    }

    @Override
    public Bundleable fromBundle(final Bundle bundle) {
        return CueGroup.fromBundle(bundle);
    }

    @Override
    public float getInterpolation(final float n) {
        return Transition.c(n);
    }
}
