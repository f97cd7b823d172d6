package oracle.osysmodel.validation;

import java.util.List;

/**
 * Outcome of a rule set: overall passed (true, false, or null when any rule was undecided) and
 * the rule results sorted by outcome.
 */
public class ValidationResult {

  public Boolean passed;
  public RuleSet ruleSet;
  public String message;
  public List whatPassed;
  public List whatNotPassed;
  public List whatNulled;
  public List wasNotEvaluated;

  /**
   * The lists are stored as given, not copied, so later changes to them show up in this result.
   */
  public ValidationResult(Boolean passed, RuleSet ruleSet, String message, List whatPassed,
                          List whatNotPassed, List whatNulled, List wasNotEvaluated) {
    this.passed = passed;
    this.ruleSet = ruleSet;
    this.message = message;
    this.whatPassed = whatPassed;
    this.whatNotPassed = whatNotPassed;
    this.whatNulled = whatNulled;
    this.wasNotEvaluated = wasNotEvaluated;
  }

  @Override
  public String toString() {
    // ruleSet must be non-null here. A null list prints as "null".
    return ruleSet.getClass().getSimpleName() + ":" + message + " passed=" + passed
        + "\n passed: " + whatPassed + "\n not passed: " + whatNotPassed
        + "\n undecided: " + whatNulled + "\n not evaluated: " + wasNotEvaluated;
  }
}
