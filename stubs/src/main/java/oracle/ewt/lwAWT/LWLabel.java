// Stand-in for the vendor UI kit: a text label.
package oracle.ewt.lwAWT;

import javax.swing.JLabel;

public class LWLabel extends LWComponent {
    public LWLabel(String text) {
        super(new JLabel(text));
        m_widget.setOpaque(true);
    }

    public String getText() {
        return ((JLabel) m_widget).getText();
    }

    public void setText(String s) {
        ((JLabel) m_widget).setText(s);
    }

    /** Names the component this label describes. */
    public void setLabelFor(LWComponent c) {
        ((JLabel) m_widget).setLabelFor(c);
    }
}
