package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import com.gz.vitalwires.R
import com.gz.vitalwires.SelectCustomerSourceDataActivity
import com.gz.vitalwires.dao.ParamsCustomFieldsDao

/**
 * Renders a single-select slot. On tap, launches SelectCustomerSourceDataActivity
 * for the user to pick a value. Result populates the spinner's second item.
 */
class SingleSelectFragment : CustomQuestionFragment() {

    private var questionView: TextView? = null
    private var spinner: Spinner? = null
    private var errorView: TextView? = null
    private var pendingLaunch = false

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 matches the request code used when the picker is launched on tap.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            val selected = data?.getStringExtra("selected_value")
            // A null or empty pick leaves the answer and spinner unchanged.
            if (!selected.isNullOrEmpty()) {
                question.value = selected
                // The placeholder stays at index 0, so the picked value sits at index 1 and is
                // selected.
                val list = arrayListOf(getString(R.string.select_placeholder), selected)
                val adapter = ArrayAdapter(requireActivity(), R.layout.simple_spinner_item_custom, list)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                val spinner = this.spinner
                if (spinner != null) {
                    spinner.adapter = adapter
                    spinner.setSelection(1)
                }
                errorView?.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.fragment_single_select_vm

    override fun setupViews() {
        // With no question, nothing is bound.
        val question = this.question ?: return

        questionView = findView(R.id.tv_question) as TextView
        spinner = findView(R.id.spinner) as Spinner
        val ansTextView = findView(R.id.tv_ans) as TextView
        errorView = findView(R.id.tv_error) as TextView

        // Guarantees a params object for the bundle built on launch.
        if (question.params == null) {
            question.params = ParamsCustomFieldsDao()
        }

        val required = question.is_required
        // Required fields get a trailing " *", e.g. "Outlet" is shown as "Outlet *".
        val questionText = if (required != null && required == 1) {
            question.field_name + " *"
        } else {
            question.field_name
        }
        setQuestionText(questionText, R.id.tv_question)

        val requiredFlag = question.is_required
        // The error shows only for an empty answer that is required (is_required == 1) and
        // editable.
        val shouldShowError = TextUtils.isEmpty(question.value)
                && requiredFlag != null && requiredFlag == 1 && showErrors

        errorView?.visibility = if (shouldShowError) View.VISIBLE else View.GONE
        if (shouldShowError) {
            questionView?.let {
                it.requestFocus()
                it.isFocusable = true
            }
        } else {
            questionView?.error = null
        }

        val items = arrayListOf<String?>()
        items.add(getString(R.string.select_placeholder))

        val adapter = CustomSpinnerAdapter(items, requireActivity())
        val spinner = this.spinner
        if (spinner != null) {
            spinner.adapter = adapter

            // A saved answer is appended after the placeholder and selected, restoring it on
            // rebuild.
            if (!question.value.isNullOrEmpty()) {
                @Suppress("UNCHECKED_CAST")
                (spinner.adapter as ArrayAdapter<String>).add(question.value)
                @Suppress("UNCHECKED_CAST")
                spinner.setSelection((spinner.adapter as ArrayAdapter<String>).getPosition(question.value))
            } else {
                spinner.setSelection(0)
            }

            // Down coordinates are kept so the up event can tell a tap from a drag.
            var touchStartX = 0f
            var touchStartY = 0f
            // Movement of 100 px or more on either axis between down and up counts as a drag, and
            // no picker opens.
            val touchSlop = 100

            spinner.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchStartX = event.x
                        touchStartY = event.y
                        // Consuming ACTION_DOWN keeps the spinner's own dropdown from opening; the
                        // picker activity replaces it.
                        true
                    }
                    MotionEvent.ACTION_UP -> {
                        val deltaX = kotlin.math.abs(event.x - touchStartX)
                        val deltaY = kotlin.math.abs(event.y - touchStartY)

                        // pendingLaunch blocks further launches until it is cleared 1000 ms later,
                        // so a double tap opens one picker.
                        if (deltaX < touchSlop && deltaY < touchSlop && !pendingLaunch) {
                            pendingLaunch = true
                            val intent = Intent(requireContext(), SelectCustomerSourceDataActivity::class.java)

                            val params = question.params
                            var bundleParams: Bundle? = null
                            if (params != null) {
                                bundleParams = Bundle().apply {
                                    putIntegerArrayList("subtype", ArrayList(params.subtype_id))
                                    putIntegerArrayList("class", ArrayList(params.class_id))
                                    putIntegerArrayList("chain", ArrayList(params.chain_id))
                                    putIntegerArrayList("stage", ArrayList(params.stage_id))
                                }
                            }

                            intent.putExtra("params_bundle", bundleParams)
                            intent.putExtra("field_name", question.field_name)
                            // SINGLE_TOP with CLEAR_TOP reuses an existing picker on top instead
                            // of stacking a second one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

                            startActivityForResult(intent, 1001)

                            this@SingleSelectFragment.spinner?.postDelayed({
                                pendingLaunch = false
                            }, 1000)
                        }
                        false
                    }
                    else -> false
                }
            }
        }
    }
}
