package oracle.osysmodel.validation.rules;

import java.util.ArrayList;
import java.util.List;

import model.SystemInstance;
import model.common.AbstractBaseTarget;
import model.db_crs.CRSCluster;

import oracle.osysmodel.validation.BundleUtils;
import oracle.osysmodel.validation.Rule;
import oracle.osysmodel.validation.causes.BaseCause;
import oracle.osysmodel.validation.causes.MultipleCRSObject;
import oracle.osysmodel.validation.causes.NoCRS;

/**
 * Base of the rules: the configuration they check and the message of a passed check.
 */
public abstract class BaseRule implements Rule {

  protected SystemInstance config;
  protected String successMessage;

  /**
   * Held by reference. getCRS may call setTop on it, and every rule sharing this config sees that
   * change.
   */
  public BaseRule(SystemInstance config) {
    this.config = config;
  }

  /**
   * Resolves the top of the configuration to its one cluster, the way the cluster rules do:
   * a null top becomes the only CRSCluster of the model.
   * @return the cluster, or null after adding the cause to causes
   */
  protected CRSCluster getCRS(List causes) {
    // With no top, the model must hold exactly one CRSCluster, which is then stored as the top.
    // Later rules go straight to the instanceof check.
    if (config.getTop() == null) {
      List l = config.getTargetsOfType(CRSCluster.class);
      if (l.isEmpty()) {
        // This cause and the two below have null elements, because no entity can be named.
        causes.add(new NoCRS(null, message("NO_CRS")));
        return null;
      } else if (l.size() != 1) {
        causes.add(new MultipleCRSObject(null, message("MULTIPLE_CRS_OBJECT")));
        return null;
      }
      config.setTop((AbstractBaseTarget) l.get(0));
    } else if (!(config.getTop() instanceof CRSCluster)) {
      causes.add(new NoCRS(null, message("TOP_NOT_CRS")));
      return null;
    }
    return (CRSCluster) config.getTop();
  }

  protected String message(String key, Object... args) {
    // getClass() is the runtime rule class, so keys come from the Messages bundle of that class's
    // package.
    return BundleUtils.getMessage(getClass(), key, args);
  }

  /**
   * A mutable one-element list, used as a cause's elements.
   */
  protected static List list(Object o) {
    List l = new ArrayList();
    l.add(o);
    return l;
  }

  /**
   * A cause that has no class of its own.
   */
  protected static BaseCause cause(List elements, final String text) {
    // This is an anonymous subclass, whose simple name is empty, so toString gives ":" followed by
    // the text.
    return new BaseCause(elements) { { message = text; } };
  }

  /**
   * Compares dotted versions number by number; a missing part counts as 0.
   */
  protected static int compareVersions(String a, String b) {
    // A part that is not digits, including the empty part of "", throws NumberFormatException out
    // of the rule.
    String[] pa = a.trim().split("\\.");
    String[] pb = b.trim().split("\\.");
    for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
      long x = i < pa.length ? Long.parseLong(pa[i]) : 0;
      long y = i < pb.length ? Long.parseLong(pb[i]) : 0;
      if (x != y) {
        return x < y ? -1 : 1;
      }
    }
    return 0;
  }
}
