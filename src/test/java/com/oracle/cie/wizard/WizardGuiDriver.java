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
 * Runs wcf/sample/gui.xml through WizardController's command line (no arguments), pressing the
 * frame's buttons, or the launcher's deinstall wizard (arguments "deinstall" and the home) with
 * the controller, printing what the frame shows on each screen. Started by WizardGuiRunTest in a
 * JVM that has a display.
 */
public class WizardGuiDriver {

    public static void main(String[] args) throws Exception {
        try {
            drive(args);
        } finally {
            System.exit(0);
        }
    }

    private static void drive(String[] args) throws Exception {
        boolean deinstall = args.length > 1 && args[0].equals("deinstall");
        java.util.Map<String, String> options = new java.util.HashMap<String, String>();
        options.put("mode", "gui");
        options.put("log", "disable");
        String[] steps;
        if (deinstall) {
            // what the launcher's PostInstallHelperImpl hands the deinstall wizard
            ObjectStoreManager.getObjectStore().storeObject("ORACLE_HOME", args[1]);
            options.put("file", "wcf/nginst/deinstall.xml");
            steps = new String[] {"deinstall.step.title"};
        } else {
            // the host's part: the choices the Choice screen offers
            List<ChoiceTaskChoice> choices = new ArrayList<ChoiceTaskChoice>();
            choices.add(new ChoiceTaskChoice("a", "Alpha", "first", null, false, true));
            choices.add(new ChoiceTaskChoice("b", "Beta", "second", null, true, true));
            ObjectStoreManager.getObjectStore("sample").storeObject("choices", choices);
            Thread user = new Thread(() -> pressThrough("Welcome", "Choice", "Summary"));
            user.setDaemon(true);
            user.start();
            // exits with the completion code
            WizardController.main(new String[] {"-mode=gui", "-file=wcf/sample/gui.xml", "-log=disable"});
            return;
        }
        WizardController wiz = WizardController.createWizard(options);
        ControllerProxy proxy = wiz.getControllerProxy();
        Thread t = wiz.startWizard();
        for (int i = 0; i < steps.length; i++) {
            waitFor(proxy, steps[i]);
            Thread.sleep(500);
            System.out.println("screen " + steps[i] + ": " + describe());
            if (i < steps.length - 1) {
                proxy.goNext();
            }
        }
        proxy.finish();
        t.join(30000);
        System.out.println("completion " + proxy.getCompletionCode());
        if (deinstall) {
            System.out.println("distribution " + ObjectStoreManager.getObjectStore().getString("DISTRIBUTION_NAME")
                               + " " + ObjectStoreManager.getObjectStore().getString("DISTRIBUTION_VERSION"));
        } else {
            System.out.println("choice " + ObjectStoreManager.getObjectStore("sample").retrieveObject("choice"));
        }
    }

    /** Waits for each screen by its title, prints it and presses Next, at the last Finish. */
    private static void pressThrough(String... titles) {
        try {
            for (int i = 0; i < titles.length; i++) {
                String screen = null;
                for (int n = 0; n < 200 && (screen == null || !screen.contains("label[" + titles[i] + "]")); n++) {
                    Thread.sleep(100);
                    screen = describe();
                }
                Thread.sleep(500);
                System.out.println("screen " + titles[i] + ": " + describe());
                if (i == titles.length - 1) {
                    System.out.println("choice " + ObjectStoreManager.getObjectStore("sample").retrieveObject("choice"));
                }
                press(i < titles.length - 1 ? "Next >" : "Finish");
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    private static void press(String text) throws Exception {
        for (Frame f : Frame.getFrames()) {
            AbstractButton b = f.isVisible() ? find(f, text) : null;
            if (b != null) {
                javax.swing.SwingUtilities.invokeAndWait(b::doClick);
                return;
            }
        }
        throw new IllegalStateException("no button " + text);
    }

    private static AbstractButton find(Container c, String text) {
        for (Component child : c.getComponents()) {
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

    private static void waitFor(ControllerProxy proxy, String titleKey) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Object e = proxy.getCurrentWorkflowIndex() < 0 ? null : proxy.getCurrentWorkflowEntry();
            if (e instanceof com.oracle.cie.wizard.wcf.UITaskEntry
                && titleKey.equals(((com.oracle.cie.wizard.wcf.UITaskEntry) e).getTitleKey())) {
                return;
            }
            Thread.sleep(100);
        }
        throw new IllegalStateException("screen " + titleKey + " not reached");
    }

    /** The frame title, the roadmap rows and the visible buttons and labels. */
    private static String describe() {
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
            if (!child.isShowing()) {
                continue;
            }
            if (child instanceof JList) {
                JList<?> list = (JList<?>) child;
                sb.append(" roadmap[");
                for (int i = 0; i < list.getModel().getSize(); i++) {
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
            if (child instanceof Container) {
                collect((Container) child, sb);
            }
        }
    }
}
