/*
 * Reads the structure section of an inputs description through the wrapped IDataHandler: one
 * operations child wrapped as an OperationsDao, plus four lists (aggregated, modifier, mutually
 * exclusive and mutually dependent options), each entry wrapped in its own Dao type. It has only
 * getters and writes nothing back.
 */
package com.oracle.cie.nextgen.common.inputs.dao.options;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

import java.util.List;

public class StructureDao extends AbstractDataHandlerWrapper {

  public StructureDao(IDataHandler dataHandler) {
    super(dataHandler);
  }

  public OperationsDao getOperations() {
    return getSingleOccuranceComplexValueWrapped("operations", OperationsDao.class);
  }

  public List<AggregateOptionsDao> getAggregateOptions() {
    // The key is the hyphenated element name aggregated-options, which is worded differently from
    // the method name.
    return getComplexValueWrappedList("aggregated-options",
                                      AggregateOptionsDao.class);
  }

  public List<ModifierOptionsDao> getModifierOptions() {
    return getComplexValueWrappedList("modifier-options", ModifierOptionsDao.class);
  }

  public List<MutuallyExclusiveOptionsDao> getMutuallyExclusiveOptions() {
    return getComplexValueWrappedList("mutually-exclusive-options",
                                      MutuallyExclusiveOptionsDao.class);
  }

  public List<MutuallyDependentOptionsDao> getMutuallyDependentOptions() {
    return getComplexValueWrappedList("mutually-dependent-options",
                                      MutuallyDependentOptionsDao.class);
  }

}
