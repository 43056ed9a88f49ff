package unnamed;

import java.io.Closeable;

/**
 * A {@link Closeable} whose close method throws no checked exception.
 */
public interface ResourceHandle extends Closeable {
	/**
	 * Closes the handle.
	 */
	@Override
	void close();
}
