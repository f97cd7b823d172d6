/*
 * Checks, as an install handler step, that the selected component ids are valid and that each
 * component's dependencies are also selected, but only when the install-from-dependency-file
 * property is switched on. The outcome is reported on a validation HandlerOutput. executeHandler
 * loads the message bundle and reads the property. It then runs two CheckDependency checks in turn
 * and turns each failure into an error entry and a headline through the private helpers, which all
 * read text, cause and action from MessageUtil. The logger field is set from the input at the
 * start of each call and shared by every helper. Any exception ends as an INST-10003 error with
 * status 3.
 */
package oracle.as.install.wls.handler;

import java.util.logging.ConsoleHandler;
import java.util.logging.Logger;

import oracle.as.install.engine.modules.handler.definition.BaseHandler;
import oracle.as.install.engine.modules.handler.definition.HandlerError;
import oracle.as.install.engine.modules.handler.definition.HandlerInput;
import oracle.as.install.engine.modules.handler.definition.HandlerOutput;
import oracle.as.install.engine.modules.handler.engine.util.HandlerOutputFactory;
import oracle.as.install.engine.modules.handler.event.HandlerProgressListener;
import oracle.as.install.engine.modules.presentation.util.GenericResourceUtil;
import oracle.as.install.engine.util.ConfigurationStore;
import oracle.as.install.wls.util.CheckDependency;
import oracle.as.installutils.messages.Message;
import oracle.as.installutils.messages.MessageUtil;
import oracle.core.ojdl.logging.ODLLevel;

public class ValidateDependencyDetails implements BaseHandler
{
  public String getDescription() {
    return "Validates the Component Dependency Details";
  }

  /**
   * Set from the HandlerInput at the start of executeHandler and used by all three helpers; it is
   * still null if the input lookup fails, which the catch block checks for.
   */
  private Logger logger = null;
  /**
   * Bundle that supplies the LOG-ENTER-METHOD and LOG-EXIT-METHOD patterns, resolved per locale
   * among WLSQueriesLogResourceBundle and its language variants.
   */
  private String logResourceBundleName = "oracle.as.install.wls.handler.resources.WLSQueriesLogResourceBundle";

  public ValidateDependencyDetails() {}

  public HandlerOutput executeHandler(HandlerInput input, HandlerOutputFactory factory)
  {
    HandlerOutput output = HandlerOutputFactory.getOutputForValidationHandler();
    // Loaded before any lookup so that the INST-1000x ids asked for by getMessageCause and the two
    // output helpers can be found in this bundle.
    MessageUtil.loadResource("oracle.as.install.wls.handler.resources.WLSQueriesResourceBundle", getClass().getClassLoader());
    try
    {
      // A null input throws here before the logger is set, which sends control to the fallback
      // console logger in the catch block.
      this.logger = input.getLogger();
      this.logger.info(GenericResourceUtil.replaceString(
        GenericResourceUtil.getMessage(logResourceBundleName, 
        "LOG-ENTER-METHOD", 
        getClass().getClassLoader()), new String[] { "executeHandler" }));
      ConfigurationStore configStore = ConfigurationStore.getInstance();
      String propVal = configStore.getProperty("oracle.install.weblogic.install.component.from.dependency.file");
      // The checks run only when the property is present and is not "false" in any letter case. A
      // missing value or "FALSE" returns status 0, the same status a passing run gets, while
      // "true" or any other text goes on to the checks.
      if ((propVal == null) || (propVal.equalsIgnoreCase("false")))
      {
        this.logger.info(GenericResourceUtil.replaceString(
          GenericResourceUtil.getMessage(logResourceBundleName, 
          "LOG-EXIT-METHOD"), 
          new String[] { "executeHandler" }));
        output.setStatus(0);
        return output;
      }
      CheckDependency chkDependency = new CheckDependency();
      



      // Each check is given the cause pattern of its own message just before it runs, e.g.
      // "Component Ids {0} are invalid" for INST-10002. When the lookup fails, getMessageCause
      // returns null and setMsgFormat is skipped.
      String msgFormat = getMessageCause("INST-10002");
      if (msgFormat != null) {
        CheckDependency.setMsgFormat(msgFormat);
      }
      boolean isValidIds = chkDependency.isAllComponentIdsValid();
      
      System.out.println("isValidIds:" + isValidIds);
      // The id error text is read whether or not the check passed, but it is only used when the
      // check failed.
      String errorStringForId = CheckDependency.getErrorStringForId();
      // A failure here does not stop the method: the dependency check below still runs, so both
      // problems can be reported in one pass.
      if (!isValidIds)
      {
        setHandlerOutputError(output, "INST-10002", 
          null, (String[][])null, (String[][])null, errorStringForId);
        



        // The headline is the message text of the id. If both checks fail, the INST-10001 headline
        // set below replaces this one, while both errors stay on the output.
        setHandlerOutputHeader(output, "INST-10002", 
          null, (String[][])null, (String[][])null, 
          "Error in validating Component Dependency Details");
      }
      // Replaces the id-check format with the INST-10001 cause pattern, which has two slots: {0}
      // for the component and {1} for its missing dependency ids.
      msgFormat = getMessageCause("INST-10001");
      if (msgFormat != null) {
        CheckDependency.setMsgFormat(msgFormat);
      }
      boolean isValid = chkDependency.isAllDepedentComponentsSelected();
      
      System.out.println("isValid:" + isValid);
      String errorString = CheckDependency.getErrorString();
      if (!isValid)
      {
        setHandlerOutputError(output, "INST-10001", 
          null, (String[][])null, (String[][])null, errorString);
        



        setHandlerOutputHeader(output, "INST-10001", 
          null, (String[][])null, (String[][])null, 
          "Error in validating Component Dependency Details");
      }
      // Status 3 when either check failed. For example, valid ids with one unselected dependency
      // still give 3, with a single INST-10001 error attached.
      if ((!isValid) || (!isValidIds))
      {
        this.logger.info(GenericResourceUtil.replaceString(
          GenericResourceUtil.getMessage(logResourceBundleName, 
          "LOG-EXIT-METHOD"), 
          new String[] { "executeHandler" }));
        output.setStatus(3);
        return output;
      }
      this.logger.info(GenericResourceUtil.replaceString(
        GenericResourceUtil.getMessage(logResourceBundleName, 
        "LOG-EXIT-METHOD"), 
        new String[] { "executeHandler" }));
      output.setStatus(0);
      return output;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // If the failure came before the logger was set, e.g. a null input, a console-only logger
      // named "Exception" is built. This way the exception is still logged and the helpers below
      // have a logger to write to.
      if (this.logger != null)
      {
        this.logger.log(ODLLevel.SEVERE, "Exception", e);
      }
      else
      {
        this.logger = Logger.getLogger("Exception");
        this.logger.addHandler(new ConsoleHandler());
        this.logger.setUseParentHandlers(false);
        if (input == null) {
          this.logger.info("HandlerInput is null");
        }
        this.logger.log(ODLLevel.SEVERE, "Exception", e);
      }
      // Passing a null error string makes setHandlerOutputError use the bundle's cause instead,
      // giving "INST-10003: An unexpected error occurred while validating Component Dependency
      // Details".
      setHandlerOutputError(output, "INST-10003", 
        null, (String[][])null, (String[][])null, 
        null);
      



      setHandlerOutputHeader(output, "INST-10003", 
        null, (String[][])null, (String[][])null, "Error in validating Component Dependency Details");
      



      output.setStatus(3);
      this.logger.info(GenericResourceUtil.replaceString(
        GenericResourceUtil.getMessage(logResourceBundleName, 
        "LOG-EXIT-METHOD"), 
        new String[] { "executeHandler" }));
    }
    return output;
  }
  
  /**
   * Returns the first cause line of message errID, or null when the lookup or the array access
   * throws; callers treat null as "leave the current format alone".
   */
  private String getMessageCause(String errID)
  {
    try
    {
      Message msg = MessageUtil.getMessage(errID, null, (String[][])null, 
        (String[][])null);
      

      return msg.getMesgCause()[0];
    }
    catch (Exception mue)
    {
      this.logger.log(ODLLevel.WARNING, "Resource Loading Exception", mue);
    }
    return null;
  }

  /**
   * Adds one HandlerError whose message is "errID: errorString", with the message's first action
   * as the fix. A null or empty errorString is replaced by the first cause line. Any exception
   * thrown before output.addError is only logged as a warning and leaves the output without that
   * error.
   */
  private void setHandlerOutputError(HandlerOutput output, String errID, String[] txtParams, String[][] causeParams, String[][] actionParams, String errorString)
  {
    try
    {
      Message msg = MessageUtil.getMessage(errID, txtParams, causeParams, 
        actionParams);
      
      HandlerError err = new HandlerError();
      if ((errorString == null) || (errorString.equals(""))) {
        errorString = msg.getMesgCause()[0];
      }
      err.addErrorMessageAndFix(errID + ": " + errorString, msg.getMesgAction()[0]);
      err.setErrorCode(errID);
      output.addError(err);
      this.logger.info("Error:" + msg.getMesgText());
      this.logger.info("Cause:" + msg.getMesgCause()[0]);
      this.logger.info("Action:" + msg.getMesgAction()[0]);
    }
    catch (Exception mue)
    {
      this.logger.log(ODLLevel.WARNING, "Resource Loading Exception", mue);
    }
  }
  
  /**
   * Sets the output headline from the message text of errID. If the lookup throws, defaultMsg is
   * used instead, so a headline is set either way.
   */
  private void setHandlerOutputHeader(HandlerOutput output, String errID, String[] txtParams, String[][] causeParams, String[][] actionParams, String defaultMsg)
  {
    try
    {
      Message msg = MessageUtil.getMessage(errID, txtParams, causeParams, 
        actionParams);
      
      output.setMessage(msg.getMesgText());
    }
    catch (Exception mue)
    {
      this.logger.log(ODLLevel.WARNING, "Resource Loading Exception", mue);
      output.setMessage(defaultMsg);
    }
  }
  
  /**
   * Listener registration is ignored, so this handler sends no progress events.
   */
  public void addListener(HandlerProgressListener listener) {}
  
  public void removeListener(HandlerProgressListener listener) {}
}
