/*
 * Top-level view of a dependency element, reading a single child per kind through the data handler
 * rather than the lists the nested operators return.
 */
package com.oracle.cie.dependency.dao;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

public class Dependency extends AbstractDataHandlerWrapper 
{
  public Dependency(IDataHandler dataHandler)
  {
    super(dataHandler);
  }
  
  /**
   * The isSet checks below treat a null return as an absent child, and because nothing is cached
   * each check reads the handler again.
   */
  public ConditionalOp getAnd() { return getSingleOccuranceComplexValueWrapped("and", ConditionalOp.class); }
  public ConditionalOp getOr() { return getSingleOccuranceComplexValueWrapped("or", ConditionalOp.class); }
  public DependencyRef getRequires() { return getSingleOccuranceComplexValueWrapped("requires", DependencyRef.class); }
  public DependencyRef getConflicts() { return getSingleOccuranceComplexValueWrapped("conflicts", DependencyRef.class); }

  
  // Booleans
  public boolean isSetAnd() { return getAnd() != null; }
  public boolean isSetOr() { return getOr() != null; }
  public boolean isSetRequires() { return getRequires() != null; }
  public boolean isSetConflicts() { return getConflicts() != null; }

}
