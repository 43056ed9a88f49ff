package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.gz.vitalwires.CustomerAssociation.AddAssociateCustomerActivity;
import com.gz.vitalwires.Opportunity.OpportunityResponseListing;
import com.gz.vitalwires.activity.VerifyMobileNumber;

public final class MessageHandler3 implements Handler.Callback {

    public final int type;
    public final Object target;

    public MessageHandler3(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // The return value reports whether the message was handled: cases 1 to 3 return false and
        // any other type returns true (type 0, the download manager case, stands in
        // MessageHandler3Lib).
        switch (this.type){
            case 1:
                Activity activity = (AddAssociateCustomerActivity) this.target;
                int i = AddAssociateCustomerActivity.retryCount;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(message, "it");

                // The work is posted to the activity's UI thread along with the message. This
                // method still returns false at once.
                activity.runOnUiThread(new TaskRunnable(message, activity, 6));
                return false;
            case 2:
                ((OpportunityResponseListing) this.target).handleSearchMessage(message);
                return false;
            case 3:
                new VerifyMobileNumber.Companion.MessageHandler3((VerifyMobileNumber) this.target).handleMessage(message);
                return false;
            default:
                ((RetailerDetailsFragment) this.target).onTopFragmentMessage(message);
                return true;
        }
    }
}
