package unnamed

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.OrderApproval
import com.gz.vitalwires.db.DBManagerKotlin

class RejectSheetFragment : BottomSheetDialogFragment() {
    private var binding: OrderApprovalDialogBinding? = null
    private var orderId: String? = null

    /**
     * Runs on the thread that creates the fragment. The alert is shown only while the sheet is
     * visible and has a view, and message.obj becomes the alert title.
     */
    private val approvalHandler = Handler(object : Handler.Callback {
        override fun handleMessage(message: Message): Boolean {
            if (isVisible) {
                view?.let {
                    ViewHelper.showAlerter(
                        activity as Activity?,
                        "ORDER ${message.obj}",
                        getString(R.string.toastGoChecks)
                    )
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false
        }
    })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Full-screen setup runs in the show listener, so it is applied each time the dialog is
        // shown rather than when it is created.
        dialog.setOnShowListener {
            DialogHelper.setupFullScreen(dialog)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OrderApprovalDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view; later binding?. calls then do nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orderId = arguments?.getString("order_id")
        binding?.relCancel?.setOnClickListener {
            dismiss()
        }
        binding?.ivClose?.setOnClickListener {
            dismiss()
        }
        binding?.relReject?.setOnClickListener {
            rejectOrder(it)
        }
    }

    // Sends a rejection for the current order with the trimmed reason text.
    fun rejectOrder(view: View) {
        val remarks = binding?.etOrderRejectReason?.text?.toString()?.trim() ?: ""
        val state = "reject"
        val rejectRemarks = remarks
        // A missing order_id sends order 0. A non-numeric id makes toInt throw
        // NumberFormatException.
        val orderApproval = OrderApproval(orderId?.toInt() ?: 0, state, rejectRemarks)
        DBManagerKotlin.approveOrRejectOrder(requireContext(), orderApproval, approvalHandler)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
