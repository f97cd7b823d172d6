/*
 * Shows a list of choices, read from the context object store under _choiceKey, as a group of
 * radio buttons, each with a description label below it that also selects it when clicked.
 * needsToRun loads and caches that list and skips the page when it is null or empty, so it must
 * run before createUI, which builds one radio per cached choice. When _storageKey is set, the
 * chosen ChoiceTaskChoice is written to the chosen target each time a radio becomes selected and
 * again on Next, and going back writes null in its place. unconfigure resets the state so the
 * instance can be configured again.
 */
package com.oracle.cie.wizard.gui.tasks;

import com.oracle.cie.common.ui.gui.GUIUtilities;
import com.oracle.cie.wizard.helpers.ChoiceTaskChoice;
import com.oracle.cie.wizard.helpers.SetTaskHelper;
import com.oracle.cie.wizard.helpers.SetTaskHelper.Target;
import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TraversalMode;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

/**
 * A Swing-based page that lets the user select one of N
 * different choices. This base class is meant to be a parent
 * class for others too.
 *
 */
@TaskDescription (stopOnPrevious=true)
public class ChoiceTask extends AbstractGUITask {
	// Default "choices"; unconfigure puts this default back.
	protected String _choiceKey = "choices";
	protected String _storageKey;
	protected Target _target = Target.objectstore;
	// Null until needsToRun runs and again after unconfigure.
	protected AbstractList<ChoiceTaskChoice> _choices = null;
	// Built in the same order as _choices, so radio i stands for choice i; getSelectionIndex and
	// getSelection rely on this.
	protected AbstractList<JRadioButton> _choiceRadios = new ArrayList<JRadioButton>();

	@TaskAttribute (type=TaskAttributeType.OBJECT_STORE_KEY)
	public void setChoiceKey(String key) {
		_choiceKey = key;
	}

	@TaskAttribute (type=TaskAttributeType.LITERAL)
	public void setStorageKey(String key) {
		_storageKey = key;
	}

	@TaskAttribute (type = TaskAttributeType.ENUM, typeConstraints = {"objectstore", "workflow", "os_wf"}, defaultValue = "objectstore")
	public void setTarget(String target) {
		try {
			// valueOf throws for a name that is not a Target constant; the warning is logged and
			// the previous target, objectstore by default, stays in place.
			_target = Target.valueOf(target);
		}
		catch (Exception ex) {
			_log.warn("Unsupported target: " + target + ". Supported values: " + Arrays.toString(Target.values()));
		}
	}

	@Override
	public boolean needsToRun(TraversalMode mode) {
		// The cached list is what createUI and getSelection read later.
		_choices = getChoices();
		return ! (_choices == null || _choices.size() == 0);
	}

	public boolean okNext() {
		// Stores again on Next so a choice that came in already selected, which never fired an
		// item event, is still saved.
		storeSelection();
		return true;
	}
	
	public boolean okPrev() {
		// Writing null takes the stored choice off the target when the user leaves backwards.
		if (_storageKey != null)
			SetTaskHelper.setKeyOnTarget(_context, _namespace, _target != null ? _target : Target.objectstore, _storageKey, null);

		return true;
	}
	
	@Override
	public void unconfigure() {
		// createUI only appends to this list, so without clearing it a second run would keep the
		// old radios and shift every index.
		_choiceRadios.clear();
		_choices = null;
		_choiceKey = "choices";
	}
	
	protected ChoiceTaskChoice getSelection() {
		return _choices.get(getSelectionIndex());
	}
	
	// Falls back to 0 when no radio is selected. Example: radios a, b, c with b selected gives 1;
	// with none selected it gives 0, the first choice.
	protected int getSelectionIndex() {
		int selectionIndex = 0;
		for (int i = 0; i < _choiceRadios.size(); i ++) {
			JRadioButton r = _choiceRadios.get(i);
			if (r.isSelected()) {
				selectionIndex = i;
				break;
			}
		}

		return selectionIndex;
	}
	
	@SuppressWarnings("unchecked")
	protected AbstractList<ChoiceTaskChoice> getChoices() {
		// Unchecked cast; an object of another type under the key fails with ClassCastException
		// here.
		return (AbstractList<ChoiceTaskChoice>) _context.retrieveObject(_namespace, _choiceKey);
	}

	@Override
	public JComponent createUI() {
		JPanel mainPanel = new JPanel(new GridBagLayout());
		ButtonGroup group = new ButtonGroup();	
		Font radioFont = UIManager.getFont("Label.font").deriveFont(Font.BOLD);
		
		// Shared constraints, used and modified throughout the UI creation
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets.right = 10;

		ItemListener btnLsnt = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED)
					storeSelection();
			
			}
		};
		
		for (ChoiceTaskChoice c : _choices) {
			// button
			JRadioButton radio = new JRadioButton(c.getName());
			radio.setEnabled(c.isEnabled());
			// If more than one choice says it is selected, the ButtonGroup keeps the first one
			// added and deselects the later ones.
			radio.setSelected(c.isSelected());
			radio.setFont(radioFont);
			radio.putClientProperty("choice", c);
			group.add(radio);
			// Added after setSelected, so a choice's initial selection stores nothing.
			radio.addItemListener(btnLsnt);
			_choiceRadios.add(radio);
			
			gbc.gridy++;
			// gridy is raised before each add, so rows start at 1; the first radio gets a 10 px
			// top gap, later radios 6 px, and each description is indented 26 px under its radio.
			gbc.insets.top = (group.getButtonCount() == 1) ? 10 : 6;
			gbc.insets.left = 10;
			mainPanel.add(radio, gbc);
			
			// label
			JLabel desc = new JLabel(c.getDescription());
			desc.addMouseListener(new ButtonMouseListener(radio));
			if (c.getIconName() != null)
				desc.setIcon(GUIUtilities.loadIcon(c.getIconName(), ChoiceTask.class.getClassLoader()));
			gbc.gridy++;
			gbc.insets.top = 8;

			gbc.insets.left = 26;
			mainPanel.add(desc, gbc);
		}

		gbc.gridy++;
		// The glue row takes all spare height, keeping the choices at the top of the panel.
		gbc.weighty = 1.0;
		gbc.insets.top = 0;
		gbc.insets.bottom = 10;
		mainPanel.add(Box.createGlue(), gbc);

		return mainPanel;
	}
	
	protected void storeSelection() {
		if (_storageKey != null) {
			// Stores the ChoiceTaskChoice object itself, not its name or index.
			SetTaskHelper.setKeyOnTarget(_context, _namespace, _target != null ? _target : Target.objectstore, _storageKey, getSelection());
		}
	}
	
	//
	//  NESTED CLASSES
	//
	protected static class ButtonMouseListener extends MouseAdapter {
		private JRadioButton _radio;

		private ButtonMouseListener(JRadioButton radio) {
			_radio = radio;
		}

		public void mouseClicked(MouseEvent e) {
			_radio.requestFocus();
			// doClick selects the radio like a press, which fires the item listener and so stores
			// the selection.
			_radio.doClick();
		}
	}
}
