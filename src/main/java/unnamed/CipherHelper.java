package unnamed;

/**
 * The OTP cipher that RetailerCreateKt2.sendOtpSms runs and then discards. Its key and algorithm are the
 * code's own hidden material and are not reproduced here: encrypt and decrypt refuse, which the caller
 * already catches; the OTP itself is stored and sent as plain text by the caller.
 */
public class CipherHelper {

    public byte[] encrypt(String text) throws Exception {
        throw new UnsupportedOperationException("no cipher in this build");
    }

    public byte[] decrypt(String hex) throws Exception {
        throw new UnsupportedOperationException("no cipher in this build");
    }

    public static String bytesToHex(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
