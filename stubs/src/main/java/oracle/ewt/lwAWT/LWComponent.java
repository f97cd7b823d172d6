// Stand-in for the vendor UI kit: a lightweight component (here a Swing panel that holds one Swing widget).
package oracle.ewt.lwAWT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class LWComponent extends JPanel {
    protected final JComponent m_widget;

    public LWComponent() {
        this(null);
    }

    protected LWComponent(JComponent widget) {
        super(new BorderLayout());
        m_widget = widget;
        if (widget != null)
            add(widget, BorderLayout.CENTER);
    }

    public void setBackground(Color c) {
        super.setBackground(c);
        if (m_widget != null)
            m_widget.setBackground(c);
    }

    public void setFont(Font f) {
        super.setFont(f);
        if (m_widget != null)
            m_widget.setFont(f);
    }

    public void setEnabled(boolean b) {
        super.setEnabled(b);
        if (m_widget != null)
            m_widget.setEnabled(b);
    }
}
