package com.oracle.cie.common.ui.gui;

import com.oracle.cie.common.util.logging.LogFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.lang.reflect.Method;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.metal.MetalTheme;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * An utility class with various Java UI basics consolidation
 */
public class GUIHelper {
  public static final Color ERROR_COLOR = new Color(0xCC,0x00,0x00);
  public static final Color WARNING_COLOR = new Color(0xFF,0x99,0x00);

  /**
   * Initialize LaF (for richer theme support). Handles the case where need resources aren't present.
   */
  public static void initPLAF() {
    // Make this class loader available to the look and feel.
    UIManager.put("ClassLoader", GUIHelper.class.getClassLoader());

    // Stays null when the theme class is absent or fails to load, and the look and feel is then
    // installed without a custom theme.
    MetalTheme theme = null;

    try {
      // Load the FusionFX look and feel if-available.
      Class<?> themeClazz = Class.forName("oracle.bali.ewt.olaf2.OracleFusionFXTheme");
      theme = (MetalTheme) themeClazz.newInstance();
    } catch (Throwable ex) {
      LogFactory.getLog(GUIHelper.class).info("Unable to load FusionFX LaF theme");
    }

    try {
      // Load the OracleLookAndFeel, apply the theme if it was loaded above, and set it as the default.
      Class<?> lafClazz = Class.forName("oracle.bali.ewt.olaf2.OracleLookAndFeel");
      LookAndFeel laf = (LookAndFeel)lafClazz.newInstance();
      
      if (theme != null) {
        Method m = lafClazz.getMethod("setCurrentTheme", MetalTheme.class);
        // The instance is passed as the receiver but is never used, so setCurrentTheme is
        // presumably static; the theme has to be in place before setLookAndFeel below installs the
        // defaults.
        m.invoke(lafClazz, theme);
      }
      
      UIManager.setLookAndFeel(laf);

      // Fine tune components to look better
      Object[] jewtOverrides = {
          "Button.margin", new InsetsUIResource(1,13,1,13),
          "ScrollBar.thumbHighlight", new ColorUIResource(Color.WHITE),
          "ScrollBar.width", 13,
          "SplitPane.dividerSize",4,

          //Do not use Transience type colors, refer to something you have control over. In this case insure textText
          "CheckBox.disabledText", UIManager.getLookAndFeelDefaults().getColor("textText"),

          //Use tool tip foreground inactive when in inactive state. This works with any theme
          "ToolTip.foregroundInactive",
            UIManager.getLookAndFeelDefaults().getColor("ToolTip.foreground"),

          //Do not paint tree lines.
          "Tree.paintLines",Boolean.FALSE,

          //Default highlight on trees does not look good, use activeCaption and the associted textForeGround
          "Tree.selectionBackground",
            UIManager.getLookAndFeelDefaults().get("activeCaption"),          
          "Tree.selectionForeground",
            UIManager.getLookAndFeelDefaults().get("Tree.textForeground"),

          //Use the dark shadow color for the table grid
          "Table.gridColor", UIManager.getLookAndFeelDefaults().get("controlDkShadow"),

          // Various margin adjustments before cell displays.
          "TextField.margin", new InsetsUIResource(1,4,1,2),
          "FormattedTextField.margin", new InsetsUIResource(1,4,1,2),
          "PasswordField.margin",new InsetsUIResource(1,4,1,2),
      };
      // These overrides go in after setLookAndFeel, because the values copied from
      // getLookAndFeelDefaults are only the new look and feel's colors once it is installed.
      UIManager.getLookAndFeelDefaults().putDefaults(jewtOverrides);

    } catch (Exception x) {
      LogFactory.getLog(GUIHelper.class).info("Unable to load LaF");
    }
  }

  /**
   * Expands the JTree starting at the given "node" until
   * all leaf nodes are visible or we reach the "depth" limit.
   * 
   * @param tree - JTree to be expanded.
   * @param node - the node in the JTree to begin expansion at.
   * @param row - the display row that corresponds to "node".
   * @param depth - the depth to expand the tree.
   * @return the last row that was exposed/visible during expansion.
   */
  public static int expandJTreeNode(JTree tree, Object node, int row, int depth) {
    TreeModel model = tree.getModel();
    if (node == null || model.isLeaf(node)) {
      return row;
    }

    // With row -1, or a hidden root, no display row belongs to node, so children are counted from
    // row 0 and row is never advanced before each child.
    boolean allRows = false;
    if ( ( row == -1) ||
         ( (node == model.getRoot()) && !tree.isRootVisible() ) ) {
      allRows = true;
      row = 0;
    } else {
      tree.expandRow(row);
    }

    if (depth > 0) {
      int i = 0;
      Object child;
      // The loop stops when the next row would run past the visible rows or when node has no more
      // children, so a tree that shrinks while expanding ends the walk early.
      for (; ((row +1) <= tree.getRowCount() && i < model.getChildCount(node)); i++) {
        if (!allRows) {
          row++;
        }
        if ((child = model.getChild(node,i)) == null) {
          return row;
        }
        // The listener maybe doing some work, we need to double check
        // that the tree didn't alter.
        TreePath path;
        // An expansion listener may have inserted rows, so rows are skipped until the one showing
        // this child turns up; if none does, the walk ends at the last row checked.
        while (((path = tree.getPathForRow(row)) != null) &&
               (path.getLastPathComponent() != child))
        {
          row++;
        }
        if (path == null) {
          return row;
        }
        // expand this child
        row = expandJTreeNode(tree, child, row, depth - 1);
      }
    }
    // With depth 0 only node itself is expanded, and the row passed in comes back unchanged.
    return row;
  }

  /**
   * Create a non-editable, compact, table we can display in a dialog for diagnostic purposes
   */
  public static JTable createDisplayTable(TableModel model){
    JTable table = new FixedJTable(model) {
      // The widths are recomputed whenever the model is replaced, so a new model is fitted to its
      // own contents; columns must already exist in the column model for each model column index.
      @Override
      public void setModel(TableModel model) {
        super.setModel(model);

        Font font = UIManager.getFont("Table.font");
        FontMetrics fm = getFontMetrics(font);

        // Do a manual auto-fit
        for (int col=0; col<model.getColumnCount(); col++) {
          int maxWidth = 0;

          for (int row=0; row<model.getRowCount(); row++) {
            Object val = model.getValueAt(row, col);
            if (val != null) {
              String s = val.toString();
              int w = fm.stringWidth(s);
              if (maxWidth < w) {
                maxWidth = w;
              }
            }
          }

          // The 10 pixels of padding keep the longest value from touching the cell border; an
          // empty column ends up 10 pixels wide.
          maxWidth += 10; // A little extra space

          // Get the column model
          TableColumnModel cm = getColumnModel();

          // Get the column, and set the prefered width for the column in the column model.
          TableColumn c = cm.getColumn(col);
          c.setPreferredWidth(maxWidth);
          // Setting the minimum equal to the preferred width stops the user from dragging the
          // column narrower than its contents.
          c.setMinWidth(maxWidth); // So user doesn't mess-with it
        }
      }
    };
    // With auto-resize off the widths set above are kept, and a wide table scrolls instead of
    // squeezing its columns.
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); // Force scroll bar

    table.setBackground(UIManager.getColor("Panel.background"));

    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    renderer.setBackground(UIManager.getColor("Panel.background"));
    table.setDefaultRenderer(Object.class, renderer);

    table.setRowSelectionAllowed(false);
    table.setColumnSelectionAllowed(false);
    
    return table;
  }

  /**
   * Calculate the max column width for each column in the table, and set the
   * preffered width.
   * This method is similar to setAutoResizeMode(AUTO_RESIZE_ALL_COLUMNS), but takes
   * into account the column header (which doesn't happen for AUTO_RESIZE_ALL_COLUMNS).
   * @param table
   */
  public static void calcColumnWidths(JTable table) {

    JTableHeader header = table.getTableHeader();
    TableCellRenderer defaultHeaderRenderer = null;

    if (header != null) {
        defaultHeaderRenderer = header.getDefaultRenderer();
    }

    TableColumnModel columns = table.getColumnModel();
    TableModel data = table.getModel();
    int[] width = new int[columns.getColumnCount()];
    int margin = columns.getColumnMargin();
    int rowCount = data.getRowCount();

    for (int i=columns.getColumnCount()-1; i>=0; --i) {

        TableColumn column = columns.getColumn(i);
        // Every column, fixed-size ones included, gets a minimum width of 75 pixels, even when its
        // contents are narrower.
        column.setMinWidth(75);

        if (!column.getResizable()) {
            // if column is fixed size, we just use its current width
            width[i] = column.getWidth();
        } else {
            int columnIndex = column.getModelIndex();
            TableCellRenderer h = column.getHeaderRenderer();

            if (h == null) {
                h = defaultHeaderRenderer;
            }

            if (h != null) {
                // Using the renderer to get the header size, could be slow...
                // so override if you have a better idea
                JComponent c = (JComponent)h.getTableCellRendererComponent(
                table, column.getHeaderValue(), false, false, -1, i );

                // We only use the width, because it is really a guess.  Doesn't
                // take into account such things as how far the header text might
                // "wrap" in the header

                width[i] = c.getPreferredSize().width;
            }

            // Each cell is measured through the same renderer the table uses, so the cost grows
            // with rows times columns.
            for (int row=rowCount-1; row>=0; --row) {
                // this might be tedious if the table has lots of rows...
                TableCellRenderer r = table.getCellRenderer(row, i);
                Component c = r.getTableCellRendererComponent(
                table, data.getValueAt(row, columnIndex), false, false, row, i);

                width[i] = Math.max(width[i], c.getPreferredSize().width);
            }

            // Adjust the column preffered size.
            column.setPreferredWidth(width[i] + margin);            
        }
    }
  }

  /**
   * Creates a GridBagConstraints object. The method is used
   * to shorten the code using complex GridBagLayout based UI.
   *
   * @param x         GridBagConstraints.gridx
   * @param y         GridBagConstraints.gridy
   * @param width     GridBagConstraints.gridwidth
   * @param height    GridBagConstraints.gridheight
   * @return          GridBagConstraints object.
   */
  public static GridBagConstraints getGridBagConstraints(int x, int y, int width, int height) {
    // The fill is always HORIZONTAL, with zero weights, insets and padding; callers that need
    // another anchor or fill must build their own constraints.
    return new GridBagConstraints(
      x, y,
      width, height,
      0.0d, 0.0d,
      GridBagConstraints.CENTER,
      GridBagConstraints.HORIZONTAL,
      new Insets(0,0,0,0),
      0, 0);
  }
}
