package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;
import com.gz.vitalwires.widgets.CustomFontTextView;

public final class CurrencyViewBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * tvCurrency is taken but not stored. Only the root is kept, so bind's lookup serves purely to
     * require that the view exists.
     */
    private CurrencyViewBinding(@NonNull RelativeLayout rootLayout, @NonNull CustomFontTextView tvCurrency) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static CurrencyViewBinding bind(@NonNull View view) {
        CustomFontTextView tvCurrency = (CustomFontTextView) ViewBindings.findChildViewById(view, R.id.tvCurrency);
        if (tvCurrency == null) {
            String missingId = view.getResources().getResourceName(R.id.tvCurrency);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The bound view must be a RelativeLayout, or this cast throws ClassCastException.
        return new CurrencyViewBinding((RelativeLayout) view, tvCurrency);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
