package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.media3.exoplayer.offline.DownloadManager;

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
        // The return value reports whether the message was handled. Only the download manager case
        // decides for itself; cases 1 to 3 return false and any other type returns true.
        switch (this.type){
            case 0:
                return DownloadManager.a((DownloadManager) this.target, message);
            case 1:
                Activity activity = (AddAssociateCustomerActivity) this.target;
                int i = AddAssociateCustomerActivity.stableFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(message, "it");

                // The work is posted to the activity's UI thread along with the message. This
                // method still returns false at once.
                activity.runOnUiThread(new TaskRunnable(message, activity, 6));
                return false;
            case 2:
                OpportunityResponseListing.handleSearchMessage((OpportunityResponseListing) this.target, message);
                return false;
            case 3:
                VerifyMobileNumber.handleOtpMessage((VerifyMobileNumber) this.target, message);
                return false;
            default:
                ((RetailerDetailsFragment) this.target).onTopFragmentMessage(message);
                return true;
        }
    }
}
