package com.gz.vitalwires.fragment.customviews;

import com.gz.vitalwires.dao.Task;

import unnamed.ImageHolder;
import unnamed.TaskCallback;

/**
 * Forwards a fetch result to the owning view's sendObject. The result must be a String or the cast
 * fails.
 */
public final class SendObjectCallback implements TaskCallback {
   public final ImageCustomQuestionView.FetchImageRunnable target;

   public SendObjectCallback(ImageCustomQuestionView.FetchImageRunnable target) {
      this.target = target;
   }

   @Override
   public final void onTaskResult(Object result, Task task, ImageHolder image, String name) {
      ImageCustomQuestionView.FetchImageRunnable runnable = this.target;
      String path = (String) result;
      runnable.outer.sendObject(path, task);
   }
}
