package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class StreamCloser {
	private StreamCloser() {
	}

	private static final Logger logger = Logger.getLogger(StreamCloser.class.getName());

	/**
	 * Null is ignored. An IOException from close is logged as a warning and not rethrown.
	 */
	public static void closeQuietly(@NullableDecl InputStream inputStream) {
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {
				logger.logp(Level.WARNING, "com.google.common.io.Closeables", "close",
						"IOException thrown while closing Closeable.", e);
			}
		}
	}
}
