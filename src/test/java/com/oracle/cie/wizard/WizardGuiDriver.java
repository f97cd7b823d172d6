/*
 * Drives a Swing wizard from a daemon thread while the main thread runs the wizard itself.
 * pressThrough polls every visible frame's component tree through describe until a label with the
 * expected title shows, prints the screen, and clicks Next or Finish through press. main starts
 * that thread before opening the wizard, so the polling just waits for the first screen. In
 * deinstall mode the wizard is the launcher's distribution chooser and its result is printed;
 * otherwise a choice list is stored in the "sample" object store before WizardController runs the
 * sample file. Output lines begin with "screen", "choice" or "distribution".
 */
package com.oracle.cie.wizard;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;

import com.oracle.cie.common.util.ObjectStoreManager;
import com.oracle.cie.wizard.helpers.ChoiceTaskChoice;

/**
 * Runs wcf/sample/gui.xml through WizardController's command line (no arguments), or the
 * launcher's deinstall wizard the way the launcher asks for it (arguments "deinstall" and the
 * home), pressing the frame's buttons and printing what the frame shows on each screen. Started
 * by WizardGuiRunTest in a JVM that has a display.
 */
public class WizardGuiDriver {

    public static void main(String[] args) throws Exception {
        // args[1] is the home, so at least two arguments are needed.
        if (args.length > 1 && args[0].equals("deinstall")) {
            // the launcher's logger has a level (LogUtils sets it up)
            java.util.logging.Logger.getLogger("com.oracle.cie").setLevel(java.util.logging.Level.INFO);
            // With a single title, Finish is pressed on that screen.
            pressThrough(null, "Distribution to Deinstall");
            String[] dist = com.oracle.cie.nextgen.launcher.Utils.getDistributionToDeinstall(null, null, args[1], false, null);
            // A null result is printed as "distribution null".
            System.out.println("distribution " + (dist == null ? null : String.join(" ", dist)));
            // An explicit exit ends the JVM even if Swing threads are still alive.
            System.exit(0);
        }
        // the host's part: the choices the Choice screen offers
        List<ChoiceTaskChoice> choices = new ArrayList<ChoiceTaskChoice>();
        choices.add(new ChoiceTaskChoice("a", "Alpha", "first", null, false, true));
        choices.add(new ChoiceTaskChoice("b", "Beta", "second", null, true, true));
        // Stored before the wizard starts, so the Choice screen can read the list under "choices".
        ObjectStoreManager.getObjectStore("sample").storeObject("choices", choices);
        // At the Summary screen, before Finish, prints what the wizard stored under "choice".
        pressThrough(() -> System.out.println("choice " + ObjectStoreManager.getObjectStore("sample").retrieveObject("choice")),
                     "Welcome", "Choice", "Summary");
        // exits with the completion code
        WizardController.main(new String[] {"-mode=gui", "-file=wcf/sample/gui.xml", "-log=disable"});
    }

    /**
     * In another thread: waits for each screen by its title, prints it and presses Next, at the
     * last one runs atLast and presses Finish.
     */
    private static void pressThrough(Runnable atLast, String... titles) {
        Thread user = new Thread(() -> {
            try {
                for (int i = 0; i < titles.length; i++) {
                    String screen = null;
                    // Polls up to 200 times at 100 ms, about 20 seconds. If the title never shows,
                    // the loop ends anyway and press will usually fail.
                    for (int n = 0; n < 200 && (screen == null || !screen.contains("label[" + titles[i] + "]")); n++) {
                        Thread.sleep(100);
                        screen = describe();
                    }
                    // Waits half a second so the screen settles before it is described and its
                    // button clicked.
                    Thread.sleep(500);
                    System.out.println("screen " + titles[i] + ": " + describe());
                    if (i == titles.length - 1 && atLast != null) {
                        atLast.run();
                    }
                    // Next on every screen but the last, Finish on the last.
                    press(i < titles.length - 1 ? "Next >" : "Finish");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including a missing button, ends the JVM with code 1 instead of
                // leaving the wizard waiting.
                System.exit(1);
            }
        });
        // A daemon thread does not keep the JVM alive after the wizard exits.
        user.setDaemon(true);
        user.start();
    }

    private static void press(String text) throws Exception {
        // The first visible frame holding a matching button wins.
        for (Frame f : Frame.getFrames()) {
            AbstractButton b = f.isVisible() ? find(f, text) : null;
            if (b != null) {
                // The click runs on the Swing event thread, and invokeAndWait returns only after
                // it is done.
                javax.swing.SwingUtilities.invokeAndWait(b::doClick);
                return;
            }
        }
        // Reached when no visible frame has a showing, enabled button with this exact text.
        throw new IllegalStateException("no button " + text);
    }

    private static AbstractButton find(Container c, String text) {
        for (Component child : c.getComponents()) {
            // Depth-first search for an exact text match; a disabled or hidden button with that
            // text is passed over and the search goes on.
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())
                && child.isShowing() && child.isEnabled()) {
                return (AbstractButton) child;
            }
            AbstractButton b = child instanceof Container ? find((Container) child, text) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    /** The frame title, the roadmap rows and the visible buttons and labels. */
    private static String describe() {
        // Returns an empty string while no frame is visible, which never matches a title, so
        // polling continues.
        StringBuilder sb = new StringBuilder();
        for (Frame f : Frame.getFrames()) {
            if (f.isVisible()) {
                sb.append("frame[").append(f.getTitle()).append("]");
                collect(f, sb);
            }
        }
        return sb.toString();
    }

    private static void collect(Container c, StringBuilder sb) {
        for (Component child : c.getComponents()) {
            // Hidden components are skipped along with all their children.
            if (!child.isShowing()) {
                continue;
            }
            if (child instanceof JList) {
                JList<?> list = (JList<?>) child;
                sb.append(" roadmap[");
                for (int i = 0; i < list.getModel().getSize(); i++) {
                    // Rows are rendered through the list's own cell renderer; the raw casts allow
                    // passing each element as an Object, and the renderer must return a JLabel or
                    // the cast fails.
                    Component row = ((JList) list).getCellRenderer().getListCellRendererComponent(
                        (JList) list, list.getModel().getElementAt(i), i, false, false);
                    sb.append(i == 0 ? "" : ",").append(((javax.swing.JLabel) row).getText());
                }
                sb.append("]");
            } else if (child instanceof javax.swing.JComboBox) {
                javax.swing.JComboBox<?> combo = (javax.swing.JComboBox<?>) child;
                sb.append(" combo[");
                for (int i = 0; i < combo.getItemCount(); i++) {
                    sb.append(i == 0 ? "" : ",").append(combo.getItemAt(i));
                }
                sb.append("]");
            } else if (child instanceof AbstractButton && ((AbstractButton) child).getText() != null
                       && !((AbstractButton) child).getText().isEmpty()) {
                sb.append(" button[").append(((AbstractButton) child).getText()).append("]");
            } else if (child instanceof javax.swing.JLabel && ((javax.swing.JLabel) child).getText() != null
                       && !((javax.swing.JLabel) child).getText().isEmpty()) {
                sb.append(" label[").append(((javax.swing.JLabel) child).getText()).append("]");
            }
            // Descends into every container, including the list and combo box handled above.
            if (child instanceof Container) {
                collect((Container) child, sb);
            }
        }
    }
}
