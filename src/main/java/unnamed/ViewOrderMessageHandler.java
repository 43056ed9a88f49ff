package unnamed;

import android.os.Handler;
import android.os.Message;

import com.gz.vitalwires.R;
import com.gz.vitalwires.ViewOrderActivity;
import com.gz.vitalwires.dao.TaskMessage;
import com.gz.vitalwires.utils.Utils;

import java.util.Objects;

public final class ViewOrderMessageHandler implements Handler.Callback {

    public final ViewOrderActivity activity;

    public ViewOrderMessageHandler(ViewOrderActivity ordeActivity) {
        this.activity = ordeActivity;
    }

    @Override
    public final boolean handleMessage(final Message msg) {
        // what 1 shows the task's message and then closes the screen. what 2 shows a generic error
        // toast. Other codes do nothing.
        ViewOrderActivity activity = this.activity;
        Objects.requireNonNull(activity);
        int what = msg.what;
        if (what != 1) {
            if (what == 2) {
                Utils.getInstance().showShortToast(activity, activity.getString(R.string.toastError));
            }
        } else {
            // A missing "error_message" entry skips the toast, but the activity still finishes.
            TaskMessage taskMessage = (TaskMessage) msg.getData().getSerializable("error_message");
            if (taskMessage != null) {
                Utils.getInstance().showShortToast(activity, taskMessage.getMessage());
            }
            activity.finish();
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
