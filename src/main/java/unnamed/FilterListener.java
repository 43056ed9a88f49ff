/*
 * Creates a speech recognizer and one reusable free-form recognition intent when the view is
 * built, then drives them from the mic button, the public startListening and cancelListening
 * methods, the private stopMic and the recognizer's callbacks. The mic button's tag is the shared
 * on/off flag: the click handler and startListening set it to tag_pause, stopMic sets it back to
 * tag_mic, and onResults reads it to decide whether to listen again. Results go from onResults to
 * the host activity, and errors go to SpeechErrorHandler on the UI thread. The recognizer exists
 * only between onCreateView and onDestroyView, so calls that use it belong in that window.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gz.vitalwires.R;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

/**
 * Speech-to-text panel: a mic button that starts and stops dictation and a level bar. Each
 * recognised phrase goes to the host activity, which must implement FilterCallback. While the mic
 * is on ("tag_pause"), listening restarts after every result and after recoverable errors.
 */
public class FilterListener extends Fragment implements RecognitionListener {

    /** Receives each recognised phrase. */
    public interface FilterCallback {
        void onSpeechRecognition(String recognizedText);
    }

    private FloatingActionButton micButton;
    private ProgressBar progressBar;
    /**
     * Null once onDestroyView has run; onResults and cancelListening check for that, while the
     * click handler, startListening and stopMic use it directly.
     */
    private SpeechRecognizer recognizer;
    private Intent recognizerIntent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speech_recognition, container, false);
        micButton = (FloatingActionButton) view.findViewById(R.id.fab_speech_mic);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_speech);
        recognizer = SpeechRecognizer.createSpeechRecognizer(requireContext());
        recognizer.setRecognitionListener(this);
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        micButton.setTag("tag_mic");
        micButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing from the literal side makes a null tag count as idle instead of
                // throwing.
                if ("tag_pause".equals(micButton.getTag())) {
                    stopMic();
                } else if (!DBManager.isNetworkConnected(getActivity())) {
                    Utils.getInstance().showShortToast(getActivity(), getString(R.string.toast_speech_note_no_network));
                } else {
                    micButton.setTag("tag_pause");
                    micButton.setImageResource(R.drawable.ic_mic);
                    micButton.setBackgroundTintList(getResources().getColorStateList(R.color.color_primary_orange));
                    progressBar.setVisibility(View.VISIBLE);
                    // The tag is set before starting, so a result from this session finds
                    // tag_pause and onResults starts the next one.
                    recognizer.startListening(recognizerIntent);
                }
            }
        });
        return view;
    }

    /**
     * The tag goes back to tag_mic first, so a result the stopped session still delivers does not
     * restart listening.
     */
    private void stopMic() {
        micButton.setTag("tag_mic");
        micButton.setImageResource(R.drawable.ic_mic_off);
        micButton.setBackgroundTintList(getResources().getColorStateList(R.color.color_primary_button_text_grey));
        recognizer.stopListening();
        progressBar.setVisibility(View.GONE);
    }

    public FloatingActionButton getMicButton() {
        return micButton;
    }

    public SpeechRecognizer getRecognizer() {
        return recognizer;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public Intent getRecognizerIntent() {
        return recognizerIntent;
    }

    /** Starts a recognition session, as a tap on the idle mic button does. */
    public void startListening() {
        // Unlike a tap, this skips the network check and ignores the current tag, calling
        // startListening even if a session is running; recognizer must not be null.
        micButton.setTag("tag_pause");
        micButton.setImageResource(R.drawable.ic_mic);
        micButton.setBackgroundTintList(getResources().getColorStateList(R.color.color_primary_orange));
        progressBar.setVisibility(View.VISIBLE);
        recognizer.startListening(recognizerIntent);
    }

    /** Ends the current session so that startListening can begin a new one. */
    public void cancelListening() {
        // Null after onDestroyView, when there is nothing to cancel. The tag is left as it was, so
        // the mic still shows as on.
        if (recognizer != null) {
            recognizer.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field is what lets the null checks in onResults and cancelListening skip
        // work after the view is gone.
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // A missing or empty list forwards nothing but still reaches the restart check; only index
        // 0, the top candidate, is sent. The cast throws ClassCastException if the activity does
        // not implement FilterCallback.
        if (matches != null && !matches.isEmpty()) {
            ((FilterCallback) requireActivity()).onSpeechRecognition(matches.get(0));
        }
        // Restarts only while the mic is on; after stopMic the tag is tag_mic, so a late result
        // ends the loop.
        if ("tag_pause".equals(micButton.getTag()) && recognizer != null) {
            recognizer.startListening(recognizerIntent);
        }
    }

    @Override
    public void onError(int error) {
        // SpeechErrorHandler gets this fragment and the raw error code; runOnUiThread runs it at
        // once when already on the UI thread and posts it otherwise.
        requireActivity().runOnUiThread(new SpeechErrorHandler(this, error));
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        // The cast truncates toward zero, e.g. 6.9 becomes 6 and -2.4 becomes -2; ProgressBar
        // clamps values outside its range.
        progressBar.setProgress((int) rmsdB);
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
