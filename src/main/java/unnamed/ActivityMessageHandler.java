package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.gz.vitalwires.activity.UnaprovedUnassignedCustomerActivity;
import com.gz.vitalwires.activity.login.EnterPasswordKotlin;

/**
 * Handler callback that passes each message to a static method on the activity. Kind 0 means
 * UnaprovedUnassignedCustomerActivity, and any other value means EnterPasswordKotlin.
 */
public final class ActivityMessageHandler implements Handler.Callback {
    // Selects which activity receives the message
    public final int kind;

    public ActivityMessageHandler(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final Object activity;

    @Override
    public final boolean handleMessage(Message message) {

        switch (kind) {
            case 0:
                {
                    UnaprovedUnassignedCustomerActivity.Companion.handleMessage((UnaprovedUnassignedCustomerActivity) activity,
                            message);
                }
                break;
            default:
                {
                    ((EnterPasswordKotlin) activity).handleVersionAlert(message);
                }
                break;
        }

        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

}
