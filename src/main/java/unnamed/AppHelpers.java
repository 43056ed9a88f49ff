package unnamed;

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

/**
 * One stateless class serves many single-method interfaces. Each static instance below is a
 * separate object named for the role it is passed in, but any of them behaves the same in any
 * role.
 */
public final class AppHelpers {
    public static final AppHelpers jsonDeserializer = new AppHelpers();
    public static final AppHelpers bundleCreator = new AppHelpers();
    public static final AppHelpers extractorsFactory = new AppHelpers();
    public static final AppHelpers flowableMapper = new AppHelpers();
    public static final AppHelpers installationsProvider = new AppHelpers();
    public static final AppHelpers chunkExtractorFactory = new AppHelpers();
    public static final AppHelpers interpolator = new AppHelpers();
    public static final AppHelpers successCallback = new AppHelpers();

    public static View setupDialogView(final Dialog dialog, final int feature, final int contentView, final int viewId,
            final String errorMessage) {
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        dialog.requestWindowFeature(feature);
        dialog.setContentView(contentView);
        // Throws NullPointerException carrying errorMessage when viewId is not in the new content
        // view.
        return Objects.requireNonNull(dialog.findViewById(viewId), errorMessage);
    }

    public static View inflateView(final ViewGroup viewGroup, final int resource,
            final ViewGroup root, final boolean attachToRoot) {
        // Uses viewGroup only for its context and theme; the view is attached to root only when
        // attachToRoot is true.
        return LayoutInflater.from(viewGroup.getContext()).inflate(resource,
                root, attachToRoot);
    }

    public static SQLiteDataSource createDataSource(final Context context) {
        return SQLiteDataSource.getInstance(new MySQLiteHelper(context));
    }

    /**
     * For example, 42 and "ms" give "42ms".
     */
    public static String concatLongString(final long value, final String suffix) {
        final StringBuilder sb = new StringBuilder();
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String getTrimmedText(final EditText editText) {
        // Whitespace-only input gives "".
        return editText.getText().toString().trim();
    }

    /**
     * Mutates the caller's builder and returns all of its contents, not just the appended path.
     */
    public static String appendPreviousPath(final com.google.gson.stream.JsonReader jsonReader, final StringBuilder sb) {
        sb.append(jsonReader.getPreviousPath());
        return sb.toString();
    }

    public static String concatStringLong(final String prefix, final long value) {
        final StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(value);
        return sb.toString();
    }

    public static String concatThreeStrings(final String first, final String second, final String third) {
        return first + second + third;
    }

    /**
     * Calling toString on text throws for null, whereas appending appendable alone would write
     * "null".
     */
    public static String appendAndJoin(final String text, final StringBuilder sb, final String appendable) {
        sb.append(text.toString());
        sb.append(appendable);
        return sb.toString();
    }

    /**
     * For example, a builder holding "x" with 3 and ';' gives "x3;", and the builder keeps that
     * text.
     */
    public static String appendIntAndChar(final StringBuilder sb, final int i, final char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    /**
     * source is only read; target is mutated and returned as a string.
     */
    public static String appendBuilderContents(final StringBuilder source, final StringBuilder target, final String suffix) {
        target.append(source.toString());
        target.append(suffix);
        return target.toString();
    }

    /**
     * Returns the builder itself so callers can keep appending.
     */
    public static StringBuilder joinToNewBuilder(final String first, final String second) {
        final StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        return sb;
    }

    public static StringBuilder joinThreeToNewBuilder(final String first, final String second, final String third) {
        final StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb;
    }

    /**
     * The ints are boxed to Integer. Puts run in the listed order, so if keys repeat, the later
     * value wins.
     */
    public static void putFourEntries(final int firstValue, final HashMap hashMap, final String firstKey,
            final int secondValue, final String secondKey, final int thirdValue, final String thirdKey,
            final int fourthValue, final String fourthKey) {
        hashMap.put(firstKey, firstValue);
        hashMap.put(secondKey, secondValue);
        hashMap.put(thirdKey, thirdValue);
        hashMap.put(fourthKey, fourthValue);
    }

    public static void setTextColorFromResource(final Context context, final int colorRes, final TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    public static void addFilterId(final FilterModel filterModel, final ArrayList ids) {
        // Stores the id as a String, so later lookups in ids must compare strings, not numbers.
        ids.add(String.valueOf(filterModel.getId()));
    }

    public static void setLabelText(final CustomFields customFields, final String suffix, final TextView textView) {
        textView.setText(Intrinsics.stringPlus(customFields.getLabelName(), suffix));
    }

    /**
     * Stores value under key first, then copies each URL into DBManager. All of these are Strings,
     * so two swapped arguments still compile and store the wrong URLs.
     */
    public static void configureUrls(final DataStoreManager manager, final Preferences.Key key, final String value,
            final String webviewBaseUrl, final String bucketName, final String bucketNameLnd, final String baseUrl,
            final String apiBaseUrl, final String scoreCardUrl, final String kpiAchievementsUrl,
            final String distributorOrderUrl, final String distributorReturnUrl,
            final String distributorDirectDispatchUrl, final String distributorDispatchUrl,
            final String distributorPaymentUrl, final String leaderBoardUrl, final String wallOfFame,
            final String teamviewUrl, final String vmReportUrl, final String userProfileUrl, final String reportUrl,
            final String inventoryUrl, final String customerUpdateHistory) {
        manager.putString(key, value);
        DBManager.setWebviewBaseurl(webviewBaseUrl);
        DBManager.setBucketName(bucketName);
        DBManager.setBucketNameLnd(bucketNameLnd);
        DBManager.setBaseUrl(baseUrl);
        DBManager.setApiBaseUrl(apiBaseUrl);
        DBManager.setScoreCardUrl(scoreCardUrl);
        DBManager.setKpiAchievementsUrl(kpiAchievementsUrl);
        DBManager.setDistributorOrderUrl(distributorOrderUrl);
        DBManager.setDistributorReturnUrl(distributorReturnUrl);
        DBManager.setDistributorDirectDispatchUrl(distributorDirectDispatchUrl);
        DBManager.setDistributorDispatchUrl(distributorDispatchUrl);
        DBManager.setDistributorPaymentUrl(distributorPaymentUrl);
        DBManager.setLeaderBoardUrl(leaderBoardUrl);
        DBManager.setWallOfFame(wallOfFame);
        DBManager.setTeamviewUrl(teamviewUrl);
        DBManager.setVmReportUrl(vmReportUrl);
        DBManager.setUserProfileUrl(userProfileUrl);
        DBManager.setReportUrl(reportUrl);
        DBManager.setInventoryUrl(inventoryUrl);
        DBManager.setCustomerUpdateHistory(customerUpdateHistory);
    }

    /**
     * Mutates sb before setting the text; for example, "Qty: ", 5 and " pcs" show "Qty: 5 pcs".
     */
    public static void appendAndSetText(final StringBuilder sb, final int i, final String suffix, final TextView textView) {
        sb.append(i);
        sb.append(suffix);
        textView.setText(sb.toString());
    }

    public static boolean matchesAppId(final String s) {
        return Utils.getInstance().isRoleMatch(s);
    }
}
