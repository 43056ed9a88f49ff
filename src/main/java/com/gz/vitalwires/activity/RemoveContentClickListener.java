package com.gz.vitalwires.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Contents;

import java.io.File;
import java.util.ArrayList;

/**
 * Asks for confirmation, then removes one content item from offline storage. The list is read
 * fresh from the data source instead of from the cached topicData.
 */
class RemoveContentClickListener implements View.OnClickListener {

    final int position;
    final TopicViewActivity activity;

    RemoveContentClickListener(TopicViewActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setMessage(this.activity.getString(R.string.are_you_sure_you_want_to_remove_from_offline));
        builder.setPositiveButton(this.activity.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list is read once, so the filename used for deletion stays fixed after
                // topicData is reloaded below. position is one-based, so item 1 is index 0.
                ArrayList<Contents> contentses = RemoveContentClickListener.this.activity.dataSource.selectAllContentsForArticle(RemoveContentClickListener.this.activity.topicData.getId());
                if (contentses.get(RemoveContentClickListener.this.position - 1).is_file_downloaded == 2) {
                    // Uses the item's own topic id, not topicData's, and sets the stored state to
                    // 0.
                    RemoveContentClickListener.this.activity.dataSource.updateTopic(0, contentses.get(RemoveContentClickListener.this.position - 1).getTopic_id(), contentses.get(RemoveContentClickListener.this.position - 1).getFilename());
                    RemoveContentClickListener.this.activity.topicData.setContents(RemoveContentClickListener.this.activity.dataSource.selectAllContentsForArticle(RemoveContentClickListener.this.activity.topicData.getId()));
                    RemoveContentClickListener.this.activity.popupWindow.dismiss();
                    RemoveContentClickListener.this.activity.adapter.notifyDataSetChanged();
                    // The file is deleted last, using the snapshot taken before the reload.
                    new File(RemoveContentClickListener.this.activity.getFilesDir(), contentses.get(RemoveContentClickListener.this.position - 1).getFilename()).delete();
                } else {
                    // Any is_file_downloaded other than 2 only shows a message and closes the
                    // popup.
                    Toast.makeText(RemoveContentClickListener.this.activity, R.string.please_download_content_first, Toast.LENGTH_LONG).show();
                    RemoveContentClickListener.this.activity.popupWindow.dismiss();
                }
            }
        });
        builder.setNegativeButton(this.activity.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No closes both the popup and the dialog and leaves the data untouched.
                RemoveContentClickListener.this.activity.popupWindow.dismiss();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
