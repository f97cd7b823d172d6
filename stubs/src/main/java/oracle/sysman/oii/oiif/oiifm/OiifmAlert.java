// Stand-in for the installer host: error alerts of the wizard.
package oracle.sysman.oii.oiif.oiifm;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

public class OiifmAlert {
    /** Shows msg in a dialog, or on standard error where there is no display. */
    public static void displayError(String msg) {
        if (GraphicsEnvironment.isHeadless())
            System.err.println(msg);
        else
            JOptionPane.showMessageDialog(null, msg, "Error", JOptionPane.ERROR_MESSAGE);
    }
}
