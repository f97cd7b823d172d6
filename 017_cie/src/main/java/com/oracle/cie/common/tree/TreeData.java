package com.oracle.cie.common.tree;

import java.io.Serializable;

/**
 * This interface defines an object that can be attached to a Tree.
 */
public interface TreeData extends Serializable, Cloneable {
    // This interface's methods appear in the Object class
    Object clone() throws CloneNotSupportedException;
}
