package unnamed;

import java.util.Collections;
import java.util.List;

import javax.annotation.concurrent.Immutable;

/**
 * An immutable list holding at most 32 items.
 */
@Immutable
public abstract class BoundedImmutableList {
    public abstract List<Object> items();

    BoundedImmutableList() {
    }

    /**
     * Exactly 32 items are allowed, and 33 throw. The stored list is an unmodifiable view, so
     * later changes to inputList remain visible through it.
     */
    static BoundedImmutableList of(List inputList) {
        if (inputList.size() > 32) {
            throw new IllegalStateException("Invalid size");
        }
        return new AutoValue_BoundedImmutableList(Collections.unmodifiableList(inputList));
    }

    public static BoundedImmutableList.Builder empty() {
        return new BoundedImmutableList.Builder(Builder.EMPTY, null);
    }

    public static final class Builder {

        /**
         * One shared empty instance that every empty() builder starts from.
         */
        static final BoundedImmutableList EMPTY = BoundedImmutableList.of(Collections.emptyList());

        private final BoundedImmutableList parent;

        /**
         * The marker is ignored, and parent must be non-null.
         */
        Builder(BoundedImmutableList parent, BuilderMarker marker) {
            Checks.checkNotNull(parent, "parent");
            this.parent = parent;
        }

        public BoundedImmutableList getParent() {
            return parent;
        }
    }
}
