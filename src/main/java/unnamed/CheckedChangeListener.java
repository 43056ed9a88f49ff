package unnamed;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.gz.vitalwires.activity.CustomerListActivity;
import com.gz.vitalwires.activity.login.EnterPasswordKotlin;

/**
 * One listener class serves two screens. The value of which picks the handler, and activity must
 * have the matching type, or the cast throws ClassCastException.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int which;
    public final Object activity;

    public CheckedChangeListener(AppCompatActivity appCompatActivity, int i) {
        this.which = i;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.which) {
            case 0:
                CustomerListActivity.onPipelineToggled((CustomerListActivity) this.activity, compoundButton, z);
                return;
            // Any value other than 0 goes here.
            default:
                ((EnterPasswordKotlin) this.activity).onRememberCheckChanged(compoundButton, z);
                return;
        }
    }
}
