package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Reads a GIF InputStream into a ByteBuffer and hands it to the wrapped ByteBuffer decoder.
 */
public class GifStreamDecoder implements ResourceDecoder {
    private final List<ImageHeaderParser> parsers;
    private final ResourceDecoder<ByteBuffer, GifDrawable> decoder;
    private final ArrayPool arrayPool;

    public GifStreamDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> decoder,
              ArrayPool arrayPool) {
        this.parsers = parsers;
        this.decoder = decoder;
        this.arrayPool = arrayPool;
    }


    @Override
    public boolean handles(@NonNull Object source, @NonNull DecodeOptions options) throws IOException {
        // The source must be an InputStream; any other type throws ClassCastException.
        InputStream is = (InputStream) source;
        // The option check runs first, so when animation is disabled the stream header is never
        // read.
        return !(options.getValue(GifOptionKeys.DISABLE_ANIMATION)) && ImageHeaderParserUtils.getType(parsers, is, arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource decode(@NonNull Object source, int width, int height, @NonNull DecodeOptions options) throws IOException {

        InputStream is = (InputStream) source;
        byte[] data = null;

        // Buffers the whole stream in memory, copying 16 KB chunks until read returns -1.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(16 * 1024);
        try {
            int nextValue = 0;
            byte[] buffer = new byte[16 * 1024];
            while ((nextValue = is.read(buffer)) != -1) {
                outputStream.write(buffer, 0, nextValue);
            }
            outputStream.flush();
            data = outputStream.toByteArray();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
        }
        if (data != null) {
            ByteBuffer byteBuffer = ByteBuffer.wrap(data);
            return decoder.decode(byteBuffer, width, height, options);
        } else {
            return null;
        }
    }
}
