package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public final class ParserRegistry {
  /**
   * The shared default instance holds the gzip and identity codecs, keyed by each codec's name.
   */
  private static final ParserRegistry DEFAULT = new ParserRegistry(
      new CompressionCodec.GzipCodec(),
      CompressionCodec.IdentityCodec.instance);

  private final ConcurrentMap<String, Codec> providers = new ConcurrentHashMap<>();

  ParserRegistry(Codec... parsers) {
    for (Codec parser : parsers) {
      // A later codec with the same name replaces an earlier one.
      providers.put(parser.getName(), parser);
    }
  }

  public static ParserRegistry getDefault() {
    return DEFAULT;
  }

  /**
   * Returns null when no codec has that name.
   */
  @Nullable
  public Codec findProvider(String resource) {
    return providers.get(resource);
  }
}
