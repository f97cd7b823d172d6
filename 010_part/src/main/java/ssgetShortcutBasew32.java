/*
 * Builds the name of the Start-menu program folder under which a component's shortcuts are placed.
 * It reuses a folder already recorded for the same group and version, or picks a new, unused,
 * numbered name and records it. performQuery takes the session and component from the input
 * vector. It gets the home, distribution name and version, and shortcut group either from a clone
 * session's inventory registry and ini file, or from the next-gen installer and the default
 * oraparam ini. It then forms "Oracle <group> - <version>". The static programsFolder and
 * initClone persist across queries and instances, so results depend on earlier calls.
 */
import com.oracle.cie.gdr.dao.rgy.DistributionInfo;
import com.oracle.cie.gdr.dao.rgy.Registry;
import com.oracle.cie.gdr.helpers.GdrHelper;
import com.oracle.cie.gdr.helpers.RegistryHelper;
import com.oracle.cie.gdr.installation.Installer;
import com.oracle.cie.gdr.tools.NextGenPropertiesManager;
import com.oracle.cie.nextgen.common.ini.DefaultOraparamIni;
import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicNextGenCloneAPISession;
import oracle.sysman.oii.oiic.OiicNextGenInstallAPISession;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiip.oiipg.OiipgPlatformNotSupportedException;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiix.OiixFolderOps;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class ssgetShortcutBasew32 implements OiilDescQuery
{
    private static final String SHORTCUT_FOLDER_DELIMITER = ":";
    /**
     * Set by the first clone query in the process. That query starts from an empty folder list
     * instead of the stored SHORTCUT_FOLDERS variable, while later clone queries read it.
     */
    private static boolean initClone = false;
    private static final String ORACLE = "Oracle ";
    private static final String SHORTCUT_FOLDERS = "SHORTCUT_FOLDERS";
    private static final int S_PROGRAM_FOLDER      = 0; // Run From The Current User's Program Folder Start Direcotry As Show In The Start Menu
    private static final String GROUP_VER_SEPARATOR = " - ";
    /**
     * Cached location of the programs folder, filled on the first query. It stays null when the
     * platform is not supported, and new File(null, child) in getNewFolder then resolves the name
     * relative to the working directory.
     */
    private static String programsFolder = null;

    public String getDescription(Vector varInputs)
    {            
        String descStr = OiQueryGeneralRes.getString("getProgramShortcutBase_desc");
        return descStr;
    }

    public Object performQuery(Vector varInputs) throws OiilQueryException
    {
        NextGenPropertiesManager propManager = NextGenPropertiesManager.getInstance();
        String shortcutFolderName = null;
        String sGroupName = null;
        Installer ngInstaller=null;
        StringTokenizer st = null;

        OiicPullSession  session;
        OiiiCompInstallID compID;
        session = (OiicPullSession)retItem(varInputs, "installSession");
        compID = ((OiisCompInstallation)retItem(varInputs, "compInstallation")).getCompInstallID();
        
        // Resolved once per process because the field is static. A native failure aborts the
        // query, while an unsupported platform leaves the field null and the lookup is retried
        // next time.
        if ( programsFolder == null )
        {
            try
            {
                programsFolder = OiixFolderOps.GetNativeFolderLocationLocal(S_PROGRAM_FOLDER, 0);
            }
            catch( OiilNativeException e )
            {
                String str1 = OiQueryGeneralRes.getString("getProgramShortcutBaseException_name");
                String str2 = OiQueryGeneralRes.getString("getProgramShortcutBaseException_desc");
    
                throw new OiilQueryException(str1, str2);
            }
            catch( OiipgPlatformNotSupportedException pe )
            {
               // Continue without a base directory location
            }
        }

        String sShortcuts; // The Shortcut Folders Variable
        String sHome; // Home Directory
        String sDistName;  // Distribution
        String sDistVersion; // Distribution Version
        if ( (Object) session instanceof OiicNextGenCloneAPISession )
        {
            sHome = session.getContext().getVariable("ORACLE_HOME").getValueAsString();
            Registry re = null;
            DistributionInfo dist;
            RegistryHelper regHelper = RegistryHelper.getInstance();
            
            // Only the very first clone query skips the stored list; every later one reads it for
            // this home.
            if (!initClone)
            {
                sShortcuts = "";
                initClone = true;
            } else
            {
                sShortcuts = propManager.getVariable(SHORTCUT_FOLDERS,sHome);
            }
            
            try
            {
                // The registry is read from <home>/inventory/registry.xml. Any failure while
                // loading it becomes an OiilQueryException with the same resource messages used
                // elsewhere in this class.
                re = regHelper.getRegistry(new File(sHome,
                                                    "inventory" + File.separator +
                                                    "registry.xml"));
                
            }
            catch(Exception e)
            {
                String str1 = OiQueryGeneralRes.getString("getProgramShortcutBaseException_name");
                String str2 = OiQueryGeneralRes.getString("getProgramShortcutBaseException_desc");

                throw new OiilQueryException(str1, str2);
            }
            // Finds the distribution that owns this component by name and version string. A null
            // result means no owner was found and is treated as a query failure.
            dist = regHelper.getDistributionInfoOwningInstalledComponent(re.getDistributions(), compID.getName(), compID.getVersion().getVerString());

            if (dist == null)
            {
                String str1 = OiQueryGeneralRes.getString("getProgramShortcutBaseException_name");
                String str2 = OiQueryGeneralRes.getString("getProgramShortcutBaseException_desc");
                throw new OiilQueryException(str1, str2);
            }
            
            sDistName = dist.getName();
            sDistVersion = dist.getVersion();
            
            File iniFile =  new File(sHome,"inventory" + File.separator + "inis" + File.separator +
                        GdrHelper.getFormattedNameVersion(sDistName, sDistVersion) + ".ini");
            try
            {
            	SimpleOraparamIni ini = new SimpleOraparamIni(iniFile.getAbsolutePath());
                sGroupName = ini.get("Oracle","PRODUCT_SHORTCUT_GROUP");
                // Underscores become spaces, so a fallback group name such as "Web_Tier" reads
                // "Web Tier".
                sDistName = sDistName.replace("_", " ");
            }
            catch(IOException e)
            {
                String str1 = OiQueryGeneralRes.getString("getProgramShortcutBaseException_name");
                String str2 = OiQueryGeneralRes.getString("getProgramShortcutBaseException_desc");
               throw new OiilQueryException(str1, str2);
            }
        } else
        {
            // An empty default, instead of null, lets the fallback check below handle a missing
            // property.
            sGroupName = DefaultOraparamIni.getOraparamProfileString("Oracle", "PRODUCT_SHORTCUT_GROUP", "");
            
            ngInstaller = ((OiicNextGenInstallAPISession)(Object) session).getNextGenInstaller();
            sHome = ngInstaller.getHomeDir().getAbsolutePath();
            sShortcuts = propManager.getVariable(SHORTCUT_FOLDERS,sHome);
            sDistVersion = ngInstaller.getDistribution().getVersion();
            sDistName = ngInstaller.getDistribution().getName().replace('_', ' ');
        } // End OiicNextGenInstallAPISession specific code
        
        // If group "Tools" and version "12.2" are used, the folder base becomes "Oracle Tools -
        // 12.2".
        if(sGroupName == null || sGroupName.isEmpty())
            sGroupName = sDistName; // Fall back to the distribution name when the shortcut group property is not set.
        
        String groupFolder = ORACLE + sGroupName + GROUP_VER_SEPARATOR + sDistVersion;

        //search for group name in shortcutFolders variable.
        if (!sShortcuts.isEmpty())
        {
            st = new StringTokenizer(sShortcuts,SHORTCUT_FOLDER_DELIMITER);
            while (st.hasMoreElements())
            {
                String value= st.nextToken();
                if (value.startsWith(groupFolder))
                {
                    shortcutFolderName = value;
                    break;
                }
            }
        }
        // A newly chosen name is appended to SHORTCUT_FOLDERS, so later queries find it in the
        // list instead of creating another folder.
        if (shortcutFolderName == null)
        {
            shortcutFolderName = getNewFolder(groupFolder);
            addShortcutFolders(propManager,sShortcuts,shortcutFolderName);
        }
        return shortcutFolderName;
    }

    /**
     * Tries the base name, then " (1)", " (2)" and so on, until no file or folder of that name
     * exists under programsFolder. If "X" and "X (1)" exist, the loop checks "X (2)", finds it
     * free and returns it. Only the last path component is returned.
     */
    private String getNewFolder(String groupFolder) throws OiilQueryException
    {
        String append="";
        int iterator = 1;
        File proposedFolder;
        do
        {
            proposedFolder = new File(programsFolder,groupFolder + append);
            append = " ("+(iterator++) + ")";
        } while(proposedFolder.exists());
        return proposedFolder.getName();
    }

    /**
     * The ":" delimiter is added only when the list is non-empty. An empty list plus "A" gives
     * "A", and "A" plus "B" gives "A:B". A name with a character the properties manager rejects
     * becomes an OiilQueryException.
     */
    private void addShortcutFolders(NextGenPropertiesManager propManager,String sShortcuts,String shortcutFolder)
                             throws OiilQueryException
    {
        try
        {
            propManager.addVariable(SHORTCUT_FOLDERS,sShortcuts.concat((sShortcuts.length() == 0 ? "" : SHORTCUT_FOLDER_DELIMITER) + shortcutFolder));
        }catch(NextGenPropertiesManager.UnsupportedCharacterException e)
        {
            String str1 = OiQueryGeneralRes.getString("getProgramShortcutBaseException_name");
            String str2 = OiQueryGeneralRes.getString("getProgramShortcutBaseException_desc");
           throw new OiilQueryException(str1, str2);
        }
    }

    
    /**
     * Unwraps the object carried by the input element registered under varName. When no such
     * element exists it returns null, and callers here then fail on dereference.
     */
    Object retItem(Vector varInputs, String varName)
    {
        int pos = OiixVectorOps.vectIndexOf(varInputs, varName);
        if ( pos == -1 ) return null;
        
        OiilActionInputElement aie = (OiilActionInputElement)varInputs.elementAt(pos);
        return aie.getObject();
    }
}
