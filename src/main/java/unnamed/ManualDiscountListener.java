package unnamed;

import com.gz.vitalwires.model.Response.Request.ManualDiscountOptions;

/**
 * Receives the manual discount options the user picked.
 */
public interface ManualDiscountListener {
    void onDiscountOptionsSelected(ManualDiscountOptions options);
}
