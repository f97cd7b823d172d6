/*
 * Shows a wizard panel with a wrapped prompt above a single-choice control built from an array of
 * choice strings and optional descriptions. setChoices and setDescriptions store their arrays and
 * call updatePanel, which removes the old widgets and builds either a list (more than five
 * choices) or a column of radio buttons, each followed by a smaller description label, then
 * selects the first choice. The shared constraints field c keeps its settings between rebuilds,
 * and _isList records which kind of widget exists so that removal, selection and marking act on
 * the right one. The mark and unmark methods swap backgrounds between the inherited _markColor and
 * colors saved in the constructor.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import oracle.bali.share.nls.StringUtils;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.TextWrapper;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiif.oiifm.OiifmMnemonicOps;
import oracle.sysman.oii.oiif.oiifp.OiifpWizPanel;
import oracle.sysman.oii.oiix.OiixResourceBundle;

public class OiSingleSelectPanel
 extends OiifpWizPanel
 {
     /**
      * Up to MAX_RADIO_ITEMS choices are shown as radio buttons; six or more switch to a list with
      * NUM_VISIBLE rows.
      */
     private static final int INSETS = 5, NUM_VISIBLE = 10,
     MAX_RADIO_ITEMS = 5;
     private static final String DEFAULT_TITLE = OiStdDialogRes.getString("SingleSelect_DefaultTitle");
     private static final String DEFAULT_PROMPT =OiStdDialogRes.getString("SingleSelect_DefaultPrompt");
     private MultiLineLabel _textLabel = new MultiLineLabel(WordWrapper.getTextWrapper(),
                     DEFAULT_PROMPT);
     private LWList _list;
     private LWCheckbox _radio[];
     private MultiLineLabel _radioDesc[];
     private LWCheckboxGroup _radioButtonGroup;
     /**
      * The layout and constraints are fields, not locals, because every updatePanel call reuses
      * them, so changes made in one rebuild (fill, insets, weights) carry into the next.
      */
     private GridBagLayout gridbag;
     private GridBagConstraints c;
     /**
      * True while the choice widget is _list; removeChoices reads it to know which widgets to take
      * out, so it must still hold the previous build's value when removeChoices runs.
      */
     private boolean _isList;
     private String[] _choices;
     private String[] _choiceDescriptions;
     private Color _textLabelColor;
     private Color _listColor;
     private Color _radioColor;
    
     /**
      * OiSingleSelectPanel()
      *
      * Description: Constructor for the class. Creates the prompt panel,
      * main panel, and connects it all together with a GridBagLayout.
      *
      */
    
     public OiSingleSelectPanel( )
      {
             super(DEFAULT_TITLE);
            
             _textLabel.setPreferredAspectRatio(0.0f);
             mainPanel.add(_textLabel, BorderLayout.NORTH);
            
             gridbag = new GridBagLayout( );
             dlgPanel.setLayout(gridbag);
             c = new GridBagConstraints( );
             c.insets = new Insets(INSETS, INSETS, INSETS, INSETS);
             c.fill = GridBagConstraints.HORIZONTAL;
             c.anchor = GridBagConstraints.NORTHWEST;
             c.gridwidth = GridBagConstraints.REMAINDER;
             c.weightx = 1.0;
            
             // Save the stock colors.
             _textLabelColor = _textLabel.getBackground();
             // The list and radio widgets don't exist yet, so their restore colors are taken from
             // the panel's own background.
             _listColor = this.getBackground();
             _radioColor = this.getBackground();
            
             validate( );
      }
    
     /**
      * Descriptions alone don't rebuild the panel until choices exist; if set first, they are
      * picked up by the next setChoices.
      */
     public void setDescriptions(String choiceDesc[])
     {
             _choiceDescriptions = choiceDesc;
            
             if (_choices != null) {
                     updatePanel( );
             }
     }
    
     /**
      * setChoices()
      *
      * Description: Sets the Panel's string choices.
      * Parameter(s):
      * choices - String[]. The java string choices.
      *
      */
    
     public void setChoices(String[] choices)
     {
             // Passing null removes all choice widgets and leaves the panel with only the prompt.
             _choices = choices;
             updatePanel( );
     }
    
     /**
      * Rebuilds the choice widgets: a list when there are many choices,
      * otherwise radio buttons each followed by its description.
      */
    
     private void updatePanel( )
     {
             // Layout is invalidated before widgets change and revalidated at the end so the new
             // rows are laid out.
             invalidate( );
            
             // removeChoices runs before _isList is reset, because it relies on the old value.
             removeChoices( );
             _isList = false;
             if (_choices != null) {
                     int size = _choices.length;
                     // For example, five choices give five radio buttons; six give a list.
                     if(size > MAX_RADIO_ITEMS)
                     {
                             _isList = true;
                             // A weight of 1 lets the list take the extra vertical space.
                             c.weighty = 1.0;
                             c.anchor = GridBagConstraints.NORTHWEST;
                             _list = new LWList(NUM_VISIBLE, false);
                             gridbag.setConstraints( _list, c );
                             for (int i = 0; i < size; i++ )
                              {
                                     // List entries have the mnemonic marker stripped, while radio
                                     // buttons keep the raw text and have it processed by
                                     // processMnemonic.
                                     _list.add(StringUtils.stripMnemonic(_choices[i]));
                              }
                             dlgPanel.add(_list);
                     }
                     else
                     {
                             TextWrapper twrap = WordWrapper.getTextWrapper();
                             // Descriptions use an 11-point font and buttons a 14-point font, both
                             // in the resource bundle's font family.
                             Font smallfont = new Font(OiixResourceBundle.getFont(),
                                             Font.PLAIN, 11);
                             Font bigfont = new Font(OiixResourceBundle.getFont(),
                                             Font.PLAIN, 14);
                             _isList = false;
                            
                             c.anchor = GridBagConstraints.NORTHWEST;
                             // BOTH fill stays in c after this build, so a later list build also
                             // fills both ways.
                             c.fill = GridBagConstraints.BOTH;
                             c.insets.top = 0;
                             c.insets.left = 0;
                             c.insets.bottom = 10;
                             _radioButtonGroup = new LWCheckboxGroup( );
                             _radio = new LWCheckbox[size];
                             _radioDesc = new MultiLineLabel[size];
                             for (int i = 0; i < size; i++ )
                              {
                                     _radio[i] = new LWCheckbox(_choices[i],
                                                     _radioButtonGroup, false);
                                     OiifmMnemonicOps.processMnemonic(_radio[i]);
                                     _radio[i].setFont(bigfont);
                                     // Every button gets a description label and accessible
                                     // description, an empty string when none was supplied.
                                     String desc = getDescription(i);
                                     _radio[i].getAccessibleContext().setAccessibleDescription(
                                                     desc);
                                     // Button row: 5 pixels above and below, no left indent, and
                                     // no extra vertical weight.
                                     c.insets.top = 5;
                                     c.insets.left = 0;
                                     c.insets.bottom = 5;
                                     c.weighty = 0;
                                     gridbag.setConstraints(_radio[i], c);
                                     dlgPanel.add(_radio[i]);
                                     c.weightx = 1.0;
                                     c.insets.top = 0;
                                     // The description sits on its own row, indented 15 pixels
                                     // under its button.
                                     c.insets.left = 15;
                                     c.insets.bottom = 5;
                                     c.gridwidth = GridBagConstraints.REMAINDER;
                                     _radioDesc[i] = new MultiLineLabel(twrap, desc);
                                     _radioDesc[i].setPreferredAspectRatio(0f);
                                     _radioDesc[i].setFont( smallfont );
                                     // Only the last description takes extra vertical space, so
                                     // the rows stay packed at the top of the panel.
                                     if(i == size - 1)
                                     {
                                             c.weighty = 1.0;
                                     }
                                     else
                                     {
                                             c.weighty = 0.0;
                                     }
                                     gridbag.setConstraints(_radioDesc[i], c);
                                     dlgPanel.add(_radioDesc[i]);
                             }
                     }
                     // After a rebuild the first choice is selected; an empty array adds no
                     // widgets and selects nothing.
                     if(size > 0)
                     {
                             setSelectedIndex(new Integer(0));
                     }
             }
            
             validate( );
     }
    
     /**
      * Returns the trimmed description for index i, or an empty string when there is no
      * descriptions array or it is shorter; with three choices and two descriptions the third gets
      * "".
      */
     private String getDescription(int i)
     {
             String str = "";
             if ((_choiceDescriptions != null) && _choiceDescriptions.length > i) {
                     str = _choiceDescriptions[i].trim( );
             }
             return str;
     }
    
     /**
      * References are set to null after removal, so the mark methods see no old widgets;
      * _radioButtonGroup is left as it was.
      */
     private void removeChoices( )
     {
             if (_isList) {
                     if (_list != null) {
                             dlgPanel.remove(_list);
                             _list = null;
                     }
             } else {
                     if (_radio != null) {
                             for (int i = 0; i < _radio.length; i++ )
                                     dlgPanel.remove(_radio[i]);
                             _radio = null;
                     }
                     if (_radioDesc != null) {
                             for (int i = 0; i < _radioDesc.length; i++ ) {
                                     if (_radioDesc[i] != null)
                                             dlgPanel.remove(_radioDesc[i]);
                             }
                             _radioDesc = null;
                     }
             }
     }
    
     /**
      * Returns the array given to setChoices, or null if none was set.
      */
     public String[] getChoices( )
     {
             return _choices;
     }
    
     public String[] getDescriptions( )
     {
             return _choiceDescriptions;
     }
    
     /**
      * setSelectedIndex()
      *
      * Description: Selects the choice at the given index.
      *
      * Parameter(s):
      * index - The index of the choice to select.
      */
    
     public void setSelectedIndex(Integer index)
     {
             // A null index does nothing; in the list branch the index goes to the list unchecked,
             // while the radio branch ignores an index outside 0 to length-1.
             if (index != null) {
                     int ind = index.intValue( );
                     if (_isList) {
                             _list.select(ind);
                     } else {
                             if ((_radio != null) && _radio.length > ind && ind >= 0) {
                                     _radioButtonGroup.setSelectedCheckbox(_radio[ind]);
                             }
                     }
             }
     }
    
     /**
      * getSelectedIndex()
      *
      * Description: Gets the Panel's selected index value.
      *
      * Parameter(s): None.
      */
    
     public Integer getSelectedIndex( )
     {
             // In list mode this is whatever index the list reports as selected.
             if(_isList)  {
                     return new Integer(_list.getSelectedIndex( ));
             } else {
                     // The radio branch scans for the button the group reports as selected,
                     // returning its position, or -1 when none matches or no buttons exist.
                     if (_radio != null) {
                             LWCheckbox sel = _radioButtonGroup.getSelectedCheckbox( );
                             for (int i = 0; i < _radio.length; i++ ) {
                                     if ( _radio[i].equals(sel) ) {
                                             return new Integer(i);
                                     }
                             }
                     }
             }
             return new Integer(-1);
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
             // Invalidating before and validating after the text change lets the wrapped label
             // take its new height.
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
    
     /**
      * markChoices()
      *
      * Description: Marks the choice's color with the mark color.
      *
      * Parameter(s): None.
      */
    
     public void markChoices( )
     {
             // Marks whichever choice widgets exist; when there are none, the dialog panel itself
             // is marked instead.
             if (_list != null)
                     _list.setBackground(_markColor);
             if (_radio != null) {
                     int size = _radio.length;
                     for (int i = 0; i < size; i++ ) {
                             _radio[i].setBackground(_markColor);
                     }
             }
            
             if (_list == null && _radio == null)
                     dlgPanel.setBackground(_markColor);
     }
    
     /**
      * unmarkChoices()
      *
      * Description: Unmarks the choices's color with the mark color.
      *
      * Parameter(s): None.
      */
    
     public void unmarkChoices( )
     {
             // The dialog panel is reset to white rather than to a saved color, then the list and
             // buttons get back the colors saved in the constructor.
             dlgPanel.setBackground(Color.white);
             if (_list != null)
                     _list.setBackground(_listColor);
             if (_radio != null) {
                     int size = _radio.length;
                     for (int i = 0; i < size; i++ ) {
                             _radio[i].setBackground(_radioColor);
                     }
             }
     }
    
     /**
      * markSelectedIndex()
      *
      * Description: Marks the selected index's color with the mark color.
      * Parameter(s): None.
      */
    
     public void markSelectedIndex( )
     {
             // Selection marking covers all the choices, not just the selected one.
             markChoices( );
     }
    
     /**
      * unmarkSelectedIndex()
      *
      * Description: Unmarks the selected index's color with the mark color.
      * Parameter(s): None.
      */
    
     public void unmarkSelectedIndex( )
     {
             // Undoes markSelectedIndex by restoring all choice colors.
             unmarkChoices( );
     }
 }
