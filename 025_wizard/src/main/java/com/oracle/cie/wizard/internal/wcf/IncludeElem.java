package com.oracle.cie.wizard.internal.wcf;

import com.oracle.cie.wizard.internal.wcf.xml.IncludeType;
import com.oracle.cie.wizard.wcf.ExecPlanException;

import java.util.ArrayList;
import java.util.List;

/**
 * Executes an include element idirectly through the entry stub
 * specified in the descriptor.
 */
class IncludeElem extends EntryElem<IncludeType>
{
  /** The included target, once resolved */
  protected Target _includedTarget;


  /**
   * Constructs a new IncludeElem attached to the specified parent
   * with the specified include entry.
   * @param sequence The parent subflow.
   * @param entry The include entry.
   * @throws ExecPlanException If the object cannot be created.
   */
  IncludeElem(Subflow<?> sequence, IncludeType entry) throws ExecPlanException
  {
    super(sequence, entry);
  }


 /**
  * @{@inheritDoc}
  */
  @Override
  public List<WCFElement> getDefaultElementList() throws ExecPlanException
  {
    List<WCFElement> list = new ArrayList<WCFElement>();
    // Without lazy expansion the included target's elements follow this entry directly in the
    // default list. With lazy expansion only this entry is listed, and the target is added on
    // selection.
    list.add(this);
    if (!getXmlObject().isLazyExpansion())
      list.addAll(getTarget().getDefaultElementList());
    return list;
  }


 /**
  * @{@inheritDoc}
  */
  @Override
  public void selectedOnNext() throws ExecPlanException
  {
    if (getXmlObject().isLazyExpansion())
    {
      // Lazy includes splice the target into the workflow when moved onto going forward.
      getWorkflow().addSubflow(this, getTarget());
    }
  }


 /**
  * @{@inheritDoc}
  */
  @Override
  public void selectedOnPrev() throws ExecPlanException
  {
    if (getXmlObject().isLazyExpansion())
    {
      /// back up if we have expanded it
      getWorkflow().removeSubflow(getTarget());
      // Forgetting the target forces it to be resolved again the next time it is expanded.
      _includedTarget = null;
    }
  }


  /**
   * Get the target referenced by this entry.  This operation
   * acknowledges the lazy expansion and possible processing
   * required before the target is actually brought in.
   * @return The target.
   */
  protected Target getTarget() throws ExecPlanException
  {
    // resolve the target on first access
    if (_includedTarget == null)
    {
      String targetName = getXmlObject().getTarget();
      String fileName = getXmlObject().getFile();
      WCFWrapper wcf;
      // A null or empty file name means the target is looked up in the wrapper that defines the
      // parent target.
      if (fileName != null && fileName.length() > 0)
        wcf = getWorkflow().getWCF(fileName, getParentTarget().getWCFParent().getClassLoader());
      else
        wcf = getParentTarget().getWCFParent();
      _includedTarget = wcf.createTargetWrapper(targetName);
      // Throws without caching, so a later call resolves the target again.
      if (_includedTarget == null)
        throw new ExecPlanException("Undefined target: " + targetName); 
      if (_log.isDebugEnabled())
        _log.debug("Including target: " + targetName +
                   " from file: " + wcf.getWcFileName());
    }
    return _includedTarget;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder(getClass().getSimpleName());
    sb.append(" [");
    if (_includedTarget != null)
      sb.append(_includedTarget);
    else
    {
      sb.append(getXmlObject().getTarget());
      // The target name is written twice here, once alone and once inside the name@file form.
      sb.append(" [").append(getXmlObject().getTarget());
      String fileName = getXmlObject().getFile();
      sb.append("@").append(fileName != null ? fileName :
                            getParentTarget().getWCFParent().getWcFileName()).
         append("]");
    }
    sb.append("]");
    return sb.toString();
  }

}
