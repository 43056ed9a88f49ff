package unnamed;

import androidx.fragment.app.Fragment;

import com.gz.vitalwires.R;
import com.gz.vitalwires.fragment.ItemFragment;
import com.gz.vitalwires.utils.Utils;

/**
 * Kind 0 tells an AccountStatementFragment that its ageing buckets could not be fetched on a low
 * network; any other kind fetches an ItemFragment's retailers. target must match kind or the cast
 * fails when run.
 */
public final class RetryFetchTask implements Runnable {
    public final int kind;
    public final Object target;

    public RetryFetchTask(Fragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AccountStatementFragment fragment = (AccountStatementFragment) this.target;
                Utils.getInstance().showShortToast(fragment.requireContext(), fragment.getString(R.string.toastNoNetwork));
                return;
            default:
                ((ItemFragment) this.target).getRetailers();
        }
    }
}
