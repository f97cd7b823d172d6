// Stand-in for the vendor UI kit: a check box, or a radio button when it belongs to a group.
package oracle.ewt.lwAWT;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

public class LWCheckbox extends LWComponent {
    public LWCheckbox(String label, LWCheckboxGroup group, boolean state) {
        super(group == null ? new JCheckBox(label, state) : new JRadioButton(label, state));
        if (group != null) {
            group.m_group.add((AbstractButton) m_widget);
            ((AbstractButton) m_widget).addItemListener(e -> {
                if (getState())
                    group.setSelectedCheckbox(this);
            });
            if (state)
                group.setSelectedCheckbox(this);
        }
    }

    public boolean getState() {
        return ((AbstractButton) m_widget).isSelected();
    }

    public void setState(boolean b) {
        ((AbstractButton) m_widget).setSelected(b);
    }

    public String getLabel() {
        return ((AbstractButton) m_widget).getText();
    }

    public void setLabel(String s) {
        ((AbstractButton) m_widget).setText(s);
    }
}
