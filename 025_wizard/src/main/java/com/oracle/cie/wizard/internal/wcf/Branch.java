package com.oracle.cie.wizard.internal.wcf;

import com.oracle.cie.wizard.internal.wcf.xml.BranchType;
import com.oracle.cie.wizard.wcf.ExecPlanException;

/**
 * A subflow representing a branch owned by a parent entry element.
 */
class Branch extends Subflow<BranchType>
{
  /** The parent entry elem */
  protected EntryElem<?> _parent;

  /**
   * Constructs a new Branch object for the given parent entry element.
   * @param parent Parent entry elem
   * @param sequence The currently executing XML branch.
   * @throws ExecPlanException
   */
  public Branch(EntryElem<?> parent, BranchType sequence)
      throws ExecPlanException
  {
    // The superclass is constructed before _parent is assigned, so the superclass constructor must
    // not call getTarget or getParentEntryElem.
    super(parent.getWorkflow(), sequence);
    _parent = parent;
    // Entries are loaded last because creating an entry can reach back through this branch to its
    // parent.
    loadEntries();
  }

  /**
   * Get the parent target
   * @return The parent target
   */
  @Override
  Target getTarget()
  {
    // A branch has no target of its own; it resolves through its parent entry's enclosing subflow.
    return _parent.getParentTarget();
  }


  /**
   * Get the parent entry element
   * @return The parent entry element
   */
  @Override
  EntryElem<?> getParentEntryElem()
  {
    return _parent;
  }

  /**
   * Provide the string representation
   * @return The string representation
   */
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder(getClass().getSimpleName());
    sb.append(" [").append(_parent).append(" -> ").
       append(getXmlSequence().getName()).append("]");
    return sb.toString();
  }
}
