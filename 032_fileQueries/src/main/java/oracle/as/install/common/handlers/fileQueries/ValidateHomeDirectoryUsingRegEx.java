/*
 * Validates an installation home path taken from the handler input. The path must be non-blank, at
 * most 128 characters and absolute, and every path element must match a configurable regular
 * expression. It must also be either creatable below its nearest existing ancestor or an existing
 * writable directory, which can be required to be empty. executeHandler reads the inputs
 * homeLocation, field, regEx, existDirCheck and isCheckPointEnabled, then runs the checks one
 * after another without stopping at the first failure, adding one HandlerError per failed check
 * through setHandlerOutputError. Instance fields carry the path, pattern, field name and message
 * parameters from executeHandler into the private helpers.
 */
package oracle.as.install.common.handlers.fileQueries;

import java.io.File;
import java.util.logging.ConsoleHandler;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.as.install.engine.modules.common.GenericDataItem;
import oracle.as.install.engine.modules.handler.definition.BaseHandler;
import oracle.as.install.engine.modules.handler.definition.HandlerError;
import oracle.as.install.engine.modules.handler.definition.HandlerInput;
import oracle.as.install.engine.modules.handler.definition.HandlerOutput;
import oracle.as.install.engine.modules.handler.engine.util.HandlerOutputFactory;
import oracle.as.install.engine.modules.handler.event.HandlerProgressListener;
import oracle.as.install.engine.modules.handler.exception.HandlerException;
import oracle.as.install.engine.modules.presentation.util.GenericResourceUtil;
import oracle.as.install.engine.modules.util.fileutils.GenericFileUtils;
import oracle.as.install.engine.modules.util.others.VolumeAPI;
import oracle.as.installutils.messages.Message;
import oracle.as.installutils.messages.MessageUtil;
import oracle.core.ojdl.logging.ODLLevel;

public class ValidateHomeDirectoryUsingRegEx implements BaseHandler {

  /**
   * Stays null until executeHandler copies the input's logger; the error helpers and the FAT check
   * log through it, so they rely on that assignment having happened first.
   */
  private Logger logger = null;
  private String logResourceBundleName =
          "oracle.as.install.common.handlers.fileQueries.resources.FileQueriesLogResourceBundle"; 

  @Override
  public String getDescription() {
    return "Validates the given Home Location. This checks whether the specified path exists,"
           + "has the write permission, does not exceed the maximum length allowed & not an empty value";
  }

  @Override
  public HandlerOutput executeHandler(HandlerInput input,
                                      HandlerOutputFactory factory) throws HandlerException {
    // Created before the try block so the catch block can still fill and return the same output
    // object.
    HandlerOutput output = HandlerOutputFactory.getOutputForValidationHandler();

    // Must run before any MessageUtil.getMessage call in the helpers; if the lookup fails, those
    // helpers only log a warning.
    MessageUtil.loadResource("oracle.as.install.common.handlers.fileQueries.resources.FileQueriesResourceBundle",
                             this.getClass().getClassLoader());

    try {

      // Each failed check clears isHandlerPassed on its own, so one run reports every failure; for
      // example, a relative path containing a space gets both INST-07003 and INST-07004.
      boolean isHandlerPassed = true;
      boolean dirHasInvalidChars = false;
      boolean checkExistingDir = false;

      this.logger = input.getLogger();

      logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                   "LOG-ENTER-METHOD",
                                                                                   this.getClass().getClassLoader()),
                                                    new String[] { "executeHandler" }));


      //Get 'homeLocation' from the input
      logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                   "LOG-FETCH-VALUE"),
                                                    new String[] { "homeLocation" }));
      GenericDataItem oracleHomeProperty = input.get("homeLocation");

      if (oracleHomeProperty != null) {
        // Values are traced only when the item is not marked secure, so protected input never
        // reaches the trace log.
        homeLocation = oracleHomeProperty.getValue();
        if (!oracleHomeProperty.isSecure()) {
          logger.log(ODLLevel.TRACE, "Home Location: " + homeLocation);
        }
      }

      // fetch the text field name
      logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                   "LOG-FETCH-VALUE"),
                                                    new String[] { "field" }));
      GenericDataItem fieldProperty = input.get("field");
      if (fieldProperty != null) {
        field = fieldProperty.getValue();
        if (!fieldProperty.isSecure()) {
          logger.log(ODLLevel.TRACE, "Text Field name: " + field);
        }
      } else {
        // Without a field input the field keeps its current value, which starts as "home".
        logger.info("Field value not passed. Taking the default value: home "); 
      }
      
      // Also covers a field item that is present but carries a null value.
      if(field==null){ 
          field="home";
      }

      // arguments fills the message-text placeholder with the field name; params wraps the same
      // array as its single row for the cause and action placeholders.
      arguments = new String[] { field };
      params = new String[1][arguments.length];
      params[0] = arguments;

      // A missing, null or whitespace-only path goes straight to INST-07001, so every check inside
      // this branch can rely on a non-blank homeLocation.
      if ((oracleHomeProperty != null) && (homeLocation != null) &&
          homeLocation.trim().length() != 0) {
        logger.info("home location not null");
          
         // fetch the valid character list
        logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                   "LOG-FETCH-VALUE"),
                                                    new String[] { "regEx" }));
        GenericDataItem validCharListProperty = input.get("regEx");
        if (validCharListProperty != null) {
          validCharList = validCharListProperty.getValue();
          if (!validCharListProperty.isSecure()) {
            logger.log(ODLLevel.TRACE, "Valid Character List: " + validCharList);
          }
        } else {
          // Without a regEx input, validCharList keeps its current value, which starts as the
          // default pattern.
          logger.info("Valid Character List not passed. Taking the default value: "+ validCharList);    
        }
         // fetch whether an existing non-empty directory is an error
        logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                   "LOG-FETCH-VALUE"),
                                                    new String[] { "existDirCheck" }));
        GenericDataItem existDirCheckProperty = input.get("existDirCheck");
        if (existDirCheckProperty != null) {
          String existDirCheckText = existDirCheckProperty.getValue();
          if (!existDirCheckProperty.isSecure()) {
            logger.log(ODLLevel.TRACE, "Exist Directory Check to be formed: " + existDirCheckText);
          }
          // parseBoolean yields true only for "true" in any letter case; any other text, including
          // null, gives false.
          checkExistingDir=Boolean.parseBoolean(existDirCheckText);
        } else {
          logger.info("Exist Directory Check value not passed. Taking the default value: false "); 
        }

          //Fetch the value of 'isCheckPointEnabled' to ignore the validation
        logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName, "LOG-FETCH-VALUE"), new String[] {"isCheckPointEnabled"} ));
        String strIsCheckPointEnabled = null;
        boolean isCheckPointEnabled = false;
        GenericDataItem isCheckPointEnabledProperty = input.get("isCheckPointEnabled");
        if (isCheckPointEnabledProperty != null){
            strIsCheckPointEnabled =isCheckPointEnabledProperty.getValue();
            isCheckPointEnabled =Boolean.parseBoolean(strIsCheckPointEnabled);
            if (!isCheckPointEnabledProperty.isSecure()) {
                logger.log(ODLLevel.TRACE, "Is Checkpoint Enabled : " + strIsCheckPointEnabled);
            }
        }
        
        // With checkpointing enabled, an existing non-empty destination directory is not an error.
        if (isCheckPointEnabled){
            checkExistingDir=false;
        }
         
        // The length is taken from the untrimmed string, so 129 characters fail and 128 pass; the
        // remaining checks still run.
        if (homeLocation.length() > 128) {
          logger.info("The Home path you have specified is too long.");
          setHandlerOutputError(output, "INST-07002", arguments,
                                params, params);
          isHandlerPassed = false;
        }
        File homeDir = new File(homeLocation);
           
        // A relative path such as "oracle/home" fails here, yet the later existence and creation
        // checks still run and resolve it against the working directory.
        if(!homeDir.isAbsolute()) {
            setHandlerOutputError(output, "INST-07003", arguments, params, 
                                  params);
            isHandlerPassed = false;
        }
        
        // Check each path element against the valid character pattern
        logger.info("Check for invalid characters");
        // Only single path element names are matched, so separators and drive prefixes are never
        // tested against the pattern.
        if (!checkValidFileName(homeDir.getName())) {
            dirHasInvalidChars = true;
        }

        // Check for invalid characters
        File tempParent = homeDir.getParentFile();
        // Walks upward; for /u01/app/home it checks "app" and then "u01", and stops at the root,
        // whose name is empty, so "/" or "C:\" is never matched.
        while (null != tempParent && !tempParent.getName().equals("")) {
            if (!checkValidFileName(tempParent.getName())) {
                dirHasInvalidChars = true;
            }
            tempParent = tempParent.getParentFile();
        }
        if (dirHasInvalidChars) {
            setHandlerOutputError(output, "INST-07004", arguments, 
                                  params, params);
            isHandlerPassed = false;
          }
          
         logger.info("Check for directory existence");
         // Three outcomes: a missing path is tested for creatability, an existing directory for
         // writability and emptiness, and an existing non-directory gets INST-07007.
         if (!homeDir.exists()) {
           logger.info("Check for directory creation");
           //Check the directory can be created in this location.
           boolean canCreateDir = false;
           // create the first missing dir below the nearest existing parent.
           tempParent = homeDir.getParentFile();
           File lastChild = homeDir;
           // For /u01/a/b with only /u01 existing: /u01/a is missing, so lastChild becomes /u01/a
           // and tempParent /u01; /u01 exists, so /u01/a is the directory tried.
           while (null != tempParent) {
             if (tempParent.exists() && tempParent.isDirectory()) {
               // mkdir creates one level only, so success shows the nearest existing parent
               // accepts new entries; the test directory is removed at once, and the loop breaks
               // whether or not mkdir worked.
               if (lastChild.mkdir()) {
               //Delete the test dir
               lastChild.delete();
               canCreateDir = true;
               } break;
             }
             lastChild = tempParent;
             tempParent = tempParent.getParentFile();
           } if (!canCreateDir) {
            setHandlerOutputError(output, "INST-07008", 
                                  arguments, params, params);
            isHandlerPassed = false;
          } 
         } else if (homeDir.isDirectory()) {
           if (!GenericFileUtils.canWrite(homeDir)) {
             setHandlerOutputError(output, "INST-07006", 
                                   arguments, params, params);
             isHandlerPassed = false;
            // Clearing the flag stops an unwritable directory from also being reported as
            // non-empty (INST-07005).
            checkExistingDir = false;
           } 
          // Directory must be empty when the check is requested.
           if (checkExistingDir) { 
               // list() returns null on an I/O error; that case is treated like an empty directory
               // and adds no error.
               String[] contents = homeDir.list();
               if ((null != contents) && ( contents.length > 0)) {  
                  //Directory already exists with content
                      setHandlerOutputError(output, "INST-07005", 
                                          arguments, params, params);
                      isHandlerPassed = false;
               }
           }
         } else {
          setHandlerOutputError(output, "INST-07007", arguments,
                                params, params);
          isHandlerPassed = false;
        }
      } else {
        setHandlerOutputError(output, "INST-07001", arguments,
                              params, params);
        isHandlerPassed = false;
      }

      // Check for FAT32 file system.
      String osName = System.getProperty("os.name");
      // Runs on Windows whatever the earlier outcome, even for a blank path; its boolean result
      // does not change isHandlerPassed.
      if(osName.indexOf("Windows") != -1) {
         String originalHomeLocation =homeLocation;
         checkIfFileSystemIsFAT32(originalHomeLocation);
      }
      
      if (isHandlerPassed) {
        output.setStatus(0);
      } else {
        // The literal text is used only when the INST-07000 message cannot be loaded.
        setHandlerOutputHeader(output, "INST-07000",
                               arguments, params, params,
                           "Validation of " + field + " location failed");
        output.setStatus(3);
      }
      logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                   "LOG-EXIT-METHOD"),
                                                    new String[] { "executeHandler" }));
      return output;
    } catch (Exception e) {
      // logger is still null when the failure happened before it was assigned; for example, a null
      // input throws at input.getLogger(), so a console logger is built just to record the
      // exception.
      if(logger != null) {
        logger.log(ODLLevel.SEVERE,"Exception",e);
      } else {
        logger = Logger.getLogger("Exception"); 
        logger.addHandler(new ConsoleHandler());
        logger.setUseParentHandlers(false);
        if(input == null) {
          logger.info("HandlerInput is null");
        }
        logger.log(ODLLevel.SEVERE, "Exception", e);
      }
      // INST-07009 is added on top of any errors already recorded before the exception.
      setHandlerOutputError(output, "INST-07009", arguments, params,
                            params);
      setHandlerOutputHeader(output, "INST-07009", arguments,
                             params, params,
                             "Validation of " + field + " location failed");
      output.setStatus(3);
      logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                   "LOG-EXIT-METHOD"),
                                                    new String[] { "executeHandler" }));
      return output;
    }
  }

    /**
     * Reduces the path to its drive root and asks VolumeAPI for that drive's file-system type,
     * returning false only when the type contains "FAT" in any letter case. For "C:\app\home" the
     * colon is at index 1, so the substring is "C", which ends with neither ":\" nor ":", and
     * becomes "C:\". When the type cannot be read, through a missing native library or any other
     * exception, the method returns true.
     */
    private boolean checkIfFileSystemIsFAT32(String homeLocation) {
           boolean isHomeLocationValid = true;
           //check for null
            if (homeLocation != null ) {
                 
                 homeLocation = homeLocation.trim();
                // trim all other characters apart from drive name
                int index = homeLocation.indexOf(":");
                if (index != -1) {
                    homeLocation = homeLocation.substring(0, index);
                }
                if (!homeLocation.endsWith(":\\")) {
                    if (homeLocation.endsWith(":")) {
                        homeLocation = homeLocation + "\\";
                    } else {
                        homeLocation = homeLocation + ":\\";
                    }

                }
                try {
                     String fileSystem = VolumeAPI.GetDriveType(homeLocation);
                     if (fileSystem != null &&  fileSystem.toUpperCase().indexOf("FAT") != -1) {
                         logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName, "FAT_FILESYSTEM_ERROR_MSG"), new String[] { homeLocation }));
                         System.out.println(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName, "FAT_FILESYSTEM_ERROR_MSG"), new String[] { homeLocation }));
                         isHomeLocationValid= false; 
                                } 
                } catch (UnsatisfiedLinkError error) { 
                    // Native Library Dll File is not found, ignore this validations.            
                    isHomeLocationValid = true;
                    } catch (Exception e) {
                        // drive type could not be determined, ignore it.
                        isHomeLocationValid = true;

                    }
            } 
            return  isHomeLocationValid; 
 }
    
  /**
   * Requires the whole name to match validCharList through matches(), ignoring letter case. Blank
   * names and a null pattern pass, while a pattern that does not compile makes every non-blank
   * name fail. With the default pattern, "home_1" passes, "_home" fails on its first character and
   * "my home" fails on the space.
   */
  private boolean checkValidFileName(String fileName) {
      if (null == fileName || fileName.trim().length() == 0) {
          return true;
      } else if (null != validCharList) {
          try {
              // Compiled again on each call, once for the leaf name and once for each ancestor
              // checked.
              Pattern pattern = Pattern.compile(validCharList, Pattern.CASE_INSENSITIVE);
              Matcher matcher = pattern.matcher(fileName);
              if (matcher.matches()) {
                  return true;
              } else {
                  return false;
              }
          } catch (Exception e) {
              return false; // invalid pattern
          }
      } else {
          return true;
      }
  }
  
  @Override
  public void addListener(HandlerProgressListener handlerProgressListener) {
  }
  @Override
  public void removeListener(HandlerProgressListener e) {
  }

  /**
   * Overwritten only when the homeLocation input item is present; otherwise it keeps its earlier
   * value.
   */
  private String homeLocation = "";
    // Default valid chars: "[A-Za-z0-9]{1,1}[\w-.]*". \w includes underscores. 
    String validCharList ="[A-Za-z0-9]{1,1}[\\w-.]*";
    String osName = System.getProperty("os.name");
  /**
   * Both are set by executeHandler and passed to every error and header lookup as message
   * parameters.
   */
  private String[] arguments;
  private String[][] params;
  String field="home";
  /**
   * Set the error into the handleroutput
   *
   */
  private void setHandlerOutputError(HandlerOutput output,
                                     String errID, String[] txtParams,
                                     String[][] causeParams,
                                     String[][] actionParams) {
    // Builds one HandlerError whose message is the ID followed by the first cause, such as
    // "INST-07002: " plus the cause text, with the first action as the fix. Any exception here,
    // such as a missing message, is only logged, and no error is added.
    try {
      Message msg =
        MessageUtil.getMessage(errID, txtParams, causeParams, actionParams);
      HandlerError err = new HandlerError();
      // Set the error with its code
      err.addErrorMessageAndFix(errID + ": " + msg.getMesgCause()[0],
                                msg.getMesgAction()[0]);        
      err.setErrorCode(errID); 
      output.addError(err);

      logger.info("Error:" + msg.getMesgText());
      logger.info("Cause:" + msg.getMesgCause()[0]);
      logger.info("Action:" + msg.getMesgAction()[0]);
    } catch (Exception e) {
      logger.log(ODLLevel.WARNING, "Resource Loading Exception", e);
    }

  }

  /**
   * Set the handleroutput header message.
   *
   */
  private void setHandlerOutputHeader(HandlerOutput output,
                                      String errID, String[] txtParams,
                                      String[][] causeParams,
                                      String[][] actionParams,
                                      String defaultMsg) {
    try {
      Message msg =
        MessageUtil.getMessage(errID, txtParams, causeParams, actionParams);
      // The header shows the resolved message text rather than its cause or action.
      output.setMessage(msg.getMesgText());
    } catch (Exception e) {
      logger.log(ODLLevel.WARNING, "Resource Loading Exception", e);
      // Keeps the output from being left without a header when the message lookup fails.
      output.setMessage(defaultMsg);
    }

  }
}
