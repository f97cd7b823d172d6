// Stand-in for the vendor UI kit: a group of radio check boxes; at most one is selected.
package oracle.ewt.lwAWT;

import javax.swing.ButtonGroup;

public class LWCheckboxGroup {
    final ButtonGroup m_group = new ButtonGroup();
    private LWCheckbox m_selected;

    public LWCheckbox getSelectedCheckbox() {
        return m_selected != null && m_selected.getState() ? m_selected : null;
    }

    public void setSelectedCheckbox(LWCheckbox c) {
        m_selected = c;
        if (c != null)
            c.setState(true);
    }
}
