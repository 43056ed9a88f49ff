package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.CallLogsData;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.VisitNote;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.ScheduleData;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows floating call-log windows through WindowManager: a prompt asking whether to log a call, a
 * brief confirmation, and a draggable visit-note form. In manual mode they are TYPE_APPLICATION
 * windows tied to the Activity; otherwise they are overlays.
 */
public class CallLogPopup {

    Context context;
    WindowManager.LayoutParams layoutParams;
    /**
     * Holds the note window's last position. layoutParams is replaced on focus changes, so x and y
     * are copied back from here each time.
     */
    WindowManager.LayoutParams savedLayoutParams;

    String phone_num;
    Boolean isManualMode = false;

    /**
     * With isManual true, mContext must be an Activity: the windows use TYPE_APPLICATION, and
     * showVisitNotePopup casts the context to Activity.
     */
    public CallLogPopup(String number, Context mContext, Boolean isManual) {

        this.context = mContext;
        this.phone_num = number;
        this.isManualMode = isManual;

    }

    /**
     * Records a manual call. It marks the retailer as called today and inserts a call-log row. It
     * then shows a confirmation that slides in, slides out and opens the visit-note form.
     */
    public void logManualCall(Retailer retailer, ScheduleData scheduleData) {

        String date_time = DBManager.getDateWithTime((Calendar.getInstance().getTimeInMillis()));
        // Uses the id of the retailer passed in, before scheduleData may replace it below.
        DBManager.setTodayCallLogList(retailer.getId(),date_time,context);

        // When scheduleData is given, it supplies every field of the stored row and of the note
        // form.
        if (scheduleData != null) {
            retailer = scheduleData;
        }

        CallLogsData callLogsData = new CallLogsData();
        callLogsData.setRetailer_name(retailer.getName());
        // The id must be numeric; Integer.parseInt throws NumberFormatException otherwise.
        callLogsData.setRetailer_id(Integer.parseInt(retailer.getId()));
        // Parts are joined with single spaces; a null part is written as the text "null".
        callLogsData.setRetailer_address(retailer.getStreet() + " " + retailer.getLocality() + " " + retailer.getTaluka() + " " + retailer.getCity() + " " + retailer.getPincode());
        callLogsData.setCall_type(0); // No Call type for manual
        callLogsData.setDuration(0); // 0 Duration for manual
        // 24-hour pattern; Locale.US keeps ASCII digits whatever the device locale.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        callLogsData.setRetailer_subtype(retailer.getRetailer_subtype());
        callLogsData.setTimestamp(sf.format(new Date()));
        callLogsData.setContact(phone_num);
        // is_manual 1, together with call_type 0 and duration 0, marks rows that come from no
        // telephony event.
        callLogsData.setIs_manual(1); //  1 for manual


        // Insert Manual CallLog in DB
        SQLiteDataSource.getInstance(new MySQLiteHelper(context)).createCallLogs(context, callLogsData);

        Utils.getInstance().logAnalyticsRole(context, "manual_call_log_saved");

        // logging manual callog, show confirm popup, ask for visitnote

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = mInflater.inflate(R.layout.callog_confirm, null);
        final RelativeLayout rlroot = popupView.findViewById(R.id.rootview);

        // getWidth() is still 0 before layout, so the view starts 200 px right of its place and
        // fully transparent.
        popupView.setTranslationX(popupView.getWidth() + 200);
        popupView.setAlpha(0);

        final WindowManager.LayoutParams params;
        // From API 26 apps cannot add TYPE_PHONE windows, so overlays use TYPE_APPLICATION_OVERLAY
        // there. Manual mode uses TYPE_APPLICATION on the Activity's window.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // FLAG_NOT_FOCUSABLE keeps this display-only confirmation from taking focus or the
            // keyboard.
            if (isManualMode)
                params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                        PixelFormat.TRANSLUCENT);
            else
                params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                        PixelFormat.TRANSLUCENT);
        } else {
            if (isManualMode)
                params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        PixelFormat.TRANSPARENT);
            else
                params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        PixelFormat.TRANSPARENT);
        }

        // With Gravity.CENTER, x and y are offsets from the screen center.
        params.gravity = Gravity.CENTER;
        params.x = 0;
        params.y = 0;


        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.addView(popupView, params);
        // Effectively final copy for the listener; it holds scheduleData when one was passed.
        final Retailer finalRetailer = retailer;
        // 300 ms delay plus 800 ms slide-in. The exit starts as soon as the slide-in ends, so the
        // confirmation shows for about 1.1 s.
        popupView.animate()
                .translationX(0)
                .alpha(1.0f)
                .setDuration(800)
                .setStartDelay(300)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        popupView.setTranslationX(0);
                        // The confirmation leaves and the note form opens together, so both
                        // windows exist during the 500 ms exit.
                        dismissWithAnimation(CallLogPopup.this, rlroot, wm, popupView);
                        showVisitNotePopup(finalRetailer);

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
    }

    /**
     * Fades rlroot, shrinks it to 80% and moves it 200 px left over 500 ms. Only the inner layout
     * moves; the window itself is passed to DismissAnimatorListener with the popup and view.
     */
    static void dismissWithAnimation(final CallLogPopup callLogPopup, RelativeLayout rlroot, final WindowManager wm, final View popUpView) {

        rlroot.animate()
                .translationX(-200)
                .scaleY(0.8f)
                .scaleX(0.8f)
                .alpha(0f)
                .setDuration(500)
                .setListener(new DismissAnimatorListener(callLogPopup, popUpView, wm));
    }


    /**
     * Shows the draggable visit-note form. Outside manual mode the overlay starts non-focusable
     * and becomes focusable only while the note field has focus, so it doesn't take keys from the
     * app below until needed.
     */
    public void showVisitNotePopup(Retailer retailer) {

        // Nothing is shown for a finishing Activity in manual mode. The cast also requires an
        // Activity context in that mode.
        if (isManualMode && ((Activity) context).isFinishing())
            return;

        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //Inflate the view from a predefined XML layout
        final View popupView = mInflater.inflate(R.layout.popup_create_visitnote_manual, null);
        final EditText note = popupView.findViewById(R.id.et_visit_note);
        final RelativeLayout rlroot = popupView.findViewById(R.id.rlrootview);

        popupView.setTranslationX(popupView.getWidth() + 200);
        popupView.setAlpha(0);

        popupView.animate()
                .translationX(0)
                .alpha(1.0f)
                .setDuration(1000)
                .setStartDelay(300);

        EditText edtname = popupView.findViewById(R.id.edtname);
        edtname.setText(retailer.getName());

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Manual mode on O+ leaves out FLAG_NOT_FOCUSABLE, so the Activity-owned form can take
            // text input directly.
            if (isManualMode)
                layoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                        PixelFormat.TRANSLUCENT);
            else
                layoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                        PixelFormat.TRANSLUCENT);
        } else {
            // Below O the manual form uses only FLAG_NOT_TOUCH_MODAL and is focusable from the
            // start.
            if (isManualMode)
                layoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        PixelFormat.TRANSPARENT);
            else
                layoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        PixelFormat.TRANSPARENT);
        }

        // Same object as layoutParams at first. Once layoutParams is replaced, this keeps the
        // position for the new params.
        savedLayoutParams = layoutParams;

        // Once the note field gets focus, switch to focusable window params and show the keyboard
        final View.OnFocusChangeListener focuslistener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        // In manual mode on O+, layoutParams stays as is, since that window is
                        // already focusable.
                        if (!isManualMode)
                            layoutParams = new WindowManager.LayoutParams(
                                    WindowManager.LayoutParams.WRAP_CONTENT,
                                    WindowManager.LayoutParams.WRAP_CONTENT,
                                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                                    PixelFormat.TRANSLUCENT);
                    } else {
                        // Below O, both modes switch to a focusable TYPE_PHONE window here.
                        layoutParams = new WindowManager.LayoutParams(
                                WindowManager.LayoutParams.WRAP_CONTENT,
                                WindowManager.LayoutParams.WRAP_CONTENT,
                                WindowManager.LayoutParams.TYPE_PHONE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                        | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                                PixelFormat.TRANSPARENT);
                    }
                    // A new params object starts at 0,0. Copying the dragged position keeps the
                    // window from jumping.
                    layoutParams.x = savedLayoutParams.x;
                    layoutParams.y = savedLayoutParams.y;
                    wm.updateViewLayout(popupView, layoutParams);
                    // Detached while focused so the field doesn't switch params again. It is
                    // reattached after an outside touch reverts them.
                    note.setOnFocusChangeListener(null);
                    // The keyboard is requested 200 ms later, after the focusable params have been
                    // applied.
                    note.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(note, 0);
                        }
                    }, 200);
                }
            }
        };
        note.setOnFocusChangeListener(focuslistener);

        // Only the first params get CENTER gravity; x and y are offsets from the center.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.x = 0;
        layoutParams.y = 0;

        wm.addView(popupView, layoutParams);

        // Drags the popup; a touch outside the note field takes its focus away again
        popupView.setOnTouchListener(new View.OnTouchListener() {
            private int startLayoutX;
            private int startLayoutY;
            private float startRawX;
            private float startRawY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startLayoutX = layoutParams.x;
                        startLayoutY = layoutParams.y;
                        startRawX = event.getRawX();
                        startRawY = event.getRawY();
                        Rect rect = new Rect();
                        note.getHitRect(rect);
                        // getHitRect is in the coordinates of note's parent and is compared with
                        // touch coordinates relative to popupView.
                        if (rect.contains((int) event.getX(), (int) event.getY())) {
                            Log.e("checkpoint", "INSIDE");
                        } else {
                            Log.e("checkpoint", "OUTSIDE");
                            // An outside touch while the note is focused reverts to non-focusable
                            // params, so keys and the keyboard go back to the app below. On O+,
                            // manual mode keeps its current params.
                            if (note.hasFocus()) {
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                    if (!isManualMode)
                                        layoutParams = new WindowManager.LayoutParams(
                                                WindowManager.LayoutParams.WRAP_CONTENT,
                                                WindowManager.LayoutParams.WRAP_CONTENT,
                                                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                                                PixelFormat.TRANSLUCENT);
                                } else {
                                    layoutParams = new WindowManager.LayoutParams(
                                            WindowManager.LayoutParams.WRAP_CONTENT,
                                            WindowManager.LayoutParams.WRAP_CONTENT,
                                            WindowManager.LayoutParams.TYPE_PHONE,
                                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                                            PixelFormat.TRANSPARENT);
                                }
                                // The focus listener is still null here, so clearing focus doesn't
                                // trigger a params switch.
                                note.clearFocus();
                                layoutParams.x = savedLayoutParams.x;
                                layoutParams.y = savedLayoutParams.y;
                                wm.updateViewLayout(popupView, layoutParams);
                                note.setOnFocusChangeListener(focuslistener);
                            }
                        }
                        // DOWN must be consumed to receive the following MOVE events.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Offset is the raw screen delta since the press. Example: window x 0,
                        // press at raw 100, finger at 160 gives x 60.
                        layoutParams.x = startLayoutX + (int) (event.getRawX() - startRawX);
                        layoutParams.y = startLayoutY + (int) (event.getRawY() - startRawY);
                        // Mirrors the position into savedLayoutParams so a later params switch
                        // keeps it.
                        savedLayoutParams.x = layoutParams.x;
                        savedLayoutParams.y = layoutParams.y;
                        wm.updateViewLayout(popupView, layoutParams);
                        return true;
                    case MotionEvent.ACTION_UP:
                        return true;
                }
                return false;
            }
        });

        EditText et_visit_note = popupView.findViewById(R.id.et_visit_note);

        et_visit_note.setHint(R.string.speech_note_hint_no_network);

        et_visit_note.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a length of exactly 512 triggers the toast.
                if (editable.length() == 512)
                    Utils.getInstance().showShortToast(context, context.getString(R.string.error_text_count));
            }
        });

        AppCompatImageView cancel = popupView.findViewById(R.id.ib_create_cancel);
        Button saveNote = popupView.findViewById(R.id.btn_save_visitnote);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissWithAnimation(CallLogPopup.this, rlroot, wm, popupView);
                // Hidden at once; the exit animation still runs through to its listener.
                popupView.setVisibility(View.GONE);
            }
        });

        saveNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A note of only whitespace is rejected; the saved text keeps its spaces.
                if (TextUtils.isEmpty(et_visit_note.getText().toString().trim())) {
                    Utils.getInstance().showShortToast(context, context.getString(R.string.error_no_note,AppController.getInstance().getRetailerLabel()));
                } else {
                    // An empty string is used when no secondary user name is stored.
                    String userName = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").getString(PreferenceKeys.userNameSecondaryKey, "").toString();
                    VisitNote visitNote = new VisitNote();
                    visitNote.setNote(et_visit_note.getText().toString());
                    visitNote.setRetailer_id(retailer.getId());
                    // Manual notes carry empty coordinates and no stage.
                    visitNote.setLatitude("");
                    visitNote.setLongitude("");
                    visitNote.setName(retailer.getName());
                    visitNote.setRetailer_stage(null);
                    visitNote.setBeatplanid(retailer.getBeatplanid());
                    visitNote.setRetailer_subtype(retailer.getRetailer_subtype());
                    visitNote.setCreated_by(userName);
                    boolean stored_note = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext())).createVisitNote(context, visitNote);

                    // Logged whether or not the insert succeeded. On failure the form stays open
                    // for another try.
                    Utils.getInstance().logAnalyticsRole(context, "manual_call_log_saved_note_taken");
                    if (stored_note) {
                        popupView.setVisibility(View.GONE);
                        dismissWithAnimation(CallLogPopup.this, rlroot, wm, popupView);
                        Utils.getInstance().showShortToast(context, context.getString(R.string.note_saved) + " " + context.getString(R.string.queued_sync));
                    } else
                        Utils.getInstance().showShortToast(context, context.getString(R.string.error_saving_note_try_again_later));

                }
            }
        });

    }

    /**
     * Same start state as the other popups: transparent and 200 px past its width, which is 0
     * before layout.
     */
    private void hideOffscreen(View popupView) {
        popupView.setTranslationX(popupView.getWidth() + 200);
        popupView.setAlpha(0);
    }

    /**
     * Asks whether the call with retailer should be logged. Yes logs a manual call; No only marks
     * the retailer as called today.
     */
    public void showMarkCallPopup(final Retailer retailer) {
        DataStoreManager preference = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        // Remember the last call's details
        if ((!preference.getBoolean(PreferenceKeys.prefSettingAutocallogKey, false) &&
                !preference.getBoolean(PreferenceKeys.prefSettingDisplayOverAppKey, false)) &&
                DBManager.isRetailer_call_log()) {
            // Written only when retailer call logging is on and both auto call log and display
            // over apps are off; otherwise the stored value stays.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name", retailer.getName());
                jsonObject.put("id", retailer.getId());
                jsonObject.put("number", phone_num);
                jsonObject.put("subtype", retailer.getRetailer_subtype());
                // Saved as JSON with the keys name, id, number and subtype.
                preference.putString(PreferenceKeys.lastCallDetailKey,
                        GsonHelper.getInstance().toJson(jsonObject));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        DataStoreManager preferenceDataStoreHelper = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute");

        // Shown only with call logging on, auto call log off, and either manual mode or display
        // over apps enabled.
        boolean showPopup = DBManager.isRetailer_call_log() && (!preferenceDataStoreHelper.getBoolean(PreferenceKeys.prefSettingAutocallogKey, false) &&
                (isManualMode ||
                        preferenceDataStoreHelper.getBoolean(PreferenceKeys.prefSettingDisplayOverAppKey, false)));

        // Ask for log incoming call
        if (showPopup) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //Inflate the view from a predefined XML layout
            final View popupView = mInflater.inflate(R.layout.mark_call, null);
            hideOffscreen(popupView);
            Utils.getInstance().logAnalyticsRole(context, "manual_call_log_create_callactivity_popup");

            popupView.animate()
                    .translationX(0)
                    .alpha(1.0f)
                    .setDuration(1000)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            popupView.setTranslationX(0);
                        }
                    });


            //Add the view to the window
            final WindowManager.LayoutParams params;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                if (isManualMode)
                    params = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION,
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                            PixelFormat.TRANSLUCENT);
                else
                    params = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                            PixelFormat.TRANSLUCENT);
            } else {
                // Below O, manual mode gets a TYPE_APPLICATION window here, like the other two
                // popups.
                params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        isManualMode ? WindowManager.LayoutParams.TYPE_APPLICATION : WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        PixelFormat.TRANSPARENT);
            }

            params.gravity = Gravity.CENTER;
            params.x = 0;
            params.y = 0;


            final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Given showPopup, auto call log is off, so this reduces to display over apps or
            // manual mode and the view is always added.
            if ((preference.getBoolean(PreferenceKeys.prefSettingDisplayOverAppKey, false)
                    && !preference.getBoolean(PreferenceKeys.prefSettingAutocallogKey, false))
                    || isManualMode) {
                wm.addView(popupView, params);
            }

            // Drag only. params is never replaced, so no saved copy is needed.
            popupView.setOnTouchListener(new View.OnTouchListener() {
                private int startLayoutX;
                private int startLayoutY;
                private float startRawX;
                private float startRawY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startLayoutX = params.x;
                            startLayoutY = params.y;
                            startRawX = event.getRawX();
                            startRawY = event.getRawY();
                            return true;
                        case MotionEvent.ACTION_MOVE:

                            params.x = startLayoutX + (int) (event.getRawX() - startRawX);
                            params.y = startLayoutY + (int) (event.getRawY() - startRawY);
                            wm.updateViewLayout(popupView, params);
                            return true;
                        case MotionEvent.ACTION_UP:
                            return true;
                    }
                    return false;
                }
            });

            final RelativeLayout rlroot = popupView.findViewById(R.id.rootview);
            EditText edtname = popupView.findViewById(R.id.edtname);
            edtname.setText(retailer.getName());
            RelativeLayout button = popupView.findViewById(R.id.rlYes);
            RelativeLayout button2 = popupView.findViewById(R.id.rlNo);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissWithAnimation(CallLogPopup.this, rlroot, wm, popupView);
                    // scheduleData is null, so retailer supplies the call-log row; logManualCall
                    // shows its own confirmation.
                    logManualCall(retailer, null);

                }
            });

            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No still adds the retailer to today's call list, but writes no call-log row.
                    String date_time = DBManager.getDateWithTime((Calendar.getInstance().getTimeInMillis()));
                    DBManager.setTodayCallLogList(retailer.getId(), date_time, context);
                    dismissWithAnimation(CallLogPopup.this, rlroot, wm, popupView);
                }
            });
        }
    }

}
