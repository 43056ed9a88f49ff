package unnamed;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public class ShortUuidGenerator {

    private static final byte versionBits = Byte.parseByte("01110000", 2);
    private static final byte lowNibbleMask = Byte.parseByte("00001111", 2);

    @NonNull
    public String generate() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        byte[] bytes = buffer.array();
        // Copies the first byte into the spare seventeenth byte before its high bits are
        // overwritten.
        bytes[16] = bytes[0];
        bytes[0] = (byte)(bytes[0] & lowNibbleMask | versionBits);
        byte[] encodeData = Base64.encode(bytes, 11);
        String data = new String(encodeData, Charset.defaultCharset());
        // 22 characters carry 132 bits: all 16 bytes plus the high four bits of byte 16, the
        // original high nibble of byte 0, so no UUID bit is lost.
        return data.substring(0, 22);
    }
}
