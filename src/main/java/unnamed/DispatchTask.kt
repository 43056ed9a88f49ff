package unnamed

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.activity.CustomerListActivity
import com.gz.vitalwires.activity.ViewDispatchCustomFields
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.widgets.CustomS3ImageView
import kotlin.jvm.internal.Ref

/**
 * One Runnable shared by several call sites. id picks the branch and fixes what the four untyped
 * slots must hold. A slot of the wrong type is caught only when run() executes, as a
 * ClassCastException, not when the task is built.
 */
class DispatchTask(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?, @JvmField val id: Int) : Runnable {
    override fun run() {
        when (id) {
            2 -> {
                val teamDialogBinding = first as TeamUserLoader
                val userList = second as Ref.ObjectRef<*>
                val filterActivity = third as CustomerListActivity
                // Shared holder, so the caller can read the adapter built here after this task has
                // run.
                val teamAdapter = fourth as Ref.ObjectRef<Any?>
                // The loading view is hidden in every case. On an empty list the recycler gets no
                // layout manager and no adapter.
                teamDialogBinding.loadingView.visibility = View.GONE
                if (ListUtils.isNotEmpty(userList.element as Collection<*>?)) {
                    teamDialogBinding.teamRecyclerView.layoutManager = LinearLayoutManager(filterActivity, RecyclerView.VERTICAL, false)
                    val adapter = TeamUserAdapter(filterActivity, userList.element as ArrayList<*>, filterActivity.teamCallback)
                    teamAdapter.element = adapter
                    teamDialogBinding.teamRecyclerView.adapter = adapter
                }
            }

            3 -> {
                ViewDispatchCustomFields.showFieldImage(first as CustomS3ImageView, second as ViewDispatchCustomFields, third as CustomS3ImageView, fourth as CustomQuestionModel)
            }
        }
    }
}
