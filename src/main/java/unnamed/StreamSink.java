package unnamed;

import java.io.InputStream;

public interface StreamSink {
    /**
     * Returns a StreamSink, so the call can be chained.
     */
    StreamSink setCallback(EncodeCallback encodeCallback);

    void writeFrom(InputStream inputStream);

    void writeByte(int i);

    void flush();

    void close();

    boolean isClosed();
}
