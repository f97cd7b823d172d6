package oracle.osysmodel.validation;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of one rule: passed true or false, or null when undecided, and the causes.
 */
public class RuleResult {

  public Boolean passed;
  public Rule rule;
  /**
   * Never null when the one-argument constructor is used; toString needs it non-null.
   */
  public List causes;

  /**
   * A passed rule.
   */
  public RuleResult(Rule rule) {
    // Passed, with a new empty list, so causes can be added later.
    this(rule, Boolean.TRUE, new ArrayList());
  }

  public RuleResult(Rule rule, Boolean passed, List causes) {
    this.rule = rule;
    this.passed = passed;
    this.causes = causes;
  }

  @Override
  public String toString() {
    // Needs rule and causes to be non-null.
    return rule.getClass().getSimpleName() + " passed=" + passed + (causes.isEmpty() ? "" : " " + causes);
  }
}
