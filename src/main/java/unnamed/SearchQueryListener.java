package unnamed;

import androidx.appcompat.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final RouteAssignDialog fragment;

    /**
     * Returning true marks the submit as handled, so SearchView skips its default action.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        RouteAssignDialog assignDialog = this.fragment;
        assignDialog.routeAdapter.getFilter().filter(query);
        return true;
    }

    SearchQueryListener(RouteAssignDialog fragment) {
        this.fragment = fragment;
    }

    /**
     * Filters on every keystroke too, so the list follows the text without a submit.
     */
    @Override
    public boolean onQueryTextChange(String query) {
        RouteAssignDialog assignDialog = this.fragment;
        assignDialog.routeAdapter.getFilter().filter(query);
        return true;
    }
}
