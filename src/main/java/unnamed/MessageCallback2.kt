package unnamed

import android.os.Handler
import android.os.Message
import com.gz.vitalwires.PointsEarnedRedeem

/**
 * Handler callback whose kind picks the owner's message handler; owner must have the type cast in
 * that branch, or the cast throws.
 */
class MessageCallback2(private val owner: Any, private val kind: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        return when (kind) {
            2 -> (owner as PointsEarnedRedeem).handleLoyaltyMessage(msg)
            else -> false
        }
    }
}
