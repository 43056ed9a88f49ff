package unnamed;

import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gz.vitalwires.R;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to a speech recognizer error code; codes 1 to 9 follow the SpeechRecognizer ERROR_
 * constants.
 */
public final class SpeechErrorHandler implements Runnable {
    public final FilterListener fragment;
    public final int errorCode;

    public SpeechErrorHandler(FilterListener filterListener, int i2) {
        this.fragment = filterListener;
        this.errorCode = i2;
    }

    @Override
    public final void run() {
        FilterListener filterListener = this.fragment;
        int i2 = this.errorCode;
        Intrinsics.checkNotNullParameter(filterListener, "this$0");
        // This default text covers any code outside 1 to 9.
        String str = "Didn't understand, please try again.";
        switch (i2) {
            case 1:
                str = "Network timeout";
                break;
            case 2:
                str = "Network error";
                break;
            case 3:
                str = "Audio recording error";
                break;
            case 4:
                str = "error from server";
                break;
            case 5:
                str = "Client side error";
                break;
            case 6:
                str = "No speech input";
                break;
            case 7:
                str = "No match";
                break;
            case 8:
                str = "RecognitionService busy";
                break;
            case 9:
                str = "Insufficient permissions";
                break;
        }
        Log.v("SpeechRecognitionTag", Intrinsics.stringPlus("onError Called, Error : ", str));
        // Client (5) and permission (9) errors only log, both with the same text, and never
        // restart listening.
        if (i2 != 5) {
            if (i2 != 9) {
                ImageButton i4 = filterListener.getMicButton();
                // A "tag_pause" tag means listening was active; any other tag only resets the
                // progress bar to 0.
                if (Intrinsics.areEqual(i4 == null ? null : i4.getTag(), "tag_pause")) {
                    // Offline, the mic is switched off: icon, grey tint, "tag_mic" tag, recognizer
                    // stopped, progress hidden, toast shown.
                    if (!DBManager.isNetworkConnected(filterListener.getActivity())) {
                        FloatingActionButton i5 = filterListener.getMicButton();
                        if (i5 != null) {
                            i5.setImageResource(R.drawable.ic_mic_off);
                        }
                        FloatingActionButton i6 = filterListener.getMicButton();
                        if (i6 != null) {
                            i6.setBackgroundTintList(filterListener.getResources().getColorStateList(R.color.color_primary_button_text_grey));
                        }
                        ImageButton i7 = filterListener.getMicButton();
                        if (i7 != null) {
                            i7.setTag("tag_mic");
                        }
                        SpeechRecognizer o2 = filterListener.getRecognizer();
                        if (o2 != null) {
                            o2.stopListening();
                        }
                        ProgressBar k2 = filterListener.getProgressBar();
                        if (k2 != null) {
                            k2.setVisibility(View.GONE);
                        }
                        Utils.getInstance().showShortToast(filterListener.getActivity(), filterListener.getString(R.string.toast_speech_note_no_network));
                        return;
                    }
                    // Online, the current session is cancelled before listening restarts. A null
                    // recognizer leaves it idle.
                    filterListener.cancelListening();
                    SpeechRecognizer o3 = filterListener.getRecognizer();
                    if (o3 != null) {
                        o3.startListening(filterListener.getRecognizerIntent());
                        return;
                    }
                    return;
                }
                ProgressBar k3 = filterListener.getProgressBar();
                if (k3 != null) {
                    k3.setProgress(0, true);
                    return;
                }
                return;
            }
            Log.v("SpeechRecognitionTag", "Client error");
            return;
        }
        Log.v("SpeechRecognitionTag", "Client error");
    }
}
