// Stand-in for the installer host: the dialog that chooses a directory.
package oracle.sysman.oii.oiif.oiifm;

import java.awt.Frame;
import java.io.File;

import javax.swing.JFileChooser;

import oracle.ewt.dialog.directory.DirectoryDrive;

public class OiifmDirectoryDlg {
    private final Frame m_parent;
    private final JFileChooser m_chooser = new JFileChooser();

    public OiifmDirectoryDlg(Frame parent, String title) {
        m_parent = parent;
        m_chooser.setDialogTitle(title);
        m_chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    }

    public void setMessage(String msg) {
        m_chooser.setApproveButtonToolTipText(msg);
    }

    /** Whether a new directory may be created (the chooser always offers it). */
    public void setCreateAllowed(boolean b) {
    }

    /** The drives to offer (the chooser lists the file system roots itself). */
    public void setDrives(DirectoryDrive[] drives) {
    }

    /** Shows the dialog starting at dir; the chosen directory, or null if cancelled. */
    public File runDialog(File dir) {
        m_chooser.setCurrentDirectory(dir);
        return m_chooser.showOpenDialog(m_parent) == JFileChooser.APPROVE_OPTION ? m_chooser.getSelectedFile() : null;
    }
}
