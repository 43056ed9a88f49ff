package unnamed;

import io.grpc.okhttp.internal.framed.ErrorCode;
import io.grpc.okhttp.internal.framed.HeadersMode;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * The callbacks mirror HTTP/2 frame types. Each nextFrame call reports what it reads to the given
 * handler, and read failures surface as IOException.
 */
public interface FrameReader extends Closeable {
  interface FrameHandler {
    void data(boolean inFinished, int streamId, BufferedByteSource source, int length) throws IOException;

    void goAway(int lastGoodStreamId, ErrorCode errorCode, ByteString debugData);

    void headers(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId, List<FrameHeader> headerBlock, HeadersMode headersMode);

    /**
     * The ping payload arrives split into two ints.
     */
    void ping(boolean ack, int payload1, int payload2);

    void pushPromise(int streamId, int promisedStreamId, List<FrameHeader> requestHeaders) throws IOException;

    void rstStream(int streamId, ErrorCode errorCode);

    void settings(boolean clearPrevious, FrameSettings settings);

    /**
     * The increment arrives as a long.
     */
    void windowUpdate(int streamId, long windowSizeIncrement);
  }

  boolean nextFrame(FrameHandler frameHandler) throws IOException;
}
