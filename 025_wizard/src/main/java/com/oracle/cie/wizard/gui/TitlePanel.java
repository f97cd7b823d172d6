package com.oracle.cie.wizard.gui;

import java.awt.Image;

/**
 * The title panel at the top of the wizard frame.
 */
public interface TitlePanel
{
    String getTitle();

    void setTitle(String title);

    /**
     * Takes an image already loaded; the String form loads a resource.
     */
    void setLogoImage(Image image);

    /** Sets the logo from a class path resource. */
    void setLogoImage(String resource);
}
