package unnamed;

import javax.annotation.Nonnull;

/**
 * A name and value pair; neither accessor may return null.
 */
abstract class IdentifierPair {
    @Nonnull public abstract String getName();
    @Nonnull public abstract String getValue();
}
