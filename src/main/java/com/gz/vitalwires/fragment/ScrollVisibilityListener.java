package com.gz.vitalwires.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shrinks the add-customer FAB on positive dx and extends it on negative dx. fabShrunk prevents
 * repeating the same call.
 */
class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
    final JumpCallFragment fragment;

    ScrollVisibilityListener(JumpCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);


    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // A scroll with dx of 0 leaves the FAB as it is.
        if (dx > 0) {
            if (!fragment.fabShrunk) {
                fragment.addCustomerFab.shrink();
                fragment.fabShrunk = true;
            }
        } else if (dx < 0) {
            if (fragment.fabShrunk) {
                fragment.addCustomerFab.extend();
                fragment.fabShrunk = false;
            }
        }

    }
}
