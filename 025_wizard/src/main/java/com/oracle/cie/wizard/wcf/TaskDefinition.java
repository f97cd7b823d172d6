package com.oracle.cie.wizard.wcf;

import java.util.Collection;

/**
 *  Data about a task as read in from the WCF.
 */
public interface TaskDefinition
{
    String getName();

    String getClassName();

    boolean isReusable();

    boolean stopOnPrevious();

    /**
     * Return true if the property set contains at least one property.
     *
     * @return True if there are properties
     */
    boolean hasProperties();

    Collection<String> getPropertyNames();

    Collection<? extends TaskProperty> getProperties();

    /**
     * Takes a name as returned by getPropertyNames.
     */
    TaskProperty getProperty(String name);
}
