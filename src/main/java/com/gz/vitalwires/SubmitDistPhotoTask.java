/*
 * Runnable that submits the TakeDistPhotoActivity's distributor through DBManager.submitDistPhoto,
 * with the activity as context. The distributor is read when run executes, not when the task is
 * built.
 */
package com.gz.vitalwires;

import com.gz.vitalwires.db.DBManager;

class SubmitDistPhotoTask implements Runnable {
    SubmitDistPhotoTask(TakeDistPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DBManager.submitDistPhoto(activity, activity.distributor);
    }

    final TakeDistPhotoActivity activity;
}
