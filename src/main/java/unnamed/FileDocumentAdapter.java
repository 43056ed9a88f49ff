package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Prints an existing document by copying the bytes behind uri unchanged into the print output.
 */
public class FileDocumentAdapter extends PrintDocumentAdapter {

    private Context context;

    private String name;

    private Uri uri;

    public FileDocumentAdapter(Context context, String name, Uri uri) {
        this.context = context;
        this.name = name;
        this.uri = uri;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes,
                         PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal,
                         LayoutResultCallback callback,
                         Bundle metadata) {

        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }

        // No page count is set. true reports that the layout changed.
        callback.onLayoutFinished(
                new PrintDocumentInfo.Builder(name)
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .build(),
                true
        );
    }

    @Override
    public void onWrite(
            PageRange[] pages,
            ParcelFileDescriptor destination,
            CancellationSignal cancellationSignal,
            WriteResultCallback callback) {

        // The stream opened for uri must be a FileInputStream, or the cast throws.
        try (FileInputStream input = (FileInputStream) context.getContentResolver().openInputStream(uri);
             OutputStream output = new FileOutputStream(destination.getFileDescriptor())) {

            byte[] buf = new byte[1024];
            int bytesRead;

            // read returns -1 at end of stream, which ends the loop.
            while ((bytesRead = input.read(buf)) > 0) {
                output.write(buf, 0, bytesRead);
            }

            // The requested pages are not used. The whole file is copied and reported as all
            // pages.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

        } catch (IOException ioex) {
            // Only an IOException is reported as a failure. Its message is the exception's
            // toString().
            callback.onWriteFailed(ioex.toString());
        }
    }
}
