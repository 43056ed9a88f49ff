package unnamed;

import android.view.View;

import com.gz.vitalwires.fragment.AddContactsFragment;

/**
 * Click listener shared by several screens. type picks the case, and host must be the type that
 * case casts it to.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object host;
    public final int type;

    public ActionClickListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AddContactsFragment.onAddContactClick((AddContactsFragment) this.host, view);
                break;
            default:
                break;
        }
    }
}
