/*
 * Reads and writes the remark activity's photoPath and three of its layout views directly. Before
 * building the dialog it checks the path and the file. The File created at click time is the one
 * the Yes button deletes, even if photoPath changes while the dialog is open.
 */
package com.gz.vitalwires;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.io.File;

/**
 * Asks for confirmation, then deletes the remark screen's stock picture and switches back to the
 * upload layout. Nothing happens when there is no path or the file is already gone.
 */
class TakeStockRemarkCrossClick implements View.OnClickListener {
    final TakeStockRemarkActivity activity;

    TakeStockRemarkCrossClick(TakeStockRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // After a delete, photoPath is set to "", and new File("").exists() is false, so a
            // later click opens no dialog until a new path is stored.
            if (activity.photoPath != null) {
                final File file = new File(activity.photoPath);
                if (file.exists()) {
                    // With setCancelable(false), back or an outside tap cannot close the dialog;
                    // only No, which does nothing else, or Yes can.
                    new AlertDialog.Builder(activity)
                            .setMessage(activity.getString(R.string.do_you_really_want_to_delete_this_picture))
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
                                        // The path is cleared and the preview and shadow frames
                                        // are hidden in the same step, with the upload layout
                                        // shown in their place. An exception here is printed and
                                        // skips the remaining view changes.
                                        file.delete();
                                        activity.photoPath = "";
                                        activity.previewFrame.setVisibility(View.GONE);
                                        activity.shadowFrame.setVisibility(View.GONE);
                                        activity.uploadLayout.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .create().show();
                }
            }
        } catch (Exception e) {
            // An exception while checking the path or building the dialog is printed, and the
            // click has no further effect.
            e.printStackTrace();
        }
    }
}
