package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * What run does depends on kind. 0 greys out the outstanding text of an AccountStatementFragment
 * and makes it unclickable; any other value calls PointsHistoryFragment.handleRetryError. target
 * must match kind or the cast fails.
 */
public final class OutstandingTextRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public OutstandingTextRunnable(Fragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AccountStatementFragment fragment = (AccountStatementFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                TextView viewById = (AppCompatTextView) fragment.findViewCached(com.gz.vitalwires.R.id.text_outstanding);
                // findViewCached can return null; the step is then skipped.
                if (viewById != null) {
                    viewById.setTextColor(ContextCompat.getColor(fragment.requireContext(), com.gz.vitalwires.R.color.newgrey));
                }
                TextView viewById2 = (AppCompatTextView) fragment.findViewCached(com.gz.vitalwires.R.id.text_outstanding);
                if (viewById2 != null) {
                    viewById2.setClickable(false);
                    return;
                }
                return;
            default:
                ((PointsHistoryFragment) this.target).handleRetryError();
                return;
        }
    }
}
