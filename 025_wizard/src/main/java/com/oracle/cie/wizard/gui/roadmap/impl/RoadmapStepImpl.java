/*
 * Holds one roadmap entry: the UI task it shows, its display title, its active and visited flags,
 * and its position in the wizard workflow. The list model shifts that position with adjustIndex
 * when tasks are added or removed.
 */
package com.oracle.cie.wizard.gui.roadmap.impl;

import com.oracle.cie.common.util.ObjectStoreManager;
import com.oracle.cie.common.util.ResourceBundleManager;
import com.oracle.cie.wizard.gui.roadmap.RoadmapStep;
import com.oracle.cie.wizard.wcf.UITaskEntry;

class RoadmapStepImpl implements RoadmapStep {

	private UITaskEntry taskEntry = null;
	private boolean isActive = true;
	private String taskId;
	private boolean isVisited = false;
	private String taskTitle;
	/**
	 * Workflow position of the task, not its row in the roadmap list.
	 */
	int currentIndex = 0;

	public RoadmapStepImpl() {
	}

	public RoadmapStepImpl(int index, UITaskEntry taskEntry) {
		taskId = taskEntry.getName();
		this.taskEntry = taskEntry;
		currentIndex = index;
		String namespace = taskEntry.getNamespace();
		taskTitle = taskEntry.getName();
		// The title is looked up from the roadmap step key, or the title key if that is blank, in
		// the task's namespace bundle, then substituted through the namespace object store. Any
		// throwable leaves the task name in place.
		try {
			String key = taskEntry.getRoadmapStepKey();
			if (key == null || key.isEmpty())  {
				key = taskEntry.getTitleKey();
			}
			taskTitle = ObjectStoreManager.getObjectStore(namespace).substitute(
					ResourceBundleManager.getString(namespace, key));
		} catch (Throwable ex) {
		}
		// An empty or null lookup result falls back to the raw title key, or to the name when
		// there is none.
		if (taskTitle == null || "".equals(taskTitle)) {
			if (taskEntry.getTitleKey() != null) {
				taskTitle = taskEntry.getTitleKey();
			} else {
				taskTitle = taskEntry.getName();
			}
		}
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskTitle() {
		return taskTitle;
	}

	public void setTaskTitle(String taskTitle) {
		this.taskTitle = taskTitle;
	}

	public boolean isVisited() {
		return isVisited;
	}

	public void setVisited(boolean isVisited) {
		this.isVisited = isVisited;
	}

	@Override
	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	@Override
	public UITaskEntry getTaskEntry() {
		return taskEntry;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}


	public void adjustIndex(int num) {
		currentIndex += num;
	}
}
