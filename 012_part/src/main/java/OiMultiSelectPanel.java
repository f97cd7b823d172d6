import java.awt.BorderLayout;
import java.awt.Color;

import oracle.ewt.lwAWT.LWList;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiif.oiifm.OiifmDummyPanel;
import oracle.sysman.oii.oiif.oiifp.OiifpWizPanel;

/**
 * A multi-select panel.
 * It simply comprises a text label and a listbox.
 *
 */
public class OiMultiSelectPanel extends OiifpWizPanel
{

    private static final int NUM_VISIBLE = 10;
    private static final int SOUTH_GAP = 50;
    
    private static final String DEFAULT_TITLE =
        OiStdDialogRes.getString("MultiSelect_DefaultTitle");
    private static final String DEFAULT_PROMPT =
        OiStdDialogRes.getString("MultiSelect_DefaultPrompt");
      
    private MultiLineLabel _textLabel =
        new MultiLineLabel(WordWrapper.getTextWrapper(), DEFAULT_PROMPT);
    private LWList _list;

    private Color _textLabelColor;
    private Color _listColor;

    /**
     * Constructs an Oracle Installer dummy panel for multiple selection.
     */
    public OiMultiSelectPanel()
    {
        super(DEFAULT_TITLE);

        _textLabel.setPreferredAspectRatio(0f);
        dlgPanel.add(_textLabel, BorderLayout.NORTH);

        // Ten visible rows; true turns on multiple selection, which setSelections relies on to
        // highlight several entries.
        _list = new LWList(NUM_VISIBLE, true);      
        dlgPanel.add(_list, BorderLayout.CENTER);

        // Spacer below the list
        OiifmDummyPanel dPanel = new OiifmDummyPanel(SOUTH_GAP, SOUTH_GAP);
        dlgPanel.add(dPanel, BorderLayout.SOUTH);  

          
        _textLabelColor = _textLabel.getBackground();
        // The list's background is kept so unmarkChoices, and through it unmarkSelections, can
        // restore it.
        _listColor = _list.getBackground();

        validate();
    }


    /**
     * Sets the list of items to display as choices for selection.
     *
     * @param choices The list of items (<String>) to be set into the panel.
     */
    public void setChoices(String[] choices)
    {
        invalidate();	
        // The old items are always cleared, so a null argument leaves the list empty.
        _list.removeAll();

        if (choices != null)
        {
            for (int i = 0; i < choices.length; i++)
            {
                _list.add(choices[i]);
            }
        }
        
        validate();
    }


    /**
     * Gets the list of items to display as choices for selection.
     * 
     * @return The string array of values.
     */
    public String[] getChoices()
    {
        return _list.getItems();
    }


    /**
     * Returns -1 when there is no match, which setSelections checks before selecting.
     */
    private int findIndex(String selString)
    {
        String[] items = _list.getItems();
        int size = items.length;
        
        for (int i = 0; i < size; i++)
        {
            // The comparison is exact and case-sensitive, and the first matching item wins. A null
            // item in the list would throw here.
            if (items[i].equals(selString))
                return i;
        }
        
        return -1;
    }
    
    /**
     * Sets a default set of items to be highlighted in the panel by default.
     * 
     * @param defaults The default selections to be shown.
     */
    public void setSelections(String[] defaults)
    {
        if (defaults != null)
        {
            invalidate();	

            for (int i = 0; i < defaults.length; i++)
            {                
                int index = findIndex(defaults[i]);
                // Default values that are not in the list are skipped silently. Earlier selections
                // are not cleared, so new defaults add to what is already selected.
                if (index > -1) {
                   _list.select(index);
                }
            }            
            validate();
        }
    }


    /**
     * Gets the items selected within the panel.
     * 
     * @return The items selected.
     */
    public String[] getSelections()
    {
        return _list.getSelectedItems();
    }


    /**
     * Gets the text of the original label describing the list.
     *
     * @return The list prompt.
     */
    public String getPrompt()
    {
        return _textLabel.getText();
    }


    /**
     * Sets the paragraph of text to be displayed by the prompt.
     *
     * @param label The prompt to display.
     */
    public void setPrompt(String label)
    {
        invalidate();	

        _textLabel.setText(label);
        
        validate();
    }


    /**
     * Marks the prompt in some color to alert the user about it.
     */
    public void markPrompt()
    {
        _textLabel.setBackground(_markColor);
    }


    /**
     * Unmarks the prompt in some color to alert the user about it.
     */
    public void unmarkPrompt()
    {
        _textLabel.setBackground(_textLabelColor);
    }


    /**
     * Marks the choices in some color to alert the user about them.
     */
    public void markChoices()
    {
        _list.setBackground(_markColor);
    }


    /**
     * Unmarks the choices in some color to alert the user about them.
     */
    public void unmarkChoices()
    {
        _list.setBackground(_listColor);
    }


    /**
     * Marks the selections in some color to alert the user about them,
     * same as choices, since in the same list.
     */
    public void markSelections()
    {
        markChoices();
    }


    /**
     * Unmarks the selections in some color to alert the user about them,
     * same as choices, since in the same list.
     */
    public void unmarkSelections()
    {
        unmarkChoices();
    }
    
    
}
