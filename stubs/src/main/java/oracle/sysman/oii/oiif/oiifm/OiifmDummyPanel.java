// Stand-in for the installer host: an empty panel that keeps a gap.
package oracle.sysman.oii.oiif.oiifm;

import java.awt.Dimension;

import javax.swing.JPanel;

public class OiifmDummyPanel extends JPanel {
    public OiifmDummyPanel(int width, int height) {
        setPreferredSize(new Dimension(width, height));
        setOpaque(false);
    }
}
