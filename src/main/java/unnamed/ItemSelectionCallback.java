package unnamed;

import java.util.Set;

/**
 * Selected items are String keys in a Set, so each one appears at most once.
 */
public interface ItemSelectionCallback {
    void onSelectionChanged(Set<String> selectedItems);
    void onCountChanged(int count);
}
