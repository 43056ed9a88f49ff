package unnamed;

/**
 * Single yes-or-no availability check; implementations decide what availability means.
 */
public interface FlagProvider2 {
    boolean isAvailable();
}
