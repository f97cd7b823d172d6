package com.oracle.cie.wizard.internal.tasks;

import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

import java.text.MessageFormat;

/**
 * Create an instance of a class as specified by the "class" attribute.
 * An attempt is made to instantiate the class using its default constructor.
 * 
 */
@TaskDescription(reusable = true)
public class CreateInstanceTask extends AbstractInternalTask
{
   /**
    * Reusable task: unconfigure clears these fields so settings from one use do not leak into the
    * next.
    */
   private String _classname = null;
   private String _key = null;

   /**
    * 
    * Sets the object store key in which to store the created object
    * @param key the key name
    */
   @TaskAttribute(type = TaskAttributeType.OBJECT_STORE_KEY, required = true)
   public void setKey(String key)
   {
      _key = key;
   }
   
   /**
    * 
    * Sets the name of the class to instantiate
    * @param classname the fully qualified class name
    */
   @TaskAttribute(type = TaskAttributeType.CLASS,
                  typeConstraints = "java.lang.Object",
                  required = true)
   public void setClass(String classname)
   {
      _classname = classname;
   }
   
   /**
    * @see com.oracle.cie.wizard.internal.tasks.InternalTask#execute()
    */
   @Override
   public void execute()
      throws TaskExecutionException
   {
      try
      {
         // load the class
         ClassLoader loader = _context.getProxy().getTaskClassLoader();
         // Both the class name and the key are substituted in the namespace first, and the class
         // is loaded through the task class loader, so jars appended earlier are visible.
         @SuppressWarnings("unchecked")
         Class<Object> clazz = (Class<Object>) loader.loadClass(_context.
            substitute(_namespace, _classname));

         // create an instance of the object.
         Object obj = clazz.newInstance();

         // store the created instance.
         _context.storeObject(_namespace, _context.substitute(_namespace, _key), obj);
      }
      catch (Exception x)
      {
         _log.fatal("Unable to instantiate class: " + _classname,
                    x);
         
         //I18n
         String msg;
         // If the i18n lookup or formatting fails, a plain English message is used so the original
         // failure is still reported.
         try
         {
            msg = MessageFormat.format(_context.getI18nString("wizard",
                                                              "CreateInstanceTask.error.instantiate.text"),
                                       _classname);
         }
         catch (Exception ignore)
         {
            msg = "Unable to instantiate class: " + _classname;
         }
         
         throw new TaskExecutionException(this,
                                          msg,
                                          x);
      }
   }

   @Override
   public void unconfigure()
   {
      _classname = null;
      _key = null;
   }

}
