package com.gz.vitalwires.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.gz.vitalwires.R;

import java.io.File;

/**
 * Asks for confirmation, then removes one downloaded content item of the topic from offline
 * storage.
 */
class RemoveOfflineClickListener implements View.OnClickListener {

    final int position;
    final DownloadedTopicViewActivity activity;

    RemoveOfflineClickListener(DownloadedTopicViewActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setMessage(R.string.are_you_sure_you_want_to_remove_from_offline);
        builder.setPositiveButton(this.activity.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                File file;
                // position is one-based against getContents(), so item 1 is index 0. Only
                // is_file_downloaded == 2 can be removed; any other value dismisses the popup and
                // shows the please-download message.
                if (RemoveOfflineClickListener.this.activity.topicData.getContents().get(RemoveOfflineClickListener.this.position - 1).is_file_downloaded == 2) {
                    RemoveOfflineClickListener.this.activity.dataSource.updateTopic(0, RemoveOfflineClickListener.this.activity.topicData.getId(), RemoveOfflineClickListener.this.activity.topicData.getContents().get(RemoveOfflineClickListener.this.position - 1).getFilename());
                    // The File is built before the contents are reloaded, because the reload
                    // replaces the list that get(position - 1) reads the filename from.
                    file = new File(RemoveOfflineClickListener.this.activity.getFilesDir(), RemoveOfflineClickListener.this.activity.topicData.getContents().get(RemoveOfflineClickListener.this.position - 1).getFilename());
                    // Reloads the downloaded-only contents so the removed item drops out before
                    // the adapter is notified.
                    RemoveOfflineClickListener.this.activity.topicData.setContents(RemoveOfflineClickListener.this.activity.dataSource.selectAllContentsForArticleDownloaded(RemoveOfflineClickListener.this.activity.topicData.getId()));
                    RemoveOfflineClickListener.this.activity.adapter.notifyDataSetChanged();
                    RemoveOfflineClickListener.this.activity.popupWindow.dismiss();
                    file.delete();
                } else {
                    RemoveOfflineClickListener.this.activity.popupWindow.dismiss();
                    Toast.makeText(RemoveOfflineClickListener.this.activity, R.string.please_download_before_removing, Toast.LENGTH_LONG).show();
                }
            }
        });
        builder.setNegativeButton(this.activity.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RemoveOfflineClickListener.this.activity.popupWindow.dismiss();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
