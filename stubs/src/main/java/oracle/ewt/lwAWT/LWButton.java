// Stand-in for the vendor UI kit: a push button; a press goes to processActionEvent.
package oracle.ewt.lwAWT;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

public class LWButton extends LWComponent {
    public LWButton(String label) {
        super(new JButton(label));
        ((JButton) m_widget).addActionListener(e -> processActionEvent(
                new ActionEvent(this, ActionEvent.ACTION_PERFORMED, e.getActionCommand())));
    }

    /** Marks the rightmost button of a row (only a matter of look). */
    public void setRightmost(boolean b) {
    }

    public void processActionEvent(ActionEvent e) {
    }
}
