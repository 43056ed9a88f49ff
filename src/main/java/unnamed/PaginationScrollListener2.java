package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page once the last visible row reaches the end of the list, unless a load is
 * running or the last page is reached.
 */
public abstract class PaginationScrollListener2 extends RecyclerView.OnScrollListener {
    @NonNull
    private LinearLayoutManager layoutManager;
    private static int visibleThreshold;

    public PaginationScrollListener2(@NonNull LinearLayoutManager layoutManager, int visibleThreshold) {
        this.layoutManager = layoutManager;
        this.visibleThreshold = visibleThreshold;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // Check if the last page is reached or items are currently being loaded
        if (!isLastPage() && !isLoading() && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount>=visibleThreshold) {
            // Example: first visible 10, 10 visible, 20 total, and 10 + 10 >= 20 triggers. A first
            // position of -1 (nothing laid out) never triggers, and neither does a list shorter
            // than visibleThreshold.
            loadMoreItems();
        }
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
