import java.awt.BorderLayout;
import java.awt.Color;

import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiif.oiifp.OiifpWizPanel;

/**
 * An information panel, which simply displays a paragraph of text.
 */
public class OiInformationPanel extends OiifpWizPanel
{
    
    private static final String DEFAULT_TITLE =     
        OiStdDialogRes.getString("Info_DefaultTitle");
    private static final String DEFAULT_INFOLABEL =
        OiStdDialogRes.getString("Info_DefaultLabel");
        
    private MultiLineLabel _textLabel = 
        new MultiLineLabel(WordWrapper.getTextWrapper(), DEFAULT_INFOLABEL);

    private Color _textLabelColor;
    
    
    /**
     * Constructs an Oracle Installer dummy panel, which is simply text lines
     * to accept information.
     */
    public OiInformationPanel()
    {
        super(DEFAULT_TITLE);

        // An aspect ratio of 0 is passed to the word wrapper as the label's preference; the label
        // then fills the CENTER area.
        _textLabel.setPreferredAspectRatio(0f);
        mainPanel.add(_textLabel, 
            BorderLayout.CENTER);
              
        // Saved before any marking so unmarkInfoLabel can restore the original background.
        _textLabelColor = _textLabel.getBackground();
        
        validate();
    }

 
    /**
     * Gets the text of the information panel.
     *
     * @return The string displayed by the information panel.
     */
    public String getInfoLabel()
    {
        return _textLabel.getText();
    }

    /**
     * Sets the paragraph of text to be displayed by the information label.
     * 
     * @param label The appropriate string to be displayed in the label.
     */
    public void setInfoLabel(String label)
    {
        invalidate();	
        _textLabel.setText(label);      
        validate();
    }
    
    /**
     * Marks the information label text in some color to alert the user
     * about it.
     */ 
    public void markInfoLabel()
    {
        _textLabel.setBackground(_markColor);
    }

    /**
     * Unmarks the information label text previously marked in some color.
     */ 
    public void unmarkInfoLabel()
    {
        _textLabel.setBackground(_textLabelColor);
    }


}
