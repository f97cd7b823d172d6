package com.oracle.cie.wizard.internal.wcf;

import com.oracle.cie.wizard.internal.wcf.xml.BreakType;
import com.oracle.cie.wizard.internal.wcf.xml.ContinueType;
import com.oracle.cie.wizard.internal.wcf.xml.EntryType;
import com.oracle.cie.wizard.internal.wcf.xml.IncludeType;
import com.oracle.cie.wizard.internal.wcf.xml.LoopStatementType;
import com.oracle.cie.wizard.internal.wcf.xml.LoopType;
import com.oracle.cie.wizard.internal.wcf.xml.SwitchType;
import com.oracle.cie.wizard.internal.wcf.xml.TaskType;
import com.oracle.cie.wizard.internal.wcf.xml.UITaskType;
import com.oracle.cie.wizard.wcf.ExecPlanException;

/**
 * A factory to instantiate the correct EntryElem subclass based on
 * the type of the entry peer.
 */
class EntryElemFactory
{
  /**
   * A single stateless shared instance.
   */
  private static EntryElemFactory s_factory = new EntryElemFactory();

  public static EntryElemFactory getFactory()
  {
    return s_factory;
  }


  /**
   * Instantiate an appropriate EntryElem object for the given entry type.
   * @param parent    The parent sequence for the entry object.
   * @param entry     The entry peer to be represented.
   * @return The new entry element.
   * @throws ExecPlanException If the new entry object could not be created.
   */
  public EntryElem<?> createEntry(Subflow<?> parent, EntryType entry) throws ExecPlanException
  {
    // Checks run in this order; UITaskType is tested before TaskType so that a type assignable to
    // both gets the UI element.
    if (UITaskType.class.isAssignableFrom(entry.getClass()))
      return new UITaskEntryElem(parent, UITaskType.class.cast(entry));
    if (TaskType.class.isAssignableFrom(entry.getClass()))
      return new TaskEntryElem(parent, TaskType.class.cast(entry));
    if (IncludeType.class.isAssignableFrom(entry.getClass()))
      return new IncludeElem(parent, IncludeType.class.cast(entry));
    if (LoopType.class.isAssignableFrom(entry.getClass()))
      return new LoopElem(parent, LoopType.class.cast(entry));
    // Break and continue both become LoopRefElem, which tells them apart later by the runtime type
    // of the XML object.
    if (BreakType.class.isAssignableFrom(entry.getClass()))
      return new LoopRefElem<LoopStatementType>(parent, (LoopStatementType) BreakType.class.cast(entry));
    if (ContinueType.class.isAssignableFrom(entry.getClass()))
      return new LoopRefElem<LoopStatementType>(parent, (LoopStatementType) ContinueType.class.cast(entry));
    if (SwitchType.class.isAssignableFrom(entry.getClass()))
      return new SwitchElem(parent, SwitchType.class.cast(entry));
    // Any entry type not listed here aborts construction of the execution plan.
    throw new ExecPlanException("Unsupported entry type: " + entry.getClass());
  }
}
