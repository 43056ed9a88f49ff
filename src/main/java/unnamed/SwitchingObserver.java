package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.RetailerCreateKt2;
import com.gz.vitalwires.activity.CustomerListActivity;
import com.gz.vitalwires.activity.login.EnterPasswordKotlin;
import com.gz.vitalwires.activity.login.EnterUsernameKotlin;
import com.gz.vitalwires.dao.CheckUserResponse;
import com.gz.vitalwires.fragment.ItemFragment;

import java.util.ArrayList;

/**
 * One observer type serves five screens. The index picks the handler, and the target and value
 * must match that index's casts or a ClassCastException follows.
 */
public final class SwitchingObserver implements Observer {
    public final int index;
    public final Object target;

    public SwitchingObserver(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0:
                // The list arrives as a raw ArrayList, so element types are not checked here.
                ((RetailerCreateKt2) this.target).applyConfigurations((ArrayList) obj);
                return;
            case 1:
                ((CustomerListActivity) this.target).updateSwipeRefreshLayout((Boolean) obj);
                return;
            case 2:
                EnterPasswordKotlin.handleLoginResult((EnterPasswordKotlin) this.target, (Bundle) obj);
                return;
            case 3:
                EnterUsernameKotlin.handleCheckUserResponse((EnterUsernameKotlin) this.target, (CheckUserResponse) obj);
                return;
            // Every index other than 0 to 3 goes to ItemFragment.
            default:
                ItemFragment.notifyAdapters((ItemFragment) this.target, (Boolean) obj);
                return;
        }
    }
}
