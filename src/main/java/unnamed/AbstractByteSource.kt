package unnamed

/**
 * Base for byte sources that combines ErrorHandler with Closeable2.
 */
abstract class AbstractByteSource : ErrorHandler(), Closeable2
