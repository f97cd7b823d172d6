// Stand-in for the vendor UI kit: a label whose text wraps over several lines.
package oracle.ewt.multiLineLabel;

import javax.swing.JTextArea;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.textWrapper.TextWrapper;

public class MultiLineLabel extends LWComponent {
    public MultiLineLabel(TextWrapper wrapper, String text) {
        super(new JTextArea(text));
        JTextArea a = (JTextArea) m_widget;
        a.setEditable(false);
        a.setLineWrap(true);
        a.setWrapStyleWord(true);
    }

    public String getText() {
        return ((JTextArea) m_widget).getText();
    }

    public void setText(String s) {
        ((JTextArea) m_widget).setText(s);
    }

    /** The width/height ratio the label aims for; wrapping here follows the width it gets. */
    public void setPreferredAspectRatio(float ratio) {
    }
}
