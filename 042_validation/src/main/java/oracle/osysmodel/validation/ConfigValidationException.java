package oracle.osysmodel.validation;

/**
 * A rule set or rule could not be run.
 */
public class ConfigValidationException extends Exception {

  /**
   * For failures that have no exception behind them.
   */
  public ConfigValidationException(String message) {
    super(message);
  }

  public ConfigValidationException(String message, Throwable cause) {
    super(message, cause);
  }
}
