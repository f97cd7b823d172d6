package oracle.osysmodel.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a rule set that clients may ask for by name through RuleSetFactory.
 * Each name is the simple name of its class in the rulesets package.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PublishedRuleSet {

  /**
   * Must be the constant whose name equals the class's simple name, or RuleSetFactory rejects the
   * class.
   */
  EnumRuleSet value();

  /**
   * Each constant needs a class of exactly that simple name in the rulesets package.
   */
  public enum EnumRuleSet { OPlanSupportsExadata, CRSvalid }
}
