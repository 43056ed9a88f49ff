package com.gz.vitalwires.utils;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.Size;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.JobIntentService;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.amazonaws.HttpMethod;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.reflect.TypeToken;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Attendance;
import com.gz.vitalwires.BaseDrawerActivity;
import com.gz.vitalwires.CompanyLogoSplashActivity;
import com.gz.vitalwires.CustomWebViewActivity;
import com.gz.vitalwires.FilterModel;
import com.gz.vitalwires.MarkAttendance;
import com.gz.vitalwires.MenuActivity;
import com.gz.vitalwires.MenuActivityPromoter;
import com.gz.vitalwires.MyScheduledListActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.SplashScreen;
import com.gz.vitalwires.activity.BaseActivity;
import com.gz.vitalwires.dao.CheckedInCustomerWithTime;
import com.gz.vitalwires.dao.ConfigBean;
import com.gz.vitalwires.dao.Configuration;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.LastActivityData;
import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.dialog.AllCustomFieldsDialog;
import com.gz.vitalwires.docUploads.ProgressUpdateWorker;
import com.gz.vitalwires.location.LocationProviderAlgorithm;
import com.gz.vitalwires.model.Response.FilesToUpload;
import com.gz.vitalwires.model.Response.IdValue;
import com.gz.vitalwires.model.Response.MyErrorResponse;
import com.gz.vitalwires.model.Response.ScheduleData;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.model.Response.vm.ConfigData;
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;
import com.gz.vitalwires.newcamera.MainCameraActivity;
import com.gz.vitalwires.service.ActivitySyncService;
import com.gz.vitalwires.service.ScheduleReminderService;
import com.gz.vitalwires.service.continuousLocation.ContinuousLocationAlarmReceiver;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.views.CircularImageView;
import com.gz.vitalwires.widgets.CircularTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.Timer;

import org.json.JSONObject;

import unnamed.Tracker;
import unnamed.CallLogPopup;
import unnamed.CommonHelpers;
import unnamed.GsonHelper;
import unnamed.HelpChatDialog;
import unnamed.Helpers;
import unnamed.ImageHolder;
import unnamed.LifecycleListener;
import unnamed.ListUtils;
import unnamed.PermissionEventListener;
import unnamed.PreferenceKeys;
import unnamed.S3TransferHelper;
import unnamed.ScheduleActivityAdapter;
import unnamed.ScreenViewHitBuilder;
import unnamed.SharedAdapters;
import unnamed.SharedFunctions;
import unnamed.TaskCallback;

public class Utils {

    private static Utils instance;
    public static final int DEFAULT_VALUE = 0;
    private static List<String> lowEndDevices = Arrays.asList("vivo 1610", "redmi note 4", "oneplus a3003", "d6653", "lenovo tb3-710f", "lenovo tb3-710i", "micromax canvas juice 3 q392 ", "micromax canvas 5 e481", "moto g (5s) plus", "sm-j200g", "vivo 1611", "sm-j106b", "cph1819");
    private SQLiteDataSource dataSource;
    private DataStoreManager dataStoreManager;
    private String cachedCompanyId = "";
    private String cachedCode = "";
    List<String> disableAllList = new ArrayList<>(Arrays.asList("disableAll"));
    List<String> enableAllList = new ArrayList<>(Arrays.asList("enableAll"));
    /**
     * Keyed by the id given to storeFeatureFlag or setConfigMap. Each value is either a list of
     * retailer subtypes or one of the marker lists disableAllList or enableAllList. Entries are
     * added or overwritten, never removed.
     */
    private HashMap<String, List> configMap = new HashMap<>();
    AlertDialog permissionDialog = null;

    private Utils() {
    }

    /** Dismisses the alert dialog this instance keeps (permissionDialog) when it is showing. */
    public void dismissAlertDialog() {
        if (permissionDialog != null && permissionDialog.isShowing())
            permissionDialog.dismiss();
    }

    /**
     * Created on first use and dropped again by clearCachedValues.
     */
    private DataStoreManager getDataStore() {
        if (dataStoreManager == null) {
            dataStoreManager = DataStoreManager.Companion.getInstance(AppController.appContext, "PreferencesBeatRoute");
        }
        return dataStoreManager;
    }

    /**
     * Sweeps lightningView from 200 px left of view to 200 px past its right edge. With repeat
     * count 2 the 3,500 ms sweep plays three times, about 10.5 s, and then the view is hidden.
     */
    public static void animateLightningLine(Utils utils, View view, View lightningView) {
        int width = view.getWidth();
        lightningView.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(lightningView, "translationX", -200.0F, width + 200);
        animator.setDuration(3500L);
        animator.setRepeatCount(2);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        // Added after start() but still fires, because onAnimationEnd arrives only after the last
        // repeat.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lightningView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Created on the first call and then shared. Instance fields such as configMap, the cached ids
     * and permissionDialog therefore last for the life of the process.
     */
    public static Utils getInstance() {
        if (instance == null) instance = new Utils();
        return instance;
    }

    /**
     * The same listener receives BUTTON_NEGATIVE or BUTTON_POSITIVE before the dialog closes. The
     * close icon dismisses without calling it.
     */
    public static void showConfirmDialog(Activity activity, String title, String message, String cancel, String confirm, DialogInterface.OnClickListener okListener) {
        android.app.AlertDialog alert = new android.app.AlertDialog.Builder(activity).create();
        LayoutInflater inflater = activity.getLayoutInflater();
        View alertView = inflater.inflate(R.layout.alert_corner_dialog_custom, null);
        alert.setView(alertView);
        alertView.findViewById(R.id.cb_mark_payment).setVisibility(View.GONE);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView negativeButton = alertView.findViewById(R.id.tv_alert_cancel);
        ImageView ivClose = alertView.findViewById(R.id.iv_alert_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        negativeButton.setText(cancel);
        TextView positiveButton = alertView.findViewById(R.id.tv_alert_confirm);
        positiveButton.setText(confirm);

        TextView tvTitle = alertView.findViewById(R.id.tv_alert_title);
        TextView tvDescription = alertView.findViewById(R.id.tv_alert_description);

        tvTitle.setText(title);
        tvDescription.setText(message);

        negativeButton.setOnClickListener(v -> {
            okListener.onClick(alert, DialogInterface.BUTTON_NEGATIVE);
            alert.dismiss();
        });
        positiveButton.setOnClickListener(v -> {
            okListener.onClick(alert, DialogInterface.BUTTON_POSITIVE);
            alert.dismiss();
        });
        alert.show();
    }

    /**
     * Turns one server Configuration into a configMap entry for uniqueId through storeFeatureFlag.
     * It handles three shapes: allow_activities_at_customer_location, num_stream_topics_allowed,
     * and a generic true/false form with an optional retailer_subtype list. Values are compared
     * ignoring case.
     */
    public static void applyConfiguration(Configuration configuration, String uniqueId) {
        HashMap<String, List> stringListHashMap = new HashMap<>();
        if (configuration.getFeature_id().equalsIgnoreCase("allow_activities_at_customer_location")) {
            String value = configuration.getValue();
            // This call fills stringListHashMap at once. In the true branch the map is cleared
            // where the feature is enabled for every subtype, and a retailer_subtype entry puts its
            // own list under uniqueId.
            storeFeatureFlag(true, stringListHashMap, uniqueId);
            if (value.equalsIgnoreCase("false")) {
                storeFeatureFlag(true, stringListHashMap, uniqueId);
            } else if (value.equalsIgnoreCase("true")) {
                ArrayList<ConfigBean> config = configuration.getConfig();
                if (config != null) {
                    for (int i = 0; i < config.size(); i++) {
                        // A single "activities" entry enables the feature for every subtype. A
                        // retailer_subtype entry replaces the map value with its subtype list.
                        if (config.size() == 1 && config.get(i).getType().equalsIgnoreCase("activities")) {
                            stringListHashMap.clear();
                            storeFeatureFlag(false, stringListHashMap, uniqueId);
                        } else if (config.get(i).getType().equalsIgnoreCase("retailer_subtype")) {
                            stringListHashMap.put(uniqueId, config.get(i).getValue());
                            storeFeatureFlag(false, stringListHashMap, uniqueId);
                        }
                    }
                } else {
                    stringListHashMap.clear();
                    storeFeatureFlag(false, stringListHashMap, uniqueId);
                }
            }
        } else if (configuration.getFeature_id().equalsIgnoreCase("num_stream_topics_allowed")) {
            // An empty or zero topic count is stored as true. A non-numeric value makes
            // Integer.parseInt throw NumberFormatException out of this method.
            if (TextUtils.isEmpty(configuration.getValue())) {
                storeFeatureFlag(true, stringListHashMap, uniqueId);
                return;
            }
            int numberOfAllowedTopics = Integer.parseInt(configuration.getValue());
            if (numberOfAllowedTopics == 0) {
                storeFeatureFlag(true, stringListHashMap, uniqueId);
                return;
            }
            if (numberOfAllowedTopics == 0 || configuration.getConfig() == null) {
                storeFeatureFlag(false, stringListHashMap, uniqueId);
                return;
            }
            // Only the first config entry is read; any further entries are ignored. An empty
            // config list makes get(0) throw.
            ConfigBean configBean = configuration.getConfig().get(0);
            if (configBean.getType().equalsIgnoreCase("retailer_subtype")) {
                List<String> value = configBean.getValue();
                if (value != null && value.size() > 0) {
                    stringListHashMap.put(uniqueId, value);
                    storeFeatureFlag(false, stringListHashMap, uniqueId);
                } else {
                    storeFeatureFlag(true, stringListHashMap, uniqueId);
                }
                return;
            }
        } else {
            // Generic features: "true", or any other value but "false", with no config is stored as
            // true, and "false" as false. Otherwise the config list's first entry is read.
            if (!configuration.getValue().equalsIgnoreCase("false") && configuration.getConfig() == null) {
                storeFeatureFlag(true, stringListHashMap, uniqueId);
                return;
            }
            if (configuration.getValue().equalsIgnoreCase("false")) {
                storeFeatureFlag(false, stringListHashMap, uniqueId);
                return;
            }
            ConfigBean configBean = configuration.getConfig().get(0);
            if (configBean.getType().equalsIgnoreCase("retailer_subtype")) {
                List<String> value = configBean.getValue();
                if (value != null && value.size() > 0) {
                    stringListHashMap.put(uniqueId, value);
                    storeFeatureFlag(false, stringListHashMap, uniqueId);
                } else {
                    storeFeatureFlag(true, stringListHashMap, uniqueId);
                }
                return;
            }
        }
        // Reached when no branch returned, for example when the first config entry is not of type
        // retailer_subtype.
        storeFeatureFlag(false, stringListHashMap, uniqueId);
    }

    /**
     * Writes one entry into configMap. If the caller's map is still empty, it gets the disableAll
     * marker for true and the enableAll marker for false. If the caller already put a subtype list
     * under the id, that list is kept and value is ignored. An empty id stores nothing.
     */
    public static void storeFeatureFlag(boolean value, HashMap<String, List> stringListHashMap, String currentId) {
        // For id "17" the meaning of value is inverted before it is stored, so for that id only
        // true yields the enableAll marker and false yields disableAll.
        if (currentId.equals("17"))
            value = !value;
        if (!currentId.isEmpty()) {
            // Once the map holds an entry, later calls with the same map only merge it again. A
            // second call cannot change a marker written by the first.
            if (stringListHashMap.isEmpty()) {
                stringListHashMap.put(currentId, value ? getInstance().disableAllList : getInstance().enableAllList);
            }
            getInstance().configMap.putAll(stringListHashMap);
        }
    }

    /**
     * Guide dialog whose button opens the system date settings and closes the dialog.
     */
    public void showAutomaticTimeDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.automatic_time_dialog, null);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(layout, params);
        dialog.show();

        TextView tvGuide = dialog.findViewById(R.id.tvGuide);
        tvGuide.setText(activity.getString(R.string.text_guide, AppController.getInstance().getRetailerLabel()));

        TextView btn1 = (TextView) dialog.findViewById(R.id.btnOpenSetting);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                activity.startActivityForResult(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS), 0);
                dialog.dismiss();
            }
        });
    }

    /**
     * Reduces server "yyyy-MM-dd HH:mm:ss" to "HH:mm". Input that cannot be parsed gives "00.00".
     */
    public String formatTimeFromDateTime(String dateTime) {
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat readableFormat = new SimpleDateFormat("HH:mm", Locale.US);
        try {
            Date date = serverFormat.parse(dateTime);
            return readableFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "00.00";
    }

    public void showMessageDialog(String message, Activity activitydialog) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activitydialog);
        builder.setMessage(message)
                .setCancelable(false);
        android.app.AlertDialog updateDialog = builder.create();
        updateDialog.show();
        // Built non-cancelable, but switched to cancelable after show, so back and outside taps
        // close it.
        updateDialog.setCancelable(true);
        updateDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Ticks every 1,000 ms until endDateInMilliseconds.
     */
    public void startCountdown(String message, String endLabel, long endDateInMilliseconds, TextView tvMessage) {
        new CountdownTextTimer(this, endDateInMilliseconds, 1000L, tvMessage, message, endLabel).start();
    }

    /**
     * Returns "Today" or "Tomorrow" when dateToConvert (yyyy-MM-dd) falls on that calendar day in
     * the device time zone, otherwise the input unchanged. Other formats throw ParseException.
     */
    public String getRelativeDateLabel(String dateToConvert) throws ParseException {
        SimpleDateFormat dfr = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        new SimpleDateFormat("EEE hh:mma MMM d, yyyy",
                Locale.US);
        Date convertedDate;
        convertedDate = dfr.parse(dateToConvert);
        Calendar converted = Calendar.getInstance();
        converted.setTime(convertedDate);
        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        if (converted.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && converted.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {

            return "Today";
        } else if (converted.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR)
                && converted.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR)) {
            return "Tomorrow";
        } else {
            return dateToConvert;
        }
    }

    /**
     * Not cancelable, so it ends only through a button: positive calls onStart, negative calls
     * onStop. The caller must show() it.
     */
    public AlertDialog buildTwoButtonDialog(Activity mContext, String title, String msg, String txtPositive, String txtNegative, final LifecycleListener lifecycleListener) {
        return new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(txtPositive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        lifecycleListener.onStart();
                    }
                })
                .setNegativeButton(txtNegative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        lifecycleListener.onStop();
                    }
                })
                .create();
    }

    /**
     * Role ids 1 to 5 are replaced by names for reporting; any other value is sent as stored. All
     * failures are ignored, so analytics never interrupts the caller.
     */
    public void logAnalyticsEvent(Context cont, String event, String cueId) {
        try {
            DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(cont, "PreferencesBeatRoute");
            String companyId = dataStoreManager.getString(PreferenceKeys.companyIdKey, "").toString();
            String role = dataStoreManager.getString(PreferenceKeys.userRoleKey, "").toString();
            if (role.equalsIgnoreCase("2"))
                role = "Sales_rep";
            else if (role.equalsIgnoreCase("4"))
                role = "TSM";
            else if (role.equalsIgnoreCase("5"))
                role = "SM";
            else if (role.equalsIgnoreCase("1"))
                role = "Promoter";
            else if (role.equalsIgnoreCase("3"))
                role = "Distributor";
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(cont);
            Bundle bundle = new Bundle();
            bundle.putString("company_id", companyId);
            bundle.putString("Role", role);
            bundle.putString("Cues_id", cueId);
            bundle.putString("User",
                    dataStoreManager.getString(PreferenceKeys.emailIdAltKey, ""));
            mFirebaseAnalytics.logEvent(event, bundle);
        } catch (Exception e) {

        }
    }

    /**
     * Counts retailers whose zone key equals zoneName and whose tag equals tagName, both ignoring
     * case.
     */
    public int countRetailersByTag(Map<String, ArrayList<Retailer>> map, String tagName, String zoneName) {
        int count = 0;
        for (Map.Entry<String, ArrayList<Retailer>> entry : map.entrySet()) {
            List<Retailer> value = entry.getValue();
            String key = entry.getKey();
            if (key.equalsIgnoreCase(zoneName))
                for (Retailer retailer : value) {
                    if (retailer.getNewTag().equalsIgnoreCase(tagName)) {
                        count++;
                    }
                }
        }
        return count;
    }

    /**
     * Single-button variant; the button calls onStart. The caller must show() it.
     */
    public AlertDialog buildOneButtonDialog(Activity mContext, String title, String msg, String txtPositive, final LifecycleListener lifecycleListener) {
        return new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(txtPositive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        lifecycleListener.onStart();
                    }
                })
                .create();
    }

    /**
     * context must be hosted by AppController for the tracker cast. Failures are ignored.
     */
    public void sendScreenTracking(String eventName, String screenTitle, Activity context) {
        try {
            Tracker analytics = ((AppController) context.getApplication()).getTracker();
            analytics.set("&cd", eventName);
            analytics.set("&dp", eventName);
            analytics.set("dimension2", AppController.getUserRole());
            DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
            analytics.set("&uid", dataStoreManager.getString(PreferenceKeys.emailIdAltKey, ""));
            analytics.set("dimension3", dataStoreManager.getString(PreferenceKeys.companyKey, "").toString());
            analytics.set("cueid", screenTitle);
            analytics.send(new ScreenViewHitBuilder().build());
        } catch (Exception e) {

        }
    }

    /**
     * Converts "dd MMMM yyyy" with English month names to "yyyy-MM-dd". Input that cannot be
     * parsed is returned unchanged.
     */
    public String formatDateLong(String dateString) {
        SimpleDateFormat serverFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
        SimpleDateFormat readableFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date date = serverFormat.parse(dateString);
            return readableFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * Only the "create_customer" hint fills in the headings and wires the button. The window width
     * is set to MATCH_PARENT after the content is set.
     */
    public void showDemoteHint(Context context, String hintvalue) {

        final Dialog dialog = new Dialog(context);

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        TextView tvHeading1 = (TextView) SharedAdapters.setupDialogView(dialog, 1, R.layout.demote_hint, R.id.tvHeading1);
        TextView tvHeading2 = (TextView) dialog.findViewById(R.id.tvHeading2);
        Button gotItButton = (Button) dialog.findViewById(R.id.button_gotit);
        if (hintvalue.equals("create_customer")) {
            tvHeading1.setText(context.getString(R.string.demote_dustomer_line_1, AppController.getInstance().getRetailerLabel()));
            tvHeading2.setText(context.getString(R.string.demote_dustomer_line_2, CommonHelpers.getDistributorLabel(), getInstance().toSentenceCase(AppController.getInstance().getRetailerLabel()) + "s"));
            gotItButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(params);

        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Info dialog of the credit limit sheet: type "opted_calc" explains how the outstanding balance
     * shown there is calculated.
     */
    public void showOutstandingBalanceDailog(View view, Activity activity, String type, String extra) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.closing_balance)
                .setMessage(R.string.outstanding_balance_opted_calc_info)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Same fields as logAnalyticsEvent plus filter_name; failures are only printed.
     */
    public void logAnalyticsEventWithFilter(Context context, String eventName, String filterName) {

        try {
            DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
            String companyId = dataStoreManager.getString(PreferenceKeys.companyIdKey, "").toString();
            String role = dataStoreManager.getString(PreferenceKeys.userRoleKey, "").toString();
            if (role.equalsIgnoreCase("2"))
                role = "Sales_rep";
            else if (role.equalsIgnoreCase("4"))
                role = "TSM";
            else if (role.equalsIgnoreCase("5"))
                role = "SM";
            else if (role.equalsIgnoreCase("1"))
                role = "Promoter";
            else if (role.equalsIgnoreCase("3"))
                role = "Distributor";
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString("company_id", companyId);
            bundle.putString("filter_name", filterName);
            bundle.putString("Role", role);
            bundle.putString("User",
                    dataStoreManager.getString(PreferenceKeys.emailIdAltKey, ""));
            mFirebaseAnalytics.logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail. Failures are
     * only printed.
     */
    public void sendEmail(Context context, String email) {

        try {
            /* Create the Intent */
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));

            /* Fill it with Data */
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");

            /* Send it off to the Activity-Chooser */
            context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.send_email_btn)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps areaView in rl with a check-in timer bar at the top and a customer panel that opens
     * beneath it. Tapping the bar toggles the panel; tapping the panel checks out. context must be
     * an Activity that is also a LifecycleOwner, because both casts happen on click.
     */
    public RelativeLayout addCheckInViews(Context context, View areaView, RelativeLayout rl) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        RelativeLayout.LayoutParams m = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        rl.setLayoutParams(m);
        View viewCounter = inflater.inflate(R.layout.check_in_pop_counter, null);

        final RelativeLayout counterView = (RelativeLayout) viewCounter.findViewById(R.id.rl_counter_view);
        AppCompatImageView ivDownIcon = (AppCompatImageView) viewCounter.findViewById(R.id.ivDownIcon);


        View viewCustomer = inflater.inflate(R.layout.check_in_pop_customer, null);

        final RelativeLayout customerView = (RelativeLayout) viewCustomer.findViewById(R.id.rl_customer_view);
        customerView.setVisibility(View.GONE);

        counterView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (customerView.getVisibility() == View.GONE) {
                    customerView.setVisibility(View.VISIBLE);
                    // The panel and areaView are both laid out below the counter. The panel
                    // therefore overlaps areaView and is raised above it when shown.
                    customerView.bringToFront();
                    ivDownIcon.setRotation(180);

                    CheckedInCustomerWithTime checkedInCustomer = getCheckedInCustomer(context);
                    if (checkedInCustomer != null) {

                        CircularImageView ivProfile = viewCustomer.findViewById(R.id.ivProfile);

                        TextView tvName = viewCustomer.findViewById(R.id.tvName);
                        TextView tvCityState = viewCustomer.findViewById(R.id.tvCityState);

                        tvName.setText(checkedInCustomer.getRetailer().getName());
                        tvCityState.setText(checkedInCustomer.getRetailer().getStreet());
                    }
                } else {
                    customerView.setVisibility(View.GONE);
                    ivDownIcon.setRotation(0);
                }
            }
        });

        customerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Checkout is blocked until automatic time and time zone are on. checkAutoTime
                // shows its own guide dialog when they are not.
                if (checkAutoTime((Activity) context)) {
                    // Role "1" checks out through the MarkAttendance screen; every other role
                    // checks out here from a location fix.
                    if (!AppController.getUserRole().equals("1")) {
                        final Attendance attendance = new Attendance();
                        final CheckedInCustomerWithTime checkedInCustomer = getCheckedInCustomer(context);
                        final ProgressDialog dialog = ProgressDialog.show(context, null, context.getString(R.string.text_dialog_fetching_location, DBManager.TIMEOUT), true, false);
                        final LocationProviderAlgorithm algo = new LocationProviderAlgorithm((Activity) context, checkedInCustomer.getRetailer().latitude, checkedInCustomer.getRetailer().longitude, checkedInCustomer.getRetailer().getId());
                        LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
                        algo.getAccurateLocation().observe(lifecycleOwner, new Observer<LocationFetched>() {
                            @Override
                            public void onChanged(@Nullable LocationFetched locationFetched) {
                                // The observer detaches on its first value, so the checkout is
                                // written once even if more fixes arrive.
                                algo.getAccurateLocation().removeObservers(lifecycleOwner);
                                dialog.dismiss();
                                attendance.setUserId(AppController.getBeatRouteTwo());
                                attendance.setType_name(context.getString(R.string.text_activity_checkout));
                                attendance.setRetailer_id(checkedInCustomer.getRetailer().getId());
                                String lastActivityTime = "";

                                // For a location-locked retailer, a fix outside the fence is not
                                // sent. The last stored activity location for this same retailer
                                // is used instead, and its time is passed on as lastActivityTime.
                                if (checkedInCustomer.getRetailer().is_location_locked.equals("1")) {
                                    DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
                                    int locRadius = dataStoreManager.getInt(PreferenceKeys.locationRadiusKey, 0);
                                    if (isWithinGeofence(locRadius, checkedInCustomer.getRetailer().latitude, checkedInCustomer.getRetailer().longitude, locationFetched.getLatitude(), locationFetched.getLongitude(), locationFetched.getAccuracy())) {
                                        attendance.setLatitude(locationFetched.getLatitude());
                                        attendance.setLongitude(locationFetched.getLongitude());
                                        attendance.setLocationAccuracy(locationFetched.getAccuracy());
                                    } else {
                                        String lastSavedJson = dataStoreManager.getString(PreferenceKeys.lastActivityDataKey, "");
                                        LastActivityData lastActivityData = GsonHelper.getInstance().fromJson(lastSavedJson, LastActivityData.class);
                                        // Stored data for a different retailer, or none at all, is
                                        // removed, and empty strings are sent for the location
                                        // fields.
                                        if (lastSavedJson.isEmpty() || !lastActivityData.getRetailer().equals(checkedInCustomer.getRetailer().getId())) {
                                            lastActivityData = new LastActivityData("", "", "", "", "");
                                            dataStoreManager.removeKey(PreferenceKeys.lastActivityDataKey);
                                        }
                                        attendance.setLatitude(lastActivityData.getLastActivityLatitude());
                                        attendance.setLongitude(lastActivityData.getLastActivityLongitude());
                                        attendance.setLocationAccuracy(lastActivityData.getLastActivityAccuracy());
                                        lastActivityTime = lastActivityData.getLastActivityTime();
                                    }
                                } else {
                                    attendance.setLatitude(locationFetched.getLatitude());
                                    attendance.setLongitude(locationFetched.getLongitude());
                                    attendance.setLocationAccuracy(locationFetched.getAccuracy());
                                }

                                // The check-in time is sent as yyyy-MM-dd HH:mm:ss in the device
                                // time zone.
                                String checkTime = getInstance().formatMillis(checkedInCustomer.getCheckedInMillis(), "yyyy-MM-dd HH:mm:ss");
                                attendance.setCheckins_time(checkTime);
                                Log.v("check_time3716", "check" + checkTime);
                                attendance.setRetailer_subtype(checkedInCustomer.getRetailer().retailer_subtype);
                                attendance.setRetailer_name(checkedInCustomer.getRetailer().getName());
                                SQLiteDataSource db = SQLiteDataSource.getInstance(new MySQLiteHelper(context));
                                boolean savedCheckOut = db.createAttendance(attendance, context, lastActivityTime).getFirst();
                                algo.stopLocationUpdates();
                                // The stored check-in is cleared and the views hidden only when
                                // the attendance row was saved. Otherwise the user stays checked
                                // in and can tap again.
                                if (savedCheckOut) {
                                    Utils.getInstance().clearCheckIn(context);
                                    customerView.setVisibility(View.GONE);
                                    counterView.setVisibility(View.GONE);
                                }
                            }
                        });
                        // Location gathering starts off the main thread. Results arrive through
                        // the LiveData observer registered above.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                algo.start();
                                algo.getMostAccurateLocation(System.currentTimeMillis());
                            }
                        }).start();
                    } else {
                        Intent intent = new Intent(context, MarkAttendance.class);
                        intent.putExtra("type", context.getString(R.string.text_activity_checkout));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }

                }

            }
        });

        // Role "1" never sees the check-in bar or panel.
        if (AppController.getUserRole().equalsIgnoreCase("1")) {// promoter
            counterView.setVisibility(View.GONE);
            customerView.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams customerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customerLayoutParams.addRule(RelativeLayout.BELOW, counterView.getId());

        RelativeLayout.LayoutParams catalogParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        catalogParams.addRule(RelativeLayout.BELOW, counterView.getId());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        rl.addView(counterView, params);
        rl.addView(customerView, customerLayoutParams);
        // The LayoutTransition animates the visibility changes of the bar and panel.
        rl.addView(areaView, catalogParams);
        LayoutTransition layoutTransition = new LayoutTransition();
        rl.setLayoutTransition(layoutTransition);
        return rl;
    }

    /**
     * Decodes a file scaled down by a power-of-two sample size that keeps both sides at or above
     * the requested size. Returns null if the file cannot be decoded.
     */
    public Bitmap decodeSampledBitmap(String pathName, int reqWidth,
                                      int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in. The bitmap
        // returned here is null and is replaced below.
        Bitmap bm = BitmapFactory.decodeFile(pathName, options);

        int inSampleSize = 1;
        final int height = options.outHeight;
        final int width = options.outWidth;
        int halfHeight = height / 2;
        int halfWidth = width / 2;

        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // height and width larger than the requested height and width.
        if (height > reqHeight || width > reqWidth) {
            // Doubles while half of each side divided by the factor still meets its target.
            // Example: 4000×3000 with 1000×750 requested: 2000/1 and 1500/1 pass, giving 2; 2000/2
            // and 1500/2 pass, giving 4; 2000/4 = 500 fails. Sampling by 4 yields 1000×750.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        // Decode bitmap with inSampleSize set
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;

        bm = BitmapFactory.decodeFile(pathName, options);

        return bm;

    }

    /**
     * Before Android 10, background location is covered by the foreground location permission.
     */
    public boolean hasBackgroundLocationPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Wraps areaView with a start-day bar and a running day-timer bar. Tapping either opens
     * AllCustomFieldsDialog for day_in or day_out, so activity must be a BaseDrawerActivity.
     */
    public RelativeLayout addDayStatusViews(Activity activity, View areaView, RelativeLayout rl) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        RelativeLayout.LayoutParams m = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rl.setLayoutParams(m);
        getDayInTime(activity);

        RelativeLayout.LayoutParams startViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams counterViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams areaViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        View viewCounter = inflater.inflate(R.layout.start_day_in_view, null);
        final RelativeLayout startDayView = viewCounter.findViewById(R.id.rl_start_day_view);
        // The sweeping highlight animation is not started on MyScheduledListActivity.
        if (!(activity instanceof MyScheduledListActivity)) {
            View luIcon = viewCounter.findViewById(R.id.lightningLine);
            startLightningAnimation(startDayView, luIcon);
        }
        rl.addView(startDayView, startViewParams);

        View viewPopCounter = inflater.inflate(R.layout.day_progress_view, null);

        final RelativeLayout counterView = viewPopCounter.findViewById(R.id.rl_day_counter_view);
        if (!(activity instanceof MyScheduledListActivity)) {
            View lup = viewPopCounter.findViewById(R.id.lightningLineP);
            startLightningAnimation(counterView, lup);
        }
        counterViewParams.addRule(RelativeLayout.BELOW, startDayView.getId());
        rl.addView(counterView, counterViewParams);
        areaViewParams.addRule(RelativeLayout.BELOW, startDayView.getId());
        // RelativeLayout keeps one rule per verb, so this BELOW replaces the previous one.
        // areaView ends up below the counter view only.
        areaViewParams.addRule(RelativeLayout.BELOW, counterView.getId());
        rl.addView(areaView, areaViewParams);
        startDayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AllCustomFieldsDialog markPayment = new AllCustomFieldsDialog((BaseDrawerActivity) activity, "day_in", new ArrayList<>(), true);
                markPayment.show(((BaseDrawerActivity) activity).getSupportFragmentManager(), "CustomDialog");
            }
        });

        counterView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AllCustomFieldsDialog markPayment = new AllCustomFieldsDialog((BaseDrawerActivity) activity, "day_out", new ArrayList<>(), true);
                markPayment.show(((BaseDrawerActivity) activity).getSupportFragmentManager(), "CustomDialog");
            }
        });

        LayoutTransition layoutTransition = new LayoutTransition();
        rl.setLayoutTransition(layoutTransition);
        return rl;
    }

    /**
     * Runs on a new thread, so context must stay valid until it finishes. On success the logo is
     * written to filesDir/companyLogo.JPEG, and its name, path and a success flag are stored. On
     * any failure the flag is false and name and path are cleared. openHomeScreen reads the flag.
     */
    public void downloadCompanyLogo(Context context, String path) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(AppController.appContext, "PreferencesBeatRoute");
                try {

                    String oldFilePath = dataStoreManager.getString(PreferenceKeys.companyLogoPathKey, "");
                    // If a logo has already been downloaded, delete the existing file
                    if (getInstance().fileExists(oldFilePath)) {
                        // The previous logo is removed by its stored file name from filesDir, the
                        // same folder the new file is written to.
                        context.deleteFile(dataStoreManager.getString(PreferenceKeys.companyLogoNameKey, ""));
                    }
                    URL url = new URL(path);
                    Bitmap image = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                    // decodeStream returns null for content that is not an image. Throwing sends
                    // that case through the failure branch.
                    if (image == null)
                        throw new Exception("Image does not exist in url");


                    String imageName = "companyLogo.JPEG";
                    File file = new File(context.getFilesDir(), imageName);
                    OutputStream companyLogoStream = new FileOutputStream(file);
                    try {
                        image.compress(Bitmap.CompressFormat.JPEG, 100, companyLogoStream);

                        companyLogoStream.flush();
                    } finally {
                        companyLogoStream.close();
                    }
                    String absoluteFilePath = TextUtils.isEmpty(file.getAbsolutePath()) ? "" : file.getAbsolutePath();

                    dataStoreManager.putString(PreferenceKeys.companyLogoNameKey, imageName);
                    dataStoreManager.putString(PreferenceKeys.companyLogoPathKey, absoluteFilePath);

                    // The success flag is written only after the stream is closed.

                    // update flag
                    dataStoreManager.putBoolean(PreferenceKeys.companyLogoDownloadedSuccessfullyKey, Boolean.TRUE);
                } catch (Exception e) {
                    e.printStackTrace();
                    // update flag
                    dataStoreManager.putBoolean(PreferenceKeys.companyLogoDownloadedSuccessfullyKey, Boolean.FALSE);
                    dataStoreManager.putString(PreferenceKeys.companyLogoNameKey, "");
                    dataStoreManager.putString(PreferenceKeys.companyLogoPathKey, "");
                }
            }
        });
        thread.start();

    }

    /**
     * toggleSoftInput hides the keyboard if it is already showing.
     */
    public void showKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    public static void openPrivacyPolicy(androidx.appcompat.app.AppCompatActivity activity) {
        Intent privacyPolicy = new Intent(activity, com.gz.vitalwires.PrivacyPolicy.class);
        privacyPolicy.putExtra("id", R.id.menu_privacy);
        privacyPolicy.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(privacyPolicy);
    }

    public static void hideSoftKeyBoard(Context context, android.os.IBinder windowToken) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * Hides the keyboard from the activity's focused view, if any.
     */
    public void releaseSoftKeydoard(Context context, Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            hideSoftKeyBoard(context, view.getWindowToken());
        }
    }

    /**
     * Full-screen and non-cancelable. The only exit is the button, which opens location settings
     * and reports back with callbackRequestCode.
     */
    public void showGpsDialog(final Activity activity, final int callbackRequestCode) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.gps_notification);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x90000000));
        TextView btn = dialog.findViewById(R.id.button1);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivityForResult(intent, callbackRequestCode);
            }
        });
        dialog.show();
    }

    public int convertDpToPixels(float dp, Resources resources) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * Chooses which stored role list applies. The external-retailer approval roles apply when
     * salary and expense are both empty, when salary is "3" with no expense, or when expense is
     * "3". Otherwise the customer approval roles apply. The current role must equal one
     * comma-separated entry exactly; entries are not trimmed.
     */
    public boolean hasRoleAccess(Context context, String salary, String expense) {
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        String allowedRolesForCustomerApproval = dataStoreManager.getString(PreferenceKeys.customerApprovalRolesKey, "").toString();
        String allowedRolesForExternalRetailerApproval = dataStoreManager.getString(PreferenceKeys.externalRetailerApprovalRoleKey, "").toString();
        String currentUserRoleId = dataStoreManager.getString(PreferenceKeys.userRoleKey, "").toString();

        if ((TextUtils.isEmpty(salary) && TextUtils.isEmpty(expense)) ||
                (!TextUtils.isEmpty(salary) && salary.equalsIgnoreCase("3") && TextUtils.isEmpty(expense)) ||
                (!TextUtils.isEmpty(expense) && expense.equalsIgnoreCase("3"))) {
            if (allowedRolesForExternalRetailerApproval.contains(",")) {
                String[] forRetailerSalaryOrExpenseRoles = allowedRolesForExternalRetailerApproval.split(",");
                for (String role : forRetailerSalaryOrExpenseRoles) {
                    if (role.equals(currentUserRoleId)) {
                        return true;
                    }
                }
            } else {
                if (currentUserRoleId.equals(allowedRolesForExternalRetailerApproval)) {
                    return true;
                }
            }

        } else {
            if (allowedRolesForCustomerApproval.contains(",")) {
                String[] forRetailerSalaryOrExpenseRoles = allowedRolesForCustomerApproval.split(",");
                for (String role : forRetailerSalaryOrExpenseRoles) {
                    if (role.equals(currentUserRoleId)) {
                        return true;
                    }
                }
            } else {
                if (currentUserRoleId.equals(allowedRolesForCustomerApproval)) {

                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same flow as showGpsDialog with the turn_on_gps layout.
     */
    public void showTurnOnGpsDialog(final Activity activity, final int callbackRequestCode) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.turn_on_gps);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x90000000));
        TextView btn = dialog.findViewById(R.id.button1);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivityForResult(intent, callbackRequestCode);
            }
        });
        dialog.show();
    }

    /**
     * Uses system density and truncates: at density 2.75, 16 gives 44.
     */
    public int scaleDpToPixels(int pixels) {
        return (int) (pixels * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Width in pixels of text drawn with the view's paint, times multiplier. */
    public double getSpinnerMultValue(TextView textView, String text, double multiplier) {
        return textView.getPaint().measureText(text) * multiplier;
    }

    /**
     * True when multiple dispatch requests are enabled, so a completed delivery activity may be
     * opened again.
     */
    public boolean isResubmissionAllowed(Context context) {
        return DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").getBoolean(PreferenceKeys.isMultipleDispatchRequestEnableKey, false);
    }

    /**
     * True only when retailer authentication is switched on and the current role is in the
     * customer approval role list.
     */
    public boolean isEnabledForUser(Context context) {
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        Boolean value = dataStoreManager.getBoolean(PreferenceKeys.enableRetailerAuthenticationAltKey, false);
        String allowedRolesForCustomerApproval = dataStoreManager.getString(PreferenceKeys.customerApprovalRolesKey, "").toString();
        String currentUserRoleId = dataStoreManager.getString(PreferenceKeys.userRoleKey, "").toString();

        if (!value)
            return false;

        if (allowedRolesForCustomerApproval.contains(",")) {
            String[] forRetailerSalaryOrExpenseRoles = allowedRolesForCustomerApproval.split(",");
            for (String role : forRetailerSalaryOrExpenseRoles) {
                if (role.equals(currentUserRoleId))
                    return true;
            }
        } else {
            if (currentUserRoleId.equals(allowedRolesForCustomerApproval))
                return true;
        }
        return false;
    }

    /**
     * Toast needs a Looper on the calling thread. Looper.prepare lets it be constructed on a
     * thread that has none.
     */
    public void showLongToast(final Context context, String message) {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        Toast toast = new Toast(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_toast, null);

        TextView text = layout.findViewById(R.id.text);
        text.setText(message);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Renders message as wrapped text on a canvasW-wide bitmap filled with bgColor, at 14 ×
     * density pixels. The height is estimated from the character count, not from the
     * StaticLayout's own line count.
     */
    public Bitmap createTextBitmap(String message, int canvasW, int bgColor) {
        // * Create text paint
        TextPaint tp = new TextPaint(Paint.ANTI_ALIAS_FLAG
                | Paint.LINEAR_TEXT_FLAG);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        float density = AppController.appContext.getResources().getDisplayMetrics().density;
        float textSize = 14.0f;
        float textSizeInPixels = textSize * density;
        tp.setTextSize(textSizeInPixels);

        // * Get bounds for text
        Rect bounds = new Rect();
        tp.getTextBounds(message, 0, message.length(), bounds);

        // * Create layout and draw text into canvas
        StaticLayout layout = new StaticLayout(message, tp,
                canvasW, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

        // * Shadow layer
        float x = -2.0f, y = -2.0f;
        int shadowColor = Color.parseColor("#CCFF0000");
        tp.setShadowLayer(1.0f, x, y, shadowColor);


        int charLength = message.length();
        // At least four lines are reserved, or one per 60 characters above that, and the height
        // below adds one spare line. Example: 100 characters give 4 lines and a height of 5 × the
        // text bounds; 300 characters give 5 lines and 6 × bounds.
        int noOfLines = (charLength / 60) < 4 ? 4 : (charLength / 60);
        // * Create output bitmap
        Bitmap outputBitmap = Bitmap.createBitmap(canvasW,
                bounds.height() * (noOfLines + 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);


        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG
                | Paint.LINEAR_TEXT_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor); // bg color
        canvas.drawPaint(paint);

        canvas.save();
        canvas.translate(0, 0);
        layout.draw(canvas);
        canvas.restore();
        return outputBitmap;
    }

    /**
     * The preference switch is checked first. Then the first enable_retailer_authentication entry
     * decides. With no config, its value must be "true". With config, a retailer_subtype first
     * entry needs currentRetailerSubType in its list, and any other first entry means
     * authentication is required. No matching entry means not required.
     */
    public boolean isRetailerAuthenticationRequired(Context context, ArrayList<Configuration> rawData, String currentRetailerSubType) {
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        dataStoreManager.getString(PreferenceKeys.emailIdKey, "");
        Boolean value = dataStoreManager.getBoolean(PreferenceKeys.enableRetailerAuthenticationAltKey, false);
        if (!value)
            return false;

        for (Configuration configuration : rawData) {
            if (configuration.getFeature_id().equals("enable_retailer_authentication")) {
                ArrayList<ConfigBean> config = configuration.getConfig();
                if (config == null) {
                    boolean isEnabled = configuration.getValue().equals("true");
                    if (isEnabled) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    ConfigBean configBean = config.get(0);
                    if (configBean.getType().equalsIgnoreCase("retailer_subtype")) {
                        List<String> value1 = configBean.getValue();
                        for (String subtype : value1) {
                            if (subtype.equalsIgnoreCase(currentRetailerSubType))
                                return true;
                        }
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }
        return false;

    }

    /**
     * listener may be null; the button always dismisses the dialog.
     */
    public AlertDialog showAllSetDialog(final Context context, PermissionEventListener listener) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.PermissionDialogTheme;

        // Inflate the custom layout for the dialog
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.request_background_location_dialog, null);
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(false);

        // Find the views in the layout
        ImageView progressImage = dialogView.findViewById(R.id.ivProgress);
        progressImage.setVisibility(View.GONE);

        Button allowLocationButton = dialogView.findViewById(R.id.allowLocationButton);
        allowLocationButton.setText(R.string.all_set_cta);
        ImageView locationImage = dialogView.findViewById(R.id.locationImage);
        locationImage.setImageResource(R.drawable.ic_permission_all_set);

        TextView titleText = dialogView.findViewById(R.id.titleText);
        titleText.setText(R.string.all_set_title);

        TextView descriptionText = dialogView.findViewById(R.id.descriptionText);
        descriptionText.setText(R.string.all_set_desc);

        TextView instructionText = dialogView.findViewById(R.id.instructionText);
        instructionText.setVisibility(View.GONE);

        // Set up click listener for the button
        allowLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEventComplete();
                }
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        return alertDialog;
    }


    /**
     * Same as logAnalyticsEvent without the cue id.
     */
    public void logAnalyticsRole(Context cont, String event) {
        try {
            DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(cont, "PreferencesBeatRoute");
            String companyId = dataStoreManager.getString(PreferenceKeys.companyIdKey, "").toString();
            String role = dataStoreManager.getString(PreferenceKeys.userRoleKey, "").toString();
            if (role.equalsIgnoreCase("2"))
                role = "Sales_rep";
            else if (role.equalsIgnoreCase("4"))
                role = "TSM";
            else if (role.equalsIgnoreCase("5"))
                role = "SM";
            else if (role.equalsIgnoreCase("1"))
                role = "Promoter";
            else if (role.equalsIgnoreCase("3"))
                role = "Distributor";
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(cont);
            Bundle bundle = new Bundle();
            bundle.putString("company_id", companyId);
            bundle.putString("Role", role);
            bundle.putString("User",
                    dataStoreManager.getString(PreferenceKeys.emailIdAltKey, ""));
            mFirebaseAnalytics.logEvent(event, bundle);
        } catch (Exception e) {

        }
    }

    /**
     * Gates run in order, each only if the previous one passed: retailer type, subtype, class
     * (group), chain, user designation, then view and submit roles, then status and date window.
     * An empty or missing list in the campaign config lets that gate pass. A null config passes
     * all the list gates.
     */
    public boolean isCampaignEligible(ScheduleData currentScheduleData, CampainData rawData) {
        boolean isTemplateAllowed = false;
        boolean isRetailerSubtypeAllowed = false;
        boolean isRetailerClassAllowed = false;
        boolean isRetailerChainAllowed = false;
        boolean isDesignationAllowed = false;
        boolean isCheckedInAllowed = false;
        boolean isBEFilterAllowed = false;

        ConfigData data = rawData.getConfig();
        if (data != null) {
            List<String> retailerTypes = data.getRetailer_type();
            if (ListUtils.isNotEmpty(retailerTypes)) {
                for (String type : retailerTypes) {
                    if (currentScheduleData.getRetailer_type().equalsIgnoreCase(type)) {
                        isTemplateAllowed = true;
                        break;
                    } else isTemplateAllowed = false;
                }
            } else isTemplateAllowed = true;

            if (isTemplateAllowed) {
                List<String> retailer_subtype = data.getRetailer_subtype();
                if (ListUtils.isNotEmpty(retailer_subtype)) {
                    for (String type : retailer_subtype) {
                        if (currentScheduleData.getRetailer_subtype().equalsIgnoreCase(type)) {
                            isRetailerSubtypeAllowed = true;
                            break;
                        } else isRetailerSubtypeAllowed = false;
                    }
                } else isRetailerSubtypeAllowed = true;
            }

            if (isRetailerSubtypeAllowed) {
                List<String> retailerClass = data.getRetailer_class();
                if (ListUtils.isNotEmpty(retailerClass)) {
                    for (String type : retailerClass) {
                        if (currentScheduleData.getGroup().equalsIgnoreCase(type)) {
                            isRetailerClassAllowed = true;
                            break;
                        } else isRetailerClassAllowed = false;
                    }
                } else isRetailerClassAllowed = true;
            }

            if (isRetailerClassAllowed) {
                List<String> retailerChain = data.getRetailer_chain();
                if (ListUtils.isNotEmpty(retailerChain)) {
                    for (String type : retailerChain) {
                        if (("" + currentScheduleData.getChain_id()).equalsIgnoreCase(type)) {
                            isRetailerChainAllowed = true;
                            break;
                        } else isRetailerChainAllowed = false;
                    }
                } else isRetailerChainAllowed = true;
            }

            if (isRetailerChainAllowed) {
                List<String> designations = data.getUser_designation();
                if (ListUtils.isNotEmpty(designations)) {
                    // An empty stored designation never matches a configured designation list.
                    String designationId = getDataStore().getString(PreferenceKeys.designationIdKey, "").toString();
                    for (String type : designations) {
                        if (!designationId.isEmpty() && designationId.equalsIgnoreCase(type)) {
                            isDesignationAllowed = true;
                            break;
                        } else isDesignationAllowed = false;
                    }
                } else isDesignationAllowed = true;
            }
        } else {
            isTemplateAllowed = true;
            isRetailerSubtypeAllowed = true;
            isRetailerClassAllowed = true;
            isRetailerChainAllowed = true;
            isDesignationAllowed = true;
        }
        if (isDesignationAllowed) {
            SQLiteDataSource.getInstance(new MySQLiteHelper(AppController.getInstance()));
            isBEFilterAllowed = Utils.getInstance().isRoleMatch(rawData.getView_allow_roles());
            isCheckedInAllowed = Utils.getInstance().isRoleMatch(rawData.getSubmit_allow_roles());
        }
        if (isBEFilterAllowed && isCheckedInAllowed) {
            String currentDateString = rawData.getStart_date();
            String endDateString = rawData.getEnd_date();
            Date endDate = null;
            Date currentDate = null;

            SimpleDateFormat dfrTime = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            try {
                currentDate = dfrTime.parse(currentDateString);
                endDate = dfrTime.parse(endDateString);
                System.out.println(currentDate);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            Date dCurrentDate = getInstance().getStartOfDay(new Date());
            // A null status is never eligible, and statuses 3 and 4 are excluded.
            if (rawData.getStatus() != null && (rawData.getStatus() != 3 && rawData.getStatus() != 4)) {
                // Type 2 campaigns skip the date window.
                if (rawData.getType() == 2) return true;

                // Start and end dates are inclusive and compared with midnight today. Both must
                // parse as yyyy-MM-dd.
                if ((currentDate.before(dCurrentDate) || currentDate.equals(dCurrentDate)) && (endDate.after(dCurrentDate) || endDate.equals(dCurrentDate)))
                    return true;

            }
        }
        return false;
    }

    /**
     * Reuses the background-location dialog layout for notification permission. The button opens
     * this app's notification settings in a new task, because context need not be an Activity.
     */
    public AlertDialog showNotificationPermissionDialog(final Context context, Queue<String> pendingPermissions) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.PermissionDialogTheme;

        // Inflate the custom layout for the dialog
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.request_background_location_dialog, null);
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(false);

        // Find the views in the layout

        Button allowLocationButton = dialogView.findViewById(R.id.allowLocationButton);
        allowLocationButton.setText(R.string.alarm_permission_cta);

        ImageView progressImage = dialogView.findViewById(R.id.ivProgress);
        // A pending count above one keeps the layout's default progress image.
        if (pendingPermissions.size() == 0) {
            progressImage.setImageResource(R.drawable.only_noti_pending);
        } else if (pendingPermissions.size() == 1) {
            if (pendingPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
                progressImage.setImageResource(R.drawable.only_alarm_done);
            else progressImage.setImageResource(R.drawable.only_loc_done);
        }

        ImageView locationImage = dialogView.findViewById(R.id.locationImage);
        locationImage.setImageResource(R.drawable.ic_notifications_permission);

        TextView titleText = dialogView.findViewById(R.id.titleText);
        titleText.setText(R.string.notification_permission_title);

        TextView descriptionText = dialogView.findViewById(R.id.descriptionText);
        descriptionText.setText(R.string.notification_permission_desc);

        TextView instructionText = dialogView.findViewById(R.id.instructionText);
        instructionText.setVisibility(View.GONE);

        // Set up click listener for the button
        allowLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppController.appContext.getPackageName());
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        return alertDialog;
    }

    public boolean fileExists(String path) {
        if (new File(path).exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when the active network is connected.
     */
    public boolean isNetworkConnected(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Replaces the Snackbar's content with a custom layout. Tapping the text opens the support
     * page in a browser, and the close icon dismisses. With hasOption, an underlined prompt is
     * appended as HTML.
     */
    public Snackbar showSupportSnackbar(CoordinatorLayout mParentLayout, int duration, final Activity activity, String text, Boolean hasOption) {
        final Snackbar snackbar = Snackbar.make(mParentLayout, text, duration);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View custom = inflater.inflate(R.layout.snackbar_layout, null);
        snackbar.getView().setPadding(0, 0, 0, 0);
        ((ViewGroup) snackbar.getView()).removeAllViews();
        ((ViewGroup) snackbar.getView()).addView(custom);

        TextView textView = custom.findViewById(R.id.snackbar_text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://help.vendor.example/"));
                activity.startActivity(i);
            }
        });
        textView.setText(text);
        textView.setLinkTextColor(Color.parseColor("#ffffff"));
        if (hasOption) {
            textView.setText(Html.fromHtml(text + "\n<font color='white'><u>Contact Support?</u></font>"));
        }
        AppCompatImageView appCompatImageView = (AppCompatImageView) custom.findViewById(R.id.ic_close);
        appCompatImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.show();
        return snackbar;
    }

    /**
     * Mirroring the arrow image marks the row as selected; applyUnselectedStyles sets scaleX back
     * to 1.
     */
    public void setSelectedStyle(Activity activity, AppCompatCheckBox appCompatTextView, RelativeLayout relativeLayout, ImageView imageView) {
        imageView.setScaleX(-1);
        appCompatTextView.setTextColor(activity.getResources().getColor(R.color.color_primary_blue));
        relativeLayout.setBackgroundColor(Color.parseColor("#F2F2F2"));

    }

    /**
     * Reads a Configuration directly, not through configMap, and answers for a single id. For
     * num_stream_topics_allowed the subtype list excludes ids. For other features it includes
     * them.
     */
    public boolean isFeatureEnabledFor(Configuration configuration, String currentId) {
        if (configuration.getFeature_id().equalsIgnoreCase("num_stream_topics_allowed")) {
            if (TextUtils.isEmpty(configuration.getValue())) {
                return true;
            } else {
                int numberOfAllowedTopics = Integer.parseInt(configuration.getValue());
                if (numberOfAllowedTopics == 0 && configuration.getConfig() != null) {
                    return true;
                } else if (numberOfAllowedTopics == 0 && configuration.getConfig() == null) {
                    return true;
                } else if (numberOfAllowedTopics != 0 && configuration.getConfig() != null) {
                    // A nonzero topic count with config gives true unless currentId is one of the
                    // listed subtypes, which gives false. A nonzero count with no config falls
                    // through to false at the end.
                    ArrayList<ConfigBean> config = configuration.getConfig();
                    ConfigBean configBean = config.get(0);
                    if (configBean.getType().equalsIgnoreCase("retailer_subtype")) {
                        List<String> value = configBean.getValue();
                        for (String subtype : value) {
                            if (subtype.equalsIgnoreCase(currentId)) {
                                return false;
                            }
                        }
                        return true;
                    }
                }
            }
        } else {
            if (configuration.getValue().equalsIgnoreCase("true") && configuration.getConfig() == null) {
                return true;
            } else if (configuration.getValue().equalsIgnoreCase("false")) {
                return false;
            } else {
                // disable_retailer_payment returns true only when currentId is in the first
                // entry's subtype list. A value other than "true" returns false here.
                if (configuration.getFeature_id().equalsIgnoreCase("disable_retailer_payment")) {
                    ArrayList<ConfigBean> config = configuration.getConfig();
                    ConfigBean configBean = config.get(0);
                    if (configuration.getValue().equalsIgnoreCase("true") && configuration.getConfig() != null) {
                        if (configBean.getType().equalsIgnoreCase("retailer_subtype")) {
                            List<String> value = configBean.getValue();
                            for (String subtype : value) {
                                if (subtype.equalsIgnoreCase(currentId)) {
                                    return true;
                                }
                            }
                        }
                    } else {
                        return false;
                    }
                } else {
                    ArrayList<ConfigBean> config = configuration.getConfig();
                    ConfigBean configBean = config.get(0);
                    // With exactly two entries, a second entry of type "role" can enable the
                    // feature for the current user's role before the first entry is checked. Role
                    // and subtype matches ignore case.
                    if (config.size() == 2) {
                        ConfigBean configBean1 = config.get(1);
                        if (configBean1.getType().equalsIgnoreCase("role")) {
                            List<String> value = configBean1.getValue();
                            for (String currentRole : value) {
                                if (currentRole.equalsIgnoreCase(AppController.getUserRole())) {
                                    return true;
                                }
                            }

                        }

                    }
                    if (configBean.getType().equalsIgnoreCase("retailer_subtype")) {
                        List<String> value = configBean.getValue();
                        for (String subtype : value) {
                            if (subtype.equalsIgnoreCase(currentId)) {
                                return true;
                            }
                        }
                    }
                    if (configBean.getType().equalsIgnoreCase("role")) {
                        List<String> value = configBean.getValue();
                        for (String currentRole : value) {
                            if (currentRole.equalsIgnoreCase(AppController.getUserRole())) {
                                return true;
                            }
                        }

                    }
                }
            }
        }
        return false;
    }

    /**
     * Same as showLongToast with LENGTH_SHORT; a null context is ignored.
     */
    public void showShortToast(final Context context, String message) {
        if (context == null) return;
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        Toast toast = new Toast(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_toast, null);
        TextView text = layout.findViewById(R.id.text);
        text.setText(message);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /** Same as showShortToast. */
    public void showToast(final Context context, String message) {showShortToast(context, message);}

    /** Same as showToastMessage. */
    public void showMessage(final Context context, String message) {showToastMessage(context, message);}

    public void applyUnselectedStyles(Activity activity, ImageView imgAttendance, ImageView imgStock, ImageView imgRoute, ImageView imgBadLog, ImageView imgRetailer, ImageView imgLead, ImageView imgTask, ImageView imgDispatch, ImageView imgCamp, ImageView imgExpense, ImageView imgSettlement, ImageView imgSalary, ImageView imgPayment, RelativeLayout attendanceLayout, RelativeLayout stockLayout, RelativeLayout routeLayout, RelativeLayout badLogLayout, RelativeLayout retailerLayout, RelativeLayout leadLayout, RelativeLayout taskLayout, RelativeLayout dispatchchain, RelativeLayout camplayout, RelativeLayout expenseLayout, RelativeLayout settlementLayout, RelativeLayout salaryLayout, RelativeLayout paymentLayout, AppCompatCheckBox chkAttendance, AppCompatCheckBox chkStock, AppCompatCheckBox chkRoute, AppCompatCheckBox chkBadLog, AppCompatCheckBox chkRetailer, AppCompatCheckBox chkLead, AppCompatCheckBox chkTask, AppCompatCheckBox chkDispatch, AppCompatCheckBox chkCamp, AppCompatCheckBox chkExpense, AppCompatCheckBox chkSettlement, AppCompatCheckBox chkSalary, AppCompatCheckBox chkPayment) {
        imgRetailer.setScaleX(1);
        imgAttendance.setScaleX(1);
        imgExpense.setScaleX(1);
        imgLead.setScaleX(1);
        imgStock.setScaleX(1);
        imgSalary.setScaleX(1);
        imgSettlement.setScaleX(1);
        imgCamp.setScaleX(1);
        imgDispatch.setScaleX(1);
        imgTask.setScaleX(1);
        imgRoute.setScaleX(1);
        imgBadLog.setScaleX(1);
        imgPayment.setScaleX(1);
        attendanceLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        stockLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        salaryLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        retailerLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        routeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        badLogLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        leadLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        taskLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        dispatchchain.setBackgroundColor(Color.parseColor("#FFFFFF"));
        camplayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        expenseLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        settlementLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        paymentLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        chkAttendance.setTextColor(activity.getResources().getColor(R.color.newgrey));
        chkStock.setTextColor(activity.getResources().getColor(R.color.newgrey));
        chkSalary.setTextColor(activity.getResources().getColor(R.color.newgrey));
        chkRetailer.setTextColor(activity.getResources().getColor(R.color.newgrey));
        chkRoute.setTextColor(activity.getResources().getColor(R.color.newgrey));
        chkBadLog.setTextColor(activity.getResources().getColor(R.color.newgrey));
        chkLead.setTextColor(activity.getResources().getColor(R.color.newgrey));
        chkTask.setTextColor(activity.getResources().getColor(R.color.newgrey));
        chkDispatch.setTextColor(activity.getResources().getColor(R.color.newgrey));
        chkCamp.setTextColor(activity.getResources().getColor(R.color.newgrey));
        chkExpense.setTextColor(activity.getResources().getColor(R.color.newgrey));
        chkSettlement.setTextColor(activity.getResources().getColor(R.color.newgrey));
        chkPayment.setTextColor(activity.getResources().getColor(R.color.newgrey));
    }

    /**
     * Returns false when retailer authentication is off in preferences. Otherwise allowed by
     * default; only an allow_order_on_customer_creation entry containing "2" under
     * enable_retailer_authentication disallows.
     */
    public boolean isOrderOnCreationAllowed(Context context, ArrayList<Configuration> rawData) {
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        Boolean value = dataStoreManager.getBoolean(PreferenceKeys.enableRetailerAuthenticationAltKey, false);
        if (!value)
            return false;
        for (Configuration configuration : rawData) {
            if (configuration.getFeature_id().equals("enable_retailer_authentication")) {
                ArrayList<ConfigBean> config = configuration.getConfig();
                if (config == null) {
                    return true;
                } else {
                    for (ConfigBean configBean : config) {
                        if (configBean.getType().equalsIgnoreCase("allow_order_on_customer_creation")) {
                            List<String> value1 = configBean.getValue();
                            for (String subtype : value1) {
                                if (subtype.equalsIgnoreCase("2"))
                                    return false;
                            }
                            return true;
                        }
                    }
                    return true;
                }
            }
        }
        return true;

    }

    /**
     * Same as showLongToast, but a null context is ignored.
     */
    public void showToastMessage(final Context context, String message) {
        if (context == null) return;
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        Toast toast = new Toast(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_toast, null);
        TextView text = layout.findViewById(R.id.text);
        text.setText(message);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    public void sendTracking(String event, Activity context) {
        try {
            Tracker analytics = ((AppController) context.getApplication()).getTracker();
            analytics.set("&cd", event);
            analytics.set("&dp", event);
            analytics.set("dimension2", AppController.getUserRole());
            DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
            analytics.set("&uid", dataStoreManager.getString(PreferenceKeys.emailIdAltKey, ""));
            analytics.set("dimension3", dataStoreManager.getString(PreferenceKeys.companyKey, "").toString());
            analytics.send(new ScreenViewHitBuilder().build());
        } catch (Exception e) {

        }
    }

    /**
     * Any result other than SUCCESS, including an outdated version, counts as unavailable.
     */
    public boolean isGooglePlayServicesAvailable(Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(activity, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        if (status != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }

    public com.google.android.gms.common.images.Size[] toCameraSizes(Size[] sizes) {
        com.google.android.gms.common.images.Size[] cameraSizes = new com.google.android.gms.common.images.Size[sizes.length];
        for (int i = 0; i < sizes.length; i++) {
            cameraSizes[i] = new com.google.android.gms.common.images.Size(sizes[i].getWidth(), sizes[i].getHeight());
        }
        return cameraSizes;
    }

    /**
     * Numeric id with the given number of digits; a length below 1 gives "0". Example: length 3
     * gives nextInt(899) + 100, which is 100 to 998.
     */
    public String generateRandomId(int length) {
        int randomId = 0;
        if (length >= 1) {
            Random random = new Random();
            randomId = random.nextInt(9 * (int) Math.pow(10, length - 1) - 1) + (int) Math.pow(10, length - 1);
        }
        return String.valueOf(randomId);
    }

    /**
     * timestamp is epoch milliseconds as text. Empty means not expired, and non-numeric text
     * throws. Expired only when strictly more than allowedDifference ms have passed.
     */
    public boolean isTimestampExpired(String timestamp, int allowedDifference) {
        boolean isExpired = false;
        if (TextUtils.isEmpty(timestamp)) return isExpired;
        long currentTime = System.currentTimeMillis();
        long originalTime = Long.parseLong(timestamp);
        long difference = currentTime - originalTime; // Returns time difference from timestamp to current time in milliseconds
        if (difference > allowedDifference) {
            isExpired = true;
        }
        return isExpired;
    }

    /**
     * Posted so view has been laid out and getWidth() returns its real width.
     */
    public void startLightningAnimation(View rl1, View tvUserId) {
        rl1.post(() -> animateLightningLine(this, rl1, tvUserId));
    }

    /**
     * Returns a 12-hour "hh:mm a" label for hour and minute on dateString (yyyy-MM-dd). Hour 12 is
     * built by hand as PM. Other hours are parsed: 14 and 5 give "02:05 PM", and 0 and 30 give
     * "12:30 AM". A parse failure returns "".
     */
    public String formatTimeSlot(String dateString, int hour, int minute) {
        String formattedTime = "";

        if (hour == 12) {
            int min = minute;
            String minutes = "" + min;
            if (minute < 10) minutes = "0" + minute;

            formattedTime = hour + ":" + minutes + " " + "PM";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a", Locale.US);
            try {
                Date date = sdf.parse(dateString + " " + hour + ":" + minute);

                formattedTime = displayFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return formattedTime;
    }

    /**
     * Only checks that an active network exists, not that it is connected.
     */
    public boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null) return true;
        else return false;
    }

    public void enqueueReminderService(Context context) {
        Intent intent = new Intent(context, ScheduleReminderService.class);
        // Job id 5 identifies this service's work queue. JobIntentService expects every enqueue
        // for one service class to use the same id.
        JobIntentService.enqueueWork(context, ScheduleReminderService.class, 5, intent);
    }

    /**
     * Only the HH:mm part of timeInMillis, in the device time zone, is used; the date comes from
     * dateString.
     */
    public String formatTimeFromMillis(String dateString, long timeInMillis) {
        Date date = new Date(timeInMillis);
        SimpleDateFormat sdfd = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        String currentDateString = sdfd.format(date);
        String selectedTime = currentDateString.split(" ")[1];
        String[] selectedTimeSplit = selectedTime.split(":");
        int hour = Integer.parseInt(selectedTimeSplit[0]);
        int minute = Integer.parseInt(selectedTimeSplit[1]);
        return formatTimeSlot(dateString, hour, minute);
    }

    public boolean isWithinGeofence(int geoFenceLimitInMeters, String shopLat, String shopLng, String userLat, String userLng, String userAccuracy) {
        String calculatedDistance = calculateDistanceKm(shopLat, shopLng, userLat, userLng);
        float accuracy = 0;
        // An accuracy that cannot be parsed leaves 0, so the radius is applied with no slack.
        try {
            accuracy = Float.parseFloat(userAccuracy);
        } catch (Exception e) {

        }
        // Passes when either coordinate pair is entirely null. Otherwise the fix counts as inside
        // when the distance in metres is at most the radius plus the reported accuracy. Example:
        // radius 100, accuracy "20" and distance "0.115" km give 115 <= 120, so the fix is inside.
        boolean isWithinGeofence = (shopLat == null && shopLng == null) || (userLat == null && userLng == null) ? true : Double.parseDouble(calculatedDistance) * 1000 <= geoFenceLimitInMeters + accuracy;

        return isWithinGeofence;
    }

    public void startManualSync(Context context, String list_type, @Nullable Task task, int taskType) {
        Bundle bundle = new Bundle();
        Intent mIntent;
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        mIntent = Helpers.actionIntent("com.gz.vitalwires.ActivitySyncService");
        bundle.putString("Username", dataStoreManager.getString(PreferenceKeys.profileNameKey, ""));
        bundle.putString("notificationID", dataStoreManager.getString(PreferenceKeys.loggedInUserIdKey, ""));
        bundle.putInt("task_type", taskType);
        bundle.putString("sync_type", "manual_sync");
        bundle.putString("list_type", list_type);
        if (task != null) {
            bundle.putSerializable("task", task);
        }
        mIntent.putExtras(bundle);
        // Goes through startSyncService with job id 2, so the 10 s debounce applies to manual
        // syncs too.
        startSyncService(context, 2, mIntent);
    }

    /**
     * Converts "hh:mm AM/PM" to "yyyy-MM-dd HH:mm" on dateString; "03:15 PM" gives "... 15:15".
     * The 12 o'clock cases are built by hand, with the minute appended as a plain integer and no
     * zero padding. Returns "" if parsing fails, or for 12 o'clock with a marker other than AM/am
     * or PM/pm.
     */
    public String convertTo24Hour(String dateString, String time) {
        String newDateTime = "";
        String[] timeSplitFor12Hour = time.split(" ");
        int hour = Integer.parseInt(timeSplitFor12Hour[0].split(":")[0]);
        int minute = Integer.parseInt(timeSplitFor12Hour[0].split(":")[1]);
        if (hour == 12) {
            if (timeSplitFor12Hour[1].equals("AM") || timeSplitFor12Hour[1].equals("am")) {
                newDateTime = dateString + " 00:" + minute;
            } else if (timeSplitFor12Hour[1].equals("PM") || timeSplitFor12Hour[1].equals("pm")) {
                newDateTime = dateString + " " + hour + ":" + minute;
            }
        } else {
            String dateTimeString = dateString + " " + time;
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US);
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            try {
                Date date = inputFormat.parse(dateTimeString);
                String outputDateString = outputFormat.format(date);

                newDateTime = outputDateString;
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return newDateTime;
    }

    public boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    public void startCheckInTimer(BaseActivity activity, AppCompatTextView tvCheckInTimer) {
        // A cancelled java.util.Timer cannot schedule again, so a new Timer is created each time.
        // The first tick runs after 1 s and then every second.
        if (activity.timer == null) {
            activity.timer = new Timer();
        } else {
            activity.timer.cancel();
            activity.timer = new Timer();
        }
        ElapsedTimerTask timertask = new ElapsedTimerTask(getInstance(), activity, tvCheckInTimer);
        activity.timer.schedule(timertask, 1000, 1000);
    }

    /**
     * Calendar arithmetic crosses month and year boundaries; a negative daysAgo gives a future
     * date.
     */
    public String getDateDaysAgo(String dateFormat, int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo);
        Date fromDate = new Date(calendar.getTimeInMillis());
        String strFromDate = sdf.format(fromDate);
        return strFromDate;
    }

    public boolean isValidUrl(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.WEB_URL.matcher(target).matches();
        }
    }

    /**
     * Same timer handling as startCheckInTimer, with a task that also updates tvTotalSaleValue and
     * starts from totalSeconds.
     */
    public void startTimerWithTotal(BaseActivity activity, AppCompatTextView tvCheckInTimer, AppCompatTextView tvTotalSaleValue, Long totalSeconds) {

        if (activity.timer == null) {
            activity.timer = new Timer();
        } else {
            activity.timer.cancel();
            activity.timer = new Timer();
        }
        DualElapsedTimerTask timertask = new DualElapsedTimerTask(getInstance(), activity, totalSeconds, tvCheckInTimer, tvTotalSaleValue);
        activity.timer.schedule(timertask, 1000, 1000);
    }

    /**
     * Returns the check-in held in AppController. If there is none, rebuilds it from the stored
     * retailer JSON and check-in time and keeps it there. Null means no retailer is checked in.
     */
    @Nullable
    public CheckedInCustomerWithTime getCheckedInCustomer(Context context) {
        if (AppController.getCheckedInCustomer() != null)
            return AppController.getCheckedInCustomer();
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        Long checkedInTime = dataStoreManager.getLong(PreferenceKeys.checkInTimeKey, 0L);
        String mCheckedInCustomer = dataStoreManager.getString(PreferenceKeys.checkInCustomerKey, "");
        if (mCheckedInCustomer != null && mCheckedInCustomer != "") {
            Retailer mRetailer = GsonHelper.getInstance().fromJson(mCheckedInCustomer, Retailer.class);
            CheckedInCustomerWithTime checkedInCustomerWithTime = new CheckedInCustomerWithTime(mRetailer, checkedInTime);
            AppController.setCheckedInCustomer(checkedInCustomerWithTime);
            return checkedInCustomerWithTime;
        }
        return null;
    }

    /**
     * Finishes the activities in the current task, shows the server message if there is one,
     * clears the stored access token and restarts at SplashScreen in a fresh task. A null activity
     * is ignored.
     */
    public void logoutWithError(Activity activity, MyErrorResponse bodyErrorAsString) {
        if (activity == null) {
            return;
        }
        activity.finishAffinity();
        if (bodyErrorAsString != null && !(TextUtils.isEmpty(bodyErrorAsString.getMessage()))) {
            // Posted to the UI thread so this method can be called from any thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.getInstance().showShortToast(activity, bodyErrorAsString.getMessage());
                }
            });
        }
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");
        dataStoreManager.putString(PreferenceKeys.accessTokenKey, "");
        Intent profileIntent = new Intent(activity, SplashScreen.class);
        profileIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // CLEAR_TASK together with NEW_TASK makes SplashScreen the only activity in its task.
        profileIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(profileIntent);
    }

    /**
     * One-off upload job that waits for any network connection. ProgressUpdateWorker reads
     * serverPath, path and fromScreen from its input data.
     */
    public void enqueueUploadWork(FilesToUpload path, int fromScreen) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        Data objData = new Data.Builder()
                .putString("serverPath", path.getServerPath())
                .putString("path", path.getPath())
                .putInt("fromScreen", fromScreen)
                .build();
        OneTimeWorkRequest myWork =
                new OneTimeWorkRequest.Builder(ProgressUpdateWorker.class)
                        .setConstraints(constraints)
                        .setInputData(objData)
                        .build();
        WorkManager.getInstance(AppController.appContext).enqueue(myWork);
    }

    /**
     * Cached after the first non-empty read; an empty stored value is read again on every call.
     * clearCachedValues resets the cache.
     */
    public String getCompanyId() {
        if (cachedCompanyId.isEmpty()) {
            cachedCompanyId = getDataStore().getString(PreferenceKeys.companyIdKey, "").toString();
        }
        return cachedCompanyId;
    }

    /**
     * Picks the portrait or landscape overlay by comparing height with width, scales it to the
     * original's size and draws it on top with SRC_OVER. Returns a new ARGB_8888 bitmap and leaves
     * the original untouched.
     */
    public Bitmap applyMaskOverlay(Context context, Bitmap originalBitmap) {
        Canvas canvas = new Canvas();

        Bitmap maskingBitmap = originalBitmap.getHeight() >= originalBitmap.getWidth() ?
                BitmapFactory.decodeResource(context.getResources(), R.drawable.maskingimage_p) :
                BitmapFactory.decodeResource(context.getResources(), R.drawable.maskingimage_l);

        maskingBitmap = Bitmap.createScaledBitmap(maskingBitmap, originalBitmap.getWidth(), originalBitmap.getHeight(), true);

        Bitmap modifiedBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(modifiedBitmap);

        Paint paint = new Paint();
        paint.setFilterBitmap(false);

        // Draw the original bitmap onto the canvas
        canvas.drawBitmap(originalBitmap, 0f, 0f, paint);

        // Draw the masking bitmap onto the canvas
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        canvas.drawBitmap(maskingBitmap, 0, 0, paint);

        // Reset the paint's transfer mode
        paint.setXfermode(null);

        return modifiedBitmap;
    }

    /**
     * Measures at the current width with no height limit, then draws into a bitmap totalHeight
     * tall; content below that is cut off. Returns null if the bitmap could not be created.
     */
    public Bitmap captureScreenshot(RecyclerView recyclerView, int totalHeight) {
        // Measure the RecyclerView
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // Create a bitmap of the measured width and the given height
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), totalHeight, Bitmap.Config.ARGB_8888);

            // Create a canvas and draw the RecyclerView onto the bitmap
            Canvas canvas = new Canvas(bitmap);
            recyclerView.draw(canvas);
        } catch (Exception e) {
            Log.e("Failed to capture screenshot because:", e.getMessage());
        }
        return bitmap; // Return the captured bitmap
    }

    public String getCurrencySymbol(Context context) {
        String currencySymbol = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").getString(PreferenceKeys.companyCurrencySymbolKey, "").toString();
        try {
            if (currencySymbol.equalsIgnoreCase("Rs.") || currencySymbol.equalsIgnoreCase("")) {
                currencySymbol = context.getString(R.string.rs);
            }
        } catch (Exception e) {
            currencySymbol = context.getString(R.string.rs);
        }

        return " " + currencySymbol;
    }

    /**
     * The "value" label with the company currency symbol, as the inventory headers show it.
     */
    public String getValueLabel(Context context) {
        return context.getString(R.string.value_in_rs, getCurrencySymbol(context));
    }

    /**
     * Same compositing with an overlay from the caller, drawn at its own size from the top-left
     * corner.
     */
    public Bitmap overlayBitmaps(Bitmap originalBitmap, Bitmap maskingBitmap) {
        Canvas canvas = new Canvas();
        Bitmap modifiedBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(modifiedBitmap);

        Paint paint = new Paint();
        paint.setFilterBitmap(false);

        // Draw the original bitmap onto the canvas
        canvas.drawBitmap(originalBitmap, 0f, 0f, paint);

        // Draw the masking bitmap onto the canvas
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        canvas.drawBitmap(maskingBitmap, 0, 0, paint);

        // Reset the paint's transfer mode
        paint.setXfermode(null);

        return modifiedBitmap;
    }

    /**
     * Writes imageBitmap as a single page of its own pixel size to the public Downloads folder,
     * named yyyyMMdd_HHmmss_orderId.pdf. The bitmap is recycled afterwards in every case, so
     * callers must not draw it again.
     */
    public void saveBitmapAsPdf(Bitmap imageBitmap, String orderId) {
        // Define the dimensions of the PDF document
        int pdfWidth = imageBitmap.getWidth();
        int pdfHeight = imageBitmap.getHeight();

        // Create a new PDF document
        PdfDocument pdfDocument = new PdfDocument();

        // Create a new page with the specified dimensions
        int pageNumber = 1;
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pdfWidth, pdfHeight, pageNumber).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);

        // Draw the image onto the page
        Canvas canvas = page.getCanvas();
        canvas.drawBitmap(imageBitmap, 0, 0, null);

        // Finish the page
        pdfDocument.finishPage(page);

        // Get the path to the "Downloads" directory
        String downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();

        try {
            // Create a new file in the "Downloads" directory named with the current date and time
            String formattedDateTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss"));

            String pdfFileName = formattedDateTime + "_" + orderId + ".pdf";
            FileOutputStream outputStream = new FileOutputStream(downloadsPath + "/" + pdfFileName);
            try {
                // Write the PDF document to the output stream
                pdfDocument.writeTo(outputStream);
            } finally {
                // Close the output stream
                outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        imageBitmap.recycle();
        pdfDocument.close();
    }

    /**
     * Keeps the first two and last two characters and replaces the rest with 'x'. Example:
     * "12345678" gives "12xxxx78". Strings of four characters or fewer come back unchanged.
     */
    public String maskAccountNumber(String accountNumber) {
        int idx;
        String pattern = "";

        int numLen = accountNumber.length();

        // keep the first two and the last two characters, mask the rest
        for (idx = 0; idx < numLen; idx++) {

            if (idx == 0 || idx == 1 ||
                    idx == numLen - 2 || idx == numLen - 1) {
                pattern = pattern + "#";
            } else {
                pattern = pattern + "x";
            }
        }

        // replacing masked in pattern
        StringBuilder sbMask = new StringBuilder();
        for (int i = 0, idx1 = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '#') {
                // '#' keeps the actual character
                sbMask.append(accountNumber.charAt(idx1));
                idx1++;
            } else if (c == 'x') {
                // 'x' replaces the actual character
                sbMask.append(c);
                idx1++;
            } else {
                sbMask.append(c);
            }
        }


        return sbMask.toString();
    }

    /**
     * Same as saveBitmapAsPdf, but returns the written path, or "" if writing failed.
     */
    public String saveBitmapAsPdfPath(Bitmap imageBitmap, String orderId) {
        // Define the dimensions of the PDF document
        int pdfWidth = imageBitmap.getWidth();
        int pdfHeight = imageBitmap.getHeight();

        // Create a new PDF document
        PdfDocument pdfDocument = new PdfDocument();

        // Create a new page with the specified dimensions
        int pageNumber = 1;
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pdfWidth, pdfHeight, pageNumber).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);

        // Draw the image onto the page
        Canvas canvas = page.getCanvas();
        canvas.drawBitmap(imageBitmap, 0, 0, null);

        // Finish the page
        pdfDocument.finishPage(page);

        // Get the path to the "Downloads" directory
        String downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        String savedPath = "";
        try {
            // Create a new file in the "Downloads" directory named with the current date and time
            String formattedDateTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss"));

            String pdfFileName = formattedDateTime + "_" + orderId + ".pdf";
            FileOutputStream outputStream = new FileOutputStream(downloadsPath + "/" + pdfFileName);

            // Write the PDF document to the output stream
            pdfDocument.writeTo(outputStream);
            savedPath = downloadsPath + "/" + pdfFileName;

            // Close the output stream
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        imageBitmap.recycle();
        pdfDocument.close();
        return savedPath;
    }

    public String formatMillis(long millis, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return sdf.format(calendar.getTime());
    }

    /**
     * Shows the counter and restarts the elapsed timer from the stored check-in time, or hides
     * both views when nobody is checked in. A null currentView does nothing.
     */
    public void updateCheckInView(BaseActivity activity, View currentView) {
        if (currentView != null) {
            RelativeLayout rl_counter_view = currentView.findViewById(R.id.rl_counter_view);
            RelativeLayout rl_customer_view = currentView.findViewById(R.id.rl_customer_view);
            CheckedInCustomerWithTime checkedInCustomerWithTime = Utils.getInstance().getCheckedInCustomer(activity);
            if (checkedInCustomerWithTime == null) {
                rl_customer_view.setVisibility(View.GONE);
                rl_counter_view.setVisibility(View.GONE);
            } else {
                rl_counter_view.setVisibility(View.VISIBLE);

                AppCompatTextView textViewCounter = rl_counter_view.findViewById(R.id.tvCheckInTimer);
                CheckedInCustomerWithTime checkIN = Utils.getInstance().getCheckedInCustomer(activity);
                // Whole seconds since check-in; a check-in 125,400 ms ago gives 125.
                activity.totalSeconds = Long.valueOf((System.currentTimeMillis() - checkIN.getCheckedInMillis())) / 1000;
                startCheckInTimer(activity, textViewCounter);
            }

        }
    }

    /**
     * Formats value with format, or "%.2f" when format is empty, always in US locale so the
     * decimal separator is a point. A null or empty value is returned unchanged.
     */
    public String formatDouble(String format, String value) {
        String formattedValue = format.isEmpty() ? "%.2f" : format;


        if (TextUtils.isEmpty(value)) return value;


        try {
            formattedValue = String.format(Locale.US, formattedValue, Double.parseDouble(value));
        } catch (NumberFormatException nfe) {
            // Fallback for text that will not parse: drop the infinity sign and letters, then turn
            // every non-word character into '.'. Example: "12,5" becomes "12.5" and formats as
            // "12.50". Anything still unparsable yields "".
            value = value.replace("\u221e", "");
            value = value.replaceAll("[a-zA-Z]", "");
            value = value.replaceAll("\\W", ".");
            try {
                formattedValue = String.format(Locale.US, formattedValue, Double.parseDouble(value));
            } catch (NumberFormatException nfe1) {
                formattedValue = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Other failures, such as a format that does not take a double, yield "0.00".
            formattedValue = "0.00";
        }

        return formattedValue;
    }

    public String formatDateTime(long timeStamp) {
        Date date = new Date(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return sdf.format(date);
    }

    /**
     * Shows the start-day bar when no day-in time is stored, unless tour visits are disabled in
     * preferences. Otherwise shows the running day timer, counted from the stored day-in time.
     */
    public void updateDayView(BaseDrawerActivity _activity, View currentView) {
        if (currentView != null) {
            long dayInMillis = getDayInTime(_activity);
            // getDayInTime returns 0 when no day has been started.
            if (dayInMillis == 0L) {
                RelativeLayout view_day_progress = currentView.findViewById(R.id.rl_start_day_view);
                DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(_activity, "PreferencesBeatRoute");

                if (!Boolean.TRUE.equals(dataStoreManager.getBoolean(PreferenceKeys.disabledTourVisitKey, false))) {
                    view_day_progress.setVisibility(View.VISIBLE);

                } else {
                    view_day_progress.setVisibility(View.GONE);
                }
                RelativeLayout rl_day_counter_view = currentView.findViewById(R.id.rl_day_counter_view);
                rl_day_counter_view.setVisibility(View.GONE);
            } else {
                RelativeLayout view_start_day_progress = currentView.findViewById(R.id.rl_start_day_view);
                view_start_day_progress.setVisibility(View.GONE);

                RelativeLayout view_day_progress = currentView.findViewById(R.id.rl_day_counter_view);
                view_day_progress.setVisibility(View.VISIBLE);

                AppCompatTextView textViewDayCounter = view_day_progress.findViewById(R.id.tvDayInTimer);
                // Elapsed whole seconds since day-in; the timer task keeps counting from this
                // value.
                _activity.totalDayInSeconds = Long.valueOf((System.currentTimeMillis() - dayInMillis)) / 1000;

                // activity.timer is shared with the check-in timers. Starting this one cancels any
                // check-in timer task on the same activity, and the reverse.
                if (((BaseActivity) _activity).timer == null) {
                    ((BaseActivity) _activity).timer = new Timer();
                } else {
                    ((BaseActivity) _activity).timer.cancel();
                    ((BaseActivity) _activity).timer = new Timer();
                }
                DayTimerTask timertask = new DayTimerTask(getInstance(), _activity, textViewDayCounter);
                ((BaseActivity) _activity).timer.schedule(timertask, 1000, 1000);
            }
        }
    }

    /**
     * Splits on single spaces, capitalises each word and lowercases the rest of it. Null gives "".
     */
    public String toTitleCase(String str) {

        if (str == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder(str.length());
        for (String word : str.split(" ")) {
            if (!word.isEmpty()) {
                builder.append(word.substring(0, 1).toUpperCase());
                builder.append(word.substring(1).toLowerCase());
            }
            // A space is added after each word until the output reaches the input length, so
            // "hello world" gives "Hello World" with no trailing space.
            if (builder.length() != str.length())
                builder.append(" ");
        }

        String value = builder.toString();
        return TextUtils.isEmpty(value) ? str : value;
    }

    public String formatDateShort(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        return sdf.format(date);
    }

    public void startSyncService(Context context, int i, Intent mIntent) {
        Log.d("ActivitySyncService21", (AppController.sessionStart + 10000L <= Calendar.getInstance().getTimeInMillis()) + " : onStartSyncService: Call :- " + mIntent.getIntExtra("task_type", 1) + " :- " + mIntent.getStringExtra("list_type"));
        // Debounce: another enqueue within 10,000 ms of AppController.sessionStart is dropped. The
        // exception is task_type 998 with list_type "single_activity", which is always enqueued.
        // Example: a call 4 s after the last accepted one, with task_type 1, only logs.
        if (AppController.sessionStart + 10000L > Calendar.getInstance().getTimeInMillis() && (mIntent.getIntExtra("task_type", 1) != 998 || !mIntent.getStringExtra("list_type").equals("single_activity"))) {
            Log.d("ActivitySyncService21", "SyncService: Already started \\n ******************************************************************************\\n");
        } else {
            // sessionStart is updated before enqueueing, so the debounce window starts from this
            // accepted call.
            AppController.sessionStart = Calendar.getInstance().getTimeInMillis();
            Log.d("ActivitySyncService21", "onStartSyncService: \\n ******************************************************************************\\n");
            // JobIntentService expects every enqueue for one service class to use the same job id;
            // the caller passes it as i.
            JobIntentService.enqueueWork(context, ActivitySyncService.class, i, mIntent);
        }

    }

    /**
     * Upper-cases the first character and lower-cases everything else, except the first non-space
     * character after '.', '?' or '!'. Example: "hello. WORLD" gives "Hello. World". Null input
     * throws.
     */
    public String toSentenceCase(String input) {
        int strLen = input.length();
        if (strLen == 0) {
            return "";
        }
        String output = "" + Character.toUpperCase(input.charAt(0));
        char[] endingChars = {'.', '?', '!'};
        boolean convertNextToUpper = false;
        for (int x = 1; x < strLen; ++x) {
            char ch = input.charAt(x);
            if (convertNextToUpper) {
                if (ch == ' ') {
                    output = output + ch;
                } else {
                    output += Character.toUpperCase(ch);
                    convertNextToUpper = false;
                }
            } else {
                output += Character.toLowerCase(ch);
            }
            for (char endingChar : endingChars) {
                if (ch == endingChar) {
                    convertNextToUpper = true;
                    break;
                }
            }
        }
        return output;
    }

    /**
     * Only records the denied state in preferences when the app may not draw over other apps. It
     * opens no settings screen.
     */
    public void requestOverlayPermissionIfNeeded(Context context) {
        if (!Settings.canDrawOverlays(context)) {
            DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
            dataStoreManager.putBoolean(PreferenceKeys.prefSettingDisplayOverAppKey, Boolean.FALSE);
        }
    }

    public long getDayInTime(Context context) {
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        Long dayInTime = dataStoreManager.getLong(PreferenceKeys.dayInTimeKey, 0L);

        return dayInTime;
    }

    /**
     * If the chat dialog cannot be shown, the support number is shown in a toast instead.
     */
    public void callSupport(Activity activity) {
        try {
            HelpChatDialog helpChatDialogFragment = new HelpChatDialog(activity);
            helpChatDialogFragment.show();
        } catch (Exception e) {
            Utils.getInstance().showShortToast(activity, activity.getString(R.string.you_can_call_on_our_number) + activity.getString(R.string.call_number));
        }
    }

    /**
     * Underscores become spaces, and every word is lower-cased and then capitalised. Example:
     * "ORDER_STATUS" gives "Order Status". Words must be non-empty: a leading or doubled separator
     * produces an empty word, and substring(0, 1) throws.
     */
    public String toTitleCaseWords(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        input = input.replaceAll("_", " ");
        String words[] = input.toLowerCase().split(" ");

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            if (i > 0 && word.length() > 0) {
                sb.append(" ");
            }
            String cap = word.substring(0, 1).toUpperCase() + word.substring(1);
            sb.append(cap);
        }
        return sb.toString();
    }

    /**
     * Same caching rule as getCompanyId, for the stored designation.
     */
    public String getCachedCode() {
        if (cachedCode.isEmpty()) {
            cachedCode = getDataStore().getString(PreferenceKeys.designationKey, "").toString();
        }
        return cachedCode;
    }

    public void openHomeScreen(Context context) {
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(AppController.appContext, "PreferencesBeatRoute");
        Intent homeIntent = new Intent();
        // A downloaded company logo takes precedence: the logo splash opens instead of the role's
        // menu screen.
        if (dataStoreManager.getBoolean(PreferenceKeys.companyLogoDownloadedSuccessfullyKey, false)) {
            homeIntent = new Intent(context, CompanyLogoSplashActivity.class);
        } else if (AppController.getUserRole().equals("1")) {
            homeIntent = new Intent(context, MenuActivityPromoter.class);
        } else {
            homeIntent = new Intent(context, MenuActivity.class);
        }
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(homeIntent);

    }

    /**
     * The key is subtype_retailerId and the value distributorId_routeId. The map is written back
     * only when both ids are non-empty.
     */
    public void saveRecentDistributor(Retailer selectedRetailer, String selectedSubType) {
        HashMap recentDistributorList = getDataStore().getHashMapValue("RECENT_ACTIVE_DISTRIBUTOR_LIST");
        recentDistributorList.put(selectedSubType + "_" + selectedRetailer.getId(), selectedRetailer.getDistributor_id() + "_" + selectedRetailer.getRoute_id());
        if (!TextUtils.isEmpty(selectedRetailer.getDistributor_id()) && !TextUtils.isEmpty(selectedRetailer.getRoute_id()))
            getDataStore().putValue("RECENT_ACTIVE_DISTRIBUTOR_LIST", recentDistributorList);
    }

    /**
     * With teams, ids come from every team mapping and are de-duplicated through a HashSet, so
     * order is lost. Without teams, each retailer's own id is added in list order, duplicates
     * included. Ids must be numeric or parsing throws.
     */
    public ArrayList<Integer> getDistributorIds(ArrayList<Retailer> mRetailerList, boolean isTeamEnabled) {
        ArrayList<Integer> mDistributorList = new ArrayList<>();
        HashSet<Integer> distributorHashSet = new HashSet<>();
        for (Retailer retailer : mRetailerList) {
            if (isTeamEnabled) {
                List<RetailerTeamResponse> list = retailer.getRetailerTeamMapping();
                for (RetailerTeamResponse team : list) {
                    if (!TextUtils.isEmpty(team.getDistributorId())) {
                        distributorHashSet.add(Integer.parseInt(team.getDistributorId()));
                    }
                }
            } else {
                if (!TextUtils.isEmpty(retailer.getDistributor_id()))
                    mDistributorList.add(Integer.valueOf(retailer.distributor_id));
            }
        }
        if (isTeamEnabled) {
            mDistributorList = new ArrayList<>(distributorHashSet);
        }
        return mDistributorList;
    }

    public void openWebView(Context context, String option) {
        Intent intent = new Intent(context, CustomWebViewActivity.class);
        intent.putExtra(context.getString(R.string.from_option), option);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Builds a SQL IN list of quoted ids, such as ('11', '12'), in HashSet order. A null retailer
     * gives "", and a retailer with no mappings gives "()".
     */
    public String getDistributorIdSqlList(Retailer selectedRetailer) {
        if (selectedRetailer == null) return "";
        HashSet<String> distributorHashSet = new HashSet<>();
        List<RetailerTeamResponse> list = selectedRetailer.getRetailerTeamMapping();
        for (RetailerTeamResponse team : list) {
            distributorHashSet.add("'" + team.getDistributorId() + "'");
        }
        StringBuilder disName = new StringBuilder();
        for (String distributorId : distributorHashSet) {
            if (disName.length() > 0)
                disName.append(", ");
            disName.append(distributorId);
        }
        return "(" + disName + ")";
    }

    /**
     * Same toggle as showKeyboard, with SHOW_FORCED.
     */
    public void showSoftKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Does nothing unless an activity is currently selected in ScheduleActivityAdapter.
     */
    public void updateActivityStatus(String syncStatus) {
        if (dataSource == null)
            dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(AppController.getInstance()));
        if (!ScheduleActivityAdapter.selectedActivityId.isEmpty())
            dataSource.updateActivity(ScheduleActivityAdapter.selectedActivityId, syncStatus);
    }

    /**
     * Stores the retailer JSON and the check-in time, and updates the in-memory copy that
     * getCheckedInCustomer returns. A checkInTime of 0 means now.
     */
    public void checkInRetailer(Context context, Retailer selectedRetailer, long checkInTime) {
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        String json = GsonHelper.getInstance().toJson(selectedRetailer);

        dataStoreManager.putString(PreferenceKeys.checkInCustomerKey, json);

        if (checkInTime == 0) {
            dataStoreManager.putLong(PreferenceKeys.checkInTimeKey, System.currentTimeMillis());
            CheckedInCustomerWithTime checkedInCustomerWithTime = new CheckedInCustomerWithTime(selectedRetailer, System.currentTimeMillis());
            AppController.setCheckedInCustomer(checkedInCustomerWithTime);
        } else {
            dataStoreManager.putLong(PreferenceKeys.checkInTimeKey, checkInTime);
            CheckedInCustomerWithTime checkedInCustomerWithTime = new CheckedInCustomerWithTime(selectedRetailer, checkInTime);
            AppController.setCheckedInCustomer(checkedInCustomerWithTime);
        }
    }

    /**
     * Reads the hotspot state through a hidden method by reflection. Any failure, including the
     * method not existing, gives false.
     */
    public boolean isWifiHotspotEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            Method method = wifiManager.getClass().getDeclaredMethod("getWifiApState");
            method.setAccessible(true);
            int actualState = (Integer) method.invoke(wifiManager, (Object[]) null);
            if (actualState == 13) {
                return true;
            }
        } catch (Exception ignored) {

        }
        return false;
    }

    /**
     * Shows the mark-call popup for the last stored call, then clears it so it appears once.
     */
    public void pushPendingRetailer(Context context) {
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        if (!CommonHelpers.storedStringEquals(dataStoreManager, PreferenceKeys.lastCallDetailKey, "")) {
            Boolean displayOverPermission = Boolean.TRUE.equals(dataStoreManager.getBoolean(PreferenceKeys.prefSettingDisplayOverAppKey, false));
            Boolean callLogPermission = Boolean.TRUE.equals(dataStoreManager.getBoolean(PreferenceKeys.prefSettingAutocallogKey, false));
            if (displayOverPermission && callLogPermission) {
                Type type = new TypeToken<JSONObject>() {
                }.getType();
                JSONObject callData = (JSONObject) GsonHelper.getInstance().fromJson(String.valueOf(dataStoreManager.getString(PreferenceKeys.lastCallDetailKey, "")), type);
                Retailer retailer = new Retailer();
                retailer.setId(callData.optString("id"));
                retailer.setName(callData.optString("name"));
                retailer.setContactNo(callData.optString("number"));
                retailer.setRetailer_subtype(callData.optString("subtype"));
                CallLogPopup callIntentService = new CallLogPopup(retailer.getContactNo(), context, Boolean.TRUE);
                callIntentService.showMarkCallPopup(retailer);
                dataStoreManager.putString(PreferenceKeys.lastCallDetailKey, "");
            }
        }
    }

    /**
     * The stored value is a JSON list of retailer ids. This retailer's id is removed and the list
     * written back.
     */
    public void removeFromPendingList(Retailer selectedRetailer, Context context) {
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        String selRetId = dataStoreManager.getString(PreferenceKeys.savedRetIdKey, "");
        if (!TextUtils.isEmpty(selRetId)) {
            Type type = new com.google.gson.reflect.TypeToken<List<String>>() {
            }.getType();
            List<String> savedRetList = (List<String>) GsonHelper.getInstance().fromJson(selRetId, type);
            if (ListUtils.isNotEmpty(savedRetList)) {
                savedRetList.remove(selectedRetailer.getId());
            }
            selRetId = GsonHelper.getInstance().toJson(savedRetList);
            dataStoreManager.putString(PreferenceKeys.savedRetIdKey, selRetId);
        }
    }

    /**
     * A timeMillis of 0 means now. getDayInTime reads the same key and returns 0 after clearDayIn.
     */
    public void setDayInTime(Context context, long timeMillis) {
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        if (timeMillis == 0) {
            dataStoreManager.putLong(PreferenceKeys.dayInTimeKey, System.currentTimeMillis());
        } else {
            dataStoreManager.putLong(PreferenceKeys.dayInTimeKey, timeMillis);
        }
    }

    /**
     * Records the check-in first so that getCheckedInCustomer below sees it. Role "1" never shows
     * the bar.
     */
    public void checkInAndShowTimer(BaseActivity activity, RelativeLayout currentView, Retailer selectedRetailer, long checkInTimeMillis) {
        checkInRetailer(activity, selectedRetailer, checkInTimeMillis);
        RelativeLayout rl_counter_view = currentView.findViewById(R.id.rl_counter_view);
        RelativeLayout rl_customer_view = currentView.findViewById(R.id.rl_customer_view);
        if (AppController.getUserRole().equalsIgnoreCase("1")) {
            rl_customer_view.setVisibility(View.GONE);
            rl_counter_view.setVisibility(View.GONE);

        } else {
            CheckedInCustomerWithTime checkedInCustomerWithTime = getInstance().getCheckedInCustomer(activity);
            if (checkedInCustomerWithTime == null) {
                rl_customer_view.setVisibility(View.GONE);
                rl_counter_view.setVisibility(View.GONE);
            } else {
                rl_counter_view.setVisibility(View.VISIBLE);

                AppCompatTextView textViewCounter = rl_counter_view.findViewById(R.id.tvCheckInTimer);
                CheckedInCustomerWithTime checkIN = getInstance().getCheckedInCustomer(activity);
                activity.totalSeconds = Long.valueOf((System.currentTimeMillis() - checkIN.getCheckedInMillis())) / 1000;
                startCheckInTimer(activity, textViewCounter);
            }
        }
    }

    /**
     * Keys are extension or category words; anything else maps to text/plain.
     */
    public String getMimeType(String extension) {
        switch (extension) {
            case "pdf":
                return "application/pdf";
            case "doc":
                return "application/msword";
            case "image":
                return "image/*";
            case "video":
                return "video/*";
            case "audio":
                return "audio/*";
            default:
                return "text/plain";
        }
    }

    /**
     * Empty, null and the literal "null" all give 0.0.
     */
    public double parseDoubleSafe(String number) {
        double value = 0.0;
        try {
            if (!TextUtils.isEmpty(number) && !number.equals("null"))
                value = Double.parseDouble(number);
        } catch (NumberFormatException nfe) {
            // Same cleanup as formatDouble, but this retry is not inside a try. Input still
            // unparsable after cleanup throws NumberFormatException to the caller.
            number = number.replaceAll("[a-zA-Z]", "");
            number = number.replaceAll("\\W", ".");
            value = Double.parseDouble(number);
        }
        return value;
    }

    /**
     * The name must contain a '.'; otherwise lastIndexOf returns -1 and substring throws. Only the
     * last extension is checked, ignoring case.
     */
    public boolean isImageOrPdf(String name) {
        String fileExt = name.substring(name.lastIndexOf("."));
        return fileExt.equalsIgnoreCase(".jpeg") || fileExt.equalsIgnoreCase(".jpg") || fileExt.equalsIgnoreCase(".pdf") || fileExt.equalsIgnoreCase(".png");
    }

    /**
     * Returns the remaining budget minus the time elapsed since startTime. Example: remainingTime
     * 600,000 ms with startTime 120,000 ms ago gives 480,000. A startTime that cannot be parsed
     * counts as epoch 0, which makes the result a large negative number.
     */
    public long getRemainingTime(String startTime, Long remainingTime) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        long currentTime = System.currentTimeMillis();
        long epochTime;
        try {
            epochTime = sdf.parse(startTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            epochTime = 0L;
        }

        return remainingTime - (currentTime - epochTime);
    }

    /**
     * Breadth-first collection of every descendant of parentId through parent_field_id, nearest
     * first. The visited set keeps each id once even if the data loops back.
     */
    public List<Integer> getChildQuestionIds(int parentId, List<CustomQuestionModel> allQuestions) {
        List<Integer> childIds = new ArrayList<>();
        Queue<Integer> queue = new LinkedList<>();
        Set<Integer> visited = new HashSet<>();

        queue.add(parentId);
        while (!queue.isEmpty()) {
            int currentId = queue.poll();

            for (CustomQuestionModel question : allQuestions) {
                if (question.getParent_field_id() != null && question.getParent_field_id() == currentId) {
                    if (!visited.contains(question.getId())) {
                        childIds.add(question.getId());
                        queue.add(question.getId());
                        visited.add(question.getId());
                    }
                }
            }
        }

        return childIds;
    }

    /**
     * Clears listFilters and refills it from filterList, leaving out filters switched off by
     * preferences or role, and returns the same list. Filter ids must be numeric because they are
     * parsed for FilterModel.
     */
    public ArrayList<FilterModel> buildFilterList(Context context, ArrayList<FilterModel> listFilters, ArrayList<IdValue> filterList) {
        if (ListUtils.isNotEmpty(listFilters))
            listFilters.clear();

        DataStoreManager.Companion companion = DataStoreManager.Companion;
        DataStoreManager dataStoreManager = companion.getInstance(context, "PreferencesBeatRoute");
        boolean isDemoteFilter = dataStoreManager.getBoolean(PreferenceKeys.demoteFilterKey, false);
        boolean isDemoteRetailerEnabled = dataStoreManager.getBoolean(PreferenceKeys.demoteRetailerEnabledKey, false);
        boolean isRecentPerforming = dataStoreManager.getBoolean(PreferenceKeys.recentPerformingKey, false);
        boolean isDormantEnabled = dataStoreManager.getBoolean(PreferenceKeys.dormantEnabledKey, false);

        boolean isSurveyEnabled = dataStoreManager.getBoolean(PreferenceKeys.surveyEnabledKey, false);
        boolean isCatalogEnabled = dataStoreManager.getBoolean(PreferenceKeys.catalogEnabledKey, false);
        boolean isStockEnabled = dataStoreManager.getBoolean(PreferenceKeys.stockEnabledKey, false);
        boolean isRequisitionEnabled = dataStoreManager.getBoolean(PreferenceKeys.requisitionEnabledKey, false);

        int isDispatchEnabled = companion.getInstance(context, "PreferencesBeatRoute").getInt(PreferenceKeys.dispatchEnabledKey, 0);

        // True when the resource-attendance preference is off; filters 13 and 17 are then hidden.
        boolean isResourceAttendance = !dataStoreManager.getBoolean(PreferenceKeys.resourceAttendanceKey, false);


        for (IdValue filter : filterList) {

            // Each rule drops one filter id under the condition shown. Every rule ends in
            // continue, so their order does not change the result.
            if (filter.getId().equalsIgnoreCase("21") && !isRecentPerforming) continue;
            else if (filter.getId().equalsIgnoreCase("5") && isDemoteFilter && isDemoteRetailerEnabled)
                continue;
            else if (filter.getId().equalsIgnoreCase("7") && isDormantEnabled) continue;
            else if ((filter.getId().equalsIgnoreCase("1") || filter.getId().equalsIgnoreCase("15")) && isSurveyEnabled)
                continue;
            else if ((filter.getId().equalsIgnoreCase("13") || filter.getId().equalsIgnoreCase("17")) && isResourceAttendance)
                continue;
            else if (filter.getId().equalsIgnoreCase("2") && isCatalogEnabled) continue;
            else if (filter.getId().equalsIgnoreCase("14") && isStockEnabled) continue;
            else if (filter.getId().equalsIgnoreCase("4") &&
                    (!AppController.getUserRole().equals("2") || isRequisitionEnabled || isDispatchEnabled == 0))

                continue;

            FilterModel filter_obj = new FilterModel(filter.getValue(), Integer.parseInt(filter.getId()), false);
            listFilters.add(filter_obj);
        }
        return listFilters;
    }

    /**
     * Copies inputStream into a new .pdf temp file and returns it. On a read or write error the
     * file is deleted but the File is still returned, so callers should check exists().
     * inputStream is left open for the caller.
     */
    public File createTempPdf(InputStream inputStream) throws IOException {
        SimpleDateFormat df = new SimpleDateFormat("ddHHmmss", Locale.US);
        String currentDate = SharedFunctions.formatNow(df);
        File tempFile = File.createTempFile(AppController.appContext.getString(R.string.temp_pdf_path) + currentDate, ".pdf");
        OutputStream outputStream = new FileOutputStream(tempFile);
        try {
            int read;
            byte[] bytes = new byte[1024];
            while ((read = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, read);
                outputStream.flush();
            }
        } catch (IOException e) {
            tempFile.delete();
        } finally {
            outputStream.close();
        }
        return tempFile;
    }

    /**
     * With stopOpenCamera set, the intent is only built and returned, so the caller can launch it.
     */
    public Intent openCamera(Activity context, int requestOpenGallery, boolean stopOpenCamera) {
        Intent intent = new Intent(context, MainCameraActivity.class);
        intent.putExtra("RequestCode", requestOpenGallery);
        if (!stopOpenCamera) context.startActivityForResult(intent, requestOpenGallery);
        return intent;
    }

    /**
     * Returns 0 for input that cannot be parsed, which callers cannot tell apart from the epoch.
     */
    public long parseDateMillis(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        try {
            Date date = dateFormat.parse(dateString);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Removes both stored keys and the in-memory copy, so getCheckedInCustomer returns null
     * afterwards.
     */
    public void clearCheckIn(Context context) {
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        dataStoreManager.removeKey(PreferenceKeys.checkInTimeKey);
        dataStoreManager.removeKey(PreferenceKeys.checkInCustomerKey);
        AppController.setCheckedInCustomer(null);

    }

    /**
     * ACTION_DIAL only opens the dialer, so no call permission is needed. NEW_TASK lets a
     * non-Activity context start it; devices without telephony get a toast.
     */
    public void dialPhone(Context context, String mobileNo) {
        PackageManager pm = context.getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("tel:" + mobileNo));
            context.startActivity(intent);
        } else
            Utils.getInstance().showShortToast(context, context.getString(R.string.this_device_doesn_t_support_call_functionality));
    }

    /**
     * Same 0 fallback as parseDateMillis, with a caller-supplied pattern in US locale.
     */
    public long parseDateWithFormat(String dateString, String dateFormat) {
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat(dateFormat, Locale.US);
        try {
            Date date = dateTimeFormat.parse(dateString);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void clearDayIn(Context context) {
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        dataStoreManager.removeKey(PreferenceKeys.dayInTimeKey);
    }

    /**
     * Any name containing "stock" in any case becomes "Stock". Other names have underscores turned
     * into spaces and each word capitalised, with a space after every word: "sales_log" gives
     * "Sales Log ".
     */
    public String formatItemName(String itemName) {

        if (itemName == null) {
            return "";
        }
        if (itemName.toLowerCase().contains("stock")) {
            return "Stock";
        }
        itemName = itemName.replaceAll("_", " ");
        String words[] = itemName.split(" ");
        StringBuilder sb = new StringBuilder();
        for (String word : words) {
            if (!word.isEmpty()) {
                sb.append(word.substring(0, 1).toUpperCase() + word.substring(1).toLowerCase() + " ");
            }
        }
        return sb.toString();
    }

    /**
     * Non-empty input must be at least three characters long, or substring throws. Example:
     * "12:30:00" gives "12:30".
     */
    public String stripLastThreeChars(String input) {
        if (input != null && input.length() > 0) {
            return input.substring(0, input.length() - 3);
        }
        return input;
    }

    /**
     * Removes every question reachable from skuModel through childMap, keeping skuModel itself.
     * Returns true if the list changed.
     */
    public boolean removeDependentQuestions(CustomQuestionModel skuModel, HashMap<Integer, List<Integer>> childMap) {

        List<CustomQuestionModel> allQuestions = skuModel.getSkuItem().getCustomQuestions();
        // Collect IDs to remove
        Set<Integer> idsToRemove = new HashSet<>();
        idsToRemove.add(skuModel.getId());
        Queue<Integer> queue = new LinkedList<>();
        queue.add(skuModel.getId());

        while (!queue.isEmpty()) {
            int parentId = queue.poll();
            List<Integer> children = childMap.get(parentId);
            if (children != null) {
                for (int childId : children) {
                    // Set.add returns false for ids already collected. Each child is queued once,
                    // and cycles in childMap end.
                    if (idsToRemove.add(childId)) {
                        queue.add(childId);
                    }
                }
            }
        }

        // Remove the identified questions from the list
        List<CustomQuestionModel> toRemove = new ArrayList<>();
        for (CustomQuestionModel question : allQuestions) {
            if (idsToRemove.contains(question.getId()) && question.getId() != skuModel.getId()) {
                Log.d("RemoveCheck", "Removing question with ID: " + question.getId() + question.getField_name());
                toRemove.add(question);
            }
        }
        // Remove all collected items
        return allQuestions.removeAll(toRemove);
    }

    /**
     * Applies only when the cached company id is in the listed set. The commas around the list and
     * around the id make "67" match only as a whole id, never inside "667".
     */
    public double roundCompanyValue(double value) {
        if (",318,67,652,666,".contains("," + getCompanyId() + ","))
            if (value > 0 && ((Math.round(value) - value) < 0.01) && (((Math.round(value) - value) > -0.0098))) {
                // Snaps a positive value to the nearest integer when round(v) - v is below 0.01
                // and above -0.0098. Examples: 99.995 becomes 100 (difference 0.005), 100.005
                // becomes 100 (difference -0.005), and 99.98 stays (difference 0.02).
                value = Math.round(value);
            }
        return value;
    }

    /**
     * True when the retailer has a stored location: both coordinates present, not the text
     * "null" and not 0.
     */
    public boolean retailerHasLocation(Retailer retailer) {
        return retailer != null
                && !TextUtils.isEmpty(retailer.getLatitude())
                && !TextUtils.isEmpty(retailer.getLongitude())
                && !retailer.getLatitude().equalsIgnoreCase("null")
                && !retailer.getLongitude().equalsIgnoreCase("null")
                && Double.parseDouble(retailer.getLatitude()) != 0.0
                && Double.parseDouble(retailer.getLongitude()) != 0.0;
    }

    /**
     * Haversine great-circle distance on a sphere of radius 6,371,000 m. Returns kilometres as
     * text rounded to three decimals, or null if any coordinate is null or not numeric.
     */
    public String calculateDistanceKm(String lat1s, String lng1s, String lat2s, String lng2s) {
        try {
            double lat1 = Double.parseDouble(lat1s);
            double lat2 = Double.parseDouble(lat2s);
            double lng1 = Double.parseDouble(lng1s);
            double lng2 = Double.parseDouble(lng2s);

            double R = 6371000; // metres
            double φ1 = Math.toRadians(lat1);
            double φ2 = Math.toRadians(lat2);
            double Δφ = Math.toRadians(lat2 - lat1);
            double Δλ = Math.toRadians(lng2 - lng1);

            double a = Math.sin(Δφ / 2) * Math.sin(Δφ / 2) +
                    Math.cos(φ1) * Math.cos(φ2) *
                            Math.sin(Δλ / 2) * Math.sin(Δλ / 2);
            double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

            // R * c is in metres; /1000 turns it into km, and *1000, round, /1000 keeps three
            // decimals, i.e. metre resolution. Example: 1234.56 m gives 1.23456 km, round(1234.56)
            // = 1235, result "1.235".
            return String.valueOf(Math.round(R * c / 1000 * 1000) / 1000D);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Like removeDependentQuestions, but ids in excludeIds stay in the list. Their own children
     * are still walked and removed.
     */
    public boolean removeDependentQuestionsExcept(CustomQuestionModel skuModel, HashMap<Integer, List<Integer>> childMap, ArrayList<Integer> excludeIds) {
        List<CustomQuestionModel> allQuestions = skuModel.getSkuItem().getCustomQuestions();
        // Collect IDs to remove
        Set<Integer> idsToRemove = new HashSet<>();
        idsToRemove.add(skuModel.getId());
        Queue<Integer> queue = new LinkedList<>();
        queue.add(skuModel.getId());

        while (!queue.isEmpty()) {
            int parentId = queue.poll();
            List<Integer> children = childMap.get(parentId);
            if (children != null) {
                for (int childId : children) {
                    if (idsToRemove.add(childId)) {
                        queue.add(childId);
                    }
                }
            }
        }

        // Remove the identified questions from the list
        List<CustomQuestionModel> toRemove = new ArrayList<>();
        for (CustomQuestionModel question : allQuestions) {
            if (idsToRemove.contains(question.getId()) && question.getId() != skuModel.getId() && !excludeIds.contains(question.getId())) {
                Log.d("RemoveCheck", "Removing question with ID: " + question.getId() + question.getField_name());
                toRemove.add(question);
            }
        }
        // Remove all collected items
        return allQuestions.removeAll(toRemove);
    }

    /**
     * Null allows nobody. Entries are compared exactly without trimming, so "2, 4" matches role
     * "2" but not "4".
     */
    public boolean isRoleMatch(String allowedRoles) {
        String currentUserRoleId = AppController.getUserRole();
        if (allowedRoles == null) return false;
        if (allowedRoles.contains(",")) {
            String[] forRetailerSalaryOrExpenseRoles = allowedRoles.split(",");
            for (int i = 0; i < forRetailerSalaryOrExpenseRoles.length; i++) {
                if (forRetailerSalaryOrExpenseRoles[i].equals(currentUserRoleId))
                    return true;
            }
        } else {
            if (allowedRoles.equals(currentUserRoleId))
                return true;
        }
        return false;
    }

    /**
     * The longer side becomes maxValue and the other keeps the aspect ratio, truncated. Example:
     * 4000×3000 with 1000 gives 1000×750. Square images take the height branch, and smaller images
     * are enlarged too.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int maxValue) {

        float aspectRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        int newWidth, newHeight;
        if (aspectRatio > 1) {
            // Image is wider than it is tall, so scale it based on width
            newWidth = maxValue;
            newHeight = (int) (newWidth / aspectRatio);
        } else {
            // Image is taller than it is wide, so scale it based on height
            newHeight = maxValue;
            newWidth = (int) (newHeight * aspectRatio);
        }

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    public Date getStartOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Returns null when background location is already granted, which is always the case below
     * Android 10. The dialog is kept in permissionDialog and cannot be cancelled;
     * BackgroundLocationClickListener handles the button.
     */
    public AlertDialog showPermissionDialog(final Activity activity, Queue<String> pendingPermissions) {
        if (!hasBackgroundLocationPermission(activity)) {
            // Build the AlertDialog
            permissionDialog = new AlertDialog.Builder(activity).create();
            permissionDialog.getWindow().getAttributes().windowAnimations = R.style.PermissionDialogTheme;

            // Inflate the custom layout for the dialog
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.request_background_location_dialog, null);
            TextView instructionText = dialogView.findViewById(R.id.instructionText);
            instructionText.setGravity(Gravity.CENTER);
            ImageView progressImage = dialogView.findViewById(R.id.ivProgress);
            // The progress image reflects how many other permissions are still pending: none, one
            // (the image depends on which one remains) or two.
            if (pendingPermissions.size() == 0) {
                progressImage.setImageResource(R.drawable.only_loc_pending);
            } else if (pendingPermissions.size() == 1) {
                if (pendingPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
                    progressImage.setImageResource(R.drawable.only_alarm_done);
                else progressImage.setImageResource(R.drawable.only_noti_done);
            } else if (pendingPermissions.size() == 2)
                progressImage.setImageResource(R.drawable.all_three_pending);
            permissionDialog.setView(dialogView);
            permissionDialog.setCancelable(false);

            // Find the views in the layout

            Button allowLocationButton = dialogView.findViewById(R.id.allowLocationButton);

            // Set up click listener for the button
            allowLocationButton.setOnClickListener(new BackgroundLocationClickListener(this, activity));
            permissionDialog.show();
            return permissionDialog;
        }
        return null;
    }

    /**
     * Joins street, locality, taluka, city, district, state and country with ", " and adds the
     * pincode after a space. Parts that are null, blank or the text "null" are skipped; a null
     * retailer gives null.
     */
    public String formatAddress(Retailer currentRetailerAddress) {
        String address = null;
        if (currentRetailerAddress != null) {
            if (currentRetailerAddress.getStreet() != null && !currentRetailerAddress.getStreet().equalsIgnoreCase("null") && currentRetailerAddress.getStreet().trim().length() != 0)
                address = currentRetailerAddress.getStreet();
            if (currentRetailerAddress.getLocality() != null && !currentRetailerAddress.getLocality().equalsIgnoreCase("null") && currentRetailerAddress.getLocality().trim().length() != 0)
                address = (address == null ? "" : address + ", ") + currentRetailerAddress.getLocality();
            if (currentRetailerAddress.getTaluka() != null && !currentRetailerAddress.getTaluka().equalsIgnoreCase("null") && currentRetailerAddress.getTaluka().trim().length() != 0)
                address = (address == null ? "" : address + ", ") + currentRetailerAddress.getTaluka();
            if (currentRetailerAddress.getCity() != null && !currentRetailerAddress.getCity().equalsIgnoreCase("null") && currentRetailerAddress.getCity().trim().length() != 0)
                address = (address == null ? "" : address + ", ") + currentRetailerAddress.getCity();
            if (currentRetailerAddress.getDistrict() != null && !currentRetailerAddress.getDistrict().equalsIgnoreCase("null") && currentRetailerAddress.getDistrict().trim().length() != 0)
                address = (address == null ? "" : address + ", ") + currentRetailerAddress.getDistrict();
            if (currentRetailerAddress.getState() != null && !currentRetailerAddress.getState().equalsIgnoreCase("null") && currentRetailerAddress.getState().trim().length() != 0)
                address = (address == null ? "" : address + ", ") + currentRetailerAddress.getState();
            if (currentRetailerAddress.getCountry() != null && !currentRetailerAddress.getCountry().equalsIgnoreCase("null") && currentRetailerAddress.getCountry().trim().length() != 0)
                address = (address == null ? "" : address + ", ") + currentRetailerAddress.getCountry();

            if (currentRetailerAddress.getPincode() != null && !currentRetailerAddress.getPincode().equalsIgnoreCase("null") && currentRetailerAddress.getPincode().trim().length() != 0)
                address = (address == null ? "" : address + " ") + currentRetailerAddress.getPincode();
        }
        return address;
    }

    /**
     * Shows a non-cancelable dialog leading to the draw-over-apps settings screen. Any dialog
     * passed in that is showing is dismissed first. The dialog shown, or the one passed in, is
     * returned so the caller can keep tracking it.
     */
    public Dialog showOverlayPermissionDialog(Context context, Dialog permissionDialog, Boolean showDismissButton) {
        Log.e("checkpoint", "showDismissButton " + showDismissButton);
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        if (DBManager.isRetailer_call_log() && dataStoreManager.getBoolean(PreferenceKeys.prefSettingDisplayOverAppKey, false).toString().isEmpty() && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                int sdkInt = Build.VERSION.SDK_INT;
                // If drawing over apps is already allowed, any open prompt is dismissed and no new
                // one is shown.
                if (Settings.canDrawOverlays(context)) {
                    if ((permissionDialog != null) && permissionDialog.isShowing()) {
                        permissionDialog.dismiss();
                    }
                    return permissionDialog;
                }
                if ((permissionDialog != null) && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                if (!DBManager.isRetailer_call_log() || Settings.canDrawOverlays(context)) {
                    return permissionDialog;
                }
                permissionDialog = new Dialog(context, R.style.ThemeDialogCustom);
                permissionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                permissionDialog.setCancelable(false);
                permissionDialog.setContentView(R.layout.permission_dialog);
                Window window = permissionDialog.getWindow();
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.x = 100;
                wlp.y = 0;
                window.setAttributes(wlp);
                final Button btn = permissionDialog.findViewById(R.id.btn);
                final Dialog finalPermissionDialog = permissionDialog;
                // The close icon is offered only on Android 8.0 (API 26), and only when the caller
                // asks for it.
                if ((sdkInt == Build.VERSION_CODES.O) && showDismissButton) {
                    ImageView ivdismiss = permissionDialog.findViewById(R.id.ivdismiss);
                    ivdismiss.setVisibility(View.VISIBLE);
                    ivdismiss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finalPermissionDialog.dismiss();
                        }
                    });
                }
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The result comes back with request code 21, so context must be an
                        // Activity.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                        finalPermissionDialog.dismiss();
                        ((Activity) context).startActivityForResult(intent, 21);
                    }
                });
                permissionDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return permissionDialog;
    }

    /**
     * Runs the three database checks on the calling thread and reports through the handler, which
     * delivers on its own looper.
     */
    public void checkUnsyncData(SQLiteDataSource dataSource, Handler hnd) {
        boolean showFlash = dataSource.checkAnyUnsyncActivityAvailable() || dataSource.checkAnyUnsyncImageAvailable() || dataSource.checkAnyUncompressedVideo();
        Message msg = hnd.obtainMessage();
        if (showFlash) {
            msg.what = 1; // 1 for flash
        } else msg.what = 2; // 2 for tick
        hnd.sendMessage(msg);
    }

    /**
     * Same id-to-name mapping as the analytics methods; unknown ids give "".
     */
    public String getRoleName(String roleId) {
        if (roleId.equalsIgnoreCase("2"))
            return "Sales_rep";
        else if (roleId.equalsIgnoreCase("4"))
            return "TSM";
        else if (roleId.equalsIgnoreCase("5"))
            return "SM";
        else if (roleId.equalsIgnoreCase("1"))
            return "Promoter";
        else if (roleId.equalsIgnoreCase("3"))
            return "Distributor";
        else
            return "";
    }

    /**
     * Same as enqueueUploadWork, with a "resume" flag set to true in the input data.
     */
    public void enqueueResumeUpload(int fromScreen, FilesToUpload path) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        Data objData = new Data.Builder()
                .putString("serverPath", path.getServerPath())
                .putString("path", path.getPath())
                .putInt("fromScreen", fromScreen)
                .putBoolean("resume", true)
                .build();
        OneTimeWorkRequest myWork =
                new OneTimeWorkRequest.Builder(ProgressUpdateWorker.class)
                        .setConstraints(constraints)
                        .setInputData(objData)
                        .build();
        WorkManager.getInstance(AppController.appContext).enqueue(myWork);
    }

    /**
     * Both automatic time and automatic time zone must be on. If either is off, the guide dialog
     * is shown and false returned. If the settings cannot be read, the check passes.
     */
    public boolean checkAutoTime(Activity activity) {
        try {
            int autoTimeSetting = Settings.Global.getInt(activity.getContentResolver(), Settings.Global.AUTO_TIME);
            int autoTimeZoneSetting = Settings.Global.getInt(activity.getContentResolver(), Settings.Global.AUTO_TIME_ZONE);
            if (autoTimeSetting == 0 || autoTimeZoneSetting == 0) {
                showAutomaticTimeDialog(activity);
                return false;
            }
        } catch (Exception e) {

            // Handle the case when the setting is not supported on the device
        }
        return true;
    }

    public Bitmap roundCorners(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = radius;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // The rounded rectangle drawn first acts as a mask. SRC_IN keeps the bitmap only where
        // that mask is opaque, leaving the corners transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Empty, "null" or zero in either coordinate is invalid. Non-numeric text makes parseDouble
     * throw.
     */
    public Boolean hasValidLocation(Retailer currentRetailer) {
        Boolean hasValidLoc = true;
        if (TextUtils.isEmpty(currentRetailer.getLatitude()) || TextUtils.isEmpty(currentRetailer.getLongitude()))
            hasValidLoc = false;
        else if (currentRetailer.getLatitude().equalsIgnoreCase("null") || currentRetailer.getLongitude().equalsIgnoreCase("null"))
            hasValidLoc = false;
        else if (Double.parseDouble(currentRetailer.getLatitude()) == 0 || Double.parseDouble(currentRetailer.getLongitude()) == 0)
            hasValidLoc = false;
        return hasValidLoc;
    }

    /**
     * From Android 13, image reads use READ_MEDIA_IMAGES instead of storage permission. Request
     * code 18 arrives in the Activity's permission result callback.
     */
    public void requestCameraPermissions(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES}, 18);
        } else {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 18);
        }
    }

    /**
     * Builds a GET presigned URL for the key name/s3Path/folder on a new thread at lowest
     * priority. The callback runs on that thread, so UI work in it must be posted to the main
     * thread. An empty string is passed when no URL was produced.
     */
    public void generatePresignedUrlAndSend(Context context, String name, TaskCallback callback, String folder, String s3Path, Task task, ImageHolder mPhotoCardView, String fromActivity) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
                AmazonS3 s3Client = S3TransferHelper.getS3Client(context);
                Date expiration = new Date();
                long milliSeconds = expiration.getTime();
                // 1000 × 60 × 60 × 24 = 86,400,000 ms, one day, which fits in an int.
                milliSeconds += 1000 * 60 * 60 * 24; // Add 1 day.
                expiration.setTime(milliSeconds);
                DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
                String BUCKET_NAME = dataStoreManager.getString(PreferenceKeys.s3BucketKey, "").toString();
                String OBJECT_KEY = name + "/" + s3Path + "/" + folder;
                String url = s3Client.generatePresignedUrl(new GeneratePresignedUrlRequest(BUCKET_NAME, OBJECT_KEY).withMethod(HttpMethod.GET).withExpiration(expiration)).toString();
                try {
                    if (!url.isEmpty()) {
                        callback.onTaskResult(url, task, mPhotoCardView, fromActivity);
                    } else callback.onTaskResult("", task, mPhotoCardView, fromActivity);

                } catch (Exception e) {
                    callback.onTaskResult("", task, mPhotoCardView, fromActivity);
                }
            }
        });
        thread.start();
    }

    /**
     * Scales by 10^decimals, rounds half up and scales back. Example: 1.23456 with 2 gives
     * 123.456, then 123, then 1.23.
     */
    public double roundToDecimals(double value, int decimals) {
        long factor = (long) Math.pow(10, decimals);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * Same permission choice by API level as requestCameraPermissions, with request code 19.
     */
    public void requestStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 19);
        } else {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 19);
        }
    }

    /**
     * Same URL generation, but on the calling thread. The key is name/subFolder/s3Path, or
     * name/s3Path when subFolder is null or empty. context must implement TaskCallback.
     */
    public void fetchS3Url(Context context, String name, String s3Path, String subFolder, Task task, ImageHolder mPhotoCardView, String fromActivity) {
        AmazonS3 s3Client = S3TransferHelper.getS3Client(context);
        Date expiration = new Date();
        long milliSeconds = expiration.getTime();
        milliSeconds += 1000 * 60 * 60 * 24; // Add 1 day.
        expiration.setTime(milliSeconds);
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        String BUCKET_NAME = dataStoreManager.getString(PreferenceKeys.s3BucketKey, "").toString();
        String OBJECT_KEY = subFolder == null || subFolder.isEmpty() ? name + "/" + s3Path : name + "/" + subFolder + "/" + s3Path;
        // video_campaign objects use s3Path as the whole key.
        if (name.equalsIgnoreCase("video_campaign")) {
            OBJECT_KEY = s3Path;
        }
        String url = s3Client.generatePresignedUrl(new GeneratePresignedUrlRequest(BUCKET_NAME, OBJECT_KEY).withMethod(HttpMethod.GET).withExpiration(expiration)).toString();
        TaskCallback callback = (TaskCallback) context;
        try {
            if (!url.isEmpty()) {
                callback.onTaskResult(url, task, mPhotoCardView, fromActivity);
            } else callback.onTaskResult("", task, mPhotoCardView, fromActivity);

        } catch (Exception e) {
            callback.onTaskResult("", task, mPhotoCardView, fromActivity);
        }
    }

    /**
     * Scales between 1.5 and 0.5, reversing every 2,000 ms with no end. The animator is not
     * returned, so it cannot be stopped from here.
     */
    public void startPulseAnimation(CircularTextView viewToAnimate) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.5f, 0.5f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.5f, 0.5f);

        ObjectAnimator pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(viewToAnimate, scaleX, scaleY);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.setDuration(2000);
        pulseAnimator.start();
    }

    /**
     * Checks the same permission that requestStoragePermission asks for on this API level.
     */
    public boolean hasStoragePermission(Context context) {
        String permission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        int res = context.checkCallingOrSelfPermission(permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Like fetchS3Url with an explicit callback and a null photo holder. subFolder must be
     * non-null, because isEmpty is called on it.
     */
    public void fetchS3UrlNoTask(Context context, String name, String imgS3Path, String subFolder, Task task, ImageHolder mPhotoCardView, String fromActivity, TaskCallback callback) {
        AmazonS3 s3Client = S3TransferHelper.getS3Client(context);
        Date expiration = new Date();
        long milliSeconds = expiration.getTime();
        milliSeconds += 1000 * 60 * 60 * 24; // Add 1 day.
        expiration.setTime(milliSeconds);
        DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");
        String BUCKET_NAME = dataStoreManager.getString(PreferenceKeys.s3BucketKey, "").toString();
        String OBJECT_KEY = subFolder.isEmpty() ? name + "/" + imgS3Path : name + "/" + subFolder + "/" + imgS3Path;
        if (name.equalsIgnoreCase("video_campaign")) {
            OBJECT_KEY = imgS3Path;
        }
        String url = s3Client.generatePresignedUrl(new GeneratePresignedUrlRequest(BUCKET_NAME, OBJECT_KEY).withMethod(HttpMethod.GET).withExpiration(expiration)).toString();
        try {
            if (!url.isEmpty()) {
                callback.onTaskResult(url, task, null, fromActivity);
            } else callback.onTaskResult("", task, null, fromActivity);

        } catch (Exception e) {
            callback.onTaskResult("", task, null, fromActivity);
        }
    }

    /**
     * Schedules a one-shot exact wakeup alarm one second from now for
     * ContinuousLocationAlarmReceiver. On Android 12+ without exact-alarm permission nothing is
     * scheduled, and the permission dialog is shown instead.
     */
    public void scheduleLocationAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, ContinuousLocationAlarmReceiver.class);
        // Request code 3456 with FLAG_UPDATE_CURRENT means repeated calls reuse the same pending
        // broadcast, so a new alarm replaces the earlier one. FLAG_IMMUTABLE is required for
        // PendingIntents on Android 12+.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 3456,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        long ONE_SECOND = 1000;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + ONE_SECOND, pendingIntent);
        } else {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + ONE_SECOND, pendingIntent);
            } else {
                showExactAlarmDialog(context);
            }
        }
    }

    /**
     * Stores the role, the retailer-create option and the login time after a successful login.
     */
    public void onLoginCompleted(Activity activity) {
        DataStoreManager manager = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");
        manager.putString(PreferenceKeys.userRoleKey, AppController.getUserRole());
        manager.putString(PreferenceKeys.retailerCreateOptionKey, DBManager.getRetailerCreate());
        manager.putLong(PreferenceKeys.lastLoginTimeKey, System.currentTimeMillis());
    }

    /**
     * Removes all WebView cookies and writes the change to storage at once.
     */
    public void clearCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    public HashMap<String, String> getStatusLabels() {
        HashMap<String, String> statusLabels = new HashMap<>();
        statusLabels.put("1", "Order");
        statusLabels.put("4", "Sales Log");
        statusLabels.put("7", "payment");
        statusLabels.put("17", "Campaign");
        statusLabels.put("15", "Dispatch");
        return statusLabels;
    }

    /**
     * Sizes a non-scrolling grid as rows × the first item's height, plus vertical spacing and that
     * item's padding. Rows is items / columnCount rounded up: seven items in three columns give 3
     * rows, six give 2. With columnCount items or fewer, a single row is used.
     */
    public void setGridHeight(GridView gridView, int columnCount) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        int items = listAdapter.getCount();
        int rows = 0;

        // Every row is assumed to be as tall as the first item.
        View listItem = listAdapter.getView(0, null, gridView);
        listItem.measure(0, 0);
        totalHeight = listItem.getMeasuredHeight();
        totalHeight += gridView.getVerticalSpacing();
        totalHeight += listItem.getPaddingTop();
        totalHeight += listItem.getPaddingBottom();

        if (items > columnCount) {
            float x = items / columnCount;
            rows = (int) (x + 1);
            int remainder = items % columnCount;
            if (remainder == 0) {
                rows = (int) (x);
            }
            totalHeight *= rows;
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }

    /**
     * Drops the store handle and the cached values, so the next access reads preferences again.
     */
    public void clearCachedValues() {
        dataStoreManager = null;
        cachedCode = "";
        cachedCompanyId = "";
    }

    public int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    /**
     * Same gate chain as isCampaignEligible applied to a retailer, without the role and date
     * checks, plus custom-field matching. An eligible campaign is added to filteredCampaigns, and
     * the same list is returned.
     */
    public ArrayList<CampainData> filterCampaigns(Retailer selectedRetailer, CampainData data, ArrayList<CampainData> filteredCampaigns) {
        boolean isTemplateAllowed = false;
        boolean isRetailerSubtypeAllowed = false;
        boolean isRetailerClassAllowed = false;
        boolean isRetailerChainAllowed = false;
        boolean isDesignationAllowed = false;
        boolean isCustomFieldAllowed = true;

        ConfigData configData = data.getConfig();
        if (configData != null) {
            List<String> retailerTypes = configData.getRetailer_type();
            if (ListUtils.isNotEmpty(retailerTypes)) {
                for (String type : retailerTypes) {
                    if (selectedRetailer.getRetailer_type().equalsIgnoreCase(type)) {
                        isTemplateAllowed = true;
                        break;
                    } else isTemplateAllowed = false;
                }
            } else isTemplateAllowed = true;

            if (isTemplateAllowed) {
                List<String> retailer_subtype = configData.getRetailer_subtype();
                if (ListUtils.isNotEmpty(retailer_subtype)) {
                    for (String type : retailer_subtype) {
                        if (selectedRetailer.getRetailer_subtype().equalsIgnoreCase(type)) {
                            isRetailerSubtypeAllowed = true;
                            break;
                        } else isRetailerSubtypeAllowed = false;
                    }
                } else isRetailerSubtypeAllowed = true;
            }

            if (isRetailerSubtypeAllowed) {
                List<String> retailerClass = configData.getRetailer_class();
                if (ListUtils.isNotEmpty(retailerClass)) {
                    for (String type : retailerClass) {
                        if (selectedRetailer.getGroup().equalsIgnoreCase(type)) {
                            isRetailerClassAllowed = true;
                            break;
                        } else isRetailerClassAllowed = false;
                    }
                } else isRetailerClassAllowed = true;
            }

            if (isRetailerClassAllowed) {
                List<String> retailerChain = configData.getRetailer_chain();
                if (ListUtils.isNotEmpty(retailerChain)) {
                    for (String type : retailerChain) {
                        if (("" + selectedRetailer.getChain_id()).equalsIgnoreCase(type)) {
                            isRetailerChainAllowed = true;
                            break;
                        } else isRetailerChainAllowed = false;
                    }
                } else isRetailerChainAllowed = true;
            }
            if (isRetailerChainAllowed) {
                List<String> designations = configData.getUser_designation();
                if (ListUtils.isNotEmpty(designations)) {
                    String designationId = getDataStore().getString(PreferenceKeys.designationIdKey, "").toString();
                    for (String type : designations) {
                        if (!designationId.isEmpty() && designationId.equalsIgnoreCase(type)) {
                            isDesignationAllowed = true;
                            break;
                        } else isDesignationAllowed = false;
                    }
                } else isDesignationAllowed = true;
            }
            // Runs only when the campaign has custom-field rules and the retailer has custom
            // fields; otherwise this gate passes. Inside, it starts as failing and is set by the
            // matches found.
            if (configData.getRetailer_custom_field() != null && ListUtils.isNotEmpty(selectedRetailer.getCustomFields())) {
                isCustomFieldAllowed = false;
                // every configured custom field must match one of the retailer's values

                Iterator entries = configData.getRetailer_custom_field().entrySet().iterator();
                customFieldLoop:
                while (entries.hasNext()) {
                    Map.Entry thisEntry = (Map.Entry) entries.next();
                    String customFieldsName = (String) thisEntry.getKey();
                    List<String> values = (List<String>) thisEntry.getValue();
                    boolean isDataAvailable = false;
                    for (int i = 0; i < selectedRetailer.getCustomFields().size(); i++) {
                        CustomFields customField = selectedRetailer.getCustomFields().get(i);
                        if (customField.getLabelID().equalsIgnoreCase(customFieldsName)) {
                            StringBuilder disName = new StringBuilder();
                            for (Iterator<String> iter = values.iterator(); iter.hasNext(); ) {
                                disName.append(iter.next());
                                if (iter.hasNext()) {
                                    disName.append(",");
                                }
                            }
                            // convert values to array
                            String[] valueList = disName.toString().split(",");

                            if (customField.getValue() != null) {
                                // Retailer values and configured values are both comma-separated.
                                // One shared value is enough for that field.
                                for (String rate : customField.getValue().split(",")) {
                                    if (Arrays.asList(valueList).contains(rate)) {
                                        isCustomFieldAllowed = true;
                                        isDataAvailable = true;
                                    }
                                }

                                // The first configured field the retailer has, whose values share
                                // nothing with the configuration, rejects the campaign. A
                                // configured field the retailer lacks changes nothing.
                                if (!isDataAvailable) {
                                    isCustomFieldAllowed = false;
                                    break customFieldLoop;
                                }
                            }
                        }
                    }
                }
            }

        } else {
            isTemplateAllowed = true;
            isRetailerSubtypeAllowed = true;
            isRetailerClassAllowed = true;
            isRetailerChainAllowed = true;
            isDesignationAllowed = true;
            isCustomFieldAllowed = true;
        }
        if (isDesignationAllowed && isCustomFieldAllowed) {
            if (isTemplateAllowed && isRetailerSubtypeAllowed && isRetailerClassAllowed && isRetailerChainAllowed) {
                filteredCampaigns.add(data);
            }
        }

        return filteredCampaigns;
    }

    /**
     * With useCommaDecimal, companies with country code IN use the en-IN locale and a pattern that
     * groups the last three integer digits and then pairs. Other companies use "#,###.00". Without
     * useCommaDecimal there is no grouping: 1234567.5 gives "1234567.50".
     */
    public String formatCurrency(double amount, boolean useCommaDecimal) {
        Locale myLocale = new Locale("en", "US");
        final String pattern;
        if (useCommaDecimal) {
            if ("IN".equals(DataStoreManager.Companion.getInstance(AppController.appContext, "PreferencesBeatRoute").getString(PreferenceKeys.companyCountryCodeKey, "").toString())) {
                pattern = "##,##,##0.00";
                myLocale = new Locale("en", "IN");
            } else pattern = "#,###.00";
        } else pattern = "0.00";

        NumberFormat currencyInstance = NumberFormat.getInstance(myLocale);
        if (currencyInstance instanceof DecimalFormat) {
            ((DecimalFormat) currencyInstance).applyPattern(pattern);
            ((DecimalFormat) currencyInstance).setMinimumFractionDigits(2);
        }
        return currencyInstance.format(amount);
    }

    /**
     * Height over width in pixels; 2400×1080 gives about 2.22.
     */
    public float getScreenAspectRatio(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (float) displayMetrics.heightPixels / displayMetrics.widthPixels;
    }

    /**
     * Finds the overflow button by its content description. The listener stays registered until a
     * layout pass finds it, then removes itself.
     */
    public void tintOverflowIcon(final Activity context, final int color) {
        // iterate the window's views to find the overflow menu
        final String overflowDescription = context.getString(R.string.abc_action_menu_overflow_description);
        final ViewGroup decorView = (ViewGroup) context.getWindow().getDecorView();
        final ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final ArrayList<View> outViews = new ArrayList<View>();
                decorView.findViewsWithText(outViews, overflowDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                if (outViews.isEmpty()) {
                    return;
                }
                AppCompatImageView overflow = (AppCompatImageView) outViews.get(0);
                overflow.setColorFilter(color);
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Input is in kilometres; below 1 km it is shown in metres. Example: 0.4567 gives "456.7 m"
     * and 2.3456 gives "2.35 km".
     */
    public String formatDistance(double distance) {
        String formattedDistance = "";
        if (distance < 1) {
            formattedDistance = roundToDecimals(distance * 1000, 2) + " m";
        } else {
            formattedDistance = roundToDecimals(distance, 2) + " km";
        }
        return formattedDistance;
    }

    public int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Merges into the existing map; keys missing from the argument keep their entries.
     */
    public void setConfigMap(HashMap<String, List> configMap) {
        this.configMap.putAll(configMap);
    }

    /**
     * Converts between two patterns in US locale. On failure the input is returned unchanged.
     */
    public String reformatDate(String originalDate, String prevFormat, String currentFormat) {
        // The US-locale MMM pattern expects the three-letter "Sep".
        if (originalDate != null && originalDate.contains("Sept"))
            originalDate = originalDate.replace("Sept", "Sep");

        SimpleDateFormat sdf = new SimpleDateFormat(prevFormat, Locale.US);
        SimpleDateFormat targetFormat = new SimpleDateFormat(currentFormat, Locale.US);
        String formattedDate = null;
        try {
            Date date = sdf.parse(originalDate);
            formattedDate = targetFormat.format(date);
        } catch (Exception err) {
            Log.e("date", originalDate + " ");
            err.printStackTrace();
            formattedDate = originalDate;
        }
        return formattedDate;
    }

    /**
     * Comparator helper: campaigns with a rank sort before those without, and ranks compare by
     * their natural order.
     */
    public int compareByRank(CampainData data, CampainData o2) {
        if (data.getRank() == null) {
            return o2.getRank() != null ? 1 : 0;
        }
        if (o2.getRank() == null) {
            return -1;
        }
        return (data.getRank().compareTo(o2.getRank()));
    }

    /**
     * Dismisses before calling the listener, so the listener can open another dialog.
     */
    public void showCancelOrderDialog(Context context, String posBtnName, String cancelStatus, View.OnClickListener listenerRedCb) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_cancel_order);
        Button cbCancel = dialog.getWindow().findViewById(R.id.bt_cancel);
        TextView cancelText = dialog.getWindow().findViewById(R.id.cancel_text);

        ImageButton icCross = dialog.getWindow().findViewById(R.id.Cross_button);
        cbCancel.setText(posBtnName);
        cancelText.setText(cancelStatus);
        cbCancel.setOnClickListener(v -> {
            dialog.dismiss();
            listenerRedCb.onClick(v);
        });
        icCross.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Turns a day count into a coarse label using 7-day weeks, 30-day months and 365-day years,
     * with truncation. Examples: 13 gives "1 week", 45 gives "1 month", 800 gives "2 years".
     * Values under 7 stay in days.
     */
    public String formatDuration(long val) {
        if (val < 7) {
            return val + " days";
        } else if (val < 30) {
            int duration = (int) (val / 7);
            if (duration == 1) {
                return duration + " week";
            } else
                return duration + " weeks";
        } else if (val < 365) {
            int duration = (int) (val / 30);
            if (duration == 1) {
                return duration + " month";
            } else
                return duration + " months";
        } else if (val >= 365) {
            int duration = (int) (val / 365);
            if (duration == 1) {
                return duration + " year";
            } else
                return duration + " years";
        } else {
            return "";
        }
    }

    public HashMap<String, List> getConfigMap() {
        return configMap;
    }

    /**
     * Returns null below Android 12 or when exact alarms are already allowed. Otherwise shows a
     * non-cancelable dialog whose button opens this package's exact-alarm permission screen; the
     * button does not dismiss the dialog.
     */
    public AlertDialog showExactAlarmDialog(final Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return null;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager.canScheduleExactAlarms()) {
            return null;
        }

        // Build the AlertDialog
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.PermissionDialogTheme;

        // Inflate the custom layout for the dialog
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.request_background_location_dialog, null);
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(false);

        // Find the views in the layout
        ImageView progressImage = dialogView.findViewById(R.id.ivProgress);
        progressImage.setImageResource(R.drawable.only_alarm_pending);

        Button allowLocationButton = dialogView.findViewById(R.id.allowLocationButton);
        allowLocationButton.setText(R.string.alarm_permission_cta);
        ImageView locationImage = dialogView.findViewById(R.id.locationImage);
        locationImage.setImageResource(R.drawable.ic_alarm_permission);

        TextView titleText = dialogView.findViewById(R.id.titleText);
        titleText.setText(R.string.alarm_permission_title);

        TextView descriptionText = dialogView.findViewById(R.id.descriptionText);
        descriptionText.setText(R.string.alarm_permission_desc);

        TextView instructionText = dialogView.findViewById(R.id.instructionText);
        instructionText.setVisibility(View.GONE);

        // Set up click listener for the button
        allowLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("AlarmReceiver", "Exact alarms not permitted on Android 12+");
                Intent requestIntent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                        Uri.parse("package:" + context.getPackageName()));
                context.startActivity(requestIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        alertDialog.show();
        return alertDialog;
    }

    // Opens the sign-in (username) screen as a new task from the application context.
    public void openSignInPage() {
        Intent intent = new Intent(AppController.appContext, com.gz.vitalwires.activity.login.EnterUsernameKotlin.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppController.appContext.startActivity(intent);
    }

    /** Copies each statutory field into a new list, so edits to the copy leave the source alone. */
    public ArrayList<com.gz.vitalwires.model.Response.StatutoryFields> duplicate(ArrayList<com.gz.vitalwires.model.Response.StatutoryFields> source) {
        ArrayList<com.gz.vitalwires.model.Response.StatutoryFields> copy = new ArrayList<>();
        for (com.gz.vitalwires.model.Response.StatutoryFields field : source) {
            copy.add(new com.gz.vitalwires.model.Response.StatutoryFields(field));
        }
        return copy;
    }

    public void slideLeft(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void enterTransitionForward(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
    }

    public void makeFullscreenContent(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Lets the window draw the system bar backgrounds instead of a translucent status bar. */
    public void setWindowFlag(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public boolean isJSONArray(String text) {
        try {
            new org.json.JSONArray(text);
            return true;
        } catch (org.json.JSONException e) {
            return false;
        }
    }

}
