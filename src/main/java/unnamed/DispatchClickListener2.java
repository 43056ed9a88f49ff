package unnamed;

import android.app.Dialog;
import android.view.View;

import com.gz.vitalwires.dao.OverduePayment;
import com.gz.vitalwires.distributor.Distributor;

/**
 * Click listener that passes target, argument and the clicked view to one static handler, chosen
 * by kind. Kinds 0 to 2 each pick a handler, and any other value takes the last. The casts must
 * match the kind.
 */
public final class DispatchClickListener2 implements View.OnClickListener {
    // Selects which click handler receives target and argument
    public final int kind;

    public DispatchClickListener2(Object object, Object object2, int kind) {
        this.kind = kind;
        this.target = object;
        this.argument = object2;
    }

    public final Object argument;

    public final Object target;

    @Override
    public final void onClick(View view) {

        switch (kind) {
            case 0:
                OverduePaymentAdapter.onItemClick((OverduePayment) target, (OverduePaymentAdapter) argument);
                break;
            case 1:
                VanDistributorSelectionAdapter.onDisableClick((Distributor) target, (VanDistributorSelectionAdapter) argument, view);
                break;
            case 2:
                AccountStatementFragment.onDownloadIntroConfirmed((AccountStatementFragment) target, (Dialog) argument, view);
                break;
            default:
                // In this branch the target is a View and the argument is the fragment.
                ((PdfViewFragment) argument).onJumpConfirmed((View) target, view);
                break;
        }

    }

}
