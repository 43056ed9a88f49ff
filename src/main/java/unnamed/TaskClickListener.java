package unnamed;

import android.view.View;

import com.gz.vitalwires.dao.Task;

/**
 * Opens the task at the row's current adapter position.
 */
class TaskClickListener implements View.OnClickListener {
   final ActivityAdapter.ActivityViewHolder holder;

   TaskClickListener(ActivityAdapter.ActivityViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public void onClick(View view) {
      Task task = this.holder.getActivityAdapter().tasks.get(this.holder.getAdapterPosition());
      // tasks that are still syncing are not opened
      if (task != null && !task.isSyncing()) {
         // Unsynced tasks open with source "unsync"; all others open with "my_activity".
         if (task.isUnsync()) {
            ActivityAdapter.ActivityViewHolder.openTaskDetail(this.holder, task, "unsync");
         } else {
            ActivityAdapter.ActivityViewHolder.openTaskDetail(this.holder, task, "my_activity");
         }
      }

   }
}
