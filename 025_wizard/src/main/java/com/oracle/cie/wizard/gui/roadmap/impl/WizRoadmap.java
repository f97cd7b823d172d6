/*
 * Builds the roadmap JList on the list model and turns clicks and Enter or Space key presses into
 * wizard navigation through the controller proxy. init must run before getUI, because building the
 * list reads the model that init creates and registers with the proxy for workflow and task-action
 * events. A target row is accepted only inside the model's navigable range and, in error state,
 * only before the current step. The step's own active flag must also be set.
 */
package com.oracle.cie.wizard.gui.roadmap.impl;

import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;
import com.oracle.cie.wizard.ControllerProxy;
import com.oracle.cie.wizard.gui.roadmap.Roadmap;
import com.oracle.cie.wizard.gui.roadmap.RoadmapMngmt;
import com.oracle.cie.wizard.gui.roadmap.RoadmapStep;
import com.oracle.cie.wizard.gui.roadmap.impl.RoadmapListModelImpl.Direction;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class WizRoadmap implements RoadmapMngmt, Roadmap {

	private static final Log logger = LogFactory.getLog(WizRoadmap.class);

	private ControllerProxy _proxy;

	private RoadmapListModelImpl _roadmapStepsList = null;
	private JList roadmapList = null;
	private boolean userSelectionEnabled = true;
	/**
	 * Row the keyboard focus is taken to be on, followed from selection events and arrow keys.
	 */
	private int _selectedFocusedIndex = 0;
	private Direction directionFlow = Direction.FORWARD;

	public WizRoadmap() {

	}

	@Override
	public Roadmap getRoadmap() {
		return this;
	}

	@Override
	public JComponent getUI() {
		if (roadmapList == null) {
			roadmapList = constructRoadmapDisplayTree();
		}
		return roadmapList;
	}

	@Override
	public void init(ControllerProxy proxy) {
		_proxy = proxy;
		_roadmapStepsList = new RoadmapListModelImpl(_proxy);
		_proxy.addWizardWorkflowListener(_roadmapStepsList);
		_proxy.addWizardTaskActionListener(_roadmapStepsList);
	}

	private JList constructRoadmapDisplayTree() {

		roadmapList = new javax.swing.JList(_roadmapStepsList);
		roadmapList.setOpaque(false);
		roadmapList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		roadmapList.setSelectedIndex(0);
		roadmapList.setCellRenderer(new CustomRoadmapNodeListRenderer());
		roadmapList.setFixedCellHeight(-1);
		// The listeners are added only if user selection is enabled when the list is first built;
		// enabling it later attaches none.
		if (userSelectionEnabled) {
			roadmapList.addMouseListener(new CustomMouseListener());
			roadmapList.addKeyListener(new CustomKeyListener());
			roadmapList.getSelectionModel().addListSelectionListener(new CustomListSelectionListener());
		}
		return roadmapList;
	}

	private class CustomListSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {

			// A selection event's first and last indices span the rows that changed, so moving
			// down takes the last and moving up the first.
			if (directionFlow == Direction.FORWARD) {
				_selectedFocusedIndex = e.getLastIndex();
			} else if (directionFlow == Direction.REVERSE) {
				_selectedFocusedIndex = e.getFirstIndex();
			}
		}
	}

	private class CustomKeyListener implements KeyListener {

		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_SPACE || e.getKeyCode() == KeyEvent.VK_ENTER) {
				if ((roadmapList != null) && (_roadmapStepsList != null) && !_roadmapStepsList.isEmpty()
						&& roadmapList.hasFocus()) {
					// Jumps only to a different row that passes the range and error checks;
					// otherwise the key press is consumed.
					if (userSelectionEnabled && (_selectedFocusedIndex != _roadmapStepsList.getCurrentSelectedIndex())
							&& (_selectedFocusedIndex < _roadmapStepsList.size())
							&& (isStepActive(_selectedFocusedIndex))) {
						navigateToSelectedStep(_selectedFocusedIndex);
					} else {
						e.consume();
						logger.debug("InActive State: Selection of the roadmap Step is not allowed.");
					}
				}
			}
			if (e.getKeyCode() == KeyEvent.VK_UP) {

				directionFlow = Direction.REVERSE;
				// Up is checked against the focused row, but Down against the row below it; when
				// blocked, the focus is snapped to that end of the range.
				if (!isStepActive(_selectedFocusedIndex)) {
					_selectedFocusedIndex = _roadmapStepsList.getStartNavEnabledRange();
					e.consume();
				}
			} else if (e.getKeyCode() == KeyEvent.VK_DOWN) {

				directionFlow = Direction.FORWARD;
				if (!isStepActive(_selectedFocusedIndex + 1)) {
					_selectedFocusedIndex = _roadmapStepsList.getEndNavEnabledRange();
					e.consume();
				}
			}
		}

		public void keyReleased(KeyEvent e) {

		}

		public void keyTyped(KeyEvent e) {
		}
	}

	private class CustomMouseListener extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			if (userSelectionEnabled) {
				if (roadmapList != null) {
					int index = roadmapList.locationToIndex(e.getPoint());
					// A blocked click resets the focused row to the current step.
					if ((index < _roadmapStepsList.size()) && (isStepActive(index))) {
						navigateToSelectedStep(index);
					} else {
						_selectedFocusedIndex = _roadmapStepsList.getCurrentSelectedIndex();

						e.consume();
						logger.debug("InActive State: MouseClick of the roadmap Step is not allowed.");
					}
				}
			}
		}
	}

	private boolean isStepActive(int index) {

		boolean isActive = true;
		// Allows every row when user selection is off or the model is empty or missing. Example:
		// range 1 to 4 and current 2 in error state: only row 1 is allowed.
		if (userSelectionEnabled && (_roadmapStepsList != null) && !_roadmapStepsList.isEmpty()) {
			int startNavEnabledRange = _roadmapStepsList.getStartNavEnabledRange();
			int endNavEnabledRange = _roadmapStepsList.getEndNavEnabledRange();

			if (_roadmapStepsList.isErrorState() && (index >= _roadmapStepsList.getCurrentSelectedIndex())) {
				return false;
			}

			if ((index < startNavEnabledRange) || (index > endNavEnabledRange)) {
				return false;
			}
		}
		return isActive;
	}

	@Override
	public RoadmapStep getCurrentStep() {
		RoadmapStep step = (RoadmapStep) _roadmapStepsList.getElementAt(_roadmapStepsList.getCurrentSelectedIndex());
		return step;
	}

	@Override
	public int getCurrentStepIndex() {
		return _roadmapStepsList.getCurrentSelectedIndex();
	}

	@Override
	public int getSize() {
		return _roadmapStepsList.getSize();
	}

	@Override
	public RoadmapStep getStepAt(int position) {
		return (RoadmapStep) _roadmapStepsList.getElementAt(position);
	}

	@Override
	public List<RoadmapStep> getSteps() {

		// Returns null before init, otherwise a new list each call.
		List<RoadmapStep> steps = null;

		if (_roadmapStepsList != null) {
			steps = new ArrayList<RoadmapStep>();
			// Loop covers every step, including the last one.
			for (int i = 0; i < _roadmapStepsList.size(); i++) {
				steps.add((RoadmapStep) _roadmapStepsList.get(i));
			}
		}
		return steps;
	}

	private void navigateToSelectedStep(int index) {

		RoadmapStepImpl roadmapStep = (RoadmapStepImpl) _roadmapStepsList.getElementAt(index);
		// A row inside the range can still be refused if its step was marked inactive by a skip or
		// refuse action.
		if (roadmapStep.isActive()) {
			logger.debug(roadmapStep.getTaskTitle() + " Active step");
			_proxy.goToTaskEntry(roadmapStep.getTaskEntry());
		} else {
			logger.debug("Disabled State: MouseClick/Selection of the roadmap Step is not allowed.");
		}
	}

	@Override
	public void enableUserInteraction(boolean isEnabled) {
		userSelectionEnabled = isEnabled;
	}

	@Override
	public boolean isUserInteractionEnabled() {
		return userSelectionEnabled;
	}

	@Override
	public void setErrorState(boolean isError) {
		_roadmapStepsList.setErrorState(isError);
	}

	@Override
	public void enableForwardNavigation(boolean isEnabled) {
		_roadmapStepsList.enableForwardNavigation(isEnabled);
	}

	@Override
	public void enableReverseNavigation(boolean isEnabled) {
		_roadmapStepsList.enableReverseNavigation(isEnabled);
	}

	@Override
	public void setCurrentStepDisplayTitle(String title) {

		// Null or empty titles are ignored; setElementAt fires a change so the new title is
		// repainted.
		if ((title != null) && !title.isEmpty()) {
			if ((_roadmapStepsList != null) && !_roadmapStepsList.isEmpty()) {
				int currentIndex = _roadmapStepsList.getCurrentSelectedIndex();
				RoadmapStepImpl step = (RoadmapStepImpl) _roadmapStepsList.getElementAt(currentIndex);
				step.setTaskTitle(title);
				_roadmapStepsList.setElementAt(step, currentIndex);
			}
		}
	}
}
