package unnamed

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.gz.vitalwires.RetailerCreateKt3
import com.gz.vitalwires.activity.RecommendedCustomerActivity
import com.gz.vitalwires.dao.RecommendedCustomers

import kotlin.jvm.internal.Ref

/**
 * One Runnable whose action is picked by opcode. first, second and third must have the types cast
 * for that opcode, or run throws ClassCastException.
 */
class DispatchRunnable2 (val first: Any?, val second: Any?, val third: Any?, val opcode: Int) : Runnable {
    override fun run() {
        when (opcode) {
            2 -> RetailerCreateKt3.processImageInBackground(
                first as RetailerCreateKt3, second as Ref.ObjectRef<String>, third as AppCompatImageView
            )

            else ->{
                val binding = first as ActivityFilterBinding
                val context = second as RecommendedCustomerActivity
                val data = third as RecommendedCustomers
                binding.progressBar.visibility = View.GONE
                val adapter = context.adapter
                val selectedRetailers: HashSet<String?>? = adapter?.selectedIds
                // Add is shown only when an adapter exists and this customer is not already
                // selected. A null adapter or selection leaves it as it was.
                if (selectedRetailers != null && !selectedRetailers.contains(data.id)) {
                    binding.applyButton.visibility = View.VISIBLE
                }
            }
        }
    }
}
