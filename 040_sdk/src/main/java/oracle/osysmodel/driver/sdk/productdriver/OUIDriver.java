/*
 * Reads the local installer inventory to build OracleHome model objects, and offers static helpers
 * for version comparison, node lists, cluster checks and file ownership. A session is opened by
 * initOUI, which derives installer locations from ORACLE_HOME, sets JVM system properties and then
 * calls startSession; startSession stores the session in the instance field osis, and endSession
 * closes and clears it. getLocalInfo walks every home in the inventory and fills each model object
 * through writeHomeInfo. It then reads oraInst.loc and runs OPatch, orabase and ls or dir as
 * external commands. Static helpers share one static instance through getStdInventorySession and
 * endStdInventorySession, so those calls must be paired. I/O and process failures are rethrown as
 * the unchecked ProductDriverException.
 */
package oracle.osysmodel.driver.sdk.productdriver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.common.BaseSWComponent;
import model.common.OUIComponent;
import model.common.OracleHome;

import oracle.osysmodel.driver.sdk.util.OsysUtility;
import oracle.sysman.oii.oiic.OiicStandardInventorySession;
import oracle.sysman.oii.oiii.OiiiClusterInstallInventory;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiInstallCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiInventoryDoesNotExistException;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiii.OiiiRemoteHome;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * Instances can only be made inside the class: getLocalInfo builds a temporary one, and the other
 * static helpers use the shared ouiDriver instance.
 */
public class OUIDriver
{
    private Logger logger = Logger.getLogger(OUIDriver.class.getName());

    /**
     * Returns 1 when version is later than version2 by OiiiVersion.laterThan, and 0 when
     * OiiiVersion.equals holds. Every other case yields -1, including an earlier version.
     */
    public static int compareOPatchVersion(String version, String version2)
    {
        OiiiVersion ver1 = new OiiiVersion(version);
        OiiiVersion ver2 = new OiiiVersion(version2);
        if (ver1.laterThan(ver2))
            return 1;
        if (ver1.equals(ver2))
            return 0;
        return -1;
    }

    /**
     * Opens its own inventory session on a fresh instance rather than the shared one, and ends it
     * only after the loop finishes. A home is left out of the result when its oraInst.loc,
     * ORACLE_BASE or owner lookup throws. A failed OPatch lookup only logs a warning.
     */
    public static List<OracleHome> getLocalInfo()
    {
        Logger logger = Logger.getLogger(OUIDriver.class.getName());
        OUIDriver ouiDriver = new OUIDriver();
        OiicStandardInventorySession osis = ouiDriver.initOUI();
        OiiiInstallInventory oii =
            osis.getInstallAreaControl().getInstallInventory();
        @SuppressWarnings({ "unchecked", "rawtypes" })
        Vector<OiiiOracleHomeInfo> vOH = oii.getHomes();
        List<OracleHome> listOH = new ArrayList<OracleHome>();
        for (OiiiOracleHomeInfo ohome : vOH)
        {
            OracleHome orahome = new OracleHome();
            // A new random id is generated on every call, so the same home gets different ids
            // across runs.
            orahome.setId("ID_" + UUID.randomUUID().toString());
            if (isWindows())
            {
                orahome.setPlatform("windows");
            }
            else if (true)
            {
                orahome.setPlatform("linux");
            }
            // Type and description are defaults here. writeHomeInfo below replaces platform and
            // description with inventory values whenever the home info is non-null.
            orahome.setType(orahome.getClass().getName());
            orahome.setDescription("A " + orahome.getType());

            // Stored in absolute form because the oraInst.loc, OPatch and orabase paths below are
            // all built from it.
            File ohpath = new File(ohome.getLocation());
            orahome.setPath(ohpath.getAbsolutePath());
            List<BaseSWComponent> list = new ArrayList<BaseSWComponent>();
            // The installed-components list is empty at this point; only top-level components are
            // filled, by writeHomeInfo.
            orahome.setInstalledSWComponents(list);

            // Set the values for the scalar fields in OracleHome.
            // The name and homeName fields are kept the same.
            ouiDriver.writeHomeInfo(orahome, ohome, oii);

            // oraInst.loc in the home root does two jobs: its inventory_loc line gives the central
            // inventory pointer, and the owner of this file is used as the home's owner.
            File oralocFile = new File(orahome.getPath(), "oraInst.loc");

            try
            {
                orahome.setCentralInvPtr(readCentralInventoryLocation(oralocFile));
            }
            catch (Exception e)
            {
                logger.log(Level.WARNING,
                           "Unable to read central inventory file from " +
                    oralocFile.getPath(), e);
                // Skips the home entirely, so a home without a readable inventory_loc never
                // reaches listOH.
                continue;
            }
            try
            {
                // A null result (no opatch executable or no version line) is stored as is; only
                // exceptions reach the catch.
                orahome.setVersionOPatch(checkOpatchVersion(orahome.getPath()));
            }
            catch (Exception e)
            {
                logger.log(Level.WARNING,
                           "Unable to collect OPatch Version from " +
                    orahome.getPath(), e);
            }
            try
            {
                // checkOracleBase can return null without throwing, in which case the home is
                // still kept. Only an exception from the command fallback lands here.
                orahome.setOracleBaseLocation(checkOracleBase(orahome.getPath()));
            }
            catch (Exception e)
            {
                logger.log(Level.WARNING,
                           "Unable to get ORACLE_BASE for " +
                    orahome.getPath(), e);
                continue;
            }
            try
            {
                // The owner comes from oraInst.loc, not from the home directory itself.
                orahome.setOwner(checkFileOwner(oralocFile));
            }
            catch (Exception e)
            {
                logger.log(Level.WARNING,
                           "Unable to get owner for " + orahome.getPath(), e);
                continue;
            }
            listOH.add(orahome);

            logger.finest("Found Local Home:" + ohome.getLocation());
        }

        // Reached only when no exception escapes the loop; the session opened by initOUI is closed
        // here.
        ouiDriver.endSession();
        return listOH;
    }

    /**
     * Fallback used by checkOracleBase. It returns null when bin/orabase is absent, and also when
     * the command writes no output, since readLine then returns null. Otherwise the result is the
     * first line of the command's standard output.
     */
    private static String _checkOracleBase(String oracleHomePath)
    {
        Logger logger = Logger.getLogger(OUIDriver.class.getName());
        final File oraBaseFile = new File(oracleHomePath + "/bin/orabase");
        if (!oraBaseFile.exists())
        {
            logger.log(Level.FINE, oracleHomePath + "/bin/orabase" +
                       " could not be found for OracleHome at " +
                oracleHomePath);
            return null;
        }
        try
        {
            String oracleBase = null;
            // The array form of exec passes the path as a single argument, so a home path
            // containing spaces stays intact.
            final Process checkOBase =
                Runtime.getRuntime().exec(new String[] { oracleHomePath + "/bin/orabase" });
            BufferedReader inputResult =
                new BufferedReader(new InputStreamReader(checkOBase.getInputStream()));
            try
            {
                oracleBase = inputResult.readLine();
                logger.fine(oracleHomePath + " has ORACLE_BASE " + oracleBase);
            }
            finally
            {
                inputResult.close();
            }
            return oracleBase;
        }
        catch (IOException e)
        {
            // A failure to start the process or to read its output is wrapped with type Unknown.
            throw new ProductDriverException(e.getMessage(), e,
                                             ProductDriverException.Type.Unknown);
        }
    }

    /**
     * First asks the inventory for the ORACLE_BASE property of the home through a separate session
     * opened in mode 2. If initSession throws, the failure is only logged, and the calls below are
     * still attempted. Any exception in the lookup, for example when getHomeWithLocation finds no
     * home, ends the session and falls back to running bin/orabase.
     */
    public static String checkOracleBase(String oracleHomePath)
    {
        Logger logger = Logger.getLogger(OUIDriver.class.getName());
        logger.entering(OUIDriver.class.getName(), "checkOracleBase");
        OiicStandardInventorySession osis =
            new OiicStandardInventorySession("invcloner", "9.0.1.1");
        try
        {
            osis.initSession(2);
        }
        catch (Exception e)
        {
            logger.log(Level.WARNING, "Could not create an Inventory Session",
                       e);
        }
        OiiiInstallInventory oii = null;
        OiiiOracleHomeInfo ohi = null;
        String oracleBase = null;

        try
        {
            oii = osis.getInstallAreaControl().getInstallInventory();
            ohi = oii.getHomeWithLocation(oracleHomePath);
            // A null property value does not trigger the fallback; only an exception does, so a
            // home registered without the property yields null.
            oracleBase = ohi.getAdditionalOracleHomeProperty("ORACLE_BASE");
            // The session is ended on both the success and the failure path, before the command
            // fallback runs.
            osis.endSession();
        }
        catch (Exception e)
        {
            osis.endSession();
            logger.log(Level.WARNING,
                       "Could not get ORACLE_BASE for " + oracleHomePath +
                " via OUI API.", e);
            logger.info("Going to attempt getting ORACLE_BASE using command for" +
                        oracleHomePath);
            oracleBase = _checkOracleBase(oracleHomePath);
        }
        // Only the log level differs: INFO when a base was found, FINE when the result is null.
        if (oracleBase != null)
        {
            logger.log(Level.INFO,
                       "ORACLE_BASE for " + oracleHomePath + " is " +
                       oracleBase);
        }
        else
        {
            logger.log(Level.FINE,
                       "ORACLE_BASE for " + oracleHomePath + " is " +
                       oracleBase);
        }
        logger.exiting(OUIDriver.class.getName(), "checkOracleBase");
        return oracleBase;
    }

    /**
     * Runs "opatch version" and returns the rest of the first output line that starts with the
     * prefix. For example, "OPatch Version: 12.2.0.1.21" gives "12.2.0.1.21". It returns null when
     * the executable is missing or no line matches, and stops reading at the first match.
     */
    public static String checkOpatchVersion(String oracleHomePath)
    {
        Logger logger = Logger.getLogger(OUIDriver.class.getName());
        logger.entering(OUIDriver.class.getName(), "checkOpatchVersion");
        final File opatch = new File(oracleHomePath + "/OPatch/opatch");
        if (!opatch.exists())
        {
            logger.log(Level.FINE,
                       "OPatch/opatch could not be found for OracleHome at " +
                oracleHomePath);
            return null;
        }
        try
        {
            String opatchVersion = null;
            logger.log(Level.FINEST,
                       "Executing OPatch/opatch version for OracleHome at " +
                       oracleHomePath);
            final Process checkVersion =
                Runtime.getRuntime().exec(new String[] { oracleHomePath + "/OPatch/opatch",
                                                         "version" });
            BufferedReader inputResult =
                new BufferedReader(new InputStreamReader(checkVersion.getInputStream()));
            try
            {
                String line = inputResult.readLine();
                String opatchLinePrefix = "OPatch Version: ";
                while (line != null)
                {
                    if (line.startsWith(opatchLinePrefix))
                    {
                        opatchVersion = line.substring(opatchLinePrefix.length());
                        logger.fine(oracleHomePath + " has OPatch Version " +
                                    opatchVersion);
                        // Logged only on the matching path; the null returns do not log an exit.
                        logger.exiting(OUIDriver.class.getName(),
                                       "checkOpatchVersion");
                        return opatchVersion;
                    }
                    line = inputResult.readLine();
                }
                return opatchVersion;
            }
            finally
            {
                inputResult.close();
            }
        }
        catch (IOException e)
        {
            throw new ProductDriverException(e.getMessage(), e,
                                             ProductDriverException.Type.Unknown);
        }
    }

    /**
     * Returns the text after "inventory_loc=" on the first line that starts with it. For example,
     * "inventory_loc=/u01/app/oraInventory" gives "/u01/app/oraInventory". A file without such a
     * line raises UnableToCollectKnownInformation, which passes through the IOException handler
     * unchanged. A missing or unreadable file is wrapped with type Unknown.
     */
    static String readCentralInventoryLocation(File oraloc)
    {
        try
        {
            BufferedReader inputResult =
                new BufferedReader(new FileReader(oraloc));
            try
            {
                String line = inputResult.readLine();
                String centInvLine1 = "inventory_loc=";
                while (line != null)
                {
                    if (line.startsWith(centInvLine1))
                    {
                        return line.substring(centInvLine1.length());
                    }
                    line = inputResult.readLine();
                }
                // Thrown inside the try, so the finally block still closes the reader before the
                // exception leaves the method.
                throw new ProductDriverException("Couldn't find inventory_loc in " +
                                                 oraloc.getAbsolutePath(),
                                                 ProductDriverException.Type.UnableToCollectKnownInformation);
            }
            finally
            {
                inputResult.close();
            }
        }
        catch (IOException e)
        {
            throw new ProductDriverException(e.getMessage(), e,
                                             ProductDriverException.Type.Unknown);
        }
    }

    // ----------------------Getting the file owner----------------------------------

    public static boolean isWindows()
    {

        // The check is case-insensitive on the prefix: "Windows" lowercases to "windows" and
        // matches, while any other operating-system name counts as non-Windows.
        String os = System.getProperty("os.name").toLowerCase();
        if (os.startsWith("win"))
        {
            return true;
        }
        else
        {
            return false;
        }
    }


    /**
     * Used by the Windows owner lookup as the owner when no listing line names the file.
     */
    private static String getCurrentRunningUser()
    {
        return System.getProperty("user.name");
    }

    /**
     * Runs "dir /q" on the file and takes the owner from the first output line that contains the
     * file name. The command is one string, which Runtime.exec splits on whitespace into
     * arguments. A non-zero exit raises an exception whose message carries the first line of the
     * error stream.
     */
    public static String checkFileOwnerInWindows(File file)
    {
        try
        {
            final Process checkVersion =
                Runtime.getRuntime().exec("cmd /c " + "dir /q " +
                                          file.getAbsoluteFile());
            // The process is waited for before its output is read, so the exit status is known
            // before any parsing.
            if (checkVersion.waitFor() != 0)
            {
                String errorLine =
                    new BufferedReader(new InputStreamReader(checkVersion.getErrorStream())).readLine();
                throw new ProductDriverException("Failed to check OH owner:" +
                                                 errorLine,
                                                 ProductDriverException.Type.UnableToCollectKnownInformation);
            }
            BufferedReader inputResult =
                new BufferedReader(new InputStreamReader(checkVersion.getInputStream()));
            for (String line = null; (line = inputResult.readLine()) !=
                null; )
            {
                if (line.contains(file.getName()))
                {
                    // the owner is the fifth column of the "dir /q" listing
                    String[] lsLineSplit = line.split("\\s+");
                    // In a listing line whose fields are date, time, AM/PM marker, size, owner and
                    // name, splitting on whitespace puts the owner at index 4.
                    return lsLineSplit[4];
                }
            }
        }
        catch (IOException e)
        {
            throw new ProductDriverException(e.getMessage(), e,
                                             ProductDriverException.Type.Unknown);
        }
        catch (InterruptedException e)
        {
            throw new ProductDriverException(e.getMessage(), e,
                                             ProductDriverException.Type.Unknown);
        }
        // Reached when no output line contains the file name; the JVM's user.name property then
        // stands in as the owner.
        return getCurrentRunningUser();
    }

    /**
     * Runs "/bin/ls -ld" so that a directory is listed itself rather than its contents. The owner
     * is the third whitespace-separated field of the first output line. For "-rw-r--r-- 1 oracle
     * oinstall 56 ...", the fields split as [mode, links, owner, group, ...], giving "oracle".
     */
    public static String checkFileOwnerInLinux(File file)
    {
        ProcessBuilder procbuilder = new ProcessBuilder();
        procbuilder.command("/bin/ls", "-ld", file.getAbsolutePath());
        try
        {
            Process p = procbuilder.start();
            if (p.waitFor() != 0)
            {
                String errorLine =
                    new BufferedReader(new InputStreamReader(p.getErrorStream())).readLine();
                String lsError = "/bin/ls:";
                // The ls prefix is removed from the message. For example, "/bin/ls: cannot access
                // x" becomes " cannot access x" after "Failed to check OH owner:".
                if (errorLine.startsWith(lsError))
                {
                    errorLine = errorLine.substring(lsError.length());
                }
                throw new ProductDriverException("Failed to check OH owner:" +
                                                 errorLine,
                                                 ProductDriverException.Type.UnableToCollectKnownInformation);
            }
            BufferedReader lsOutput =
                new BufferedReader(new InputStreamReader(p.getInputStream()));
            String lsLine = lsOutput.readLine();
            String[] lsLineSplit = lsLine.split("\\s+");
            // Fewer than three fields means the owner column is absent, so an exception is thrown
            // instead of an index error.
            if (lsLineSplit.length < 3)
            {
                throw new ProductDriverException("ls did not return the expected number of fields",
                                                 ProductDriverException.Type.UnableToCollectKnownInformation);
            }
            return lsLineSplit[2];
        }
        catch (IOException e)
        {
            throw new ProductDriverException(e.getMessage(), e,
                                             ProductDriverException.Type.Unknown);
        }
        catch (InterruptedException e)
        {
            throw new ProductDriverException(e.getMessage(), e,
                                             ProductDriverException.Type.Unknown);
        }
    }

    /**
     * Chooses the lookup by isWindows; both branches return a plain owner name or throw
     * ProductDriverException.
     */
    public static String checkFileOwner(File file)
    {
        if (isWindows())
        {
            return checkFileOwnerInWindows(file);
        }
        else
        {
            return checkFileOwnerInLinux(file);
        }
    }

    /**
     * Same ls parsing as the Linux owner lookup, but returns the fourth field, so "oinstall" in
     * the example above. At least four fields are required, and there is no Windows branch.
     */
    public static String checkFileGroup(File file)
    {
        ProcessBuilder procbuilder = new ProcessBuilder();
        procbuilder.command("/bin/ls", "-ld", file.getAbsolutePath());
        try
        {
            Process p = procbuilder.start();
            if (p.waitFor() != 0)
            {
                String errorLine =
                    new BufferedReader(new InputStreamReader(p.getErrorStream())).readLine();
                String lsError = "/bin/ls:";
                if (errorLine.startsWith(lsError))
                {
                    errorLine = errorLine.substring(lsError.length());
                }
                throw new ProductDriverException("Failed to check OH group:" +
                                                 errorLine,
                                                 ProductDriverException.Type.UnableToCollectKnownInformation);
            }
            BufferedReader lsOutput =
                new BufferedReader(new InputStreamReader(p.getInputStream()));
            String lsLine = lsOutput.readLine();
            String[] lsLineSplit = lsLine.split("\\s+");
            if (lsLineSplit.length < 4)
            {
                throw new ProductDriverException("ls did not return the expected number of fields",
                                                 ProductDriverException.Type.UnableToCollectKnownInformation);
            }
            return lsLineSplit[3];
        }
        catch (IOException e)
        {
            throw new ProductDriverException(e.getMessage(), e,
                                             ProductDriverException.Type.Unknown);
        }
        catch (InterruptedException e)
        {
            throw new ProductDriverException(e.getMessage(), e,
                                             ProductDriverException.Type.Unknown);
        }
    }

    private OUIDriver()
    {

    }

    /**
     * Holds the session for getStdInventorySession and endStdInventorySession in its osis field. A
     * second call to getStdInventorySession before ending replaces the stored session.
     */
    private static OUIDriver ouiDriver = new OUIDriver();

    public static OiicStandardInventorySession getStdInventorySession()
    {
        return ouiDriver.initOUI();
    }

    public static void endStdInventorySession()
    {
        ouiDriver.endSession();
    }

    /**
     * Set only after a successful initSession in startSession, and cleared by endSession.
     * endSession therefore needs a prior successful start on the same instance.
     */
    OiicStandardInventorySession osis = null;

    /**
     * The session is assigned to osis only after initSession(0) succeeds. An unavailable lock maps
     * to ProductApiException, while I/O errors and a missing inventory map to Unknown.
     */
    OiicStandardInventorySession startSession()
    {
        OiicStandardInventorySession temposis =
            new OiicStandardInventorySession("OUISM", "1.0");
        try
        {
            temposis.initSession(0);
        }
        catch (OiitTargetLockNotAvailableException e)
        {
            throw new ProductDriverException(e,
                                             ProductDriverException.Type.ProductApiException);
        }
        catch (IOException e)
        {
            throw new ProductDriverException(e,
                                             ProductDriverException.Type.Unknown);
        }
        catch (OiiiInventoryDoesNotExistException e)
        {
            throw new ProductDriverException(e,
                                             ProductDriverException.Type.Unknown);
        }
        osis = temposis;
        return temposis;
    }

    void endSession()
    {
        osis.endSession();
        osis = null;
    }

    //NOTE: This hardcoded string represents GI_HOME/oui which is an OUI_LOCATION
    String OUI_DIR = "oui";
    //NOTE: This hardcoded string represents the OUI_LOCATION system property
    String SYSTEM_PROPERTY_OUI_LOC = "oracle.installer.oui_loc";
    //NOTE: This hardcoded string represents the STARTUP_LOCATION system property
    String SYSTEM_PROPERTY_STARTUP_LOC =
        "oracle.installer.startup_location"; //$NON-NLS-1$

    //NOTE: This hardcoded string represents GI_HOME/oui/lib which is a DyLib_location
    String LIB_DIR = "lib";
    //NOTE: This hardcoded string represents the library location system property
    String SYSTEM_PROPERTY_LIB_LOC =
        "oracle.installer.library_loc"; //$NON-NLS-1$

    /**
     * Resolves the home from the ORACLE_HOME environment variable first, then the system property
     * of the same name; a value that is null or empty in both places throws. With
     * ORACLE_HOME=/u01/grid, the oui and startup locations become /u01/grid/oui. The library
     * location becomes /u01/grid/oui/lib/<current platform directory> in native form.
     */
    OiicStandardInventorySession initOUI()
    {
        // Getting the GI_HOME from the Environment Variable Defined
        String oracleHome = System.getenv("ORACLE_HOME");
        if (oracleHome == null || oracleHome.equals(""))
        {
            // Then check if we get a proper system property
            oracleHome = System.getProperty("ORACLE_HOME");
            if (oracleHome == null || oracleHome.equals(""))
            {
                throw new ProductDriverException("Please set the ORACLE_HOME environment variable to the location of the Grid Infrastructure (GI) Home.");
            }
        }
        // Modifying the string to pass as system property
        StringBuffer ouiDir = new StringBuffer(oracleHome);
        ouiDir.append(File.separator);
        ouiDir.append(OUI_DIR);

        // These are JVM-wide system properties set before startSession, and they remain in effect
        // for any later session in the same process.
        System.setProperty(SYSTEM_PROPERTY_OUI_LOC, ouiDir.toString());
        System.setProperty(SYSTEM_PROPERTY_STARTUP_LOC, ouiDir.toString());
        String libDir =
            OiixPathOps.concatPath(ouiDir.toString(), LIB_DIR);
        libDir =
                OiixPathOps.concatPath(libDir, OiixPlatform.getCurrentPlatformDirectoryName());
        String libDirNative = OiixPathOps.getNativeForm(libDir);
        System.setProperty(SYSTEM_PROPERTY_LIB_LOC, libDirNative);

        return startSession();
    }

    /**
     * Copies inventory data for one home into the model object. A null ohi only logs and leaves h
     * unchanged. Otherwise platform, ARU id, description, names and GUID are overwritten. The
     * top-level component list is then rebuilt for the home's inventory index.
     */
    void writeHomeInfo(OracleHome h, OiiiOracleHomeInfo ohi,
                       OiiiInstallInventory oii)
    {
        if (ohi == null)
        {
            logger.finest("No information for home at " + h.getPath() +
                          " in OUI inventory");
            return;
        }
        h.setPlatform(ohi.getARUIDDescription());
        h.setARUId(Integer.toString(ohi.getARUID()));
        h.setDescription(ohi.getLocation());
        // Since we dont have any meta data option added, we are using the
        // unique name as name and display name.
        h.setName(ohi.getUniqueName());
        h.setHomeName(h.getName());
        h.setDisplayName(h.getName());
        h.setHomeGuid(ohi.getGUID());
        h.setTopLevelOUI(new ArrayList<OUIComponent>());
        @SuppressWarnings({ "unchecked", "rawtypes" })
        Vector<OiiiCompInstallID> topCompVec =
            (Vector)oii.getTopLevelComps(ohi.getIndex());
        for (OiiiCompInstallID topCompInstall : topCompVec)
        {
            OUIComponent topLevelOUI = new OUIComponent();
            topLevelOUI.setName(topCompInstall.getName());
            // Component ids are bare random UUIDs, without the "ID_" prefix used for home ids.
            topLevelOUI.setId(UUID.randomUUID().toString());
            topLevelOUI.setType(OUIComponent.class.getName());
            topLevelOUI.setDescription(topCompInstall.getName());
            topLevelOUI.setDisplayName(topCompInstall.getName());
            topLevelOUI.setVersion(topCompInstall.getVersion().getVerString());
            h.getTopLevelOUI().add(topLevelOUI);
            logger.finest("Added Component:" + topLevelOUI.getName());
        }
        logger.finest("Added OUI Info to:" + h.getName());
    }

    //Returns the highest version from a list of version strings
    public static String getMaxMinVersion(List<String> listOfVersions)
    {
        String maxVersion = listOfVersions.get(0);
        OiiiVersion maxVerOUI = null;
        OiiiVersion listOfVerOUI = null;
        for (String verStr : listOfVersions)
        {
            maxVerOUI = new OiiiVersion(maxVersion);
            listOfVerOUI = new OiiiVersion(verStr);
            if (listOfVerOUI.laterThan(maxVerOUI))
            {
                maxVersion = verStr;
            }
        }
        return maxVersion;
    }


    //Returns an object Array of the first top level OUIComponent name and OUIComponent Version
    public static Object[] getTopLevelCompOfOracleHome(String ohPath)
    {
        Object[] retObjArray = null;
        OiicStandardInventorySession openSession = null;
        try
        {
            OiicStandardInventorySession osis =
                new OiicStandardInventorySession("oplanInv", "1.0");
            osis.initSession(1);
            openSession = osis;
            OiiiInstallInventory oii =
                osis.getInstallAreaControl().getInstallInventory();
            @SuppressWarnings("rawtypes")
            Vector v =
                oii.getTopLevelComps(OiiiOracleHomeInfo.getOHIndex(oii.getHomes(),
                                                                   ohPath));
            for (Object iciObj : v)
            {
                if (iciObj instanceof OiiiCompInstallID)
                {
                    OiiiCompInstallID ici = (OiiiCompInstallID)iciObj;
                    if (ici != null)
                    {
                        retObjArray = new Object[2];
                        retObjArray[0] = ici.getName();
                        // Element 1 is an OiiiVersion rather than a string, which is the type
                        // isHomeOnRemoteNode casts its version argument to.
                        retObjArray[1] = ici.getVersion();
                        return retObjArray;
                    }
                }
            }
        }
        catch (Exception e)
        {
            retObjArray = null;
        }
        finally
        {
            if (openSession != null)
            {
                openSession.endSession();
            }
        }
        return retObjArray;
    }

    // For checking Clusterware Home
    public static HashMap isHomeOnRemoteNode(String nodeList[],
                                             String ohPath, Object objIciName,
                                             Object objIciVersion)
    {
        HashMap hm = new HashMap();
        try
        {
            OiiiClusterInstallInventory installInv =
                new OiiiClusterInstallInventory(nodeList);
            if (installInv != null)
            {
                hm.put("IS_CLUSTER_INV", "YES");
                for (int loopCount = 0; loopCount < nodeList.length;
                     ++loopCount)
                {
                    OiiiRemoteHome orh =
                        installInv.getRemoteHome(nodeList[loopCount], ohPath);
                    if (orh != null)
                    {
                        @SuppressWarnings("unchecked")
                        Vector<OiiiInstallCompInvEntry> vecICIE =
                            orh.getTopLevelComps();
                        // An empty component vector throws here, and the catch below records that
                        // as NO.
                        OiiiInstallCompInvEntry oicie = vecICIE.get(0);
                        OiiiVersion ociV = oicie.getVersion();
                        String inputIciName =
                            oicie.getCompInstallID().getName();
                        // Arguments of other types fail these casts, and the resulting
                        // ClassCastException is also recorded as NO.
                        OiiiVersion inputIciVersion = (OiiiVersion)objIciVersion;
                        String verifyName = (String)objIciName;
                        // A match leaves the map untouched and moves on to the next node.
                        if (ociV.equals(inputIciVersion) &&
                            verifyName.equalsIgnoreCase(inputIciName))
                        {

                        }
                        else
                        {
                            hm.put("IS_HOME_ON_REMOTE_NODE", "NO");
                            return hm;
                        }
                    }
                    else
                    {
                        hm.put("IS_HOME_ON_REMOTE_NODE", "NO");
                        return hm;
                    }
                }
            }
            else
            {
                hm.put("IS_HOME_ON_REMOTE_NODE", "NO");
                return hm;
            }
        }
        catch (Exception e)
        {
            // An exception from the constructor leaves only this key, with no IS_CLUSTER_INV
            // entry.
            hm.put("IS_HOME_ON_REMOTE_NODE", "NO");
        }
        return hm;
    }

    @SuppressWarnings("rawtypes")
    public static String[] fetchNodeNames(String ohPath)
    {
        String[] nodeNames = new String[0];
        Vector ohOuiList =
            getStdInventorySession().getInstallAreaControl().getInstallInventory().getHomes();
        for (Object ohOuiObj : ohOuiList)
        {
            OiiiOracleHomeInfo ohOuiInfo = (OiiiOracleHomeInfo)ohOuiObj;
            if ((new File(ohOuiInfo.getLocation())).equals((new File(ohPath))))
            {
                Vector nodeLists = ohOuiInfo.getNodeList();
                nodeNames = new String[nodeLists.size()];
                nodeLists.toArray(nodeNames);
                String localNodeName = ohOuiInfo.getLocalNode();
                if (localNodeName == null || localNodeName.equals(""))
                {
                    localNodeName = OsysUtility.getHostname();
                }
                for (int j = 0; j < nodeNames.length; ++j)
                {
                    if (nodeNames[j].equals(localNodeName))
                    {
                        // A swap rather than a shift, so the node that was first ends up in the
                        // local node's old slot.
                        if (j != 0)
                        {
                            String tmpNode = nodeNames[0];
                            nodeNames[0] = nodeNames[j];
                            nodeNames[j] = tmpNode;
                        }
                        break;
                    }
                }
                break;
            }
        }
        // Covers both an unmatched path and an empty node list; either way the result is the local
        // hostname alone.
        if (nodeNames.length < 1)
        {
            nodeNames = new String[] { OsysUtility.getHostname() };
        }
        OUIDriver.endStdInventorySession();
        return nodeNames;
    }

    // Returns true if the first version is later than the second
    public static boolean firstVersionLaterThanSecond(String verStr1,
                                                      String verStr2)
    {
        // Equal versions give false, so this matches compareOPatchVersion returning 1.
        OiiiVersion oiiVersion1 = new OiiiVersion(verStr1);
        OiiiVersion oiiVersion2 = new OiiiVersion(verStr2);
        if (oiiVersion1.laterThan(oiiVersion2))
            return true;
        else
            return false;
    }

    public static boolean areLocationsSame(String ohPath, String ohPathDisc)
    {
        // A new file-system helper is created per call; the comparison itself is done entirely by
        // areLocsSame.
        OiipgFileSystem ofs = null;
        ofs = new OiipgFileSystem();

        return ofs.areLocsSame(ohPath, ohPathDisc);
    }

    /**
     * Each entry is {location, "IS_CRS_HOME" or "IS_NOT_CRS_HOME"}, in inventory order. The
     * session opened here stays in the shared instance, so endStdInventorySession must be called
     * afterwards.
     */
    public static ArrayList<String[]> getHomesList()
    {
        // getting the inventory inv session object
        OiicStandardInventorySession invSession =
            OUIDriver.getStdInventorySession();
        OiiiInstallInventory installInv =
            invSession.getInstallAreaControl().getInstallInventory();
        // array to install homes information
        ArrayList<String[]> homesInfoList = new ArrayList<String[]>();
        @SuppressWarnings("rawtypes")
        Vector homes = installInv.getHomes();
        String[] homeInformation = null;
        for (Object homeObj : homes)
        {
            homeInformation = new String[2];
            OiiiOracleHomeInfo oraHomeInfo =
                (OiiiOracleHomeInfo)homeObj;
            // get the home path
            homeInformation[0] = oraHomeInfo.getLocation();
            if (oraHomeInfo.isCRSHome())
            {
                homeInformation[1] = "IS_CRS_HOME";
            }
            else
            {
                homeInformation[1] = "IS_NOT_CRS_HOME";
            }
            homesInfoList.add(homeInformation);
        }
        return homesInfoList;
    }

}
