// Stand-in for the installer host: a page of the install wizard: a title over mainPanel, whose centre is dlgPanel.
package oracle.sysman.oii.oiif.oiifp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class OiifpWizPanel extends JPanel {
    protected JPanel mainPanel = new JPanel(new BorderLayout());
    protected JPanel dlgPanel = new JPanel();
    /** The colour that marks a prompt needing attention. */
    protected Color _markColor = Color.yellow;
    private final JLabel m_title = new JLabel();

    public OiifpWizPanel() {
        this("");
    }

    public OiifpWizPanel(String title) {
        super(new BorderLayout());
        m_title.setFont(m_title.getFont().deriveFont(Font.BOLD, 16f));
        setTitleLabel(title);
        add(m_title, BorderLayout.NORTH);
        mainPanel.add(dlgPanel, BorderLayout.CENTER);
        add(mainPanel, BorderLayout.CENTER);
    }

    public void setTitleLabel(String title) {
        m_title.setText(title);
    }

    public String getTitleLabel() {
        return m_title.getText();
    }
}
