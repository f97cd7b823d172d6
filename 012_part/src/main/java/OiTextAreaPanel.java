import java.awt.BorderLayout;
import java.awt.Color;

import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiif.oiifp.OiifpWizPanel;

public class OiTextAreaPanel
 extends OiifpWizPanel
 {
     private static final String DEFAULT_TITLE = OiStdDialogRes.getString("TextArea_DefaultTitle");
     private static final String DEFAULT_PROMPT = OiStdDialogRes.getString("TextArea_DefaultPrompt");
     private static final String DEFAULT_LABEL = OiStdDialogRes.getString("TextArea_DefaultLabel");
     private LWTextArea _textArea = new LWTextArea(DEFAULT_LABEL);
     private MultiLineLabel _textLabel;
     private Color _textAreaColor;
    
     /**
      * OiTextAreaPanel()
      *
      * Description: Constructor for the class. Creates the read-only,
      * scrollable text area and the prompt label above it.
      *
      */
    
     public OiTextAreaPanel( )
      {
             super(DEFAULT_TITLE);
            
             _textArea.setTextWrapper(WordWrapper.getTextWrapper());
             _textArea.setEditable(false);
            
             // The read-only text area sits in a scroll box so long text can be scrolled.
             ScrollBox _scroll = new ScrollBox(_textArea, 2, 0);
             mainPanel.add(_scroll, BorderLayout.CENTER);
            
             _textLabel = new MultiLineLabel(WordWrapper.getTextWrapper( ),
                             DEFAULT_PROMPT);
             _textLabel.setPreferredAspectRatio(0.0f);
             mainPanel.add(_textLabel, BorderLayout.NORTH);
            
                 // Save the stock color for marking/unmarking.
             _textAreaColor = _textArea.getBackground( );
            
             validate( );
      }
    
     /**
      * getPromptLabel()
      *
      * Description: Gets the Panel's prompt string.
      *
      * Parameter(s): None.
      * Returns: The java prompt string.
      */
    
     public String getPromptLabel( )
     {
             return _textLabel.getText( );
     }
    
     /**
      * setPromptLabel()
      *
      * Description: Sets the Panel's prompt string.
      * Parameter(s):
      * label - String. The java prompt string.
      *
      */
    
     public void setPromptLabel(String label)
     {
             invalidate( );
             _textLabel.setText(label);
             validate( );
     }
    
     /**
      * getInfoLabel()
      *
      * Description: Gets the Panel's textArea string.
      * Parameter(s):
      * None.
      * Returns:
      * A java string containing the text to be displayed in the
      * TextArea widget.
      */
    
     public String getInfoLabel( )
     {
             return _textArea.getText( );
     }
    
     /**
      * setInfoLabel()
      *
      * Description: Sets the Panel's textarea string.
      * Parameter(s):
      * label - String. The java string to use for the text area.
      *
      */
    
     public void setInfoLabel(String label)
     {
             invalidate( );
             _textArea.setText(label);
             validate( );
     }
    
     /**
      * markInfoLabel()
      *
      * Description: Marks the selected info's color with the mark color.
      *
      * Parameter(s): None.
      */
    
     public void markInfoLabel( )
     {
             _textArea.setBackground(_markColor);
     }
    
     /**
      * unmarkInfoLabel()
      *
      * Description: UnMarks the selected info's color with the mark color.
      *
      * Parameter(s): None.
      */
    
     public void unmarkInfoLabel( )
     {
             _textArea.setBackground(_textAreaColor);
     }
    
     /**
      * markPromptLabel()
      *
      * Description: Marks the prompt's color with the mark color.
      *
      * Parameter(s): None.
      */
    
     public void markPromptLabel( )
     {
             _textLabel.setBackground(_markColor);
     }
    
     /**
      * unmarkPromptLabel()
      *
      * Description: Unmarks the prompt's color with the mark color.
      *
      * Parameter(s): None.
      */
    
     public void unmarkPromptLabel( )
     {
             // The prompt is restored to the text area's saved color, not to a color taken from
             // the label itself.
             _textLabel.setBackground(_textAreaColor);
     }
 }
