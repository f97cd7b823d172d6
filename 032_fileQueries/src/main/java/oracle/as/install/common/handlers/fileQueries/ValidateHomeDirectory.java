/*
 * Validates a home directory path from the handler input and reports each failed rule as a coded
 * error on a validation output. executeHandler reads the path and optional settings from
 * HandlerInput into instance fields, then checks the length limit, absolute form, allowed
 * characters in every path segment, existence or creatability, read and write access and rules for
 * a non-empty directory including an inventory lookup, and on Windows also the drive's file
 * system. A failed check does not stop later ones, so one run can add several errors. The helper
 * methods rely on the logger, character lists, arguments and params that executeHandler assigns
 * before calling them.
 */
package oracle.as.install.common.handlers.fileQueries;

import com.oracle.cie.gdr.external.InventoryFactory;
import com.oracle.cie.gdr.external.OracleHomeInventory;

import java.io.File;
import java.util.logging.ConsoleHandler;
import java.util.logging.Logger;

import oracle.as.install.engine.datamodel.DataManager;
import oracle.as.install.engine.modules.common.GenericDataItem;
import oracle.as.install.engine.modules.handler.definition.BaseHandler;
import oracle.as.install.engine.modules.handler.definition.HandlerError;
import oracle.as.install.engine.modules.handler.definition.HandlerInput;
import oracle.as.install.engine.modules.handler.definition.HandlerOutput;
import oracle.as.install.engine.modules.handler.engine.util.HandlerOutputFactory;
import oracle.as.install.engine.modules.handler.event.HandlerProgressListener;
import oracle.as.install.engine.modules.handler.exception.HandlerException;
import oracle.as.install.engine.modules.input.config.SinglePageData;
import oracle.as.install.engine.modules.input.config.pagedata.PageDataItem;
import oracle.as.install.engine.modules.presentation.ui.resources.util.ScreenResourceUtil;
import oracle.as.install.engine.modules.util.fileutils.GenericFileUtils;
import oracle.as.install.engine.modules.util.others.VolumeAPI;
import oracle.as.installutils.messages.Message;
import oracle.as.installutils.messages.MessageUtil;

import static oracle.as.install.engine.modules.presentation.util.GenericResourceUtil.getMessage;
import static oracle.as.install.engine.modules.presentation.util.GenericResourceUtil.replaceString;
import static oracle.core.ojdl.logging.ODLLevel.SEVERE;
import static oracle.core.ojdl.logging.ODLLevel.TRACE;
import static oracle.core.ojdl.logging.ODLLevel.WARNING;

public class ValidateHomeDirectory implements BaseHandler {
    /**
     * Handler description
     *
     * @return String Explains the handler functionality
     */
    @Override
    public String getDescription() {
        return "Validates the given " +
               "Home Location. This checks whether the specified path exists," +
               "has the write permission, does not exceed the " +
               "maximum length allowed & not an empty value";
    }

    /**
     * Execute the handler
     *
     * @param input      Handler input configuration
     * @param factory    Utility to create the handler output
     * @return HandlerOutput Status of the handler execution
     * @throws HandlerException Any fatal error occured during handler execution
     */
    @Override
    public HandlerOutput executeHandler(HandlerInput input,
                                        HandlerOutputFactory factory) throws HandlerException {
        // Output of the validation kind; every failed phase adds a HandlerError to it, and its
        // status and header message are set once at the end of the try block or in the catch
        // block.
        HandlerOutput output = HandlerOutputFactory.getOutputForValidationHandler();
        //load resource
        MessageUtil.loadResource("oracle.as.install.common.handlers.fileQueries.resources.FileQueriesResourceBundle",
                                 getClass().getClassLoader());
        // Any exception thrown inside this block, such as a NumberFormatException from
        // maxCharCount, is reported by the catch below as error INST-07009 with status 3.
        try {
            // isHandlerPassed only ever goes from true to false, so the final status reflects
            // every phase; blValidateNextGenHomeForExistingDir starts true and is turned off only
            // by an explicit input value.
            boolean isHandlerPassed = true;
            boolean dirHasInvalidChars = false;
            boolean blnexistDirCheck = false;
            boolean blValidateNextGenHomeForExistingDir = true;
            // The logger comes from the input on every call; setHandlerOutputError and the other
            // helpers log through this field, so it must be assigned before any of them runs.
            logger = input.getLogger();
            logger.info(replaceString(getMessage(logResourceBundleName,
                                                 "LOG-ENTER-METHOD",
                                                 getClass().getClassLoader()),
                                      new String[] { "executeHandler" }));
            // fetch values-start
            logger.info(replaceString(getMessage(logResourceBundleName,
                                                 "LOG-FETCH-VALUE"),
                                      new String[] { "homeLocation" }));
            logger.info(replaceString(getMessage(logResourceBundleName,
                                                 "LOG-FETCH-VALUE"),
                                      new String[] { "homeLocation" }));
            // A missing homeLocation item leaves oracleHomeProperty null, which sends the run
            // straight to the INST-07001 branch below.
            GenericDataItem oracleHomeProperty =
                input.get("homeLocation");
            if (oracleHomeProperty != null) {
                homeLocation =
                        (String)oracleHomeProperty.getValue();
                // Items flagged secure are read but their values are never written to the trace
                // log.
                if (!oracleHomeProperty.isSecure()) {
                    logger.log(TRACE, "Home Location: " + homeLocation);
                }
            }
            logger.info(replaceString(getMessage(logResourceBundleName,
                                                 "LOG-FETCH-VALUE"),
                                      new String[] { "field" }));
            GenericDataItem fieldProperty =
                input.get("field");
            if (fieldProperty != null) {
                field =
                        (String)fieldProperty.getValue();
                if (!fieldProperty.isSecure()) {
                    logger.log(TRACE, "Text Field name: " + field );
                }
            }
            else
            {
                logger.info("Field value not passed. Taking the default value: home ");
            }
            // A value such as "@HomePage.homeLabel" is replaced by the translated label of that
            // page item; a plain name is kept as it is, and a null result falls back to "home".
            field = processFieldString(field);
            if (field == null)
            {
                field = "home";
            }
            logger.info(replaceString(getMessage(logResourceBundleName,
                                                 "LOG-FETCH-VALUE"),
                                      new String[] { "maxCharCount" }));
            GenericDataItem maxCharProperty =
                input.get("maxCharCount");
            String maxChar = null;
            if (maxCharProperty != null) {
                maxChar =
                        (String)maxCharProperty.getValue();
            }
            int charCount = 0;
            // The count is set only for a non-blank value; blank or absent leaves 0, which turns
            // the length check off. The untrimmed text is parsed, so a value like " 12" or "abc"
            // throws and ends in the outer catch.
            if (maxChar != null && maxChar.trim().length() != 0) {
                charCount = Integer.valueOf(maxChar);
            }

            // fetch values-end
            arguments =
                    new String[] { field, homeLocation, maxChar };
            // params holds one row equal to arguments and is passed as both the cause and the
            // action parameters of each message, so every cause and action text can use field,
            // path and limit.
            params = new String[1][arguments.length];
            params[0] = arguments;
            // A missing item or a null or blank path skips every later phase and reports
            // INST-07001 instead.
            if (oracleHomeProperty != null &&
                homeLocation != null && homeLocation.trim().length() != 0) {

                //fetch the valid Character list and check for it
                logger.info(replaceString(getMessage(logResourceBundleName,
                                                     "LOG-FETCH-VALUE"),
                                          new String[] { "validCharList" }));
                GenericDataItem validCharListProperty =
                    input.get("validCharList");
                // An input value replaces the default list on this instance; otherwise the default
                // of letters, digits, underscore, hyphen and dot stays in force.
                if (validCharListProperty != null) {
                    validCharList =
                            (String)validCharListProperty.getValue();
                    if (!validCharListProperty.isSecure()) {
                        logger.log(TRACE, "Valid Character List: " + validCharList);
                    }
                } else
                {
                    logger.info("Valid Character List not passed. Taking the default value: " + validCharList);
                }
                logger.info(replaceString(getMessage(logResourceBundleName,
                                                     "LOG-FETCH-VALUE"),
                                          new String[] { "validStartCharList" }));
                GenericDataItem validStartCharListProperty =
                    input.get("validStartCharList");
                // The start list limits only the first character of each path segment; by default
                // that is letters and digits, so a segment such as "-home" or "_home" fails.
                if (validStartCharListProperty != null) {
                    validStartCharList =
                            (String)validStartCharListProperty.getValue();
                    if (!validStartCharListProperty.isSecure()) {
                        logger.log(TRACE, "Valid Start Character List: " + validStartCharList);
                    }
                } else
                {
                    logger.info("Valid Start Character List not passed. Taking the default value: " + validStartCharList);
                }

                // fetch the existDirCheck property value
                logger.info(replaceString(getMessage(logResourceBundleName,
                                                     "LOG-FETCH-VALUE"),
                                          new String[] { "existDirCheck" }));
                GenericDataItem existDirCheckProperty =
                    input.get("existDirCheck");
                if (existDirCheckProperty != null) {
                    String existDirCheck =
                        (String)existDirCheckProperty.getValue();
                    if (!existDirCheckProperty.isSecure()) {
                        logger.log(TRACE, "Exist Directory Check to be formed: " + existDirCheck );
                    }
                    // Boolean.parseBoolean yields true only for "true" in any case; null or any
                    // other text gives false.
                    blnexistDirCheck = Boolean.parseBoolean(existDirCheck);
                } else
                {
                    logger.info("Exist Directory Check value not passed. Taking the default value: false ");
                }

                logger.info(replaceString(getMessage(logResourceBundleName,
                                                     "LOG-FETCH-VALUE"),
                                          new String[] { "checkValidNextgenHomeForExistingDir" }));
                GenericDataItem checkValidNextgenHomeForExistingDirProperty = input.get("checkValidNextgenHomeForExistingDir");
                if (checkValidNextgenHomeForExistingDirProperty != null) {
                    String checkValidNextgenHomeForExistingDir = (String)checkValidNextgenHomeForExistingDirProperty.getValue();
                    if (!checkValidNextgenHomeForExistingDirProperty.isSecure()) {
                        logger.log(TRACE, "Validate NextGen Home For Existing Directory : "+checkValidNextgenHomeForExistingDir );
                    }
                    // Since parseBoolean gives false for anything but "true", any value present
                    // other than "true", including an empty one, turns the inventory check off.
                    blValidateNextGenHomeForExistingDir = Boolean.parseBoolean(checkValidNextgenHomeForExistingDir);
                } else
                {
                    logger.log(TRACE, "checkValidNextgenHomeForExistingDir value not passed. Taking the default value: true ");
                }
               
                logger.info(replaceString(getMessage(logResourceBundleName,
                                                     "LOG-FETCH-VALUE"),
                                          new String[] { "isCheckPointEnabled" }));
                String strIsCheckPointEnabled = null;
                boolean isCheckPointEnabled = false;
                GenericDataItem isCheckPointEnabledProperty = input.get("isCheckPointEnabled");
                if (isCheckPointEnabledProperty != null) {
                    strIsCheckPointEnabled = (String)isCheckPointEnabledProperty.getValue();
                    // An item that is absent or not "true" leaves checkpointing off.
                    isCheckPointEnabled = Boolean.parseBoolean(strIsCheckPointEnabled);
                    if (!isCheckPointEnabledProperty.isSecure()) {
                        logger.log(TRACE, "Is Checkpoint Enabled : "+strIsCheckPointEnabled);
                    }
                } 
                
                // With checkpointing on, the existing-directory phases are skipped, so a non-empty
                // directory is accepted.
                if (isCheckPointEnabled) {
                    blnexistDirCheck= false;
                }
          
                // ===============================================
                // PHASE-1: MAXIMUM CHARACTER COUNT CHECK
                // ===============================================
                if (oracleHomeProperty != null &&
                    homeLocation != null && homeLocation.trim().length() != 0
                    && maxCharProperty != null && maxChar != null &&
                    maxChar.trim().length() != 0 && charCount != 0 &&
                    charCount < homeLocation.length()) {

                    // Error only when the limit is set and non-zero and the raw path is longer:
                    // with maxCharCount "10", "/u01/app/home" has 13 characters, so 10 < 13 and
                    // INST-07002 is added; with "20" it passes.
                    setHandlerOutputError(output, "INST-07002",
                                          arguments, params, params);
                    isHandlerPassed = false;
                }
                // The File is built from the untrimmed path, so surrounding spaces take part in
                // every later check.
                File homeFile = new File(homeLocation);

                // ===============================================
                // PHASE-2: ABSOLUTE PATH CHECK
                // ===============================================
                if (!homeFile.isAbsolute()) {
                    // A relative path such as "app/home" fails here but still runs the remaining
                    // phases.
                    setHandlerOutputError(output, "INST-07003",
                                          arguments, params, params);
                    isHandlerPassed = false;
                }
                // ===============================================
                // PHASE-3: VALID NAME (CHARACTER ) CHECK
                // ===============================================
                File temp = null;
                logger.info("Checking for invalid characters");
                // An empty segment name counts as valid, so a trailing separator does not fail
                // this check.
                if (!checkValidFileName(homeFile.getName())) {
                    dirHasInvalidChars = true;
                }
                temp = homeFile.getParentFile();
                // Walks up through every parent and stops at the root, whose name is empty: for
                // "/u01/my app/home" it checks "home", then "my app" (the space fails it), then
                // "u01".
                while (temp != null && !temp.getName().equals("")) {
                    if (!checkValidFileName(temp.getName())) {
                        dirHasInvalidChars = true;
                    }
                    temp = temp.getParentFile();
                }

                if (dirHasInvalidChars) {
                    setHandlerOutputError(output, "INST-07004",
                                          arguments, params, params);
                    isHandlerPassed = false;

                }
                // ===============================================
                // PHASE-4: DIRECTORY CREATION/EXISTENCE CHECK
                // ===============================================
                logger.info("Check for directory existence");
                // For a missing directory the code finds the nearest existing ancestor directory
                // and tries to create the level just below it.
                if (!homeFile.exists()) {
                    logger.info("Check for directory creation");
                    //checking if in case the  directory doesn't exists then check if it is OK to create it.
                    boolean canCreateDir = false;
                    // For "/u01/app/new/home" with only "/u01/app" present, prevDir ends as
                    // "/u01/app/new", which is created and deleted again at once; if mkdir fails
                    // or no ancestor directory exists, creation counts as impossible.
                    temp = homeFile.getParentFile();
                    File prevDir = homeFile;
                    while (temp != null) {
                        // An ancestor that exists but is a file is stepped over; the later mkdir
                        // of that same path then fails because the name is taken, so the result is
                        // INST-07008.
                        if (temp.exists() && temp.isDirectory()) {
                            if (prevDir.mkdir()) {
                                prevDir.delete();
                                canCreateDir = true;

                            }
                            break;
                        } else {
                            prevDir = temp;
                            temp = temp.getParentFile();
                        }
                    }
                    // A relative path with no parent, such as "home", never enters the loop and
                    // also lands here.
                    if (!canCreateDir) {
                        setHandlerOutputError(output, "INST-07008",
                                              arguments, params, params);
                        isHandlerPassed = false;
                    }
                    
                } else if (homeFile.isDirectory()) {
                    // ===============================================
                    // PHASE-5: DIRECTORY WRITE PERMISSION CHECK
                    // ===============================================
                    if (!homeFile.canRead() ||
                        ! GenericFileUtils.canWrite(homeFile))
                    {
                        // An existing directory that cannot be read or written gets INST-07006,
                        // and the non-empty check is turned off so that one access problem yields
                        // one error.
                        setHandlerOutputError(output, "INST-07006",
                                              arguments, params, params);
                        isHandlerPassed = false;
                        //skip the existing directory check
                        blnexistDirCheck = false;
                    }
                    // ===============================================
                    // PHASE-6: EXISTING DIRECTORY FLAG CHECK
                    // ==============================================
                    if (blnexistDirCheck) {
                        // list() returns null when the directory cannot be listed, and that case
                        // is treated like an empty directory, which passes; a non-empty directory
                        // either goes to the inventory check or gets INST-07005.
                        String[] contents = homeFile.list();
                        if (null != contents && contents.length > 0) {
                            // ===============================================
                            // PHASE-7: VALIDATE NEXT GEN HOME FOR EXISTING DIR
                            // ===============================================
                            if (blValidateNextGenHomeForExistingDir) {
                                // A non-empty directory is accepted only if an inventory can be
                                // read from it and it reports at least one installed distribution;
                                // a null inventory, a null or empty distribution list or any
                                // exception gives INST-07319.
                                OracleHomeInventory inventory = null;
                                try {

                                    inventory =
                                            InventoryFactory.getOracleHomeInventory(homeFile);
                                    if (inventory == null ||
                                        inventory.getInstalledDistributions() ==
                                        null ||
                                        inventory.getInstalledDistributions().size() ==
                                        0) {
                                        setHandlerOutputError(output, "INST-07319",
                                                              arguments, params, params);
                                        isHandlerPassed = false;
                                    }
                                    inventory = null;
                                } catch (Exception e) {
                                    setHandlerOutputError(output,
                                                          "INST-07319",
                                                          arguments,
                                                          params, params);
                                    isHandlerPassed = false;
                                } finally {
                                    inventory = null;
                                }
                            } else {
                                // show error message that Oracle Home specified is not empty
                                setHandlerOutputError(output, "INST-07005",
                                                      arguments, params, params);
                                isHandlerPassed = false;
                            }
                        }
                    }
                } else {
                    // The path exists but is not a directory, for example a regular file, so
                    // INST-07007 is reported.
                    setHandlerOutputError(output, "INST-07007",
                                          arguments, params, params);
                    isHandlerPassed = false;
                }
            } else {
                // Reached when the homeLocation item is missing or its value is null or blank.
                setHandlerOutputError(output, "INST-07001",
                                      arguments, params, params);
                isHandlerPassed = false;
            }
            // ===============================================
            // PHASE-8: FAT FILE SYSTEM CHECK FOR WINDOWS
            // ===============================================
            String osName = System.getProperty("os.name");
            // Runs whatever the earlier result, even without a path; checkIfFileSystemIsFAT32
            // handles a null path itself, and on a FAT drive it only logs and prints a notice
            // without adding an error or changing isHandlerPassed.
            if (osName.indexOf("Windows") != -1) {
                String originalHomeLocation = homeLocation;
                checkIfFileSystemIsFAT32(originalHomeLocation);
            }
            // Status 0 when no phase failed; otherwise the header INST-07000 is set, with
            // "Validation of <field> location failed" as fallback text, and status 3.
            if (isHandlerPassed) {
                output.setStatus(0);
            } else {
                setHandlerOutputHeader(output, "INST-07000",
                                       arguments, params, params,
                                       "Validation of " + field +
                                       " location failed");
                output.setStatus(3);
            }
            logger.info(replaceString(getMessage(logResourceBundleName,
                                                 "LOG-EXIT-METHOD"),
                                      new String[] { "executeHandler" }));
        } catch (Exception e) {
            // The stack trace goes to standard error in any case; the logger is used too when it
            // exists.
            e.printStackTrace();
            if (logger != null) {
                logger.log(SEVERE, "Exception", e);
            } else {
                // logger is still null only if the failure came before it was taken from the
                // input, for example when input itself is null, so a console logger is built to
                // record the exception.
                logger = Logger.getLogger("Exception");
                logger.addHandler(new ConsoleHandler());
                logger.setUseParentHandlers(false);
                if (input == null) {
                    logger.info("HandlerInput is null");
                }
                logger.log(SEVERE, "Exception", e);
            }
            // arguments and params may still be null here if the failure came before they were
            // built; setHandlerOutputError then fails inside its own try and only logs a warning.
            setHandlerOutputError(output, "INST-07009", arguments, params,
                                  params);
            setHandlerOutputHeader(output, "INST-07009", arguments, params,
                                   params, "Validation of " + field +
                                   " location failed");
            output.setStatus(3);
            logger.info(replaceString(getMessage(logResourceBundleName,
                                                 "LOG-EXIT-METHOD"),
                                      new String[] { "executeHandler" }));
        }
        return output;
    }

    public String processFieldString(String key)
    {
        String temp = null;
        String pageName = null;
        String varName = null;
        String tmpString = key;
        if (key != null && key.trim().length() != 0)
        {
                if (key.trim().startsWith("@"))
                {
                    try {
                        // For "@HomePage.homeLabel" this gives page "HomePage" and item
                        // "homeLabel"; a key without a dot makes substring throw, and the catch
                        // below returns the key unchanged.
                        pageName = (key.trim().substring(1, key.indexOf(".")));

                        varName = (key.trim().substring(key.indexOf(".")+1));

                        // A resource value that is not a String causes a ClassCastException, which
                        // is handled by the same fallback to the original key.
                        temp  = (String)getTranslatedResourceVal(varName, pageName);
                        // For a label such as "<html><u>H</u>ome &Location:</html>" the removals
                        // below leave "Home Location".
                        if (temp != null)
                        {
                            //remove '&'
                            temp = temp.replaceAll("&","");
                        // remove ':'
                        temp = temp.replaceAll(":","");
                        // remove html tags
                        temp = temp.replaceAll("<[hH][tT][mM][lL]>","");
                        temp = temp.replaceAll("</[hH][tT][mM][lL]>","");
                        // remove html tags
                        temp = temp.replaceAll("<[uU]>","");
                        temp = temp.replaceAll("</[uU]>","");
                        }
                    }
                    catch(Exception e)
                    {
                        temp = tmpString;
                    }
                }
                else
                {
                    temp = tmpString;
                }
        }
        else
        {
            temp = tmpString;
        }
        return temp;
    }

    /**
     * Looks up the page data for pageName, takes the named item's external name and returns the
     * screen resource stored under it for that page.
     */
    public final Object getTranslatedResourceVal(String key, String pageName)
    {
        try {

            SinglePageData sp  = DataManager.getInstance().getPageData().getPageData(pageName);
            // An unknown page returns the item name itself, so the caller shows the raw name
            // instead of a label.
            if(sp == null)
            {
                return key;
            }
            // An unknown item makes pd null and the following call throws; the catch then returns
            // the key as well.
            PageDataItem pd = sp.getPageDataItemByName(key);
            String resName = pd.getExternalName();
            Object obj  = ScreenResourceUtil.getResourceValue(resName,pageName);

            return obj;
        } catch (Exception e) {
            // fall back to the key
        }
        return key;

    }
    /**
     * Check if the drive of a given home location uses a FAT file system.
     * Logs and prints a message in this case.
     */
    private boolean checkIfFileSystemIsFAT32(String homeLocation) {
        boolean isHomeLocationValid = true;
        if (homeLocation != null) {
            int index;
            homeLocation = homeLocation.trim();
            // Reduces the path to its drive root: "C:\app\home" gives "C" at the first colon and
            // then "C:\" below. A path without a colon stays whole and gets ":\" appended.
            index = homeLocation.indexOf(":");
            if (index != -1) {
                homeLocation = homeLocation.substring(0, index);
            }
            if (!homeLocation.endsWith(":\\")) {
                if (homeLocation.endsWith(":")) {
                    homeLocation = homeLocation + "\\";
                }

                else {
                    homeLocation = homeLocation + ":\\";
                }
            }
            try {
                // The drive type lookup is native; an UnsatisfiedLinkError when the library is
                // missing is caught below and treated as a valid location.
                String fileSystem = VolumeAPI.GetDriveType(homeLocation);
                if (fileSystem != null &&
                    fileSystem.toUpperCase().indexOf("FAT") != -1) {
                    logger.info(replaceString(getMessage(logResourceBundleName,
                                                         "FAT_FILESYSTEM_ERROR_MSG"),
                                              new String[] { homeLocation }));
                    // The same notice goes to both the log and standard output, so it is visible
                    // even when logging is not shown.
                    System.out.println(replaceString(getMessage(logResourceBundleName,
                                                                "FAT_FILESYSTEM_ERROR_MSG"),
                                                     new String[] { homeLocation }));
                    isHomeLocationValid = false;
                }
            } catch (UnsatisfiedLinkError iule) {
                //native library not available; ignore and continue.
                isHomeLocationValid = true;
            } catch (Exception e) {
                //ignore and continue
                isHomeLocationValid = true;
            }
        }
        return isHomeLocationValid;
    }

    /**
     * Returns true for a null or blank name; otherwise every character must be in validCharList
     * and the first character must also be in validStartCharList, and a null list skips its check.
     * With the defaults "app_1" passes, "-app" fails the start rule and "my app" fails because of
     * the space.
     */
    private boolean checkValidFileName(String fileName) {
        if (fileName == null || fileName.trim().length() == 0)
            return true;
        if (validCharList != null) {
            for (int i = 0; i < fileName.length(); i++) {
                if (validCharList.indexOf(fileName.charAt(i)) == -1)
                    return false;
            }
        }
        if (validStartCharList != null &&
            validStartCharList.indexOf(fileName.charAt(0)) == -1) {
            return false;
        }
        return true;
    }

    /**
     * Adds the specified progress listener to receive progress from the handler
     *
     * @param listener HandlerProgressListener
     */
    @Override
    public void addListener(HandlerProgressListener listener) {

    }

    /**
     * Removes the specified progress listener to receive progress from the handler
     *
     * @param listener HandlerProgressListener
     */
    @Override
    public void removeListener(HandlerProgressListener listener) {

    }
    /**
     * Builds the message for errID with the given parameters and adds a HandlerError whose text is
     * the ID joined with the first cause line and whose fix is the first action line, then logs
     * text, cause and action.
     */
    private void setHandlerOutputError(HandlerOutput output, String errID,
                                       String[] txtParams,
                                       String[][] causeParams,
                                       String[][] actionParams) {
        try {
            Message msg =
                MessageUtil.getMessage(errID, txtParams, causeParams,
                                       actionParams);
            HandlerError err = new HandlerError();
            err.addErrorMessageAndFix(errID + ": " + msg.getMesgCause()[0],
                                      msg.getMesgAction()[0]);
            err.setErrorCode(errID);
            output.addError(err);
            logger.info("Error:" + msg.getMesgText());
            logger.info("Cause:" + msg.getMesgCause()[0]);
            logger.info("Action:" + msg.getMesgAction()[0]);
        } catch (Exception e) {
            logger.log(WARNING, "Resource Loading Exception", e);
        }
    }

    /**
     * Uses the resolved message text of errID as the output's header message, or defaultMsg if the
     * lookup throws.
     */
    private void setHandlerOutputHeader(HandlerOutput output, String errID,
                                        String[] txtParams,
                                        String[][] causeParams,
                                        String[][] actionParams,
                                        String defaultMsg) {
        try {
            Message msg =
                MessageUtil.getMessage(errID, txtParams, causeParams,
                                       actionParams);
            output.setMessage(msg.getMesgText());
        } catch (Exception e) {
            logger.log(WARNING, "Resource Loading Exception", e);
            output.setMessage(defaultMsg);
        }
    }
    /**
     * Set on each executeHandler call from the input, or replaced by a console logger in the catch
     * path; every helper logs through it.
     */
    private Logger logger = null;
    private String logResourceBundleName =
        "oracle.as.install.common.handlers.fileQueries.resources.FileQueriesLogResourceBundle";
    /**
     * Read from the input and used by the checks and as the second message argument.
     */
    private String homeLocation = null;
    /**
     * Default allowed characters for every path segment: ASCII letters, digits, underscore, hyphen
     * and dot; an input value replaces it on this instance.
     */
    String validCharList =
        "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_-.";
    /**
     * Default allowed first characters of a segment: ASCII letters and digits only.
     */
    String validStartCharList =
        "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    String osName = System.getProperty("os.name");
    /**
     * Message arguments in the order field label, home path and maxCharCount text, shared by every
     * error and the header.
     */
    private String[] arguments;
    private String[][] params;
    /**
     * Label shown in messages; it stays "home" unless the input supplies a value that resolves to
     * non-null text.
     */
    String field="home";

}
