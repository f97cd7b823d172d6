package oracle.osysmodel.validation.rulesets;

import java.util.ArrayList;
import java.util.List;

import model.SystemInstance;

import oracle.osysmodel.validation.ConfigValidationException;
import oracle.osysmodel.validation.Rule;
import oracle.osysmodel.validation.RuleResult;
import oracle.osysmodel.validation.RuleSet;
import oracle.osysmodel.validation.ValidationResult;

/**
 *  Partial implementation of RuleSet that subclasses extend to do processing 
 */
public class BaseRuleSet implements RuleSet {
  
  /**
   * list of rules contained in the ruleset
   */
  protected List<Rule> rules = new ArrayList<Rule>();
  
  /**
   * descriptive name for the ruleset
   */
  protected String name = null;

  /**
   * configuration that the rules in the ruleset will process
   */
  protected SystemInstance config = null;
  
  /**
   * The name comes from the runtime subclass, so each ruleset reports its own class name.
   */
  public BaseRuleSet(SystemInstance config) {
    this.name = this.getClass().getSimpleName();
    this.config = config;
  }
  
  /**
   * @see oracle.osysmodel.validation.RuleSet#invoke()
   */
  public ValidationResult invoke() throws ConfigValidationException {
        
    List whatPassed = new ArrayList();
    List whatNotPassed = new ArrayList();
    List whatNulled = new ArrayList();
    List wasNotEvaluated = new ArrayList();
    Boolean passed = null;
    
    //add everything, remove after processed
    for(Rule r : rules) {
      wasNotEvaluated.add(r);
    }
    
    RuleResult rr = null;
    for(Rule r : rules) {
      
      //XXX do we want to wrap this in a try/catch that returns something
      rr =  r.invoke();

      wasNotEvaluated.remove(r);
      
      // A null passed value means undecided and outranks failure in the overall result.
      if (rr.passed == null) { 
        //record the undecided result
        whatNulled.add(rr);
      } else if ( rr.passed == false) { 
          //record the failed result
          whatNotPassed.add(rr);
      } else {
        whatPassed.add(rr);
      } //else
    }
    
    // Precedence is any undecided, then any failed, then passed. An empty rule list therefore
    // passes.
    if (!whatNulled.isEmpty()) {
        passed = null;
    } else if ( !whatNotPassed.isEmpty() ) {
        passed = new Boolean(false);
    } else {
        passed = new Boolean(true);
    }
    
      return new ValidationResult( 
          passed,
          this, 
          "base ruleset logic",
          whatPassed, 
          whatNotPassed,
          whatNulled,
          wasNotEvaluated
      );
    
  } //invoke


}
