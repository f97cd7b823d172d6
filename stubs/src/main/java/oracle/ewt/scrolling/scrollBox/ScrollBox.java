// Stand-in for the vendor UI kit: a scrolling view of one component.
package oracle.ewt.scrolling.scrollBox;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ScrollBox extends JPanel {
    /** Scroll bar policies: 0 as needed, 1 always, 2 never (vertical, horizontal). */
    public ScrollBox(Component view, int vertical, int horizontal) {
        super(new BorderLayout());
        int[] v = {JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.VERTICAL_SCROLLBAR_NEVER};
        int[] h = {JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER};
        add(new JScrollPane(view, v[vertical], h[horizontal]));
    }
}
