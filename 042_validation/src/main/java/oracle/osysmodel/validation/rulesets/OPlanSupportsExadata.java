package oracle.osysmodel.validation.rulesets;

import java.util.HashSet;
import java.util.Set;

import model.SystemInstance;

import oracle.osysmodel.validation.PublishedRuleSet;
import oracle.osysmodel.validation.rules.CRSDataGuardNotUsed;
import oracle.osysmodel.validation.rules.CRSRAChomeNotShared;
import oracle.osysmodel.validation.rules.CRSRACsValid;
import oracle.osysmodel.validation.rules.CRSatleastoneRAC;
import oracle.osysmodel.validation.rules.CRSnoSIDB;
import oracle.osysmodel.validation.rules.CRSobjectValid;
import oracle.osysmodel.validation.rules.CRSplatformAsRequested;
import oracle.osysmodel.validation.rules.CRSversionGreater;
import oracle.osysmodel.validation.rules.HomeNotShared;
import oracle.osysmodel.validation.rules.RACversionCRS;

/**
 * The order matters. CRSobjectValid runs first, so the top can be resolved before the CRS rules
 * that depend on it.
 */
@PublishedRuleSet(PublishedRuleSet.EnumRuleSet.OPlanSupportsExadata)
public class OPlanSupportsExadata extends BaseRuleSet {
  
  /**
   * This is compared as a version string by CRSversionGreater. It is public and static, so a
   * change affects every instance.
   */
  static public String CRSversionMin = "11.2.0.0";
  static public Set<String> platforms = new HashSet<String>();
  static {
    // These are platform identifiers accepted by CRSplatformAsRequested. The set is public and
    // mutable and is shared by all instances.
    platforms.add("267");
    platforms.add("226");
    platforms.add("23");
  }

  public OPlanSupportsExadata(SystemInstance config) {
    super(config);
    
    rules.add(new CRSobjectValid(config));
        
    //is there at least one rac db    
    rules.add(new CRSatleastoneRAC(config));

    //are the rac dbs proper
    rules.add(new CRSRACsValid(config));
    
    //is there any single instance dbs that is being managed by these crs
    rules.add(new CRSnoSIDB(config));
    
    //are the crs home not shared
    rules.add(new HomeNotShared(config, "crs"));
    //are the rac dbs run from non-shared homes
    rules.add(new CRSRAChomeNotShared(config));

    //version check
    rules.add(new CRSversionGreater(config, CRSversionMin));
    // Compares the RAC database versions against the CRS version, after the minimum CRS version is
    // checked.
    rules.add(new RACversionCRS(config));

    //is the crs running on the right platform
    rules.add(new CRSplatformAsRequested(config, platforms));

    //does crs participate in data guard
    rules.add(new CRSDataGuardNotUsed(config));


  }   
  
  
}
