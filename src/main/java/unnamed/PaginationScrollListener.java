package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Pagination;
import com.gz.vitalwires.sqlite.DataStoreManager;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager layoutManager;
    private int previousTotal = 0;
    private boolean loading = true;
    private int visibleThreshold = 10;
    int visibleItemCount;
    int totalItemCount;
    /**
     * The start page comes from preferences, with a default of 1. A stored 0 is also treated as 1.
     */
    private int currentPage = DataStoreManager.Companion.getPreferenceStore(AppController.appContext, "PreferencesBeatRoute").getInt(PreferenceKeys.notificationPageCountKey, 1) != 0 ? DataStoreManager.Companion.getPreferenceStore(AppController.appContext, "PreferencesBeatRoute").getInt(PreferenceKeys.notificationPageCountKey, 1) : 1 ;

    public PaginationScrollListener(LinearLayoutManager layoutManager, Pagination pagination) {
        this.layoutManager = layoutManager;
        // The threshold becomes the page size, and parseInt throws on a non-numeric value.
        if(pagination != null)
            visibleThreshold = Integer.parseInt(pagination.getPerPage());
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only downward scrolls can load more.
        if (dy > 0) {
            visibleItemCount = recyclerView.getChildCount();
            totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            // A previous request counts as finished once the item count grows past the last seen
            // total.
            if (loading) {
                if (totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }
            // Total 50, visible 8, first 33, threshold 10: 42 ≤ 43, so the next page loads.
            if (!loading && (totalItemCount - visibleItemCount)
                    <= (firstVisibleItemPosition + visibleThreshold)) {
                // End has been reached
                loadPage(++currentPage);
                // Blocks further requests until the item count grows.
                loading = true;
            }
        }
    }

    public abstract void loadPage(int pageCount);
}
