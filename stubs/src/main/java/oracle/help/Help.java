// Stand-in for the vendor help viewer: shows the added books and a requested topic in a plain window.
package oracle.help;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import oracle.help.library.helpset.HelpSet;

public class Help
{
    private final List<HelpSet> _books = new ArrayList<HelpSet>();

    public void addBook(HelpSet book)
    {
        _books.add(book);
    }

    public void showNavigatorWindow()
    {
        StringBuilder sb = new StringBuilder("Help contents:\n");
        for (HelpSet book : _books)
            sb.append(book.getURL()).append('\n');
        show(sb.toString());
    }

    public void showTopic(HelpSet book, String topic)
    {
        show("Help topic " + topic + " in " + book.getURL());
    }

    private void show(String text)
    {
        JFrame frame = new JFrame("Help");
        frame.add(new JScrollPane(new JTextArea(text, 12, 50)));
        frame.pack();
        frame.setVisible(true);
    }
}
