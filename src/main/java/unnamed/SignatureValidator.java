package unnamed;

/**
 * Two boolean checks. Their meaning is set by the implementing classes.
 */
public interface SignatureValidator {
    boolean isValid();

    boolean checkState();
}
