/*
 * Shows one message page: a localized, substituted message in a bordered label, with an optional
 * image to its left. The page can be bypassed in any traversal mode, and both Next and Back are
 * always allowed.
 */
package com.oracle.cie.wizard.gui.tasks;

import com.oracle.cie.common.ui.gui.GUIUtilities;
import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TraversalMode;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 
 * Displays a simple message.
 *
 */
@TaskDescription (stopOnPrevious = true)
public class MessageGUITask extends AbstractGUITask {
	private String _message = "";
	private String _imageName = null;
	private String _borderTitle = null;

	@TaskAttribute(required=true, type=TaskAttributeType.RESOURCE_KEY)
	public void setMessage(String msg) { _message = msg; }

	@TaskAttribute (type=TaskAttributeType.RESOURCE_KEY)
	public void setBorderTitle(String bTitle) { _borderTitle = bTitle; }

	@TaskAttribute (type=TaskAttributeType.RESOURCE)
	public void setImageName(String imgName) { _imageName = imgName; }

	@Override
	public boolean canBypass(TraversalMode mode) {
		return true;
	}

	@Override
	public JComponent createUI() {
		JPanel panel = new JPanel(new GridBagLayout());

		ImageIcon icon = null;
		// Names shorter than two characters are treated as no image.
		if (_imageName != null && _imageName.length() > 1)
			icon = GUIUtilities.loadIcon(_imageName, MessageGUITask.class.getClassLoader());

		JLabel imgLabel = (icon == null) ? null : new JLabel(icon);
		// A message never set stays "", giving an empty label.
		JLabel msgLabel = new JLabel(_context.subI18nString(_namespace, _message));
					
		// A titled border when a border title key is given, otherwise a plain etched border.
		if (_borderTitle != null)
			msgLabel.setBorder(GUIUtilities.makeTitledBorder(_context.subI18nString(_namespace, _borderTitle), null));
		else
			msgLabel.setBorder(BorderFactory.createEtchedBorder());
		
		msgLabel.setVerticalTextPosition(JLabel.TOP);
		msgLabel.setVerticalAlignment(JLabel.TOP);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets.top = 15;
		gbc.insets.bottom = 15;
		gbc.insets.right = 20;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.NONE;

		// The image sits in column 0 with a 20 px gap on its right; with no image the message
		// still goes to column 1 and column 0 stays empty.
		if (imgLabel != null) panel.add(imgLabel, gbc);
		
		gbc.gridx++;
		// The message column takes all extra width and fills its cell both ways, while the image
		// keeps its natural size.
		gbc.weightx = 1.0;
		gbc.insets.right = 0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;

		panel.add(msgLabel, gbc);
		
		return panel;
	}

	@Override
	public boolean okPrev() {
		return true;
	}

	@Override
	public boolean okNext() {
		return true;
	}

}
