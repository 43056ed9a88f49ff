package unnamed;

import java.nio.charset.Charset;

/**
 * Every put returns a sink, so calls can be chained.
 */
public interface HashingSink {
    HashingSink putBytes(byte[] bytes);

    HashingSink putInt(int value);

    HashingSink putLong(long value);

    HashingSink putString(CharSequence charSequence, Charset charset);
}
