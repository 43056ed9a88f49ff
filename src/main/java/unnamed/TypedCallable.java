package unnamed;

import java.util.concurrent.Callable;

/**
 * call() declares no checked exceptions, so callers need no try/catch.
 */
public interface TypedCallable<T> extends Callable<T> {

  @Override
  T call();

}
