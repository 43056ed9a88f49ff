package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.util.ArrayDeque;

/**
 * The constructor sets only the two codecs, the format and an empty BufferQueues. outputFormat
 * stays null and the three index fields start at 0.
 */
abstract class CodecBase {

    protected MediaFormat outputFormat;
    protected final MediaCodec primaryCodec;
    protected final MediaCodec secondaryCodec;
    protected int outputBufferIndex;
    protected int inputBufferIndex;
    protected final MediaFormat codecFormat;
    protected final BufferQueues queues;
    protected int trackIndex;


    CodecBase(final MediaCodec primaryCodec, final MediaCodec secondaryCodec,
            final MediaFormat codecFormat) {
        // These two queues are created but never stored.
        new ArrayDeque<Integer>();
        new ArrayDeque<Integer>();
        queues = new BufferQueues();
        this.primaryCodec = primaryCodec;
        this.secondaryCodec = secondaryCodec;
        this.codecFormat = codecFormat;
    }


    protected static class BufferQueues {
    }
}
