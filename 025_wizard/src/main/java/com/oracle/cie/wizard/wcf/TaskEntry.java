package com.oracle.cie.wizard.wcf;

import java.util.Map;

/**
 * Holds the data the specifies a task in a workflow.
 *
 */
public interface TaskEntry
{
    /** Return the name of this task entry */
    String getName();

    /** Return the namespace to use for this entry */
    String getNamespace();

    TaskDefinition getTaskDefinition();

    /**
     * Both keys and values are strings, so typed attributes such as BOOLEAN arrive here as
     * unparsed text.
     */
    Map<String, String> getAttributeMap();

    /**
     * Return whether or not this step is allowed to participate in reverse
     * traversal.
     *
     * If the workflow is currently in reverse traversal mode, this step will
     * be skipped if this is true.
     *
     * @return True if that this step shouldn't be allowed to participate in 
     *         reverse traversal.
     */
    boolean isReverseDisallowed();
}
