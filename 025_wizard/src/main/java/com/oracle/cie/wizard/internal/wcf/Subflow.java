package com.oracle.cie.wizard.internal.wcf;

import com.oracle.cie.wizard.internal.wcf.xml.EntrySequenceType;
import com.oracle.cie.wizard.internal.wcf.xml.EntryType;
import com.oracle.cie.wizard.wcf.ExecPlanException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class represents a sequence of operations in the workflow.
 * Sequences can have three sub-types.  The sequence which represents
 * the target, a sequence which represents a branch, or a sequence which
 * represents an iteration
 */
abstract class Subflow<E extends EntrySequenceType> extends WCFElement
{

  protected E _xmlSequence;
  protected List<EntryElem<?>> _entries = new ArrayList<EntryElem<?>>();
  protected SubflowEndMarker<E> _endOfSequence;

  protected Subflow(WCFWorkflow flow, E sequence) throws ExecPlanException
  {
    super(flow);
    _xmlSequence = sequence;
    // Each subflow creates its own end marker at construction.
    _endOfSequence = new SubflowEndMarker<E>(this);
  }


  /**
   * Get the xml sequence representing this stack element.
   * @return The sequence.
   */
  public E getXmlSequence()
  {
    return _xmlSequence;
  }

  /**
   * Get the list of entries belonging to this subflow.
   * @return The entries in the subflow.
   */
  public List<EntryElem<?>> getEntries()
  {
    // A read-only view; entries are changed only through loadEntries.
    return Collections.unmodifiableList(_entries);
  }

 /**
  * @{@inheritDoc}
  */
  @Override
  public List<WCFElement> getDefaultElementList() throws ExecPlanException
  {
    // The list is framed by this subflow and its end marker, with the entries' own lists in
    // between.
    List<WCFElement> list = new ArrayList<WCFElement>();
    list.add(this);
    for (EntryElem<?> entry : getEntries())
      list.addAll(entry.getDefaultElementList());
    list.add(_endOfSequence);
    return list;
  }


  /**
   * Access the end of sequence marker for this subflow.
   * @return The end marker.
   */
  public SubflowEndMarker<E> getEndOfSequence()
  {
    return _endOfSequence;
  }


  /**
   * Get the owning target for this subflow.
   * @return The owning target.
   */
  abstract Target getTarget();

  /**
   * Get the parent entry element
   * @return The owning entry element
   */
  abstract EntryElem<?> getParentEntryElem();

  /**
   * Load the sub entries for this sequence.
   */
  protected void loadEntries() throws ExecPlanException
  {
    // Entries keep the XML order; an unsupported entry type aborts loading with an
    // ExecPlanException.
    for (EntryType entry : _xmlSequence.getEntries())
      _entries.add(EntryElemFactory.getFactory().createEntry(this, entry));
  }
}
