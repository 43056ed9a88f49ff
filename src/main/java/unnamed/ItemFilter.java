package unnamed;

import javax.annotation.CheckForNull;

public interface ItemFilter<T> {

    boolean apply(T input);

    /**
     * Redeclared only to state equality for filters. Object's contract still applies.
     */
    @Override
    boolean equals(@CheckForNull Object object);
}
