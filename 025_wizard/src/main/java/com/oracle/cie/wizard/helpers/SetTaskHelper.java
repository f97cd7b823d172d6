package com.oracle.cie.wizard.helpers;

import com.oracle.cie.wizard.tasks.TaskContext;

/**
 * This class is a helper class for SetTask.
 */
public class SetTaskHelper {

    /**
     * Possible target locations to set keys and values on.
     */
    public enum Target {
        /** Set into ObjectStore. */
        objectstore,
        /** Set into WorkflowProperties. */
        workflow,
        /** Set into both locations. */
        os_wf };

    /**
     * Types of seen attributes, or values for 'type'.
     */
    public enum AttrType {
        /** Literal value of attribute. */
        value,
        /** Attribute is a key for a string from ObjectStore. */
        os_key,
        /** Attribute contains substitutions from ObjectStore. */
        os_subst,
        /** Attribute is a key for a string from ResourceBundle. */
        rs_key,
        /** Attribute contains substitutions from ResourceBundle. */
        rs_subst };

    /**
     * Given a task, target location, and key/value, this routine handles
     * setting the key/value in the appropriate location(s).
     * 
     * @param context The TaskContext object from which to invoke method
     *                on ObjectStore or WorkflowProperties.
     * @param namespace The namespace to search in the ObjectStore for the
     *                  string to retrieve or substitutions made.
     * @param target Where to set the key/value (ObjectStore, WorkflowProperties,
     *               or both).
     * @param key The key to set.
     * @param value The value to set the key to, or null to remove.
     */
    public static void setKeyOnTarget(
            TaskContext context,
            String namespace,
            Target target,
            String key,
            Object value) {
        // For os_wf, the object store is updated first, then the workflow property.
        if ((target == Target.objectstore) || (target == Target.os_wf)) {
            // A null value removes the key from the object store rather than storing null.
            if (value == null) {
                context.removeObject(namespace, key);
            } else {
                context.storeObject(namespace, key, value);
            }
        }

        if ((target == Target.workflow) || (target == Target.os_wf)) {
            // Workflow properties hold strings only; a null value is passed through as null, not
            // as "null".
            context.setWorkflowProperty(
                key,
                value == null ? null : value.toString());
        }
    }

    /**
     * This routine returns an actual string that came to be based off of a
     * specified type and an attribute value.  Ex: attr type 'os_key'
     * indicates that the attrValue String is a key and the value of the
     * key in the ObjectStore should be returned.
     * 
     * @param context The TaskContext object from which to invoke method
     *                on ObjectStore or WorkflowProperties.
     * @param namespace The namespace to search in the ObjectStore for the
     *                  string to retrieve or substitutions made.
     * @param type The type (os_key, os_subst, etc.) associated with this
     *             attribute value, or null if all others don't apply.
     * @param attrValue The value to process.
     * @return The string that was determined.
     */
    public static String getAttributeValue(
            TaskContext context,
            String namespace,
            AttrType type,
            String attrValue) {
        // Null type behaves like the value type, and the attribute is returned unchanged.
        if (type == null) {
            return attrValue;
        }

        switch (type) {
        case os_key:
            // Looks up the attribute as a key in the given namespace.
            return context.getString(namespace, attrValue);

        case os_subst:
            return context.substitute(namespace, attrValue);

        case rs_key:
            // The rs variants use the namespace as a resource bundle name; a missing key yields ""
            // in the default context.
            return context.getI18nString(namespace, attrValue);

        case rs_subst:
            return context.subI18nString(namespace, attrValue);

        default:
            break;  // Fall out for 'value'.
        }

        // Reached only for value, returned literally.
        return attrValue;
    }
}
