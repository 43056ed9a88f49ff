package unnamed;

/**
 * Adds no members to BaseView and serves only as a type tag.
 */
public interface KeyedMarker extends BaseView {}
