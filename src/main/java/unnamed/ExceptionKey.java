package unnamed;

/**
 * Builder whose hit type is set to exception.
 */
public class ExceptionKey extends HitParamsBuilder<ExceptionKey> {

  /**
   * Constructs an exception hit builder.
   */
  public ExceptionKey() {
    set("&t", "exception");
  }
}
