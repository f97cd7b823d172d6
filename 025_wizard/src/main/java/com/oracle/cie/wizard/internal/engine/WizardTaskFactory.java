/*
 * Builds Task instances for workflow task entries. getTaskInstance validates the entry, looks its
 * TaskDefinition up in a cache of reusable tasks, creates the task through createTask on a miss,
 * and then passes it to configureTask. createTask loads the class by name through the loader given
 * to setTaskClazzLoader, so that setter must be called before any task is created. configureTask
 * gives the task its entry and turns each entry attribute into a call to a one-String-argument
 * setter found by reflection. Cached tasks are shared by all entries with the same definition
 * until clearCache empties the map.
 */
package com.oracle.cie.wizard.internal.engine;

import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;
import com.oracle.cie.wizard.tasks.InvalidTaskException;
import com.oracle.cie.wizard.tasks.Task;
import com.oracle.cie.wizard.tasks.TaskFactory;
import com.oracle.cie.wizard.wcf.TaskDefinition;
import com.oracle.cie.wizard.wcf.TaskEntry;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Task factory used with the WizardControllerEngine. This factory optimizes
 * handling of reusable tasks by caching them.
 */
public class WizardTaskFactory implements TaskFactory
{
   /**
    * One logger shared by all factory instances.
    */
   private static Log _log = LogFactory.getLog(WizardTaskFactory.class);

   /**
    * Keyed by TaskDefinition, so hits depend on its equals and hashCode. Only definitions
    * reporting isReusable are added, and they stay until clearCache.
    */
   protected Map<TaskDefinition, Task<?>> _reusableTaskMap = new HashMap<>();

   /**
    * Null until setTaskClazzLoader is called; createTask uses it without a null check.
    */
   protected ClassLoader _taskClazzLoader;

   /**
    * @see TaskFactory#setTaskClazzLoader(ClassLoader)
    */
   @Override
   public void setTaskClazzLoader(ClassLoader cl)
   {
      _taskClazzLoader = cl;
   }


   /**
    * @see TaskFactory#getTaskInstance(TaskEntry)
    */
   @Override
   public Task<?> getTaskInstance(TaskEntry taskEntry)
      throws InvalidTaskException
   {
      Task<?> task = null;

      if (taskEntry == null)
      {
         throw new InvalidTaskException(null, null, "Task entry is null.");
      }

      TaskDefinition taskDef = taskEntry.getTaskDefinition();
      if (taskDef == null)
      {
         throw new InvalidTaskException(taskEntry.getName(), null, "No task definition found.");
      }

      // A hit returns the same instance for every entry sharing the definition; configureTask
      // below gives it the current entry each time.
      task = _reusableTaskMap.get(taskDef);
      if (task == null)
      {
         // either the task definition is not reusable or
         // the task hasn't been created yet.
         task = createTask(taskDef);
         // A non-reusable definition is never cached, so it gets a fresh instance on every call.
         if (taskDef.isReusable())
         {
            _reusableTaskMap.put(taskDef, task);
         }
      }

      // The createTask shown here never returns null, since it either returns a new instance or
      // throws.
      if (task != null)
      {
         configureTask(task, taskEntry);
      }

      return task;
   }


   /**
    * Clears the cache of Reusable tasks.
    */
   public void clearCache()
   {
      // After clearing, the next request for a reusable definition creates and caches a new
      // instance.
      _reusableTaskMap.clear();
   }


   /**
    * @see TaskFactory#createTask(TaskDefinition)
    */
   @Override
   public Task<?> createTask(TaskDefinition td)
      throws InvalidTaskException
   {
      if (td == null)
      {
         throw new InvalidTaskException(null, null, "Task definition is null.");
      }

      Class<?> clazz;

      // load the task class with the specified class loader.
      try
      {
         // The class name is resolved only through the configured task loader.
         clazz = _taskClazzLoader.loadClass(td.getClassName());
      }
      catch (ClassNotFoundException cnfx)
      {
         throw new InvalidTaskException(td.getName(),
                                        td.getClassName(),
                                        "Unable to locate task class!",
                                        cnfx);
      }

      // instantiate the task
      try
      {
         // Needs an accessible no-argument constructor. If the class is not a Task, the cast
         // throws an unchecked ClassCastException that is not wrapped in InvalidTaskException.
         Task<?> task = Task.class.cast(clazz.newInstance());
         return task;
      }
      catch (IllegalAccessException iax)
      {
         throw new InvalidTaskException(td.getName(),
                                        td.getClassName(),
                                        "Unable to access default constructor",
                                        iax);
      }
      catch (InstantiationException ix)
      {
         throw new InvalidTaskException(td.getName(),
                                        td.getClassName(),
                                        "Unable to instantiate task class!",
                                        ix);
      }
   }


   /**
    * Configures the task with its task entry.
    * @param entry the task entry.
    * 
    * @see TaskFactory#configureTask(Task, TaskEntry)
    */
   @Override
   public void configureTask(Task<?> task, TaskEntry entry)
   {
      // A null task or entry is ignored without error.
      if ((task == null) || (entry == null))
      {
         return;
      }

      // set the entry in the task
      task.setEntry(entry);
      // One builder is reused for all attributes; setLength(3) below keeps only the "set" prefix
      // before each new name.
      StringBuilder sb = new StringBuilder("set");

      // use class introspection to set the values.
      Class<?> clazz = task.getClass();
      if (_log.isDebugEnabled())
      {
         _log.debug("Configuring task: " + entry.getTaskDefinition().getName() + " --> " +
                    clazz.getName());
      }

      // create the method to invoke and configure
      Map<String, String> attributes = entry.getAttributeMap();
      for (String key : attributes.keySet())
      {
         if ((key == null) || (key.isEmpty()))
         {
            _log.error("Unspecified attribute name in " + task);
            continue;
         }

         // lookup setter method for the attribute
         sb.setLength(3);
         sb.append(key);
         // Capitalizes the first character of the key, which the empty check above guarantees
         // exists; for example, attribute "jarFiles" becomes "setJarFiles".
         sb.setCharAt(3, Character.toUpperCase(sb.charAt(3)));

         try
         {
            // Only public methods taking exactly one String match. An attribute with no such
            // setter is logged and skipped, not thrown.
            Method meth = clazz.getMethod(sb.toString(), String.class);
            if (_log.isTraceEnabled())
            {
               _log.debug("Invoking method: " + meth.toString());
            }

            meth.invoke(task, new Object[] {attributes.get(key)});
         }
         catch (NoSuchMethodException nsmx)
         {
            _log.error("Unable to locate method: " + sb.toString(), nsmx);
         }
         catch (Throwable x)
         {
            // Any other failure is logged and the loop continues, including an exception thrown by
            // the setter itself, so a task can end up partly configured.
            _log.error("Unable to invoke method: " + sb.toString(), x);
         }
      }
   }
}
