package unnamed;

import com.google.gson.JsonIOException;

/**
 * Factory that always fails with the given message.
 */
class ErrorThrowingSupplier implements ObjectFactory<Object> {
    final String message;
    /**
     * The config argument is not stored, and only the message is kept.
     */
    ErrorThrowingSupplier(Config config, String str) {
        message = str;
    }
    @Override
    public Object create() {
        // Every call throws, so no object is ever created.
        throw new JsonIOException(message);
    }
}
