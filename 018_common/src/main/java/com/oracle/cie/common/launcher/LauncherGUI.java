/*
 * Shows a small window listing the non-silent launcher tasks, one bordered label each, and moves a
 * red highlight down the list as Launcher calls next() before each such task. Closing the window
 * asks for confirmation. _exiting is true while that dialog is up, and Launcher polls it to hold
 * back the next task; confirming exits the JVM. Loading the class also sets up the look and feel
 * and the window icon.
 */
package com.oracle.cie.common.launcher;

import com.oracle.cie.common.ui.gui.GUIHelper;
import com.oracle.cie.common.util.ResourceBundleManager;
import com.oracle.cie.common.util.logging.LogFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * The LauncherGUI class holds the GUI for the Launcher that displays
 * the state of the Launcher tasks.
 */
public class LauncherGUI {

    private static Image _beaLogo;

    private List _tasks;
    private JFrame _frame;
    private boolean _ontop;
    /**
     * Index of the highlighted label, -1 until the first next() call.
     */
    private int current = -1;
    private JLabel[] _labels;
    /**
     * Set by the window-closing handler on the AWT event thread and read by Launcher's own loop
     * between tasks.
     */
    private boolean _exiting = false;

    static {
        // Any failure here is swallowed and leaves the icon null, so the frame simply gets no
        // icon.
        try {
            GUIHelper.initPLAF();
            // Load the bea icon.
            URL imageUrl = LauncherGUI.class.getClassLoader().getResource("resources/comdev/images/icon16.gif");
            if (imageUrl != null) {
                _beaLogo = Toolkit.getDefaultToolkit().getImage(imageUrl);
            }
        } catch(Exception x) {}
    }

    public LauncherGUI(List tasks) {
        this(tasks, true, true);
    }

    public LauncherGUI(List tasks, boolean visible, boolean ontop) {
        _tasks = tasks;
        _frame = getTaskListWindow(tasks);
        setVisible(visible);
        setAlwaysOnTop(ontop);
    }

    public void setVisible(boolean visible) {
        _frame.setVisible(visible);
    }

    public boolean isExiting() {
        return _exiting;
    }

    /**
     * _ontop tracks the state, so a repeated call with the same value adds no second listener.
     * Turning it off removes every window listener after the first, so the closing handler added
     * in getTaskListWindow must be at index 0.
     */
    public void setAlwaysOnTop(boolean ontop) {
        // Adds or removes the on-top window listener.
        if (ontop && !_ontop) {
            _frame.addWindowListener(new WindowAdapter() {
                public void windowDeactivated(WindowEvent e) {
                }
            });
            _ontop = true;
        }
        else if (!ontop && _ontop) {
            // Keep the first listener, which handles window closing.
            WindowListener[] w = _frame.getWindowListeners();
            for (int x = 1; x < w.length; x++) {
                _frame.removeWindowListener(w[x]);
            }
            _ontop = false;
        }
    }

    public void next() {
        // Each call clears the current label's border, moves on and outlines the next label in
        // red. The first call moves -1 to 0; the second resets label 0 and highlights label 1.
        // Callers must not call it more times than there are labels, or the index runs past
        // _labels.
        if (current > -1) {
            _labels[current++].setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
        }
        else {
            current++;
        }
        _labels[current].setBorder(BorderFactory.createLineBorder(Color.red, 2)); 
        // The frame is raised and restored from an iconified state so the new highlight can be
        // seen.
        _frame.toFront();
        _frame.setState(Frame.NORMAL);
    }

    protected JFrame getTaskListWindow(List tasks) {
        JFrame frame = new JFrame(ResourceBundleManager.getString(
            "comdev", "LauncherGUI.title.text"));
        // Closing is left wholly to the listener below, so the window stays open until the user
        // confirms or the JVM exits.
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                _exiting = true;
                // OK returns 0 and exits the JVM at once; cancel clears the flag so Launcher goes
                // on with the tasks.
                if (JOptionPane.showConfirmDialog(_frame, ResourceBundleManager.getString(
                    "comdev", "LauncherGUI.warning.exit"), ResourceBundleManager.getString(
                        "comdev", "LauncherGUI.title.exit"), JOptionPane.OK_CANCEL_OPTION) == 0) {
                    System.exit(0);
                }
                else {
                    _exiting = false;
                }
            }
        });
        if (_beaLogo != null) {
            frame.setIconImage(_beaLogo);
        }
        try {
            Container con = frame.getContentPane();
            con.setLayout(new BoxLayout(con, BoxLayout.Y_AXIS));
            JPanel panel = new JPanel(new BorderLayout());
            panel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
            ArrayList labels = new ArrayList();
            Iterator it = tasks.iterator();
            while (it.hasNext()) {
                LauncherTask lt = (LauncherTask)it.next();
                // Silent tasks get no label, so _labels holds only the non-silent tasks, in task
                // order.
                if (!lt.isSilent()) {
                    JLabel label = new JLabel(lt.toString(), JLabel.CENTER);
                    label.setFont(UIManager.getFont("Label.font").deriveFont(Font.BOLD, 12.0f));
                    label.setBackground(Color.white);
                    panel = new JPanel(new BorderLayout());
                    panel.setBorder(BorderFactory.createLineBorder(Color.black, 2));
                    label.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
                    panel.add(label, BorderLayout.CENTER);
                    labels.add(label);
                    con.add(panel);
                }
            }
            it = labels.iterator();
            _labels = new JLabel[labels.size()];
            int x = 0;
            while (it.hasNext()) {
                _labels[x] = (JLabel)it.next();
                x++;
            }
            // The height is 35 pixels per label, for example 105 for three shown tasks, and 0 when
            // every task is silent.
            frame.setSize(250, 35*(_labels.length));
            frame.setResizable(false);
        } catch(Exception x) {
            // On failure the frame is still returned, possibly without labels and with _labels
            // unset.
            LogFactory.getLog(LauncherGUI.class).error(x, x);
        }
        return frame;
    }
}
