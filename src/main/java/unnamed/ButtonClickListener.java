package unnamed;

import android.view.View;

import com.gz.vitalwires.fragment.AddContactsFragment;

/**
 * Click listener shared by several screens. type picks the case, and host must be the type that
 * case casts it to.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object host;
    public final int type;

    public ButtonClickListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AccountStatementFragment.Companion.onResetDatesClick((AccountStatementFragment) this.host, view);
                break;
            case 1:
                AddContactsFragment.onAddContactClick((AddContactsFragment) this.host, view);
                break;
            default:
                break;
        }
    }
}
