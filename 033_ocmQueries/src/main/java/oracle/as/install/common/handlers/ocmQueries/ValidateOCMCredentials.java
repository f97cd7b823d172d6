/*
 * Validates a user's support credentials and network settings during an install by reading them
 * from the handler input, passing them to the OiifoOCMInterfaceManager singleton and reporting the
 * outcome on a validation HandlerOutput. executeHandler copies each input item into instance
 * fields, then decides from isGUIInstall whether to validate at all; only the non-GUI path builds
 * the full variable map, installs an alert callback and calls validate. The alert callback writes
 * errorMessage, which setHandlerOutputError later prefers over the catalog cause text. Both
 * helpers use the logger that executeHandler sets from the input, so they depend on it having been
 * set first.
 */
package oracle.as.install.common.handlers.ocmQueries;

import java.util.HashMap;
import java.util.logging.ConsoleHandler;
import java.util.logging.Logger;

import oracle.as.install.engine.datamodel.DataManager;
import oracle.as.install.engine.datamodel.content.DataCenter;
import oracle.as.install.engine.modules.common.GenericDataItem;
import oracle.as.install.engine.modules.handler.definition.BaseHandler;
import oracle.as.install.engine.modules.handler.definition.HandlerError;
import oracle.as.install.engine.modules.handler.definition.HandlerInput;
import oracle.as.install.engine.modules.handler.definition.HandlerOutput;
import oracle.as.install.engine.modules.handler.engine.util.HandlerOutputFactory;
import oracle.as.install.engine.modules.handler.event.HandlerProgressListener;
import oracle.as.install.engine.modules.presentation.util.GenericResourceUtil;
import oracle.as.installutils.messages.Message;
import oracle.as.installutils.messages.MessageUtil;
import oracle.core.ojdl.logging.ODLLevel;
import oracle.sysman.oii.oiif.oiifo.OiifoIOCMAlert;
import oracle.sysman.oii.oiif.oiifo.OiifoOCMInterfaceManager;

public class ValidateOCMCredentials implements BaseHandler 
{

  private DataCenter datacenter    = null;

  /**
   * Fixed text that the handler engine can show to describe this handler.
   */
  public String getDescription() 
  {
    return ("Validates the OCM credentials");
  }

  private Logger logger            = null;
  /**
   * Resource bundle holding the LOG-* templates whose placeholders are filled with a method or
   * property name before logging.
   */
  private String logResourceBundleName = 
    "oracle.as.install.common.handlers.ocmQueries.resources.OCMQueriesLogResourceBundle";

  /**
   * Returns status 0 when validation passes or is skipped, and status 3 with an INST-07283 or
   * INST-07284 error when validation fails or any exception is thrown.
   */
  public HandlerOutput executeHandler(HandlerInput in, 
                                      HandlerOutputFactory factory) 
  {
    HandlerOutput output =
        HandlerOutputFactory.getOutputForValidationHandler();
    // Runs before the try block, so a failure to load the message catalog leaves this method by
    // exception instead of producing an error output.
    MessageUtil.loadResource(
         "oracle.as.install.common.handlers.ocmQueries.resources.OCMQueriesResourceBundle", 
        this.getClass().getClassLoader());
        
    try 
    {
    
      
        // Initializing the Logger
        logger = in.getLogger();    

        // Fills the enter-method template, for example turning its placeholder into
        // executeHandler.
        logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName, 
           "LOG-ENTER-METHOD", this.getClass().getClassLoader()),
           new String[] {"executeHandler"}));        
        // Fetch all Variable values from the datamodel
        logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName, 
           "LOG-FETCH-VALUE"),
           new String[] {"myOracleSupportUserName"}));                        
        // Each item follows the same pattern: a missing item leaves the field at its earlier
        // value, which is "" on first use, and the value is traced only when the item is not
        // flagged secure.
        GenericDataItem myOracleSupportUserNameProperty = 
                           in.get( "myOracleSupportUserName" );
        if( myOracleSupportUserNameProperty != null )
        {
            myOracleSupportUserName = myOracleSupportUserNameProperty.getValue( );
            if( !myOracleSupportUserNameProperty.isSecure( ) )
            {
                logger.log( ODLLevel.TRACE, "My Support Oracle User Name: " + myOracleSupportUserName );
            }
        }   
        
        logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName, 
           "LOG-FETCH-VALUE"),
           new String[] {"myOracleSupportUserPassword"}));                                
        GenericDataItem myOracleSupportUserPasswordProperty = 
                           in.get( "myOracleSupportUserPassword" );
        if( myOracleSupportUserPasswordProperty != null )
        {
            myOracleSupportUserPassword = myOracleSupportUserPasswordProperty.getValue( );
            if( !myOracleSupportUserPasswordProperty.isSecure( ) )
            {
                // Only a masked placeholder is traced here, not the password value.
                logger.log( ODLLevel.TRACE, "My Support Oracle User Password: ********" );
            }
        }           

        logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName, 
           "LOG-FETCH-VALUE"),
           new String[] {"declineSecurityUpdates"}));                                        
        GenericDataItem declineSecurityUpdatesProperty = 
                   in.get( "declineSecurityUpdates" );
        if( declineSecurityUpdatesProperty != null )
        {
            // Kept as text and turned into a Boolean only when the variable map is built.
            declineSecurityUpdates = declineSecurityUpdatesProperty.getValue( );
            if( !declineSecurityUpdatesProperty.isSecure( ) )
            {
                logger.log( ODLLevel.TRACE, "declineSecurityUpdates: " + declineSecurityUpdates );
            }
        }
      
        logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName, 
           "LOG-FETCH-VALUE"),
           new String[] {"securityUpdatesViaMyOracleSupport"}));                                                 
        GenericDataItem securityUpdatesViaMyOracleSupportProperty = 
                             in.get( "securityUpdatesViaMyOracleSupport" );
        if( securityUpdatesViaMyOracleSupportProperty != null )
        {
            securityUpdatesViaMyOracleSupport = securityUpdatesViaMyOracleSupportProperty.getValue( );
            if( !securityUpdatesViaMyOracleSupportProperty.isSecure( ) )
            {
                logger.log( ODLLevel.TRACE, "securityUpdatesViaMyOracleSupport: " + securityUpdatesViaMyOracleSupport );
            }
        }

        logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName, 
           "LOG-FETCH-VALUE"),
           new String[] {"proxyServer"}));                                                         
        GenericDataItem proxyServerProperty = in.get( "proxyServer" );
        if( proxyServerProperty != null )
        {
            proxyServer = proxyServerProperty.getValue( );
            if( !proxyServerProperty.isSecure( ) )
            {
            logger.log( ODLLevel.TRACE, "Proxy Server: " + proxyServer );
            }
        }
      
        logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName, 
           "LOG-FETCH-VALUE"),
           new String[] {"proxyPort"}));                                                                 
        GenericDataItem proxyPortProperty = in.get( "proxyPort" );
        if( proxyPortProperty != null )
        {
            proxyPort = proxyPortProperty.getValue( );
            if( !proxyPortProperty.isSecure( ) )
            {
                logger.log( ODLLevel.TRACE, "Proxy Port: " + proxyPort );
            }
        }

        logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName, 
           "LOG-FETCH-VALUE"),
           new String[] {"proxyUserName"}));                                                                             
        GenericDataItem proxyUserNameProperty = 
                           in.get( "proxyUserName" );
        if( proxyUserNameProperty != null )
        {
            proxyUserName = proxyUserNameProperty.getValue( );
            if( !proxyUserNameProperty.isSecure( ) )
            {
                logger.log( ODLLevel.TRACE, "Proxy User Name: " + proxyUserName);
            }
        }

        logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName, 
           "LOG-FETCH-VALUE"),
           new String[] {"proxyPassword"}));                                                                                     
        GenericDataItem proxyPasswordProperty = 
                           in.get( "proxyPassword" );
        if( proxyPasswordProperty != null )
        {
            proxyPassword = proxyPasswordProperty.getValue( );
            if( !proxyPasswordProperty.isSecure( ) )
            {
                logger.log( ODLLevel.TRACE, "Proxy Password: ********" );
            }
        }
        
        logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName, 
           "LOG-FETCH-VALUE"),
           new String[] {"collectorSupportHubURL"}));                                                                                             
        GenericDataItem collectorSupportHubURLProperty = 
                           in.get( "collectorSupportHubURL" );
        if( collectorSupportHubURLProperty != null )
        {
            collectorSupportHubURL = collectorSupportHubURLProperty.getValue( );
            if( !collectorSupportHubURLProperty.isSecure( ) )
            {
                logger.log( ODLLevel.TRACE, "collectorSupportHubURL: " + collectorSupportHubURL );
            }
        }
      
        // Defaults to GUI mode, so with no isGUIInstall item the validation below is skipped.
        String strIsGUIInstall = "true";
        boolean isGUIInstall = true;
        logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName, 
           "LOG-FETCH-VALUE"),
           new String[] {"isGUIInstall"}));                                                                                             
        GenericDataItem isGUIInstallroperty = in.get( "isGUIInstall" );
        if( isGUIInstallroperty != null )
        {
            strIsGUIInstall = isGUIInstallroperty.getValue( );
            if( !isGUIInstallroperty.isSecure( ) )
            {
                logger.log( ODLLevel.TRACE, "isGUIInstall: " + strIsGUIInstall );
            }
        }        
        
        // parseBoolean ignores case, so "TRUE" gives true, while "yes", "1" or "" give false and
        // send control down the validating path.
        isGUIInstall = Boolean.parseBoolean(strIsGUIInstall);
      
        OiifoOCMInterfaceManager ocmIntfMgr = null;
        // The argument is the negation of the GUI flag, so a non-GUI install passes true.
        ocmIntfMgr = OiifoOCMInterfaceManager.getInstance(!isGUIInstall);          

        HashMap varMap = new HashMap();
        varMap.put("MYORACLESUPPORT_USERNAME", myOracleSupportUserName);
        varMap.put("MYORACLESUPPORT_PASSWORD", myOracleSupportUserPassword);
        // Boolean.valueOf accepts only "true" in any case as true; an empty or absent value
        // becomes FALSE.
        varMap.put("DECLINE_SECURITY_UPDATES",Boolean.valueOf(declineSecurityUpdates));
        varMap.put("SECURITY_UPDATES_VIA_MYORACLESUPPORT",Boolean.valueOf(securityUpdatesViaMyOracleSupport));
        // Cleared before validation so alert text from an earlier run cannot be reported as the
        // cause of this run's failure.
        errorMessage ="";
        // Proxy and collector hub settings are added only here, so a GUI install sends only the
        // four keys above, and it never reaches them because it skips validation.
        if(!isGUIInstall)
        {
            
            varMap.put("PROXY_HOST", proxyServer);
            varMap.put("PROXY_PORT", proxyPort);
            varMap.put("PROXY_USER", proxyUserName);
            varMap.put("PROXY_PWD", proxyPassword);
            varMap.put("COLLECTOR_SUPPORTHUB_URL", collectorSupportHubURL);
            // The anonymous callback writes the outer errorMessage field, which
            // setHandlerOutputError reads if validation then fails.
            ocmIntfMgr.setAlertHandler(new OiifoIOCMAlert(){
                // Worked cases: user_choices 3 returns 2, user_choices 2 returns 1, user_choices 1
                // returns 1 and user_choices 0 returns 1; title, alert type, default choice and
                // severity are not used.
                public int showAlert(String title, String message, int alert_type, int user_choices, int default_choice,int severity){
                    // Remember the alert text; answer choice 2 when choices 1 and 2 are both offered, else choice 1
                    errorMessage=message;
                    if ((user_choices & 2) == 2)
                        if ((user_choices & 1) == 1)
                            return 2;
                    return 1;
                    
                }
            });        
            // The same map is given to the manager and then passed to validate, so both calls see
            // the same entries.
            ocmIntfMgr.setVariableMap(varMap);

          
            boolean  isValid = ocmIntfMgr.validate(varMap);
            
            //Set the ocm session variables into dataModel
            DataManager.getInstance().setProperty("MYORACLESUPPORT_SESSION_VARIABLES", ocmIntfMgr.getVariableMap());
            // The manager's variable map has already been stored in the DataManager by this point,
            // so it is stored whether or not validation passed.
            if (!isValid) 
            {
              // The error is added before the header is set; if the alert callback fired, its
              // message becomes the error text instead of the catalog cause.
              setHandlerOutputError(output, 
                                     "INST-07283", null,
                                    (String[][])null, (String[][])null);
              setHandlerOutputHeader(output, 
                                     "INST-07283", null,
                                     (String[][])null, (String[][])null, 
                                     "Error in validating My Oracle Support Details");              
              logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName, 
                  "LOG-EXIT-METHOD"),
                  new String[] {"executeHandler"}));                      
              // Status 3 marks the failed validation, matching the status set in the exception
              // branch.
              output.setStatus(3);
              return output;
            }
            
            logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName, 
               "LOG-EXIT-METHOD"),
               new String[] {"executeHandler"}));
               
            output.setStatus(0);
            return output;
        }
        
        // GUI path: nothing is validated and the handler reports success.
        logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName, 
           "LOG-EXIT-METHOD"),
           new String[] {"executeHandler"}));                 
        output.setStatus(0);        
      }
    catch (Exception e) 
    {
        // The trace is printed to standard error as well as to a logger.
        e.printStackTrace();
        if (logger != null)
          logger.log(ODLLevel.SEVERE, "Exception", e);
        else 
        {
          // Falls back to a console logger named "Exception" when the failure came before the
          // input logger was obtained, for example with a null input.
          logger = Logger.getLogger("Exception");
          logger.addHandler(new ConsoleHandler());
          logger.setUseParentHandlers(false);
          // A null input leaves logger null from the start, and this extra line records that case.
          if (in == null) 
          {
            logger.info("HandlerInput is null");
          }
          logger.log(ODLLevel.SEVERE, "Exception", e);
        }              
        // The exception path reports INST-07284, separate from INST-07283 for a failed validation;
        // errorMessage may still hold alert text from this run and would replace the catalog
        // cause.
        setHandlerOutputError(output, 
                              "INST-07284", null,
                              (String[][])null, (String[][])null);
        setHandlerOutputHeader(output, 
                               "INST-07284", null,
                               (String[][])null, (String[][])null, 
                               "Error in validating My Oracle Support Details");   
        output.setStatus(3);
        logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName, 
           "LOG-EXIT-METHOD"),
           new String[] {"executeHandler"}));                        
        return output;                              
    }
    // Reached only after the GUI path, because the non-GUI path and the exception branch each
    // return earlier.
    return output;    
  }
    /**
     * These fields persist across calls on the same instance and are read only by executeHandler,
     * except errorMessage.
     */
    private String myOracleSupportUserName = "";
    private String myOracleSupportUserPassword = "";
    private String declineSecurityUpdates = "";
    private String  securityUpdatesViaMyOracleSupport = "";
    private String proxyServer = "";
    private String proxyPort = "";
    private String proxyUserName = "";
    private String proxyPassword = "";
    private String collectorSupportHubURL = "";
    /**
     * Empty means no alert arrived; any other value replaces the catalog cause in the reported
     * error.
     */
    private String errorMessage = "";
  
  
  
    /**
     * Looks up errID in the catalog loaded by executeHandler and adds one HandlerError whose text
     * is errID plus a cause, with the first catalog action as the fix.
     */
    private void setHandlerOutputError(HandlerOutput output, 
                                     String errID,                                     
                                     String[] txtParams,
                                     String[][] causeParams, 
                                     String[][] actionParams) 
    {
        try 
        {
            Message msg = 
              MessageUtil.getMessage(errID, 
                                     txtParams, causeParams, actionParams);
            HandlerError err = new HandlerError();
            // Example: with errorMessage "" and errID INST-07283 the text is "INST-07283: "
            // followed by the first catalog cause; with alert text set, that text follows the
            // prefix instead.
            if(errorMessage.equals(""))
                err.addErrorMessageAndFix(errID + ": " + msg.getMesgCause()[0], 
                                      msg.getMesgAction()[0]);
            else
                err.addErrorMessageAndFix(errID + ": " + errorMessage, 
                                      msg.getMesgAction()[0]);
            // The code is set separately from the text so callers can match on errID alone.
            err.setErrorCode(errID);
            output.addError(err);
            logger.info("Error:" + msg.getMesgText());
            logger.info("Cause:" + msg.getMesgCause()[0]);
            logger.info("Action:" + msg.getMesgAction()[0]);
        } catch (Exception e) 
        {

            // Any lookup failure, such as an unknown ID or an empty cause or action array, adds no
            // error to the output and only logs a warning.
            logger.log(ODLLevel.WARNING, "Resource Loading Exception", e);

        }
    }


    /**
     * Sets the output's headline message from the catalog text for errID, falling back to
     * defaultMsg when the lookup throws.
     */
    private void setHandlerOutputHeader(HandlerOutput output, 
                          String errID,                                     
                          String[] txtParams,
                          String[][] causeParams, 
                          String[][] actionParams,
                          String defaultMsg) {
        try 
        {
            Message msg = 
              MessageUtil.getMessage(errID, txtParams, causeParams, actionParams);
              
            // Only the main message text is used here; cause and action go to the error entry
            // built by setHandlerOutputError.
            output.setMessage(msg.getMesgText());
        } catch (Exception e) 
        {
            logger.log(ODLLevel.WARNING, "Resource Loading Exception", e);
            // The fallback keeps the output with a readable message even if the catalog lookup
            // fails.
            output.setMessage(defaultMsg);
        }
    }


    /**
     * Does nothing: listeners are not stored, and this handler sends no progress events.
     */
    public void addListener(HandlerProgressListener listener) 
    {

    }

    /**
     * Also does nothing, since no listener is ever kept.
     */
    public void removeListener(HandlerProgressListener listener) 
    {

    }
}
