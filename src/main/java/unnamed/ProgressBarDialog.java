package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.gz.vitalwires.R;

public class ProgressBarDialog extends Dialog {

    public ProgressBarDialog(Context context) {
        super(context, R.style.NewDialog);
    }

    /**
     * Shows a dialog the user cannot cancel, so the caller must dismiss it.
     */
    public static ProgressBarDialog showProgress(Context context, CharSequence title, CharSequence message) {
        return create(context, title, false, null);
    }

    /**
     * Shows the dialog before returning. It holds only a default progress bar sized to its content
     * and is styled by R.style.NewDialog.
     */
    public static ProgressBarDialog create(Context context, CharSequence title, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        ProgressBarDialog progressDialog2 = new ProgressBarDialog(context);
        progressDialog2.setTitle(title);
        progressDialog2.setCancelable(cancelable);
        progressDialog2.setOnCancelListener(cancelListener);
        progressDialog2.addContentView(new ProgressBar(context), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressDialog2.show();
        return progressDialog2;
    }
}
