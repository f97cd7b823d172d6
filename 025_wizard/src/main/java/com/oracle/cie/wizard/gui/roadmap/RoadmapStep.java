package com.oracle.cie.wizard.gui.roadmap;

import com.oracle.cie.wizard.wcf.UITaskEntry;

/**
 * One step of the roadmap: a UI task of the workflow.
 */
public interface RoadmapStep
{
    /** @return true if the user may go to this step. */
    boolean isActive();

    /** @return the UI task entry of this step. */
    UITaskEntry getTaskEntry();
}
