// Stand-in for the vendor UI kit: a drop-down choice.
package oracle.ewt.lwAWT;

import javax.swing.JComboBox;

public class LWChoice extends LWComponent {
    public LWChoice() {
        super(new JComboBox<String>());
    }

    @SuppressWarnings("unchecked")
    private JComboBox<String> box() {
        return (JComboBox<String>) m_widget;
    }

    public void addItem(String s) {
        box().addItem(s);
    }

    public String getSelectedItem() {
        return (String) box().getSelectedItem();
    }

    public void select(String s) {
        box().setSelectedItem(s);
    }

    public void removeAll() {
        box().removeAllItems();
    }
}
