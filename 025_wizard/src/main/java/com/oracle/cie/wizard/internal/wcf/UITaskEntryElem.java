/*
 * Adds to a task step the settings a wizard screen needs: title and roadmap keys, branching,
 * message pane, step category and fast completion. Each accessor casts the inherited XML peer to
 * UITaskType, which holds because the only constructor takes one.
 */
package com.oracle.cie.wizard.internal.wcf;

import com.oracle.cie.wizard.internal.wcf.xml.UITaskType;
import com.oracle.cie.wizard.wcf.ExecPlanException;
import com.oracle.cie.wizard.wcf.UITaskEntry;

/**
 * Represents a UI task from the execution plan.
 *
 */
class UITaskEntryElem extends TaskEntryElem implements UITaskEntry {

    UITaskEntryElem(Subflow<?> sequence, UITaskType entry) throws ExecPlanException {
        super(sequence, entry);
    }

    @Override
    public String getTitleKey() {
        return ((UITaskType)_xmlPeer).getTitleKey();
    }

    @Override
    public String getRoadmapStepKey() {
        return ((UITaskType)_xmlPeer).getRoadmapStepKey();
    }

    @Override
    public boolean isBranching() {
        return ((UITaskType)_xmlPeer).isBranching();
    }
    
    @Override
    public boolean showMessagePane() {
        return ((UITaskType)_xmlPeer).isShowMessagePane();
    }

    @Override
    public StepCategory getCategory() {
        // An unset category is treated as generic
        if ( ((UITaskType)_xmlPeer).getStepCategory() == null ) {
            return StepCategory.GENERIC;
        }
        // Each named category maps to its public counterpart; any other value becomes generic.
        switch( ((UITaskType)_xmlPeer).getStepCategory() ) {
            case MILESTONE: return StepCategory.MILESTONE;
            case SUMMARY: return StepCategory.SUMMARY;
            case FINAL:   return StepCategory.FINAL;
            default:      return StepCategory.GENERIC;
        }
    }
    
    @Override
    public boolean enableFastCompletion() {
        Boolean b = ((UITaskType)_xmlPeer).isFastCompletion();
        // A missing fast-completion flag counts as disabled.
        return b!=null && b==true;
    }

}
