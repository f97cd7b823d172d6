// Stand-in for the vendor UI kit: a scrolling list of texts.
package oracle.ewt.lwAWT;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class LWList extends LWComponent {
    private final DefaultListModel<String> m_model = new DefaultListModel<>();
    private final JList<String> m_list = new JList<>(m_model);

    public LWList(int rows, boolean multiple) {
        m_list.setVisibleRowCount(rows);
        m_list.setSelectionMode(multiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                : ListSelectionModel.SINGLE_SELECTION);
        add(new JScrollPane(m_list));
    }

    public void add(String s) {
        m_model.addElement(s);
    }

    public String[] getItems() {
        String[] out = new String[m_model.size()];
        m_model.copyInto(out);
        return out;
    }

    public int getSelectedIndex() {
        return m_list.getSelectedIndex();
    }

    public String[] getSelectedItems() {
        List<String> sel = m_list.getSelectedValuesList();
        return sel.toArray(new String[0]);
    }

    public void select(int i) {
        m_list.addSelectionInterval(i, i);
    }

    public void removeAll() {
        m_model.clear();
    }
}
