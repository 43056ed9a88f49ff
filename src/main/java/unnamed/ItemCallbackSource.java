package unnamed;

/**
 * Implementers must provide both the Consumer3 and the Disposable contracts.
 */
public interface ItemCallbackSource<T> extends Consumer3<T>, Disposable {
}
