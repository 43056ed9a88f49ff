package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.gz.vitalwires.utils.Utils;

import java.io.IOException;

/**
 * Handles a pick in the photo source dialog. Choices are matched by their label text, so the
 * option strings must stay exactly "Take Photo", "Upload Photo" and "Cancel".
 */
class PhotoChoiceListener implements DialogInterface.OnClickListener {
    final StatutoryFieldsAdapter owner;
    final CharSequence[] options;
    final String filePath;
    final int requestCode;

    PhotoChoiceListener(StatutoryFieldsAdapter adapter, CharSequence[] opts, String path, int req) {
        this.owner = adapter;
        this.options = opts;
        this.filePath = path;
        this.requestCode = req;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StatutoryFieldsAdapter adapter = this.owner;
        CharSequence[] choices = this.options;
        String photoPath = this.filePath;
        int reqCode = this.requestCode;
        if (choices[which].equals("Take Photo")) {
            try {
                // A failure to create the image file is only logged, and the camera is opened
                // anyway.
                StatutoryFieldsAdapter.createImageFile(adapter, photoPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The camera result comes back under request code 2002, not reqCode, so results for
            // this path must be matched against 2002.
            Utils.getInstance().openCamera(adapter.activity, 2002, false);
        } else if (choices[which].equals("Upload Photo")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intent.setType("*/*");
            adapter.activity.startActivityForResult(intent, reqCode);
        } else if (choices[which].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
