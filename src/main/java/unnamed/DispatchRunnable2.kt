package unnamed

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.utils.futures.SettableFuture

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
            0 -> VideoRendererEventListener.EventDispatcher.b(
                first as VideoRendererEventListener.EventDispatcher, second as Format?, third as DecoderReuseEvaluation?
            )

            1 -> WorkerUpdater.c(
                first as SettableFuture<*>, second as WorkManagerImpl?, third as WorkRequest?
            )

            2 -> RetailerCreateKt3.processImageInBackground(
                first as RetailerCreateKt3, second as Ref.ObjectRef<*>?, third as AppCompatImageView?
            )

            else ->{
                val binding = first as ActivityFilterBinding
                val context = second as RecommendedCustomerActivity
                val data = third as RecommendedCustomers
                binding.loadingView.visibility = View.GONE
                val adapter = RecommendedCustomerActivity.getAdapter(context)
                val selectedRetailers: HashSet<String>? = adapter?.getSelectedIds()
                // Add is shown only when an adapter exists and this customer is not already
                // selected. A null adapter or selection leaves it as it was.
                if (selectedRetailers != null && !selectedRetailers.contains(data.id)) {
                    binding.addButton.visibility = View.VISIBLE
                }
            }
        }
    }
}
