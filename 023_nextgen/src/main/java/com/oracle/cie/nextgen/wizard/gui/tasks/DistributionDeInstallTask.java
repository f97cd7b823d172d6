/*
 * A wizard page lets the user pick one distribution installed in the Oracle home and shows either
 * that distribution's installed feature sets or, when it cannot be deinstalled, the distributions
 * that depend on it. configure reads ORACLE_HOME from the shared object store and loads the
 * inventory helper, which createUI and every builder then query, so configure must run first.
 * createUI builds the distribution combo and a scrollable features panel, then preselects a
 * distribution. Each later combo selection rebuilds the features panel and turns the Finish button
 * on or off. okNext writes the chosen distribution's name and version back to the object store.
 */
package com.oracle.cie.nextgen.wizard.gui.tasks;

import com.oracle.cie.common.ui.gui.GUIUtilities;
import com.oracle.cie.common.util.ObjectStoreManager;
import com.oracle.cie.gdr.external.Distribution;
import com.oracle.cie.nextgen.launcher.PostInstallHelperException;
import com.oracle.cie.nextgen.launcher.PostInstallHelperImpl;
import com.oracle.cie.wizard.gui.GUITaskContext;
import com.oracle.cie.wizard.gui.tasks.AbstractGUITask;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;
import com.oracle.cie.wizard.tasks.TraversalMode;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

@TaskDescription(stopOnPrevious = true)
public class DistributionDeInstallTask extends AbstractGUITask {

    /**
     * Read once in configure. It selects the inventory the helper loads and appears in error
     * messages.
     */
    private String _oracleHome;

    /**
     * Holds the helper's installed distributions in list order. The item listener maps a selected
     * index back into that list, so the two orders must match.
     */
    private JComboBox _distributionsCombo;
    /**
     * Created in createUI before any selection is made, because both panel builders throw
     * IllegalStateException while it is null. Its contents are cleared and rebuilt on every
     * selection.
     */
    private JPanel _featuresPanel;
    /**
     * Set by createUI's preselection and by the combo listener. okNext reads it, so okNext depends
     * on createUI having run.
     */
    private Distribution _selectedDistribution;

    /**
     * Inventory helper for the Oracle home. It answers which distributions are installed, which
     * can be deinstalled, their feature sets and their dependents.
     */
    private PostInstallHelperImpl _helper;

    private static Logger _log = Logger.getLogger(DistributionDeInstallTask.class.getName());

    @Override
    public void configure(GUITaskContext context) throws TaskExecutionException {
        super.configure(context);
        // The home path comes from the object store that other tasks share, not from this task's
        // own state.
        _oracleHome = ObjectStoreManager.getObjectStore().getString("ORACLE_HOME");

        try {
            // Without the inventory there is nothing to list, so a load failure is logged and
            // rethrown as TaskExecutionException, which stops configuration.
            _helper = PostInstallHelperImpl.getPostInstallHelperImpl(_oracleHome);
        } catch (PostInstallHelperException e) {
            // can't load inventory, cannot show any distributions to uninstall
            // may as well fail here.
            _log.log(Level.SEVERE, "Could not load the inventory for the oracle home: " + _oracleHome, e);
            throw new TaskExecutionException(this, e.getMessage());
        }
    }

    @Override
    public JComponent createUI() {
        // The layout has three rows: the distribution chooser, a separator, and the scrollable
        // features panel that takes the remaining space.
        GridBagConstraints localGridBagConstraints = new GridBagConstraints();

        // build the main panel
        JPanel mainPanel = new JPanel(new GridBagLayout());

        // row 1
        localGridBagConstraints.gridy = 0;
        localGridBagConstraints.gridx = 0;
        localGridBagConstraints.anchor = GridBagConstraints.WEST;
        localGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        localGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        localGridBagConstraints.insets.top = 6;
        localGridBagConstraints.insets.left = 10;
        localGridBagConstraints.insets.bottom = 4;
        localGridBagConstraints.insets.right = 10;
        // This panel must exist before the preselection below, since that selection can fire the
        // listener and build into it.
        _featuresPanel = new JPanel(new GridBagLayout());

        // distribution choice panel
        JPanel distributionPanel = buildDistributionPanel();
        mainPanel.add(distributionPanel, localGridBagConstraints);

        // row 2
        localGridBagConstraints.gridy++;
        mainPanel.add(new JSeparator(JSeparator.HORIZONTAL), localGridBagConstraints);

        // row 3
        localGridBagConstraints.insets.bottom = 0;
        localGridBagConstraints.insets.top = 0;
        localGridBagConstraints.gridwidth = 1;
        localGridBagConstraints.weightx = 1.0D;
        localGridBagConstraints.gridy++;
        localGridBagConstraints.ipady = 0;
        localGridBagConstraints.fill = GridBagConstraints.BOTH;

        // The preselection is the first deinstallable distribution in inventory order. If none
        // qualifies, the first installed one is used instead.
        Distribution distribution = getDefaultDeinstallableDistribution();
        if (distribution == null) {
            // fall back to any installed distribution
            distribution = getAnyDistribution();
            if (distribution == null) {
                // An empty inventory leaves nothing to show, so building the UI fails outright.
                throw new IllegalStateException("No distributions are installed in Oracle Home " + _oracleHome);
            } else {
                // but cannot be uninstalled. prompt the user what's up.
                _distributionsCombo.setSelectedItem(distribution);
                // Adding items to the empty combo already selected item 0, and reselecting the
                // current item fires no ItemEvent. So for index 0 the panel is built here
                // directly. The fallback distribution is element 0 of the list, which makes this
                // the index it selects.
                if (_distributionsCombo.getSelectedIndex() == 0) {
                    // the first item was already selected, so no selection event fired
                    buildCannotDeinstallPanel(distribution);
                }
            }
        } else {
            // they have a valid distribution selected, display
            // the relevant installed features.
            _distributionsCombo.setSelectedItem(distribution);
            // Example: installed [A, B] where only B is deinstallable. setSelectedItem(B) fires
            // SELECTED at index 1, and the listener builds B's features. If A is deinstallable,
            // index 0 fires nothing, so buildFeaturesPanel is called here.
            if (_distributionsCombo.getSelectedIndex() == 0) {
                // the first item was already selected, so no selection event fired
                buildFeaturesPanel(distribution);
            }
        }

        // remember the user's selected distribution
        _selectedDistribution = distribution;

        // The features panel scrolls without a border. weighty 1 lets this row absorb the extra
        // vertical space of the page.
        JScrollPane scroller = new JScrollPane(_featuresPanel);
        scroller.setWheelScrollingEnabled(true);
        scroller.setBorder(null);
        localGridBagConstraints.weighty = 1.0D;
        localGridBagConstraints.fill = GridBagConstraints.BOTH;
        mainPanel.add(scroller, localGridBagConstraints);
        localGridBagConstraints.gridy++;
        localGridBagConstraints.gridx = 0;
        localGridBagConstraints.weightx = 0.0D;
        localGridBagConstraints.weighty = 0.0D;

        return mainPanel;
    }

    /**
     * Returns the first installed distribution in helper order, or null when none are installed.
     */
    private Distribution getAnyDistribution() {
        List<Distribution> all = _helper.getInstalledDistributions();
        if (all.isEmpty()) {
            return null;
        }

        return all.get(0);
    }

    /**
     * Scans in inventory order and returns the first distribution the helper reports as
     * deinstallable by name and version, or null if none is.
     */
    private Distribution getDefaultDeinstallableDistribution() {
        for (Distribution d : _helper.getInstalledDistributions()) {
            if (_helper.isDistributionDeinstallable(d.getName(), d.getVersion())) {
                return d;
            }
        }

        return null;
    }

    /**
     * The page can be bypassed in any traversal mode.
     */
    public boolean canBypass(TraversalMode mode) {
        return true;
    }

    public boolean okPrev() {
        return true;
    }

    public boolean okNext() {
        // Publishes the selection under these keys in the shared object store for later tasks to
        // read.
        ObjectStoreManager.getObjectStore().storeObject("DISTRIBUTION_NAME", _selectedDistribution.getName());
        ObjectStoreManager.getObjectStore().storeObject("DISTRIBUTION_VERSION", _selectedDistribution.getVersion());
        return true;
    }

    /**
     * The panel holds a localized label in row 0 and the combo in row 1, both spanning the full
     * width.
     */
    protected JPanel buildDistributionPanel() {
        // build the distribution selection panel
        GridBagConstraints localGridBagConstraints = new GridBagConstraints();
        JPanel distributionPanel = new JPanel(new GridBagLayout());
        localGridBagConstraints.gridy = 0;
        localGridBagConstraints.anchor = GridBagConstraints.WEST;
        localGridBagConstraints.gridx = 0;
        localGridBagConstraints.insets.left = 10;
        localGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        localGridBagConstraints.fill = GridBagConstraints.BOTH;
        localGridBagConstraints.weightx = 1.0D;
        localGridBagConstraints.insets.bottom = 6;
        distributionPanel.add(new JLabel(((GUITaskContext) _context).getI18nString(_namespace,
                "DistributionDeInstallTask.label.selectDistribution.text")), localGridBagConstraints);

        DefaultComboBoxModel model = new DefaultComboBoxModel();
        _distributionsCombo = new JComboBox(model);
        _distributionsCombo.setEditable(false);

        // add all the distributions to the combo box
        for (Distribution d : _helper.getInstalledDistributions()) {
            _distributionsCombo.addItem(d);
        }

        _distributionsCombo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // If this is the thing that was just selected, refresh
                // the features panel
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    int index = ((JComboBox) e.getSource()).getSelectedIndex();
                    if (index >= 0) {
                        // The index is resolved against a fresh getInstalledDistributions call
                        // rather than the combo item. This relies on the helper returning the same
                        // order each time. An index of -1, meaning no selection, is ignored.
                        _selectedDistribution = _helper.getInstalledDistributions().get(index);
                        refreshFeaturesPanel(_selectedDistribution);
                    }
                }
            }
        });
        localGridBagConstraints.insets.bottom = 0;
        localGridBagConstraints.gridy = 1;
        distributionPanel.add(_distributionsCombo, localGridBagConstraints);

        return distributionPanel;
    }

    /**
     * Set the appropriate screen listing the contents of the distribution inside the _featuresPanel.
     * 
     * @param distribution the currently selected distribution
     */
    protected void buildFeaturesPanel(Distribution distribution) {
        // Hides and clears the panel, adds a localized heading, one bulleted row per feature set
        // and a filler row, then shows and revalidates it.
        if (_featuresPanel == null) {
            throw new IllegalStateException("_featuresPanel is null");
        }

        // don't show anything until we're ready.
        _featuresPanel.setVisible(false);
        _featuresPanel.removeAll();

        GridBagConstraints localGridBagConstraints = new GridBagConstraints();
        localGridBagConstraints.gridy = 0;
        localGridBagConstraints.insets.top = 6;
        localGridBagConstraints.anchor = GridBagConstraints.WEST;
        localGridBagConstraints.gridx = 0;
        localGridBagConstraints.insets.left = 10;
        localGridBagConstraints.fill = GridBagConstraints.VERTICAL;
        localGridBagConstraints.gridheight = 1;
        localGridBagConstraints.weightx = 1D;
        localGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        localGridBagConstraints.insets.bottom = 6;
        _featuresPanel.add(new JLabel(((GUITaskContext) _context).getI18nString(_namespace,
                "DistributionDeInstallTask.label.distributionContent.text")), localGridBagConstraints);

        // print the features
        List<String> feats = _helper.getInstalledFeatureSets(distribution);
        // A null feature list leaves only the heading.
        if (feats != null) {
            // Feature rows are indented to 24 so they sit under the heading, and they have no top
            // inset so they stack tightly.
            localGridBagConstraints.insets.left = 24;
            localGridBagConstraints.insets.top = 0;
            for (String feat : feats) {
                localGridBagConstraints.gridy++;
                _featuresPanel.add(new JLabel("\u2022 " + feat), localGridBagConstraints);
            }
        }

        // invisible layout placer     
        localGridBagConstraints.gridy++;
        localGridBagConstraints.fill = GridBagConstraints.NONE;
        // The empty glue row with weighty 0.5 takes spare vertical space, which keeps the listed
        // rows at the top.
        localGridBagConstraints.weighty = 0.5D;
        _featuresPanel.add(Box.createHorizontalGlue(), localGridBagConstraints);

        _featuresPanel.setVisible(true);
        // After the layout is validated, the Finish button is enabled, since this distribution can
        // be deinstalled.
        _featuresPanel.validate();

        ((GUITaskContext) _context).setEnabledButtonState(GUITaskContext.ButtonType.FINISH, true);
    }

    /**
     * Alters the features panel for the distribution selected. checks to see if the distribution is deinstallable
     * and chooses the appropriate behaviour depending on this. refreshes the _featuresPanel
     * 
     * @param distribution the currently selected distribution
     */
    protected void refreshFeaturesPanel(Distribution distribution) {
        // Deinstallability is checked by name and version. This picks either the explanatory panel
        // or the feature listing.
        if (_helper.isDistributionDeinstallable(distribution.getName(), distribution.getVersion()) == false) {
            buildCannotDeinstallPanel(distribution);
        } else {
            buildFeaturesPanel(distribution);
        }
    }

    /**
     * builds a dialog for this distribution explaining that it cannot be uninstalled.
     * refreshes the _featuresPanel
     * 
     * @param distribution the distribution that cannot be uninstalled
     */
    protected void buildCannotDeinstallPanel(Distribution distribution) {
        // Row 0 holds an info icon, a localized explanation in column 1 and a glue cell. The rows
        // below list the dependents.
        if (_featuresPanel == null) {
            throw new IllegalStateException("_featuresPanel is null");
        }

        // don't show anything until we're ready.
        _featuresPanel.setVisible(false);
        _featuresPanel.removeAll();

        GridBagConstraints localGridBagConstraints = new GridBagConstraints();
        // do the top part - the info icon and the explanation message
        localGridBagConstraints.gridy = 0;
        localGridBagConstraints.insets.top = 6;
        localGridBagConstraints.anchor = GridBagConstraints.WEST;
        localGridBagConstraints.gridx = 0;
        localGridBagConstraints.gridheight = 1;
        localGridBagConstraints.insets.bottom = 6;
        localGridBagConstraints.fill = GridBagConstraints.BOTH;
        localGridBagConstraints.gridwidth = 1;
        // The icon column gets no horizontal weight, so the message column takes the width.
        localGridBagConstraints.weightx = 0D;

        localGridBagConstraints.insets.left = 10;
        _featuresPanel.add(new JLabel(GUIUtilities.loadIcon("resources/nginst/images/info.png")),
                localGridBagConstraints);
        localGridBagConstraints.weightx = 0.5D;
        localGridBagConstraints.gridx++;
        _featuresPanel.add(new JLabel(((GUITaskContext) _context).getI18nString(_namespace,
                "DistributionDeInstallTask.label.cannotDeInstall.text")), localGridBagConstraints);
        localGridBagConstraints.gridx++;
        localGridBagConstraints.fill = GridBagConstraints.NONE;
        _featuresPanel.add(Box.createVerticalGlue(), localGridBagConstraints);

        // the listing of the distributions depending on this one
        localGridBagConstraints.gridx = 1;
        localGridBagConstraints.insets.left = 10;
        localGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        localGridBagConstraints.weightx = 1D;
        localGridBagConstraints.fill = GridBagConstraints.VERTICAL;

        Collection<Distribution> deps = _helper.getDistributionDependents(distribution);
        localGridBagConstraints.insets.left = 24;
        // A null dependents collection shows only the message row.
        if (deps != null) {
            for (Distribution dep : deps) {
                localGridBagConstraints.gridy++;
                _featuresPanel.add(new JLabel(dep.toString()), localGridBagConstraints);
            }
        }

        // invisible layout placer     
        localGridBagConstraints.gridy++;
        localGridBagConstraints.fill = GridBagConstraints.NONE;
        localGridBagConstraints.weighty = 0.5D;
        _featuresPanel.add(Box.createHorizontalGlue(), localGridBagConstraints);

        _featuresPanel.setVisible(true);
        // After validation the Finish button is disabled, so this distribution cannot be finished
        // from this page.
        _featuresPanel.validate();

        // disable the finish button, this distribution cannot be uninstalled
        ((GUITaskContext) _context).setEnabledButtonState(GUITaskContext.ButtonType.FINISH, false);
    }
}
