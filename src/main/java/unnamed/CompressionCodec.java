package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Codec that also carries a name; each nested implementation pairs stream wrapping with a fixed
 * name.
 */
public interface CompressionCodec extends Codec, NamedCodec {
    final class GzipCodec implements CompressionCodec {
        @Override
        public InputStream decode(InputStream input) throws IOException {
            // The GZIPInputStream constructor reads the gzip header at once, so input that is not
            // gzip fails here with an IOException, not on the first read.
            return new GZIPInputStream(input);
        }

        @Override
        public OutputStream encode(OutputStream output) throws IOException {
            // GZIPOutputStream writes the header on construction; the trailer is written only when
            // the returned stream is finished or closed.
            return new GZIPOutputStream(output);
        }

        @Override
        public String getName() {
            return "gzip";
        }
    }

    final class IdentityCodec implements CompressionCodec {
        /**
         * The only instance, since the constructor is private; decode and encode hand back the
         * same stream unchanged.
         */
        public static final CompressionCodec instance = new IdentityCodec();

        private IdentityCodec() {
        }

        @Override
        public String getName() {
            return "identity";
        }

        @Override
        public InputStream decode(InputStream data) {
            return data;
        }

        @Override
        public OutputStream encode(OutputStream output) {
            return output;
        }
    }

}
