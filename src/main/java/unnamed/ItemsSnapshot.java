package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a copy of the items plus a position and a selected flag. Equality ignores the position.
 */
final class ItemsSnapshot {
    private final List<Triplet> items;
    private final int position;
    private final boolean selected;

    ItemsSnapshot(List<Triplet> items, int position, boolean selected) {
        // The list is copied, so later changes to the caller's list are not seen here.
        this.items = new ArrayList<>(items);
        this.position = position;
        this.selected = selected;
    }

    List<Triplet> getItems() {
        return items;
    }

    int getPosition() {
        return position;
    }

    boolean matchesItems(List<Triplet> items) {
        return this.items.equals(items);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ItemsSnapshot)) {
            return false;
        }
        ItemsSnapshot that = (ItemsSnapshot) other;
        // Two snapshots at different positions are equal when their items and selected flag match.
        return this.items.equals(that.items) && this.selected == that.selected;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal snapshots get equal hash codes.
        return items.hashCode() ^ Boolean.valueOf(selected).hashCode();
    }

    @Override
    public String toString() {
        return "{ " + items + " }";
    }
}
