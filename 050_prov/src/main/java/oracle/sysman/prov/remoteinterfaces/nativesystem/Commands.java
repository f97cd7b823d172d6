package oracle.sysman.prov.remoteinterfaces.nativesystem;

import com.oracle.cie.common.util.StringUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.sysman.oii.oiix.OiixEnvironmentOps;
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.prov.remoteinterfaces.exception.FatalException;

/*
 * This class is used to load the platform info file and get the properties
 * details. It loads the necessary information during instantiation. It also
 * contains utility methods to load the remote platform info file.
 * 
 */

public class Commands implements Constants {

	// The name of the main file in which all files of native tools are defined
	private final static String   PLATFORM_INFO_PROPERTIES = "platformInfo.properties"; //$NON-NLS-1$

	// The name of the file containing list of all strings that should be
	// ignored in the standard error stream returned by commands
	private static final String ignoreMsgFile = "ignoreMessages.txt"; //$NON-NLS-1$

	private final static String RESOURCE_LOC = "oracle/sysman/prov/remoteinterfaces/nativesystem/"; //$NON-NLS-1$

	private String m_sPropertiesDir = null;
	private Map<Integer,String[]> 				m_platInfo = null;
	private Map<Integer,String[]>					  r_platInfo = null;
	private static List                       s_supportedPlatforms = null;
	private Map<Integer,Paths>                    m_platTable = new Hashtable<Integer,Paths>();
	private Vector<String> m_ignoreStrings = null;
	private int  m_numStrings = 0;
	private boolean     m_reload = true;

	public final static String PROP_FILE_READ_ERR_MSG = "Error reading file "; //$NON-NLS-1$

	private static final Logger _logger = Logger
			.getLogger(Commands.class.getName());

	public Commands() throws FatalException {
		this(null);
	}

	public Commands(String propsDir) throws FatalException {
		_logger.finer("entering Commands()"); //$NON-NLS-1$

		// Default properties file location
		m_sPropertiesDir = System.getProperty("oracle.sysman.prov.PathsPropertiesLoc"); //$NON-NLS-1$

		// set properties file location as given by the caller
		if (null != propsDir && propsDir.trim().length() != 0) {
			m_sPropertiesDir = propsDir;
		}
		// otherwise fall back to the system property
		else {
			m_sPropertiesDir = System.getProperty("oracle.sysman.prov.PathsPropertiesLoc"); //$NON-NLS-1$

		}

		// Get the Class name
		Class cl = null;

		try {
			cl = Class
					.forName("oracle.sysman.prov.remoteinterfaces.nativesystem.Commands"); //$NON-NLS-1$
		} catch (ClassNotFoundException e) {

			_logger.severe(StringUtil.getStackTrace(e));

		}

		// Load the platform info file
		if (m_platInfo == null) {

			// The directory is made absolute once here, so every later concatPath on
			// m_sPropertiesDir in this instance yields an absolute path.
			if ((m_sPropertiesDir != null)
					&& (m_sPropertiesDir.trim().length() != 0)) {
				m_sPropertiesDir = OiixPathOps.getAbsolutePath(m_sPropertiesDir);
			}

			boolean loadResource = true;

			Properties temp = null;

			if (m_sPropertiesDir != null) {
				String absPath = OiixPathOps.concatPath(m_sPropertiesDir, PLATFORM_INFO_PROPERTIES);
				temp = loadPropertiesFile(absPath);
				// The jar copy is the fallback only when the file in the properties directory
				// could not be read; a readable file there fully replaces it.
				loadResource = (temp == null);
			}

			if (loadResource && cl != null) {
				String absPath = OiixPathOps
						.concatPath(
								RESOURCE_LOC,
								PLATFORM_INFO_PROPERTIES);
				_logger.finest("loading platformInfo.properties from jar: " + absPath); //$NON-NLS-1$
				InputStream in = cl.getClassLoader().getResourceAsStream(
						absPath);
				if (in != null) {
					try {
						temp = new Properties();
						temp.load(in);
						in.close();
					} catch (IOException e) {
						_logger.severe(StringUtil.getStackTrace(e));
					}

				}
			}
			// Without platform info no platform can be resolved, so construction fails with
			// PROV-16000 rather than leaving m_platInfo empty.
			if (temp == null) {
				throw new FatalException(
						"PROV-16000", //$NON-NLS-1$
						OiixResourceBundle
								.getString(
										"oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", //$NON-NLS-1$
										"PROV-16000", new String[] { PLATFORM_INFO_PROPERTIES })); //$NON-NLS-1$
			}
			m_platInfo = new Hashtable<Integer,String[]>();

			Enumeration propNames = temp.propertyNames();

			// Iterate through keys
			while (propNames.hasMoreElements()) {
				Integer propName = null;
				String tempName = null;

				try 
				{
					tempName = (String) propNames.nextElement();
					// A key that is not a whole number is logged and then stored under a null key.
					propName = new Integer(tempName); 
				}
				catch (NumberFormatException nfe) 
				{
					_logger.severe(StringUtil.getStackTrace(nfe));
				}
				// What's the property?
				String propVal = (String) temp.get(tempName);

				// Explode String based on comma
				StringTokenizer st = new StringTokenizer(propVal, ","); //$NON-NLS-1$
				int numFiles = st.countTokens();
				String[] files = new String[numFiles];

				for (int i = 0; i < numFiles; i++) {
					String nextTok = st.nextToken();
					files[i] = nextTok;
				}

				// Store the load platform info properties.
				m_platInfo.put(propName, files);
			}
		}

		// Load the strings to be ignored in the error output of commands
		if (m_ignoreStrings == null) {
			m_ignoreStrings = new Vector<String>();
			BufferedReader bReader = null;

			boolean loadResource = true;

			// The ignore file in the properties directory takes precedence; the jar copy is read
			// only when that file cannot be opened.
			if (m_sPropertiesDir != null) {
				String sPath = OiixPathOps.concatPath(m_sPropertiesDir, ignoreMsgFile);
				try {
					sPath = OiixPathOps.getNativeForm(sPath);
					bReader = new BufferedReader(new FileReader(sPath));
					loadResource = false;
					_logger.finest("loading " + ignoreMsgFile + " " + sPath);

				} catch (FileNotFoundException e) {
					_logger.severe(StringUtil.getStackTrace(e));
				}
			}

			if (loadResource && cl != null) {
				String sPath = OiixPathOps.concatPath(
						RESOURCE_LOC, ignoreMsgFile);
				InputStream in = cl.getClassLoader().getResourceAsStream(
						sPath);
				if (in != null)
					bReader = new BufferedReader(new InputStreamReader(in));
				_logger.finest("loading " + ignoreMsgFile + " from jar " + sPath);
			}

			if (bReader != null)
				readIgnoreMessages(bReader);
		}
	}

	/*******************************************************************************
	 * This method is to provide the instances of this class corresponding to the
	 * platform id that are sent to it.
	 * 
	 * @param platId a unique integer id which represents each platform
	 * @return An Remote system command object specific to the unique integer id passed.
	 * @throws FatalException
	 *********************************************************************************/
	public Paths createInstance(int platId) throws FatalException 
	{
		return createInstance(platId, null);
	}
	/*******************************************************************************
	 * This method is to provide the instances of this class corresponding to the
	 * platform id that are sent to it.
	 * 
	 * @param platId a unique integer id which represents each platform
	 * @param remotePathsDir the platform dependent directory location where the properties are stored
	 * @return An Remote system command object specific to the unique integer id passed.
	 * @throws FatalException
	 *********************************************************************************/
	public Paths createInstance(int platId, String remotePathsDir) throws FatalException 
	{
		return createInstance(platId, remotePathsDir, true);
	}
	/*******************************************************************************
	 * This method is to provide the instances of this class corresponding to the
	 * platform id that are sent to it.
	 * 
	 * @param platId a unique integer id which represents each platform
	 * @param remotePathsDir the platform dependent directory location where the properties are stored
	 * @param bStore whether the created object should be stored in m_platTable
	 * @return An Remote system command object specific to the unique integer id passed.
	 * @throws FatalException
	 *********************************************************************************/
	public Paths createInstance(int platId, String remotePathsDir, boolean bStore)
	throws FatalException {
		_logger.finer("entering Commands.CreateInstance(int " + platId + " String " + remotePathsDir + ")"); //$NON-NLS-1$
		boolean remotefound = false;
		String[] files = null;

		// The local platform is rebuilt at most once per Commands instance: the cached Paths is
		// bypassed only while m_reload is set and a remote paths directory is given, and m_reload
		// is cleared after such a rebuild is stored.
		if (platId == SystemFactory.s_localPlatId && m_reload) {
			_logger.info("Reloading local platform properties"); //$NON-NLS-1$
		}

		/*
		 * Check if the object exists in the platform table; if not, create it.
		 * The local platform object is recreated once when a remote paths
		 * directory is given while a reload is pending.
		 */
		Paths commands = null;
		if (bStore)
			commands = m_platTable.get(new Integer(platId)); 

		if (commands != null
				&& !(platId == SystemFactory.s_localPlatId && m_reload
						&& remotePathsDir != null)) {
			// Return the already existing one
		} else {
			// If the platform id does not exist in the table, create it now.

			// If a remote location has been specified, get the file containing properties
			// corresponding to each platform in that location.
			if (remotePathsDir != null && remotePathsDir.trim().length() != 0) 
			{
				String platinfoabsPath = OiixPathOps.concatPath(remotePathsDir, PLATFORM_INFO_PROPERTIES);
				Properties remotetemp = loadPropertiesFile(platinfoabsPath);
				if (remotetemp == null) 
				{
					_logger.info("Problem loading REMOTE platforminfo.properties"); //$NON-NLS-1$
					remotefound = false;
				} 
				else 
				{
					loadremotePlatformInfo(remotetemp);

					// Remote lookup falls back from the exact platform id to key 0; if neither
					// exists, the platform info loaded at construction is used instead.
					files = r_platInfo.get(new Integer(platId));

					if (files == null)
					{
						files = r_platInfo.get(new Integer(0));

						if ((files == null))
						{
							_logger.info("Default id was not found in REMOTE platforminfo.properties"); //$NON-NLS-1$
							remotefound = false;
						}
						else
						{
							_logger.info("Default id was found in REMOTE platforminfo.properties");//$NON-NLS-1$
							remotefound = true;
						}
					}
					else
					{
						_logger.info("Remote id was found in REMOTE platforminfo.properties"); //$NON-NLS-1$
						remotefound = true;
					}
				}
			}

			// Create the new command object.
			commands = new Paths();

			// If the files were not found in the remote location, take them from
			// the platform info loaded at construction.
			if (!remotefound) 
			{
				// First check whether given platId exists in m_platInfo map
				files = m_platInfo.get(new Integer(platId));
				// Fallback order for platforms without their own entry: group -1, then group -3,
				// then key 0; only if that still yields nothing is PROV-16039 thrown.
				if (files == null || files.length == 0) 
				{
					// This could be the case of hybrid platforms where 
					// a hybrid platform will have no properties in platformInfo.properties 
					if (OiixPlatform.isPlatInGroup(-1, platId)) 
					{
						files = m_platInfo.get(new Integer(-1));
					} 
					else if (OiixPlatform.isPlatInGroup(-3, platId)) 
					{
						files = m_platInfo.get(new Integer(-3));
					} 
					else 
					{
						files = m_platInfo.get(new Integer(0));
					}

					// Throw exception if the platform id specified is still not found
					if (files == null || files.length == 0) 
					{					
						throw new FatalException(
								"PROV-16039", //$NON-NLS-1$
								OiixResourceBundle
								.getString(
										"oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", //$NON-NLS-1$
										"PROV-16039", new String[] { String.valueOf(platId) })); //$NON-NLS-1$
					}
					_logger.finest("Properties file from OMS home  platforminfo.properties " + files); //$NON-NLS-1$
				}
			}

			// If the properties are for the local platform, we will pick them up 
			// from the properties directory if specified, or else from the
			// local jar file.
			if (platId == SystemFactory.s_localPlatId) 
			{
				String absPath = null;
				boolean loadResource = true;

				// Each file is read from the properties directory when possible and from the jar
				// only if that read failed; later files overwrite earlier keys in m_props, so the
				// order in platformInfo.properties decides which value wins.
				for (int i = 0; i < files.length; i++) 
				{
					loadResource = true;

					if (m_sPropertiesDir != null) 
					{
						absPath = OiixPathOps.concatPath(m_sPropertiesDir, files[i]);
						_logger.finest("loading LOCAL  properties: " + absPath); //$NON-NLS-1$
						loadResource = !loadFile(absPath, commands.m_props);
					}

					if (loadResource) 
					{	
						absPath = OiixPathOps.concatPath(RESOURCE_LOC, files[i]);
						_logger.finest("loading LOCAL properties from jar: " + absPath); //$NON-NLS-1$
						loadResource(absPath, commands.m_props);
					}
				}
			}

			// If a remote location was specified, pick the files up from there; any
			// file missing there is taken from the properties directory.
			if (remotePathsDir != null && remotePathsDir.trim().length() != 0) 
			{
				String absPath = null;
				remotePathsDir = OiixPathOps.getAbsolutePath(remotePathsDir);
				// iterate for each remote properties file
				for (int i = 0; i < files.length; i++) 
				{
					absPath = OiixPathOps.concatPath(remotePathsDir, files[i]);
					try 
					{
						// The stream only probes whether the file exists and is never read or
						// closed here; loadFile below opens the file again.
						new FileInputStream(absPath);
					} 
					catch (FileNotFoundException fnte) 
					{
						// A file missing in the remote directory is taken from the local
						// properties directory; with no local directory there is nothing to fall
						// back to and PROV-16000 is thrown.
						if (m_sPropertiesDir != null) 
						{
							absPath = OiixPathOps.concatPath(m_sPropertiesDir, files[i]);					
						} 
						else 
						{
							throw new FatalException(
									"PROV-16000", //$NON-NLS-1$
									OiixResourceBundle
									.getString(
											"oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", //$NON-NLS-1$
											"PROV-16000", new String[] { String.valueOf(platId) })); //$NON-NLS-1$
						}
					}

					_logger.finest("loading properties For REMOTE Platform from : " + absPath); //$NON-NLS-1$
					loadFile(absPath, commands.m_props);

				}
			}

			// get the ignore messages from the appropriate properties directories 
			BufferedReader bReader = null;

			String sPath = null;

			// An empty or blank remotePathsDir still counts as given here, unlike the checks
			// above, so the ignore file is looked up under that string.
			if (null != remotePathsDir) 
			{	
				sPath = OiixPathOps.concatPath(remotePathsDir, ignoreMsgFile);					
			} 
			else if (platId == SystemFactory.s_localPlatId)
			{	
				// A non-local platform without a remote directory always ends in PROV-16055; the
				// local one needs a properties directory or gets PROV-16049.
				if (null != m_sPropertiesDir)	
				{
					sPath = OiixPathOps.concatPath(m_sPropertiesDir, ignoreMsgFile);
				}
				else
				{	
					throw new FatalException(
							"PROV-16049", //$NON-NLS-1$
							OiixResourceBundle
							.getString(
									"oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", //$NON-NLS-1$
									"PROV-16049")); //$NON-NLS-1$																															
				}																								
			}																					
			else
			{
				throw new FatalException(
						"PROV-16055", //$NON-NLS-1$
						OiixResourceBundle
						.getString(
								"oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", //$NON-NLS-1$
								"PROV-16055")); //$NON-NLS-1$
			}

			try {
				sPath = OiixPathOps.getNativeForm(sPath);
				bReader = new BufferedReader(new FileReader(sPath));
				_logger.finest("loading " + ignoreMsgFile + " " + sPath);
			} catch (FileNotFoundException e) {
				// A missing ignore file in the remote directory is only logged; the local
				// properties directory is tried next and a failure there is fatal.
				_logger.info(e.getMessage());
				if (m_sPropertiesDir != null) 
				{		
					sPath = OiixPathOps.concatPath(m_sPropertiesDir,
							ignoreMsgFile);
					sPath = OiixPathOps.getNativeForm(sPath);
					try 
					{
						bReader = new BufferedReader(new FileReader(sPath));
					} 
					catch (FileNotFoundException fne) 
					{
						throw new FatalException(
								"PROV-16000", //$NON-NLS-1$
								OiixResourceBundle
								.getString(
										"oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", //$NON-NLS-1$
										"PROV-16000", new String[] { sPath })); //$NON-NLS-1$
					}
				} 
				else 
				{
					throw new FatalException(
							"PROV-16049", //$NON-NLS-1$
							OiixResourceBundle
							.getString(
									"oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", //$NON-NLS-1$
									"PROV-16049")); //$NON-NLS-1$	
				}
			}

			if (bReader != null)
				commands.readIgnoreMessages(bReader);

			if (_logger.isLoggable(Level.FINEST)) 
			{
				Iterator propNames = commands.m_props.keySet().iterator();

				// Iterate through keys
				while (propNames.hasNext()) 
				{
					String propName = (String) propNames.next();
					String[] val = (String[]) commands.m_props.get(propName);
					// Only the first element of each stored array is logged; every stored value is
					// a two-element array of the property value and "0".
					_logger.finest("Set " + propName + " to " + val[0]); //$NON-NLS-1$
				}
			}

			/*
			 * Store the created object in m_platTable.
			 */
			if (bStore)
			{
				m_platTable.put(new Integer(platId), commands);
				/*
				 * Once the local platform has been reloaded with path files
				 * from remotePathsDir, no further reload is needed.
				 */
				if (m_reload && platId == SystemFactory.s_localPlatId && remotePathsDir != null)
				{
					m_reload = false;
				}
			}
		}

		return commands;
	}

	/**
	 * Loads the file containing platform info details from remote location
	 * 
	 * @param temp platform properties
	 */
	private void loadremotePlatformInfo(Properties temp) {

		r_platInfo = new Hashtable<Integer,String[]>();

		Enumeration propNames = temp.propertyNames();

		// Iterate through keys
		while (propNames.hasMoreElements()) {

			Integer propName = null;
			String tempName = null;

			try 
			{
				tempName = (String) propNames.nextElement();
				propName = new Integer(tempName); 
			}
			catch (NumberFormatException nfe) 
			{
				_logger.severe(StringUtil.getStackTrace(nfe));
			}

			// What's the property?
			String propVal = (String) temp.get(tempName);

			// Explode String based on comma
			StringTokenizer st = new StringTokenizer(propVal, ","); //$NON-NLS-1$
			int numFiles = st.countTokens();
			String[] rfiles = new String[numFiles];

			for (int i = 0; i < numFiles; i++) {
				String nextTok = st.nextToken();

				rfiles[i] = nextTok;
			}

			// Store the load platform info properties.
			r_platInfo.put(propName, rfiles);

		}

	}

	/*******************************************************************************
	 * This method is used to load in the list of error strings that can be safely
	 * ignored in the standard error stream returned by commands to a reader.
	 * 
	 * @param bReader
	 *********************************************************************************/
	private void readIgnoreMessages(BufferedReader bReader) {
		try {
			// No error strings are to be ignored initially.
			m_numStrings = 0;

			// Read in each error string that needs to be ignored
			String txt = bReader.readLine();
			_logger.finest("Ignore error strings:"); //$NON-NLS-1$

			while (txt != null) {
				// Lines are trimmed and blank lines skipped, so an empty file leaves nothing to
				// ignore.
				txt = txt.trim();
				if (!txt.equals("")) { //$NON-NLS-1$
					_logger.finest(txt);
					// add the error string to the vector of strings to ignore
					m_ignoreStrings.add(txt);
				}

				txt = bReader.readLine();
			}

			bReader.close();
		} catch (java.io.FileNotFoundException e1) {
			// reaching this location could be harmless
			// since not having any errors to be ignored is a possibility.
			_logger.info("ignoreMessages.txt not found."); //$NON-NLS-1$
		} catch (java.io.IOException e2) {
			_logger
			.info("Exception while reading the file ignoreMessages.txt. The strings specified might not get ignored."); //$NON-NLS-1$
		}

		// Set the number of error strings to ignore.
		m_numStrings = m_ignoreStrings.size();

	}

	/**
	 * This method gets a list of all supported platform ids
	 *
	 * @return A list containing all supported platform ids as Integers
	 */
	static List getSupportedPlatforms() 
	{
		// The list is built once on first call and reused; if construction fails the empty list
		// stays cached and is returned from then on.
		if (s_supportedPlatforms == null) 
		{
			s_supportedPlatforms = new ArrayList();
			try {
				Commands cmds = new Commands();
				Iterator iter = cmds.m_platInfo.keySet().iterator();
				while (iter.hasNext()) 
				{
					s_supportedPlatforms.add(iter.next());
				}
				return s_supportedPlatforms;
			} catch (FatalException fe) {
				fe.printStackTrace();
			}
		}
		return s_supportedPlatforms;
	}

	/*******************************************************************************
	 * Loads the given file using the properties class.
	 * 
	 * @param path
	 *            Fully qualified location of the file
	 * @param props Map to add properties to
	 * @return false if the file could not be read
	 * @exception FatalException if reading the file fails unexpectedly
	 *********************************************************************************/
	private boolean loadFile(String path, Map props) throws FatalException 
	{

		Properties temp = loadPropertiesFile(path);
		if (temp == null)
			return false;

		Enumeration propNames = temp.propertyNames();

		// Iterate through keys
		while (propNames.hasMoreElements()) {
			String propName = (String) propNames.nextElement();

			// What's the property?
			String propVal = (String) temp.get(propName);

			// Replace any variable values with actual values
			propVal = replaceVarVal(propVal);

			// The second element "0" is stored alongside every value, the same shape loadResource
			// uses.
			props.put(propName, new String[] { propVal, "0" }); //$NON-NLS-1$
		}

		return true;
	}

	/*******************************************************************************
	 * Loads the resource corresponding to the given fully qualified name (as a
	 * File) using the properties class.
	 * 
	 * @param path
	 *            Fully qualified path and name of the resource
	 * @param props Map to add properties to
	 *********************************************************************************/
	private void loadResource(String path, Map props) {
		Class cl = null;
		InputStream in = null;

		try {
			cl = Class
					.forName("oracle.sysman.prov.remoteinterfaces.nativesystem.Commands"); //$NON-NLS-1$
			in = cl.getClassLoader().getResourceAsStream(path);
		} catch (ClassNotFoundException e) {
			_logger.severe (StringUtil.getStackTrace(e));
		}

		Properties temp = null;

		if (in != null) {

			try {
				temp = new Properties();
				temp.load(in);
				in.close();
			} catch (IOException e) {
				_logger.severe(StringUtil.getStackTrace(e));
			}

			// If load throws, temp is a fresh, possibly partly filled Properties, so whatever was
			// read before the error is still copied.
			Enumeration propNames = temp.propertyNames();

			// Iterate through keys
			while (propNames.hasMoreElements()) {
				String propName = (String) propNames.nextElement();

				// What's the property?
				String propVal = (String) temp.get(propName);
				props.put(propName, new String[] { propVal, "0" }); //$NON-NLS-1$
			}
		}

	}

	/*******************************************************************************
	 * Loads the given file using the properties class.
	 * 
	 * @param path
	 *            Fully qualified location of the file
	 * @return temp The Properties object, or null if the file could not be read
	 * @exception FatalException
	 *                if reading the file fails unexpectedly
	 *********************************************************************************/
	public static Properties loadPropertiesFile(String path)
	throws FatalException {
		// An IOException, including a missing file, yields null so callers can fall back; any
		// RuntimeException from parsing is turned into a FatalException.
		path = OiixPathOps.getNativeForm(path);

		_logger.finest("loading file: " + path); //$NON-NLS-1$
		Properties temp = null;
		try {

			FileInputStream fs = new FileInputStream(path);

			temp = new Properties();
			temp.load(fs);
			fs.close();

		} catch (IOException e2) {
			_logger.info(e2.getMessage());
		} catch (RuntimeException re) {
			throw new FatalException(PROP_FILE_READ_ERR_MSG + path, re);
		}
		return temp;
	}

	/*******************************************************************************
	 * Checks if the given error string contains one of a list (filled up by the
	 * readIgnoreMessages method) of strings that can be safely ignored.
	 * 
	 * @param str
	 *            The error string to check
	 * @returns True, if the given string contains one of the strings to be
	 *          ignored. False, otherwise.
	 *********************************************************************************/
	public synchronized boolean ignoreErrString(String str) {
		str = str.trim();
		// A blank error string counts as ignorable.
		if (str.equals("")) //$NON-NLS-1$
			return true;
		for (int i = 0; i < m_numStrings; i++) {
			String temp = m_ignoreStrings.get(i);
			// Matching is by substring, so an ignore entry matches anywhere inside the error text.
			if (str.indexOf(temp) != -1)
				return true;
		}

		return false;
	}

	/**
	 * 
	 * @param pathsDir location of path file
	 * @return the path files of the local platform
	 */
	public static String[] getLocalPathFiles(String pathsDir)
	throws FatalException {
		if (null == pathsDir) {
			pathsDir = System
			.getProperty("oracle.sysman.prov.PathsPropertiesLoc"); //$NON-NLS-1$
		}

		if (null == pathsDir) {
			throw new FatalException(
					"PROV-16049", //$NON-NLS-1$
					OiixResourceBundle.getString(
							"oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-16049")); //$NON-NLS-1$	                               				
		}
		return getPathFiles(SystemFactory.s_localPlatId, pathsDir);
	}

	/**
	 * 
	 * @param platId
	 * @param pathsDir location of path file
	 * @return the path files of the given platform
	 * @throws FatalException
	 */
	public static String[] getPathFiles(int platId, String pathsDir)
	throws FatalException {
		String platFile = OiixPathOps.concatPath(OiixPathOps
				.getStandardForm(pathsDir), PLATFORM_INFO_PROPERTIES);
		Properties props = loadPropertiesFile(platFile);

		// If the file is not found under its mixed-case name, a lower-case name is tried before
		// giving up.
		if (null == props) {
			platFile = OiixPathOps.concatPath(OiixPathOps
					.getStandardForm(pathsDir), PLATFORM_INFO_PROPERTIES
					.toLowerCase());
			props = loadPropertiesFile(platFile);
			if (null == props) {
				throw new FatalException(
						"PROV-16000", //$NON-NLS-1$
						OiixResourceBundle.getString(
								"oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", //$NON-NLS-1$
								"PROV-16000", new String[] { platFile })); //$NON-NLS-1$
			}
		}

		String files = props.getProperty(String.valueOf(platId));

		if (null == files) {
			throw new FatalException(
					"PROV-16039", //$NON-NLS-1$
					OiixResourceBundle.getString(
							"oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", //$NON-NLS-1$
							"PROV-16039", new Integer[] { new Integer(platId) })); //$NON-NLS-1$
		}

		String[] filesList = OiixFunctionOps.explodeString(files, ","); //$NON-NLS-1$

		return filesList;
	}

	/*******************************************************************************
	 * Replaces the part of the string from the first to the last percent sign
	 * (i.e.: %VAR%rest) with the value of the environment variable named
	 * between them, followed by whatever comes after the last percent sign.
	 * If the variable is not set, the string is returned unchanged.
	 * 
	 * @param sourceString
	 *            The string to get the value from
	 * @return The string's value
	 *********************************************************************************/
	public String replaceVarVal(String sourceString) {
		int startIdx = sourceString.indexOf("%"); //$NON-NLS-1$
		int endIdx = sourceString.lastIndexOf("%"); //$NON-NLS-1$

		// Needs two distinct percent signs; "%A" or "plain" is returned as is.
		if (startIdx == -1 || endIdx == startIdx) {
			// There was at most one percent
			return sourceString;
		}

		// replaceVar is the substring between the first percent and the last percent
		String replaceVar = sourceString.substring(startIdx + 1, endIdx);
		String varVal = OiixEnvironmentOps.getEnv(replaceVar);

		if (varVal != null) {
			// the value of replaceVar is in our environment

			String endString = ""; //$NON-NLS-1$
			if (sourceString.length() > endIdx + 1) {
				// endString is everything after the final %.
				endString = sourceString.substring(endIdx + 1);
			}

			sourceString = varVal + endString;
		}

		return sourceString;
	}

	/*******************************************************************************
	 * Replaces every occurrence of the strings that can be safely ignored (filled
	 * up by the readIgnoreMessages method) in the given error string with a
	 * line break.
	 * 
	 * @param str
	 *            The error string to process
	 * @returns The trimmed error string with the ignored strings replaced.
	 *********************************************************************************/
	public synchronized String replaceErrString(String str) {
		String temp = str.trim();
		String replaceString;

		if (temp.equals("")) //$NON-NLS-1$
			return temp;

		for (int i = 0; i < m_numStrings; i++) {
			replaceString = m_ignoreStrings.get(i);
			while (true) {
				StringBuilder buf = new StringBuilder();
				int len = temp.length();
				// Each match is replaced by a line break and the string is searched again from the
				// start; this ends only because the line break cannot recreate a non-empty match,
				// since ignore entries are trimmed and non-empty.
				int idx = temp.indexOf(replaceString);
				if (idx < 0) {
					break;
				}
				buf.append(temp.substring(0,idx));
				buf.append("\n"); //$NON-NLS-1$
				// idx is always less than len when a match is found, so the remainder after the
				// match is always appended.
				if (idx != len) {
					buf.append(temp.substring(idx + replaceString.length(), len));
				}
				temp = buf.toString();
			}
		}
		return temp;
	}
}
