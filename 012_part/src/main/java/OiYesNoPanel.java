import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiif.oiifp.OiifpWizPanel;

/**
 * Wizard panel offering a Yes/No radio pair, with Yes selected by default.
 */
public class OiYesNoPanel
 extends OiifpWizPanel
 {
     public static final boolean YES = true;
     public static final boolean NO  = false;
     private static final int INSETS = 5, RADIO_INDENT = 50;
     private static final String DEFAULT_TITLE = OiStdDialogRes.getString("YesNo_DefaultTitle");
     private static final String DEFAULT_PROMPT =OiStdDialogRes.getString("YesNo_DefaultPrompt");
     private static final String YES_STR = OiStdDialogRes.getString("YesNo_YesStr");
     private static final String NO_STR  = OiStdDialogRes.getString("YesNo_NoStr");
     /**
      * The prompt starts empty; the constructor sets the default prompt through setPrompt.
      */
     private MultiLineLabel _textLabel = new MultiLineLabel(WordWrapper.getTextWrapper(),
                     "");
     private LWCheckbox _yesCheck, _noCheck;
     private LWCheckboxGroup _radioButtonGroup;
     private Color _textLabelColor;
    
     /**
      * OiYesNoPanel()
      *
      * Description: Constructor for the class. Creates the prompt panel,
      * main panel, and connects it all together with a GridBagLayout.
      *
      */
    
     public OiYesNoPanel( )
      {
             _textLabel.setPreferredAspectRatio(0.0f);
             mainPanel.add(_textLabel, BorderLayout.NORTH);
            
             GridBagLayout gridbag = new GridBagLayout( );
            
             dlgPanel.setLayout(gridbag);
             GridBagConstraints c = new GridBagConstraints( );
             // The larger left inset indents both radio buttons under the prompt.
             c.insets = new Insets(INSETS, RADIO_INDENT, INSETS, INSETS);
             c.fill = GridBagConstraints.HORIZONTAL;
             c.anchor = GridBagConstraints.NORTHWEST;
             c.gridwidth = GridBagConstraints.REMAINDER;
             c.weightx = 1.0;
            
             _radioButtonGroup = new LWCheckboxGroup( );
             _yesCheck = new LWCheckbox(YES_STR, _radioButtonGroup, true);
             gridbag.setConstraints(_yesCheck, c);
             dlgPanel.add(_yesCheck);
             // Only the No button gets vertical weight, so the pair stays at the top of the panel.
             c.weighty = 1.0;
             _noCheck = new LWCheckbox(NO_STR, _radioButtonGroup, false);
             gridbag.setConstraints(_noCheck, c);
             dlgPanel.add(_noCheck);
            
             // Save the stock color for marking/unmarking.
             _textLabelColor = _textLabel.getBackground( );
            
             // The title is set here rather than through super, because the no-argument superclass
             // constructor is used.
             setTitleLabel(DEFAULT_TITLE);
             setPrompt(DEFAULT_PROMPT);
             setSelection(new Boolean(true));
            
             validate( );
      }
    
     /**
      * setSelection()
      *
      * Description: Sets the default yes/no check state.
      *
      * Parameter(s):
      * defaultCheck : Boolean. The java defaultCheck.
      *
      */
    
     public void setSelection(Boolean defaultCheck)
     {
             // A null argument throws a NullPointerException when it is unboxed.
             if ( defaultCheck.booleanValue( ) == YES) {
                     _radioButtonGroup.setSelectedCheckbox(_yesCheck);
             } else {
                     _radioButtonGroup.setSelectedCheckbox(_noCheck);
             }
     }
    
     /**
      * getSelection()
      *
      * Description: Gets the default yes/no check state.
      *
      * Parameter(s): None.
      * Returns: Boolean. The java selection boolean.
      */
    
     public Boolean getSelection( )
     {
             // Any state other than Yes being selected, including no selection, reads as NO.
             if (_radioButtonGroup.getSelectedCheckbox( ) == _yesCheck) {
                     return new Boolean(YES);
             }
             return new Boolean(NO);
     }
    
     /**
      * getPrompt()
      *
      * Description: Gets the Panel's string prompt.
      * Parameter(s): None.
      * Returns: The java string prompt.
      */
    
     public String getPrompt( )
     {
             return _textLabel.getText( );
     }
    
     /**
      * setPrompt()
      *
      * Description: Sets the Panel's string prompt.
      * Parameter(s):
      * label - String. The java string prompt.
      *
      */
    
     public void setPrompt(String label)
     {
             invalidate( );
             _textLabel.setText(label);
             validate( );
     }
    
     /**
      * markPrompt()
      *
      * Description: Marks the prompt's color with the mark color.
      *
      * Parameter(s): None.
      */
    
     public void markPrompt( )
     {
             _textLabel.setBackground(_markColor);
     }
    
     /**
      * unmarkPrompt()
      *
      * Description: Unmarks the prompt's color with the mark color.
      *
      * Parameter(s): None.
      */
    
     public void unmarkPrompt( )
     {
             _textLabel.setBackground(_textLabelColor);
     }
 }
