package unnamed

// Branches moved here line for line from DispatchClickListener5 (type 0), ViewClickListener3
// (type 0) and DispatchTask (the id fallback). No code creates those listeners/tasks with these
// types (DispatchClickListener5 is created only with 5, ViewClickListener3 with 1, 2 and 7,
// DispatchTask with 2 and 3), and the members they call are declared in no version of the tree
// (RetailerAdapter3, RetailerListViewHolderBinding, SQLiteDataSource.runDatabaseTask). This file
// stays out of the build.

import android.content.Context
import android.view.View
import com.gz.vitalwires.sqlite.SQLiteDataSource
import kotlin.jvm.internal.Ref

class DispatchClickListener5Orphan(private val adapterContext: Any, private val vh: Any, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                RetailerAdapter3.handleRowClick(
                    adapterContext as RetailerAdapter3, vh as Ref.ObjectRef<RetailerListViewHolderBinding>, v
                )
            }
        }
    }
}

class ViewClickListener3Orphan(
    private val adapterContext: Any, private val view: Any,
    private val clickListener: Any, private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                RetailerAdapter3.handleCheckChanged(
                    adapterContext as RetailerAdapter3,
                    view as RetailerAdapter3.RetailerViewHolder,
                    clickListener as Ref.ObjectRef<RetailerListViewHolderBinding>, v
                )
            }
        }
    }
}

class DispatchTaskOrphan(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?, @JvmField val id: Int) : Runnable {
    override fun run() {
        when (id) {
            else -> {
                // Every id outside 0 to 3 lands here, so the slots must then be a data source, a
                // Context and two Strings.
                SQLiteDataSource.runDatabaseTask(first as SQLiteDataSource, second as Context, third as String, fourth as String)
            }
        }
    }
}
