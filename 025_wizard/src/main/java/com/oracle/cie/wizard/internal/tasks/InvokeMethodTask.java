/*
 * Calls a named public method on an object taken from the context's object store, passing up to
 * three arguments that also come from the store. The return value can be stored back under a key
 * in the task's namespace. Setters receive the keys, the method name and optional parameter type
 * names as task attributes. execute resolves the argument values and types first, then the target,
 * then looks up and invokes the method. unconfigure resets all nine fields to null, so a reused
 * instance carries nothing into its next configuration.
 */
package com.oracle.cie.wizard.internal.tasks;

import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

import java.lang.reflect.Method;

/**
 * This class invokes a method on the specified object (the invocationTarget)
 * and then store the result on the specified namespace under the specified key
 * 
 * 
 */
@TaskDescription(reusable = true)
public class InvokeMethodTask extends AbstractInternalTask
{
   /**
    * Store key for the result; when null the return value is discarded.
    */
   protected String _storageKey = null;

   /**
    * Store key of the object whose method is invoked; it must be present in the store when execute
    * runs.
    */
   protected String _invocationTargetKey = null;

   protected String _methodName = null;

   /**
    * Store keys for the arguments in position order. A later key counts only if every earlier one
    * is set.
    */
   protected String _parameter1Key = null;
   protected String _parameter2Key = null;
   protected String _parameter3Key = null;

   /**
    * Optional class names for the parameter types. When null, the runtime class of the stored
    * value is used, and getMethod needs an exact match: a stored ArrayList will not find a method
    * declared with a List parameter unless this type is set to "java.util.List".
    */
   protected String _parameter1Type = null;
   protected String _parameter2Type = null;
   protected String _parameter3Type = null;


   @TaskAttribute(type = TaskAttributeType.OBJECT_STORE_KEY, required = true)
   public void setInvocationTargetKey(String key)
   {
      _invocationTargetKey = key;
   }

   @TaskAttribute(type = TaskAttributeType.LITERAL, required = true)
   public void setMethodName(String methodName)
   {
      _methodName = methodName;
   }

   @TaskAttribute(type = TaskAttributeType.OBJECT_STORE_KEY)
   public void setParameter1Key(String parameter1Key)
   {
      _parameter1Key = parameter1Key;
   }

   @TaskAttribute(type = TaskAttributeType.OBJECT_STORE_KEY)
   public void setParameter2Key(String parameter2Key)
   {
      _parameter2Key = parameter2Key;
   }

   @TaskAttribute(type = TaskAttributeType.OBJECT_STORE_KEY)
   public void setParameter3Key(String parameter3Key)
   {
      _parameter3Key = parameter3Key;
   }

   @TaskAttribute(type = TaskAttributeType.LITERAL)
   public void setParameter1Type(String parameter1Type)
   {
      _parameter1Type = parameter1Type;
   }

   @TaskAttribute(type = TaskAttributeType.LITERAL)
   public void setParameter2Type(String parameter2Type)
   {
      _parameter2Type = parameter2Type;
   }

   @TaskAttribute(type = TaskAttributeType.LITERAL)
   public void setParameter3Type(String parameter3Type)
   {
      _parameter3Type = parameter3Type;
   }

   @TaskAttribute(type = TaskAttributeType.OBJECT_STORE_KEY)
   public void setStorageKey(String key)
   {
      _storageKey = key;
   }

   /**
    * @see com.oracle.cie.wizard.internal.tasks.InternalTask#execute()
    */
   @Override
   public void execute()
      throws TaskExecutionException
   {
      // setup for the invocation; a parameter key only counts if all previous ones are set
      final int ParamCount =
         (_parameter1Key == null) ? 0 :
            (_parameter2Key == null) ? 1 :
               (_parameter3Key == null) ? 2 : 3;

      // Example of the count above: keys 1 and 3 set but key 2 null gives ParamCount 1, so only
      // the first argument is passed and key 3 is ignored.
      Class[] parameterTypes = new Class[ParamCount];
      Object[] parameterValues = new Object[ParamCount];

      // The cases have no break, so entering at ParamCount fills that slot and every lower one.
      // For example, case 2 fills index 1 and then falls into case 1 to fill index 0.
      switch (ParamCount)
      {

         case 3:
            // Keys are used as given, with no substitution, in the task's own namespace.
            parameterValues[2] = _context.retrieveObject(_namespace,
                                                         _parameter3Key);
            if (_parameter3Type != null)
            {
               try
               {
                  ClassLoader loader = _context.getProxy().getTaskClassLoader();
                  Class clazz = loader.loadClass(_parameter3Type);
                  parameterTypes[2] = clazz;
               }
               catch (ClassNotFoundException cnfx)
               {
                  // An unknown type name stops the task with a TaskExecutionException that wraps
                  // the ClassNotFoundException.
                  _log.fatal(cnfx);
                  throw new TaskExecutionException(this,
                                                   "Can't find class: " +
                                                      _parameter3Type,
                                                   cnfx);
               }
            }
            else
            {
               // If the stored value is null and no type name was given, getClass throws a
               // NullPointerException, which this method does not catch.
               parameterTypes[2] = parameterValues[2].getClass();
            }

         case 2:
            parameterValues[1] = _context.retrieveObject(_namespace,
                                                         _parameter2Key);
            if (_parameter2Type != null)
            {
               try
               {
                  ClassLoader loader = _context.getProxy().getTaskClassLoader();
                  Class clazz = loader.loadClass(_parameter2Type);
                  parameterTypes[1] = clazz;
               }
               catch (ClassNotFoundException cnfx)
               {
                  _log.fatal(cnfx);
                  throw new TaskExecutionException(this,
                                                   "Can't find class: " +
                                                      _parameter2Type,
                                                   cnfx);
               }
            }
            else
            {
               parameterTypes[1] = parameterValues[1].getClass();
            }

         case 1:
            parameterValues[0] = _context.retrieveObject(_namespace,
                                                         _parameter1Key);
            if (_parameter1Type != null)
            {
               try
               {
                  ClassLoader loader = _context.getProxy().getTaskClassLoader();
                  Class clazz = loader.loadClass(_parameter1Type);
                  parameterTypes[0] = clazz;
               }
               catch (ClassNotFoundException cnfx)
               {
                  _log.fatal(cnfx);
                  throw new TaskExecutionException(this,
                                                   "Can't find class: " +
                                                      _parameter1Type,
                                                   cnfx);
               }
            }
            else
            {
               parameterTypes[0] = parameterValues[0].getClass();
            }

         // ParamCount 0 jumps straight here, leaving both arrays empty.
         default:
            // no parameters
            break;
      }

      // do the invocation

      Object target = _context.retrieveObject(_namespace,
                                              _invocationTargetKey);
      // The target is looked up only after the arguments, so a parameter type that fails to load
      // is reported before a missing target.
      if (target == null)
      {
         _log.fatal("Invocation Object not provided!");
         throw new TaskExecutionException(this,
                                          "Unable to locate invocation object "
                                             + _invocationTargetKey +
                                             " in InvokeMethodTask");
      }

      try
      {
         // getMethod finds public methods only, inherited ones included. Empty arrays are passed
         // as null, which getMethod treats as no parameters.
         Method method = target.getClass().getMethod(_methodName,
                                                     (parameterTypes.length ==
                                                      0) ? null : parameterTypes);
         // An exception thrown by the invoked method arrives as an InvocationTargetException and
         // is wrapped below together with every other reflection failure.
         Object result =
            method.invoke(target,
                          (parameterValues.length == 0) ? null
                                                        : parameterValues);
         if (_log.isDebugEnabled())
         {
            _log.debug("Successfully invoked " + method.getName() +
                       " with result <" + result + ">");
         }

         // The result is stored exactly as returned, so a void method stores null.
         if (_storageKey != null)
         {
            _context.storeObject(_namespace, _storageKey, result);
         }
      }
      catch (Exception x)
      {
         _log.fatal("Unable to invoke " + _methodName + " on class <" +
                    target.getClass() + ">",
                    x);
         throw new TaskExecutionException(this,
                                          "Unable to invoke " + _methodName +
                                             " in InvokeMethodTask",
                                          x);
      }
   }

   /**
    * Clears every attribute so a reusable instance starts empty before its next configuration.
    */
   @Override
   public void unconfigure()
   {
      _invocationTargetKey = null;
      _methodName = null;
      _storageKey = null;

      _parameter1Key = null;
      _parameter2Key = null;
      _parameter3Key = null;

      _parameter1Type = null;;
      _parameter2Type = null;;
      _parameter3Type = null;;
   }
}
