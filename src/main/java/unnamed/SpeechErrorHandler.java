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

    public SpeechErrorHandler(FilterListener filterListener, int errorCode) {
        this.fragment = filterListener;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        FilterListener filterListener = this.fragment;
        int errorCode = this.errorCode;
        Intrinsics.checkNotNullParameter(filterListener, "this$0");
        // This default text covers any code outside 1 to 9.
        String message = "Didn't understand, please try again.";
        switch (errorCode) {
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                message = "Network timeout";
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                message = "Network error";
                break;
            case SpeechRecognizer.ERROR_AUDIO:
                message = "Audio recording error";
                break;
            case SpeechRecognizer.ERROR_SERVER:
                message = "error from server";
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                message = "Client side error";
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                message = "No speech input";
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                message = "No match";
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                message = "RecognitionService busy";
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                message = "Insufficient permissions";
                break;
        }
        Log.v("SpeechRecognitionTag", Intrinsics.stringPlus("onError Called, Error : ", message));
        // Client and permission errors only log, both with the same text, and never
        // restart listening.
        if (errorCode != SpeechRecognizer.ERROR_CLIENT) {
            if (errorCode != SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) {
                ImageButton micButton = filterListener.getMicButton();
                // A "tag_pause" tag means listening was active; any other tag only resets the
                // progress bar to 0.
                if (Intrinsics.areEqual(micButton == null ? null : micButton.getTag(), "tag_pause")) {
                    // Offline, the mic is switched off: icon, grey tint, "tag_mic" tag, recognizer
                    // stopped, progress hidden, toast shown.
                    if (!DBManager.isNetworkConnected(filterListener.getActivity())) {
                        FloatingActionButton micButtonForIcon = filterListener.getMicButton();
                        if (micButtonForIcon != null) {
                            micButtonForIcon.setImageResource(R.drawable.ic_mic_off);
                        }
                        FloatingActionButton micButtonForTint = filterListener.getMicButton();
                        if (micButtonForTint != null) {
                            micButtonForTint.setBackgroundTintList(filterListener.getResources().getColorStateList(R.color.color_primary_button_text_grey));
                        }
                        ImageButton micButtonForTag = filterListener.getMicButton();
                        if (micButtonForTag != null) {
                            micButtonForTag.setTag("tag_mic");
                        }
                        SpeechRecognizer recognizer = filterListener.getRecognizer();
                        if (recognizer != null) {
                            recognizer.stopListening();
                        }
                        ProgressBar progressBar = filterListener.getProgressBar();
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        Utils.getInstance().showShortToast(filterListener.getActivity(), filterListener.getString(R.string.toast_speech_note_no_network));
                        return;
                    }
                    // Online, the current session is cancelled before listening restarts. A null
                    // recognizer leaves it idle.
                    filterListener.cancelListening();
                    SpeechRecognizer recognizer = filterListener.getRecognizer();
                    if (recognizer != null) {
                        recognizer.startListening(filterListener.getRecognizerIntent());
                        return;
                    }
                    return;
                }
                ProgressBar progressBar = filterListener.getProgressBar();
                if (progressBar != null) {
                    progressBar.setProgress(0, true);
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
