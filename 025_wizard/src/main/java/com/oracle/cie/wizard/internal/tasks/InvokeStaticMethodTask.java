package com.oracle.cie.wizard.internal.tasks;

import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Invoke a static method.
 *
 */
@TaskDescription(reusable=true)
public class InvokeStaticMethodTask extends AbstractInternalTask
{
  // Object store key under which to store the result
  protected String _storageKey             = null;
  // Type to invoke static method on
  protected String _invocationTargetClass  = null;
  // Name of the static method to invoke
  protected String _methodName             = null;
  // Context key for parameter 1
  protected String _parameter1Key          = null;
  // Context key for parameter 2
  protected String _parameter2Key          = null;
  // context key for parameter 3
  protected String _parameter3Key          = null;
  // class name for parameter 1
  protected String _parameter1Type         = null;
  // class name for parameter 2
  protected String _parameter2Type         = null;
  // class name for parameter 3
  protected String _parameter3Type         = null;
  // Whether to use full exception message as the error
  protected boolean _useException         = false;



  /**
   * Injected property to specify the classname of the static
   * method to invoke.
   * @param classname Name of the class containing the static
   * method to invoke.
   */
  @TaskAttribute(type = TaskAttributeType.CLASS, required = true,
                 typeConstraints= "java.lang.Object" )
  public void setInvocationTargetClass(String classname)
  {
    _invocationTargetClass = classname;
  }

  /**
   * Injected property to specify the name of the static method
   * to invoke.
   * @param methodName Name of the static method to invoke.
   */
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


  @TaskAttribute(type = TaskAttributeType.BOOLEAN, defaultValue="false")
  public void setUseExceptionErrorMessage(String useException)
  {
    _useException = Boolean.valueOf(useException).booleanValue();
  }



  /**
   * Use reflection to invoke the specified static method.
   * @throws TaskExecutionException If an error
   * is encountered during execution.
   */
  @Override
  public void execute() throws TaskExecutionException
  {
    Class clazz = null;
    try
    {
      // The class is loaded through the task class loader so targets visible only to the task's
      // own loader can be found; the class name is substituted against the namespace before
      // loading.
      ClassLoader loader = _context.getProxy().getTaskClassLoader();
      clazz = loader.loadClass(_context.substitute(_namespace,_invocationTargetClass));
    }
    catch (ClassNotFoundException x)
    {
      _log.fatal(x);
      throw new TaskExecutionException(this, "Can't find class: "+
                                       (_context.substitute(_namespace,
                                                            _invocationTargetClass)), x);    }


    // Parameters count only as a contiguous prefix: key 2 is ignored unless key 1 is set, and key
    // 3 unless keys 1 and 2 are set. For example, keys 1 and 3 set with key 2 null gives a size of
    // 1.
    int paramListSize = 0;
    if (_parameter1Key != null)
    {
      if (_parameter2Key != null)
      {
        if (_parameter3Key != null)
        {
          paramListSize = 3;
        } 
        else
        {
          paramListSize = 2;
        }
      } 
      else
      {
        paramListSize = 1;
      }
    }

    Class[] parameterTypes = new Class[paramListSize];
    Object[] parameterValues = new Object[paramListSize];

    // Cases fall through from the highest index down, so a size of 3 fills slots 2, 1 and 0 in
    // that order.
    switch (paramListSize)
    {
    case 3:
      // initialize and lookup parmater 3
      parameterValues[2] = _context.retrieveObject(_namespace,_parameter3Key);
      if (_parameter3Type != null)
      {
        try
        {
          // Explicit types resolve through Class.forName, not the task class loader used for the
          // target class.
          parameterTypes[2] = Class.forName(_parameter3Type);
        } 
        catch (ClassNotFoundException cnfx)
        {
          _log.fatal(cnfx);
          throw new TaskExecutionException(this, "Can't find class: "+
                                           _parameter3Type, cnfx);    }
      } 
      else
      {
        // Without an explicit type the runtime class of the stored value is used, so a null stored
        // value throws NullPointerException here. A subclass value may also fail to match a method
        // declared with a supertype.
        parameterTypes[2] = parameterValues[2].getClass();
      }
      // NOTE: fall through case is intended
    case 2:
      // initialize and lookup parmater 2
      parameterValues[1] = _context.retrieveObject(_namespace,_parameter2Key);
      if (_parameter2Type != null)
      {
        try
        {
          parameterTypes[1] = Class.forName(_parameter2Type);
        } 
        catch (ClassNotFoundException cnfx)
        {
          _log.fatal(cnfx);
          throw new TaskExecutionException(this, "Can't find class: "+
                                           _parameter2Type, cnfx);    }
      } 
      else
      {
        parameterTypes[1] = parameterValues[1].getClass();
      }
      // NOTE: fall through case is intended
    case 1:
      // initialize and lookup parmater 1
      parameterValues[0] = _context.retrieveObject(_namespace,_parameter1Key);
      if (_parameter1Type != null)
      {
        try
        {
          parameterTypes[0] = Class.forName(_parameter1Type);
        } 
        catch (ClassNotFoundException cnfx)
        {
          _log.fatal(cnfx);
          throw new TaskExecutionException(this, "Can't find class: "+
                                           _parameter1Type, cnfx);    }
      } 
      else
      {
        parameterTypes[0] = parameterValues[0].getClass();
      }
    // Zero parameters yields empty arrays, so a public no-argument static method is looked up.
    case 0:
      break;
    }

    Object result = null;
    try
    {
      // invoke the static method
      Method method = clazz.getMethod(_methodName, parameterTypes);
      // The null receiver is ignored for static methods; an instance method fails here and is
      // reported as an invocation failure.
      result = method.invoke(null, parameterValues);
      if (_log.isDebugEnabled())
        _log.debug("Successfully invoked " + method.getName() +
                   " with result <" + result + ">");
      // The result, including a null result or the null from a void method, is stored only when a
      // storage key is set.
      if (_storageKey != null)
      {
        _context.storeObject(_namespace,_storageKey, result);
      }
    }
    catch (Exception x)
    {
      _log.fatal("Unable to invoke " + _methodName + " on class <" +
                 _invocationTargetClass + ">", x);
      if (parameterValues != null)
      {
        for (int i = 0; i < parameterValues.length; i++)
           _log.fatal("  parameterValue " + i + " = <" +
                      (parameterValues[i] != null ? parameterValues[i].toString() : "null" ) + ">");
      }
      String errorMsg = "Unable to invoke " + _methodName + " in InvokeStaticMethodTask";
      // The cause's message replaces the generic text only when the flag is set, the invoked
      // method itself threw, and that cause has a non-null message.
      if (_useException &&
          x instanceof InvocationTargetException &&
          x.getCause() != null &&
          x.getCause().getMessage() != null)
      {
        // if the "useException" flag is set, the cause's message is used
        // as the error message as it is
        errorMsg = x.getCause().getMessage();
      }
      throw new TaskExecutionException(this, errorMsg , x);
    }
  }

  /**
   * Unconfigure this task.
   */
  @Override
  public void unconfigure()
  {
    _invocationTargetClass  = null;
    _methodName             = null;
    _storageKey             = null;
    _parameter1Key          = null;
    _parameter2Key          = null;
    _parameter3Key          = null;
    _parameter1Type         = null;
    _parameter2Type         = null;
    _parameter3Type         = null;
  }
}
