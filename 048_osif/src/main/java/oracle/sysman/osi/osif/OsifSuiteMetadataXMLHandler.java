/*
 * Builds the suite metadata from SAX events by using a tree of element handlers rooted at "suite"
 * instead of one large switch. createElementHandlers wires that tree, and each child handler
 * passes its result up to the handler that created it. List handlers make a fresh Vector when
 * their element starts, their children add to it, and when the element ends the Vector is stored
 * through one of this class's setters. The action handler fills in one OsifAction from several
 * child elements and adds it to the install list when the action element closes. Each getter
 * returns null until its element has ended, and it stays null if that element never appears.
 */
package oracle.sysman.osi.osif;

import java.util.List;
import java.util.Vector;

import oracle.sysman.oix.oixs.OixsDefaultHandler;
import oracle.sysman.oix.oixs.OixsElementHandler;
import oracle.sysman.oix.oixs.OixsTextElementHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class is a SAX2 default handler that handles
 * the XML parsing events.
 * It receives notification of start and end elements
 * in the XML input and delegates actions to the 
 * corresponding element handlers.
 */

class OsifSuiteMetadataXMLHandler extends OixsDefaultHandler
{
  /* Element handlers for all required elements of the XML */

  private OixsElementHandler m_handlerSuite;
  private OixsElementHandler m_handlerPrereqs;
  private OixsElementHandler m_handlerSuiteRuntimeProperties;
  private OixsElementHandler m_handlerPropertySuite;
  private OixsElementHandler m_handlerPropertyAction;
  private OixsElementHandler m_handlerScriptBeforeRoot;
  private OixsElementHandler m_handlerScriptAfterRoot;
  /**
   * Typed as the concrete class because the action handler is built with it as its parent and
   * calls its addAction method.
   */
  private OsifInstallPatchingListElementHandler m_handlerInstallPatchingList;
  /**
   * Typed as the concrete class so the action's child handlers can be built with it as their
   * parent and call its action setters.
   */
  private OsifActionElementHandler m_handlerAction;
  private OixsElementHandler m_handlerActionRuntimeProperties;
  private OixsElementHandler m_handlerActionProgressWeight;
  private OixsElementHandler m_handlerActionSequence;
  private OixsElementHandler m_handlerActionCommand;
  private OixsElementHandler m_handlerUndoActionSequence;
  private OixsElementHandler m_handlerUndoActionCommand;
  private OixsElementHandler m_handlerActionExecutePlugin;
  private OixsElementHandler m_handlerRootBeforeConfig;
  private OixsElementHandler m_handlerConfigList; 
  private OixsElementHandler m_handlerConfig;
  private OixsElementHandler m_handlerRootAfterConfig;
  private OixsElementHandler m_handlerScript;

  /* Suite elements */

  private String          suiteName;
  private String          suiteVer;
  private String          suiteDesc;
  private String          prereqConfigLoc;
  private String          prereqEntryPoint;
  /**
   * Set only when a suite_runtime_properties element ends. It holds the Vector that handler built,
   * so it stays null when the element is absent.
   */
  private Vector          properties        = null;

  /* Collection of suite actions */

  private Vector	         actionList         = null;

  /* Collection of configurations */

  private Vector 	       configList         = null;

  /* Collection of all scripts to be run as root before */
  /* rest of the suite is run as regular user           */

  private Vector 	       rootBeforeConfig   = null;

  /* Collection of all scripts to be run as root after  */
  /* the rest of the suite is run has regular user      */

  private Vector 	       rootAfterConfig    = null;


  /* Constructor */

  public OsifSuiteMetadataXMLHandler()
    throws SAXException
  {
    super();
  }


  /* Called at start of document */

  public void startDocument()
    throws SAXException
  {
  }


  /**
   * Builds the handler tree and returns its root. Each child is found by its element name within
   * its parent's handler, so the same name can map to different handlers under different parents.
   * "property" gets two instances, one feeding the suite list and one feeding the action list.
   * "script" also gets two, one feeding the before-root list and one feeding the after-root list.
   */
  protected OixsElementHandler createElementHandlers()
   {
    // Associate each of the known elements with an "onStart" method
    // and an "onEnd" method.
    // If there are child elements, its associated child element handlers
    // must also be specified at this time to support the hierachical
    // nature of the XML.

    m_handlerSuite = new OsifSuiteElementHandler("suite", this);
      // prereqs carries only attributes, so its handler has no children.
      m_handlerPrereqs = new OsifPrereqsElementHandler("prereqs", this);
       m_handlerSuite.addChildHandler("prereqs", m_handlerPrereqs);
      m_handlerSuiteRuntimeProperties = new OsifSuiteRuntimePropertiesElementHandler("suite_runtime_properties", this);
        // The cast is needed because the field is declared as OixsElementHandler, while the
        // property handler needs the list interface to call addProperty.
        m_handlerPropertySuite = new OsifPropertyElementHandler("property", (OsifIPropertyListHandler)m_handlerSuiteRuntimeProperties);
        m_handlerSuiteRuntimeProperties.addChildHandler("property", m_handlerPropertySuite);
       m_handlerSuite.addChildHandler("suite_runtime_properties", m_handlerSuiteRuntimeProperties);
      m_handlerInstallPatchingList = new OsifInstallPatchingListElementHandler("install_patching_list", this);
        // Every action element creates its OsifAction through this one handler instance, and its
        // onEnd adds that action to the install list.
        m_handlerAction =  new OsifActionElementHandler("action", m_handlerInstallPatchingList);
          m_handlerActionRuntimeProperties = new OsifActionRuntimePropertiesElementHandler("action_runtime_properties", m_handlerAction);
            // A separate property handler whose properties go into the current action's list and
            // not into the suite list.
            m_handlerPropertyAction = new OsifPropertyElementHandler("property", (OsifIPropertyListHandler)m_handlerActionRuntimeProperties);
            m_handlerActionRuntimeProperties.addChildHandler("property", m_handlerPropertyAction);
          m_handlerAction.addChildHandler("action_runtime_properties", m_handlerActionRuntimeProperties);
          m_handlerActionProgressWeight = new OsifActionProgressWeightElementHandler("action_progress_weight", m_handlerAction);
          m_handlerAction.addChildHandler("action_progress_weight", m_handlerActionProgressWeight);
          m_handlerActionSequence = new OsifActionSequenceElementHandler("action_sequence", m_handlerAction);
          m_handlerAction.addChildHandler("action_sequence", m_handlerActionSequence);
            // Registered on the action handler itself, so action_command is matched as a direct
            // child of action.
            m_handlerActionCommand = new OsifActionCommandElementHandler("action_command", m_handlerAction);
            m_handlerAction.addChildHandler("action_command", m_handlerActionCommand);
          m_handlerUndoActionSequence = new OsifUndoActionSequenceElementHandler("undo_action_sequence", m_handlerAction);
          m_handlerAction.addChildHandler("undo_action_sequence", m_handlerUndoActionSequence);
            // Also registered on the action handler, so undo_action_command is a direct child of
            // action, as action_command is.
            m_handlerUndoActionCommand = new OsifUndoActionCommandElementHandler("undo_action_command", m_handlerAction);
            m_handlerAction.addChildHandler("undo_action_command", m_handlerUndoActionCommand);
          m_handlerActionExecutePlugin = new OsifActionExecutePluginElementHandler("action_execute_plugin", m_handlerAction);
        	  m_handlerAction.addChildHandler("action_execute_plugin", m_handlerActionExecutePlugin);
         m_handlerInstallPatchingList.addChildHandler("action", m_handlerAction);
        m_handlerSuite.addChildHandler("install_patching_list", m_handlerInstallPatchingList);
      m_handlerRootBeforeConfig = new OsifRootBeforeConfigElementHandler("root_before_config", this);
         // The cast gives the script handler the addScript interface of the before-root list.
         m_handlerScriptBeforeRoot = new OsifScriptElementHandler("script", (OsifIRootScriptListHandler)m_handlerRootBeforeConfig);
         m_handlerRootBeforeConfig.addChildHandler("script", m_handlerScriptBeforeRoot);
        m_handlerSuite.addChildHandler("root_before_config", m_handlerRootBeforeConfig);
      m_handlerConfigList = new OsifConfigListElementHandler("config_list", this);
        // The cast gives the config handler access to addConfig, which the declared field type
        // does not have.
        m_handlerConfig = new OsifConfigElementHandler("config", (OsifConfigListElementHandler)m_handlerConfigList);
        m_handlerConfigList.addChildHandler("config", m_handlerConfig);
      m_handlerSuite.addChildHandler("config_list", m_handlerConfigList);
      m_handlerRootAfterConfig = new OsifRootAfterConfigElementHandler("root_after_config", this);
        // A second script handler, bound to the after-root list, so scripts under
        // root_after_config never land in the before-root list.
        m_handlerScriptAfterRoot = new OsifScriptElementHandler("script", (OsifIRootScriptListHandler)m_handlerRootAfterConfig);
        m_handlerRootAfterConfig.addChildHandler("script", m_handlerScriptAfterRoot);
        m_handlerSuite.addChildHandler("root_after_config", m_handlerRootAfterConfig);

    // The suite handler is the root, so only a document whose top element is suite reaches the
    // child handlers.
    return (m_handlerSuite);
  }


  /* Get/Set suite name */

  public String getSuiteName()
  {
    return (this.suiteName);
  }

  public void setSuiteName(String suite)
  {
    this.suiteName = suite;
  }


  /* Get/Set suite version */

  public String getSuiteVersion()
  {
    return (this.suiteVer);
  }

  public void setSuiteVersion(String version)
  {
    this.suiteVer = version;
  }


  /* Get/Set suite description */

  public String getSuiteDesc()
  {
    return (this.suiteDesc);
  }

  public void setSuiteDesc(String desc)
  {
    this.suiteDesc = desc;
  }


  // Get/Set prerequisite configuration file location

  public String getPrereqConfigLocation()
  {
    return (this.prereqConfigLoc);
  }

  public void setPrereqConfigLocation(String pConfig)
  {
    this.prereqConfigLoc = pConfig;
  }

  public String getPrereqEntryPoint()
  {
    return (this.prereqEntryPoint);
  }

  public void setPrereqEntryPoint(String entryPoint)
  {
    this.prereqEntryPoint = entryPoint;
  }


  /* Get/Set suite runtime properties */

  public List getSuiteRuntimeProperties()
  {
    // Returns the stored Vector itself, so any change a caller makes through the returned List
    // shows up in later calls.
    return (this.properties);
  }

  public void setSuiteRuntimeProperties(Vector props)
  {
    this.properties = props;
  }


  /* Get/Set action list */

  public List getActionList()
  {
    // Holds the actions in the order their action elements closed, which is document order.
    return (this.actionList);
  }

  public void setActionList(Vector list)
  {
    this.actionList = list;
  }


  /* Get/Set config list */

  public List getConfigList()
  {
    return (this.configList);
  }

  public void setConfigList(Vector list)
  {
    this.configList = list;
  }


  /* Get/Set root before config */

  public List getRootBeforeConfig()
  {
    return (this.rootBeforeConfig);
  }

  public void setRootBeforeConfig(Vector list)
  {
    this.rootBeforeConfig = list;
  }


  /* Get/Set root after config */

  public List getRootAfterConfig()
  {
    return (this.rootAfterConfig);
  }

  public void setRootAfterConfig(Vector list)
  {
    this.rootAfterConfig = list;
  }



/*****************************************
  Inner classes representing element handler
  ******************************************/


  /**
    * Element handler for element "suite".
    */

  private class OsifSuiteElementHandler extends OixsElementHandler
  {
    /**
     * The outer handler that receives the suite attributes.
     */
    OsifSuiteMetadataXMLHandler pHandler;

    public OsifSuiteElementHandler(String name,
                               OsifSuiteMetadataXMLHandler parentHandler)
    {
      super(name);
      this.pHandler = parentHandler;
    }

    /**
     * Copies the name, version and desc attributes. SAX getValue returns null for an attribute
     * that is missing, so a missing attribute stores null.
     */
    public void onStart(String name, Attributes atts)
    {
      String suiteName = atts.getValue("name");
      pHandler.setSuiteName(suiteName);
      String suiteVersion = atts.getValue("version");
      pHandler.setSuiteVersion(suiteVersion);
      String suiteDesc = atts.getValue("desc");
      pHandler.setSuiteDesc(suiteDesc);
    }

    public void onEnd(String name)
    {
    }
  }


  /**
    * Element handler for element "prereqs".
    */

  private class OsifPrereqsElementHandler extends OixsElementHandler
  {
    OsifSuiteMetadataXMLHandler pHandler;

    public OsifPrereqsElementHandler(String name,
                               OsifSuiteMetadataXMLHandler parentHandler)
    {
      super(name);
      this.pHandler = parentHandler;
    }

    /**
     * Both attributes are optional. A missing one stores null through its setter.
     */
    public void onStart(String name, Attributes atts)
    {
      String pConf = atts.getValue("prereq_config_location");
      pHandler.setPrereqConfigLocation(pConf);
      String entryPoint = atts.getValue("entry_point");
      pHandler.setPrereqEntryPoint(entryPoint);
    }

    public void onEnd(String name)
    {
    }
  }


  /**
    * Element handler for element "suite_runtime_properties".
    */

  private class OsifSuiteRuntimePropertiesElementHandler extends OixsElementHandler 
                                                implements OsifIPropertyListHandler
  {
    OsifSuiteMetadataXMLHandler pHandler;
    /**
     * Replaced with a new Vector at each start of the element, so a second
     * suite_runtime_properties element discards the first one's properties.
     */
    Vector props = null;

    public OsifSuiteRuntimePropertiesElementHandler(String name,
                               OsifSuiteMetadataXMLHandler parentHandler)
    {
      super(name);
      this.pHandler = parentHandler;
    }

    public void onStart(String name, Attributes atts)
    {
      this.props = new Vector();
    }

    public void onEnd(String name)
    {
      // Hands the whole Vector to the outer handler. An element with no property children yields
      // an empty list, not null.
      pHandler.setSuiteRuntimeProperties(props);
    }

    /**
     * Depends on onStart having run first, because props is null before the enclosing element
     * starts.
     */
    public void addProperty(OsifRuntimeProperty p)
    {
      props.add(p);
    }
  }


  /**
    * Element handler for element "property".
    */

  private class OsifPropertyElementHandler extends OixsElementHandler
  {
    OsifIPropertyListHandler pList;

    public OsifPropertyElementHandler(String name, OsifIPropertyListHandler list)
    {
      super(name);
      this.pList = list;
    }

    /**
     * The property is marked secure only for a secure attribute equal to "true" in any case. For
     * example "TRUE" gives true, while "yes" or a missing attribute gives false.
     */
    public void onStart(String name, Attributes atts)
    {
      String pName = atts.getValue("name");
      String value  = atts.getValue("value");
      String secure  = atts.getValue("secure");
      boolean bSecure = false;
      if (secure != null && secure.equalsIgnoreCase("true"))
        bSecure = true;
      OsifRuntimeProperty p = new OsifRuntimeProperty(pName, value, bSecure);
      pList.addProperty(p);
    }

    public void onEnd(String name)
    {
    }
  }


  /**
    * Element handler for element "script".
    */

  private class OsifScriptElementHandler extends OixsTextElementHandler 
  {
    /**
     * The list that receives this handler's script text, which is either the before-root list or
     * the after-root list.
     */
    OsifIRootScriptListHandler pHandler;

    public OsifScriptElementHandler(String name, 
                               OsifIRootScriptListHandler parentHandler)
    {
      super(name);
      this.pHandler = parentHandler;
    }

    public void onStart(String name, Attributes atts)
    {
      super.onStart(name, atts);
    }

    /**
     * super.onEnd must run first so that getText returns the text gathered for this element.
     */
    public void onEnd(String name)
    {
      super.onEnd(name);
      // A null or empty text yields no script entry.
      String script = getText();
      if (script != null && script.length() != 0)
        pHandler.addScript(script);
    }
  }


  /**
    * Element handler for element "install_patching_list".
    */

  private class OsifInstallPatchingListElementHandler extends OixsElementHandler
  {
    OsifSuiteMetadataXMLHandler pHandler;
    /**
     * Created in onStart, so addAction must not be called before an install_patching_list element
     * has started.
     */
    Vector list;

    public OsifInstallPatchingListElementHandler(String name,
                               OsifSuiteMetadataXMLHandler parentHandler)
    {
      super(name);
      this.pHandler = parentHandler;
    }

    public void onStart(String name, Attributes atts)
    {
      list = new Vector();
    }

    public void onEnd(String name)
    {
      // A later install_patching_list element replaces the action list stored by an earlier one.
      pHandler.setActionList(list);
    }

    public void addAction(OsifIAction a)
    {
      list.add(a);
    }
  }


  /**
    * Element handler for element "action".
    */

  private class OsifActionElementHandler extends OixsElementHandler
  {
    OsifInstallPatchingListElementHandler pHandler;
    /**
     * Refers to the action currently being built. A new one replaces it at each action start, and
     * it is null before the first action element.
     */
    OsifAction action;

    public OsifActionElementHandler(String name,
                                    OsifInstallPatchingListElementHandler parentHandler)
    {
      super(name);
      this.pHandler = parentHandler;
    }

    /**
     * Each action starts from a fresh OsifAction, so no values carry over from the previous
     * action. Its desc_id is null when the attribute is missing.
     */
    public void onStart(String name, Attributes atts)
    {
      action = new OsifAction();
      String descId = atts.getValue("desc_id");
      action.setActionDescId(descId);
    }

    /**
     * Adds the action only when the element closes, after all of its child elements have set their
     * values.
     */
    public void onEnd(String name)
    {
      pHandler.addAction(action);
    }

    /**
     * These setters are called by the child handlers and write into whichever action is currently
     * open.
     */
    public void setActionRuntimeProperties(Vector properties)
    {
      action.setActionRuntimeProperties(properties);
    }

    public void setActionProgressWeight(int weight)
    {
      action.setActionProgressWeight(weight);
    }
  
    public void setActionSequence(int seq)
    {
      action.setActionSequence(seq);
    }

    public void setUndoActionSequence(int seq)
    {
      action.setUndoActionSequence(seq);
    }

    public void setActionCommand(String cmd)
    {
      action.setActionCommand(cmd);
    }

    public void setUndoActionCommand(String cmd)
    {
      action.setUndoActionCommand(cmd);
    }
  
    public void setActionPluginClass(String className)
    {
      action.setActionPluginClass(className);
    }

    public void setActionPluginMethod(String method)
    {
      action.setActionPluginMethod(method);
    }
  }


  /**
    * Element handler for element "action_runtime_properties".
    */

  private class OsifActionRuntimePropertiesElementHandler extends OixsElementHandler
                                                 implements OsifIPropertyListHandler
  {
    Vector props = null;
    OsifActionElementHandler pHandler;

    public OsifActionRuntimePropertiesElementHandler(String name,
                               OsifActionElementHandler parentHandler)
    {
      super(name);
      this.pHandler = parentHandler;
    }

    public void onStart(String name, Attributes atts)
    {
      this.props = new Vector();
    }

    public void onEnd(String name)
    {
      pHandler.setActionRuntimeProperties(props);
    }

    public void addProperty(OsifRuntimeProperty p)
    {
      props.add(p);
    }
  }


  /**
    * Element handler for element "action_execute_plugin".
    */

  private class OsifActionExecutePluginElementHandler extends OixsElementHandler
  {
    OsifActionElementHandler pHandler;

    public OsifActionExecutePluginElementHandler(String name,
                               OsifActionElementHandler parentHandler)
    {
      super(name);
      this.pHandler = parentHandler;
    }

    /**
     * Each attribute is applied only when present, so a missing class or method attribute leaves
     * that value of the action untouched.
     */
    public void onStart(String name, Attributes atts)
    {
      String className = atts.getValue("class");
      if (className != null)
        pHandler.setActionPluginClass(className);
      String method = atts.getValue("method");
      if (method != null)
        pHandler.setActionPluginMethod(method);
    }

    public void onEnd(String name)
    {
    }
  }


  /**
    * Element handler for element "root_before_config".
    */

  private class OsifRootBeforeConfigElementHandler extends OixsElementHandler 
                                          implements OsifIRootScriptListHandler
  {
    OsifSuiteMetadataXMLHandler pHandler;
    /**
     * Created when root_before_config starts, and it collects script texts in document order.
     */
    Vector list;

    public OsifRootBeforeConfigElementHandler(String name,
                               OsifSuiteMetadataXMLHandler parentHandler)
    {
      super(name);
      this.pHandler = parentHandler;
    }

    public void onStart(String name, Attributes atts)
    {
      list = new Vector();
    }

    public void onEnd(String name)
    {
      // A root_before_config element with no non-empty script gives an empty list.
      pHandler.setRootBeforeConfig(list);
    }

    public void addScript(String script)
    {
      list.add(script);
    }
  }


  /**
    * Element handler for element "config_list".
    */

  private class OsifConfigListElementHandler extends OixsElementHandler
  {
    OsifSuiteMetadataXMLHandler pHandler;
    Vector list;

    public OsifConfigListElementHandler(String name,
                               OsifSuiteMetadataXMLHandler parentHandler)
    {
      super(name);
      this.pHandler = parentHandler;
    }

    public void onStart(String name, Attributes atts)
    {
      // A new Vector is made for each config_list element. A second such element replaces the list
      // stored by the first.
      list = new Vector();
    }

    public void onEnd(String name)
    {
      pHandler.setConfigList(list);
    }

    /**
     * Called by the config handler for each config child, in document order.
     */
    public void addConfig(OsifIConfig c)
    {
      list.add(c);
    }
  }


  /**
    * Element handler for element "root_after_config".
    */

  private class OsifRootAfterConfigElementHandler extends OixsElementHandler
                                          implements OsifIRootScriptListHandler 
  {
    OsifSuiteMetadataXMLHandler pHandler;
    Vector list;

    public OsifRootAfterConfigElementHandler(String name,
                               OsifSuiteMetadataXMLHandler parentHandler)
    {
      super(name);
      this.pHandler = parentHandler;
    }

    public void onStart(String name, Attributes atts)
    {
      // Kept separate from the before-root list, although both lists are filled by script
      // handlers.
      list = new Vector();
    }

    public void onEnd(String name)
    {
      // A root_after_config element with no non-empty script gives an empty list.
      pHandler.setRootAfterConfig(list);
    }

    public void addScript(String script)
    {
      list.add(script);
    }
  }


  /**
    * Element handler for element "action_progress_weight".
    */

  private class OsifActionProgressWeightElementHandler extends OixsTextElementHandler 
  {
    OsifActionElementHandler pHandler;

    public OsifActionProgressWeightElementHandler(String name, 
                               OsifActionElementHandler parentHandler)
    {
      super(name);
      this.pHandler = parentHandler;
    }

    public void onStart(String name, Attributes atts)
    {
      super.onStart(name, atts);
    }

    public void onEnd(String name)
    {
      super.onEnd(name);
      String text = getText();
      // Null or empty text skips the setter, so the action keeps whatever weight it already had.
      if (text != null && text.length() != 0)
      {
        // Parses the text as a decimal integer, so "10" gives 10. Text such as "abc" throws
        // NumberFormatException.
        int weight = (new Integer(text)).intValue();
        pHandler.setActionProgressWeight(weight);
      }
    }
  }


  /**
    * Element handler for element "action_sequence".
    */

  private class OsifActionSequenceElementHandler extends OixsTextElementHandler
  {
    OsifActionElementHandler pHandler;
 
    public OsifActionSequenceElementHandler(String name, 
                               OsifActionElementHandler parentHandler)
    {
      super(name);
      this.pHandler = parentHandler;
    }
 
    public void onStart(String name, Attributes atts)
    {
      super.onStart(name, atts);
    }
 
    public void onEnd(String name)
    {
      super.onEnd(name);
      String text = getText();
      // Empty text is skipped, so a blank action_sequence does not change the action.
      if (text != null && text.length() != 0)
      {
        // Integer parsing as for the progress weight: "3" gives 3, and non-numeric text throws
        // NumberFormatException.
        int seq = (new Integer(text)).intValue();
        pHandler.setActionSequence(seq);
      }
    }
  }


  /**
    * Element handler for element "undo_action_sequence".
    */

  private class OsifUndoActionSequenceElementHandler extends OixsTextElementHandler
  {
    OsifActionElementHandler pHandler;
 
    public OsifUndoActionSequenceElementHandler(String name, 
                               OsifActionElementHandler parentHandler)
    {
      super(name);
      this.pHandler = parentHandler;
    }
 
    public void onStart(String name, Attributes atts)
    {
      super.onStart(name, atts);
    }
 
    public void onEnd(String name)
    {
      super.onEnd(name);
      String text = getText();
      if (text != null && text.length() != 0)
      {
        // Parsed in the same way as action_sequence, but stored as the undo sequence of the same
        // action.
        int seq = (new Integer(text)).intValue();
        pHandler.setUndoActionSequence(seq);
      }
    }
  }


  /**
    * Element handler for element "action_command".
    */

  private class OsifActionCommandElementHandler extends OixsTextElementHandler 
  {
    OsifActionElementHandler pHandler;

    public OsifActionCommandElementHandler(String name, 
                               OsifActionElementHandler parentHandler)
    {
      super(name);
      this.pHandler = parentHandler;
    }

    public void onStart(String name, Attributes atts)
    {
      super.onStart(name, atts);
    }

    public void onEnd(String name)
    {
      super.onEnd(name);
      String text = getText();
      // Unlike the sequence handlers, this checks only for null, so empty text is still passed on
      // as the command.
      if (text != null)
      {
        pHandler.setActionCommand(text);
      }
    }
  }


  /**
    * Element handler for element "undo_action_command".
    */

  private class OsifUndoActionCommandElementHandler extends OixsTextElementHandler 
  {
    OsifActionElementHandler pHandler;

    public OsifUndoActionCommandElementHandler(String name, 
                               OsifActionElementHandler parentHandler)
    {
      super(name);
      this.pHandler = parentHandler;
    }

    public void onStart(String name, Attributes atts)
    {
      super.onStart(name, atts);
    }

    public void onEnd(String name)
    {
      super.onEnd(name);
      String text = getText();
      // Only null is filtered, so an empty undo_action_command element still sets an empty undo
      // command.
      if (text != null)
      {
        pHandler.setUndoActionCommand(text);
      }
    }
  }


  /**
    * Element handler for element "config".
    */

  private class OsifConfigElementHandler extends OixsTextElementHandler 
  {
    OsifConfigListElementHandler pHandler;

    public OsifConfigElementHandler(String name,
                               OsifConfigListElementHandler parentHandler)
    {
      super(name);
      this.pHandler = parentHandler;
    }

    public void onStart(String name, Attributes atts)
    {
      super.onStart(name, atts);
    }

    public void onEnd(String name)
    {
      super.onEnd(name);
      // Each config element becomes its own OsifConfig, with the element text as its location.
      String text = getText();
      // Only null text is skipped, so an empty config element adds a config whose location is
      // empty.
      if (text != null)
      {
        OsifConfig c = new OsifConfig();
        c.setConfigLocation(text);
        pHandler.addConfig(c);
      }
    }
  }

}
