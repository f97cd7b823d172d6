/*
 * Check-box tree for choosing which feature sets of a distribution to uninstall. Construction
 * walks the model once: the root's user object becomes the distribution, the root is deselected,
 * and every feature set group and feature set reached is collected, with required ones disabled.
 * Each CheckTree callback resolves a node to its Selectable; selection changes funnel into the
 * public setSelected, which updates the Selectable, then reports states to the selection listener
 * and asks the count listener to recount. Both listeners are single slots filled after
 * construction, so construction reports nothing.
 */
package com.oracle.cie.nextgen.wizard.gui.components;

import com.oracle.cie.common.ui.gui.CheckTree;
import com.oracle.cie.common.ui.gui.CheckTreeCellRenderer;
import com.oracle.cie.gdr.dao.cmn.QuickReference;
import com.oracle.cie.gdr.selection.Selectable;
import com.oracle.cie.gdr.selection.SelectableDistribution;
import com.oracle.cie.gdr.selection.SelectableFeatureSet;
import com.oracle.cie.gdr.selection.SelectableFeatureSetGroup;
import com.oracle.cie.gdr.selection.SelectableGroup;
import com.oracle.cie.nextgen.wizard.gui.listeners.FeatureUninstallSelectedCountListener;
import com.oracle.cie.nextgen.wizard.gui.listeners.FeatureUninstallSelectionListener;

import java.awt.Component;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class FeatureSetUninstallSelectionTree extends CheckTree {
  /**
   * Filled only during construction; feature sets are found only directly under the root or under
   * feature set groups.
   */
  private Set<SelectableFeatureSet> _allFeatureSets;
  private Set<SelectableFeatureSetGroup> _allFeatureSetGroups;
  /**
   * The root node's Selectable; its check-box state is reported after most selection changes.
   */
  private SelectableDistribution _distribution;
  /**
   * A later add replaces the held listener rather than adding a second.
   */
  private FeatureUninstallSelectionListener _selectionListener;
  private FeatureUninstallSelectedCountListener _countSelectedListener;

  public FeatureSetUninstallSelectionTree(TreeModel model) {
    super(model);
    setOpaque(false);
    setBackground(UIManager.getColor("Panel.background"));
    setCellRenderer(new FeatureSetsTreeCellRenderer());

    // Collect all feature sets and feature set groups found in the tree
    _allFeatureSets = new HashSet<SelectableFeatureSet>();
    _allFeatureSetGroups = new HashSet<SelectableFeatureSetGroup>();
    initializeFeatureSets();
  }

  /**
   * Set the feature selection listener, ignoring null
   * @param listener
   */
  public void addFeatureSelectionListener(FeatureUninstallSelectionListener listener) {
    if (listener != null) {
      _selectionListener = listener;
    }
  }

  /**
   * Set the selected count listener, ignoring null
   * @param listener
   */
  public void addFeatureSelectedCountListener(FeatureUninstallSelectedCountListener listener) {
    if (listener != null) {
      _countSelectedListener = listener;
    }
  }

  // ***** CheckTree overrides ********************************************************************

  @Override
  public boolean toggleSelected(TreePath path) {
    Object value = path.getLastPathComponent();
    Selectable s = getSelectableFromTreeNode(value);
    // Goes through the full setSelected path, so children follow the toggle and listeners are
    // told.
    boolean rtn = setSelected(value, !s.isSelectedCheckBox());

    //Fires a Tree modification event to update the tree state
    getModel().valueForPathChanged(new TreePath(getModel().getRoot()), null);
    return rtn;
  }

  @Override
  public boolean toggleSelectable(TreePath path) {
    Object value = path.getLastPathComponent();
    Selectable s = getSelectableFromTreeNode(value);
    return setSelectable(value, !s.isSelectable());
  }

  @Override
  public boolean setSelectable(Object value, boolean b) {
    Selectable s = getSelectableFromTreeNode(value);
    if (s != null) {
      s.setSelectable(b);
      return true;
    }
    return false;
  }

  @Override
  public boolean isSelectable(Object value) {
    Selectable s = getSelectableFromTreeNode(value);
    return s != null && s.isSelectable();
  }

  @Override
  public boolean setSelected(Object value, boolean b) {
    // CheckTree callers always cascade to children and refresh the listeners.
    return setSelected(value, b, true, true);
  }

  private boolean setSelected(Object value, boolean selected, boolean selectChildren, boolean refresh) {
    Selectable s = getSelectableFromTreeNode(value);
    return setSelected(s, selected, selectChildren, refresh);
  }

  /**
   * Select or deselect the given selectable and notify the listeners
   * @param s
   * @param selected
   * @param selectChildren
   * @param refresh
   * @return true if the selectable was not null
   */
  public boolean setSelected(Selectable s, boolean selected, boolean selectChildren, boolean refresh) {
    // Returns true whenever s is non-null, whether or not any listener was told.
    if (s != null) {
      s.setSelectedCheckBox(selected, selectChildren);
      if (_selectionListener != null) {
        // A distribution changed without its children is reported alone, using isSelected rather
        // than its check-box state.
        if ((s instanceof SelectableDistribution) && !selectChildren) {
            _selectionListener.updateSelectableState(s, s.isSelected());
            if (refresh) {
                _selectionListener.refreshDisabledSelectables();
            }
        } else {
          // Always notify listeners when children are also affected,
          // and when only a feature set is affected.
          if (selectChildren || s instanceof SelectableFeatureSet) {
            notifyListener(s, s.isSelectedCheckBox());
          }
          _selectionListener.updateSelectableState(_distribution, _distribution.isSelectedCheckBox());
          if (refresh) {
              _selectionListener.refreshDisabledSelectables();
          }
        }
          // A recount happens only when a selection listener is also set and refresh is true.
          if (_countSelectedListener != null) {
              if(refresh) {
                  _countSelectedListener.updateCountOfSelectedFeatureSets();
              }
          }
      }
      return true;
    }
    return false;
  }

  /**
   * Recursive walk: feature sets and the distribution report their own check-box state, groups are
   * only descended into, and the selected argument is merely passed down.
   */
  private void notifyListener(Selectable s, boolean selected) {
    if (s instanceof SelectableFeatureSet) {
      _selectionListener.updateSelectableState(s, s.isSelectedCheckBox());
    } else if (s instanceof SelectableDistribution) {
      _selectionListener.updateSelectableState(s, s.isSelectedCheckBox());
    }

    if (s instanceof SelectableGroup) {
      for (Selectable child : ((SelectableGroup)s).getSelectableChildren()) {
        notifyListener(child, selected);
      }
    }
  }

  @Override
  public boolean isSelected(Object value) {
    Selectable s = getSelectableFromTreeNode(value);
    return s != null && s.isSelectedCheckBox();
  }

  @Override
  public boolean setDisabled(Object value, boolean b) {
    Selectable s = getSelectableFromTreeNode(value);
    if (s != null) {
      s.setDisabled(b);
      return true;
    }
    return false;
  }

  @Override
  public boolean isDisabled(Object value) {
    Selectable s = getSelectableFromTreeNode(value);
    return s != null && s.isDisabled();
  }

  /**
   * Get the Selectable object from the tree node
   * @param node
   * @return the node's user object as a Selectable
   */
  private Selectable getSelectableFromTreeNode(Object node) {
    // Each node must be a DefaultMutableTreeNode holding a Selectable, or the cast throws
    // ClassCastException; a null user object yields null, which callers check.
    return (Selectable)((DefaultMutableTreeNode)node).getUserObject();
  }

  /**
   * Save in a private list all object of Selectable types
   */
  private void initializeFeatureSets() {
    TreeModel model = getModel();
    // Get the root child count
    int count = model.getChildCount(model.getRoot());
    Object root = model.getRoot();
    // _distribution is still null here; setSelected reads it only when a selection listener
    // exists, and none can exist yet.
    setSelected(root, false);
    _distribution = (SelectableDistribution)((DefaultMutableTreeNode)root).getUserObject();

    saveFeatures(root, model, count);
  }

  /**
   * Save in memory and recursively
   */
  private void saveFeatures(Object parent, TreeModel model, int count) {
    for (int i = 0; i < count; ++i) {
      // Collect all Selectables found under the parent
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)model.getChild(parent, i);
      Selectable selectableNode = (Selectable)node.getUserObject();
      // Only feature set groups are descended into; feature sets are treated as leaves.
      if (selectableNode instanceof SelectableFeatureSetGroup) {
        SelectableFeatureSetGroup sgroup = (SelectableFeatureSetGroup)selectableNode;
        _allFeatureSetGroups.add(sgroup);
        // A group is disabled when all its children are required; its children are still visited
        // below.
        if (sgroup.areAllChildrenRequired()) {
            sgroup.setDisabled(true);
        }
        int numChildren = model.getChildCount(node);
        saveFeatures(node, model, numChildren);
      } else if (selectableNode instanceof SelectableFeatureSet) {
        SelectableFeatureSet select = (SelectableFeatureSet)selectableNode;
        _allFeatureSets.add(select);

        // Required feature sets are disabled but still collected, so they count when checked.
        if(select.isRequired()){
            select.setDisabled(true);
        }
      }
    }
  }

  /**
   * @return Return the installed feature sets for the tree
   */
  public Set<SelectableFeatureSet> getAllFeatureSets() {
    // Returns the internal set itself, so changes to it change what the tree counts.
    return _allFeatureSets;
  }

  public Set<QuickReference> getAllFeatureSetsReferences(){
      Set<QuickReference> allFeatureSetsReferences = new HashSet<QuickReference>();

      for(SelectableFeatureSet feature : _allFeatureSets){
          allFeatureSetsReferences.add(new QuickReference(feature.getName(), feature.getVersion()));
      }

      return allFeatureSetsReferences;
  }

  /**
   * @return Return the feature set groups for this tree
   */
  public Set<SelectableFeatureSetGroup> getAllFeatureSetGroups() {
    return _allFeatureSetGroups;
  }

  public SelectableDistribution getDistribution() {
    return _distribution;
  }

  /**
   * Get the number of feature sets the user has selected
   * @return the number of selected feature sets
   */
  public int getCountSelectedFeatureSets() {
    int numSelectedFeatures = 0;
    // Groups and the distribution are not counted: five collected feature sets with two checked
    // gives 2.
    for (SelectableFeatureSet featureSet : _allFeatureSets) {
      if (featureSet.isSelectedCheckBox()) {
        ++numSelectedFeatures;
      }
    }
    return numSelectedFeatures;
  }

  /**
   * Remove the counter listener
   */
  public void removeCountListener() {
    // After this, refresh no longer triggers a recount until a count listener is added again.
    _countSelectedListener = null;
  }

  // ***** Cell Renderer **************************************************************************

  private class FeatureSetsTreeCellRenderer extends CheckTreeCellRenderer {
    /**
     * Leaves a five-pixel gap to the right of the check box only.
     */
    private final Border EMPTY_BORDER = BorderFactory.createEmptyBorder(0, 0, 0, 5);

    FeatureSetsTreeCellRenderer() {
      _label.setOpaque(true);
      setOpaque(false);
      setFont(UIManager.getFont("Label.font"));
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object


                                                  value, boolean isSelected, boolean expanded, boolean leaf, int row,
                                                  boolean hasFocus) {
      super.getTreeCellRendererComponent(tree, value, isSelected, expanded, leaf, row, hasFocus);
      // After the superclass fills the cell, the icon is dropped and the label's enabled state
      // follows the check box; the whole renderer is returned.
      _label.setIcon(null);
      _label.setEnabled(_check.isEnabled());
      _check.setBorder(EMPTY_BORDER);
      return this;
    }
  }

}
