package com.oracle.cie.wizard.internal.tasks;

import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

/**
 * This task gets and stores the wizard mode to the workflow.
 * 
 *
 */
@TaskDescription(reusable = true)
public class GetModeTask extends AbstractInternalTask
{
   /**
    * Used both as the field default and as the declared attribute default, so the two stay the
    * same.
    */
   public static final String GET_MODE_WORKFLOW_DEFAULT_KEY = "cie.wizard.mode";
   
   private String _key = GET_MODE_WORKFLOW_DEFAULT_KEY;
   
   /**
    * Sets the workflow key the value of the wizard mode is stored under -- default cie.wizard.mode
    * @param key The workflow key.
    */
   @TaskAttribute(type = TaskAttributeType.LITERAL, required = false, defaultValue = GET_MODE_WORKFLOW_DEFAULT_KEY)
   public void setWorkflowKey(String key)
   {
      _key = key;
   }

   @Override
   public void execute()
      throws TaskExecutionException
   {
      // The mode name is stored lower-case, so readers of the property must compare in lower case.
      _context.setWorkflowProperty(_key, _context.getProxy().getMode().name().toLowerCase());
   }

}
