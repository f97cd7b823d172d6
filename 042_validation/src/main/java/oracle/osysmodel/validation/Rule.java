package oracle.osysmodel.validation;

/**
 * One check of a system configuration.
 */
public interface Rule {

  /**
   * @return passed true or false, or null when the configuration could not be judged, with the causes
   */
  RuleResult invoke() throws ConfigValidationException;
}
