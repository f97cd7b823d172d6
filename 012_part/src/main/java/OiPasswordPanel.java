import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWPasswordField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiif.oiifm.OiifmCursorUtil;
import oracle.sysman.oii.oiif.oiifp.OiifpWizPanel;

/**
 * Wizard panel that asks for a password twice; the two fields must match before the value is
 * accepted, and a mismatch falls back to the last value given to setPassword.
 */
public class OiPasswordPanel extends OiifpWizPanel
 {
     private static final int INSETS = 5;
    
     /**
      * Resolved once at class load; a key missing from the bundle yields the "No translation
      * found" text rather than an exception.
      */
     private static final String DEFAULT_TITLE = OiStdDialogRes.getString("Password_DefaultTitle");
     private static final String DEFAULT_PROMPT = OiStdDialogRes.getString("Password_DefaultPrompt");
     private static final String PASSWORD_STR = OiStdDialogRes.getString("Password_PasswordStr");
     private static final String CONFIRM_STR = OiStdDialogRes.getString("Password_PasswordConfirmStr");
     private static final String PASSWORD_MISMATCH_STR = OiStdDialogRes.getString("Password_PasswordMismatchStr");
    
     private MultiLineLabel _prompt = null;
     private LWLabel _passwordLabel = null;
     private LWLabel _confirmLabel = null;
     private LWPasswordField _password = null;
     private LWPasswordField _confirm = null;
     private Color _promptColor = null;
     private Color _passwordColor = null;
     private Color _passwordLabelColor = null;
     private Color _confirmLabelColor = null;
     private String m_strOriginalPassword = null;
    
    
     /**
      * OiPasswordPanel()
      *
      * Description: Constructor for the class. Creates the prompt panel,
      * main panel, and connects it all together with a GridBagLayout.
      *
      */
    
     public OiPasswordPanel()
      {
             super(DEFAULT_TITLE);
            
             _prompt = new MultiLineLabel(WordWrapper.getTextWrapper(),
                             DEFAULT_PROMPT);
             // An aspect ratio of zero lets the prompt wrap to the panel width instead of keeping
             // a fixed shape.
             _prompt.setPreferredAspectRatio(0.0f);
             mainPanel.add(_prompt, BorderLayout.NORTH);
            
             GridBagLayout gridbag = new GridBagLayout();
            
             dlgPanel.setLayout(gridbag);
             GridBagConstraints c  = new GridBagConstraints( );
             c.insets = new Insets(INSETS, INSETS, INSETS, INSETS);
             c.anchor = GridBagConstraints.NORTHWEST;
            
             /**
              *  Add the password label (the first column).
              */
             c.weightx = 0.0;
             c.fill = GridBagConstraints.NONE;
             // RELATIVE makes the label the next-to-last cell of its row, so the field added next
             // with REMAINDER shares that row.
             c.gridwidth = GridBagConstraints.RELATIVE;
             _passwordLabel = new LWLabel(PASSWORD_STR);
             gridbag.setConstraints(_passwordLabel, c);
             dlgPanel.add(_passwordLabel);
            
             /**
              *  Add the password text field.
              */
             c.weightx = 1.0;
             c.fill = GridBagConstraints.HORIZONTAL;
             c.gridwidth = GridBagConstraints.REMAINDER; //end-of-row
             _password = new LWPasswordField();
             // Ties the label to the field for accessibility and mnemonic focus.
             _passwordLabel.setLabelFor(_password);
             gridbag.setConstraints(_password, c);
             dlgPanel.add(_password);
            
             /**
              *  Add the confirmation label (the first column).
              */
             c.weightx = 0.0;
             // weighty is only set on the second row, so all spare vertical space goes below it
             // and both rows stay packed at the top. It stays 1.0 for the confirm field too, since
             // c is reused.
             c.weighty = 1.0;
             c.fill = GridBagConstraints.NONE;
             c.gridwidth = GridBagConstraints.RELATIVE;
             _confirmLabel = new LWLabel(CONFIRM_STR);
             gridbag.setConstraints(_confirmLabel, c);
             dlgPanel.add(_confirmLabel);
            
            
             /**
              *  Add the confirmation password field.
              */
             c.weightx = 1.0;
             c.fill = GridBagConstraints.HORIZONTAL;
             c.gridwidth = GridBagConstraints.REMAINDER; //end-of-row
             _confirm = new LWPasswordField();
             _confirmLabel.setLabelFor(_confirm);
             gridbag.setConstraints(_confirm, c);
             dlgPanel.add(_confirm);
            
             // Save the colors for marking/unmarking.
             _promptColor = _prompt.getBackground();
             _passwordLabelColor = _passwordLabel.getBackground();
             _confirmLabelColor = _confirmLabel.getBackground();
             // Both password fields are restored to this one color, taken from the first field
             // only.
             _passwordColor = _password.getBackground();
      }
    
     /**
      * isProtected()
      *
      * Description: Determines if the interface argument is protected on
      * this panel.
      *
      * Parameter(s):
      * sArgName : String. The name of the protected element.
      * Returns: boolean - Whether or not the input element
      * is in a protected operation, and can't be changed
      * merely by changing another argument.
      */
    
     public boolean isProtected(String sArgName)
      {
             // Only the argument named exactly "Password" is reported as protected; a null name
             // throws a NullPointerException.
             return sArgName.equals("Password");
      }
    
     /**
      * getPrompt()
      *
      * Description: Gets the Panel's string prompt.
      * Parameter(s): None.
      * Returns: The java string prompt.
      */
    
     public String getPrompt()
     {
             return _prompt.getText();
     }
    
     /**
      * getPasswordLabel
      *
      * <p>Description:
      * Get the label for the password field.
      * @param None.
      * @returns The java string label.
      */
    
    
     public String getPasswordLabel()
     {
             return _passwordLabel.getText();
     }
    
    
    
     /**
      * getConfirmLabel
      *
      * <p>Description:
      * Get the label for the confirm password field.
      * @param None.
      * @returns The java string label.
      */
    
     public String getConfirmLabel()
     {
             return _confirmLabel.getText();
     }
    
    
     /**
      * getPassword
      *
      * Description: Gets the Panel's string password.
      * Parameter(s): None.
      * Returns: The java string password.
      */
    
    
     public String getPassword()
     {
             // Reading the password has a side effect: if the two fields differ, both are
             // overwritten with the original value and that value is returned. If setPassword was
             // never called or was given null, the result is null.
             String v_strPassword = _password.getText();
            
             if(!v_strPassword.equals(_confirm.getText()))
             {
                     // mismatch, fall back to the original password
                     // and reset both fields to it.
                     v_strPassword = m_strOriginalPassword;
                     _password.setText(v_strPassword);
                     _confirm.setText(v_strPassword);
             }
            
             return v_strPassword;
     }
    
     /**
      * validateInput
      *
      * Description: Checks if the panel's password and password confirmation
      * fields contain the same value. Pops up an error message dialog if
      * there is no match.
      *
      * Parameter(s): None.
      * Returns: A boolean indicating whether or not the password and
      * its confirmation match.
      */
    
     public boolean validateInput()
     {
             boolean v_bRetValue = true;
            
             // Comparison is exact and case sensitive; two empty fields count as a match.
             if(!_password.getText().equals(
                             _confirm.getText()))
             {
                     // The cursor is reset to the default first, so the error dialog is not shown
                     // under a busy cursor.
                     OiifmCursorUtil.setCursor(Cursor.getDefaultCursor(),
                                     this);
                     OiifmAlert.displayError(PASSWORD_MISMATCH_STR);
                     v_bRetValue = false;
             }
            
             return v_bRetValue;
     }
    
     /**
      * setPrompt()
      *
      * Description: Sets the Panel's string prompt.
      * Parameter(s):
      * prompt - String. The java string prompt.
      *
      */
    
     public void setPrompt(String prompt)
     {
             // Invalidate, change, then validate, so the layout is recomputed for the new text
             // length. The label setters below follow the same pattern.
             invalidate();
             _prompt.setText(prompt);
             validate();
     }
    
     /**
      * setPasswordLabel()
      *
      * Description: Sets the Java string label for the password field.
      * Parameter(s):
      * label - String. The Java string label.
      *
      */
    
     public void setPasswordLabel(String label)
     {
             invalidate();
             _passwordLabel.setText(label);
             validate();
     }
    
     /**
      * setConfirmLabel()
      *
      * Description: Sets the Java string label for the confirm password
      * field.
      * Parameter(s):
      * label - String. The Java string label.
      *
      */
    
     public void setConfirmLabel(String label)
     {
             invalidate();
             _confirmLabel.setText(label);
             validate();
     }
    
     /**
      * setPassword()
      *
      * Description: Sets the password field value.
      * Parameter(s):
      * text - String. The input string text.
      *
      */
    
     public void setPassword(String text)
     {
             // The original is recorded even when null, which changes the fallback used by
             // getPassword. A null value leaves both fields' text unchanged.
             m_strOriginalPassword = text;
            
             if(text != null)
             {
                     invalidate();
                     _password.setText(text);
                     _confirm.setText(text);
                     validate();
             }
     }
    
     /**
      * markPrompt()
      *
      * Description: Marks the prompt's color with the mark color.
      *
      * Parameter(s): None.
      */
    
     public void markPrompt()
     {
             _prompt.setBackground( _markColor );
     }
    
    
     /**
      * markPasswordLabel
      *
      * <p>Description:
      * Marks the passwordLabel's color with the mark color.
      * @param None.
      *
      */
    
     public void markPasswordLabel()
     {
             _passwordLabel.setBackground( _markColor );
     }
    
    
    
     /**
      * markConfirmLabel
      *
      * <p>Description:
      * Marks the confirmLabel's color with the mark color.
      * @param None.
      *
      */
    
     public void markConfirmLabel()
     {
             _confirmLabel.setBackground( _markColor );
     }
    
     /**
      * markPassword()
      *
      * Description: Marks the selected password's color with the mark color.
      * Parameter(s): None.
      */
    
     public void markPassword()
     {
             // Marking covers both fields, so the confirmation is highlighted together with the
             // password.
             _password.setBackground(_markColor);
             _confirm.setBackground(_markColor);
     }
    
     /**
      * unmarkPrompt()
      *
      * Description: Unmarks the prompt's color with the mark color.
      *
      * Parameter(s): None.
      */
    
     public void unmarkPrompt()
     {
             _prompt.setBackground(_promptColor);
     }
    
    
     /**
      * unmarkPasswordLabel
      *
      * <p>Description:
      * UnMarks the passwordLabel's color with the mark color.
      * @param None.
      *
      */
    
     public void unmarkPasswordLabel()
     {
             _passwordLabel.setBackground( _passwordLabelColor );
     }
    
    
     /**
      * unmarkConfirmLabel
      *
      * <p>Description: UnMarks the confirmLabel's color with the mark color.
      *
      * @param None.
      *
      */
    
     public void unmarkConfirmLabel()
     {
             _confirmLabel.setBackground( _confirmLabelColor );
     }
    
     /**
      * unmarkPassword()
      *
      * Description: UnMarks the selected password's color
      * with the mark color.
      * Parameter(s): None.
      */
    
     public void unmarkPassword()
     {
             _password.setBackground( _passwordColor );
             _confirm.setBackground( _passwordColor );
     }
 }
