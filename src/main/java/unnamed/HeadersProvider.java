package unnamed;

import java.util.Map;

/**
 * A function interface to provide headers on demand.
 */
public interface HeadersProvider {
  /**
   * One shared instance, built with no builder calls between construction and build().
   */
  HeadersProvider DEFAULT = new HeaderCollection.HeaderBuilder().build();

  Map<String, String> getHeaders();
}
