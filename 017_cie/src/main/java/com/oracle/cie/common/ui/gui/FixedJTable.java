package com.oracle.cie.common.ui.gui;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A table whose cells cannot be edited, for displaying data only.
 */
public class FixedJTable extends JTable {

    public FixedJTable(TableModel model) {
        super(model);
    }

    public boolean isCellEditable(int row, int column) {
        // Holds for every cell, whatever the model's isCellEditable answers.
        return false;
    }
}
