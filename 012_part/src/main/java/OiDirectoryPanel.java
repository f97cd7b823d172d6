import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import oracle.ewt.dialog.directory.DirectoryDrive;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiif.oiifm.OiifmCursorUtil;
import oracle.sysman.oii.oiif.oiifm.OiifmDirectoryDlg;
import oracle.sysman.oii.oiif.oiifp.OiifpWizPanel;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;

/**
 * A panel for entering a directory name, with a button that opens a
 * directory browse dialog.
 */
public class OiDirectoryPanel extends OiifpWizPanel
    implements ActionListener
{
    private static final int INSETS = 5;

    private static final String DEFAULT_TITLE = 
        OiStdDialogRes.getString("Directory_DefaultTitle");
    private static final String DEFAULT_PROMPT = 
        OiStdDialogRes.getString("Directory_DefaultPrompt");
    private static final String DEFAULT_LABEL =
        OiStdDialogRes.getString("Directory_DefaultLabel");
    private static final String BROWSE_BUTTON  =
        OiStdDialogRes.getString("Directory_Browse");
    
    private static final String CHOOSE_DIR = 
        OiStdDialogRes.getString("Directory_DirectoryDlgTitle");
       
    private MultiLineLabel m_prompt = 
        new MultiLineLabel(WordWrapper.getTextWrapper(), DEFAULT_PROMPT);
    private LWLabel m_textLabel;
    private LWTextField m_textField;
    private LWButton m_browse;

    private Color m_promptColor;
    private Color m_textLabelColor;
    private Color m_textFieldColor;


    /**
     * Constructs an Oracle Installer dummy panel for directory name entry.
     */
    public OiDirectoryPanel()
    {
        super(DEFAULT_TITLE);

        mainPanel.add(m_prompt, BorderLayout.NORTH);

        GridBagLayout gridbag = new GridBagLayout();
        dlgPanel.setLayout(gridbag);

        GridBagConstraints c = new GridBagConstraints();

        // These constraints are shared by all three cells in the row; each later step only
        // overrides weights and grid position.
        c.insets  = new Insets(INSETS, INSETS, INSETS, INSETS);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.NORTHWEST;

        // Instantiates and adds the label.
        c.weighty = 1.0;
        // A zero horizontal weight keeps the label at its preferred width. Extra width goes to the
        // text field (1.0) and a little to the button (0.1).
        c.weightx = 0.0;
        c.gridx = 0;
        c.gridwidth = 1;
        m_textLabel = new LWLabel(DEFAULT_LABEL);
        gridbag.setConstraints(m_textLabel, c);
        dlgPanel.add(m_textLabel);
 
        // Instantiates and adds the text field.
        c.weightx = 1.0;
        c.gridx = 1;
        c.gridwidth = GridBagConstraints.RELATIVE; // next to last
        m_textField = new LWTextField();
        gridbag.setConstraints(m_textField, c);
        dlgPanel.add(m_textField);
        m_textLabel.setLabelFor(m_textField);

        // Instantiates the browse button
        c.weightx = .1;
        c.gridx = 2;
        c.gridwidth = GridBagConstraints.REMAINDER; //last
        m_browse = new MyButton(BROWSE_BUTTON, this);
        m_browse.setRightmost(true);
        gridbag.setConstraints(m_browse, c);
        dlgPanel.add(m_browse);

        // The original backgrounds are captured before any marking, so the unmark methods can
        // restore them.
        m_promptColor = m_prompt.getBackground();
        m_textLabelColor = m_textLabel.getBackground();
        m_textFieldColor = m_textField.getBackground();

        validate();
    }

    /**
     * Handles the action events forwarded by <code>MyButton</code>.
     *
     */
    public void actionPerformed(ActionEvent event)
    {
       Object source = event.getSource();
       if (source == m_browse)
       {
          // Disabled while the dialog runs so a second click cannot open another browser. It is
          // re-enabled only if onBrowse returns normally.
          m_browse.setEnabled(false);
          onBrowse();
          m_browse.setEnabled(true);
       }
    }

    /**
     * Pops up the directory selector dialog.
     *
     */
    private void onBrowse()
    {
        // Instantiates a new directory chooser dialog.
        OiipgFileSystem pgFS = new OiipgFileSystem();

        OiifmDirectoryDlg dirDlg = new OiifmDirectoryDlg(
            WindowUtils.parentFrame(this), CHOOSE_DIR);
        dirDlg.setMessage(getPrompt());
        dirDlg.setCreateAllowed(true);

        DirectoryDrive[] volumes = pgFS.getDirectoryDrives();
        if (volumes != null)
        {
            dirDlg.setDrives(volumes);
        }

        // Starts from the entered directory, or the user's home if none
        // is entered or it does not exist.
        File curDir;
        // getDirectory never returns null, so trim is safe here. Whitespace-only input counts as
        // empty and falls back to the home directory.
        String selItem = getDirectory().trim();
        if (selItem.length() == 0)
        {
            curDir = new File(System.getProperty("user.home"));
        }
        else
        {
            curDir = new File(selItem);
            // A typed path that does not exist would give the dialog no valid start, so it falls
            // back to the user's home directory.
            if (!curDir.exists())
            {
                curDir = new File(System.getProperty("user.home"));
            }
        }

        // Gets into 'wait' cursor.
        Cursor dCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
        // Wait cursor while runDialog is in progress. If runDialog throws, the default cursor is
        // not restored.
        OiifmCursorUtil.setCursor(dCursor, this);

        File chosenDir = dirDlg.runDialog(curDir);

        // Back to default cursor.
        dCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
        OiifmCursorUtil.setCursor(dCursor, this);

        // A null result means no directory was chosen, and the field keeps its previous text.
        if (chosenDir != null)
        {
           // The absolute path is stored, so a relative start directory comes back fully
           // qualified.
           String dirStr = chosenDir.getAbsolutePath();
           setDirectory(dirStr);
        }
   }



    /**
     * Gets the (possibly word-wrapped) prompt displayed as text within
     * the GUI panel.
     *
     * @return The directory text prompt.
     */
    public String getPrompt()
    {
        return m_prompt.getText();          
    }


    /**
     * Gets the label next to the blank/non-empty directory name text field
     * specification, which is not necessarily the pathname typed.
     *
     * @return The directory value label.
     */
    public String getTextLabel()
    {
        return m_textLabel.getText();     
    }


    /**
     * Gets the directory name entered in the text field area, or an empty
     * string if there is none.
     *
     * @return The directory specified.
     */
    public String getDirectory()
    {
        String dir = m_textField.getText();
        
        // Null text is normalized to an empty string so callers such as onBrowse can call string
        // methods without checking.
        if (dir == null)
        {
            return "";
        }
        return dir;
    }


    /**
     * Sets the prompt for a text entry panel, which may need be word-wrapped.
     *
     * @param prompt The directory text prompt.
     */
    public void setPrompt(String prompt)
    {
        invalidate();	
        m_prompt.setText(prompt);    
        validate();      
    }


    /**
     * Sets the (leftmost) label for the text field to accept the directory.
     * 
     * @param label The blank/non-empty directory value label.
     */
    public void setTextLabel(String label)
    {
        invalidate();	
        m_textLabel.setText(label);         
        validate();
    }


    /**
     * Sets the blank/non-empty directory into the text field as default.
     * 
     * @param text The blank/non-empty directory to set into the text field.
     */
    public void setDirectory(String text)
    {
        // A null argument is ignored, and the field keeps its current text rather than being
        // cleared.
        if (text != null)
        {
            invalidate();	
            m_textField.setText(text);	
            validate();
        }
    }
   

    /**
     * Marks the directory prompt in some color to alert the user about it.
     */ 
    public void markPrompt()
    {
        m_prompt.setBackground(_markColor);
    }

    /**
     * Marks the directory text label in some color to alert the user about it.
     */ 
    public void markTextLabel()
    {
        m_textLabel.setBackground(_markColor);
    }

    /**
     * Marks the directory text field in some color to alert the user about it.
     */
    public void markDirectory()
    {
        m_textField.setBackground(_markColor);
    }

    /**
     * Unmarks the directory prompt previously marked in some color to alert
     * the user about it.
     */ 
    public void unmarkPrompt()
    {
        m_prompt.setBackground(m_promptColor);
    }

    /**
     * Unmarks the directory text label previously marked in some color to
     * alert the user about it.
     */ 
    public void unmarkTextLabel()
    {
        m_textLabel.setBackground(m_textLabelColor);
    }

    /**
     * Unmarks the directory text field previously marked in some color to 
     * alert the user about it.
     */
    public void unmarkDirectory()
    {
        m_textField.setBackground(m_textFieldColor);
    }



}
