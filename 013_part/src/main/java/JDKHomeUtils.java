/*
 * Works out which Java installation belongs to an oracle home and keeps the answer in static
 * fields that all callers share. setOracleHome clears the cached answers and calls loadJDKDetails.
 * That method runs loadJDKHome to find the Java directory from the running installer session, then
 * snapshots the current JVM's properties and input arguments. In an install session the directory
 * comes from the selected features' components; in a clone session it comes from the home's
 * inventory, and the snapshot may be overlaid with vendor and version values from the home's
 * product properties file. If neither yields a directory, the running JVM's own location is used,
 * and the getters load lazily while nothing has been found.
 */
import com.oracle.cie.gdr.dao.cpd.Component;
import com.oracle.cie.gdr.dao.cpd.FileMap;
import com.oracle.cie.gdr.dao.ftr.FeatureSet;
import com.oracle.cie.gdr.external.Distribution;
import com.oracle.cie.gdr.external.InventoryFactory;
import com.oracle.cie.gdr.external.Mapping;
import com.oracle.cie.gdr.external.OracleHomeInventory;
import com.oracle.cie.gdr.helpers.DistributionHelper;
import com.oracle.cie.gdr.installation.Installer;
import com.oracle.cie.gdr.utils.GdrException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import oracle.sysman.oii.oiic.OiicAPIInstaller;
import oracle.sysman.oii.oiic.OiicIOUIAPISession;
import oracle.sysman.oii.oiic.OiicNextGenCloneAPISession;
import oracle.sysman.oii.oiic.OiicNextGenInstallAPISession;
import oracle.sysman.oii.oiii.OiiiInventoryDoesNotExistException;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;

public class JDKHomeUtils {
    /**
     * Cached Java directory; null means not yet resolved, which makes getJavaLoc and the two flag
     * getters trigger a load.
     */
    private static String javaLoc = null;

    /**
     * Copy of the running JVM's system properties, possibly overlaid in clone mode; it stays null
     * until loadJDKDetails gets past loadJDKHome without an exception.
     */
    private static Properties selectedJvmProperties = null;
    /**
     * Input arguments of the running JVM, captured in the same load as selectedJvmProperties.
     */
    private static List<String> selectedInputArguments = null;

    // Holds the oracle home in context, vs. selectedJvmProperties, which
    // is for the current jvm.
    private static String oracleHomeLoc = null;

    // These hold the answers to questions about the oracle home in context.
    private static boolean isJRockitInstalled = false;
    private static boolean isJDKInstalled = false;

    private static final String PRODUCT_PROPERTIES_FILE_NAME = ".product.properties";
    private static final String JAVA_HOME = "JAVA_HOME";
    private static final String MW_HOME = "MW_HOME";
    /**
     * True only when the clone path found a product properties file whose JAVA_HOME contains its
     * MW_HOME; it gates the property overlay in loadJDKDetails.
     */
    private static boolean isJDKInsideMWHome = false;
    /**
     * Set true only when the installer session is a clone session.
     */
    private static boolean isCloneMode = false;
    /**
     * Product properties read by isJDKInsideOracleHome; they are not cleared on a home change, so
     * the overlay also requires isJDKInsideMWHome, which is reset and only set true right after a
     * fresh read.
     */
    private static Properties existingproperties = null;

    /**
     * Keys read from the product properties file for the clone-mode overlay; the value under
     * JAVA_VM_VERSION is written to java.version.
     */
    private static final String WLS_JAVA_VENDOR     = "WLS_JAVA_VENDOR";
    private static final String JAVA_VM_VENDOR     = "java.vm.vendor";
    private static final String JAVA_VM_VERSION    = "java.vm.version";
    

    /**
     * Get Oracle Home for the context.
     */
    public static String getOracleHome() {
        return oracleHomeLoc;
    }

    /**
     * Set Oracle Home to use for determining the proper java location.
     *
     * @param oracleHome oracle home to use for loading the information about
     *                   the jdk and the jvm. 
     *
     */
    public static void setOracleHome(String oracleHome) {
        // The comparison ignores case, so setting the same home again in any casing keeps the
        // cached results and does no reload; a null argument throws NullPointerException here.
        if (!oracleHome.equalsIgnoreCase(oracleHomeLoc)) {
            oracleHomeLoc = oracleHome;
            javaLoc = null;
            selectedJvmProperties = null;
            selectedInputArguments = null;
            // The flags are reset so that answers for an earlier home do not carry over.
            isJRockitInstalled = false;
            isJDKInstalled = false;
            isCloneMode = false;
            isJDKInsideMWHome = false;
            // Reloads at once rather than lazily, so the flags and properties reflect the new home
            // immediately.
            loadJDKDetails();
        }
    }

    /**
     * Reads wlserver/.product.properties under the home into existingproperties and reports
     * whether its JAVA_HOME value contains its MW_HOME value as a substring: MW_HOME /u01/mw with
     * JAVA_HOME /u01/mw/jdk gives true. Either key missing gives false. An unreadable or missing
     * file surfaces as an IOException, which loadJDKHome turns into false.
     */
    private static boolean isJDKInsideOracleHome(String oracleHome) throws IOException
  {
    String wlsHome = new File(oracleHome + "/wlserver").getCanonicalPath();

    String productPropertiesFileLocation = wlsHome + File.separator + PRODUCT_PROPERTIES_FILE_NAME;
    File productPropertiesFile = new File(productPropertiesFileLocation);
    FileInputStream fStream = new FileInputStream(productPropertiesFile);

    if (productPropertiesFile.exists())
    {
      existingproperties = new Properties();
      existingproperties.load(fStream);
      fStream.close();
      fStream = null;

      String existingJavaHome = existingproperties.getProperty(JAVA_HOME);
      String existingMWHome = existingproperties.getProperty(MW_HOME);

      if ((existingJavaHome == null) || (existingMWHome == null)) {
        return false;
      }

      if (existingJavaHome.contains(existingMWHome))
        return true;

      return false;
    }

    return false;
  }

   /**
    * Resolves javaLoc and the flags, then copies the running JVM's system properties into a fresh
    * Properties object, so later overrides never touch the real system properties. Any exception
    * is printed and swallowed; if it comes from loadJDKHome the snapshot step is skipped, leaving
    * selectedJvmProperties and selectedInputArguments as they were.
    */
   private static void loadJDKDetails(){
       try{
           loadJDKHome();

           RuntimeMXBean runtimeBean = ManagementFactory.getRuntimeMXBean();
           Map systemProperties = runtimeBean.getSystemProperties();
           List systemArguments = runtimeBean.getInputArguments();

           selectedInputArguments = systemArguments;
           selectedJvmProperties = new Properties();
           selectedJvmProperties.putAll(systemProperties);

           // The overlay applies only after a clone session found the JDK inside the MW home. It
           // replaces java.vendor with a lower-case short name and copies the VM vendor and
           // version from the file. Matching is case-sensitive and ordered, so a WLS_JAVA_VENDOR
           // of Oracle Corporation becomes oracle, and a missing value becomes unknown.
           if ((isCloneMode == true) && (isJDKInsideMWHome == true) && (existingproperties != null)) 
           {
            String javaVendor = null;
            String vendor = existingproperties.getProperty(WLS_JAVA_VENDOR);
            if (vendor == null)
              vendor = "";
            if (vendor.indexOf("Sun") !=  -1)
              javaVendor = "sun";
            else if (vendor.indexOf("Oracle") !=  -1)
              javaVendor = "oracle";
            else if (vendor.indexOf("IBM") !=  -1)
              javaVendor = "ibm";
            else if (vendor.indexOf("HP") !=  -1)
              javaVendor = "hp";
            else if (vendor.indexOf("Apple") !=  -1)
              javaVendor = "apple";
            else
              javaVendor = "unknown";
            selectedJvmProperties.setProperty("java.vendor", javaVendor);
            if (existingproperties.getProperty(JAVA_VM_VENDOR) != null)
               selectedJvmProperties.setProperty(JAVA_VM_VENDOR, existingproperties.getProperty(JAVA_VM_VENDOR));

            if (existingproperties.getProperty(JAVA_VM_VERSION) != null)
               selectedJvmProperties.setProperty("java.version", existingproperties.getProperty(JAVA_VM_VERSION));

           }

       }
       catch(Exception e){
          e.printStackTrace();
       }

   }

   /**
    * Finds the Java directory and sets the JRockit and JDK flags from the current installer API
    * session, only when an oracle home is set and the session is a next-gen install or clone
    * session. Components of type jrockit, jre or jdk each set their flag, and anything else is
    * skipped. Only the first match with a packaged file map whose symbol maps to a directory sets
    * javaLoc, as the canonical path of home, directory and jrockit, jdk/jre or jdk; for example,
    * directory d with type jre gives <home>/d/jdk/jre.
    */
   @SuppressWarnings("unchecked")
    private static void loadJDKHome() 
    throws OiitTargetLockNotAvailableException, IOException, OiiiInventoryDoesNotExistException, GdrException
    {
        if (null != oracleHomeLoc && !oracleHomeLoc.trim().equals("")) {
            OiicAPIInstaller apiInstaller = OiicAPIInstaller.getAPIInstallerInstance();
            if (null != apiInstaller) {
                OiicIOUIAPISession session = apiInstaller.getOUIAPISession();
                if (null != session && (session instanceof OiicNextGenInstallAPISession || session instanceof OiicNextGenCloneAPISession)) {
                    if (session instanceof OiicNextGenInstallAPISession) {
                        OiicNextGenInstallAPISession nextGenInstallAPISession = (OiicNextGenInstallAPISession) session;
                        Installer installer = nextGenInstallAPISession.getNextGenInstaller();
                        if (null != installer) {
                            Set<FeatureSet> features = installer.getSelectedFeatures();
                            if (null != features && !features.isEmpty()) {
                                for (FeatureSet feature : features) {
                                    Set<Component> components = installer.getComponents(feature);
                                    if (null != components && !components.isEmpty()) {
                                        for (Component component : components) {
                                            String type = component.getType();
                                            // Without an explicit type, the suffix after the last
                                            // dot of the name is used: a name a.b.jdk gives jdk,
                                            // while a name ending in a dot gives no type and the
                                            // component is skipped.
                                            if (null == type) {
                                                String name = component.getName();
                                                if (null != name) {
                                                    int index = name.lastIndexOf(".");
                                                    if(index > -1 && name.length() > index + 1){
                                                        type = name.substring(index + 1);
                                                    }
                                                }
                                            }
                                            if (null != type && type.length() >= 1) {
                                                type = type.toLowerCase();
                                                String stupidHardCodedDirectoryInTheComponent;
                                                if (type.equals("jrockit")) {
                                                    isJRockitInstalled =true;
                                                    stupidHardCodedDirectoryInTheComponent = "jrockit";
                                                } else if (type.equals("jre")) {
                                                    isJDKInstalled = true;
                                                    stupidHardCodedDirectoryInTheComponent = "jdk" + File.separator + "jre";
                                                } else if (type.equals("jdk")) {
                                                    isJDKInstalled = true;
                                                    stupidHardCodedDirectoryInTheComponent = "jdk";
                                                } else {
                                                    continue;
                                                }
                                                // Earlier matches win; later components still update
                                                // the flags but keep the directory already found.
                                                if (null == javaLoc) {
                                                    List<FileMap> fileMaps = component.getFileMaps();
                                                    if (null != fileMaps && !fileMaps.isEmpty()) {
                                                        for (FileMap fileMap : fileMaps) {
                                                            if (fileMap.isPackaged()) {
                                                                String symbol = fileMap.getSymbol();
                                                                if (null != symbol) {
                                                                    // Only the first root directory returned for the
                                                                    // symbol is used.
                                                                    Collection dirs = DistributionHelper.getInstance().getRootDirsForSymbol(installer.getDistribution().getDirectoryMap(), symbol);
                                                                    if (null != dirs && !dirs.isEmpty()) {
                                                                        String dir = (String) (dirs.iterator().next());
                                                                        File fileJava = new File(oracleHomeLoc, dir + File.separator + stupidHardCodedDirectoryInTheComponent);
                                                                        javaLoc = fileJava.getCanonicalPath();
                                                                        // Leaves the file-map loop only; the component loop
                                                                        // goes on, so later components can still set flags.
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else  {
                        // Clone sessions read the installed components from the home's inventory
                        // instead of from installer selections.
                        isCloneMode = true;
                        isJDKInsideMWHome = false;
                        try
                        {
                            isJDKInsideMWHome = isJDKInsideOracleHome(oracleHomeLoc);

                        }catch(Exception e)
                        {
                              // Any failure reading the product properties, such as a missing
                              // file, means the JDK is treated as outside the MW home and the
                              // inventory is not searched.
                              isJDKInsideMWHome=false;
                        }
                        // The inventory is searched only when the JDK lives inside the MW home;
                        // otherwise javaLoc stays null here and the running JVM is used below.
                        if(isJDKInsideMWHome)
                        {
                            try
                            {

                                OracleHomeInventory oracleHomeInventory = InventoryFactory.getOracleHomeInventory(new File(oracleHomeLoc));
                                Collection<com.oracle.cie.gdr.external.Component> components = oracleHomeInventory.getInstalledComponents();
                                if (null != components && !components.isEmpty()) {
                                    for (com.oracle.cie.gdr.external.Component component : components) {
                                        // Unlike the install path, no explicit type is consulted,
                                        // so a name with no dot or ending in a dot is skipped.
                                        String type = null;
                                        // The type is derived from the component name only.
                                        String name = component.getName();

                                        if (null != name) {
                                            int index = name.lastIndexOf(".");
                                            if(index > -1 && name.length() > index + 1){
                                                type = name.substring(index + 1);
                                            }
                                        }

                                        if (null != type && type.length() >= 1) {
                                            type = type.toLowerCase();
                                            String stupidHardCodedDirectoryInTheComponent;
                                            if (type.equals("jrockit")) {
                                                isJRockitInstalled = true;
                                                stupidHardCodedDirectoryInTheComponent = "jrockit";
                                            } else if (type.equals("jre")) {
                                                isJDKInstalled = true;
                                                stupidHardCodedDirectoryInTheComponent = "jdk" + File.separator + "jre";
                                            } else if (type.equals("jdk")) {
                                                isJDKInstalled = true;
                                                stupidHardCodedDirectoryInTheComponent = "jdk";
                                            } else {
                                                continue;
                                            }
                                            if (null == javaLoc) {
                                                List<com.oracle.cie.gdr.external.FileMap> fileMaps = component.getFileMaps();
                                                if (null != fileMaps && !fileMaps.isEmpty()) {
                                                    for (com.oracle.cie.gdr.external.FileMap fileMap : fileMaps) {
                                                        if (fileMap.isPackaged()) {
                                                            String symbol = fileMap.getSymbol();
                                                            if (null != symbol) {
                                                                // Collects, in order, the directory of every mapping
                                                                // across the component's installed distributions
                                                                // whose symbol list contains this file map's symbol;
                                                                // the first one collected is used.
                                                                Collection dirs = new ArrayList();
                                                                for ( Distribution dist : oracleHomeInventory.getInstalledDistributions(component)){
                                                                    List<Mapping> allMappings = dist.getDirectoryMap().getMappings();
                                                                    for(Mapping mapping : allMappings)
                                                                    {
                                                                        String[] allSymbols = mapping.getSymbols();
                                                                        if(allSymbols!=null && allSymbols.length>0)
                                                                        {
                                                                            for(String strTemp : allSymbols)
                                                                            {
                                                                                if(symbol.equals(strTemp))
                                                                                {
                                                                                    dirs.add(mapping.getDirectory());
                                                                                }
                                                                            }
                                                                        }
                                                                    }

                                                                }
                                                                if (null != dirs && !dirs.isEmpty()) {
                                                                    String dir = (String) (dirs.iterator().next());
                                                                    File fileJava = new File(oracleHomeLoc, dir + File.separator + stupidHardCodedDirectoryInTheComponent);
                                                                    javaLoc = fileJava.getCanonicalPath();
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }

                            }catch(Exception e)
                            {
                                // Inventory errors are printed and swallowed so the fallback below
                                // still runs.
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        if (null == javaLoc) {
            // Fall back to the running JVM: its JDK if tools.jar is present,
            // otherwise its JRE.
            File jreLoc = new File(System.getProperty("java.home"));
            File jreParent = jreLoc.getParentFile();
            // For java.home /opt/jdk/jre, the result is /opt/jdk when /opt/jdk/lib/tools.jar
            // exists and /opt/jdk/jre otherwise.
            if (new File(jreParent, "lib/tools.jar").exists()) {
                javaLoc = jreParent.getCanonicalPath();
            } else {
                javaLoc = jreLoc.getCanonicalPath();
            }
        }

    }

    /**
     * Loads on first use even without an oracle home, in which case only the running-JVM fallback
     * applies; it can still return null if the load threw before the fallback.
     */
    public static String getJavaLoc(){
        if(null == javaLoc){
            loadJDKDetails();
        }
        return javaLoc;
    }

    /**
     * Returns null until a load has completed; callers get the shared object itself, so changes
     * they make are seen by later callers.
     */
    public static Properties getSelectedJvmProperties(){
        return selectedJvmProperties;
    }

    /**This method return the java vendor.
     * The following values are used
     *
     * Sun, Oracle, IBM, HP, Apple, unknown
     *
     * if vendor is not listed above than this method
     * will return "unknown"
     *
     * @return String java vendor
     */
    public static String getJavaVendor()
    {
        String javaVendor = null;
        // Needs a completed load, since selectedJvmProperties is used without a null check. The
        // value is lower-cased and matched by substring in the order shown, so sun wins when both
        // sun and oracle appear, and the lower-case names written by the clone overlay map back,
        // for example oracle to Oracle.
        String vendor = selectedJvmProperties.getProperty("java.vendor");
        if (vendor == null)
            vendor = "";
        else
            vendor = vendor.toLowerCase(); //For better matching cases..
        if (vendor.indexOf("sun") !=  -1)
            javaVendor = "Sun";
        else if (vendor.indexOf("oracle") !=  -1)
            javaVendor = "Oracle";
        else if (vendor.indexOf("ibm") !=  -1)
            javaVendor = "IBM";
        else if (vendor.indexOf("hp") !=  -1)
            javaVendor = "HP";
        else if (vendor.indexOf("apple") !=  -1)
            javaVendor = "Apple";
        else if (vendor.indexOf("hewlett") !=  -1)
            javaVendor = "HP";
        else
            javaVendor = "unknown";

        return javaVendor;
    }

    public static boolean isJRockitInstalled(){
        // Loads only when a home is set and nothing is resolved yet; without a home the cached
        // flag, false unless a setter changed it, is returned as is.
        if(null == javaLoc && null != oracleHomeLoc){
            loadJDKDetails();
        }
        return isJRockitInstalled;
    }

    /**
     * This overrides the cached flag, and the flag stays overridden until the oracle home changes
     * or a reload sets it true again.
     */
    public static void setJRockitInstalled(boolean isJRockitInstalled) {
        JDKHomeUtils.isJRockitInstalled = isJRockitInstalled;
    }

    public static boolean isJDKInstalled() {
        // Follows the same lazy rule as isJRockitInstalled; both jre and jdk components set this
        // flag.
        if(null == javaLoc && null != oracleHomeLoc){
            loadJDKDetails();
        }
        return isJDKInstalled;
    }

    public static void setJDKInstalled(boolean isJDKInstalled) {
        // Overrides the cached flag until setOracleHome changes the home or a later load sets it
        // true again.
        JDKHomeUtils.isJDKInstalled = isJDKInstalled;
    }
}
