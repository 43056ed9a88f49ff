package unnamed;

import android.util.Base64;

import java.security.SecureRandom;

public final class TokenGenerator {
    private static final SecureRandom random = new SecureRandom();

    public static String generateToken() {
        byte[] bytes = new byte[16]; // 16 bytes = 128 bits
        random.nextBytes(bytes);
        // 16 bytes encode to 22 characters here, because padding is dropped and no line breaks are
        // added.
        return Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE);
    }
}
