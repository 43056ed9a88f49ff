package unnamed

import android.os.Handler
import android.os.Message

/** Hands each message of the statement handler to AccountStatementFragment.handleStatementMessage. */
class ResponseCallback(private val fragment: AccountStatementFragment) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        return AccountStatementFragment.handleStatementMessage(fragment, msg)
    }
}
