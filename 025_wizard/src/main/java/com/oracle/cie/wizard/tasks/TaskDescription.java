package com.oracle.cie.wizard.tasks;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to describe a task.
 * By default, a task is not reusable and the attribute is true if the task
 * can be re-use on return navigation.
 * The stopOnPrevious attribute is true if the task must halt on return
 * navigation.
 * 
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface TaskDescription
{
   /**
    * flag the Task as reusable
    *
    */
   public boolean reusable() default false;

   /**
    * flag the Task  as requiring traversal to stop on return navigation
    *
    */
   public boolean stopOnPrevious() default false;
   
} // End of public @interface TaskDescription
