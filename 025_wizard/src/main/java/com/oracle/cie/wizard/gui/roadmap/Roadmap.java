package com.oracle.cie.wizard.gui.roadmap;

import java.util.List;

/**
 * The wizard's roadmap: the UI steps of the workflow and the current one.
 */
public interface Roadmap
{
    RoadmapStep getCurrentStep();

    /**
     * The position of getCurrentStep in getSteps.
     */
    int getCurrentStepIndex();

    int getSize();

    RoadmapStep getStepAt(int position);

    List<RoadmapStep> getSteps();

    void enableUserInteraction(boolean isEnabled);

    boolean isUserInteractionEnabled();

    /**
     * Marks the current step as in error or clears that mark.
     */
    void setErrorState(boolean isError);

    void enableForwardNavigation(boolean isEnabled);

    void enableReverseNavigation(boolean isEnabled);

    void setCurrentStepDisplayTitle(String title);
}
