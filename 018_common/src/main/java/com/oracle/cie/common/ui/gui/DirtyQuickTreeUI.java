/*
 * Overrides the four BasicTreeUI line-painting hooks with empty bodies, so rows, icons and expand
 * controls still paint but no connecting legs or lines are drawn.
 */
package com.oracle.cie.common.ui.gui;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

/**
 * A tree UI that paints no connecting lines, which keeps repaints of large file trees quick.
 */
public class DirtyQuickTreeUI extends BasicTreeUI {

    /**
     * The horizontal and vertical leg methods are emptied together; overriding only one of them
     * would leave half-drawn connectors.
     */
    protected void paintHorizontalPartOfLeg(Graphics g, Rectangle clipBounds, Insets insets,
                                            Rectangle bounds, TreePath path, int row,
                                            boolean isExpanded, boolean hasBeenExpanded, boolean isLeaf) {
    }

    protected void paintVerticalPartOfLeg(Graphics g, Rectangle clipBounds, Insets insets, TreePath path) {
    }

    protected void paintHorizontalLine(Graphics g, JComponent c, int y, int left, int right) {
    }

    protected void paintVerticalLine(Graphics g, JComponent c, int x, int top, int bottom) {
    }
}
