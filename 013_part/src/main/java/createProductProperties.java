/*
 * Writes a properties file of install paths, Java runtime details and fixed settings into the
 * wlserver directory under the install home, and deletes that file on deinstall. installAction and
 * cloneAction read the oracleHome input through retItem and pass it to createProductProperties,
 * which merges new values over any existing file and stores it back. deinstallAction reads the
 * same input and removes the file. The commit, save and undo hooks do nothing, and getDescription
 * returns null.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilCommitException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilUndoException;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Holds no instance state, so each call works only from its input vector and the file system.
 */
public class createProductProperties implements OiilAction,
        OiilActionCloneCapable {

    private static final String BEAHOME = "BEAHOME";
    private static final String COHERENCE_HOME = "COHERENCE_HOME";
    private static final String CONFIGWIZ_HOME = "CONFIGWIZ_HOME";
    private static final String DOCSWEBROOT = "DOCSWEBROOT";
    private static final String PRODUCT_PROPERTIES_FILE_NAME = ".product.properties";
    private static final String JAVAHOME = "JAVAHOME";
    private static final String JAVA_HOME = "JAVA_HOME";
    private static final String JAVA_VM_VENDOR = "java.vm.vendor";
    private static final String JAVA_VM_VERSION = "java.vm.version";
    private static final String LOCALE = "LOCALE";
    private static final String MW_HOME = "MW_HOME";
    private static final String PLATFORMHOME = "PLATFORMHOME";
    private static final String WLS_INSTALL_DIR = "WLS_INSTALL_DIR";
    private static final String WLS_JAVA_HOME = "WLS_JAVA_HOME";
    private static final String WLS_JAVA_VENDOR = "WLS_JAVA_VENDOR";
    private static final String WLS_PRODUCT_VERSION = "WLS_PRODUCT_VERSION";
    private static final String WL_HOME = "WL_HOME";
    private static final String USER_LANGUAGE = "USER_LANGUAGE";
    private static final String NODEMGR_PORT = "NODEMGR_PORT";
	private static final String XML_PARSERS_DOCUMENT_BUILDER_FACTORY = "javax.xml.parsers.DocumentBuilderFactory";
	private static final String PROGRAM_GROUP_NAME = "ProgramGroupName";
	private static final String SAX_PARSER_FACTORY = "javax.xml.parsers.SAXParserFactory";
	private static final String START_MENU = "StartMenu";
	private static final String WEBLOGIC_SERVER_FEATURE_JAR = "weblogic.server.modules.featurejar";
	private static final String XML_TRANSFORMER_FACTORY = "javax.xml.transform.TransformerFactory";
    private static final String PRODUCT_NAME_WEBLOGIC_SERVER = "product.name.weblogic.server";
    private static final String PRODUCT_VERSION_WEBLOGIC_SERVER = "product.version.weblogic.server";  
    private static final String JVM_DIRS = "JVM_DIRS";
    
    public createProductProperties() {
    }

    /**
     * Any failure, including an IOException from path resolution or the file write, is printed and
     * rethrown as OiilActionException carrying only the original message.
     */
    public void installAction(Vector inputs, Vector outputs)
            throws OiilActionException {

        // get oracleHome
        String oracleHome = (String) retItem(inputs, "oracleHome");

        try {
            createProductProperties(oracleHome);

        } catch (Exception e) {
            e.printStackTrace();
            throw new OiilActionException("Exception", e.getMessage());
        }

        return;
    }

    /**
     * Merges rather than replaces: keys already in the file that this method does not set survive,
     * and every key it does set is overwritten, so repeated runs give the same values. Returns
     * without writing when the wlserver directory does not exist.
     */
    public void createProductProperties(String oracleHome) throws Exception{
        
        // get WLS home
        String wlsHome = new File(oracleHome + "/wlserver").getCanonicalPath();

        // if WLS is not installed, return
        if(!new File(wlsHome).exists()){
            return;
        }
        //create wlsHome + File.separator + ".product.properties" file
        String productPropertiesFileLocation = 
                wlsHome + File.separator + PRODUCT_PROPERTIES_FILE_NAME;

        // load the existing properties
        Properties properties = new Properties();
        
        // A missing or unreadable file is ignored, so a first install starts from an empty set.
        try{            
            properties.load(new FileInputStream(productPropertiesFileLocation));
        }catch(Exception e){
        }

        // add necessary properties
    	JDKHomeUtils.setOracleHome(oracleHome);
    	// setOracleHome is called before every JDKHomeUtils query in this method.
    	String javaLoc=JDKHomeUtils.getJavaLoc();
    	
    	// The same Java location is stored under three keys: JAVA_HOME, JAVAHOME and
    	// WLS_JAVA_HOME.
    	properties.setProperty(JAVA_HOME, javaLoc);
	    properties.setProperty(JAVAHOME, javaLoc);
	    properties.setProperty(WLS_JAVA_HOME, javaLoc);
	    
        // Properties rejects null values with NullPointerException, so if the selected JVM has no
        // java.version or java.vm.vendor entry, the whole install fails.
        properties.setProperty(JAVA_VM_VERSION, JDKHomeUtils.getSelectedJvmProperties().getProperty("java.version"));
        properties.setProperty(WLS_JAVA_VENDOR, JDKHomeUtils.getJavaVendor() );
        properties.setProperty(JAVA_VM_VENDOR, JDKHomeUtils.getSelectedJvmProperties().getProperty(JAVA_VM_VENDOR));
        
        
        properties.setProperty(SAX_PARSER_FACTORY, "com.sun.org.apache.xerces.internal.jaxp.SAXParserFactoryImpl");
        properties.setProperty(USER_LANGUAGE, Locale.getDefault().getLanguage());
        properties.setProperty(NODEMGR_PORT, "5556");
        // WLS_INSTALL_DIR, WL_HOME, PLATFORMHOME and CONFIGWIZ_HOME all receive the canonical
        // wlsHome, while MW_HOME and BEAHOME receive oracleHome exactly as passed in.
        properties.setProperty(WLS_INSTALL_DIR, wlsHome);
        properties.setProperty(COHERENCE_HOME, new File(oracleHome + "/oracle_common/coherence").getCanonicalPath());
        properties.setProperty(LOCALE, "ccjk");
        properties.setProperty(XML_PARSERS_DOCUMENT_BUILDER_FACTORY, "com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl");
        properties.setProperty(WL_HOME, wlsHome);
        properties.setProperty(MW_HOME, oracleHome);
 
        

        // get the latest 'weblogic.server.modules_' feature jar
        // and set that path
        StringBuilder featureJarLocn = new StringBuilder(oracleHome);
        // With oracleHome /opt/home and a / separator, this builds
        // /opt/home/oracle_common/modules/features.
        featureJarLocn.append(File.separator).append("oracle_common").append(File.separator).append("modules");
        featureJarLocn.append(File.separator).append("features");
        		
    	// Any name PatchUtil returns for the prefix is joined to that directory. A null result
    	// stores an empty string, so the key is written in both cases.
    	String tempJar = PatchUtil.getLatestVersionOfTheJar(featureJarLocn.toString(), "weblogic.server.modules_");
    	  
        if(tempJar !=null) {
        	properties.setProperty(WEBLOGIC_SERVER_FEATURE_JAR, featureJarLocn.toString()+File.separator+tempJar);
        	
        }else {
        	  //set empty value
        	properties.setProperty(WEBLOGIC_SERVER_FEATURE_JAR, "");
        }
    
        properties.setProperty(XML_TRANSFORMER_FACTORY, "com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl");
        properties.setProperty(PLATFORMHOME, wlsHome);
        properties.setProperty(WLS_PRODUCT_VERSION, "12.1.2.0.0");        
        properties.setProperty(BEAHOME, oracleHome);
        properties.setProperty(DOCSWEBROOT, "http://download.oracle.com/docs/cd/E14571_01/web.1111");
        properties.setProperty(CONFIGWIZ_HOME, wlsHome);
        properties.setProperty(PRODUCT_NAME_WEBLOGIC_SERVER, "WebLogic Server");
        properties.setProperty(PRODUCT_VERSION_WEBLOGIC_SERVER, "12.1.2.0.0");
      
        // check the platform and set the properties which are supported on 
        // corresponding platform
        
        int platform = OiixPlatform.getCurrentPlatform();     	
        // Platform groups are compared, not raw ids, so any platform in the same group as id 912
        // gets StartMenu and ProgramGroupName set to empty strings. Other platforms leave those
        // keys as loaded.
        int platformGroup = OiixPlatform.getPlatGroup(platform);
	    int nt = OiixPlatform.getPlatGroup(912);
	    
	    if(platformGroup == nt){    
	    	properties.setProperty(START_MENU, "");
	    	properties.setProperty(PROGRAM_GROUP_NAME, "");
	    }
	    
	    // When both runtimes are installed, JVM_DIRS joins the two directories under oracle_common
	    // with a semicolon. When neither is installed, or the bundle check is false, the key keeps
	    // whatever value was loaded.
	    if(isJDKBundled()) {
	    	String jdkLocation = new File(oracleHome + "/oracle_common/jdk").getAbsolutePath();
	    	String jrockitLocation = new File(oracleHome + "/oracle_common/jrockit").getAbsolutePath();
	    	
	    	if(JDKHomeUtils.isJDKInstalled() && JDKHomeUtils.isJRockitInstalled() ) {	    		
	    		properties.setProperty(JVM_DIRS, jdkLocation+";"+jrockitLocation);
	    		
	    	}else if(JDKHomeUtils.isJDKInstalled()){
	    		properties.setProperty(JVM_DIRS, jdkLocation);
	    		
	    	}else if(JDKHomeUtils.isJRockitInstalled()) {
	    		properties.setProperty(JVM_DIRS, jrockitLocation);
	    		
	    	}
	    }
	    
	    
        // save the properties file
        properties.store(new FileOutputStream(productPropertiesFileLocation),
                null);
    }

    /**
     * Builds the path from oracleHome without canonicalizing. File.delete returns false when the
     * file is missing or cannot be removed, and that becomes an exception. So if the writer
     * returned early, deinstallAction throws.
     */
    private void removeProductProperties(String oracleHome)
            throws Exception {
        // get the file location
        StringBuilder productPropertiesFileLocation = new StringBuilder(
                oracleHome).append(File.separator).append("wlserver").append(
                File.separator).append(PRODUCT_PROPERTIES_FILE_NAME);

        File productPropertiesFile = new File(productPropertiesFileLocation
                .toString());

        // delete the file
        boolean retVal = productPropertiesFile.delete();

        if (!retVal)
            throw new Exception("Unable to remove the .product.properties");
    }

    /**
     * Returns null when vectIndexOf gives -1. Otherwise the element is cast to
     * OiilActionInputElement and its object is returned. A null home reaches the callers, where
     * string concatenation turns it into a path starting with null.
     */
    Object retItem(Vector vector, String key) {
        int i;

        OiilActionInputElement oiilActionInputElement;
        i = OiixVectorOps.vectIndexOf(vector, key);
        if (i == -1)
            return null;
        else {
            oiilActionInputElement = (OiilActionInputElement) vector
                    .elementAt(i);
            return oiilActionInputElement.getObject();
        }
    }

    public void commitDeinstallAction(Vector inputs, Vector outputs,
            Vector states) throws OiilCommitException {
        
    }

    public void commitInstallAction(Vector inputs, Vector outputs,
            Vector states, Vector options) throws OiilCommitException {
        
    }

    public void deinstallAction(Vector inputs, Vector outputs)
            throws OiilDeinstallException {
        // get oracleHome
        String oracleHome = (String) retItem(inputs, "oracleHome");

        // on deinstall, remove the properties
        try {
            removeProductProperties(oracleHome);

        } catch (Exception e) {
            e.printStackTrace();
            throw new OiilDeinstallException("Exception", e.getMessage());
        }
    }

    public String getDescription(Vector inputs) {
        
        return null;
    }

    public void saveAndDeinstallAction(Vector inputs, Vector outputs,
            Vector states, Vector options) throws OiilDeinstallException {
       

    }

    public void saveAndInstallAction(Vector inputs, Vector outputs, Vector states)
            throws OiilActionException {
    	
    }

    public void undoDeinstallAction(Vector inputs, Vector outputs,
            Vector states, Vector options) throws OiilUndoException {
    	
    	
    }

    /**
     * Empty, so undoing an install does not delete the file that installAction wrote.
     */
    public void undoInstallAction(Vector inputs, Vector outputs, Vector states)
            throws OiilUndoException {
    	

    }

    /**
     * Reruns the full install against the home in the clone inputs, so the stored paths follow
     * that home.
     */
    public void cloneAction(Vector inputs, Vector outputs)
            throws OiilActionException {
        
    	 installAction(inputs, outputs);

    }
    
    
    /**
     * Defaults to true and turns false only when shiphomeproperties.xml, found two levels above
     * the installer startup location under stage, has an ARU_ID value of 2000. Any exception
     * leaves it true.
     */
    private boolean isJDKBundled() {
    	boolean isJDKBundled=true;
    	// shiphomeproperties.xml
    	File shPrpFile=null;
    	String content=null;
    	String startTag="<ARU_ID>";
    	String endTag="</ARU_ID>";
    	try {
    		shPrpFile=new File(System.getProperty("oracle.installer.startup_location")+File.separator+".."+File.separator+".."+File.separator+"stage"+File.separator+"shiphomeproperties.xml");
    		if(shPrpFile.exists()) {
    			content=FileUtilities.readFileContent(shPrpFile);
    			// Suppose the file holds the start tag, then " 2000 ", then the end tag. The first
    			// cut drops the end tag and everything after it, the second drops everything up to
    			// and including the start tag, and trim leaves 2000. A missing end tag makes
    			// indexOf return -1, so substring throws.
    			content=content.substring(0,content.indexOf(endTag));
    			content=content.substring(content.indexOf(startTag)+startTag.length()).trim();
    			if(content.equals("2000")){
    				isJDKBundled=false;
    			}else {
    				isJDKBundled=true;
    			}
    			
    			
    		}
    		
    	}catch(Exception e) {
    		
    	}
    	
    	return isJDKBundled;
    }

}
