package com.oracle.cie.wizard.gui;

import java.util.Map;

/**
 * Properties the GUI context publishes about itself.
 */
public interface GUITaskContextProperties
{
    /**
     * All properties by key; getContextProperty gives one.
     */
    Map<String, Object> getContextProperties();

    Object getContextProperty(String key);
}
