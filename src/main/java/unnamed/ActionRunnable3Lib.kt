@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

// Branches of ActionRunnable3 that no app code posts, moved here line for line: kinds 0 to 4 call
// minified or internal library members (R8 merged library runnables into it), kind 8 calls a member
// absent from the sources, so this file stays out of the build (listed in /work/helpers/k2g4a/kept-out.txt).

import androidx.core.widget.ContentLoadingProgressBar
import androidx.room.InvalidationTracker
import androidx.room.QueryInterceptorDatabase
import androidx.room.QueryInterceptorStatement
import com.google.common.util.concurrent.ClosingFuture
import com.gz.vitalwires.activity.CustomerListActivity
import java.io.Closeable

class ActionRunnable3Lib(
	val target: Any,
	val kind: Int
) : Runnable {
	override fun run() {
		when (kind) {
			0 -> ContentLoadingProgressBar.d(target as ContentLoadingProgressBar)
			// onAutoCloseCallback is internal to Room, hence the file-level suppression
			1 -> (target as InvalidationTracker).onAutoCloseCallback()
			2 -> QueryInterceptorDatabase.b(target as QueryInterceptorDatabase)
			3 -> QueryInterceptorStatement.c(target as QueryInterceptorStatement)
			4 -> ClosingFuture.a(target as Closeable)
			8 -> CustomerListActivity.refreshOfflineCount(target as CustomerListActivity)
		}
	}
}
