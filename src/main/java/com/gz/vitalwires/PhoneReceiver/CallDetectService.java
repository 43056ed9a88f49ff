package com.gz.vitalwires.PhoneReceiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import unnamed.CoroutineUtils;
import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;
import unnamed.PreferenceKeys;
import unnamed.TaskCallback;

/**
 * Shows a floating overlay with the retailer's details during a call, then optionally a note-entry
 * overlay. The service stops itself once the call state is idle and the popup is hidden. It
 * implements TaskCallback so an image URL fetched in the background can reach onTaskResult.
 */
public class CallDetectService extends Service implements TaskCallback {

    private WindowManager windowManager;
    private View popupView;
    private WindowManager.LayoutParams layoutParams;
    private String callState = "", phoneNumber = "";
    private TextView tvTakeNote;
    private final IBinder binder = new LocalBinder();
    private ImageLoader imageLoader;
    private Retailer retailer;
    private ImageView profileImage;

    BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("update_service")) {
                String newCallsStatus = intent.getStringExtra("status");
                updateCallState(newCallsStatus);
            }
        }
    };

    public CallDetectService() {
    }

    /**
     * The placeholder is set first, and it is set again on failure, so a failed or slow load never
     * leaves the view blank. The view must be an AppCompatImageView. Any exception is swallowed,
     * leaving the placeholder, so image problems never break the popup.
     */
    private void loadImage (String url, ImageView imageView) {
        try {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_customer_l));
            ImageLoaderHelper imageLoaderHelper = new ImageLoaderHelper(this);
            imageLoaderHelper.setImageListener(new ImageLoaderHelper.ImageListener() {
                @Override
                public void onImageLoaded(boolean b, View view, Bitmap bitmap) {
                    if (!b) {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_customer_l));
                    }
                }
                @Override
                public void onHolderLoaded(boolean b, ImageHolder imageHolder, Object o) {

                }
            });
            imageLoaderHelper.loadImage(url, (AppCompatImageView) imageView);
        } catch (Exception err) {
        }
    }

    /**
     * Only one overlay is attached at a time, so any current one is removed first. removeView
     * throws IllegalArgumentException when the view is not attached. That exception is ignored so
     * the first call and the switch from caller popup to note popup share one path.
     */
    private void showPopup(boolean incoming) {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        try {
            windowManager.removeView(popupView);
        } catch (IllegalArgumentException e){

        }
        if (incoming) {
            popupView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_incoming, null);
            // From API 26, overlays must use TYPE_APPLICATION_OVERLAY. FLAG_NOT_FOCUSABLE keeps
            // key input with the call screen, since this popup has no text field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                        PixelFormat.TRANSLUCENT);
            } else {

                layoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        PixelFormat.TRANSPARENT);
            }


            layoutParams.gravity = Gravity.CENTER;

            layoutParams.x = 0;
            layoutParams.y = 0;

            windowManager.addView(popupView, layoutParams);

            // This drags the overlay. ACTION_DOWN records the window origin and the raw touch
            // point, and each move adds the finger's delta. For example, with origin (0,0), down
            // at (300,800) and a move to (340,760), the window goes to (40,-40). Raw coordinates
            // are used because view-relative ones would shift as the window itself moves.
            // Returning true on ACTION_DOWN is what lets MOVE events arrive.
            popupView.setOnTouchListener(new View.OnTouchListener() {
                private int initialX;
                private int initialY;
                private float touchX;
                private float touchY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {

                        case MotionEvent.ACTION_DOWN:

                            initialX = layoutParams.x;
                            initialY = layoutParams.y;

                            touchX = event.getRawX();
                            touchY = event.getRawY();

                            return true;

                        case MotionEvent.ACTION_UP:

                            return true;

                        case MotionEvent.ACTION_MOVE:

                            layoutParams.x = initialX + (int) (event.getRawX() - touchX);
                            layoutParams.y = initialY + (int) (event.getRawY() - touchY);

                            windowManager.updateViewLayout(popupView, layoutParams);

                            return true;
                    }

                    return false;
                }
            });

            TextView NameIncoming = popupView.findViewById(R.id.NameIncoming);
            NameIncoming.setText(retailer.getName());

            tvTakeNote = (TextView) popupView.findViewById(R.id.tvTakeNote);

            TextView Address = popupView.findViewById(R.id.txtaddress);
            Address.setText(retailer.getStreet()+" "+retailer.getLocality()+" "+retailer.getTaluka()+" "+retailer.getCity()+" "+retailer.getPincode());
            TextView Number = popupView.findViewById(R.id.txtIncomingnumber);
            Number.setText(phoneNumber);

            ImageView Close = popupView.findViewById(R.id.ivClose);
            ImageView profileImage = popupView.findViewById(R.id.ivProfile);
            // This is kept in a field because the fetch below answers later through
            // onTaskResult, which needs the view.
            this.profileImage = profileImage;

            // The image source depends on the path. An empty or local "file:" path uses only the
            // presigned URL. A cloud image ("1", not no_geo_image) uses the presigned URL or
            // fetches one in the background. Any other path is loaded from the server base URL
            // under images/retailer/.
            if (TextUtils.isEmpty(retailer.getImagePath()) || retailer.getImagepath().contains("file:")) {
                if (!TextUtils.isEmpty(retailer.getPreSignedS3URL())) {
                    String img_url = retailer.getPreSignedS3URL();
                    Log.e("img_url", img_url);
                    loadImage(img_url, profileImage);
                }
            } else {
                try {
                    if (retailer.getIs_cloud_image().equalsIgnoreCase("1") && !retailer.getImagePath().contains("no_geo_image")) {
                        if (!TextUtils.isEmpty(retailer.getPreSignedS3URL())) {
                            loadImage(retailer.getPreSignedS3URL(), profileImage);
                        } else {
                            // Passing this as the callback routes the fetched URL to
                            // onTaskResult.
                            Utils.getInstance().fetchS3Url(this, "retailer", retailer.getImagepath(), retailer.getId(), null, null, "image");
                        }
                    } else {
                        loadImage(DBManager.getBaseUrl() + "images/retailer/" + retailer.getImagepath(), profileImage);
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }

            tvTakeNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.getInstance().logAnalyticsRole(getApplicationContext(), "automatic_call_log_take_note_clicked");
                    // This replaces the caller popup with the note popup, because showPopup
                    // removes the current view first.
                    showPopup(false);
                }
            });

            Close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close hides the popup rather than removing it. The service then ends when
                    // the call becomes idle, or ends right away if the call is already idle or
                    // missed.
                    popupView.setVisibility(View.GONE);
                    if (callState.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE)
                            || callState.equalsIgnoreCase("missed call")) {
                        stopServiceBroadcast();
                    }
                }
            });


        } else {
            popupView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_create_visitnote, null);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Unlike the caller popup, this one omits FLAG_NOT_FOCUSABLE so the note EditText
                // can take focus and show the keyboard.
                layoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                        PixelFormat.TRANSLUCENT);
            } else {

                layoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        PixelFormat.TRANSPARENT);
            }

            layoutParams.gravity = Gravity.CENTER;

            layoutParams.x = 0;
            layoutParams.y = 0;

            windowManager.addView(popupView, layoutParams);

            popupView.setOnTouchListener(new View.OnTouchListener() {
                private int initialX;
                private int initialY;
                private float touchX;
                private float touchY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {

                        case MotionEvent.ACTION_DOWN:

                            initialX = layoutParams.x;
                            initialY = layoutParams.y;

                            touchX = event.getRawX();
                            touchY = event.getRawY();

                            return true;

                        case MotionEvent.ACTION_UP:

                            return true;

                        case MotionEvent.ACTION_MOVE:

                            layoutParams.x = initialX + (int) (event.getRawX() - touchX);
                            layoutParams.y = initialY + (int) (event.getRawY() - touchY);

                            windowManager.updateViewLayout(popupView, layoutParams);

                            return true;
                    }

                    return false;
                }
            });

            final EditText noteInput = (EditText) popupView.findViewById(R.id.et_visit_note);
            noteInput.setHint(R.string.speech_note_hint_no_network);
            noteInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The warning fires only when the length equals exactly 512, not on every edit
                    // beyond it.
                    if (s.length() == 512) {
                        Utils.getInstance().showShortToast(getApplicationContext(), getString(R.string.error_text_count));
                    }
                }
            });

            AppCompatImageView ib_create_cancel = (AppCompatImageView) popupView.findViewById(R.id.ib_create_cancel);
            final Button btn_save_visitnote = (Button) popupView.findViewById(R.id.btn_save_visitnote);

            ib_create_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel hides the note popup. The service ends now if the call is already
                    // idle or missed, otherwise when a later idle state arrives.
                    popupView.setVisibility(View.GONE);
                    if (callState.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE)
                            || callState.equalsIgnoreCase("missed call")) {
                        stopServiceBroadcast();
                    }
                }
            });


            btn_save_visitnote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A note that is blank after trimming is rejected. Otherwise the trimmed text
                    // is what gets stored.
                    if (TextUtils.isEmpty(noteInput.getText().toString().trim())) {
                        Utils.getInstance().showShortToast(getApplicationContext(), getString(R.string.error_no_note, AppController.getInstance().getRetailerLabel()));
                    } else {
                        // Creator of the note, read from the preference store
                        String createdBy = DataStoreManager.Companion.getPreferenceStore(getApplicationContext(), "PreferencesBeatRoute").getString(PreferenceKeys.userNameSecondaryKey, "").toString();
                        VisitNote visitNote = new VisitNote();
                        visitNote.setNote(noteInput.getText().toString().trim());
                        visitNote.setRetailer_id(retailer.getId());
                        // The note is stored without a location and without a retailer stage.
                        visitNote.setLatitude("");
                        visitNote.setLongitude("");
                        visitNote.setRetailer_stage(null);
                        visitNote.setName(retailer.getName());
                        visitNote.setBeatplanid(retailer.getBeatplanid());
                        visitNote.setRetailer_subtype(retailer.getRetailer_subtype());
                        visitNote.setCreated_by(createdBy);
                        boolean noteSaved = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext())).createVisitNote(getApplicationContext(), visitNote);
                        Utils.getInstance().logAnalyticsRole(getApplicationContext(), "automatic_call_log_note_taken");
                        // The popup hides only after a successful save, so on failure the typed
                        // text stays for another attempt.
                        if (noteSaved) {
                            popupView.setVisibility(View.GONE);
                            Utils.getInstance().showShortToast(getApplicationContext(), getApplicationContext().getString(R.string.note_saved) + " " + getApplicationContext().getString(R.string.queued_sync));
                            if (callState.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE)
                                    || callState.equalsIgnoreCase("missed call")) {
                                stopServiceBroadcast();
                            }

                        } else {
                            Utils.getInstance().showShortToast(getApplicationContext(), getString(R.string.error_saving_note_try_again_later));
                        }
                    }
                }
            });
        }
    }

    /**
     * The result is expected to be a URL String. If it is empty, the placeholder shown by
     * loadImage stays.
     */
    @Override
    public void onTaskResult(Object result, Task task, ImageHolder holder, String tag) {
        String imgUrl = (String) result;
        if (!TextUtils.isEmpty(imgUrl)) {
            loadImage(imgUrl, profileImage);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(updateReceiver);
        if (windowManager != null && popupView != null) {
            try {
                windowManager.removeView(popupView);
            } catch (IllegalArgumentException e) {

            }
        }
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // This ID matches the startForeground call in onStartCommand.
        notificationManager.cancel(12991);
        Intent finishIntent = new Intent("finish_activity");
        sendBroadcast(finishIntent);
    }

    public class LocalBinder extends Binder {
    }

    /**
     * The service stops only when both conditions hold: the state is idle and no popup is visible.
     * If a popup is still showing, its Close button makes that check instead.
     */
    public void updateCallState(String state) {
        callState = state;
        if (callState.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE)
                && popupView.getVisibility() != View.VISIBLE) {
            stopServiceBroadcast();
        }
    }

    private void stopServiceBroadcast() {
        Log.e("checkpoint", "stopserviceBroadcast method");
        stopForeground(true);
        stopSelf();
    }


    /**
     * Order matters here. showPopup runs before the receiver is registered, so popupView is
     * already set by the time updateCallState reads its visibility. The intent and its "retailer"
     * extra must be non-null, because showPopup dereferences retailer straight away.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        stopForeground(true);
        phoneNumber = intent.getStringExtra("phoneNumber");
        retailer = (Retailer) intent.getSerializableExtra("retailer");
        showPopup(true);

        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder builderconfig = new ImageLoaderConfiguration.Builder(getApplicationContext());
        // Connect timeout 50000 ms, read timeout 20000 ms.
        builderconfig.imageDownloader(new BaseImageDownloader(getApplicationContext(), 50000, 20000));
        ImageLoaderConfiguration config = builderconfig.build();
        imageLoader.init(config);

        DisplayImageOptions.Builder options_task_view_display_img = new DisplayImageOptions.Builder();
        options_task_view_display_img.displayer(new CoroutineUtils());
        options_task_view_display_img.cacheOnDisk(true);
        options_task_view_display_img.cacheInMemory(true);
        options_task_view_display_img.build();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "com.gz.vitalwires";
            String CHANNEL_NAME = getString(R.string.beatroute_service);

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_NONE);

            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);

            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.beatroute_icon)
                    .setContentTitle(getString(R.string.beatroute_app_is_running_in_background))
                    .setPriority(NotificationManager.IMPORTANCE_MIN)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .build();
            // Entering and at once leaving the foreground meets the startForeground requirement if
            // the service was started with startForegroundService. Passing true also removes
            // notification 12991.
            startForeground(12991, notification);
            stopForeground(true);
        }

        // Call-state changes arrive only through this local broadcast, and the status extra goes
        // to updateCallState.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(updateReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(updateReceiver, new IntentFilter("update_service"));

        return START_NOT_STICKY;
    }

}
