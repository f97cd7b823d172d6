package com.oracle.cie.wizard.internal.wcf;

import com.oracle.cie.wizard.internal.wcf.xml.BreakType;
import com.oracle.cie.wizard.internal.wcf.xml.LoopStatementType;
import com.oracle.cie.wizard.wcf.ExecPlanException;

/**
 * A break or continue statement referring to an enclosing loop.
 */
class LoopRefElem<E extends LoopStatementType> extends EntryElem<E>
{
  /** The ID of the referenced loop. */
  protected String _loopId;

  /**
   * Constructs a new LoopReference, parented to the given sequence, and
   * representing the given type loop payload.
   * @param sequence The parent sequence.
   * @param entry The loop entry.
   * @throws ExecPlanException If the loop element cannot be created.
   */
  LoopRefElem(Subflow<?> sequence, E entry)
    throws ExecPlanException
  {
    super(sequence, entry);
    _loopId  = ((LoopStatementType)getXmlObject()).getLoopId();
  }


  /**
   * @{@inheritDoc}
   */
  @Override
  public void selectedOnNext() throws ExecPlanException
  {
    LoopElem loop = findReferencedLoop();
    if (loop == null)
    {
      _log.warn("Unble to locate enclosing loop" +
                (_loopId == null ? "." : " with ID: " + _loopId));
      return;
    }

    // Break removes the body and moves to the loop entry. Continue moves to just before the loop,
    // so that reselecting the loop advances the iteration.
    if (BreakType.class.isAssignableFrom(((LoopStatementType)getXmlObject()).getClass()))
    {
      loop.removeLoopBody();
      getWorkflow().moveIndexTo(loop);
    } else
    {
      getWorkflow().moveIndexBefore(loop);
    }
  }


  /**
   * Find the loop referenced by this element by searching up the
   *  enclosing entries.  If this reference did not contain the loop
   *  identifier, the nearest enclosing loop is used.
   * @return The loop element, or null if one cannot be found.
   */
  private LoopElem findReferencedLoop()
  {
    // The search starts from the entry that owns this subflow and climbs outward. A null loop ID
    // matches the innermost loop.
    EntryElem<?> elem = getParentSequence().getParentEntryElem();
    while (elem != null)
    {
      if (LoopElem.class.isAssignableFrom(elem.getClass()))
      {
        LoopElem loop = LoopElem.class.cast(elem);
        if (_loopId == null || _loopId.equals(loop.getLoopId()))
          return loop;
      }
      // Ends when a subflow reports no parent entry element.
      elem = elem.getParentSequence().getParentEntryElem();
    }
    return null;
  }

}
