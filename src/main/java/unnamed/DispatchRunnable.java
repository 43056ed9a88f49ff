package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.gz.vitalwires.TakeStock_ProductListActivity;
import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.fragment.AddContactsFragment;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.tourvisit.TourVisitActivity_kotlin;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

// Runs one of several deferred calls, chosen by the action number
public final class DispatchRunnable implements Runnable {
    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The argument types must match the action. Action 0 takes an activity, a list and a question;
     * 1 takes a fragment, a list and an activity; 2 takes a location result, an activity and a
     * dialog; any other value takes Utils and two views. A mismatch throws ClassCastException when
     * run.
     */
    public DispatchRunnable(Object first, Object second, Object third, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                TakeStock_ProductListActivity.queueChildQuestions((TakeStock_ProductListActivity) this.first, (ArrayList) this.second, (CustomQuestionModel) this.third);
                return;
            case 1:
                AddContactsFragment.updateContactList((AddContactsFragment) this.first, (ArrayList) this.second, (Activity) this.third);
                return;
            case 2:
                TourVisitActivity_kotlin.retryLocationOrSave((LocationFetched) this.first, (TourVisitActivity_kotlin) this.second, (AlertDialog) this.third);
                return;
            default:
                Utils.animateLightningLine((Utils) this.first, (View) this.second, (View) this.third);
                return;
        }
    }
}
