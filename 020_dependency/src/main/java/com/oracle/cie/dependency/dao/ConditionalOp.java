/*
 * Exposes one node of a nested logical condition read through a data handler: and/or children are
 * operators of this same class, so conditions can nest to any depth, while requires/conflicts
 * children are dependency references; each getter returns all children with that element name,
 * wrapped in the requested class.
 */
package com.oracle.cie.dependency.dao;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

import java.util.List;

public class ConditionalOp  extends AbstractDataHandlerWrapper 
{
  public ConditionalOp(IDataHandler dataHandler)
  {
    super(dataHandler);
  }
  
  public List<ConditionalOp> getAnd() { return getComplexValueWrappedList("and", ConditionalOp.class); }
  public List<ConditionalOp> getOr() { return getComplexValueWrappedList("or", ConditionalOp.class); }
  public List<DependencyRef> getRequires() { return getComplexValueWrappedList("requires", DependencyRef.class); }
  public List<DependencyRef> getConflicts() { return getComplexValueWrappedList("conflicts", DependencyRef.class); }
}
