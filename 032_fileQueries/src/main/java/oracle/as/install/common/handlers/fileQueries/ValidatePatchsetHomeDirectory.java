/*
 * Validates a directory path taken from the handler input under the key "homeLocation" and returns
 * a validation output whose status is 0 on success and 3 on failure. executeHandler first reads
 * its inputs: the path, an optional display name for the field, optional lists of allowed
 * characters and allowed first characters, and a checkpoint flag. It then runs each check in turn,
 * without stopping at the first failure, so one bad path can add several errors. Each failed check
 * adds an error built from a message id in a loaded resource bundle. Values read from the input
 * are stored in instance fields, so they stay on the object between calls.
 */
package oracle.as.install.common.handlers.fileQueries;

import java.io.File;
import java.util.logging.ConsoleHandler;
import java.util.logging.Logger;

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

/**
 * Holds per-call state in instance fields (path, field name, character lists, message arguments),
 * so one instance should not serve two calls at once.
 */
public class ValidatePatchsetHomeDirectory implements BaseHandler {
    private Logger logger = null;

    /**
     * Bundle used only for log text; the INST-* validation messages come from the separate bundle
     * loaded in executeHandler.
     */
    private String logResourceBundleName =
        "oracle.as.install.common.handlers.fileQueries.resources.FileQueriesLogResourceBundle";

    public String getDescription() {
        return "Validates the given Home Location. This checks whether the specified path exists,has the write permission, does not exceed the maximum length allowed & not an empty value";
    }

    /**
     * Each failing check appends its own error, so the caller may get, say, length, absolute-path
     * and existence errors together. The header message and status 3 are set only once, after all
     * checks have run.
     */
    public HandlerOutput executeHandler(HandlerInput in,
                                        HandlerOutputFactory factory) throws HandlerException {
        // The output comes from the static factory method, not from the factory argument, which
        // this method never uses.
        HandlerOutput handlerOutput =
            HandlerOutputFactory.getOutputForValidationHandler();
        
        // The bundle must be loaded before any setHandlerOutputError or setHandlerOutputHeader
        // call, because MessageUtil.getMessage resolves the INST-* ids from it.
        MessageUtil.loadResource("oracle.as.install.common.handlers.fileQueries.resources.FileQueriesResourceBundle", getClass().getClassLoader());

        try {
            boolean isHandlerPassed = true;
            boolean dirHasInvalidChars = false;
            boolean blnexistDirCheck = true;
            logger = in.getLogger();

            logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                         "LOG-ENTER-METHOD",
                                                                                         getClass().getClassLoader()),
                                                          new String[] {
                                                              "executeHandler" }));

            logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                         "LOG-FETCH-VALUE"),
                                                          new String[] {
                                                              "homeLocation" }));

            logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                         "LOG-FETCH-VALUE"),
                                                          new String[] {
                                                              "homeLocation" }));
            //Get the Oracle Home location to be validated.
            GenericDataItem oracleHomeProperty =
                in.get("homeLocation");

            if (oracleHomeProperty != null) {
                // When the key is absent, homeLocation keeps its earlier value, but the check
                // below also tests oracleHomeProperty, so a stale value is never validated.
                homeLocation = oracleHomeProperty.getValue();
                // Items marked secure are stored but never written to the trace log.
                if (!oracleHomeProperty.isSecure()) {
                    logger.log(ODLLevel.TRACE,
                               "Home Location: " + homeLocation);
                }
            }

            //Get the Text Field Name
            logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                         "LOG-FETCH-VALUE"),
                                                          new String[] {
                                                              "field" }));
            GenericDataItem fieldProperty =
                in.get("field");
            if (fieldProperty != null) {
                // When "field" is absent, field keeps whatever it currently holds, which is "home"
                // on a fresh instance.
                field = fieldProperty.getValue();
                if (!fieldProperty.isSecure()) {
                    logger.log(ODLLevel.TRACE, "Text Field name: " + field);
                }
            } else {
                logger.info("Field value not passed. Taking the default value: home ");
            }
            // Strips markup and punctuation from a UI label, so for example "&Oracle Home:"
            // becomes "Oracle Home" before it is put into error text.
            field = processErrorMsgString(field);

            if (field == null)
                field = "home";

            // Built before the empty-path test so that the INST-07001 message also gets the field
            // name, with a null path if none was given.
            arguments = new String[] { field, homeLocation };
            // One row holding the same two arguments; it is passed as both the cause and the
            // action parameters of every message.
            params = new String[1][arguments.length];
            params[0] = arguments;

            // A missing item, a null value, or a value of only whitespace all skip the checks
            // below and go to the INST-07001 branch.
            if (oracleHomeProperty != null && homeLocation != null &&
                homeLocation.trim().length() != 0) {

                //Fetch the valid characters for the Home location path
                logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                             "LOG-FETCH-VALUE"),
                                                              new String[] {
                                                                  "validCharList" }));
                GenericDataItem validCharListProperty =
                    in.get("validCharList");
                //Valid Character List is passed in the handler input
                if (validCharListProperty != null) {
                    // If not supplied, the list keeps its current value: the default letters,
                    // digits, "_", "-" and "." on a fresh instance.
                    validCharList =
                            validCharListProperty.getValue();
                    if (!validCharListProperty.isSecure()) {
                        logger.log(ODLLevel.TRACE,
                                   "Valid Character List: " + validCharList);
                    }
                } else {
                    logger.info("Valid Character List not passed. Taking the default value: " +
                                validCharList);
                }

                //Fetch the valid starting characters for the Home Location path
                logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                             "LOG-FETCH-VALUE"),
                                                              new String[] {
                                                                  "validStartCharList" }));
                GenericDataItem validStartCharListProperty =
                    in.get("validStartCharList");

                //Valid Start Character List is passed in the handler input
                if (validStartCharListProperty != null) {
                    // If not supplied, the default allows only letters and digits as the first
                    // character of each path component.
                    validStartCharList =
                            validStartCharListProperty.getValue();
                    if (!validStartCharListProperty.isSecure()) {
                        logger.log(ODLLevel.TRACE,
                                   "Valid Start Character List: " +
                                   validStartCharList);
                    }
                } else {
                    logger.info("Valid Start Character List not passed. Taking the default value: " +
                                validStartCharList);
                }
                
                //Reading checkPointEnabled Property
                logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                              "LOG-FETCH-VALUE"),
                                                               new String[] {
                                                                   "isCheckPointEnabled" }));
                String strIsCheckPointEnabled = null;
                boolean isCheckPointEnabled=false;
                GenericDataItem isCheckPointEnabledProperty = in.get("isCheckPointEnabled");
                if(isCheckPointEnabledProperty!=null){
                    strIsCheckPointEnabled = isCheckPointEnabledProperty.getValue();
                    // Boolean.parseBoolean yields true only for "true" in any letter case; a null
                    // or any other text gives false.
                    isCheckPointEnabled=Boolean.parseBoolean(strIsCheckPointEnabled);
                    if(!isCheckPointEnabledProperty.isSecure()){
                        logger.log(ODLLevel.TRACE,
                                   "Is Checkpoint Enabled : " + strIsCheckPointEnabled);
                    }
                }
                // A checkpoint-enabled run only clears this flag; the existence checks below still
                // run.
                if(isCheckPointEnabled)
                    blnexistDirCheck=false;
                
                //Validating home location based on the below mentioned points
                /*1. Checks whether home location length is more than 128
                 *2. Checks whether the home location is absolute or not
                 *3. Checks whether the home contains invalid characters or
                 *   not
                 *4. Checks whether the home exists, it is a directory & if the
                 *   directory is readable and writable.
                 */
                if (homeLocation.length() > 128) {
                    // The limit is on the raw string length, so a 129-character path fails even if
                    // it is otherwise valid.
                    setHandlerOutputError(handlerOutput,
                                          "INST-07002",
                                          arguments, params, params);
                    isHandlerPassed = false;
                }

                // File only wraps the string here; no disk access happens until exists() is
                // called.
                File f = new File(homeLocation);

                // A relative path such as "home" fails here but still goes through the remaining
                // checks.
                if (!f.isAbsolute()) {
                    setHandlerOutputError(handlerOutput,
                                          "INST-07003",
                                          arguments, params, params);
                    isHandlerPassed = false;
                }

                logger.info("Checking for invalid characters");

                // The last path component is checked on its own because the loop below starts from
                // the parent.
                if (!checkValidFileName(f.getName())) {
                    dirHasInvalidChars = true;
                }


                // Walks up through every ancestor, so every component of the path is checked, not
                // just the last one. For "/u01/app/home" it checks "app" and "u01", then stops at
                // the root, whose name is empty.
                File tempParent = f.getParentFile();
                while (tempParent != null &&
                       !tempParent.getName().equals("")) {
                    // The loop does not stop at the first bad component; the flag only makes sure
                    // that one INST-07004 error is added however many components fail.
                    if (!checkValidFileName(tempParent.getName())) {
                        dirHasInvalidChars = true;
                    }
                    tempParent = tempParent.getParentFile();
                }

                if (dirHasInvalidChars) {
                    setHandlerOutputError(handlerOutput,
                                          "INST-07004",
                                          arguments, params, params);
                    isHandlerPassed = false;
                }
                
                logger.info("Check for directory existence");
                // Only one of three outcomes applies: an existing but unusable directory (07006),
                // an existing non-directory such as a plain file (07007), or a missing path
                // (07528).
                if (f.exists()) {
                    if (f.isDirectory()) {
                        // The read test uses File.canRead, while the write test is done by
                        // GenericFileUtils.canWrite.
                        if (!f.canRead() || !GenericFileUtils.canWrite(f)) {
                            setHandlerOutputError(handlerOutput,
                                                  "INST-07006",
                                                  arguments, params,
                                                  params);
                            isHandlerPassed = false;
                        }
                    } else {
                        setHandlerOutputError(handlerOutput,
                                              "INST-07007",
                                              arguments, params, params);
                        isHandlerPassed = false;
                    }
                } else {
                    logger.info("Directory does not exist");
                    setHandlerOutputError(handlerOutput,
                                          "INST-07528",
                                          arguments, params, params);
                    isHandlerPassed = false;
                }

            } else {
                setHandlerOutputError(handlerOutput, "INST-07001",
                                      arguments, params, params);
                isHandlerPassed = false;
            }
                
            //Home Location should not be FAT32

            String osName = System.getProperty("os.name");
            String originalHomeLocation = null;

            // Runs whether or not the checks above passed, and also when homeLocation is null,
            // which checkIfFileSystemIsFAT32 handles by skipping its body.
            if (osName.indexOf("Windows") != -1) {
                originalHomeLocation = homeLocation;
                // The boolean result is discarded, so a FAT drive is only logged and printed here
                // and does not change isHandlerPassed.
                checkIfFileSystemIsFAT32(originalHomeLocation);
            }

            if (isHandlerPassed) {
                handlerOutput.setStatus(0);
            } else {
                // The header gives a summary over the individual errors; the default text is used
                // only if the INST-07000 message cannot be loaded.
                setHandlerOutputHeader(handlerOutput, "INST-07000",
                                       arguments, params, params,
                                       "Validation of " + field +
                                       " location failed");

                handlerOutput.setStatus(3);
            }
            logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                         "LOG-EXIT-METHOD"),
                                                          new String[] {
                                                              "executeHandler" }));
            return handlerOutput;
        } catch (Exception e) {
            // Any exception in the checks ends up here; the output then carries INST-07009 and
            // status 3, plus any errors already added before the failure.
            e.printStackTrace();

            if (logger != null) {
                logger.log(ODLLevel.SEVERE, "Exception", e);
            } else {
                // Fallback for when in.getLogger() was never reached or threw: a console-only
                // logger, so the SEVERE record is still shown.
                logger = Logger.getLogger("Exception");
                logger.addHandler(new ConsoleHandler());
                logger.setUseParentHandlers(false);

                // A null input causes an exception as soon as getLogger is called, so this branch
                // notes that case explicitly.
                if (in == null) {
                    logger.info("HandlerInput is null");
                }
                logger.log(ODLLevel.SEVERE, "Exception", e);
            }

            // arguments and params still hold what was set earlier in this call, or the values
            // from an earlier call if the failure came before they were built.
            setHandlerOutputError(handlerOutput, "INST-07009", arguments,
                                  params, params);
            setHandlerOutputHeader(handlerOutput, "INST-07009", arguments,
                                   params, params,
                                   "Validation of " + field +
                                   " location failed");
            handlerOutput.setStatus(3);
            logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                         "LOG-EXIT-METHOD"),
                                                          new String[] {
                                                              "executeHandler" }));

            return handlerOutput;
        }
    }

    /*
     * Removes ("&", ":", "<html>", "</html>", "<u>", "</u>" )
     * from the field name 
     */
    private String processErrorMsgString(String errMsg) {
        // Null and blank input are returned unchanged; the caller then replaces null with "home".
        String modifiedErrMsg = errMsg;
        if (modifiedErrMsg != null && modifiedErrMsg.trim().length() != 0) {
            System.out.println("In processErrorMsgString" + modifiedErrMsg);
            // replaceAll takes regular expressions, but none of these patterns contain regex
            // special characters, so each one removes the literal text.
            modifiedErrMsg = modifiedErrMsg.replaceAll("&", "");
            modifiedErrMsg = modifiedErrMsg.replaceAll(":", "");
            modifiedErrMsg = modifiedErrMsg.replaceAll("<html>", "");
            modifiedErrMsg = modifiedErrMsg.replaceAll("</html>", "");
            modifiedErrMsg = modifiedErrMsg.replaceAll("<u>", "");
            modifiedErrMsg = modifiedErrMsg.replaceAll("</u>", "");
        }
        return modifiedErrMsg;
    }

    /*
     * This method checks if the file system on the installation home
     * location is FAT32 and returns false in that case.
     */
    private boolean checkIfFileSystemIsFAT32(String homeLocation) {
        boolean isHomeLocationValid = true;

        if (homeLocation != null) {
            homeLocation = homeLocation.trim();

            // Reduces the path to its drive letter: for "C:\app\home" the colon is at index 1,
            // giving "C", and the suffix step below makes it "C:\".
            int index = homeLocation.indexOf(":");
            if (index != -1) {
                homeLocation = homeLocation.substring(0, index);
            }

            // After the cut at the first colon this test always succeeds. The result is a bare
            // drive root: a name ending in ":" gets "\", and any other name gets ":\".
            if (!homeLocation.endsWith(":\\")) {
                if (homeLocation.endsWith(":")) {
                    homeLocation = homeLocation + "\\";
                } else {
                    homeLocation = homeLocation + ":\\";
                }
            }

            try {
                // The returned type is matched case-insensitively on "FAT", so a name such as
                // "FAT32" or "fat" marks the location as invalid.
                String fileSystem = VolumeAPI.GetDriveType(homeLocation);

                if (fileSystem != null &&
                    fileSystem.toUpperCase().indexOf("FAT") != -1) {
                    logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                                 "FAT_FILESYSTEM_ERROR_MSG"),
                                                                  new String[] {
                                                                      homeLocation }));
                    System.out.println(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                                        "FAT_FILESYSTEM_ERROR_MSG"),
                                                                         new String[] {
                                                                             homeLocation }));
                    isHomeLocationValid = false;
                }

            } catch (UnsatisfiedLinkError iule) {
                isHomeLocationValid = true;

            } catch (Exception e) {
                isHomeLocationValid = true;

            }
        }

        return isHomeLocationValid;
    }

    /*
     * This method checks if the given fileName contains any invalid characters
     */
    private boolean checkValidFileName(String fileName) {
        // A null or blank component name counts as valid, as do the empty names of root
        // components.
        if (fileName != null && fileName.trim().length() != 0) {
            // Every character must be in validCharList: "my home" fails on the space, while
            // "app_1.2" passes with the defaults.
            if (validCharList != null) {
                for (int i = 0; i < fileName.length(); i++) {
                    if (validCharList.indexOf(fileName.charAt(i)) ==
                        -1) {
                        return false;
                    }
                }
            }

            // Only the first character is checked against this stricter list, so ".cache" passes
            // the character check but fails here, because "." is not a valid first character.
            if (validStartCharList != null) {
                if (validStartCharList.indexOf(fileName.charAt(0)) ==
                    -1) {
                    return false;
                }
            }
        }
        return true;
    }

    /* 
     * This method sets the error as the handler output for this handler
     */
    private void setHandlerOutputError(HandlerOutput handlerOutput,
                                       String errID, String[] txtParams,
                                       String[][] causeParams,
                                       String[][] actionParams) {
        try {
            // Message text, cause and action are all formatted from the same id; only the first
            // cause and the first action are used below.
            Message msg =
                MessageUtil.getMessage(errID, txtParams, causeParams,
                                       actionParams);
            HandlerError err = new HandlerError();
            // The cause is prefixed with the id, for example "INST-07004: <cause>", so the id
            // shows up in the error text the user sees.
            err.addErrorMessageAndFix(errID + ": " +
                                      msg.getMesgCause()[0],
                                      msg.getMesgAction()[0]);
            err.setErrorCode(errID);
            handlerOutput.addError(err);

            logger.info("Error:" + msg.getMesgText());
            logger.info("Cause:" + msg.getMesgCause()[0]);
            logger.info("Action:" + msg.getMesgAction()[0]);

        } catch (Exception exc) {
            logger.log(ODLLevel.WARNING, "Resource Loading Exception",
                       exc);
        }
    }


    /* 
     * This method sets the handler output Header
     */
    private void setHandlerOutputHeader(HandlerOutput handlerOutput,
                                        String errID, String[] txtParams,
                                        String[][] causeParams,
                                        String[][] actionParams,
                                        String defaultMsg) {
        try {
            Message msg =
                MessageUtil.getMessage(errID, txtParams, causeParams,
                                       actionParams);
            // Only the main text of the message becomes the output's message; its cause and action
            // are not used here.
            handlerOutput.setMessage(msg.getMesgText());
        } catch (Exception exc) {
            logger.log(ODLLevel.WARNING, "Resource Loading Exception",
                       exc);
            // The fallback text, such as "Validation of home location failed", appears when the
            // resource lookup fails.
            handlerOutput.setMessage(defaultMsg);
        }
    }


    /**
     * No progress events are sent, so registering a listener has no effect.
     */
    public void addListener(HandlerProgressListener l) {
    }

    public void removeListener(HandlerProgressListener l) {
    }

    /**
     * Filled by executeHandler and read by the FAT check and the message arguments; it holds its
     * value between calls.
     */
    private String homeLocation = null;
    /**
     * Default set of characters allowed anywhere in a path component; the input key
     * "validCharList" can replace it.
     */
    String validCharList =
        "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_-." ;
    String validStartCharList =
        "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * Read once when the object is created; executeHandler reads os.name again into a local
     * variable that hides this field.
     */
    String osName = System.getProperty("os.name");
    private String[] arguments;
    private String[][] params;
    /**
     * Display name used in the message arguments and in the default header text; it starts as
     * "home" and keeps the last value set.
     */
    String field = "home";
}
