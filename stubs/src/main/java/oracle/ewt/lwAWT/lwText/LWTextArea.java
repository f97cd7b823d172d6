// Stand-in for the vendor UI kit: a text area of several lines.
package oracle.ewt.lwAWT.lwText;

import javax.swing.JTextArea;

import oracle.ewt.textWrapper.TextWrapper;

public class LWTextArea extends LWTextField {
    public LWTextArea(String text) {
        super(new JTextArea(text, 8, 40));
    }

    /** Wraps the lines at word ends when a wrapper is set. */
    public void setTextWrapper(TextWrapper w) {
        ((JTextArea) m_widget).setLineWrap(w != null);
        ((JTextArea) m_widget).setWrapStyleWord(w != null);
    }

    public void setEditable(boolean b) {
        ((JTextArea) m_widget).setEditable(b);
    }
}
