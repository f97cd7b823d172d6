package com.oracle.cie.wizard.wcf;

import com.oracle.cie.wizard.tasks.TaskAttributeType;

import java.util.List;

/**
 * Holds a task property definition.
 *
 */
public interface TaskProperty
{
    /** Return the name of this property */
    String getName();

    /** Return whether or not this property must be specified */
    boolean isRequired();

    String getDefaultValue();

    TaskAttributeType getType();

    /**
     * Held as strings, like TaskAttribute.typeConstraints. Their meaning depends on getType, for
     * example the allowed values for ENUM.
     */
    List<String> getTypeConstraints();
}
