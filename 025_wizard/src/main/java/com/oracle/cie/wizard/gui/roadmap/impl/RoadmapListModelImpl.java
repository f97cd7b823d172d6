/*
 * Keeps a Swing list of roadmap steps, one for each user-interface task in the wizard workflow,
 * and tracks which step is current. Workflow add and remove events insert or drop steps and shift
 * the stored workflow positions of later steps. Task-action events move the current step one place
 * forward or back. After each change the model recomputes the inclusive range of rows the user may
 * jump to, using step categories and the forward-navigation flag. It then fires change events so
 * the list repaints. Every model update runs on the Swing event thread.
 */
package com.oracle.cie.wizard.gui.roadmap.impl;

import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;
import com.oracle.cie.wizard.ControllerProxy;
import com.oracle.cie.wizard.event.WizardTaskActionEvent;
import com.oracle.cie.wizard.event.WizardTaskActionListener;
import com.oracle.cie.wizard.event.WizardWorkflowEvent;
import com.oracle.cie.wizard.event.WizardWorkflowListener;
import com.oracle.cie.wizard.gui.roadmap.RoadmapStep;
import com.oracle.cie.wizard.wcf.TaskEntry;
import com.oracle.cie.wizard.wcf.UITaskEntry;
import com.oracle.cie.wizard.wcf.UITaskEntry.StepCategory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.SwingUtilities;

class RoadmapListModelImpl extends DefaultListModel implements WizardWorkflowListener, WizardTaskActionListener {

	enum Direction {
		NONE, FORWARD, REVERSE, BOTH
	};

	private static final Log _log = LogFactory.getLog(RoadmapListModelImpl.class);
	/**
	 * Row in this list, not workflow position, of the step the wizard is on; the range and error
	 * checks below are all measured from it.
	 */
	int currentSelectedIndex = 0;
	/**
	 * Inclusive bounds of the rows the user may jump to, rebuilt by setNavigableRange; the start
	 * is only moved when the current row is above 0, so at row 0 it keeps its last value.
	 */
	int startNavEnabledRange = 0;
	int endNavEnabledRange = 0;
	private boolean _errorState = false;

	/**
	 * Categories that stop the backward widening of the range; the forward list adds SUMMARY, so a
	 * summary step ends a forward scan.
	 */
	private final ArrayList<StepCategory> reverseStepCategories = new ArrayList<StepCategory>();
	private final ArrayList<StepCategory> forwardStepCategories = new ArrayList<StepCategory>();

	private Direction _direction = Direction.BOTH;

	/**
	 * Events that arrived off the event thread are held here until a SCHEDULED event arrives and
	 * replays them.
	 */
	private List<WizardTaskActionEvent> eventList = null;
	private boolean _fwdNavigationForRdMapEnabled = true;

	/**
	 * Only UITaskEntry tasks become steps, each keeping its workflow position, so rows and
	 * workflow indices differ wherever non-UI tasks sit in between.
	 */
	public RoadmapListModelImpl(ControllerProxy proxy) {
		for (int i = 0; i < proxy.getWorkflowSize(); i++) {
			TaskEntry task = proxy.getWorkflowEntryAt(i);
			if (task instanceof UITaskEntry) {
				addElement(new RoadmapStepImpl(i, (UITaskEntry) task));
			}
		}
		reverseStepCategories.add(StepCategory.MILESTONE);
		reverseStepCategories.add(StepCategory.FINAL);
		forwardStepCategories.add(StepCategory.MILESTONE);
		forwardStepCategories.add(StepCategory.FINAL);
		forwardStepCategories.add(StepCategory.SUMMARY);
	}

	public int getCurrentSelectedIndex() {
		return currentSelectedIndex;
	}

	public boolean isErrorState() {
		return _errorState;
	}

	public void setErrorState(boolean isError) {
		_errorState = isError;
		// Repaints only the current row, and skips this when the list is empty, since there is no
		// row to refresh.
		if (!isEmpty() && currentSelectedIndex != -1) {
			fireContentsChanged(this, getCurrentSelectedIndex(), getCurrentSelectedIndex());
		}
	}

	public int getStartNavEnabledRange() {
		return startNavEnabledRange;
	}

	public int getEndNavEnabledRange() {
		return endNavEnabledRange;
	}

	public Direction getDirectionOfNavigation() {
		return _direction;
	}

	@Override
	public void entriesAdded(final WizardWorkflowEvent e) {

		// Swing models must be changed on the event thread, so calls from other threads are queued
		// with invokeLater.
		if (SwingUtilities.isEventDispatchThread()) {
			invokeEntriesAdded(e);
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					invokeEntriesAdded(e);
				}
			});
		}
	}

	@Override
	public void entriesRemoved(final WizardWorkflowEvent e) {
		if (SwingUtilities.isEventDispatchThread()) {
			invokeEntriesRemoved(e);
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					invokeEntriesRemoved(e);
				}
			});
		}
	}

	@Override
	public void taskActionPeformed(final WizardTaskActionEvent event) {
		if (SwingUtilities.isEventDispatchThread()) {
			invokeTaskActionPeformed(event);
		} else {
			// Off the event thread the event goes through the buffer rather than straight to
			// invokeTaskActionPeformed, so it takes effect only once a SCHEDULED event is queued.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					addEventsToRoadmapList(event);
				}
			});
		}
	}

	/**
	 * Find the index of the first element in our list, that corresponds
	 * to a task in the wizard workflow whose current index is >= the
	 * start index of the new tasks that were added to the workflow.  This
	 * starting index of the steps to be added to the UI list is
	 * identified in this method.
	 */
	private int findUIStartIndex (WizardWorkflowEvent e) {
		// Starts at size(), so when no step sits at or after the event's start index the new steps
		// are appended at the end.
		int uiStartIdx = size ();
		for (int i = 0; i < size(); i++) {
			RoadmapStepImpl stepImplInstance = (RoadmapStepImpl) get(i);
			if (stepImplInstance.getCurrentIndex() >= e.getStartIndex()) {
				uiStartIdx = i;
				break;
			}
		}

		return uiStartIdx;
	}
	
	private void updateRoadmapSteps(WizardTaskActionEvent event) {

		if (!isEmpty()) {
			// Skip, refuse and schedule actions switch the active flag of the current step, but
			// only when the event names that step's own task.
			RoadmapStepImpl step = (RoadmapStepImpl) get(currentSelectedIndex);
			switch (event.getAction()) {
			case SKIPPED:
				if (event.getTaskEntry().equals(step.getTaskEntry())) {
					step.setActive(false);
				}
				break;
			case SCHEDULED:
				if (event.getTaskEntry().equals(step.getTaskEntry())) {
					step.setActive(true);
				}
				break;
			case REFUSED:
				if (event.getTaskEntry().equals(step.getTaskEntry())) {
					step.setActive(false);
				}
				break;
			default:
				break;
			}
			// After a forward move the row just left is marked visited; setElementAt also fires a
			// change for that row.
			switch (event.getDirection()) {
			case FORWARD:
				if (currentSelectedIndex >= 1) {
					step = (RoadmapStepImpl) get(currentSelectedIndex - 1);
					step.setVisited(true);
					setElementAt(step, currentSelectedIndex - 1);
				}
				break;
			}

			setNavigableRange();
			redrawRoadmap();
		}
	}

	private void invokeEntriesAdded(WizardWorkflowEvent e) {

		// Example: steps at workflow indices 0,1,3,4 and two tasks added at 2 give uiStartIdx 2.
		// Indices 3 and 4 become 5 and 6, and the new steps take indices 2 and 3 at rows 2 and 3.
		int uiStartIdx = findUIStartIndex(e);
		int addedTotal = e.getTasks().size();

		//Adjust the current index of all RoadmapSteps after the newly
		//added tasks to reflect the new positions in the workflow.
		for (int i = uiStartIdx; i < size(); i++) {
			RoadmapStepImpl stepImplInstance = (RoadmapStepImpl) get(i);
			stepImplInstance.adjustIndex(addedTotal);
		}

		List<RoadmapStepImpl> stepsToAdd = new ArrayList<RoadmapStepImpl>();
		for (int i = 0; i < addedTotal; i++) {
			TaskEntry task = (TaskEntry) e.getTasks().get(i);
			if (task instanceof UITaskEntry) {
				// The offset i counts every added task, including non-UI ones, so each new step
				// records its true workflow position.
				stepsToAdd.add(new RoadmapStepImpl(e.getStartIndex() + i, (UITaskEntry) task));
			}
		}

		if (!stepsToAdd.isEmpty()) {
			for (int i = 0; i < stepsToAdd.size(); i++) {
				add(uiStartIdx + i, stepsToAdd.get(i));
			}
			setNavigableRange();
		}
	}

	private void invokeEntriesRemoved(WizardWorkflowEvent e) {
		// The current step object is kept so its row can be found again by identity after the rows
		// above it shift.
		RoadmapStep currentStep = (RoadmapStep) get(currentSelectedIndex);
		int uiStartIdx = findUIStartIndex(e);
		int removedTotal = e.getTasks().size();
		// Example: removing 3 tasks starting at 2 gives endIndex 4; steps at 2 to 4 are dropped
		// and later ones shift down by 3.
		int endIndex = (e.getStartIndex() + removedTotal) - 1;

		List<RoadmapStepImpl> stepsToRemove = new ArrayList<RoadmapStepImpl>();
		for (int i = uiStartIdx; i < size(); i++) {
			RoadmapStepImpl stepImplInstance = (RoadmapStepImpl) get(i);
			if (stepImplInstance.getCurrentIndex() <= endIndex) {
				stepsToRemove.add(stepImplInstance);
			} else {
				//Adjust the current index of all RoadmapSteps after the removed
				//tasks to reflect their new positions in the workflow.
				stepImplInstance.adjustIndex(- removedTotal);
			}
		}

		if (!stepsToRemove.isEmpty()) {
			for (RoadmapStepImpl step : stepsToRemove) {
				removeElement(step);
			}
		
			adjustCurrentIndex(currentStep);
			setNavigableRange();		
		}
	}
	
	
	/**
	 * After a workflow step is removed, update the currentSelectedIndex
	 * to reflect the proper UI position.
	 */
	private void adjustCurrentIndex (RoadmapStep step) {
		// Matches by reference; if the current step was itself removed, nothing matches and
		// currentSelectedIndex is left unchanged.
		if (size () > 0) {
			for (int i = 0; i < size(); i++) {
				if (get(i) == step) {
					currentSelectedIndex = i;
					return;
				}
			}
		}
	}
	
	private void invokeTaskActionPeformed(WizardTaskActionEvent event) {
		switch (event.getDirection()) {
		case FORWARD:
			if (currentSelectedIndex < (size() - 1)) {
				RoadmapStepImpl step = (RoadmapStepImpl) get(currentSelectedIndex + 1);
				// The selection moves only when the next row holds the very task object named in
				// the event (reference equality).
				if (step.getTaskEntry() == event.getTaskEntry()) {
					currentSelectedIndex++;
				}
			}
			break;
		case REVERSE:
			if (currentSelectedIndex >= 1) {
				RoadmapStepImpl step = (RoadmapStepImpl) get(currentSelectedIndex - 1);
				if (step.getTaskEntry() == event.getTaskEntry()) {
					currentSelectedIndex--;
					// Stepping back clears the error flag, so rows at and after the new current
					// one can be chosen again.
					setErrorState(false);
				}
			}
			break;
		default:
			break;
		}
		updateRoadmapSteps(event);
	}

	private void printRoadmap() {
		// Writes the rows to the trace log with an arrow at the current row and each step's
		// workflow index in brackets.
		if (!isEmpty() && currentSelectedIndex >= 0) {
			StringBuilder sb = new StringBuilder("\n===== Roadmap ====\n");
			for (int i = 0; i < size(); i++) {
				RoadmapStepImpl step = (RoadmapStepImpl) get(i);
				sb.append((i == currentSelectedIndex) ? " ==> " : "     ").append(i);
				sb.append(" [").append(step.getCurrentIndex()).append("]");
				sb.append(step.getTaskTitle()).append("\n");
			}
			_log.trace(sb);
		}
	}

	private void setNavigableRange() {
		if (!isEmpty()) {
			int i = 0;
			RoadmapStepImpl step = null;

			// Walks backward from the current row, lowering the start while steps allow reverse,
			// and stops at a MILESTONE or FINAL step or at row 0.
			if ((currentSelectedIndex > 0) && (currentSelectedIndex < size())) {
				startNavEnabledRange = currentSelectedIndex;
				for(step = (RoadmapStepImpl) get(i = currentSelectedIndex);
					i >= 0 
					&& ! step.getTaskEntry().isReverseDisallowed() ;
					step = (RoadmapStepImpl) get(i--)){

						if (reverseStepCategories.contains(step.getTaskEntry().getCategory()))  {
							break;
						}
						else {
							startNavEnabledRange = i;
						}
					}				
			}

			if (currentSelectedIndex < (size() - 1)) {
				// With forward navigation off, or on a summary or final step, the range ends at
				// the current row.
				if (!_fwdNavigationForRdMapEnabled) {
					endNavEnabledRange = currentSelectedIndex;
					return;
				}

				StepCategory category = ((RoadmapStepImpl) get(currentSelectedIndex)).getTaskEntry().getCategory();

				// We should not move forward when we are in either Summary step or Final step.
				if (StepCategory.SUMMARY.equals(category) || StepCategory.FINAL.equals(category)) {
					endNavEnabledRange = currentSelectedIndex;
					return;
				}

				// Example: current 2 in six rows, with row 3 MILESTONE, row 4 plain and row 5
				// SUMMARY. The milestone is stepped over to row 4, the scan stops at the summary,
				// and the last check sets the end to 5.
				endNavEnabledRange = i = currentSelectedIndex + 1;

				if ((i < (size() - 1)) && StepCategory.MILESTONE.equals(((RoadmapStepImpl) get(i)).getTaskEntry().getCategory())) {
					i++;
					endNavEnabledRange = i;
				}

				step = (RoadmapStepImpl) get(i);

				while ((i < getSize()) && !forwardStepCategories.contains(step.getTaskEntry().getCategory())) {
					endNavEnabledRange = i;
					i++;
					step = (i < getSize()) ? (RoadmapStepImpl) get(i) : null;
				}

				if ((i < getSize()) && StepCategory.SUMMARY.equals(((RoadmapStepImpl) get(i)).getTaskEntry().getCategory())) {
					endNavEnabledRange = i;
				}
			}
		}
	}

	public void enableForwardNavigation(boolean isEnabled) {
		if (isEnabled) {
			_fwdNavigationForRdMapEnabled = true;
			// Enabling forward adds it to the direction (NONE to FORWARD, REVERSE to BOTH);
			// disabling removes it (FORWARD to NONE, BOTH to REVERSE).
			_direction = (_direction == Direction.NONE || _direction == Direction.FORWARD) ? Direction.FORWARD
					: Direction.BOTH;
		} else {
			_fwdNavigationForRdMapEnabled = false;
			_direction = (_direction == Direction.NONE || _direction == Direction.FORWARD) ? Direction.NONE
					: Direction.REVERSE;
		}
		redrawRoadmap();
	}

	public void enableReverseNavigation(boolean isEnabled) {
		if (isEnabled) {
			_direction = (_direction == Direction.NONE || _direction == Direction.REVERSE) ? Direction.REVERSE
					: Direction.BOTH;
		} else {
			_direction = (_direction == Direction.NONE || _direction == Direction.REVERSE) ? Direction.NONE
					: Direction.FORWARD;
		}
		redrawRoadmap();
	}

	private void redrawRoadmap() {
		setNavigableRange();
		// Recomputes the range before signalling all rows, so the renderer sees the new bounds.
		fireContentsChanged(this, 0, size() - 1);
	}

	private void addEventsToRoadmapList(WizardTaskActionEvent event) {

		if (eventList == null) {
			eventList = new ArrayList<WizardTaskActionEvent>();
		}

		eventList.add(event);

		// Only a SCHEDULED event empties the buffer, replaying the held events in arrival order;
		// any others stay queued.
		if (event.getAction() == WizardTaskActionEvent.Action.SCHEDULED) {
			Iterator<WizardTaskActionEvent> iterator = eventList.iterator();
			while (iterator.hasNext()) {
				WizardTaskActionEvent e = iterator.next();
				invokeTaskActionPeformed(e);
			}
			eventList.clear();
		}
	}
}
