package com.oracle.cie.wizard.helpers;

import com.oracle.cie.wizard.tasks.TaskContext;

/**
 * The IEvaluator is a simple mechanism for providing Task completion
 * evaluator via an interface that can be configured into a task simply.
 */
public interface IEvaluator {

    /**
     * Returns a boolean answer to a question that a task may pose.
     * 
     * @param namespace The namespace the contains parameters to be evaluated.
     * @param proxy The task context from which to access the
     * ObjectStore.
     * @return A boolean answer to a question.
     */
    public boolean evaluate(String namespace, TaskContext proxy);
}
