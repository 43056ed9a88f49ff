package unnamed;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A key that writes itself into a {@link MessageDigest}.
 */
public interface DigestableKey {
  void updateDigest(@NonNull MessageDigest messageDigest);

  /**
   * Implementations used as keys must override these; redeclaring them here enforces nothing.
   */
  @Override
  boolean equals(Object o);

  @Override
  int hashCode();

  /**
   * Interface fields are implicitly public static final, so this one instance is shared.
   */
  static final Charset charsetUtf8 = Charset.forName("UTF-8");
}
