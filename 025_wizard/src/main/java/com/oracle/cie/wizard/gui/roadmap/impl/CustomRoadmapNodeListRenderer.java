/*
 * Draws each roadmap row as a label holding its step's task title. The list must hold
 * RoadmapStepImpl values in a RoadmapListModelImpl, since both are cast without a check. The model
 * supplies the current index, the navigable range and the error flag.
 */
package com.oracle.cie.wizard.gui.roadmap.impl;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.UIManager;

import com.oracle.cie.common.ui.gui.GUIHelper;

/**
 * Renders the roadmap rows: the current step in bold (in the error colour
 * while the roadmap is in error state), steps that cannot be reached greyed.
 */
@SuppressWarnings("serial")
class CustomRoadmapNodeListRenderer extends DefaultListCellRenderer {

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		RoadmapStepImpl step = (RoadmapStepImpl) value;
		RoadmapListModelImpl model = (RoadmapListModelImpl) list.getModel();
		boolean current = index == model.getCurrentSelectedIndex();

		// Passes false for isSelected so selection colours never apply; the current row is marked
		// by font and colour instead.
		super.getListCellRendererComponent(list, step.getTaskTitle(), index, false, cellHasFocus);
		setOpaque(false);
		setBorder(BorderFactory.createEmptyBorder(3, 8, 3, 4));
		Font font = list.getFont();
		setFont(current ? font.deriveFont(Font.BOLD) : font.deriveFont(Font.PLAIN));

		// A row is reachable when its step is active and inside the inclusive range; with range 2
		// to 4, rows 0, 1 and 5 are greyed unless current.
		boolean reachable = step.isActive() && index >= model.getStartNavEnabledRange()
				&& index <= model.getEndNavEnabledRange();
		if (current && model.isErrorState()) {
			setForeground(GUIHelper.ERROR_COLOR);
		} else if (!current && !reachable) {
			// Other rows keep the foreground that the superclass call set.
			setForeground(UIManager.getColor("Label.disabledForeground"));
		}
		return this;
	}
}
