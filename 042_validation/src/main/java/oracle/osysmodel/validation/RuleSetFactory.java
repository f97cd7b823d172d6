package oracle.osysmodel.validation;

import model.SystemInstance;

/**
 * Creates a published rule set for a system configuration.
 */
public class RuleSetFactory {

  static final String RULESETS_PACKAGE = "oracle.osysmodel.validation.rulesets.";

  /**
   * @param name published name; the rule set class of that simple name must carry the same name
   * @param config configuration the rules check
   */
  public static RuleSet getRuleSet(PublishedRuleSet.EnumRuleSet name, SystemInstance config)
      throws ConfigValidationException {
    try {
      // The constant's name is the class's simple name, so renaming either one breaks the lookup.
      Class c = Class.forName(RULESETS_PACKAGE + name.name());
      PublishedRuleSet published = (PublishedRuleSet) c.getAnnotation(PublishedRuleSet.class);
      // Without this check, any class in the package with a matching name could be created even if
      // it is not published under that constant.
      if (published == null || published.value() != name) {
        throw new ConfigValidationException(c.getName() + " is not published as " + name);
      }
      // Needs a public constructor taking one SystemInstance. A missing constructor and a
      // constructor that throws both become ConfigValidationException.
      return (RuleSet) c.getConstructor(SystemInstance.class).newInstance(config);
    } catch (ReflectiveOperationException e) {
      throw new ConfigValidationException("Failed to create rule set " + name, e);
    }
  }
}
