package com.oracle.cie.wizard.wcf;

/**
 * Holds the data the specifies a task in a workflow.
 *
 */
public interface UITaskEntry extends TaskEntry
{
    public String getTitleKey();
    public String getRoadmapStepKey();
    public boolean isBranching();
    public boolean showMessagePane();
    public StepCategory getCategory();
    public boolean enableFastCompletion();
    
    /**
     * Type returned by getCategory. Adding a constant shifts the ordinals of those declared after
     * it.
     */
    public static enum StepCategory
    {
        START,
        GENERIC,
        MILESTONE,
        SUMMARY,
        FINAL
    }
}
