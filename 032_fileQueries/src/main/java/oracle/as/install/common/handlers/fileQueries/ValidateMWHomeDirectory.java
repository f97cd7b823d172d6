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
 * Install handler that validates a Middleware home path given as the "homeLocation" input. Every
 * check that fails adds its own error to the output, so one run can report several problems at
 * once. Status 0 means the path passed and status 3 means it failed.
 */
public class ValidateMWHomeDirectory implements BaseHandler {

    private Logger logger = null;
    private String logResourceBundleName = "oracle.as.install.common.handlers.fileQueries.resources.FileQueriesLogResourceBundle";

    public ValidateMWHomeDirectory() {
    }
    
     public String getDescription() {
        return "Validates the given MW Home Location. This checks whether the specified path exists,"+ 
              "has the write permission, does not exceed the maximum length allowed & not an empty value";
    }

    /**
     * Optional inputs are "field" (default "home"), "validCharList", "validStartCharList",
     * "existDirCheck" and "isCheckPointEnabled". Inputs that are missing keep the field defaults
     * declared at the bottom of the class. The status is 0 only when every check passed. Otherwise
     * it is 3 and the output carries an INST-07000 header, or an INST-07009 header if an exception
     * was thrown.
     */
    public HandlerOutput executeHandler(HandlerInput in,
                                        HandlerOutputFactory factory) throws HandlerException {
        // Create Output structure
        HandlerOutput output = HandlerOutputFactory.getOutputForValidationHandler();

        // initialize error messages for this handler
        MessageUtil.loadResource("oracle.as.install.common.handlers.fileQueries.resources.FileQueriesResourceBundle",
                                 this.getClass().getClassLoader());
        // These locals start each call fresh. The instance fields such as field and validCharList
        // instead keep whatever the last input set.
        try {
            // Initializations
            boolean isHandlerPassed = true;
            boolean dirHasInvalidChars = false;
            boolean blnexistDirCheck = false;

            // Initialize handler logging
            logger = in.getLogger();

            // START {Debugging Class,method and System Property}
            logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                             "LOG-ENTER-METHOD",
                                                                                             getClass().getClassLoader()),                                                                                                                                                     new String[] { "executeHandler" }));
            logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                             "LOG-FETCH-VALUE"),                                                                                                                                                                                                                                                       new String[] { "homeLocation" }));

            // END {Debugging Class,method and System Property}

            // Fetch the Home Location supplied as input to the handler
            logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                             "LOG-FETCH-VALUE"),                                                                                                                                                                                                                                                       new String[] { "homeLocation" }));
            // A missing or null home value is rejected below with INST-07001, before any path
            // checks run.
            GenericDataItem oracleHomeProperty = in.get("homeLocation");
            if (oracleHomeProperty != null) {
                homeLocation = (String)oracleHomeProperty.getValue();
                if (!oracleHomeProperty.isSecure()) {
                    logger.log(ODLLevel.TRACE, "Home Location: " + homeLocation);
                }
            }

            // START- Fetch field name for which the handler is being invoked
            logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                             "LOG-FETCH-VALUE"),                                                                                                                                                                                                                                                       new String[] { "field" }));
            GenericDataItem fieldProperty = in.get("field");
            if (fieldProperty != null) {
                this.field = (String)fieldProperty.getValue();
                if (!fieldProperty.isSecure()) {
                    logger.log(ODLLevel.TRACE, "Text Field name: " + field);
                }
            } else
                logger.info("Field value not passed. Taking the default value: home ");

            // if field value was Not passed as input paramter or the value is blank
            if (field == null)
                field = "home";
            
            // The same one-row array serves as the cause and action parameters of every message.
            // Because it is built here, all messages show the field name and the raw home value as
            // given.
            arguments = new String[] { field, homeLocation };
            params = new String[][]{ arguments };
            
            // END - Fetch field name for which the handler is being invoked
            
            if (oracleHomeProperty == null || homeLocation == null ||
                homeLocation.trim().length() == 0) {
                // A blank value skips every path check, because those checks assume a non-empty
                // path.
                setHandlerOutputError(output, "INST-07001", arguments, params,
                                      params);
                isHandlerPassed = false;
            } else {

                // START- Fetch the valid characters permitted in the Home Location
                logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                             "LOG-FETCH-VALUE"),                                                                                                                                                                                                                                                       new String[] { "validCharList" }));
                GenericDataItem validCharListProperty =
                    in.get("validCharList");
                if (validCharListProperty != null) {
                    validCharList = (String)validCharListProperty.getValue();
                    if (!validCharListProperty.isSecure()) {
                        logger.log(ODLLevel.TRACE,
                                   "Valid Character List: " + validCharList);
                    }
                } else
                    logger.info("Valid Character List not passed. Taking the default value: " +
                                validCharList);
                // END- Fetch the valid characters permitted in the Home Location

                // START- Fetch the valid starting characters permitted in the Home Location  
                logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                             "LOG-FETCH-VALUE"),                                                                                                                                                                                                                                                       new String[] { "validStartCharList" }));
                GenericDataItem validStartCharListProperty =
                    in.get("validStartCharList");
                if (validStartCharListProperty != null) {
                    validStartCharList =
                            (String)validStartCharListProperty.getValue();
                    if (!validStartCharListProperty.isSecure()) {
                        logger.log(ODLLevel.TRACE,
                                   "Valid Start Character List: " +
                                   validStartCharList);
                    }
                } else
                    logger.info("Valid Start Character List not passed. Taking the default value: " +
                                validStartCharList);
                // END- Fetch the valid starting characters permitted in the Home Location

                // START- Fetch the ExistCheck parameter value to check if a new MW Home is to be formed
                logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                             "LOG-FETCH-VALUE"),                                                                                                                                                                                                                                                       new String[] { "existDirCheck" }));
                GenericDataItem existDirCheckProperty =
                    in.get("existDirCheck");
                if (existDirCheckProperty != null) {
                    String existDirCheck = (String)existDirCheckProperty.getValue();
                    if (!existDirCheckProperty.isSecure()) {
                        logger.log(ODLLevel.TRACE,
                                   "Exist Directory Check to be formed: " +
                                   existDirCheck);
                    }
                    // parseBoolean yields true only for "true" in any letter case. Any other
                    // value, including null, gives false.
                    blnexistDirCheck = Boolean.parseBoolean(existDirCheck);
                } else
                    logger.info("Exist Directory Check value not passed. Taking the default value: " +
                                "false ");
                // END- Fetch the existCheck parameter value to check if a new MW Home is to be formed

                // START- Fetch the isCheckPointEnabled flag value
                logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                             "LOG-FETCH-VALUE"),                                                                                                                                                                                                                                                       new String[] { "isCheckPointEnabled" }));

                String strIsCheckPointEnabled = null;
                boolean isCheckPointEnabled = false;
                                       
                GenericDataItem isCheckPointEnabledProperty = in.get("isCheckPointEnabled");
                if (isCheckPointEnabledProperty != null) {
                    strIsCheckPointEnabled = (String)isCheckPointEnabledProperty.getValue();
                    isCheckPointEnabled = Boolean.parseBoolean(strIsCheckPointEnabled);

                    
                    if (!isCheckPointEnabledProperty.isSecure()) {
                        logger.log(ODLLevel.TRACE, "Is Checkpoint Enabled : " + strIsCheckPointEnabled);
                    }                     
                }
                // With checkpoints enabled, the empty-directory check is skipped
                if (isCheckPointEnabled == true) {
                    // Checkpointing forces the "directory must be empty" test off, even when
                    // existDirCheck was passed as true.
                    blnexistDirCheck = false;
                }                
                // END- Fetch the isCheckPointEnabled flag value

                System.out.println("NB: homeLocation =  " + homeLocation);
                // Verify that the Middleware home path contains Oracle/Middleware
                if (!System.getProperty( "os.name" ).startsWith("Windows"))
                {
                // On non-Windows systems the path must contain "/Oracle/Middleware" with exactly
                // that case. For example, "/u01/Oracle/Middleware" passes and
                // "/u01/oracle/middleware" fails with INST-08001.
                if(!homeLocation.contains("/Oracle/Middleware"))
                  {        
                       setHandlerOutputError(output, "INST-08001", arguments,params,params);
                       isHandlerPassed = false;
                       }            
                else{
                    // This is the first check in this branch and nothing above can have failed
                    // here, so this assignment cannot clear an earlier failure.
                    isHandlerPassed= true; 
                    }
                }            
                else
                {
                    // On Windows either separator style is accepted, so both
                    // "C:\Oracle\Middleware" and "C:/Oracle/Middleware" pass.
                    if(!homeLocation.contains("\\Oracle\\Middleware")&& !homeLocation.contains("/Oracle/Middleware"))
                    {
                        System.out.println("NB:Inside Windows and handler failed");
                        setHandlerOutputError(output, "INST-08001", arguments, params, params);
                        isHandlerPassed = false;
                        System.out.println("NB: In failure, isHandlerPassed=  " + String.valueOf(isHandlerPassed));
                    }
                    else
                     {
                        System.out.println("NB:Inside Windows and handler passed");
                        isHandlerPassed= true; 
                        System.out.println("NB: In Success, isHandlerPassed=  " + String.valueOf(isHandlerPassed));
                    }
                }
                
                // START - Check if length of Oracle Home exceeds the OS Path Length
                if (homeLocation.length() > 128) {
                    setHandlerOutputError(output, "INST-07002", arguments,
                                          params, params);
                    isHandlerPassed = false;
                }
                // END - Check if length of Oracle Home exceeds the OS Path Length

                File f = new File(homeLocation);

                // START- Check if the Home Location passed is a full path or a relative path
                if (!f.isAbsolute()) {
                    setHandlerOutputError(output, "INST-07003", arguments,
                                          params, params);
                    isHandlerPassed = false;
                }
                // END- Check if the Home Location passed is a full path or a relative path


                // START - Check for errors in the MW Home path                 
                logger.info("Checking for invalid characters");

                // This checks the last path component. The loop below checks each ancestor
                // component.
                if (!checkValidFileName(f.getName()))
                    dirHasInvalidChars = true;

                File tempParent = f.getParentFile();
                // The loop stops at a null parent or at a root, whose name is empty, such as "/"
                // or "C:\". Roots are therefore never checked against the character lists.
                while (tempParent != null &&

                       !tempParent.getName().equals("")) {
                    if (!checkValidFileName(tempParent.getName()))
                        dirHasInvalidChars = true;

                    tempParent = tempParent.getParentFile();
                }

                // One bad component anywhere in the path gives a single INST-07004 error, not one
                // error per component.
                if (dirHasInvalidChars) {
                    setHandlerOutputError(output, "INST-07004", arguments,
                                          params, params);
                    isHandlerPassed = false;
                }
                // END - Check for errors in the Oracle home path

                // START - Check whether the supplied Oracle Home location exists or not                   
                logger.info("Check for directory existence");

                // For a path that does not exist yet, creation is tested for real rather than
                // guessed from permissions.
                if (!f.exists()) {
                    logger.info("Check for directory creation");

                    boolean canCreateDir = false;
                    File parent = f.getParentFile();
                    File child = f;

                    // Walk up to the nearest ancestor that exists and is a directory. Then create
                    // and remove the one directory directly below it. For example, with
                    // "/u01/Oracle/Middleware" where only "/u01" exists, this creates
                    // "/u01/Oracle" and then deletes it. An ancestor that exists as a plain file
                    // is skipped and the walk continues upward.
                    while (parent != null) {
                        if (parent.exists() && parent.isDirectory()) {
                            // Only the first missing level is created, so a successful probe
                            // leaves nothing behind on disk.
                            if (child.mkdir()) {
                                child.delete();

                                canCreateDir = true;

                            }
                            // The loop stops at the first existing directory whether or not mkdir
                            // succeeded, so an ancestor further up is never tried.
                            break;
                        } else {
                            child = parent;
                            parent = parent.getParentFile();
                        }
                    }

                    // This is also reached when no ancestor exists at all, for example a relative
                    // path with no existing parent.
                    if (!canCreateDir) {
                        setHandlerOutputError(output, "INST-07008", arguments,
                                              params, params);
                        isHandlerPassed = false;
                    }
                } else if (f.isDirectory()) {

                    if (!f.canRead()) {
                        setHandlerOutputError(output, "INST-07006", arguments,
                                              params, params);
                        isHandlerPassed = false;
                        // After a read or write failure the emptiness test is turned off, so only
                        // the permission error is reported for this directory.
                        blnexistDirCheck = false;
                    }
                    if (!GenericFileUtils.canWrite(f)) {
                        setHandlerOutputError(output, "INST-07006", arguments,
                                              params, params);
                        isHandlerPassed = false;
                        // The write check goes through GenericFileUtils.canWrite and not
                        // File.canWrite.
                        blnexistDirCheck = false;
                    }
                    // START- Check if a new MW Home location is to be formed which is non-existent
                    if (blnexistDirCheck) {
                        String[] contents = f.list();
                        // list() returns null when the directory cannot be listed. That case
                        // counts as empty here, so it raises no INST-07005 error.
                        if (null != contents && contents.length > 0) {
                            setHandlerOutputError(output, "INST-07005",
                                                  arguments, params, params);
                            isHandlerPassed = false;
                        }
                    }
                    // END- Check if a new MW Home location is to be formed which is non-existent
                } else {
                    // The path exists but is not a directory, for example a regular file, and
                    // fails with INST-07007.
                    setHandlerOutputError(output, "INST-07007", arguments,
                                          params, params);
                    isHandlerPassed = false;
                }
            }
            // Start - Validate whether the Home Location is on FAT32 Filesystem. Only for Windows OS
            String osName = System.getProperty("os.name");
            // This runs even when the home value was blank, because it sits outside the validation
            // branch. The FAT check tolerates a null home.
            if (osName.indexOf("Windows") != -1) {
                String originalHomeLocation = homeLocation;
                checkIfFileSystemIsFAT32(originalHomeLocation);
            }
            // End - Validate whether the Home Location is on FAT32 Filesystem. Only for Windows OS
            // END - Check whether the supplied Home Location is valid or not
            if (isHandlerPassed == true) {
                // Status 0 tells the caller that validation passed. Status 3 below marks failure.
                output.setStatus(0);

            } else {
                setHandlerOutputHeader(output, "INST-07000", arguments, params,
                                       params,
                                       "Validation of " + field + " location failed");
                output.setStatus(3);
            }
            logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                         "LOG-EXIT-METHOD"),    
                                                                                         new String[] { "executeHandler" }));
            return output;

        } catch (Exception e) {
            e.printStackTrace();
            if (logger != null) {
                logger.log(ODLLevel.SEVERE, "Exception", e);
            } else {
                // This branch is reached when the exception came before in.getLogger() ran, for
                // example when the input itself is null. The logger is then kept for the error and
                // exit logging that follows.
                logger = Logger.getLogger("Exception");
                logger.addHandler(new ConsoleHandler());
                logger.setUseParentHandlers(false);
                if (in == null) {
                    logger.info("HandlerInput is null");
                }
                logger.log(ODLLevel.SEVERE, "Exception", e);
            }
        }
        // Only the exception path reaches this point, because the normal path returns above.
        // Errors added before the exception stay in the output, and INST-07009 is added after
        // them.
        setHandlerOutputError(output, "INST-07009", arguments, params, params);
        setHandlerOutputHeader(output, "INST-07009", arguments, params, params,
                               "Validation of " + field + " location failed");
        output.setStatus(3);
        logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,                                                                                                        "LOG-EXIT-METHOD"),                                                                                         new String[] { "executeHandler" }));
        return output;
    }
    
     /**
     * checkIfFileSystemIsFAT32()
     * check if the disk/drive where you are going to install Oracle is on FAT32 file system
     * @param homeLocation
     * @return true if not on FAT32, false if It is on FAT32.
     */
    private boolean checkIfFileSystemIsFAT32(String homeLocation) {
        // Returns false only when the drive's file system type contains "FAT". Lookup failures
        // count as valid.
        boolean isHomeLocationValid = true;

        if (homeLocation != null) {
            homeLocation = homeLocation.trim();
            // The drive letter is reduced to its root. For example, "C:\Oracle\Middleware" becomes
            // "C", then "C:\". A path with no colon, such as "\Oracle", becomes "\Oracle:\".
            int index = homeLocation.indexOf(":");
            if (index != -1)
                homeLocation = homeLocation.substring(0, index);

            // After the cut at the first colon, the string never contains a colon, so this always
            // appends ":\".
            if (!homeLocation.endsWith(":\\")) {
                if (homeLocation.endsWith(":"))
                    homeLocation = homeLocation + "\\";
                else
                    homeLocation = homeLocation + ":\\";
            }

            try {
                String fileSystem = VolumeAPI.GetDriveType(homeLocation);
                // The match is case-insensitive, so both "FAT" and "FAT32" match.
                if (fileSystem != null && fileSystem.toUpperCase().indexOf("FAT") !=
                    -1) {
                    logger.info(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                                 "FAT_FILESYSTEM_ERROR_MSG"),                                                                                                                                                                                                                              new String[] { homeLocation }));    
                    System.out.println(GenericResourceUtil.replaceString(GenericResourceUtil.getMessage(logResourceBundleName,
                                                                                                 "FAT_FILESYSTEM_ERROR_MSG"),                                                                                                                                                                                                                              new String[] { homeLocation }));
                    isHomeLocationValid = false;
                }
            } catch (UnsatisfiedLinkError iule) {
            // ignore this exception
                isHomeLocationValid = true;
            } catch (Exception e) {
            // ignore this exception
                isHomeLocationValid = true;
            }
        }

        return isHomeLocationValid;
    }

    /** 
         * Checks if the filename contains only characters from validCharList
         * and starts with a character from validStartCharList.
         */ 
        private boolean checkValidFileName(String fileName) { 
            // Null, empty and whitespace-only names count as valid. Because of this early return,
            // the later charAt(0) always has at least one character to read.
            if (fileName == null || fileName.trim().length() == 0) 
                return true; 

            // A null list turns this test off. Otherwise every character must appear in the list.
            // For example, "Middleware" passes the default list and "My Home" fails on the space.
            if (validCharList != null) { 
                for (int i = 0; i < fileName.length(); i++) { 
                    if (validCharList.indexOf(fileName.charAt(i)) != 
                        -1) // index of the char in validChars 
                    { 
                        /* the char exists in the list of valid chars*/ 
                    } else { 
                        /*invalid char in filename*/ 
                        return false; 
                    } 
                } 
            } 
            // START - Check for invalid starting characters
            if (validStartCharList!=null) { 
               // Only the first character is tested here. With the defaults, "_home" fails because
               // "_" is allowed inside a name but not at its start.
               if (validStartCharList.indexOf(fileName.charAt(0)) != 
                    -1) // index of the char in validChars 
                { 
                        /* the char exists in the list of valid chars*/ 
                } else { 
                         /*invalid char in filename*/ 
                    return false; 
                } 
            } 
            
            // END - Check for invalid starting characters
         return true; 
   } 




    /**
         * Helper method to set the error message
         *
         * @param output
         * @param errID
         * @param txtParams
         * @param causeParams
         * @param actionParams
         */
        private void setHandlerOutputError(HandlerOutput output, 
                                       String errID, String[] txtParams, 
                                       String[][] causeParams, 
                                       String[][] actionParams) { 
            // If the message lookup fails, no error is added, so the status is the only sign of
            // this failure.
            try { 

                Message msg = 
                    MessageUtil.getMessage(errID, txtParams, causeParams, actionParams); 
                HandlerError err = new HandlerError(); 
                // Only the first cause and the first action text of the message are used.
                err.addErrorMessageAndFix(errID + ": " + msg.getMesgCause()[0], 
                                      msg.getMesgAction()[0]); 
                err.setErrorCode(errID); 
                output.addError(err); 
                // This needs logger to have been set by executeHandler.
                logger.info("Error:" + msg.getMesgText()); 
                logger.info("Cause:" + msg.getMesgCause()[0]); 
                logger.info("Action:" + msg.getMesgAction()[0]); 
            } catch (Exception e) { 
                logger.log(ODLLevel.WARNING, "Resource Loading Exception", e); 
            } 

        } 

        private void setHandlerOutputHeader(HandlerOutput output, 
                                        String errID, String[] txtParams, 
                                        String[][] causeParams, 
                                        String[][] actionParams, 
                                        String defaultMsg) { 
            try { 

                Message msg = 
                    MessageUtil.getMessage(errID, txtParams, causeParams, actionParams); 
                // The header text comes from the message bundle. defaultMsg is used only when the
                // lookup throws.
                output.setMessage(msg.getMesgText()); 
            } catch (Exception e) { 
                logger.log(ODLLevel.WARNING, "Resource Loading Exception", e); 
                output.setMessage(defaultMsg); 
            } 
        } 

        /**
         * Progress listeners are not used, because this handler reports no progress.
         */
        public void addListener(HandlerProgressListener listener) {
        }

        public void removeListener(HandlerProgressListener listener) {
        }

        /**
     * A string containing the name of the home location/MW Home supplied as an input while executing the handler
     */
        private String homeLocation = null;

        /**
     * A string containing the list of permitted alpha-numeric and special characters allowed while creation of the Home Location
     */
        String validCharList = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_-.";

        /**
     * A string containing the list of permissible starting characters allowed while creation of the Home Location
     */
        String validStartCharList = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

        /**
     * A string which fetches the name of the operating sytsem
     */
        String osName = System.getProperty("os.name");

        /**
         * Array to store arguments which is passed to a function as input parameters
         */
        private String [] arguments;
    
        /**
         * Array to store arguments parameters which is passed to a function as input parameters
         */
        private String [][] params;
        
        /**
     * A string containing the field value for which the handler is being invoked.
     */
        String field = "home";

    }
