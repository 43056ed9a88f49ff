package com.gz.vitalwires;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.io.File;

/**
 * Asks for confirmation, then deletes the stock picture and switches the screen back to the upload
 * layout.
 */
class DeletePicClickListener implements View.OnClickListener {
    final TakeStock_ConfirmActivity activity;

    DeletePicClickListener(TakeStock_ConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // No dialog appears when there is no path or the file is already gone.
            if (activity.imagePath != null) {
                final File file = new File(activity.imagePath);
                if (file.exists()) {
                    final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
                    // Not cancelable, so back and outside taps do not close it; the user must pick
                    // yes or no.
                    alertBuilder.setMessage(activity.getString(R.string.do_you_really_want_to_delete_this_picture))
                            .setCancelable(false)
                            .setNegativeButton(activity.getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setPositiveButton(activity.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // The layout switches whatever delete() returns; any
                                        // exception is printed and the screen is left as it was.
                                        file.delete();
                                        activity.previewFrame.setVisibility(View.GONE);
                                        activity.imageShadowFrame.setVisibility(View.GONE);
                                        activity.uploadLayout.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    alertBuilder.create().show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
