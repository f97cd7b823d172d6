package com.oracle.cie.wizard.internal.wcf;

import com.oracle.cie.common.util.ObjectStoreManager;
import com.oracle.cie.wizard.internal.wcf.xml.EntrySequenceType;
import com.oracle.cie.wizard.internal.wcf.xml.LoopParamsCollectionType;
import com.oracle.cie.wizard.internal.wcf.xml.LoopType;
import com.oracle.cie.wizard.wcf.ExecPlanException;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A loop entry which expands its body once per element of a collection,
 * or on every pass if no collection is given.
 */
class LoopElem extends EntryElem<LoopType>
{
  /** The namespace from which to store the collection element. */
  protected String _namespace;
  /** The ID of this loop. */
  protected String _loopId  = getXmlObject().getLoopId();
  /** The object store key under which this loop's current variable
   *  value is stored. */
  protected String _currValueKey;
  /** The loop body.*/
  protected LoopBody _body;

  /**
   * Constructs a new LoopElem, parented to the given sequence, and
   * representing the given type loop payload.
   * @param sequence The parent sequence.
   * @param entry The loop entry.
   * @throws ExecPlanException If the loop element cannot be created.
   */
  LoopElem(Subflow<?> sequence, LoopType entry) throws ExecPlanException
  {
    super(sequence, entry);
    // Falls back to the parent target's namespace when the loop declares none.
    _namespace = getXmlObject().getNamespace();
    if (_namespace == null)
      _namespace = getParentTarget().getNamespace();
    _currValueKey = getXmlObject().getLoopVarKey();
    if (_currValueKey == null)
      _currValueKey = _loopId + ".current.value";
    _body = new LoopBody(entry.getBody());
  }


  /**
   * @{@inheritDoc}
   */
  @Override
  public List<WCFElement> getDefaultElementList() throws ExecPlanException
  {
    return super.getDefaultElementList();
  }
  

  /**
   * @{@inheritDoc}
   */
  @Override
  public void removedFromWorkflow() throws ExecPlanException
  {
    // clear out the stored iterator state of this loop
    getWorkflow().removeState(_loopId);
    super.removedFromWorkflow();
  }

  /**
   * @{@inheritDoc}
   */
  @Override
  public void selectedOnNext() throws ExecPlanException
  {
    LoopParamsCollectionType iterParams = getXmlObject().getCollection();
    if (iterParams == null)
    {
      // always execute an anonymous loop body, forward
      expandLoopBody(true);
      return;
    }

    // The iterator is kept in workflow state under the loop ID so that repeated forward passes
    // continue the same iteration.
    Iterator<?> iterator = (Iterator<?>)getWorkflow().getState(_loopId);
    if (iterator == null)
    {
      String collKey = iterParams.getCollectionKey();
      Object collObj =
        ObjectStoreManager.getObjectStore(_namespace).retrieveObject(collKey);
      // A missing, non-collection or empty collection leaves the body unexpanded and sets no
      // state, so the next pass tries again.
      if (collObj == null ||
          ! Collection.class.isAssignableFrom(collObj.getClass()))
      {
        _log.warn("Unable to load collection using namespace: " +
                   _namespace + " and key: " + collKey);
        return;
      }
      Collection<?> coll = Collection.class.cast(collObj);
      if (coll.isEmpty())
      {
        _log.warn("Collection loaded using namespace: " +
                  _namespace + " and key: " + collKey + " is empty.");
        return;
      }
      iterator = coll.iterator();
      getWorkflow().setState(_loopId, iterator);
    }
    if (iterator.hasNext())
    {
      Object value = iterator.next();
      // The current element is stored before expanding so that body entries can read it.
      ObjectStoreManager.getObjectStore(_namespace).storeObject(_currValueKey, value);
      expandLoopBody(true);
    }
    else
    {
      // When the iterator is exhausted, the current value, the iterator state and the body are all
      // removed.
      ObjectStoreManager.getObjectStore(_namespace).removeObject(_currValueKey);
      getWorkflow().removeState(_loopId);
      removeLoopBody();
    }
  }


  /**
   * @{@inheritDoc}
   */
  @Override
  public void selectedOnPrev() throws ExecPlanException
  {
    // Going backward discards the iteration; the next forward pass restarts from the first
    // element.
    getWorkflow().removeState(_loopId);
    removeLoopBody();
  } 


  /**
   * Access the loop's ID.
   * @return The loop ID.
   */
  String getLoopId()
  {
    return _loopId;
  }


  /**
   * Access the loop's body.
   * @return The body sequence.
   */
  LoopBody getLoopBody()
  {
    return _body;
  }


  /**
   * Expand the loop body, assuming that it is not already directly
   * following this entry.
   * @param reexpand An optionaly parameter indicating that the loop
   *  body should be re-expanded if it is already expanded.
   * @throws ExecPlanException If the loop body cannot be expanded.
   */
  void expandLoopBody(boolean reexpand) throws ExecPlanException
  {
    if (_body == null)
      // empty loop body, nothing to do
      return;
      
    // The body counts as expanded only when it sits immediately after this entry.
    if (getWorkflow().getElementAfter(this) == _body)
    {
      if (reexpand)
      {
        // Removing and re-adding the body re-creates its elements for the next pass.
        getWorkflow().removeSubflow(_body);
        getWorkflow().addSubflow(this,_body);
      }
    }
    else
      getWorkflow().addSubflow(this,_body);
  }

  /**
   * Remove the loop body, assumed to be directly following this
   *  entry, from the workflow.
   * @throws ExecPlanException If the loop body cannot be removed.
   */
  void removeLoopBody() throws ExecPlanException
  {
    if (_body == null)
      // empty loop body, nothing to do
      return;
      
    // A body not directly after this entry is left in place.
    if (getWorkflow().getElementAfter(this) == _body)
    {
      getWorkflow().removeSubflow(_body);
    }
  }


  /**
   * The subflow forming the body of this loop.
   */
  class LoopBody extends Subflow<EntrySequenceType>
  {
    /**
     * Constructs a new LoopBody wrapper for the given loop body
     * object.
     * @param sequence The loop body.
     * @throws ExecPlanException If this subflow is invalid.
     */
    protected LoopBody(EntrySequenceType sequence) throws ExecPlanException
    {
      super(LoopElem.this.getWorkflow(), sequence);
      loadEntries();
    }

    /**
     * Access the parent target.
     * @return The parent target.
     */
    @Override
    Target getTarget()
    {
      // The body resolves its target through the subflow that contains the loop.
      return LoopElem.this.getParentSequence().getTarget();
    }

    /**
     * @{@inheritDoc}
     */
    @Override
    EntryElem<?> getParentEntryElem()
    {
      return LoopElem.this;

    }

  }

}
