/*
 * Shows a window with one bordered label per non-silent launcher task and moves a red highlight
 * down the list each time Launcher calls next. Closing the window asks for confirmation: yes exits
 * the JVM, and while the question is open isExiting returns true so Launcher's loop can wait. The
 * window icon is loaded once per class from the classpath in a static block; a missing resource
 * only means no custom icon.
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

public class LauncherGUI {
    
    /**
     * Shared by all instances; it stays null when the image resource is absent or loading fails,
     * and frames then keep the default icon.
     */
    private static Image _beaLogo;

    static {
        try {
            GUIHelper.initPLAF();
            
            URL imageUrl = 
                LauncherGUI.class.getClassLoader().getResource("resources/comdev/images/icon16.gif");
            
            if (imageUrl != null) {
                _beaLogo  = Toolkit.getDefaultToolkit().getImage(imageUrl); 
            }
        } catch (Exception x) {
            //Oh well, no custom icon.
        }
    }
    
    private List _tasks;
    private JFrame _frame;
    private boolean _ontop;
    /**
     * Index into _labels of the highlighted label; -1 until the first call to next.
     */
    private int current = -1;
    private JLabel[] _labels;
    /**
     * Set on the event thread by the closing handler while the confirmation dialog is up, and
     * polled by Launcher's task loop on the main thread.
     */
    private boolean _exiting = false;
    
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
     * Records the state in _ontop. Turning it on adds a window listener once; turning it off
     * removes every window listener except the one at index 0.
     */
    public void setAlwaysOnTop(boolean ontop) {
        if (ontop && !_ontop) {
            _frame.addWindowListener(new WindowAdapter() {
                public void windowDeactivated(WindowEvent e) {
                }
            });
            _ontop = true;
        } else if (_ontop) {
            WindowListener[] w = _frame.getWindowListeners();
            for (int x=1; x<w.length; x++) {
                _frame.removeWindowListener(w[x]);
            }
            _ontop = false;
        }
    }
    
    /**
     * Clears the border of the current label, advances, then gives the new current label a red
     * border and brings the window forward, restoring it if minimised. The first call only moves
     * from -1 to 0, so with three labels calls one to three highlight 0, 1 and 2. Calls must not
     * outnumber the labels.
     */
    public void next() {
        if (current > -1) {
            _labels[current++].setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
        } else {
            current++;
        }
        _labels[current].setBorder(BorderFactory.createLineBorder(Color.red,2));
        _frame.toFront();
        _frame.setState(Frame.NORMAL);
    }
    
    /**
     * Stacks one black-bordered panel per non-silent task vertically in task order and stores the
     * labels in _labels in that same order, so next can index them. Height is 35 pixels per label,
     * so four visible tasks give a 250 by 140 window. An exception while building is logged and
     * the frame is returned as built so far, and _labels may then still be null.
     */
    protected JFrame getTaskListWindow(List tasks) {
        JFrame frame = new JFrame(ResourceBundleManager.getString("comdev", "LauncherGUI.title.text"));
    
        // The close button does nothing by itself; the listener below decides whether to exit.
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
               _exiting = true;
                if (JOptionPane.showConfirmDialog(_frame,
                                                  ResourceBundleManager.getString("comdev", "LauncherGUI.warning.exit"),
                                                  ResourceBundleManager.getString("comdev", "LauncherGUI.title.exit"),
                                                  JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    System.exit(0);
                } else {
                    _exiting = false;
                }
            }
        });
        
        if (_beaLogo != null) {
            frame.setIconImage(_beaLogo);
        }
        
        //Build one label per visible task.
        try {
            Container con = frame.getContentPane();
            con.setLayout(new BoxLayout(con, BoxLayout.Y_AXIS));
        
            JPanel panel = new JPanel(new BorderLayout());
            panel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
            
            ArrayList labels = new ArrayList();
            Iterator it = tasks.iterator();
            while (it.hasNext()) {
                LauncherTask lt = (LauncherTask)it.next();
                if (!lt.isSilent()) {
                    JLabel label = new JLabel(lt.toString(),JLabel.CENTER);
                    // Derived from the current look-and-feel's label font, which the static
                    // block's initPLAF call sets up first.
                    label.setFont(UIManager.getFont("Label.font").deriveFont(Font.BOLD,12));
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
            for (int x=0; it.hasNext(); x++) {
                _labels[x] = (JLabel)it.next();
            }
            frame.setSize(250, 35*_labels.length);
            frame.setResizable(false);
        } catch (Exception x) {
            LogFactory.getLog(LauncherGUI.class).error(x, x); 
        }
        
        return frame;
    }
}
