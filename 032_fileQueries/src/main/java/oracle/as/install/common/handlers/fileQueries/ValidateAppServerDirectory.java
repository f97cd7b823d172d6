/*
 * Checks a home directory path supplied to an installer handler and returns a validation result
 * listing every problem found. executeHandler reads the path, a display name for the field and
 * optional settings from HandlerInput into instance fields. It then runs blank, length,
 * absolute-path, allowed-character and existence/permission checks in sequence, and checks
 * continue after a failure so errors accumulate. Each failure goes through setHandlerOutputError,
 * which resolves an INST message code from the loaded resource bundle. A final header message and
 * status are set once at the end, and the per-call state lives in fields that later calls
 * overwrite.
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
 * Stateful handler: homeLocation, field, the character lists, arguments and params are fields set
 * during executeHandler and read by its helper methods, so one instance should not run two
 * validations at once.
 */
public class ValidateAppServerDirectory implements BaseHandler {

    /**
     * Taken from the HandlerInput on each call and used by the helper methods; it stays null until
     * executeHandler reaches the getLogger call.
     */
    private Logger logger = null;
    private String logResourceBundleName = "oracle.as.install.common.handlers.fileQueries.resources.FileQueriesLogResourceBundle";

    public ValidateAppServerDirectory() {
    }

    public String getDescription() {
        return "Validates the given Home Location. This checks whether the specified path exists,has the write permission, " +
      
                "does not exceed the maximum length allowed & not an empty value";
    }

    public HandlerOutput executeHandler(HandlerInput in, HandlerOutputFactory factory)
            throws HandlerException {

      
            // Created before the try block so the catch block can still attach an error and status
            // to it.
            HandlerOutput output = HandlerOutputFactory.getOutputForValidationHandler();

        ClassLoader loader = this.getClass().getClassLoader();
        // Registers the message bundle with MessageUtil so the INST codes used by
        // setHandlerOutputError and setHandlerOutputHeader can be resolved.
        MessageUtil.loadResource("oracle.as.install.common.handlers.fileQueries.resources.FileQueriesResourceBundle", loader);

        try {
            // isHandlerPassed starts true and is only cleared by failed checks, so the final
            // status depends on every check, not just the last one.
            boolean isHandlerPassed = true;
            boolean dirHasInvalidChars = false;
            boolean blnexistDirCheck = false;
            logger = in.getLogger();

            logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                         "LOG-ENTER-METHOD",
                                                                                         loader),
                                                          new String[] { "executeHandler" }));


            logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                         "LOG-FETCH-VALUE"),
                                                          new String[] { "homeLocation" }));


            logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                         "LOG-FETCH-VALUE"),
                                                          new String[] { "homeLocation" }));

            // homeLocation is only reassigned when the property exists; when it is missing, the
            // null-property test below still reports the blank-value error.
            GenericDataItem oracleHomeProperty = in.get("homeLocation");
            if (oracleHomeProperty != null) {
                homeLocation = oracleHomeProperty.getValue();
                if (!oracleHomeProperty.isSecure()) {
                    logger.log(ODLLevel.TRACE, "Home Location: " + homeLocation);
                }
            }

            logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                         "LOG-FETCH-VALUE"),
                                                          new String[] { "field" }));

            GenericDataItem fieldProperty = in.get("field");
            if (fieldProperty != null) {
                // When no field item is passed, field keeps its current value, which starts as
                // home on a new instance.
                field = fieldProperty.getValue();
                if (!fieldProperty.isSecure()) {
                    logger.log(ODLLevel.TRACE, "Text Field name: " + field);
                }
            } else {

                logger.info("Field value not passed. Taking the default value: home ");
            }

            // Cleans the display name before it is put into messages; a null result falls back to
            // home, while a blank string is kept as it is.
            field = processErrorMsgString(field);
            
            if (field == null) {
                field = "home";
            }
           


            // The same field/path pair fills the message text, and a one-row copy in params is
            // passed as both the cause and the action parameters of every message.
            arguments = new String[] { field, homeLocation };
            params = new String[1][arguments.length];
            params[0] = arguments;


            // Check for Valid oracleHome property
            if (oracleHomeProperty == null || homeLocation == null ||
                homeLocation.trim().length() == 0) {
                // A missing item, a null value and a whitespace-only value all report INST-07001
                // and skip every other path check.
                setHandlerOutputError(output, "INST-07001", arguments,
                                      params, params);
                isHandlerPassed = false;
            } else {
                logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                              "LOG-FETCH-VALUE"),
                                                              new String[] { "validCharList" }));

                GenericDataItem validCharListProperty =
                    in.get("validCharList");
                if (validCharListProperty != null) {
                    // Replaces the default allowed-character set; the default stays in use when
                    // the item is absent.
                    validCharList = validCharListProperty.getValue();
                    if (!validCharListProperty.isSecure()) {
                        logger.log(ODLLevel.TRACE, "Valid Character List: " +
                                   validCharList);
                    }
                } else {
                    logger.info("Valid Character List not passed. Taking the default value: " +
                                validCharList);
                }

                logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                              "LOG-FETCH-VALUE"),
                                                              new String[] { "validStartCharList" }));

                GenericDataItem validStartCharListProperty =
                    in.get("validStartCharList");
                if (validStartCharListProperty != null) {
                    validStartCharList = validStartCharListProperty.getValue();
                    if (!validStartCharListProperty.isSecure()) {
                        logger.log(ODLLevel.TRACE, "Valid Start Character List: " +
                                   validStartCharList);
                    }
                } else {
                    logger.info("Valid Start Character List not passed. Taking the default value: " +
                                validStartCharList);
                }

                logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                              "LOG-FETCH-VALUE"),
                                                              new String[] { "existDirCheck" }));

                GenericDataItem existDirCheckProperty =
                    in.get("existDirCheck");
                if (existDirCheckProperty != null) {
                    String existDirCheck = existDirCheckProperty.getValue();
                    if (!existDirCheckProperty.isSecure()) {
                        logger.log(ODLLevel.TRACE, "Exist Directory Check to be formed: " +
                                   existDirCheck);
                    }
                    // Boolean.parseBoolean gives true only for "true" in any letter case; any
                    // other text, or null, leaves the empty-directory check off.
                    blnexistDirCheck = Boolean.parseBoolean(existDirCheck);
                } else {
                    logger.info("Exist Directory Check value not passed. Taking the default value: false ");
                }
                logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                             "LOG-FETCH-VALUE"),
                                                              new String[] { "isCheckPointEnabled" }));
                String strIsCheckPointEnabled = null;
                boolean isCheckPointEnabled = false;

                GenericDataItem isCheckPointEnabledProperty =
                    in.get("isCheckPointEnabled");
                if (isCheckPointEnabledProperty != null) {
                    strIsCheckPointEnabled = isCheckPointEnabledProperty.getValue();
                    // Like existDirCheck, any value other than "true" leaves checkpointing off, so
                    // the empty-directory check stays as requested.
                    isCheckPointEnabled = Boolean.parseBoolean(strIsCheckPointEnabled);

                    if (!isCheckPointEnabledProperty.isSecure()) {
                        logger.log(ODLLevel.TRACE, "Is Checkpoint Enabled : " +
                                   strIsCheckPointEnabled);
                    }
                }
                // The existing-directory content check is skipped when checkpointing is enabled
                if (isCheckPointEnabled) {
                    blnexistDirCheck = false;
                }

                // Check for Maximum Path length
                if (homeLocation.length() > 128) {

                    // Length is counted in characters of the untrimmed value, so a 129-character
                    // path fails here and still goes through the checks below.
                    setHandlerOutputError(output, "INST-07002", arguments,
                                          params, params);
                    isHandlerPassed = false;
                }


                File homeFile = new File(homeLocation);

                // Check for absolute paths
                if (!homeFile.isAbsolute()) {
                    // A relative value such as oracle/home fails with INST-07003; it is still
                    // tested for characters and existence, which resolve against the working
                    // directory.
                    setHandlerOutputError(output, "INST-07003", arguments,
                                          params, params);
                    isHandlerPassed = false;
                }


                //Check for the invalid characters in the directory name and its parents
                logger.info("Checking for invalid characters");

                File tempParent;
                // The last path component is tested first, then the loop tests each parent; any
                // one bad component sets the flag, so only one INST-07004 error is added.
                if (!checkValidFileName(homeFile.getName())) {
                    dirHasInvalidChars = true;
                }
              
                // The loop stops at a null parent or a component with an empty name. The root has
                // an empty name, so for /u01/app/oracle it tests app and u01, and a Windows drive
                // root such as C:\ is never checked against the character list.
                for (tempParent = homeFile.getParentFile();
                     (tempParent != null && !tempParent.getName().equals(""));
                     tempParent = tempParent.getParentFile()) {
                    if (!checkValidFileName(tempParent.getName())) {
                        dirHasInvalidChars = true;
                    }
                }


                if (dirHasInvalidChars) {
                    setHandlerOutputError(output, "INST-07004", arguments,
                                          params, params);
                    isHandlerPassed = false;
                }

                // Check for directory existence

                logger.info("Check for directory existence");

                // Existence and type are tested on the path as given; a missing path and a path
                // naming a regular file each give a different error.
                if (homeFile.exists()) {

                    if (homeFile.isDirectory()) {
                        // A directory must be both readable and writable, with writability decided
                        // by GenericFileUtils rather than File.canWrite.
                        if (!homeFile.canRead() ||
                            !GenericFileUtils.canWrite(homeFile)) {
                            setHandlerOutputError(output, "INST-07006",
                                                  arguments,
                                                  params, params);
                            isHandlerPassed = false;{
                                // Turning the flag off means a directory that cannot be read is
                                // not also reported as empty by the check below.
                                blnexistDirCheck = false;
                            }
                        }
                        // Error if directory location is empty
                        if (blnexistDirCheck) {
                            // A null from list(), which File returns when the directory cannot be
                            // read, is treated like an empty directory.
                            String[] contents = homeFile.list();
                            if (null == contents || contents.length == 0) {
                                // INST-07318 is reported only when the caller asked for the
                                // content check, checkpointing is off and the directory has no
                                // entries.
                                setHandlerOutputError(output, "INST-07318",
                                                      arguments,
                                                      params, params);
                                isHandlerPassed = false;
                            }
                        }
                    } else {
                        setHandlerOutputError(output, "INST-07007", arguments,
                                              params, params);
                        isHandlerPassed = false;
                    }

                } else {
                    // Directory has to exist

                    logger.info("Directory does not exist");
                    // The path must already exist; this adds INST-07317 and then rebuilds
                    // arguments and params from the same field and homeLocation values.
                    setHandlerOutputError(output, "INST-07317", arguments,
                                          params, params);
                    isHandlerPassed = false;
                    arguments =
                            new String[] { field, homeLocation };
                    params = new String[1][arguments.length];
                    params[0] =
                            arguments;
                }
            }

            String osName = System.getProperty("os.name");
            // Runs on any OS name containing Windows, after the other checks and whether or not
            // they passed.
            if (osName.indexOf("Windows") != -1) {
                String originalHomeLocation = homeLocation;
                checkIfFileSystemIsFAT32(originalHomeLocation);
            }

            // Update the status and Message

            if (isHandlerPassed) {
                // Status 0 is set when every check passed; otherwise status 3 is set, with the
                // INST-07000 header summarizing the failure.
                output.setStatus(0);
            } else {
                // The header falls back to the plain "Validation of ... location failed" text if
                // INST-07000 cannot be resolved.
                setHandlerOutputHeader(output, "INST-07000", arguments,
                                       params, params,
                                       "Validation of " + field + " location failed");
                output.setStatus(3);
            }
            logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                             "LOG-EXIT-METHOD"),
                                                              new String[] { "executeHandler" }));
            return output;

        } catch (Exception e) {
            // Any exception raised inside the try, including a null HandlerInput failing at
            // getLogger, ends here and turns into a failed validation rather than being thrown to
            // the caller.
            e.printStackTrace();
            if (logger != null) {
                logger.log(ODLLevel.SEVERE, "Exception",e);
            } else {
                // With no logger from the input, a console-only logger is built so the exception
                // is still reported; disabling parent handlers keeps it from being printed twice.
                logger = Logger.getLogger("Exception");
                logger.addHandler(new ConsoleHandler());
                logger.setUseParentHandlers(false);
                if( in == null) {
                       logger.info("HandlerInput is null");
                    }
                logger.log(ODLLevel.SEVERE, "Exception",e);
            }
            // arguments and params may still be null if the failure came before they were built;
            // setHandlerOutputError catches its own exceptions, so the status below is still set.
            setHandlerOutputError(output, "INST-07009", arguments, params,
                                  params);
            setHandlerOutputHeader(output, "INST-07009", arguments, params,
                                   params,
                                   "Validation of " + field + " location failed");
            // The exception path always ends with status 3, the same status as a failed check.
            output.setStatus(3);
            logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                             "LOG-EXIT-METHOD"),
                                                              new String[] { "executeHandler" }));
            return output;

        }
    }
 
    /**
     * Strips markup and separator characters from the field name used in error messages.
     */
    private String processErrorMsgString(String key) {


        // Null and blank keys are returned unchanged; otherwise every ampersand and colon is
        // removed, and so are html and u tags in any letter case.
        if (key != null && key.trim().length() != 0) {
            System.out.println("In processErrorMsgString" + key);

            key = key.replaceAll("&", "");
            key = key.replaceAll(":", "");
            // For example <html>&Oracle Home:</html> becomes Oracle Home after these replacements.
            key = key.replaceAll("<[hH][tT][mM][lL]>", "");
            key = key.replaceAll("</[hH][tT][mM][lL]>", "");
            key = key.replaceAll("<[uU]>", "");
            key = key.replaceAll("</[uU]>", "");


        }
        return key;
    }

    /**
     * Works out a drive root from the path and asks VolumeAPI for its type; it returns false only
     * when that type contains FAT in any case.
     */
    private boolean checkIfFileSystemIsFAT32(String homeLocation) {

        boolean isHomeLocationValid = true;

        if (homeLocation != null) {
            homeLocation = homeLocation.trim();
            // Keeps the text before the first colon, so C:\app\oracle gives C, and the steps below
            // turn it into C:\.
            int index = homeLocation.indexOf(":");
            if (index != -1) {
                homeLocation = homeLocation.substring(0, index);
            }
            // Text cut at a colon never ends with a colon, so a cut value always gets :\ appended;
            // a path without a colon gets :\ appended to the whole trimmed string.
            if (!homeLocation.endsWith(":\\")) {
                if (homeLocation.endsWith(":")) {
                    homeLocation = homeLocation + "\\";
                } else {
                    homeLocation = homeLocation + ":\\";
                }
            }

            try {
                // A null type string is treated as not FAT.
                String fileSystem = VolumeAPI.GetDriveType(homeLocation);
                if (fileSystem != null &&
                    (fileSystem.toUpperCase().indexOf("FAT") != -1)) {
                    // The message is only logged and printed to standard output; nothing is added
                    // to the handler output here.
                    logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                "FAT_FILESYSTEM_ERROR_MSG"),
                                                new String[] { homeLocation }));

                    System.out.println(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                "FAT_FILESYSTEM_ERROR_MSG"),
                                                new String[] { homeLocation }));
                    isHomeLocationValid = false;
                }


            } catch (UnsatisfiedLinkError ex) {
                // If the native link cannot be made, or any other exception is thrown, the
                // location counts as valid, so the file-system lookup never makes the path
                // invalid.
                isHomeLocationValid = true;
            } catch (Exception e) {
                isHomeLocationValid = true;
            }


        }
        return isHomeLocationValid;
    }

    private String homeLocation = null;
    /**
     * Default allowed characters: ASCII letters, digits, underscore, hyphen and dot; the input
     * item validCharList replaces it.
     */
    String validCharList =
        "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_-.";
    /**
     * Default allowed first characters: ASCII letters and digits only, so a component such as
     * .cache or _tmp fails even though all its characters are allowed.
     */
    String validStartCharList =
        "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    String osName = System.getProperty("os.name");
    private String[] arguments;
    private String[][] params;
    /**
     * Display name used in messages when no field item has been passed.
     */
    String field = "home";


    /**
     * A null or blank name passes, which is what lets an empty root component through. Otherwise
     * every character must appear in validCharList and the first character in validStartCharList.
     */
    private boolean checkValidFileName(String fileName) {
        if (fileName != null && fileName.trim().length() != 0) {
            if (validCharList != null) {
                // For my home the space is not in the default list, so the method returns false at
                // the third character.
                for (int i = 0; i < fileName.length(); i++) {

                    if (validCharList.indexOf(fileName.charAt(i)) == -1) {
                        return false;
                    }
                }
            }
            // Either list can be null when the input item has no value, and that check is then
            // skipped rather than failing.
            if (validStartCharList != null) {
                if (validStartCharList.indexOf(fileName.charAt(0)) == -1) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Resolves errID with MessageUtil and adds one HandlerError whose text is errID followed by
     * the first cause line, with the first action line as the fix.
     */
    private void setHandlerOutputError(HandlerOutput output, String errID,
                                       String[] txtParams,
                                       String[][] causeParams,
                                       String[][] actionParams) {

        try {
            Message msg =
                MessageUtil.getMessage(errID, txtParams, causeParams, actionParams);
            HandlerError err = new HandlerError();

            // Only the first cause and action entries are used; for INST-07002 the text would read
            // INST-07002: followed by the resolved cause.
            err.addErrorMessageAndFix(errID + ": " + msg.getMesgCause()[0],
                                      msg.getMesgAction()[0]);
            err.setErrorCode(errID);

            output.addError(err);

            logger.info("Error:" + msg.getMesgText());
            logger.info("Cause:" + msg.getMesgCause()[0]);
            logger.info("Action:" + msg.getMesgAction()[0]);
        } catch (Exception e) {
            // A code that cannot be resolved adds no error to the output; it is only logged, and
            // the caller still records the failure in its own flag.
            logger.log(ODLLevel.WARNING, "Resource Loading Exception", e);
        }
    }


    /**
     * Sets the overall message from errID's main text, or from defaultMsg when the message cannot
     * be loaded.
     */
    private void setHandlerOutputHeader(HandlerOutput output, String errID,
                                        String[] txtParams,
                                        String[][] causeParams,
                                        String[][] actionParams,
                                        String defaultMsg) {

        try {
            Message msg =
                MessageUtil.getMessage(errID, txtParams, causeParams, actionParams);
            // Only the main text goes into the header; cause and action are used only in the
            // per-check errors.
            output.setMessage(msg.getMesgText());
        } catch (Exception e) {
            logger.log(ODLLevel.WARNING, "Resource Loading Exception", e);
            output.setMessage(defaultMsg);
        }
    }

    /**
     * Progress listeners are accepted and ignored; this handler reports only through its returned
     * output.
     */
    public void addListener(HandlerProgressListener hpl) {
    }

    public void removeListener(HandlerProgressListener hpl) {
    }
}
