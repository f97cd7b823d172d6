package com.oracle.cie.wizard.gui.msgpanel.impl;

import com.oracle.cie.common.ui.gui.GUIHelper;
import com.oracle.cie.common.ui.gui.GUIUtilities;
import com.oracle.cie.common.ui.gui.ImagePanel;
import com.oracle.cie.common.util.ResourceBundleManager;
import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;
import com.oracle.cie.wizard.gui.GUITaskContext;
import com.oracle.cie.wizard.gui.msgpanel.MessageKey;
import com.oracle.cie.wizard.gui.msgpanel.MessagePanel;
import com.oracle.cie.wizard.gui.msgpanel.MessageSelectionEvent;
import com.oracle.cie.wizard.gui.msgpanel.MessageSelectionListener;
import com.oracle.cie.wizard.gui.msgpanel.MessageType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.ComboBoxEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.Scrollable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.text.JTextComponent;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class MessagePanelImpl implements MessagePanel {

	/**
	 * Creates a new instance of MessagePanel object.
	 * 
	 * @param context
	 */
	public MessagePanelImpl(GUITaskContext context) {
		_context = context;

		loadIconMap();

		_scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		// create the Message Tree component
		_messageTree = new JTree() {

			/**
			 * Overrides JTree.getScrollableTracksViewportWidth() method to
			 * return true so that the tree width adjusts automatically to
			 * Viewport size.
			 */
			public boolean getScrollableTracksViewportWidth() {
				return true;
			}
		};

		_nvMsgDisplay = new JTextPane() {
			/**
			 * Overrides getScrollableTracksViewportWidth() method to
			 * return true so that the text pane width adjusts automatically to
			 * Viewport size.
			 */
			public boolean getScrollableTracksViewportWidth() {
				return true;
			}
		};

		_billboardImage = new ImagePanel(GUIUtilities.loadIcon(GENERIC_LOGO_LARGE_IMAGE_ICON,
				MessagePanelImpl.class.getClassLoader()).getImage());

		_listenerList = new ArrayList<MessageSelectionListener>();
		_msgListener = new MessagePanelSelectionListener();

		_compArrayList = new ArrayList<Set<JComponent>>();
		_keyArrayList = new ArrayList<Set<MessageKey>>();

		_msgList = new ArrayList<ValidationMessageNode>();
		_selectedKeys = new LinkedHashSet<Object>();

		_nonValidationMsgMap = new HashMap<Object, NonValidationMessageNode>();

		// focus listener for components
		_componentFocusListener = new FocusListener() {

			public void focusGained(FocusEvent e) {
				JComponent comp = (JComponent) e.getComponent();
				// the editor of an editable combo box stands for its combo box
				Component box = SwingUtilities.getAncestorOfClass(JComboBox.class, comp);

				// remember the component set of the focused component as
				// selected
				for (Set<JComponent> comps : _compArrayList) {
					if (comps.contains(comp) || (box != null && comps.contains(box))) {
						// The component set itself is stored as the selected key. The renderer and
						// showNonValidationMsg later match it by set equality.
						_selectedKey = comps;
						_selectedKeys.add(comps);
						break;
					}
				}

				// Refresh for accessibility
				((MessageModel) _messageTree.getModel()).refresh();
			}

			public void focusLost(FocusEvent e) {
				JComponent comp = (JComponent) e.getComponent();
				// the editor of an editable combo box stands for its combo box
				Component box = SwingUtilities.getAncestorOfClass(JComboBox.class, comp);

				// drop the component set of the component from the selection
				for (Set<JComponent> comps : _compArrayList) {
					if (comps.contains(comp) || (box != null && comps.contains(box))) {
						_selectedKey = null;
						_selectedKeys.remove(comps);
						break;
					}
				}

				// Refresh for accessibility
				((MessageModel) _messageTree.getModel()).refresh();
			}
		};

		// focus listener for non-validation messages
		_nonValidationFocusListener = new FocusListener() {

			public void focusGained(FocusEvent e) {
				// Only components inside the current task's UI change the shown message.
				if (SwingUtilities.isDescendingFrom(e.getComponent(), _context
						.getTaskUIComponent())) {
					_selectedKey = e.getComponent();
					showNonValidationMsg();
				}
			}

			public void focusLost(FocusEvent e) {
				// do nothing.
			}
		};

		_nvMsgDisplay.addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent e) {
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
					// activated links are not handled
				}
			}
		});

		/*
		 * Have the nodes adjust width to the width of the tree. Note that this
		 * also removes the horizontal scrollbar
		 */
		_messageTree.addComponentListener(new ComponentAdapter() {
			// Telling the model that the rows changed makes the tree ask for row heights again at
			// the new width.
			public void componentResized(ComponentEvent e) {

				// get the root node
				TreeNode root = (TreeNode) _messageTree.getModel().getRoot();

				// update the node's with its children heights to fit the new
				// width
				for (int i = 0; i < root.getChildCount(); i++) {
					TreeNode header = root.getChildAt(i);
					((MessageModel) _messageTree.getModel())
							.nodeChanged(header);
					if (header.getChildCount() == 0)
						_log.warn("Invalid message - No details for message " + header);
					// This reads child 0 even after the warning above, so every header is expected
					// to carry a details child.
					TreeNode details = header.getChildAt(0);
					// Refresh only if the node is expanded
					if (_messageTree.isExpanded(new TreePath(new Object[] {
							root, header })))
						((MessageModel) _messageTree.getModel())
								.nodeChanged(details);
				}
			}
		});

		/*
		 * Setup the tree
		 */
		_messageTree.setRootVisible(false);
		_messageTree.setLargeModel(true);
		// A row height of 0 lets each row take the renderer's preferred height, so wrapped detail
		// text can span several lines.
		_messageTree.setRowHeight(0);
		_messageTree.setShowsRootHandles(true);
		_messageTree.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);

		/*
		 * Set the TreeModel
		 */
		_messageTree.setModel(new MessageModel());

		/*
		 * setup the TreeCellRenderer
		 */
		_messageTree.setCellRenderer(new MessageCellRenderer());

		// add the tree selection listener
		_messageTree.addTreeSelectionListener(_msgListener);

		// Calculate _indent used in the CellRenderers inside the
		// current Look And Feel
		if (BasicTreeUI.class.isInstance(_messageTree.getUI())) {
			// The renderers subtract this sum from the tree width. Under a look and feel that is
			// not BasicTreeUI, the default of 20 stays.
			_indent = ((BasicTreeUI) _messageTree.getUI())
					.getLeftChildIndent()
					+ ((BasicTreeUI) _messageTree.getUI())
							.getRightChildIndent();
		}

		_nvMsgDisplay.setEditable(false);
		_nvMsgDisplay.setOpaque(false);

		_nvMsgDisplay.setFocusable(false);

		_billboardImage.setFocusable(false);
		_billboardMode = false;

		_labelFont = UIManager.getFont("Label.font");

		// set the non-validation view
		_scrollPane.getViewport().setView(_nvMsgDisplay);

	}

	/**
	 * Method used to add a validation message associated with the given
	 * components.
	 * 
	 * @param type
	 * @param message
	 */
	@Override
	public void addValidationMessage(MessageType type, String message,
			String details, JComponent... comps) throws Exception {

		// if comps is not empty
		if (comps != null && comps.length > 0) {

			// Duplicate components collapse into one entry. A null anywhere rejects the whole call
			// before any state is changed.
			Set<Object> components = new LinkedHashSet<Object>(Arrays
					.asList(comps));

			// if component set contains a null object
			if (components.contains(null)) {
				throw new Exception(
						"Illegal method call - contains null as arguments");
			}

			// add a new validation message to the message panel model
			addValidationMessage(components, type, message, details);

			// add the component set to component List
			_compArrayList.add(new LinkedHashSet<JComponent>(Arrays
					.asList(comps)));

			// Adding FocusListener to the components which
			// have a message associated with it
			for (JComponent comp : comps) {
				if (comp != null) {
					// JComboBox has editor associated with it.
					// if a combo box is editable, then add a
					// focuslistener to its editor.
					if (JComboBox.class.isAssignableFrom(comp.getClass())) {
						ComboBoxEditor ed = JComboBox.class
								.cast(comp).getEditor();
						if (ed != null) {
							JTextComponent tf = (JTextComponent) ed
									.getEditorComponent();
							if (tf != null) {
								tf.addFocusListener(_componentFocusListener);
							}
						}
					} else {
						comp.addFocusListener(_componentFocusListener);
					}
				}

			}
		} else {
			// add a new validation message to the message panel model
			addPanelValidationMessage(type, message, details);
		}

	}

	/**
	 * Method used to add a validation message associated with the given
	 * message keys.
	 * 
	 * @param type
	 * @param message
	 */
	@Override
	public void addValidationMessage(MessageType type, String message,
			String details, MessageKey... keys) throws Exception {

		// if keys is null
		if (keys == null || Arrays.asList(keys).contains(null)) {
			throw new Exception("Illegal use of null MessageKey object");
		}
		// add a new validation message to the message panel model
		addValidationMessage(new LinkedHashSet<Object>(Arrays.asList(keys)),
				type, message, details);

		// add the key set to key List
		_keyArrayList.add(new LinkedHashSet<MessageKey>(Arrays.asList(keys)));
	}

	/**
	 * This method adds the message to MessagePanel if the type of message is of
	 * <code>PANEL</code> type
	 * 
	 * @param type
	 * @param message
	 * @param details
	 */
	@Override
	public void addPanelValidationMessage(MessageType type, String message,
			String details) {

		addValidationMessage(new LinkedHashSet<Object>(), type, message,
				details);
	}

	/**
	 * This method adds a new message to the MessagePanel
	 * 
	 * @param key
	 * @param type
	 * @param message
	 */
	protected void addValidationMessage(Set<Object> key, MessageType type,
			String message, String details) {

		// add a validation message to the message panel
		if (!_billboardMode) {
			// show the message tree in the scrollpane's viewport
			_scrollPane.getViewport().setView(_messageTree);
			_messageTree.setFocusable(true);

			// get the root node from TreeModel
			ValidationMessageNode root = (ValidationMessageNode) ((MessageModel) _messageTree
					.getModel()).getRoot();

			// create a new node and add it to the root node
			ValidationMessageNode node = new ValidationMessageNode();
			node.setParent(root);
			node.setMessageKey(key);
			node.setType(type);
			node.setMessage(message);
			node.setLeaf(false);

			// create the detailed message as a child of the node created above
			ValidationMessageNode child = new ValidationMessageNode();
			child.setParent(node);
			child.setMessageKey(key);
			child.setMessage(details);
			child.setType(type);
			child.setLeaf(true);

			// add the child
			node.addChild(child);
			// model object that displays the data
			((MessageModel) _messageTree.getModel())
					.insertMessageNode(node, child);

			// add the node to message List
			if (_msgList.contains(node)) {
				_msgList.set(_msgList.indexOf(node), node);
			} else {
				_msgList.add(node);
			}
		} else {
			_log.warn("Illegal operation. Panel is in billboard mode");
		}
	}

	/**
	 * This method adds the non-validation message to the JTextPane.
	 * 
	 * @param key
	 * @param type
	 * @param message
	 */
	@Override
	public void setNonValidationMessage(Object key, MessageType type,
			String message) {

		// add a non-validation message to the message panel
		if (!_billboardMode) {

			JComponent comp = null;

			// if key is an instance of JComponent
			if ((key != null)
					&& (JComponent.class.isAssignableFrom(key.getClass()))) {
				comp = JComponent.class.cast(key);
			}

			// if message is null
			if (message == null) {

				// if the map contains the key then remove key,
				// value pair
				if (_nonValidationMsgMap.containsKey(key)) {
					_nonValidationMsgMap.remove(key);

					// remove the focus listener
					if (comp != null) {
						comp.removeFocusListener(_nonValidationFocusListener);
					}
				}
				showNonValidationMsg();
			} else {

				// create a non-validation message node
				NonValidationMessageNode node = new NonValidationMessageNode();
				node.setType(type);
				node.setDetails(message);

				// ERROR and INPROGRESS messages are not put in the map. showNonValidationMsg only
				// reads the map, so it will not find them.
				if ((!(type.equals(MessageType.ERROR) || type
						.equals(MessageType.INPROGRESS)))) {
					// add the node to the map
					_nonValidationMsgMap.put(key, node);
				}

				// add focus listener to the jcomponent
				if (comp != null) {
					comp.addFocusListener(_nonValidationFocusListener);
				}

				showNonValidationMsg();
			}
		} else {
			_log.warn("Illegal operation. Panel is in billboard mode");
		}

	}

	/**
	 * This method clears all the validation message associated with this
	 * component.
	 * 
	 * @param comp
	 */
	@Override
	public void clearValidationMessages(JComponent comp) throws Exception {

		// The component must not be null.
		if (comp == null) {
			throw new Exception(
					"Illegal usage - use clearValidationMessages()");
		} else {
			if (!_billboardMode) {

				// This records whether validation messages existed before clearing. The view
				// switches back to the text pane only when some existed and none remain.
				boolean vMode = true; // validation mode
				// if the message list is empty.
				// Not in Validation mode.
				if (_msgList.isEmpty()) {
					vMode = false;
				}

				Vector<Object> removedArray = new Vector<Object>();

				if (comp != null) {

					if (vMode) {

						// If the focused set contains this component, focus tracking for it is
						// dropped.
						if ((_selectedKey != null)
								&& (LinkedHashSet.class
										.isAssignableFrom(_selectedKey
												.getClass()))) {
							LinkedHashSet temp = (LinkedHashSet) _selectedKey;

							// if temp is not empty, clear the selected key
							// when it contains comp
							if (!temp.isEmpty()) {
								for (Object ob : temp) {
									if ((JComponent.class.isAssignableFrom(ob
											.getClass()))
											&& (comp.equals((JComponent) ob))) {
										_selectedKey = null;
									}
								}
							}
						}

						// Matches are collected first and removed afterwards, so _selectedKeys is
						// not changed while it is being iterated.
						if (!_selectedKeys.isEmpty()) {

							List<Object> contains = new ArrayList<Object>();

							for (Object c : _selectedKeys) {

								if (LinkedHashSet.class.isAssignableFrom(c
										.getClass())) {

									LinkedHashSet temp = (LinkedHashSet) c;

									// if temp is not empty, remove from set
									// and remove all components in the
									// selectedKeys set
									if (!(temp.isEmpty())) {

										for (Object ob : temp) {
											if (JComponent.class
													.isAssignableFrom(ob
															.getClass())
													&& comp
															.equals((JComponent) ob)) {
												contains.add(c);
												break;
											}
										}
									}
								}
							}

							_selectedKeys.removeAll(contains);

						}
					}

					List<Set<JComponent>> removedFromList = new ArrayList<Set<JComponent>>();

					// This is to remove the message nodes associated with
					// the comp
					for (Set<JComponent> comps : _compArrayList) {

						removedArray.clear();

						// if comps contains the comp
						if (comps.contains(comp)) {

							// Every component in a matching set is released, including ones other
							// than comp, because the message belonged to the whole set.
							for (JComponent c : comps) {
								// set the old border and remove
								if (c.getBorder() != null
										&& ComponentBorder.class
												.isAssignableFrom(c.getBorder()
														.getClass())) {
									ComponentBorder cb = ComponentBorder.class
											.cast(c.getBorder());
									c.setBorder(cb.getOldBorder());
								}

								// remove the focus listener as this is
								// released from the message panel
								c.removeFocusListener(_componentFocusListener);
							}

							// add the comps set to removedFromList
							removedFromList.add(comps);
							// remove all the message nodes associated
							// with comps
							((MessageModel) _messageTree.getModel())
									.removeMessageNodes(comps, removedArray);

							// Remove all the nodes in removedArray from
							// the msgList
							_msgList.removeAll(removedArray);
						}
					}

					// remove the comps from the compArrayList
					_compArrayList.removeAll(removedFromList);
				}

				if (vMode && _msgList.isEmpty()) {
					// remove all the messages
					_selectedKey = null;
					_scrollPane.getViewport().setView(_nvMsgDisplay);
					showNonValidationMsg();
				}
			}
		}
	}

	/**
	 * This method clears all the validation message associated with this key
	 * object.
	 * 
	 * @param key
	 */
	@Override
	public void clearValidationMessages(MessageKey key) throws Exception {

		if (key == null) {
			throw new Exception(
					"Illegal usage - use clearValidationMessages()");
		} else {
			if (!_billboardMode) {

				boolean vMode = true; // validation mode
				// if the message list is empty.
				// Not in Validation mode.
				if (_msgList.isEmpty()) {
					vMode = false;
				}

				Vector<Object> removedArray = new Vector<Object>();

				if (key != null) {

					if (vMode) {

						if ((_selectedKey != null)
								&& (LinkedHashSet.class
										.isAssignableFrom(_selectedKey
												.getClass()))) {
							LinkedHashSet temp = (LinkedHashSet) _selectedKey;

							// if temp is not empty, clear the selected key
							// when it contains key
							if (!temp.isEmpty()) {
								for (Object ob : temp) {
									if ((MessageKey.class
											.isAssignableFrom(ob.getClass()))
											&& (key.equals((MessageKey) ob))) {
										_selectedKey = null;
									}
								}
							}
						}

						if (!_selectedKeys.isEmpty()) {

							List<Object> contains = new ArrayList<Object>();

							for (Object c : _selectedKeys) {

								if (LinkedHashSet.class.isAssignableFrom(c
										.getClass())) {

									LinkedHashSet temp = (LinkedHashSet) c;

									// if temp is not empty, remove from set
									// and remove all keys in the
									// selectedKeys set
									if (!(temp.isEmpty())) {

										for (Object ob : temp) {
											if (MessageKey.class
													.isAssignableFrom(ob
															.getClass())
													&& key
															.equals((MessageKey) ob)) {
												contains.add(c);
												break;
											}
										}
									}
								}
							}

							_selectedKeys.removeAll(contains);

						}
					}

					List<Set<MessageKey>> removeFromList = new ArrayList<Set<MessageKey>>();

					// This is to remove the message nodes associated with
					// the key
					for (Set<MessageKey> keys : _keyArrayList) {

						// if keys contains the key
						if (keys.contains(key)) {
							// add the keys set to removeFromList
							removeFromList.add(keys);
						}
					}

					// remove the keys from the keyArrayList
					_keyArrayList.removeAll(removeFromList);

					for (Set<MessageKey> k : removeFromList) {

						removedArray.clear();
						// remove all the message nodes associated with
						// keys
						((MessageModel) _messageTree.getModel())
								.removeMessageNodes(k, removedArray);

						// Remove all the nodes in removedArray from
						// the msgList
						_msgList.removeAll(removedArray);

					}
				}

				if (vMode && _msgList.isEmpty()) {
					// remove all the messages
					_selectedKey = null;
					_scrollPane.getViewport().setView(_nvMsgDisplay);
					showNonValidationMsg();
				}
			}
		}
	}

	/**
	 * This method clears all the validation messages that are not associated
	 * with a component or key.
	 */
	@Override
	public void clearPanelValidationMessages() {

		// if in non-validation mode
		if (!_billboardMode) {

			boolean vMode = true; // validation mode
			// if the message list is empty.
			// Not in Validation mode.
			if (_msgList.isEmpty()) {
				vMode = false;
			}

			Vector<Object> removedArray = new Vector<Object>();

			// remove all the message nodes without a key
			((MessageModel) _messageTree.getModel()).removeMessageNodes(null,
					removedArray);

			_msgList.removeAll(removedArray);

			if (vMode && _msgList.isEmpty()) {
				// remove all the messages
				_selectedKey = null;
				_scrollPane.getViewport().setView(_nvMsgDisplay);
				showNonValidationMsg();
			}
		}
	}

	/**
	 * This method clears all the validation messages along with associated
	 * components.
	 */
	@Override
	public void clearAllValidationMessages() {

		if (!_billboardMode) {
			// clear the key and component
			_selectedKey = null;

			// remove focus listener from each component
			for (Set<JComponent> comps : _compArrayList) {
				for (JComponent comp : comps) {
					comp.removeFocusListener(_componentFocusListener);

					// set the old border and remove from table
					if (comp.getBorder() != null
							&& ComponentBorder.class.isAssignableFrom(comp
									.getBorder().getClass())) {
						ComponentBorder cb = ComponentBorder.class.cast(comp
								.getBorder());
						comp.setBorder(cb.getOldBorder());
					}
				}
			}
			// remove all the comp
			_compArrayList.clear();
			// remove all the keys
			_keyArrayList.clear();
			// remove all the message tree nodes
			((MessageModel) _messageTree.getModel()).removeAll();
			// remove all the messages
			_msgList.clear();
			// remove the tree from the scroll panel and show the
			// non-validation messages
			_scrollPane.getViewport().setView(_nvMsgDisplay);
			showNonValidationMsg();
		}
	}

	/**
	 * This method clears all the non-validation messages along with associated
	 * components.
	 */
	@Override
	public void clearAllNonValidationMessages() {

		if (!_billboardMode) {
			// clear the key and component
			_selectedKey = null;
			JComponent comp = null;

			// remove the focus Listener from all the components
			for (Object key : _nonValidationMsgMap.keySet()) {
				if ((key != null)
						&& (JComponent.class.isAssignableFrom(key.getClass()))) {
					comp = JComponent.class.cast(key);
				}

				if (comp != null) {
					comp.removeFocusListener(_nonValidationFocusListener);
				}
			}

			// remove all the non-validation messages
			_nonValidationMsgMap.clear();
			showNonValidationMsg();
		}
	}

	/**
	 * This method clears all the validation and non-validation messages of the
	 * message panel.
	 */
	@Override
	public void clearMessagePanel() {

		// remove all the validation messages
		clearAllValidationMessages();
		// remove all the non-validation messages
		clearAllNonValidationMessages();
		// clear all the selected messages
		_selectedKeys.clear();
	}

	/**
	 * Checks if the message panel contains a validation message of the given
	 * type.
	 * 
	 * @param type
	 * @return
	 */
	@Override
	public boolean hasValidationMessage(MessageType type) {

		// A linear scan over every stored message. An empty panel returns false.
		for (ValidationMessageNode node : _msgList) {
			if (node.getType().equals(type)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * This method sets the billboard image of the _billboardImage panel
	 */
	@Override
	public void setBillboard(String resource) {
		ImageIcon image = GUIUtilities.loadIcon(resource,
				MessagePanelImpl.class.getClassLoader());
		_billboardImage.setImage(image.getImage());
	}

	/**
	 * This method is used to show the billboard image in the MessagePanel
	 */
	@Override
	public void showBillboard(boolean show) {

		// Leaving billboard mode does not restore the earlier view. The next message operation
		// sets the view again.
		_billboardMode = show;

		// if show is true
		// remove the prev component and place only the billboard image in the
		// scrollPane
		if (show) {
			_scrollPane.getViewport().setView(_billboardImage);
		}
	}

	/**
	 * This method returns the message panel component to which one can add this
	 * component.
	 */
	public JComponent getMessagePanel() {
		return _scrollPane;
	}

	/**
	 * This method marks the key sets containing the message key as selected
	 * or not selected.
	 * 
	 * @param messageKey
	 * @param isSelected
	 */
	@Override
	public void messageKeySelected(MessageKey messageKey, boolean isSelected) {

		// if the message key is selected
		if (isSelected) {
			// A selected key adds every key set containing it to the selection, and deselecting
			// removes them all.
			_selectedKey = messageKey;

			for (Set<MessageKey> keys : _keyArrayList) {
				if (keys.contains(messageKey)) {
					_selectedKeys.add(keys);
				}
			}
		} else {
			_selectedKey = null;
			for (Set<MessageKey> keys : _keyArrayList) {
				if (keys.contains(messageKey)) {
					_selectedKeys.remove(keys);
				}
			}
		}
		// Refresh for accessibility
		((MessageModel) _messageTree.getModel()).refresh();
	}

	/**
	 * This method is used to add a MessageSelectionListener.
	 */
	@Override
	public void addMessageSelectionListener(MessageSelectionListener l) {
		_listenerList.add(l);
	}

	/**
	 * This method is used to remove a MessageSelectionListener.
	 */
	@Override
	public void removeMessageSelectionListener(MessageSelectionListener l) {
		_listenerList.remove(l);
	}

	/**
	 * This method is used to query if the MessagePanel is in billboard mode.
	 * 
	 * @return If panel is in billboard mode, return true. False - otherwise.
	 */
	public boolean isBillboardMode() {
		return _billboardMode;
	}

	/************************************************************** private methods **********************************************************************/

	/**
	 * This method will load the icons into the iconMap for later use
	 */
	private void loadIconMap() {
		_iconMap = new HashMap<MessageType, ImageIcon>();

		// Look for resources with the ClassLoader,
		// not the current context

		insertIcon(ERROR_ICON, MessageType.ERROR);
		insertIcon(WARNING_ICON, MessageType.WARNING);
		insertIcon(PENDING_ICON, MessageType.INPROGRESS);
		insertIcon(SUCCESS_ICON, MessageType.SUCCESS);
	}

	/**
	 * This method inserts the loc and type into iconMap
	 * 
	 * @param loc
	 * @param type
	 */
	private void insertIcon(String loc, MessageType type) {

		URL image = null;

		// Icons are looked up through the class loader. A resource that is missing leaves its type
		// without an icon, so the renderer gets null for that type.
		image = MessagePanelImpl.class.getClassLoader().getResource(loc);
		if (image != null) {
			_iconMap.put(type, new ImageIcon(Toolkit.getDefaultToolkit()
					.getImage(image)));
		}
	}

	/**
	 * Method used to show the corresponding non-validation message of the
	 * component in JTextPane
	 */
	private void showNonValidationMsg() {

		// When sets are selected, the messages of all of them are joined in selection order.
		// Otherwise only the single focused key is shown, and the pane is emptied if that key has
		// no entry.
		if (!_selectedKeys.isEmpty()) {
			String text = "";
			for (Object key : _selectedKeys) {
				NonValidationMessageNode node = _nonValidationMsgMap.get(key);
				if (node != null) {
					text = text.concat(displayMsg(node));
				}
			}
			_nvMsgDisplay.setText(text);
		} else {
			NonValidationMessageNode node = _nonValidationMsgMap
					.get(_selectedKey);
			if (node == null)
				_nvMsgDisplay.setText("");
			else
				_nvMsgDisplay.setText(displayMsg(node));
		}
	}

	/**
	 * Method used to format the non-validation message as html for the
	 * JTextPane.
	 * 
	 * @param node
	 */
	private String displayMsg(NonValidationMessageNode node) {

		_nvMsgDisplay.setFocusable(true);
		// Setting the content type to HTML on every call keeps the pane rendering the formatted
		// wrapper.
		_nvMsgDisplay.setContentType("text/html");

		URL image = null;

		if (node.getType().equals(MessageType.WARNING)) {
			image = MessagePanelImpl.class.getClassLoader().getResource(
					WARNING_ICON);
		}

		if (node.getType().equals(MessageType.SUCCESS)) {
			image = MessagePanelImpl.class.getClassLoader().getResource(
					SUCCESS_ICON);
		}

		// The INFORMATION wrapper takes details, font family and size. The other wrapper also
		// takes the icon URL as its second argument, which is null for types other than WARNING
		// and SUCCESS.
		if (node.getType().equals(MessageType.INFORMATION)) {
			return MessageFormat
					.format(
							ResourceBundleManager
									.getString(
											"wizard-internal",
											"MessagePanel.nonvalidation.information.message.html.wrapper"),
							node.getDetails(), _labelFont.getFamily(),
							_labelFont.getSize());

		} else {
			return MessageFormat
					.format(
							ResourceBundleManager
									.getString(
											"wizard-internal",
											"MessagePanel.nonvalidation.message.html.wrapper"),
							node.getDetails(), image, _labelFont.getFamily(),
							_labelFont.getSize());

		}
	}

	// / Inner Classes ///

	/**
	 * This class is used to define each Node in the Model for the tree.
	 */
	private class ValidationMessageNode implements TreeNode {

		private Set<Object> _messageKey;

		private String _message;

		private MessageType _type;

		private Vector<ValidationMessageNode> _children = new Vector<ValidationMessageNode>();

		private ValidationMessageNode _parent;

		private boolean _leaf;

		public Set<Object> getMessageKey() {
			return _messageKey;
		}

		public void setMessageKey(Set<Object> key) {
			_messageKey = key;
		}

		public String getMessage() {
			return _message;
		}

		public void setMessage(String message) {
			_message = message;
		}

		public MessageType getType() {
			return _type;
		}

		public void setType(MessageType type) {
			_type = type;
		}

		public boolean isLeaf() {
			return _leaf;
		}

		public void setLeaf(boolean leaf) {
			_leaf = leaf;
		}

		public TreeNode getParent() {
			return _parent;
		}

		public void setParent(ValidationMessageNode parent) {
			_parent = parent;
		}

		public Vector<ValidationMessageNode> getChildren() {
			return _children;
		}

		public Enumeration children() {

			// _children is set when the node is created, so these null branches only matter if
			// that field is changed.
			if (_children == null) {
				return null;
			} else {
				return _children.elements();
			}
		}

		public void addChild(ValidationMessageNode node) {
			_children.add(node);
		}

		public void addChild(int index, ValidationMessageNode node) {
			_children.add(index, node);
		}

		public void removeChild(ValidationMessageNode node) {
			_children.remove(node);
		}

		public TreeNode getChildAt(int childIndex) {
			if (_children == null) {
				throw new ArrayIndexOutOfBoundsException("node has no children");
			}
			return (TreeNode) _children.elementAt(childIndex);
		}

		/**
		 * This method is used to determine if the node may have children.
		 */
		public boolean getAllowsChildren() {
			if (isLeaf()) {
				return false;
			}
			return true;
		}

		public int getChildCount() {
			if (_children == null) {
				return 0;
			} else {
				return _children.size();
			}
		}

		public int getIndex(TreeNode node) {
			if (!_children.contains(node)) {
				return -1;
			}
			return _children.indexOf(node);
		}

		/**
		 * The hash includes the enclosing panel, so nodes from two different panels hash
		 * differently even when their other fields match.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result
					+ ((getOuterType() == null) ? 0 : getOuterType().hashCode());
			result = prime * result
					+ ((_messageKey == null) ? 0 : _messageKey.hashCode());
			result = prime * result
					+ ((_message == null) ? 0 : _message.hashCode());
			result = prime * result + ((_type == null) ? 0 : _type.hashCode());
			return result;
		}

		/**
		 * Equality covers the key set, message, type and children, while hashCode leaves out the
		 * children. Nodes that are equal therefore always share a hash. A header and a fresh copy
		 * with the same detail text compare equal, which is how re-adding an identical message is
		 * recognised.
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			ValidationMessageNode other = (ValidationMessageNode) obj;
			if (_messageKey == null) {
				if (other._messageKey != null)
					return false;
			} else if (!_messageKey.equals(other._messageKey))
				return false;
			if (_message == null) {
				if (other._message != null)
					return false;
			} else if (!_message.equals(other._message))
				return false;
			if (_type == null) {
				if (other._type != null)
					return false;
			} else if (!_type.equals(other._type))
				return false;
			if (_children == null) {
				if (other._children != null)
					return false;
			} else if (!_children.equals(other._children))
				return false;
			return true;
		}

		/**
		 * Returns the string representation of this node for accessibility.
		 */
		public String toString() {
			return getMessage();
		}

		private MessagePanelImpl getOuterType() {
			return MessagePanelImpl.this;
		}

	}

	private class NonValidationMessageNode {

		private MessageType _type;

		private String _details;

		public MessageType getType() {
			return _type;
		}

		public void setType(MessageType type) {
			_type = type;
		}

		public String getDetails() {
			return _details;
		}

		public void setDetails(String details) {
			_details = details;
		}

		/**
		 * Returns the string representation of this node for accessibility.
		 */
		public String toString() {
			return getDetails();
		}
	}

	/**
	 * This class is used to create the Model for the tree.
	 */
	private class MessageModel extends DefaultTreeModel {

		/**
		 * Constructor
		 */
		public MessageModel() {
			super(new ValidationMessageNode());
		}

		/**
		 * This method is used to insert message nodes into the MessagePanel.
		 * 
		 * @param node
		 */
		public void insertMessageNode(ValidationMessageNode node,
				ValidationMessageNode child) {

			// get the root node from TreeModel
			ValidationMessageNode root = (ValidationMessageNode) getRoot();
			// get the children of the root
			Vector<ValidationMessageNode> children = root.getChildren();
			boolean flag = false;

			// A node equal to one already under the root is not inserted again. The tree then
			// holds one entry per distinct key, type, message and details combination.
			if (children.isEmpty()) {
				root.addChild(node);
				fireEvent(node, child);
			} else if (!children.contains(node)) {
				// keep the messages in order;
				// if the node is not a key validation message
				if (node.getMessageKey().isEmpty()) {
					int i = 0;
					while (i < children.size()
							&& ((node.getMessageKey().isEmpty())
									&& (node.getType()
											.compareTo(children.get(i)
													.getType()) > 0))) {
						i++;
					}
					while (i < children.size()
							&& ((node.getType().compareTo(children.get(i)
									.getType()) == 0) && (node.getMessage()
									.compareTo(children.get(i).getMessage()) > 0))) {
						i++;
					}

					root.addChild(i, node);
					fireEvent(node, child);
				} else {
					// Keyed messages are placed next to the first existing header whose key set is
					// equal. Inside that run they are ordered by type and then by message. A key
					// set not seen before is appended at the end.
					for (int i = 0; i < children.size(); i++) {

						// Key sets compare by content, so a set built from the same components or
						// keys matches in any order.
						if ((node.getMessageKey().equals(children.get(i)
								.getMessageKey()))) {

							flag = true;

							while (i < children.size()
									&& ((node.getMessageKey().equals(children
											.get(i).getMessageKey())) && (node
											.getType().compareTo(
													children.get(i).getType()) > 0))) {
								i++;
							}

							// sort messages for a message key in terms of type
							// and
							// message [Error, warning & Information]
							while (i < children.size()
									&& ((node.getMessageKey().equals(children
											.get(i).getMessageKey())
											&& ((node.getType().compareTo(
													children.get(i).getType()) == 0) && (node
													.getMessage().compareTo(
															children.get(i)
																	.getMessage()) > 0))))) {
								i++;
							}
							root.addChild(i, node);
							fireEvent(node, child);
							break;
						}
					}

					if (!flag) {
						root.addChild(node);
						fireEvent(node, child);
					}
				}
			} else {
				children.indexOf(node);
			}
		}

		/**
		 * Method used to remove MessageNodes with the given key. If key is
		 * null, then all the MessageNodes that are not associated with a key
		 * will be removed.
		 * 
		 * @param key
		 */
		public void removeMessageNodes(Object key, Vector<Object> removedArray) {

			// get the root node from TreeModel
			ValidationMessageNode root = (ValidationMessageNode) getRoot();
			// get the children of the root
			Vector<ValidationMessageNode> children = root.getChildren();

			// With a non-null key, a header is removed when its key set has equal content. A
			// Set<JComponent> and a Set<Object> holding the same elements match. With a null key,
			// every header with an empty key set is removed.
			for (int i = 0; i < children.size(); i++) {

				ValidationMessageNode temp = children
						.elementAt(i);

				if (key != null) {
					if ((temp.getMessageKey() != null)
							&& (temp.getMessageKey().equals(key))) {
						removedArray.add(temp);
					}
				} else {
					if (temp.getMessageKey().isEmpty()) {
						removedArray.add(temp);
					}
				}
			}

			// Indices are captured before anything is removed, because nodesWereRemoved needs each
			// child's position as it was before removal.
			int[] childIndex = new int[removedArray.size()];

			for (int i = 0; i < removedArray.size(); i++) {
				childIndex[i] = root
						.getIndex((ValidationMessageNode) removedArray.get(i));
			}

			// remove the messages with key
			for (int i = 0; i < removedArray.size(); i++) {
				root.removeChild((ValidationMessageNode) removedArray.get(i));
			}

			// removedArray is also the caller's output. Callers strip these same nodes from
			// _msgList afterwards.
			nodesWereRemoved(root, childIndex, removedArray.toArray());
		}

		/**
		 * This method removes all the message nodes
		 */
		public void removeAll() {

			// get the root node from TreeModel
			ValidationMessageNode root = (ValidationMessageNode) getRoot();
			// get the children of the root
			Vector<ValidationMessageNode> children = root.getChildren();

			// there will be no message header node without message details node.
			// removing the header nodes removes their details nodes too.

			Vector<Object> removedArray = new Vector<Object>();

			// add all the children
			for (int i = 0; i < children.size(); i++) {
				removedArray.add(children.elementAt(i));
			}

			int[] childIndex = new int[removedArray.size()];

			for (int i = 0; i < removedArray.size(); i++) {
				childIndex[i] = root
						.getIndex((ValidationMessageNode) removedArray.get(i));
			}

			// remove the messages
			for (int i = 0; i < removedArray.size(); i++) {
				root.removeChild((ValidationMessageNode) removedArray.get(i));
			}

			nodesWereRemoved(root, childIndex, removedArray.toArray());
		}

		public void refresh() {
			fireTreeNodesChanged(this, new Object[] { getRoot() }, null, null);
		}

		/**
		 * The header is announced at its index under the root, and then the details child at its
		 * index under the header. The header must already be attached before this is called.
		 */
		private void fireEvent(ValidationMessageNode node,
				ValidationMessageNode child) {

			ValidationMessageNode root = (ValidationMessageNode) getRoot();
			int[] newIndex = new int[1];
			newIndex[0] = root.getIndex(node);
			nodesWereInserted(root, newIndex);

			newIndex[0] = node.getIndex(child);
			nodesWereInserted(node, newIndex);
		}
	}

	/**
	 * This class is used to create the TreeCellRenderer for the tree.
	 */

	@SuppressWarnings("serial")
	private class MessageCellRenderer extends DefaultTreeCellRenderer {

		DetailsTextPane _details;

		boolean _isCompSelected;

		/**
		 * Constructor
		 */
		public MessageCellRenderer() {
			// Null out the icons
			setLeafIcon(null);
			setClosedIcon(null);
			setOpenIcon(null);

			_details = new DetailsTextPane();

			// Add styles for the text pane
			Style normalStyle = _details.addStyle("normal", null);
			StyleConstants
					.setForeground(normalStyle, getTextNonSelectionColor());
			Style errorStyle = _details.addStyle("error", null);
			StyleConstants.setForeground(errorStyle, GUIHelper.ERROR_COLOR);

			_details.setEditable(false);

			_details.setFocusable(true);
			_details.setOpaque(true);
		}

		/*
		 * ( Non-Javadoc)
		 * 
		 * @see javax.swing.tree.DefaultTreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree,
		 * java.lang.Object, boolean, boolean, boolean, int, boolean)
		 */
		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value,
				boolean sel, boolean expanded, boolean leaf, int row,
				boolean hasFocus) {

			MessageType type = null;
			String accessibleName = "";
			JComponent comp = null;
			// Get the associated component
			Object messageKey = null;

			// set the message and type based on the value object
			if (value != null) {
				accessibleName = value.toString();
				type = ValidationMessageNode.class
						.cast(value).getType();
				messageKey = ValidationMessageNode.class
						.cast(value).getMessageKey();
			}

			// Use the default rendering for message header nodes
			if (!ValidationMessageNode.class
					.cast(value).isLeaf()) {

				super.getTreeCellRendererComponent(tree, value, sel, expanded,
						leaf, row, hasFocus);

				// for errors, show in red
				// for warnings, in default color but bold text
				if (type != null && type.equals(MessageType.ERROR)) {
					setForeground(GUIHelper.ERROR_COLOR);
					putClientProperty(
							"AccessibleName",
							ResourceBundleManager
									.getString(
											"wizard-internal",
											"MessagePanel.accessibility.message.prefix.error")
									+ accessibleName);
				} else if (type != null && type.equals(MessageType.WARNING)) {
					putClientProperty(
							"AccessibleName",
							ResourceBundleManager
									.getString(
											"wizard-internal",
											"MessagePanel.accessibility.message.prefix.warning")
									+ accessibleName);
				} else
					putClientProperty("AccessibleName", accessibleName);

				// A header is shaded as selected when its key set is the focused key object, or
				// when an equal set is among _selectedKeys. The focus listeners store component
				// sets there.
				_isCompSelected = (_selectedKey != null && messageKey == _selectedKey)
						|| (!_selectedKeys.isEmpty() && _selectedKeys
								.contains(messageKey));

				// getBackgroundNonSelectionColor is overridden further down to return the
				// selection colour while _isCompSelected is set. That is what produces the
				// shading.
				setBackground(getBackgroundNonSelectionColor());
				setFont(getFont().deriveFont(Font.BOLD));

				// Set the component's icon
				setIcon((Icon) _iconMap.get(type));

				return this;
			}

			// Handle the title/description text
			if (type != null && type.equals(MessageType.ERROR)) {
				_details.setForeground(GUIHelper.ERROR_COLOR);
			} else if (sel) {
				_details.setForeground(getTextSelectionColor());
			} else {
				_details.setForeground(getTextNonSelectionColor());
			}

			_details.setFont(_labelFont);

			// Set the label text
			if (value != null) {
				// setting the text replaces the styles, so apply them again
				StyledDocument doc = _details.getStyledDocument();
				// setText replaces the document's attributes, so the style is applied again
				// straight afterwards.
				_details.setText(value.toString());
				doc.setCharacterAttributes(0, doc.getLength(), _details
						.getStyle((type != null && type
								.equals(MessageType.ERROR)) ? "error" : "normal"),
						true);
			}

			// Set the background color if we're not selected
			if (sel) {
				_details.setBackground(getBackgroundSelectionColor());
			} else {
				_details.setBackground(getBackgroundNonSelectionColor());
			}

			// the focus and selected flag to render the border
			_details._focus = hasFocus;
			_details._selected = sel;

			return _details;
		}

		/*
		 * ( Non-Javadoc)
		 * 
		 * @see javax.swing.JComponent#getPreferredSize()
		 */
		@Override
		public Dimension getPreferredSize() {
			// The width follows the tree rather than the text, so header rows wrap to the visible
			// width.
			Dimension d = super.getPreferredSize();

			// Subtract off some pixels to account for the indent between nodes
			return new Dimension(_messageTree.getWidth() - _indent, d.height);
		}

		/*
		 * ( Non-Javadoc)
		 * 
		 * @see javax.swing.tree.DefaultTreeCellRenderer#getBackgroundNonSelectionColor()
		 */
		@Override
		public Color getBackgroundNonSelectionColor() {
			if (_isCompSelected) {
				return this.getBackgroundSelectionColor();
			} else {
				return super.getBackgroundNonSelectionColor();
			}
		}

		/**
		 * We use a JTextPane because it word wraps and can automatically
		 * expand.
		 */
		private class DetailsTextPane extends JTextPane {

			boolean _focus;
			boolean _selected;

			public Dimension getPreferredSize() {
				// Word wrap needs a fixed width before the preferred height can be computed. The
				// height is left unbounded. For example, a tree 300 wide with an indent of 20
				// gives 260.
				int nodeMaxWidth = _messageTree.getWidth() - (2 * _indent);

				setSize(nodeMaxWidth, Integer.MAX_VALUE);
				Dimension d = super.getPreferredSize();

				// The height will already be set - adjust the width so
				// the label doesn't exceed the width of the dialog
				d.width = nodeMaxWidth;

				return d;
			}

			/*
			 * ( Non-Javadoc)
			 * 
			 * @see javax.swing.JComponent#paint(java.awt.Graphics)
			 */
			public void paint(Graphics g) {
				super.paint(g);

				Color bColor = null;

				if (_selected) {
					bColor = getBackgroundSelectionColor();
				} else {
					bColor = getBackgroundNonSelectionColor();
					if (bColor == null) {
						bColor = this.getBackground();
					}
				}

				if (_focus) {
					Color bsColor = getBorderSelectionColor();
					if (bsColor != null && _selected) {
						g.setColor(bsColor);
					}

					// The rectangle is drawn on top of the painted text, using the border
					// selection colour only when the row is selected.
					g.drawRect(0, 0, this.getWidth() - 1, this.getHeight() - 1);
				}
			}
		}
	}

	private class MessagePanelSelectionListener implements TreeSelectionListener {

		/**
		 * Creates a new instance of MessagePanelSelectionListener
		 */
		public MessagePanelSelectionListener() {
			super();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * javax.swing.event.TreeSelectionListener#valueChanged(javax.swing.
		 * event.TreeSelectionEvent)
		 */
		@Override
		public void valueChanged(TreeSelectionEvent e) {

			// Update the focus border of all the components of the
			// previously/newly selected node
			List<ValidationMessageNode> selectedNodes = new ArrayList<ValidationMessageNode>();
			MessageType maxType;
			Iterator<Object> it;
			JComponent comp;
			TreePath path;
			Object ob;

			// reset old selected value
			if (e.getOldLeadSelectionPath() != null) {
				// The previous selection is handled first, which puts borders back before the new
				// selection adds its own.
				path = e.getOldLeadSelectionPath();
				// We skip the root node
				if (path.getPathCount() >= 2) {
					// Index 1 of the path is always the header, whether a header or its details
					// row was selected.
					ValidationMessageNode node = (ValidationMessageNode) path
							.getPathComponent(1);

					// Revert border stylings
					if (!node.getMessageKey().isEmpty()) {
						// get the maxSeverity of the current node
						maxType = getMessageType(node);

						ob = null;

						// The first element of the key set decides whether the set is treated as
						// components or as MessageKeys. Every element is then cast to that kind.
						it = node.getMessageKey().iterator();
						if (it.hasNext()) {
							ob = it.next();
						}

						// reset old border if the message key is possessed by
						// component
						if (JComponent.class.isAssignableFrom(ob.getClass())) {
							for (Object c : node.getMessageKey()) {

								comp = JComponent.class.cast(c);

								// Restore old borders for those components that
								// have
								// borders
								if ((!selectedNodes.isEmpty() && selectedNodes
										.get(0).getMessageKey().equals(
												node.getMessageKey()))
										|| (comp.getBorder() == null)
										|| (!(ComponentBorder.class
												.isAssignableFrom(comp
														.getBorder().getClass())))) {
								} else {
									ComponentBorder cb = ComponentBorder.class
											.cast(comp.getBorder());
									comp.setBorder(cb.getOldBorder());
								}
							}
						} else if (MessageKey.class.isAssignableFrom(ob
								.getClass())) {

							// add keys to a set
							Set<MessageKey> keys = new LinkedHashSet<MessageKey>();

							for (Object c : node.getMessageKey()) {
								keys.add(MessageKey.class.cast(c));
							}

							// For a MessageKey set, listeners are told the set was deselected
							// (false) and are given its most severe type.
							MessageSelectionEvent ms = new MessageSelectionEvent(
									MessagePanelImpl.this, keys, maxType,
									false);

							for (MessageSelectionListener ml : _listenerList) {
								ml.messageSelected(ms);
							}
						}
					}
				}
			}

			// Adjust border on new selection.
			if (e.getNewLeadSelectionPath() != null) {
				path = e.getNewLeadSelectionPath();

				// We skip the root node
				if (path.getPathCount() >= 2) {
					ValidationMessageNode node = (ValidationMessageNode) path
							.getPathComponent(1);

					// Set border stylings
					if (!node.getMessageKey().isEmpty()) {
						// get the maxSeverity of the current node
						maxType = getMessageType(node);

						ob = null;
						it = node.getMessageKey().iterator();
						if (it.hasNext()) {
							ob = it.next();
						}

						if (JComponent.class.isAssignableFrom(ob.getClass())) {
							for (Object c : node.getMessageKey()) {

								comp = JComponent.class.cast(c);
								selectedNodes.add(node);
								// A component already wearing a ComponentBorder is left alone, so
								// highlights never stack. Only ERROR and WARNING add a border.
								if ((comp.getBorder() == null)
										|| (!(ComponentBorder.class
												.isAssignableFrom(comp
														.getBorder().getClass())))) {
									// Set a new border
									if (maxType.equals(MessageType.ERROR)) {
										comp.setBorder(new ComponentBorder(
												comp.getBorder(),
												GUIHelper.ERROR_COLOR, comp));
									} else if (maxType
											.equals(MessageType.WARNING)) {
										comp.setBorder(new ComponentBorder(
												comp.getBorder(),
												GUIHelper.WARNING_COLOR, comp));
									}
								}
							}

						} else if (MessageKey.class.isAssignableFrom(ob
								.getClass())) {

							// add keys to a set
							Set<MessageKey> keys = new LinkedHashSet<MessageKey>();

							for (Object c : node.getMessageKey()) {
								keys.add(MessageKey.class.cast(c));
							}

							MessageSelectionEvent ms = new MessageSelectionEvent(
									MessagePanelImpl.this, keys, maxType, true);

							for (MessageSelectionListener ml : _listenerList) {
								ml.messageSelected(ms);
							}
						}
					}
				}
			}
		}

		/**
		 * This starts from INFORMATION and keeps any type on a message with the same key set that
		 * compares lower. The result is the lowest-ordered type present, or INFORMATION if no type
		 * compares lower.
		 */
		private MessageType getMessageType(ValidationMessageNode node) {
			MessageType type = MessageType.INFORMATION;

			for (ValidationMessageNode temp : _msgList) {
				if (temp.getMessageKey() != null
						&& temp.getMessageKey().equals(node.getMessageKey())) {
					if (temp.getType().compareTo(type) < 0) {
						type = temp.getType();
					}
				}
			}

			return type;
		}
	}

	/**
	 * This class is used to paint the focus border of the components.
	 */

	@SuppressWarnings("serial")
	private class ComponentBorder extends LineBorder {

		private Border _oldBorder = null;

		private Insets _insets = null;

		/**
		 * The old border is kept so that clearing or deselecting can put it back.
		 */
		public ComponentBorder(Border border, Color color, JComponent comp) {
			super(color);

			_oldBorder = border;

			// Set the border insets
			_insets = super.getBorderInsets(comp, new Insets(0, 0, 0, 0));

			// Each inset is the larger of the line's inset and the old border's inset, so the
			// component's layout does not shrink when the highlight is swapped in. For example,
			// line insets of 1 and old insets of 3 give 3.
			Insets oldBorderInsets = (_oldBorder == null) ? null
					: _oldBorder.getBorderInsets(comp);

			if (oldBorderInsets != null) {
				_insets.top = Math.max(_insets.top, oldBorderInsets.top);
				_insets.bottom = Math
						.max(_insets.bottom, oldBorderInsets.bottom);
				_insets.left = Math.max(_insets.left, oldBorderInsets.left);
				_insets.right = Math.max(_insets.right, oldBorderInsets.right);
			}
		}

		/*
		 * ( Non-Javadoc)
		 * 
		 * @see
		 * javax.swing.border.AbstractBorder#getBorderInsets(java.awt.Component)
		 */
		@Override
		public Insets getBorderInsets(Component comp) {
			// A copy is returned so callers cannot change the stored insets.
			return (Insets) _insets.clone();
		}

		/**
		 * Get the old border
		 * 
		 * @return
		 */
		public Border getOldBorder() {
			return _oldBorder;
		}
	}

	@SuppressWarnings("serial")
	private class BillboardImagePanel extends ImagePanel implements Scrollable {

		/**
		 * @param image
		 */
		public BillboardImagePanel(Image image) {
			super(image);
		}

		/*
		 * ( Non-Javadoc)
		 * 
		 * @see javax.swing.Scrollable#getPreferredScrollableViewportSize()
		 */
		public Dimension getPreferredScrollableViewportSize() {
			return null;
		}

		/*
		 * ( Non-Javadoc)
		 * 
		 * @see
		 * javax.swing.Scrollable#getScrollableBlockIncrement(java.awt.Rectangle
		 * , int, int)
		 */
		public int getScrollableBlockIncrement(Rectangle visibleRect,
				int orientation, int direction) {
			return 0;
		}

		/*
		 * ( Non-Javadoc)
		 * 
		 * @see javax.swing.Scrollable#getScrollableTracksViewportHeight()
		 */
		public boolean getScrollableTracksViewportHeight() {
			return false;
		}

		/*
		 * ( Non-Javadoc)
		 * 
		 * @see javax.swing.Scrollable#getScrollableTracksViewportWidth()
		 */
		public boolean getScrollableTracksViewportWidth() {
			return true;
		}

		/*
		 * ( Non-Javadoc)
		 * 
		 * @see
		 * javax.swing.Scrollable#getScrollableUnitIncrement(java.awt.Rectangle
		 * , int, int)
		 */
		public int getScrollableUnitIncrement(Rectangle visibleRect,
				int orientation, int direction) {
			return 0;
		}
	}

	/**
	 * This class is used to listen to the comboBox events.
	 */

	private class ComboBoxFocusListener implements FocusListener {

		private Component _comp;

		public ComboBoxFocusListener(Component comp) {
			_comp = comp;
		}

		public void focusGained(FocusEvent e) {
			_selectedKey = _comp;
			// Refresh for accessibility
			((MessageModel) _messageTree.getModel()).refresh();
		}

		public void focusLost(FocusEvent e) {
			_selectedKey = null;
			// Refresh for accessibility
			((MessageModel) _messageTree.getModel()).refresh();
		}
	}

	// -- instance variables
	// GUI Context
	private GUITaskContext _context = null;

	// -- JTree components
	private JScrollPane _scrollPane;

	private JTree _messageTree;

	private JTextPane _nvMsgDisplay = null;

	private ImagePanel _billboardImage = null;

	private Map<MessageType, ImageIcon> _iconMap = null;

	// -- The list of component sets which added
	// messages
	private List<Set<JComponent>> _compArrayList = null;

	private List<Set<MessageKey>> _keyArrayList = null;

	// -- List of all message nodes
	private List<ValidationMessageNode> _msgList;

	// Map of non-validation messages
	private Map<Object, NonValidationMessageNode> _nonValidationMsgMap;

	private List<MessageSelectionListener> _listenerList;

	private Object _selectedKey;

	private Set<Object> _selectedKeys;

	// -- Listeners components of the MessagePanel
	private FocusListener _componentFocusListener;

	private FocusListener _nonValidationFocusListener;

	private MessagePanelSelectionListener _msgListener;

	// Font for the panel label
	private Font _labelFont = null;

	private boolean _billboardMode;

	// Width of the indent used between nodes in a message panel tree
	private int _indent = 20;

	private static final Log _log = LogFactory.getLog(MessagePanelImpl.class);

	public static final String GENERIC_LOGO_LARGE_IMAGE_ICON = "resources/wizard/images/headerlog_wiz.png";

	// -- Error Icon
	public static final String ERROR_ICON = "resources/wizard/images/error_status.png";

	// -- Warning Icon
	public static final String WARNING_ICON = "resources/wizard/images/warning_status.png";

	// -- Pending Icon
	public static final String PENDING_ICON = "resources/wizard/images/pending_status.png";

	// -- Success Icon
	public static final String SUCCESS_ICON = "resources/wizard/images/checkmark_sm_ena.png";

}
