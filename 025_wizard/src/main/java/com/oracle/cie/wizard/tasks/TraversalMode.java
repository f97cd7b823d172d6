package com.oracle.cie.wizard.tasks;

/**
 * The traversal mode is used to indicate in what direction the workflow
 * is traversing, excluding paths that could have been selected by a branch
 * node.
 *
 */
public enum TraversalMode
{
    FORWARD,

    /**
     * Task.needsToRun and canBypass receive this to choose behaviour per direction.
     */
    REVERSE
}
