package com.oracle.cie.wizard.internal.wcf;

import com.oracle.cie.wizard.internal.wcf.xml.EntrySequenceType;
import com.oracle.cie.wizard.wcf.ExecPlanException;

/**
 * Marks the end of a subflow in the workflow.
 */
class SubflowEndMarker<E extends EntrySequenceType> extends WCFElement
{
  /** The sequence. */
  protected Subflow<E> _subflow;

  /**
   * Constructs this object to mark the end of the given sequence.
   * @param subflowStart The sequence.
   */
  public SubflowEndMarker(Subflow<E> subflowStart) throws ExecPlanException
  {
    super(subflowStart.getWorkflow());
    // Keeps a link back to its subflow so the end of a sequence can be traced to its start.
    _subflow = subflowStart;
  }

  /**
   * Access the marker's sequence.
   * @return The sequence.
   */
  public Subflow<E> getSubflow()
  {
    return _subflow;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public String toString()
  {
    return new StringBuilder(getClass().getSimpleName()).append(" Ref->[[").append(_subflow).append("]]").toString();
  }
}
