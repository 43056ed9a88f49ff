/*
 * Null-safe emptiness checks in which every variant reduces to isEmpty, so a null collection and
 * an empty one both count as empty and anything else counts as having items. The static methods
 * are the base. Checker, and Checks and Companion through inheritance, give the same answers as
 * instance methods on singleton INSTANCE fields, and EmptyCheck repeats them as statics.
 */
package unnamed;

import java.util.Collection;

/** Emptiness checks for lists. */
public final class ListUtils {

    /**
     * Private so that the static holder is never instantiated.
     */
    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> list) {
        return isEmpty(list);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean isNotNullOrEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean hasItems(Collection<?> list) {
        return !isEmpty(list);
    }

    /** Instance form of the checks, for callers that reach them through an INSTANCE. */
    public static class Checker {
        public static final Checker INSTANCE = new Checker();

        public boolean isEmpty(Collection<?> list) {
            return ListUtils.isEmpty(list);
        }

        public boolean isNotEmpty(Collection<?> list) {
            return ListUtils.isNotEmpty(list);
        }

        /**
         * Gives the same result as isNotEmpty; hasItems is only a second name for it.
         */
        public boolean hasItems(Collection<?> list) {
            return ListUtils.isNotEmpty(list);
        }
    }

    public static final class Checks extends Checker {
        public static final Checks INSTANCE = new Checks();

        public static final class EmptyCheck {
            private EmptyCheck() {
            }

            public static boolean isEmpty(Collection<?> list) {
                return ListUtils.isEmpty(list);
            }

            public static boolean isNotEmpty(Collection<?> list) {
                return ListUtils.isNotEmpty(list);
            }

            public static boolean isNullOrEmpty(Collection<?> list) {
                return ListUtils.isEmpty(list);
            }
        }
    }

    public static final class Companion extends Checker {
        public static final Companion INSTANCE = new Companion();
    }
}
