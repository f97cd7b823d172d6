// Stand-in for the vendor UI kit: a one-line text field.
package oracle.ewt.lwAWT.lwText;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import oracle.ewt.lwAWT.LWComponent;

public class LWTextField extends LWComponent {
    public LWTextField() {
        this(new JTextField(20));
    }

    protected LWTextField(JTextComponent c) {
        super(c);
    }

    public String getText() {
        return ((JTextComponent) m_widget).getText();
    }

    public void setText(String s) {
        ((JTextComponent) m_widget).setText(s);
    }
}
