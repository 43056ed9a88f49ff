package unnamed;

/**
 * Adds no members; gives RxJava's Observer a separate name for one type.
 */
public interface TypedSource<T> extends io.reactivex.Observer<T> {
}
