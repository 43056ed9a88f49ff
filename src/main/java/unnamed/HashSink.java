package unnamed;

import com.google.common.hash.HashCode;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Every put returns a sink, so calls can be chained before hash() produces the HashCode.
 */
public interface HashSink extends HashingSink {
    HashSink putBuffer(ByteBuffer byteBuffer);

    HashSink putBytes(byte[] bArr, int i, int i2);

    HashSink putInt(int i);

    HashSink putLong(long j);

    HashSink putString(CharSequence charSequence, Charset charset);

    HashCode hash();
}
