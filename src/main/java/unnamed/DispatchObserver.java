package unnamed;

import android.database.Cursor;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.activity.BaseActivity;
import com.gz.vitalwires.activity.CustomerListActivity;
import com.gz.vitalwires.activity.login.EnterPasswordKotlin;
import com.gz.vitalwires.activity.login.EnterUsernameKotlin;
import com.gz.vitalwires.dao.TeamUserData;
import com.gz.vitalwires.fragment.ItemFragment;

/**
 * One observer serves four screens. The type field picks the target and handler, and obj is cast
 * to whatever that handler expects.
 */
public final class DispatchObserver implements Observer {

    public final int type;
    public final Object target;

    public DispatchObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type){
            case 0:
                ((CustomerListActivity) target).setCustomersOnMap((Cursor) obj);
                break;
            case 1:
                EnterPasswordKotlin.handleToastMessage((EnterPasswordKotlin) target, obj);
                break;
            case 2:
                BaseActivity activity = (EnterUsernameKotlin) target;

                int i = EnterUsernameKotlin.stableFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");

                // Values that are neither a String nor an Integer are ignored without any toast.
                if (obj instanceof String) {
                    activity.showToast((String) obj);

                } else if (obj instanceof Integer) {
                    activity.showToast(((Integer) obj).intValue());
                }

                break;
            // Any type other than 0, 1 or 2 lands here, so target must be an ItemFragment and obj
            // must be TeamUserData.
            default:
                ItemFragment.onTeamMemberSelected((ItemFragment) target, (TeamUserData) obj);
                break;
        }
    }
}
