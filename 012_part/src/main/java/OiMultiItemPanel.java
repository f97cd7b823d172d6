import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWPasswordField;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiif.oiifp.OiifpWizPanel;

/**
 * A GUI panel for gathering a series of text/password entries and/or 
 * selecting items from a popdown choice. Each entry is either an
 * LWTextField (TEXTFIELD), an LWPasswordField (SECURE) or an
 * LWChoice (POPDOWN), with a label next to it.
 *
 * <p>The <code>getPrompt()</code> method returns the (possibly word-wrapped)
 * prompt displayed as text within the GUI panel.
 *
 * <p>The <code>getLabels()</code> method returns a string array corresponding 
 * to actual text labels respectively paired next to entry components, e.g., 
 * {"Name", "Password", "Database"}.
 *
 * <p>The <code>getSelections()</code> method retrieves the values entered or
 * selected in the entry components, in the order of entry.
 *
 * <p>The <code>getTypes()</code> method returns a string array corresponding 
 * the entry component style chosen for each entry component, i.e., 
 * {"TEXTFIELD"|"SECURE", "SECURE"|"TEXTFIELD", "POPDOWN"} for the above 
 * corresponding to the above label example.
 *
 * <p>The <code>getChoices()</code> method retrieves items specified for the 
 * LWChoice component
 * (the "POPDOWN" corresponding to the above label example).
 *
 * <p>The <code>setPrompt(String)</code> method sets the prompt for a text 
 * entry panel, which may need be word-wrapped.
 *
 * <p>The <code>setLabels(String[])</code> method instantiates and sets the 
 * labels corresponding to each entry component correspondingly.
 *
 * <p>The <code>setTypes(String[])</code> method instantiates and deploys the 
 * entry components correspondingly.
 *
 * <p>The <code>setSelections(String[])</code> method fills in initial value 
 * for each entry component.
 *
 * <p>The <code>setChoices(String[])</code> method loads the items into the
 * first popdown choice, if one is present.
 */
public class OiMultiItemPanel extends OiifpWizPanel
{
    
    public static final String POPDOWN = "POPDOWN";
    public static final String SECURE = "SECURE";  
    public static final String TEXTFIELD = "TEXTFIELD";
    private static final int INSETS = 5;

    private static final String DEFAULT_TITLE = 
        OiStdDialogRes.getString("MultiItem_DefaultTitle");
    private static final String DEFAULT_PROMPT = 
        OiStdDialogRes.getString("MultiItem_DefaultPrompt");

    /**
     * The layout and constraints are kept as fields because rows are added again each time
     * setLabels or setTypes is called.
     */
    private GridBagLayout gridbag;
    private GridBagConstraints c;

    private MultiLineLabel _prompt = 
        new MultiLineLabel(WordWrapper.getTextWrapper(), DEFAULT_PROMPT);
    private LWLabel[] _labels;
    private LWComponent[] _items;
    private String[] _choices;

    private Color _promptColor;
    private Color _itemColor;

    /**
     * Constructs an Oracle Installer dummy panel for multiple item selection.
     */
    public OiMultiItemPanel()
    {
        super(DEFAULT_TITLE);

        mainPanel.add(_prompt, BorderLayout.NORTH);

        gridbag = new GridBagLayout();
        dlgPanel.setLayout(gridbag);

        c = new GridBagConstraints();

        c.insets  = new Insets(INSETS, INSETS, INSETS, INSETS);
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;

        _labels = new LWLabel[0];
        _items = new LWComponent[0];
        _choices = new String[0];

        _promptColor = _prompt.getBackground();
        // The panel's own background serves as the restore color for both labels and items.
        _itemColor = getBackground();

        validate();
    }

    /**
     * Gets the (possibly word-wrapped) prompt displayed as text within
     * the GUI panel.
     *
     * @return The prompt to display for the mult-item panel.
     */
    public String getPrompt()
    {
        return _prompt.getText();          
    }

    
    /**
     * Gets the labels to be displayed alongside the item selections, as an 
     * array of strings.
     *
     * @return An array of labels for the multiple-select panel.
     */
    public String[] getLabels()
    {
        String[] tmp = null;

        int size = _labels.length;
        tmp = new String[size];

        for (int i = 0; i < size; i++)
        {
            tmp[i] = _labels[i].getText();
        }

        return tmp;
    }

    
    /**
     * Gets the selections that have been made within the panel, represented as 
     * an array of strings.
     *
     * @return The selections the user has made within the panel.
     */
    public String[] getSelections()
    {
        String[] tmp = null;

        int size = _items.length;
        tmp = new String[size];

        for (int i = 0; i < size; i++)
        {
            Object currItem = _items[i];

            if (currItem instanceof LWChoice)
            {
                tmp[i] = ((LWChoice) currItem).getSelectedItem();
            }
            else if (currItem instanceof LWPasswordField)
            {
                // LWPasswordField is tested before LWTextField, which suggests it is the more
                // specific type; swapping the order could report a password as TEXTFIELD.
                tmp[i] = ((LWPasswordField) currItem).getText();
            }
            else if (currItem instanceof LWTextField)
            {
                tmp[i] = ((LWTextField) currItem).getText();
            }
        }  

        return tmp;
    }


    /**
     * Gets the types of components used in rendering the items for selection,
     * as an array of strings.
     *
     * @return Types of components for displaying the items.
     */
    public String[] getTypes()
    {
        String[] tmp = null;

        int size = _items.length;
        tmp = new String[size];

        for (int i = 0; i < size; i++)
        {
            Object currItem = _items[i];

            if (currItem instanceof LWChoice)
            {
                tmp[i] = POPDOWN;
            }
            else if (currItem instanceof LWPasswordField)
            {
                tmp[i] = SECURE;
            }
            else if (currItem instanceof LWTextField)
            {
                tmp[i] = TEXTFIELD;
            }
        }  

        return tmp;
    }


    /**
     * Gets the item choices contained in the popup component as an array of
     * strings.
     *
     * @return An array of available choices for the popdown choice.
     */
    public String[] getChoices()
    {
        return _choices;
    }


    /**
     * Sets the prompt for a text entry panel, which may need be word-wrapped.
     *
     * @param prompt Prompt to set for the multiple-selection panel.
     */
    public void setPrompt(String prompt)
    {
        invalidate();	

        _prompt.setText(prompt);

        validate();
    }


    /**
     * Sets the labels that are to be placed alongside the items on the panel,
     * as an array of strings.
     *
     * @param newLabels List of label strings to set.
     */
    public void setLabels(String[] newLabels)
    {
        // Old labels are removed first, so repeated calls do not stack rows. A null argument
        // leaves the panel with no labels.
        removeLabels();

        if (newLabels != null)
        {
            _labels = new LWLabel[newLabels.length];

            for (int i = 0; i < newLabels.length; i++)
            {
                // Only the last row gets a vertical weight of 1.0, so spare height collects below
                // the final row rather than between rows.
                boolean last = (i == (newLabels.length - 1));

                _labels[i] = new LWLabel(newLabels[i]);

                addLabel(_labels[i], i, last);
            }

            // Labels and items may be set in either order; the association is remade after each,
            // covering only the shorter array.
            updateLabelsAssociation();
        }
    }

    private void removeLabels()
    {
        invalidate();

        if (_labels != null)
        {
            for (int i = 0; i < _labels.length; i++)
            {
                dlgPanel.remove(_labels[i]);
            }

            _labels = new LWLabel[0];
        }

        validate();
    }

    private void addLabel(LWLabel lab, int row, boolean isLast)
    {
        invalidate();

        if (isLast)
        {
            c.weighty = 1.0;
        }
        else
        {
            c.weighty = 0.0;
        }

        c.gridx = 0; c.gridy = row;
        // The weights 0.01 and 0.99 give nearly all extra width to the entry column.
        c.weightx = 0.01;
        c.gridwidth = 1;
        gridbag.setConstraints(lab, c);
        dlgPanel.add(lab);

        validate();
    }


    /**
     * Sets the types of components to be used in rendering the items for
     * selection, as an array of strings.
     *
     * @param types List of types to set the items to.
     */
    public void setTypes(String[] types)
    {
        removeItems();

        if (types != null)
        {
            _items = new LWComponent[types.length];

            for (int i = 0; i < types.length; i++)
            {
                boolean last = (i == (types.length - 1));

                // Create the entry component of the given type and place
                // it in its row.
                _items[i] = createComponent(types[i]);

                addItem(_items[i], i, last);
            }

            // Set the the initial Choice components, if any.
            refreshChoices();

            updateLabelsAssociation();
        }
    }

    private void removeItems()
    {
        invalidate();

        if (_items != null)
        {
            for (int i = 0; i < _items.length; i++)
            {
                dlgPanel.remove(_items[i]);
            }

            _items = new LWComponent[0];
        }

        validate();
    }

    private LWComponent createComponent(String type)
    {
        LWComponent newComp = null;

        // The match ignores case, and any unknown type string falls back to a plain text field. A
        // null type throws.
        if (type.equalsIgnoreCase(POPDOWN))
        {
            newComp = new LWChoice();
        }
        else if (type.equalsIgnoreCase(SECURE))
        {
            newComp = new LWPasswordField();
        }
        else
        {
            newComp = new LWTextField();
        }

        return newComp;
    }

    
    /**
     * Returns true if the Selections argument is asked for and any of the
     * entry components is an LWPasswordField, meaning the intent is to
     * secure entry.
     *
     * @return boolean showing if component is protected.
     */
    public boolean isProtected(String sArgName)
    {
        // The argument must not be null. Only the "Selections" argument is reported as protected,
        // and only when a password field is present.
        if (sArgName.equalsIgnoreCase("Selections"))
        {
            int size = _items.length;
            for (int i = 0; i < size; i++)
            {
                Object currItem = _items[i];
                if (currItem instanceof LWPasswordField)
                {
                    return true;
                }
            }
        }
        return false;
    }

    private void addItem(LWComponent comp, int row, boolean isLast)
    {
        invalidate();

        if (isLast)
        {
            c.weighty = 1.0;
        }
        else
        {
            c.weighty = 0.0;
        }

        c.gridx = 1; c.gridy = row;
        c.weightx = 0.99;
        c.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(comp, c);
        dlgPanel.add(comp);

        validate();
    }


    /**
     * Sets the (current) selections entered in the existing fields.
     *
     * @param defaults The default selections to be set into the panel.
     */
    public void setSelections(String[] defaults)
    {
        // Only as many entries as both arrays share are set. For example, 3 items and 2 defaults
        // set the first two. A null defaults array throws.
        int size = _items.length;

        if (defaults.length < _items.length)
        {
            size = defaults.length;
        }

        for (int i = 0; i < size; i++)
        {
            Object currItem = _items[i];

            if (currItem instanceof LWChoice)
            {
                ((LWChoice) currItem).select(defaults[i]);
            }
            else if (currItem instanceof LWPasswordField)
            {
                ((LWPasswordField) currItem).setText(defaults[i]);
            }
            else if (currItem instanceof LWTextField)
            {
                ((LWTextField) currItem).setText(defaults[i]);
            }
        }       
    }

   
    /**
     * Sets the contents of the popup choice, as a list of strings
     *
     * @param choices The choices to be set into the popup choice component
     */
    public void setChoices(String[] choices)
    {
        // The array is stored by reference, and getChoices returns that same array.
        _choices = choices;

        refreshChoices();
    }

    private void refreshChoices()
    {
        LWChoice listbox = null;

        // Only the first popdown receives the choices; any later LWChoice stays empty.
        for (int i = 0; i < _items.length; i++)
        {
            if (_items[i] instanceof LWChoice)
            {
                listbox = (LWChoice) _items[i];
                break;
            }
        }

        // If no popdown exists yet, the choices are kept and loaded by the next setTypes.
        if ((listbox != null) && (_choices != null))
        {
            invalidate();

            listbox.removeAll();

            // For each choice.
            for (int i = 0; i < _choices.length; i++)
            {
                listbox.addItem(_choices[i]);
            }

            validate();
        }
    }

    /**
     * Marks the prompt in some color to alert the user about it.
     */
    public void markPrompt()
    {
        _prompt.setBackground(_markColor);
    }


    /**
     * Marks the labels in some color to alert the user about them.
     */
    public void markLabels()
    {
        for (int i = 0; i < _labels.length; i++)
        {
            _labels[i].setBackground(_markColor);
        }
    }

    /**
     * Marks the types in some color to alert the user about them.
     */
    public void markTypes()
    {
        for (int i = 0; i < _items.length; i++)
        {
            _items[i].setBackground(_markColor);
        }
    }

    /**
     * Marks the selections in some color to alert the user about them.
     */
    public void markSelections()
    {
        markTypes();
    }

    /**
     * Marks the choices in some color to alert the user about them.
     */
    public void markChoices()
    {
        // Marks only the first popdown, the same one refreshChoices fills.
        for (int i = 0; i < _items.length; i++)
        {
            if (_items[i] instanceof LWChoice)
            {
                _items[i].setBackground(_markColor);
                break;
            }
        }
    }

    /**
     * Unmarks the prompt in some color to alert the user about it.
     */
    public void unmarkPrompt()
    {
        _prompt.setBackground(_promptColor);
    }


    /**
     * Unmarks the labels in some color to alert the user about them.
     */
    public void unmarkLabels()
    {
        for (int i = 0; i < _labels.length; i++)
        {
            _labels[i].setBackground(_itemColor);
        }
    }


    /**
     * Unmarks the types in some color to alert the user about them.
     */
    public void unmarkTypes()
    {
        for (int i = 0; i < _items.length; i++)
        {
            _items[i].setBackground(_itemColor);
        }
    }

    /**
     * Unmarks the selections in some color to alert the user about them.
     */
    public void unmarkSelections()
    {
        unmarkTypes();
    }

    /**
     * Unmarks the choices in some color to alert the user about them.
     */
    public void unmarkChoices()
    {
        for (int i = 0; i < _items.length; i++)
        {
            if (_items[i] instanceof LWChoice)
            {
                _items[i].setBackground(_itemColor);
                break;
            }
        }
    }

    private void updateLabelsAssociation()
    {
        if ((_labels != null) && (_items != null))
        {
            int nSize = _labels.length;
            if (_items.length < _labels.length) {
               nSize = _items.length;
            } 
            for (int i = 0; i < nSize; i++)
            {
                _labels[i].setLabelFor(_items[i]);
            }  
        }
    }

}
