package com.oracle.cie.wizard.gui.roadmap;

import javax.swing.JComponent;

import com.oracle.cie.wizard.ControllerProxy;

/**
 * A roadmap implementation as the GUI context loads it by class name.
 */
public interface RoadmapMngmt
{
    /** Connects the roadmap to the running wizard. */
    void init(ControllerProxy proxy);

    /**
     * The roadmap interface that tasks use.
     */
    Roadmap getRoadmap();

    /** @return the component that shows the roadmap. */
    JComponent getUI();
}
