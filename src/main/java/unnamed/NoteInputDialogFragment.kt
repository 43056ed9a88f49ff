package unnamed

import android.os.Bundle
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.RetailersViewActivity
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.utils.Utils

/**
 * Full-screen dialog for typing a note. When speech is enabled it hosts a speech fragment, and
 * insertText accepts the recognized text.
 */
class NoteInputDialogFragment(private var isSpeechEnabled: Boolean) : DialogFragment() {
    private var listener: OnNoteSavedListener? = null
    private var noteEditText: EditText? = null
    val viewCache = mutableMapOf<Int, View>()
    lateinit var speechFragment: FilterListener
    companion object {
        /**
         * Blank or whitespace-only input shows a toast. Otherwise the trimmed note goes to the
         * listener. The dialog is not dismissed here either way.
         */
        fun onSaveClick(window: NoteInputDialogFragment, view: View) {
            val speechEditText = window.noteEditText
            val giveAwayItemName = speechEditText?.text.toString().trim()
            if (giveAwayItemName.isBlank()) {
                Utils.getInstance().showShortToast(
                    window.activity,
                    window.getString(R.string.error_no_note, AppController.getInstance().getRetailerLabel())
                )
            } else {
                window.listener?.onNoteSaved(giveAwayItemName)
            }
        }
    }
    interface OnNoteSavedListener {
        fun onNoteSaved(note: String?)
    }

    /**
     * Does nothing before the edit text is found or when the result is null.
     */
    fun insertText(actualSpeechResult: String?) {
        if (noteEditText != null && actualSpeechResult != null) {
            var speachResult: String = actualSpeechResult
            val editText = noteEditText

            // A space is added only when text already exists, so words stay apart: "buy milk" plus
            // "today" gives "buy milk today".
            if (!TextUtils.isEmpty(editText!!.text)) {
                speachResult = " $actualSpeechResult"
            }
            // A selection index is -1 when there is no cursor, so it is clamped to 0. Taking min
            // and max then handles a selection made backwards, and typed text is replaced by the
            // spoken text.
            val start = Math.max(editText.selectionStart, 0)
            val end = Math.max(editText.selectionEnd, 0)
            editText.text.replace(
                Math.min(start, end),
                Math.max(start, end),
                speachResult,
                0,
                speachResult.length
            )
        }
    }
    /**
     * The animation style is applied here, once the dialog window exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimationSlidePosition
    }
    /**
     * The host must implement OnNoteSavedListener; attaching to any other context throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnNoteSavedListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnSavedButtonClickListener")
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A window feature has to be requested before the dialog's content is set, which is why
        // this happens during view creation.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_create_visitnote, container)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
    /**
     * Releases the host reference so the detached fragment no longer holds it.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Setting the layout after super.onStart, once the dialog is shown, makes it fill the screen.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvCount = view.findViewById<TextView>(R.id.tv_text_count)

        // The counter stays hidden, but onTextChanged still keeps its text current.
        tvCount.visibility = View.GONE
        noteEditText = view.findViewById(R.id.et_visit_note)
        if (DBManager.isNetworkConnected(activity) && isSpeechEnabled) {
            noteEditText?.setHint(R.string.speech_note_hint_no_network)
        } else {
            noteEditText?.setHint(R.string.speech_note_hint_no_network)
        }
        // The speech fragment is added only when speech is enabled. Otherwise speechFragment stays
        // uninitialized, and reading it throws.
        if (isSpeechEnabled) {
            speechFragment = FilterListener()
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(R.id.frame_speech_recognition, speechFragment).commit()
        }


        noteEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // the counter view is looked up once from the fragment's root view and then cached
                var countView = viewCache[R.id.tv_text_count]
                if (countView == null) {
                    countView = this@NoteInputDialogFragment.view?.findViewById<View>(R.id.tv_text_count)
                    if (countView != null) {
                        viewCache[R.id.tv_text_count] = countView
                    }
                }
                (countView as TextView).text = charSequence?.length.toString()
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    val length = editable.length
                    // The toast fires only at a length of exactly 512, not on every later edit.
                    if (length == 512) {
                        Utils.getInstance().showShortToast(
                            activity, getString(
                                R.string.error_text_count
                            )
                        )
                    }
                }
            }
        })


        val closeButton = view.findViewById<ImageButton>(R.id.ib_create_cancel)
        val saveButton = view.findViewById<Button>(R.id.btn_save_visitnote)
        val distanceLayout = view.findViewById<View>(R.id.distance)
        val distanceTool = distanceLayout.findViewById<TextView>(R.id.tv_distanceTool)
        // Uses the view's lifecycle owner, so updates stop after the view is destroyed. Each value
        // rewrites the distance label.
        RetailersViewActivity.distanceText.observe(viewLifecycleOwner, { distance: String? ->
            distanceTool.text=distance
            if(distance!="0 miles"&& distance!="0 meters"){
                distanceLayout.visibility=View.VISIBLE
            }
        })
        closeButton.setOnClickListener { dismiss() }
        saveButton.setOnClickListener { onSaveClick(this, it) }

    }

}
