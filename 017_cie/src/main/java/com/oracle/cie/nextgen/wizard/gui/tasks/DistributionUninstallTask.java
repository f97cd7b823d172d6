/*
 * Builds the wizard page where the user picks what to uninstall from the home directory named by
 * the ORACLE_HOME object-store entry, and hands the choice to later steps through the object
 * store. configure loads a PostInstallHelperImpl for that home and picks one of two layouts, so it
 * must run before createUI. The tree layout shows one radio button per installed distribution and
 * one checkbox tree per distribution. Tree callbacks (updateSelectableState,
 * refreshDisabledSelectables, updateCountOfSelectedFeatureSets) keep two selection collections in
 * step and disable entries whose dependents block removal; okNext turns those collections into
 * comma-joined strings. The combo layout lets the user pick a single distribution and shows either
 * its feature sets or the distributions that depend on it.
 */
package com.oracle.cie.nextgen.wizard.gui.tasks;

import com.oracle.cie.common.ui.gui.GUIHelper;
import com.oracle.cie.common.ui.gui.GUIUtilities;
import com.oracle.cie.common.util.ObjectStoreManager;
import com.oracle.cie.gdr.dao.cmn.QuickReference;
import com.oracle.cie.gdr.external.Distribution;
import com.oracle.cie.gdr.selection.Selectable;
import com.oracle.cie.gdr.selection.SelectableDistribution;
import com.oracle.cie.gdr.selection.SelectableFeatureSet;
import com.oracle.cie.gdr.selection.SelectableFeatureSetGroup;
import com.oracle.cie.nextgen.launcher.PostInstallHelperException;
import com.oracle.cie.nextgen.launcher.PostInstallHelperImpl;
import com.oracle.cie.nextgen.wizard.gui.components.FeatureSetUninstallSelectionTree;
import com.oracle.cie.nextgen.wizard.gui.listeners.FeatureUninstallSelectedCountListener;
import com.oracle.cie.nextgen.wizard.gui.listeners.FeatureUninstallSelectionListener;
import com.oracle.cie.wizard.gui.GUITaskContext;
import com.oracle.cie.wizard.gui.msgpanel.MessageType;
import com.oracle.cie.wizard.gui.tasks.AbstractGUITask;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Wizard task registered as "uninstall_gui". It implements both tree listener interfaces so that
 * every tree it builds calls back into it when checkboxes change or selection counts need
 * refreshing.
 */
@TaskDescription(name="uninstall_gui")
public class DistributionUninstallTask extends AbstractGUITask
                                       implements FeatureUninstallSelectionListener,
                                                  FeatureUninstallSelectedCountListener
{

  /**
   * Home path read in configure; it locates the helper's inventory and appears in error messages.
   */
  private String _oracleHome;

  private JPanel _featuresPanel;

  private JPanel _distributionPanel;

  /**
   * Distribution whose tree is shown in the tree layout. It also sets where
   * refreshDisabledSelectables starts, names which tree validation deselects through, and is the
   * fallback reference removeFeatureFromSelected drops; unselectAllDistributions repoints it
   * temporarily.
   */
  private Distribution _currentDistribution;

  /**
   * Non-null only while refreshDisabledSelectables loops, then reset to null.
   * removeFeatureFromSelected prefers it to _currentDistribution, so deselections triggered during
   * a refresh drop the distribution being refreshed.
   */
  private Distribution _refreshedDistribution;
  
  /**
   * Name-and-version references of the distributions selected as a whole.
   */
  private Set<QuickReference> _selectedDistributions = new HashSet<QuickReference>();

  /**
   * Maps a feature set reference to the distributions it is selected under. Example: feature set F
   * checked under D1 and D2 gives {F: {D1, D2}}. A key is removed once its set becomes empty.
   */
  private Map<QuickReference, Set<QuickReference>> _selectedFeatureSets = new HashMap<QuickReference, Set<QuickReference>>();

  /**
   * One tree per installed distribution, built in init and reused, so checkbox state survives
   * switching radio buttons.
   */
  private HashMap<Distribution, FeatureSetUninstallSelectionTree> _distributionTrees = new HashMap<Distribution, FeatureSetUninstallSelectionTree>();
  
  /**
   * Gray "selected features" labels shown under each radio button, keyed by distribution; filled
   * only by buildDistributionPanel.
   */
  private Map<Distribution, JLabel> _countSelectedFeaturesLabels;

  private PostInstallHelperImpl _helper;
  
  private JButton _selectAllButton;
  
  private JButton _unselectAllButton;
  
  private ButtonGroup _distributionsGroup;
  
  /**
   * Radio buttons in getInstalledDistributions order, so a button's index equals its
   * distribution's index; createUI and the radio listener depend on this.
   */
  private List<JRadioButton> _distButtons = new ArrayList<JRadioButton>();
  
  /**
   * Set after okNext warns that nothing is selected; while it is set, each selection change clears
   * the validation messages.
   */
  private boolean hasMessagePanelWarning = false;
  
  /**
   * True only while the select-all listener toggles tree roots; validateDisableDistribution then
   * neither disables nor deselects distributions.
   */
  private boolean _selectAll = false;
  
  // The following global is just for backwards compatibility fallback
  private boolean _useOldSelectionGUI = true;
  
  /**
   * Last Finish-button state set by a panel builder, replayed by postConfigureUI.
   */
  private boolean _uninstallButtonEnabled = false;
  
  /**
   * Combo of the older layout; items follow getInstalledDistributions order, so the selected index
   * maps back into that list.
   */
  private JComboBox _distributionsCombo;
  
  /**
   * Distribution chosen in the older layout; okNext stores its name and version.
   */
  private Distribution _selectedDistribution;
  // End old gui global items

  @Override
  public void configure(GUITaskContext context) throws TaskExecutionException
  {
    super.configure(context);

    // Read before the helper is created because the helper is looked up by this path.
    _oracleHome = (String) ObjectStoreManager.getObjectStore().getString("ORACLE_HOME");

    
    // Without an inventory the page cannot work, so a load failure is logged and rethrown as
    // TaskExecutionException, which stops the task before _useOldSelectionGUI is evaluated.
    try
    {
      _helper = PostInstallHelperImpl.getPostInstallHelperImpl(_oracleHome);
    }
    catch (PostInstallHelperException e)
    {
      _logger.log(Level.SEVERE, "Could not load the inventory for the Oracle Home: " +  _oracleHome, e);
      throw new TaskExecutionException(this, e.getMessage());
    }
    
    // Use the old gui if the enhanced methods are not supported
    if (_helper.isEnhancedUninstallSupported())
      _useOldSelectionGUI = false;

  }

  /**
   * Chooses the layout from _useOldSelectionGUI. The tree layout uses columns 0–1 for the prompt
   * and distribution list, column 2 for a vertical separator, and columns 3–4 for the feature tree
   * over the select and unselect buttons. The older layout stacks combo, separator and features
   * pane in one column.
   */
  public JComponent createUI()
  {
    GridBagConstraints gbc = new GridBagConstraints();

    JPanel panel = new JPanel(new GridBagLayout());
    
    if (!_useOldSelectionGUI)
    {
      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridheight = 1;
      gbc.gridwidth = 2;
      gbc.fill = GridBagConstraints.VERTICAL;
      gbc.insets.top = 6;
      gbc.insets.left = 10;
      gbc.insets.bottom = 4;
      gbc.insets.right = 10;
      
      // Must exist before buildFeaturesPanel, which throws IllegalStateException when it is null.
      _featuresPanel = new JPanel(new GridBagLayout());
      
      panel.add(new JLabel(((GUITaskContext) _context).getI18nString(_namespace, "DistributionUninstallTask.label.chooseDistribution.text")), gbc);
      
      gbc.gridx = 0;
      gbc.gridy = 1;
      gbc.gridheight = 3;
      gbc.gridwidth = 2;
      gbc.fill = GridBagConstraints.VERTICAL;
      // Also fills _distButtons and _countSelectedFeaturesLabels, which the selection loop below
      // and the count callback index into.
      _distributionPanel = buildDistributionPanel();
    
      JScrollPane distributionPane = new JScrollPane(_distributionPanel);
      distributionPane.setWheelScrollingEnabled(true);
      distributionPane.setBorder(null);
      distributionPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      
      panel.add(_distributionPanel, gbc);
      
      gbc.gridx = 2;
      gbc.gridy = 0;
      gbc.gridheight = 6;
      gbc.gridwidth = 1;
      gbc.fill = GridBagConstraints.VERTICAL;
      gbc.anchor = GridBagConstraints.WEST;
      
      JSeparator separator = new JSeparator(SwingConstants.VERTICAL);
      // Height comes from the panel's preferred size at this point, after the prompt and
      // distribution list were added, so the separator spans them.
      Dimension d = new Dimension(1, 1);
      d.height = panel.getPreferredSize().height;
      separator.setPreferredSize(d);
      
      panel.add(separator, gbc);
      
      gbc.gridx = 3;
      gbc.gridy = 0;
      gbc.gridheight = 5;
      gbc.gridwidth = 2;
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      gbc.ipady = 0;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.insets.top = 6;
      gbc.insets.left = 10;
      gbc.insets.bottom = 4;
      gbc.insets.right = 10;
      
      // Builds every tree and loads the dependency data before any uninstallability check or
      // features panel needs them.
      init();
      // Picks the first distribution the helper calls uninstallable with the still-empty
      // selections, then selects the radio button at the same index. Example: if only the
      // distribution at index 1 passes, button 1 is selected. A failed check is logged and the
      // scan moves on.
      int uninstablableIndex = 0;
      for (Distribution distribution : _helper.getInstalledDistributions())
      {
        QuickReference distReference = new QuickReference(distribution.getName(), distribution.getVersion());
        try
        {
          if (_helper.isDistributionUninstallable(_selectedFeatureSets, _selectedDistributions, distReference))
          {
            _currentDistribution = distribution;
            _distButtons.get(uninstablableIndex).setSelected(true);
            break;
          }
        }
        catch (PostInstallHelperException e)
        {
          _logger.log(Level.SEVERE, "Could not verify if distribution " + distReference + " is Uninstallable", e);
        }
        uninstablableIndex++;
      }
      
      // Falls back to the first distribution; get(0) throws IndexOutOfBoundsException if nothing
      // is installed.
      if (_currentDistribution == null)
      {
        _currentDistribution = _helper.getInstalledDistributions().get(0);
        _distButtons.get(0).setSelected(true);
      }
      
      // _currentDistribution is set before this call because refreshDisabledSelectables inside it
      // starts from that distribution.
      buildFeaturesPanel(_currentDistribution);
      
      JScrollPane featuresetsPane = new JScrollPane(_featuresPanel);
      featuresetsPane.setWheelScrollingEnabled(true);
      featuresetsPane.setBorder(null); 
      panel.add(featuresetsPane, gbc);

      JPanel buttonsPanel = getSelectAndUnselectAllButtonsPanel();
      gbc.gridx         = 3;
      gbc.gridy         = 5;
      gbc.gridheight    = 1;
      gbc.gridwidth     = 1;
      gbc.weighty       = 0.1;
      gbc.anchor        = GridBagConstraints.SOUTHWEST;
      gbc.fill         = GridBagConstraints.NONE;
      panel.add(buttonsPanel, gbc);

      return panel;
    
    }
    
    // Older layout: combo panel on row 0, a horizontal separator on row 1, and the features pane
    // filling the rest.
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets.top = 6;
    gbc.insets.left = 10;
    gbc.insets.bottom = 4;
    gbc.insets.right = 10;
    
    _featuresPanel = new JPanel(new GridBagLayout());
    
    JPanel distributionPanel = buildOldDistributionPanel();
    panel.add(distributionPanel, gbc);
    gbc.gridy++;
    
    JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
    panel.add(separator, gbc);

    gbc.insets.bottom = 0;
    gbc.insets.top = 0;
    gbc.gridwidth = 1;
    gbc.weightx = 1.0;
    gbc.gridy++;
    gbc.ipady = 0;
    gbc.fill = GridBagConstraints.BOTH;
  
    // Get an uninstallable distribution, otherwise prepare to throw an illegal state exception
    Distribution distribution = getDefaultUninstallableDistribution();
    // When no distribution is uninstallable, the first one is shown with the panel that lists what
    // blocks its removal; with none installed, setup fails.
    if (distribution == null)
    {
      distribution = getAnyDistribution();
      if (distribution == null)
      {
        throw new IllegalStateException("No distributions are installed in Oracle Home " + _oracleHome);
      }
      // The first addItem already made item 0 the selection, before the listener was attached.
      // Re-selecting the same item fires no event, so for index 0 the panel is built directly
      // here; any other index triggers the listener, which calls refreshFeaturesPanel.
      _distributionsCombo.setSelectedItem(distribution);
      if (_distributionsCombo.getSelectedIndex() == 0)
        buildCannotUninstallPanel(distribution);
    }
    else
    {
      _distributionsCombo.setSelectedItem(distribution);
      if (_distributionsCombo.getSelectedIndex() == 0)
        buildOldFeaturesPanel(distribution);
    }
    
    // Recorded here because the listener only sets it when the selection changes.
    _selectedDistribution = distribution;

    JScrollPane pane = new JScrollPane(_featuresPanel);
    pane.setWheelScrollingEnabled(true);
    pane.setBorder(null);

    gbc.weighty = 1;
    gbc.fill = GridBagConstraints.BOTH;
    panel.add(pane, gbc);
    
    gbc.gridy++;
    gbc.gridx = 0;
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    
    return panel;
  }

  /**
   * Replays the Finish state chosen by the last panel build, since that build may have run before
   * the wizard finished setting up its buttons.
   */
  public void postConfigureUI()
  {
    ((GUITaskContext) _context).setEnabledButtonState(GUITaskContext.ButtonType.FINISH,
                                                      _uninstallButtonEnabled);
  }

  /**
   * Going back is never blocked.
   */
  public boolean okPrev()
  {
    return true;
  }

  /**
   * The older layout stores the single chosen distribution. The tree layout refuses to advance
   * with nothing selected; otherwise it stores comma-joined feature set and distribution strings.
   * Each key pair is written only when its selection is non-empty, so a missing key means nothing
   * of that kind was chosen.
   */
  public boolean okNext()  
  {
    if (_useOldSelectionGUI)
    {
      ObjectStoreManager.getObjectStore().storeObject("DISTRIBUTION_NAME",
                                                      _selectedDistribution.getName());
      ObjectStoreManager.getObjectStore().storeObject("DISTRIBUTION_VERSION",
                                                      _selectedDistribution.getVersion());
    }
    else
    {
      // Shows the warning and sets hasMessagePanelWarning so the next checkbox change clears it.
      if (_selectedFeatureSets.isEmpty() && _selectedDistributions.isEmpty())
      {
        JComponent[] list = null;
        ((GUITaskContext)_context).addValidationMessage(MessageType.WARNING,
                                                        ((GUITaskContext)_context).getI18nString(_namespace, "DistributionUninstallTask.message.noSelectedDistributions.text"),
                                                        ((GUITaskContext)_context).getI18nString(_namespace, "DistributionUninstallTask.message.noSelectedDistributions.text"),
                                                        list);
        hasMessagePanelWarning = true;
        return false;
      }
      
      // Feature sets under distributions that are removed whole are dropped, so each is listed
      // only once through its distribution.
      Map<QuickReference, Set<QuickReference>> featureSets = getIndividualSelectedFeatureSets();
      
      String featuresetName = "";
      String featuresetVersion = "";
      String distributionName = "";
      String distributionVersion = "";
      List<QuickReference> allDistributions = new ArrayList<QuickReference>();      
      for (Distribution dist : _helper.getInstalledDistributions())
      {
        allDistributions.add(new QuickReference(dist.getName(), dist.getVersion()));   
      }

      // Each pair becomes "distribution:featureset" in the name string, with the matching versions
      // in the same position of the version string. Example: F selected under D1 and D2 gives
      // "D1:F,D2:F". Pair order follows hash iteration and is unspecified, but both strings stay
      // aligned.
      if (featureSets != null && !featureSets.isEmpty())
      {
        for (QuickReference selection : featureSets.keySet())
        {
            for (QuickReference distributionSelection : featureSets.get(selection))
            {
            
              featuresetName += distributionSelection.getName() + ":" + selection.getName() + ",";
              featuresetVersion += distributionSelection.getVersion() + ":" + selection.getVersion() + ",";
            }
        }
        
        // Each pair adds a trailing comma, so the last character is cut off.
        featuresetName = featuresetName.substring(0, featuresetName.length() - 1); 
        featuresetVersion = featuresetVersion.substring(0, featuresetVersion.length() - 1);
        
        ObjectStoreManager.getObjectStore().storeObject("FEATURESET_NAME", featuresetName);
        ObjectStoreManager.getObjectStore().storeObject("FEATURESET_VERSION", featuresetVersion);
      }
      
      // Same scheme for whole distributions: D1 and D2 give names "D1,D2" and versions in the same
      // order.
      if (_selectedDistributions != null && !_selectedDistributions.isEmpty())
      {
        for (QuickReference distributionSelection : _selectedDistributions)
        {
          distributionName += distributionSelection.getName()+ ",";
          distributionVersion += distributionSelection.getVersion()+ ",";
        }
        
        distributionName = distributionName.substring(0, distributionName.length() - 1); 
        distributionVersion = distributionVersion.substring(0, distributionVersion.length() - 1);
        
        ObjectStoreManager.getObjectStore().storeObject("DISTRIBUTION_NAME", distributionName);
        ObjectStoreManager.getObjectStore().storeObject("DISTRIBUTION_VERSION", distributionVersion);
      }
    }
    return true;
  }

  /**
   * One radio button per installed distribution in a single ButtonGroup, so only one is on at a
   * time, each followed by an indented, initially hidden count label.
   */
  protected JPanel buildDistributionPanel()
  {
    GridBagConstraints gbc = new GridBagConstraints();
    JPanel distributionPanel = new JPanel(new GridBagLayout());
    distributionPanel.setFocusable(true);
    
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridheight = 1;
    gbc.gridwidth = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets.left = 10;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets.bottom = 6;
    
    _distributionsGroup = new ButtonGroup();
    
    // Maps the clicked button to the distribution at the same list index, makes it current and
    // rebuilds the features panel for it.
    ActionListener listener = new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        for (JRadioButton button : _distButtons)
        {
          if ((JRadioButton) e.getSource() == button)
          {
            _currentDistribution = _helper.getInstalledDistributions().get(_distButtons.indexOf(button));
            buildFeaturesPanel(_currentDistribution);
          }
        }
      }
    };

    _countSelectedFeaturesLabels = new HashMap<Distribution, JLabel>();
    
    for (Distribution distribution : _helper.getInstalledDistributions())
    {
      JRadioButton item = new JRadioButton(distribution.getDescription() + " " + distribution.getVersion());
      item.addActionListener(listener);
      
      _distButtons.add(item);
      _distributionsGroup.add(item);
      distributionPanel.add(item, gbc);
      gbc.gridy++;
      // Count labels are indented 20 under their button; the inset returns to 10 for the next
      // button.
      gbc.insets.left = 20; 
      JLabel fsCountLabel = new JLabel(((GUITaskContext) _context).getI18nString(_namespace, "DistributionUninstallTask.label.selectedFeatures.text"));
      Font labelFont = (Font) UIManager.getDefaults().getFont("Label.font");
      fsCountLabel.setFont(labelFont.deriveFont(11F));
      fsCountLabel.setForeground(Color.gray);
      // Hidden until updateCountOfSelectedFeatureSets finds a nonzero count for this distribution.
      fsCountLabel.setVisible(false);
      _countSelectedFeaturesLabels.put(distribution, fsCountLabel);
      distributionPanel.add(fsCountLabel, gbc);
      gbc.gridy++;
      gbc.insets.left = 10;

    }
  
    return distributionPanel;
  }
  
  /**
   * Creates both buttons anew on each call; unselect sits on the left and select sits 8 pixels to
   * its right.
   */
  protected JPanel getSelectAndUnselectAllButtonsPanel()
  {
    buildSelectAllButton();
    buildUnselectAllButton();
    
    GridBagConstraints gbc = new GridBagConstraints();
    JPanel buttonsPanel = new JPanel(new GridBagLayout());
    gbc.gridx         = 0;
    gbc.gridy         = 0;
    gbc.gridheight    = 1;
    gbc.gridwidth     = 1;
    gbc.anchor        = GridBagConstraints.SOUTHWEST;
    gbc.fill         =  GridBagConstraints.NONE;
    buttonsPanel.add(_unselectAllButton, gbc);    
    gbc.gridx++;
    gbc.insets.left = 8;
    buttonsPanel.add(_selectAllButton, gbc);
    return buttonsPanel;
  }
  
  protected void buildSelectAllButton()
  {
    _selectAllButton = new JButton();
    GUIUtilities.configureButton(_selectAllButton, ((GUITaskContext) _context).getI18nString(_namespace, "DistributionUninstallTask.button.selectAll.text"),
                                                   ((GUITaskContext) _context).getI18nString(_namespace, "DistributionUninstallTask.button.selectAll.tooltip.text"));
    ActionListener selectAllListener = new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        // Clears everything first, then toggles each tree's root checkbox from the last installed
        // distribution back to the first, with _selectAll set so validation leaves distributions
        // enabled and selected during the pass.
        unselectAllDistributions();
        List<Distribution> installedDists = _helper.getInstalledDistributions();
        ListIterator<Distribution> li = installedDists.listIterator(installedDists.size()); // start at end
        _selectAll = true;
        Set<QuickReference> installedDistsRefs = new HashSet<QuickReference>();
        for (Distribution distro : installedDists)
        {
          installedDistsRefs.add(new QuickReference(distro.getName(), distro.getVersion()));
        }
        while(li.hasPrevious()) 
        {
          // Each lookup succeeds because init built a tree for every installed distribution.
          FeatureSetUninstallSelectionTree tree = _distributionTrees.get(li.previous());
          tree.toggleSelected(new TreePath(tree.getModel().getRoot()));
        }
        _selectAll = false;
        // If afterwards no feature set is selected and at least one installed distribution did not
        // end up selected, a warning is shown and all selections are cleared again. Either way the
        // message panel is rebuilt.
        if (_selectedFeatureSets.isEmpty() && !_selectedDistributions.containsAll(installedDistsRefs))
        {
          ((GUITaskContext) _context).addValidationMessage(MessageType.WARNING, 
                                                           ((GUITaskContext)_context).getI18nString(_namespace, "DistributionUninstallTask.warning.selectAll.text"), 
                                                           ((GUITaskContext)_context).getI18nString(_namespace, "DistributionUninstallTask.warning.selectAll.text"),
                                                           new JComponent[1]);
          unselectAllDistributions();
        }
        updateMessagePanel();
      }
    };
    _selectAllButton.addActionListener(selectAllListener);
  }
  
  protected void buildUnselectAllButton()
  {
    _unselectAllButton = new JButton();
    GUIUtilities.configureButton(_unselectAllButton, ((GUITaskContext) _context).getI18nString(_namespace, "DistributionUninstallTask.button.unselectAll.text"),
                                                   ((GUITaskContext) _context).getI18nString(_namespace, "DistributionUninstallTask.button.unselectAll.tooltip.text"));
    ActionListener unselectAllListener = new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        // Clears every tree and rebuilds the message panel from the now-empty selections.
        unselectAllDistributions();
        updateMessagePanel();
      }
    };
    _unselectAllButton.addActionListener(unselectAllListener);
  }
  
  /**
   * Replaces the right-hand panel with a heading and the tree of the given distribution, creating
   * the tree if it is missing. With a null distribution only the heading and filler remain. The
   * panel is hidden while rebuilt, then revalidated; Finish is always enabled.
   */
  protected void buildFeaturesPanel(Distribution distribution)
  {
    if (_featuresPanel == null)
    {
      throw new IllegalStateException("_featuresPanel is null");
    }
    
    _featuresPanel.setVisible(false);
    _featuresPanel.removeAll();

    GridBagConstraints gbc = new GridBagConstraints();

    gbc.gridy = 0;
    gbc.insets.top = 6;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridx = 0;
    gbc.insets.left = 10;
    gbc.fill = GridBagConstraints.VERTICAL;
    gbc.gridheight = 1;
    gbc.weightx = 1.0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets.bottom = 6;

    _featuresPanel.add(new JLabel(((GUITaskContext) _context).getI18nString(_namespace, "DistributionUninstallTask.label.distributionContent.text")), gbc);

    if (distribution != null)
    {
      // Render the distribution's feature tree
      gbc.gridy++;
      
      if (_distributionTrees.get(distribution) == null)
        createFeatureSetUninstallSelectionTree(distribution);
        
      FeatureSetUninstallSelectionTree tree = _distributionTrees.get(distribution);
      
      // Runs before the tree is added so its disabled and checked states reflect the current
      // selections; it starts from _currentDistribution, which callers set first.
      refreshDisabledSelectables();
      
      _featuresPanel.add(tree, gbc);
    }

    gbc.gridy++;
    gbc.fill = GridBagConstraints.NONE;
    gbc.weighty = 0.5;
    // Filler with vertical weight that keeps the content at the top of the pane.
    _featuresPanel.add(Box.createHorizontalGlue(), gbc);

    _featuresPanel.setVisible(true);
    _featuresPanel.validate();
    ((GUITaskContext) _context).setEnabledButtonState(GUITaskContext.ButtonType.FINISH, true);
    // Remembered so postConfigureUI can restore the same Finish state.
    _uninstallButtonEnabled = true;
    updateMessagePanel();
  }
  
  /**
   * Trees are built first because getOracleHomeFeatureSetGroupDependents takes the tree map. The
   * three helper results are discarded here; the same calls are made again during validation and
   * dependency removal.
   */
  public void init()
  {
    loadDistributionTrees();
    _helper.getOracleHomeFeatureDependencies();
    _helper.getOracleHomeDependents();
    _helper.getOracleHomeFeatureSetGroupDependents(_distributionTrees);
  }

  private void loadDistributionTrees()
  {
    List<Distribution> distributions = _helper.getInstalledDistributions();
    for (Distribution dist : distributions)
    {
      createFeatureSetUninstallSelectionTree(dist);
    }
  }

  /**
   * Takes the tree model from the helper, registers this task for selection and count callbacks,
   * expands the root, and stores the tree under the distribution, replacing any earlier tree for
   * it.
   */
  private void createFeatureSetUninstallSelectionTree(final Distribution distribution)
  {
    TreeModel model = _helper.getFeatureSelectionTreeModel(distribution);
  
    FeatureSetUninstallSelectionTree tree = new FeatureSetUninstallSelectionTree(model);
    tree.addFeatureSelectionListener(this);
    tree.addFeatureSelectedCountListener(this);
    tree.setShowsRootHandles(true);
    
    GUIHelper.expandJTreeNode(tree,
                              tree.getModel().getRoot(),
                              -1, 2);

    _distributionTrees.put(distribution, tree);
  }
  
  /**
   * Temporarily makes each distribution current so that deselection callbacks drop that
   * distribution's reference. The refresh that follows runs while the last distribution is
   * current, so it walks back over every distribution. The original current distribution is
   * restored afterwards.
   */
  private void unselectAllDistributions()
  {
    Distribution currentDist = _currentDistribution;
    for (Distribution distribution : _helper.getInstalledDistributions())
    {
      _currentDistribution = distribution;
      FeatureSetUninstallSelectionTree tree = _distributionTrees.get(distribution);
      for (SelectableFeatureSet featureSet : tree.getAllFeatureSets()) {
        if (featureSet.isSelectedCheckBox())
          tree.setSelected(featureSet, false, false, true);
      }    
      // Reports a change at the root so the tree model notifies its listeners after the checkboxes
      // were cleared.
      tree.getModel().valueForPathChanged(new TreePath(tree.getModel().getRoot()), null);
    }
   
    refreshDisabledSelectables();
    _currentDistribution = currentDist;
    
  }
  
  /**
   * Tree callback for a checkbox change. A feature set is recorded under its parent distribution
   * when checked. When unchecked, it is removed and its dependencies are cascaded out. A
   * distribution is added or removed the same way, also cascading on removal. A pending
   * empty-selection warning is cleared.
   */
  @Override
  public void updateSelectableState(Selectable selectable, boolean state) 
  {
    if (selectable instanceof SelectableFeatureSet)
    {
      QuickReference featureRef = (QuickReference) ((SelectableFeatureSet) selectable).getReference();
      QuickReference distributionRef =  ((SelectableFeatureSet) selectable).getParentDistribution();
      // Adds only when this feature set is not already recorded under this parent distribution, so
      // duplicate events leave the map unchanged.
      if (state && (!_selectedFeatureSets.containsKey(featureRef) || (_selectedFeatureSets.containsKey(featureRef) &&
                                                                      !_selectedFeatureSets.get(featureRef).contains(distributionRef) )))
      {
        addFeatureToSelected(featureRef, distributionRef);
      }
      else if (!state && _selectedFeatureSets.containsKey(featureRef) &&
                          _selectedFeatureSets.get(featureRef).contains(distributionRef))
      {
        // Removes the distribution chosen by removeFeatureFromSelected, which is the refreshed or
        // current distribution rather than distributionRef.
        removeFeatureFromSelected(featureRef);
        removeDependenciesFromSelected(featureRef);
      }
    }
    if (selectable instanceof SelectableDistribution)
    {
      QuickReference distRef = new QuickReference(selectable.getName(), selectable.getVersion());
      if (state && !_selectedDistributions.contains(distRef))
      {
        _selectedDistributions.add(distRef);
      }
      else if (!state && _selectedDistributions.contains(distRef))
      {
        _selectedDistributions.remove(distRef);
        removeDependenciesFromSelected(distRef);
      }
    }
    if (hasMessagePanelWarning)
      ((GUITaskContext)_context).clearAllValidationMessages();
  }
  
  /**
   * Appends the distribution to the feature set's entry, creating the set on first use. Example:
   * {F: {D1}} plus (F, D2) gives {F: {D1, D2}}.
   */
  private void addFeatureToSelected(QuickReference featureRef, QuickReference distributionRef)
  {
      if (_selectedFeatureSets.containsKey(featureRef))
      {
        _selectedFeatureSets.get(featureRef).add(distributionRef);
      } 
      else
      {
        Set<QuickReference> distributions = new HashSet<QuickReference>();
        distributions.add(distributionRef);
        _selectedFeatureSets.put(featureRef, distributions);
      } 
  }
  
  /**
   * Removes the refreshed distribution if a refresh is running, otherwise the current one, and
   * drops the key once no distribution is left. Example: {F: {D1, D2}} with D1 current gives {F:
   * {D2}}; repeating with D2 current removes F.
   */
  private void removeFeatureFromSelected(QuickReference featureRef)
  {
    if (_selectedFeatureSets.containsKey(featureRef))
    {
      QuickReference distToRemove;
      if (_refreshedDistribution == null)
        distToRemove = new QuickReference(_currentDistribution.getName(), _currentDistribution.getVersion());
      else
        distToRemove = new QuickReference(_refreshedDistribution.getName(), _refreshedDistribution.getVersion());
      _selectedFeatureSets.get(featureRef).remove(distToRemove);
      
      if (_selectedFeatureSets.get(featureRef).isEmpty())
        _selectedFeatureSets.remove(featureRef);
    }
  }
  
  /**
   * Rechecks the current distribution and every one listed before it. Example: current index 2
   * checks 2, then 1, then 0. If the current distribution is not in the list, indexOf returns -1
   * and nothing is checked.
   */
  @Override
  public void refreshDisabledSelectables()
  {
    if (_currentDistribution != null)
    {
      // Iterate over the Distributions to see which 
      // SelectableFeatureSetGroups and SelectableFeatureSets should be disabled.

      // Check only the current Distribution and those listed before it
      int startIndex = _helper.getInstalledDistributions().indexOf(_currentDistribution);
      for (int i = startIndex; i >= 0; i--)
      {
        // Kept in a field so deselections triggered by the validation below remove this
        // distribution's reference.
        _refreshedDistribution = _helper.getInstalledDistributions().get(i);
        FeatureSetUninstallSelectionTree tree = _distributionTrees.get(_refreshedDistribution);
        if (tree != null)
        {
          
          SelectableDistribution dist = (SelectableDistribution) tree.getDistribution();
          
          validateDisableDistribution(dist);
          
          for (SelectableFeatureSet fs : tree.getAllFeatureSets())
          {
            validateDisableSelectable(fs, dist, true);
          }
          
          for (SelectableFeatureSetGroup fsGroup : tree.getAllFeatureSetGroups())
          {
            validateDisableSelectable(fsGroup, dist, false);
          }
        }
      }
      _refreshedDistribution = null;
    }
  }
  
  /**
   * For a selectable that has non-empty dependents, it is deselected and disabled when the helper
   * says it cannot be removed with the current selections and its distribution is not selected.
   * Otherwise it is re-enabled, unless it is a group with required children. Afterwards, a checked
   * feature set is unchecked if the map lacks it, or if it is required while its distribution is
   * unselected.
   */
  private void validateDisableSelectable(Selectable selectable, SelectableDistribution distribution, boolean isFeatureSet)
  {
    QuickReference selectableRef = new QuickReference(selectable.getName(), selectable.getVersion());
    Map<QuickReference, Set<QuickReference>> dependentsMap;
    
    // Feature sets and feature set groups use different dependents maps from the helper.
    if (isFeatureSet)
      dependentsMap = _helper.getOracleHomeDependents();
    else
      dependentsMap = _helper.getOracleHomeFeatureSetGroupDependents(_distributionTrees);
    
    if (dependentsMap.containsKey(selectableRef))
    {
      Set<QuickReference> dependents = dependentsMap.get(selectableRef);
      if (dependents != null && !dependents.isEmpty())
      {
        if (!(_helper.isFeatureUninstallable(_selectedFeatureSets, _selectedDistributions, selectableRef, dependents)) &&
              !distribution.isSelected())
        {
          if (selectable.isSelectedCheckBox())
          {
            _distributionTrees.get(_currentDistribution).setSelected(selectable, false, false, false);
          }  
          if (!selectable.isDisabled())
            selectable.setDisabled(true);
        }
        else if (_helper.isFeatureUninstallable(_selectedFeatureSets, _selectedDistributions, selectableRef, dependents) &&
               (!(selectable instanceof SelectableFeatureSetGroup) || 
                !((SelectableFeatureSetGroup) selectable).hasRequiredChildren()) &&
                selectable.isDisabled())
        {
          selectable.setDisabled(false);
        }
      }
      // A group with required children ends up disabled whenever it appears in the dependents map,
      // whatever the uninstallability result.
      if (selectable instanceof SelectableFeatureSetGroup && 
          ((SelectableFeatureSetGroup) selectable).hasRequiredChildren() &&
          !selectable.isDisabled())
      {
        selectable.setDisabled(true);
      }
    }
    // Keeps checkboxes in line with _selectedFeatureSets. Deselection goes through the current
    // distribution's tree.
    if (selectable instanceof SelectableFeatureSet &&
        selectable.isSelectedCheckBox()
      && (!_selectedFeatureSets.keySet().contains(new QuickReference(selectable.getName(), selectable.getVersion()))
        || (selectable.isRequired() && !distribution.isSelected())))
    {
      _distributionTrees.get(_currentDistribution).setSelected(selectable, false, false, false);
    }
  }

  /**
   * Acts only when the helper's single-argument isUninstallable check is false. The distribution
   * is then enabled if the selection-aware check passes. Otherwise it is disabled and deselected,
   * except during select-all. A check that throws is logged and the distribution left unchanged.
   */
  private void validateDisableDistribution(SelectableDistribution distribution)
  {
    QuickReference distReference = new QuickReference(distribution.getName(), distribution.getVersion());
    if (!_helper.isUninstallable(distReference))
    {
      try
      {
        if (_helper.isDistributionUninstallable(_selectedFeatureSets, _selectedDistributions,
                                                distReference))
        {
          if (distribution.isDisabled()) 
          {
            distribution.setDisabled(false);
          }
        }
        else
        {
          if (!distribution.isDisabled() && !_selectAll)
            distribution.setDisabled(true);
          if (distribution.isSelected() && !_selectAll)
            _distributionTrees.get(_currentDistribution).setSelected(distribution, false, false, false);
        }
      }
      catch (PostInstallHelperException e)
      {
        _logger.log(Level.SEVERE, "Could not verify if distribution " + distReference + " is Uninstallable", e);
        e.printStackTrace();
      }
    }
  }
  
  /**
   * Recursive cascade for one reference. Every feature set listed as its dependency loses its
   * whole entry in _selectedFeatureSets, across all distributions. Every distribution listed in
   * the distribution dependency map is removed from _selectedDistributions. Each listed reference
   * is then handled the same way. Example: dependencies {A: {B}, B: {C}} remove B, then C, when A
   * is deselected.
   */
  private void removeDependenciesFromSelected(QuickReference feature)
  {
    if (_helper.getOracleHomeFeatureDependencies().containsKey(feature) && 
        !_helper.getOracleHomeFeatureDependencies().get(feature).isEmpty())
    {
      
      Set<QuickReference> dependencies = _helper.getOracleHomeFeatureDependencies().get(feature);
        _selectedFeatureSets.keySet().removeAll(dependencies);
        for (QuickReference dependentFs : dependencies)
        {
          // Skips recursing into the very same reference object, which stops a direct
          // self-reference from recursing at once.
          if (dependentFs != feature) 
          {
            removeDependenciesFromSelected(dependentFs);
          }
        }
    }
    if (_helper.getDistributionDependencyDistributionsMap().containsKey(feature) && 
        !_helper.getDistributionDependencyDistributionsMap().get(feature).isEmpty())
    {
      _selectedDistributions.removeAll(_helper.getDistributionDependencyDistributionsMap().get(feature));
      for (QuickReference dependentDist : _helper.getDistributionDependencyDistributionsMap().get(feature))
      {
        if (dependentDist != feature) 
        {
            removeDependenciesFromSelected(dependentDist);
        }
      }
    }
  }
  
  /**
   * Recounts every installed distribution after a tree reports a change. A label is hidden at
   * zero; otherwise it shows the label text followed by the count. Relies on the labels built by
   * buildDistributionPanel.
   */
  @Override
  public void updateCountOfSelectedFeatureSets() 
  {
    for (Distribution distribution : _helper.getInstalledDistributions())
    {
      int count = getCountOfSelectedFeatureSets(distribution);
      JLabel numSelectedLabel = _countSelectedFeaturesLabels.get(distribution);
      if (count == 0)
      {
        numSelectedLabel.setVisible(false);
      }
      else
      {
        if (!numSelectedLabel.isVisible())
        {
          numSelectedLabel.setVisible(true);
        }
        numSelectedLabel.setText(((GUITaskContext) _context).getI18nString(_namespace, "DistributionUninstallTask.label.selectedFeatures.text") + " " + count);
        numSelectedLabel.revalidate();
        
      }
    }
    updateMessagePanel();
  }
  
  /**
   * Counts the feature set keys whose distribution set contains this distribution. Example: {F1:
   * {D1, D2}, F2: {D1}} gives 2 for D1 and 1 for D2.
   */
  public int getCountOfSelectedFeatureSets(Distribution distribution)
  {
    QuickReference distributionReference = new QuickReference(distribution.getName(), distribution.getVersion());
    int count = 0;
    for (Set<QuickReference> distributions : _selectedFeatureSets.values())
    {
      if (distributions.contains(distributionReference))
        count++;
    }
    return count;
  }

  /**
   * The order matters: the first call clears all messages, so the disabled-distribution note must
   * be added after it.
   */
  private void updateMessagePanel()
  {
    showSelectedFeatureSetsInMessagePanel();
    showDependentDistributionsInMessagePanel();
  }
  
  /**
   * Clears all validation messages, then lists the selected distributions and the feature set keys
   * not covered by them, both using the collections' toString text.
   */
  private void showSelectedFeatureSetsInMessagePanel()
  {
    JComponent[] list = null;
    ((GUITaskContext)_context).clearAllValidationMessages();
    if (_selectedDistributions != null && !_selectedDistributions.isEmpty())
    {
      ((GUITaskContext)_context).addValidationMessage(MessageType.INFORMATION,
                                                      ((GUITaskContext)_context).getI18nString(_namespace, "DistributionUninstallTask.message.selectedDistributions.text"), 
                                                      _selectedDistributions.toString(), 
                                                      list);
    }
    
    Map<QuickReference, Set<QuickReference>> featureSets = getIndividualSelectedFeatureSets();
    if (featureSets != null && !featureSets.isEmpty())
    {
      ((GUITaskContext)_context).addValidationMessage(MessageType.INFORMATION,
          ((GUITaskContext)_context).getI18nString(_namespace, "DistributionUninstallTask.message.selectedFeatureSets.text"),
          featureSets.keySet().toString(),
          list);
    }
  }
  
  /**
   * When the current distribution's root is disabled, lists the distributions the helper reports
   * as depending on it. Requires a tree for _currentDistribution.
   */
  private void showDependentDistributionsInMessagePanel()
  {
    JComponent[] list = null;
    SelectableDistribution currentDist = _distributionTrees.get(_currentDistribution).getDistribution();
    if (currentDist.isDisabled())
    {
      QuickReference currentDistReference = new QuickReference(currentDist.getName(), currentDist.getVersion());
      Set<QuickReference> dependentDistributions = _helper.getDistributionDependentDistributions(currentDistReference);
      ((GUITaskContext)_context).addValidationMessage(MessageType.INFORMATION,
          ((GUITaskContext)_context).getI18nString(_namespace, "DistributionUninstallTask.warning.disabledDistribution.text"),
          dependentDistributions.toString(),
          list);
    }
  }

  /**
   * When distributions are selected, returns a copy with those distributions removed from each
   * feature set's set and emptied keys dropped. Example: {F1: {D1, D2}, F2: {D1}} with D1 selected
   * gives {F1: {D2}}. With no distribution selected, the live map itself is returned, so callers
   * must not modify the result.
   */
  private Map<QuickReference, Set<QuickReference>> getIndividualSelectedFeatureSets()
  {
    if (_selectedDistributions != null && !_selectedDistributions.isEmpty())
    {
      Map<QuickReference, Set<QuickReference>> _individualSelectedFeatures = new HashMap<QuickReference, Set<QuickReference>>();
      // Populate _individualSelectedFeatures with copies of all the _selectedFeatureSets map elements
      for (Map.Entry<QuickReference, Set<QuickReference>> entry : _selectedFeatureSets.entrySet())
      {
        _individualSelectedFeatures.put(entry.getKey(), new HashSet<QuickReference>(entry.getValue()));
      }   
      // Remove all elements that also exist in _selectedDistributions
      for (Set<QuickReference> distributions : _individualSelectedFeatures.values())
      {
        distributions.removeAll(_selectedDistributions);
      }
      //Remove QuickReference key which is no longer relevant because all of its distributions have been removed
      Set<QuickReference> featuresToRemove = new HashSet<QuickReference>();
      for (Map.Entry<QuickReference, Set<QuickReference>> entry : _individualSelectedFeatures.entrySet())
      {
        if (entry.getValue().isEmpty())
        {
          featuresToRemove.add(entry.getKey());
        }
      }
      _individualSelectedFeatures.keySet().removeAll(featuresToRemove);
      return _individualSelectedFeatures;
    }
    else
    {
      return _selectedFeatureSets;
    }
  }

  public void setHelper(PostInstallHelperImpl helper)
  {
    _helper = helper;
  }

  public void setCurrentDistribution(Distribution distribution)
  {
    _currentDistribution = distribution;
  }

  public Distribution getCurrentDistribution()
  {
    return _currentDistribution;
  }

  public HashMap<Distribution, FeatureSetUninstallSelectionTree> getDistributionTrees()
  {
    // HashMap.clone is shallow: the map is new, but the trees inside are the same objects this
    // task keeps using.
    return (HashMap<Distribution, FeatureSetUninstallSelectionTree>)_distributionTrees.clone();
  }
  
  /**
   * Returns the first installed distribution, or null when none are installed.
   */
  private Distribution getAnyDistribution()
  {
    List<Distribution> all = _helper.getInstalledDistributions();
    if (all.isEmpty())
      return null;
    return all.get(0);
  }
  
  /**
   * Uses the helper's name-and-version check, which takes no selection state, and returns the
   * first match or null.
   */
  private Distribution getDefaultUninstallableDistribution()
  {
    for (Distribution d : _helper.getInstalledDistributions())
    {
      if (_helper.isDistributionUninstallable(d.getName(), d.getVersion()))
      {
        return d;
      }
    }
    return null;
  }
  
  /**
   * Label and non-editable combo listing every installed distribution in installed order.
   */
  protected JPanel buildOldDistributionPanel()
  {
    GridBagConstraints gbc = new GridBagConstraints();
    JPanel distributionPanel = new JPanel(new GridBagLayout());
    
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridx = 0;
    gbc.insets.left = 10;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1.0;
    gbc.insets.bottom = 6;
    
    JLabel selectLabel = new JLabel(((GUITaskContext) _context).getI18nString(_namespace, "UninstallGUITask.label.selectDistribution.text"));
    selectLabel.setLabelFor(_distributionsCombo);
    distributionPanel.add(selectLabel, gbc);

    DefaultComboBoxModel model = new DefaultComboBoxModel();

    _distributionsCombo = new JComboBox(model);
    _distributionsCombo.setEditable(false);
    
    for (Distribution d : _helper.getInstalledDistributions())
    {
      _distributionsCombo.addItem(d);
    }
    
    // Reacts only to SELECTED events, so the paired DESELECTED event does not rebuild the panel
    // twice. The index is -1 when nothing is selected.
    _distributionsCombo.addItemListener(new ItemListener()
    {
      @Override
      public void itemStateChanged(ItemEvent e)
      {
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
          int index = ((JComboBox) e.getSource()).getSelectedIndex();
          if (index >= 0) 
          {
              _selectedDistribution = _helper.getInstalledDistributions().get(index);
              refreshFeaturesPanel(_selectedDistribution);
          }
        }
      }
    });
    gbc.insets.bottom = 0;
    gbc.gridy = 1;

    distributionPanel.add(_distributionsCombo, gbc);
    
    return distributionPanel;
  }
  
  /**
   * Read-only view for the older layout: a heading and an HTML bullet list of the distribution's
   * installed feature set names, with Finish enabled. A null list leaves only the heading.
   */
  protected void buildOldFeaturesPanel(Distribution distribution)
  {
    if (_featuresPanel == null)
    {
      throw new IllegalStateException("_featuresPanel is null");
    }
    
    _featuresPanel.setVisible(false);
    _featuresPanel.removeAll();

    GridBagConstraints gbc = new GridBagConstraints();

    JTextPane messagePane = new JTextPane();
    HTMLEditorKit kit = GUIUtilities.getHTMLEditorKit(false);
    messagePane.setEditorKit(kit);
    messagePane.setEditable(false);
    messagePane.setOpaque(false);
    messagePane.setFocusable(true);
    StringBuilder sBuilder = new StringBuilder();

    gbc.gridy = 0;
    gbc.insets.top = 6;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridx = 0;
    gbc.insets.left = 10;
    gbc.fill = GridBagConstraints.VERTICAL;
    gbc.gridheight = 1;
    gbc.weightx = 1.0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets.bottom = 6;

    JLabel distContentLabel = new JLabel(((GUITaskContext) _context).getI18nString(_namespace, "UninstallGUITask.label.distributionContent.text")); 
    distContentLabel.setFocusable(true);
    _featuresPanel.add(distContentLabel, gbc);

    List<String> feats = _helper.getInstalledFeatureSets(distribution);
    if (feats != null)
    {
      gbc.insets.left = 24;
      gbc.insets.top = 0;
      gbc.gridy++;  
      
      for (String feat : feats)
      {

    	// Each name becomes a bullet followed by a line break and a small spacer block that
    	// separates the lines.
    	sBuilder.append("\u2022 " + feat + "<br><div style='height: 3px; font-size:0;'></div>");    	
      
      }
      messagePane.setText(sBuilder.toString());
      _featuresPanel.add(messagePane, gbc); 
     
    }
    
    gbc.gridy++;
    gbc.fill = GridBagConstraints.NONE;
    gbc.weighty = 0.5;
    _featuresPanel.add(Box.createHorizontalGlue(), gbc);

    _featuresPanel.setVisible(true);
    _featuresPanel.validate();
    
    ((GUITaskContext) _context).setEnabledButtonState(GUITaskContext.ButtonType.FINISH, true);
    _uninstallButtonEnabled = true;
  }
  
  /**
   * Shows the blocking dependents when the helper's name-and-version check says the distribution
   * cannot be removed, otherwise its feature list.
   */
  protected void refreshFeaturesPanel(Distribution distribution)
  {
    if (!_helper.isDistributionUninstallable(distribution.getName(), distribution.getVersion()))
    {
      buildCannotUninstallPanel(distribution);
    }
    else
    {
      buildOldFeaturesPanel(distribution);
    }
  }
  
  /**
   * Shows an info icon and a cannot-uninstall message on the first row, then one indented label
   * per dependent distribution, and disables Finish so the wizard cannot proceed with this choice.
   */
  protected void buildCannotUninstallPanel(Distribution distribution)
  {
    if (_featuresPanel == null)
    {
      throw new IllegalStateException("_featuresPanel is null");
    }
    
    _featuresPanel.setVisible(false);
    _featuresPanel.removeAll();

    GridBagConstraints gbc = new GridBagConstraints();

    gbc.gridy = 0;
    gbc.insets.top = 6;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridx = 0;
    gbc.gridheight = 1;
    gbc.insets.bottom = 6;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridwidth = 1;
    gbc.weightx = 0.0;
    gbc.insets.left = 10;
    _featuresPanel.add(new JLabel(GUIUtilities.loadIcon("resources/nginst/images/info.png")), gbc);

    gbc.weightx = 0.5;
    gbc.gridx++;
    _featuresPanel.add(new JLabel(((GUITaskContext) _context).getI18nString(_namespace, "UninstallGUITask.label.cannotUninstall.text")), gbc);
    gbc.gridx++;
    gbc.fill = GridBagConstraints.NONE;
    _featuresPanel.add(Box.createVerticalGlue(), gbc);
    gbc.gridx = 1;
    gbc.insets.left = 10;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.weightx = 1;
    gbc.fill = GridBagConstraints.VERTICAL;

    // List the distributions that depend on this one
    Collection<Distribution> deps = _helper.getDistributionDependents(distribution);
    gbc.insets.left = 24;
    // With no dependents reported, only the icon row and filler are shown.
    if (deps != null)
    {
      for (Distribution dep : deps)
      {
        gbc.gridy++;
        _featuresPanel.add(new JLabel(dep.toString()), gbc);
      }
    }
    
    gbc.gridy++;
    gbc.fill = GridBagConstraints.NONE;
    gbc.weighty = 0.5;
    _featuresPanel.add(Box.createHorizontalGlue(), gbc);

    _featuresPanel.setVisible(true);
    _featuresPanel.validate();
    
    ((GUITaskContext) _context).setEnabledButtonState(GUITaskContext.ButtonType.FINISH, false);
    _uninstallButtonEnabled = false;
  }
  
}
