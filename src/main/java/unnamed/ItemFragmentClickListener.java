package unnamed;

import android.view.View;

import com.gz.vitalwires.fragment.ItemFragment;

/**
 * One listener for two click actions. Kind 0 calls onAgeingClick; any other value calls
 * onRetailerStatusClick, both with the captured item and anchor view.
 */
public final class ItemFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final ItemFragment fragment;
    public final DialogFilterBinding item;
    public final View anchorView;

    public ItemFragmentClickListener(ItemFragment itemFragment, DialogFilterBinding clickTarget, View view, int kind) {
        this.kind = kind;
        this.fragment = itemFragment;
        this.item = clickTarget;
        this.anchorView = view;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // view is the clicked view, passed alongside anchorView, which was fixed at
                // construction.
                fragment.onAgeingClick(item, anchorView, view);
                return;
            default:
                ItemFragment.Factory.onRetailerStatusClick(fragment, item, anchorView, view);
                return;
        }
    }
}
