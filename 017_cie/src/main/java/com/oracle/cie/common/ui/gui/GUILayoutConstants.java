package com.oracle.cie.common.ui.gui;

/**
 * Layout values shared by the GUI screens that implement it; its implementors use none yet.
 */
public interface GUILayoutConstants {
}
