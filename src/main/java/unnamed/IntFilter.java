package unnamed;

/**
 * Tests a single int value; true means the value is accepted.
 */
public interface IntFilter
{
    boolean accepts(int value);
}
