package unnamed;

/**
 * One abstract method, so lambdas and method references can implement it.
 */
public interface Initializable {
  void initialize();
}
