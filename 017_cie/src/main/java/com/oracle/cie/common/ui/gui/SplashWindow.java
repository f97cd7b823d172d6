package com.oracle.cie.common.ui.gui;

import java.awt.BorderLayout;
import java.awt.Window;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * A splash screen: an image with a title above and a copyright line below,
 * centered on the screen until its caller disposes of it.
 */
public class SplashWindow {

    /**
     * Shows the splash screen.
     * @param title shown above the image unless null or empty
     * @param copyright shown below the image unless null or empty
     * @return the shown window
     */
    public static Window splash(URL image, String title, String copyright) {
        // A JWindow has no frame or title bar, so the title is shown as a label.
        JWindow window = new JWindow();
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createLineBorder(java.awt.Color.GRAY));
        panel.add(new JLabel(new ImageIcon(image)), BorderLayout.CENTER);
        if (title != null && !title.isEmpty()) {
            panel.add(new JLabel(title, SwingConstants.CENTER), BorderLayout.NORTH);
        }
        if (copyright != null && !copyright.isEmpty()) {
            panel.add(new JLabel(copyright, SwingConstants.CENTER), BorderLayout.SOUTH);
        }
        window.getContentPane().add(panel);
        // Sizes the window to the image and labels.
        window.pack();
        // Null centres the window on the screen. This must follow pack so the size is known.
        window.setLocationRelativeTo(null);
        window.setVisible(true);
        return window;
    }
}
