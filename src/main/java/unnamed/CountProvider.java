package unnamed;

/**
 * Single-method contract; implementers report a count as an int.
 */
public interface CountProvider {
    int getCount();
}
