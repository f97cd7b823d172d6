// Stand-in for the vendor UI kit: a text field that hides what is typed.
package oracle.ewt.lwAWT.lwText;

import javax.swing.JPasswordField;

public class LWPasswordField extends LWTextField {
    public LWPasswordField() {
        super(new JPasswordField(20));
    }
}
