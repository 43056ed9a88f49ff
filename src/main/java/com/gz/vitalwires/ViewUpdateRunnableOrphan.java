package com.gz.vitalwires;

// The branch of ViewUpdateRunnable that no caller posts (kind 0; its one caller posts 4), moved here
// line for line. It names MyScheduledListActivity.MyScheduledListViewHolder, which no version of this
// tree declares, so this file stays out of the build (build/kept-out.txt).



final class ViewUpdateRunnableOrphan implements Runnable {
   private final Object target;
   private final int action;

   ViewUpdateRunnableOrphan(Object target, int action) {
      this.target = target;
      this.action = action;
   }

   @Override
   public final void run() {
      switch(this.action) {
      case 0:
         ((MyScheduledListActivity.MyScheduledListViewHolder)this.target).activity.binding.loadingView.setVisibility(8);
         break;
      }
   }
}
