package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.R;

/**
 * Each click toggles the list between visible and gone and swaps the arrow on the text's right
 * side.
 */
public final class FilterSectionToggleListener implements View.OnClickListener {
    public final RecyclerView recyclerView;
    public final AppCompatTextView arrowView;

    @Override
    public final void onClick(View view) {
        RecyclerView recyclerView = this.recyclerView;
        AppCompatTextView arrowView = this.arrowView;
        // Both INVISIBLE and GONE count as hidden, so either one becomes visible on the next
        // click.
        if (recyclerView.getVisibility() == View.VISIBLE) {
            // Hide the RecyclerView and show the down arrow
            recyclerView.setVisibility(View.GONE);
            // GONE also frees the list's layout space.
            arrowView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_black, 0);
        } else {
            // Show the RecyclerView and show the up arrow
            recyclerView.setVisibility(View.VISIBLE);
            arrowView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_up, 0);
        }
    }

    public FilterSectionToggleListener(RecyclerView recyclerView, AppCompatTextView arrowView) {
        this.recyclerView = recyclerView;
        this.arrowView = arrowView;
    }
}
