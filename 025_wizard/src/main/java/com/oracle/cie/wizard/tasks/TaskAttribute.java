package com.oracle.cie.wizard.tasks;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for a task attribute. An attribute can be used by a task to
 * receive settings, which can be used for configuration, usually as defined
 * in a workflow configuration file (wcf). Elements in a wcf &lt;task/&gt;
 * element translate as follows: name=>property name, and text=>value.
 * 
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface TaskAttribute
{
    // Default for defaultValue so a reader can tell that no default was declared by comparing
    // against this constant. A declared default with this exact text cannot be told apart from
    // none.
    public static final String UNSET = "__UNSET__";

    /**
     * True if this step is required to be set, false otherwise.
     */
    boolean required() default false;

    /**
     * The defined type
     */
    TaskAttributeType type();

    /**
     * Set specified, cannot be null, cannot contain nulls.
     */
    String[] typeConstraints() default {};

    /**
     * Must match one of specified type constraints.
     */
    String defaultValue() default UNSET;
} // End of public @interface TaskAttribute
