package unnamed;

/**
 * List of {@link Integer} objects.
 */
public interface IntegerListener extends MutableProtoList<Integer> {

}
