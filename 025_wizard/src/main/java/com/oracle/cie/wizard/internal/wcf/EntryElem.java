package com.oracle.cie.wizard.internal.wcf;

import com.oracle.cie.wizard.internal.wcf.xml.EntryType;
import com.oracle.cie.wizard.wcf.ExecPlanException;

/**
 * Encapsulates an entry peer element in the XML workflow model.
 */
abstract class EntryElem<E extends EntryType> extends WCFElement
{
  /** The XML entry peer element represented by this element. */
  protected E _xmlPeer;

  /** The parent subflow. */
  protected Subflow<?> _parent;


  /**
   * Constructs a new EntryElem with the specified parent and
   * entry peer.
   * @param sequence The parent subflow.
   * @param entry  The XML entry peer represented by this object.
   * @throws ExecPlanException If the object cannot be created.
   */
  EntryElem(Subflow<?> sequence, E entry) throws ExecPlanException
  {
    // An entry shares the workflow of its parent subflow.
    super(sequence.getWorkflow());
    _parent = sequence;
    _xmlPeer = entry;
  }


  /**
   * Get the XML peer entry for this object.
   * @return The peer entry.
   */
  public E getXmlObject()
  {
    return _xmlPeer;
  }


  /**
   * Access the parent subflow of the entry.
   * @return The parent sequence.
   */
  public Subflow<?> getParentSequence()
  {
    return _parent;
  }

  /**
   * Access the parent Target of the entry.
   * @return The parent target.
   */
  public Target getParentTarget()
  {
    // Delegates to the parent subflow, so the parent must already be able to resolve its target.
    return _parent.getTarget();
  }  
  
}
