package com.oracle.cie.wizard.tasks;

/**
 * Task property types.
 *
 * Property types describe what types of values are acceptable for this property.
 *
 */
public enum TaskAttributeType
{
    /** The attribute is a literal value. */
    LITERAL,

    /** The attribute is a boolean value. */
    BOOLEAN,
    
    /** The attribute is a restricted set of values. */
    ENUM,
    
    /**
     * The attribute is a class name for the specified abstract class or
     * interface.
     */
    CLASS,
    
    /** The attribute is a resource to be loaded by the specified class. 
     *  The List of value for this attribute type contain the abstrct class or 
     *  interface which is used to load the specified resource.
     */
    RESOURCE,

    /** The attribute is a key to be retrieved from the objectStore. */
    OBJECT_STORE_KEY,

    /** The attribute is a resource key to be retrieved from the resourceStore. */
    RESOURCE_KEY
}
