package com.gz.vitalwires;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.io.File;

/**
 * Asks for confirmation before deleting the picture stored at the activity's photoPath.
 */
class PictureDeleteClickListener implements View.OnClickListener {

    final TakeStockRemarkActivity activity;

    PictureDeleteClickListener(TakeStockRemarkActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // With no stored path, or when the file no longer exists, nothing happens and no
            // dialog is shown.
            if (activity.photoPath != null) {
                final File file = new File(activity.photoPath);
                if (file.exists()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // The dialog is not cancelable, so it closes only through yes or no.
                    builder.setMessage(activity.getString(R.string.do_you_really_want_to_delete_this_picture))
                            .setCancelable(false)
                            .setNegativeButton(activity.getString(R.string.no), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Nothing to do here
                                }
                            })
                            .setPositiveButton(activity.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        // The result of delete is not checked. The preview and
                                        // shadow are hidden and the upload layout is shown
                                        // whatever delete returns.
                                        file.delete();
                                        activity.previewFrame.setVisibility(View.GONE);
                                        activity.shadowFrame.setVisibility(View.GONE);
                                        activity.uploadLayout.setVisibility(View.VISIBLE);
                                    }
                                    catch (Exception E) {
                                        E.printStackTrace();
                                    }
                                }
                            });
                    AlertDialog alertDilog = builder.create();
                    alertDilog.show();
                }
            }
        }
        catch (Exception E) {
            E.printStackTrace();
        }
    }
}
