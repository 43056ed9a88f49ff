package unnamed;

/**
 * Factory that builds a ClientInstance from the given ClientConfig.
 */
public interface ObjectCreator {
    ClientInstance create(ClientConfig clientConfig);
}
