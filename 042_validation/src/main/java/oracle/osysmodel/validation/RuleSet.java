package oracle.osysmodel.validation;

/**
 * A set of rules run together on one system configuration.
 */
public interface RuleSet {

  /**
   * Throws ConfigValidationException when a rule cannot be run at all; a rule that could not judge
   * the configuration gives an undecided result instead.
   */
  ValidationResult invoke() throws ConfigValidationException;
}
