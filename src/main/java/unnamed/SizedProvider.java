package unnamed;

/**
 * Reports a count through size(); no other contract is defined here.
 */
public interface SizedProvider {
  int size();
}
