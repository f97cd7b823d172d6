package oracle.osysmodel.validation.rulesets;

import java.util.List;

import model.SystemInstance;

import oracle.osysmodel.validation.ConfigValidationException;
import oracle.osysmodel.validation.PublishedRuleSet;
import oracle.osysmodel.validation.Rule;
import oracle.osysmodel.validation.RuleResult;
import oracle.osysmodel.validation.ValidationResult;
import oracle.osysmodel.validation.rules.CRSRACsValid;
import oracle.osysmodel.validation.rules.CRSSIDBsValid;
import oracle.osysmodel.validation.rules.CRSobjectValid;
import oracle.osysmodel.validation.rules.CRSplatformValid;
import oracle.osysmodel.validation.rules.GIHomeValid;

/**
 *  Ruleset validating the CRS configuration 
 */
@PublishedRuleSet(PublishedRuleSet.EnumRuleSet.CRSvalid)
public class CRSvalid extends BaseRuleSet {
  
  public CRSvalid(SystemInstance config) {
    super(config);
    
    //need CRS Object
    rules.add(new CRSobjectValid(config));
    
    //need GI Oracle Home
    rules.add(new GIHomeValid(config));
    
    //is the platform valid
    rules.add(new CRSplatformValid(config));
  }   

  
  /**
   * The base rules run first, then the RAC and SIDB rules are added to the same result lists.
   */
  public ValidationResult invoke() throws ConfigValidationException {
    
    //run the RAC and SIDB rules after the base rules
    ValidationResult vr = super.invoke();
    vr.message = " CRS configuration validation ";
    
    List whatPassed =vr.whatPassed;
    List whatNotPassed = vr.whatNotPassed;
    List whatNulled = vr.whatNulled;
    List wasNotEvaluated = vr.wasNotEvaluated;
    Boolean passed = vr.passed;

    RuleResult rr = null;
    
    Rule r = new CRSRACsValid(config);
    rr = r.invoke();

    // These rules were never in the rules list, so this remove does not change wasNotEvaluated.
    wasNotEvaluated.remove(r);
      
    // An undecided result from these two rules is filed as passed, not into whatNulled.
    if ( rr.passed != null && rr.passed == false) { 
        //record the failed result
        whatNotPassed.add(rr);
    } else {
      whatPassed.add(rr);
    }

    r = new CRSSIDBsValid(config);
    rr = r.invoke();

    wasNotEvaluated.remove(r);
      
    if ( rr.passed != null && rr.passed == false) { 
        //record the failed result
        whatNotPassed.add(rr);
    } else {
      whatPassed.add(rr);
    }

    
    // The passed value is recomputed over the base rules and the two added ones.
    if (!whatNulled.isEmpty()) {
        passed = null;
    } else if ( !whatNotPassed.isEmpty() ) {
        passed = new Boolean(false);
    } else {
        passed = new Boolean(true);
    }
    vr.passed = passed;

    return vr;
    }//invoke
}
