package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.gz.vitalwires.R;

/**
 * Logout confirmation: a title, the message, a smaller note and Yes/No buttons. The caller sets
 * the button actions on yesButton and noButton. The draft-order count only chose the message, which
 * the caller has already picked.
 */
public class LogoutConfirmDialog extends Dialog {

    public Button yesButton;
    public Button noButton;

    public LogoutConfirmDialog(Activity activity, String title, String message, String note,
                               String yesText, String noText, int draftOrderCount) {
        super(activity);
        // The view is built here so that the caller can set the button listeners before show().
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_logout_confirm);
        yesButton = (Button) findViewById(R.id.btn_logout_yes);
        noButton = (Button) findViewById(R.id.btn_logout_no);
        ((TextView) findViewById(R.id.tv_logout_title)).setText(title);
        ((TextView) findViewById(R.id.tv_logout_message)).setText(message);
        ((TextView) findViewById(R.id.tv_logout_note)).setText(note);
        yesButton.setText(yesText);
        noButton.setText(noText);
    }
}
