/*
 * Resolves which Java home an installer session should use, and caches it in static fields
 * together with the running JVM's properties and input arguments. setOracleHome clears the cache
 * when the home changes and reloads it, and the getters reload lazily while javaLoc is still null.
 * loadJDKHome walks the installer's selected feature sets and their components, and maps each
 * component typed jdk, jre or jrockit to a directory under the oracle home. It prefers jdk, then
 * jrockit, then jre, and with no match it derives the home from the running JVM.
 */
import com.oracle.cie.gdr.dao.cpd.Component;
import com.oracle.cie.gdr.dao.cpd.FileMap;
import com.oracle.cie.gdr.dao.ftr.FeatureSet;
import com.oracle.cie.gdr.helpers.DistributionHelper;
import com.oracle.cie.gdr.installation.Installer;
import com.oracle.cie.gdr.utils.GdrException;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import oracle.sysman.oii.oiic.OiicAPIInstaller;
import oracle.sysman.oii.oiic.OiicIOUIAPISession;
import oracle.sysman.oii.oiic.OiicNextGenInstallAPISession;
import oracle.sysman.oii.oiii.OiiiInventoryDoesNotExistException;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;

public class JDKHomeUtils {

	/**
	 * Cached Java home path; null means not yet resolved, and that is what triggers lazy loading
	 * in the getters.
	 */
	private static String javaLoc = null;

	/**
	 * Filled from the RuntimeMXBean of the JVM running this code, not from the selected home;
	 * stays null until a load completes without an exception.
	 */
	private static Properties selectedJvmProperties = null;

	private static List<String> selectedInputArguments = null;

	// The oracle home location passed in by the installer
	private static String oracleHomeLoc= null;

	/**
	 * Loading only ever sets these to true; only setOracleHome or the setters put them back to
	 * false.
	 */
	private static boolean isJRockitInstalled = false;
	private static boolean isJDKInstalled = false;

	/**
	 * To get the oracle_home that is passed by OUI.
	 */
	public static String getOracleHome() {
		return oracleHomeLoc;
	}

	public static void setOracleHome(String oracleHome) {
		// The comparison ignores case, so switching from /u01/Home to /U01/home keeps the cached
		// results; any other change clears every cached field before reloading, so flags from the
		// previous home cannot survive.
		if (!oracleHome.equalsIgnoreCase(oracleHomeLoc)) {
			oracleHomeLoc = oracleHome;
			javaLoc = null;
			selectedJvmProperties = null;
			selectedInputArguments = null;
			isJRockitInstalled = false;
			isJDKInstalled = false;
			loadJDKDetails();
		}
	}

	private static void loadJDKDetails() {
		try {
			// If this throws, the exception is only printed and the properties and arguments are
			// not assigned, so they stay null after a reset.
			loadJDKHome();

			RuntimeMXBean runtimeBean = ManagementFactory.getRuntimeMXBean();
			Map<String, String> systemProperties = runtimeBean.getSystemProperties();
			List<String> systemArguments = runtimeBean.getInputArguments();
			selectedInputArguments = systemArguments;

			selectedJvmProperties = new Properties();
			selectedJvmProperties.putAll(systemProperties);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void loadJDKHome() throws OiitTargetLockNotAvailableException, IOException, OiiiInventoryDoesNotExistException, GdrException {
		HashMap<String, String> javaHomes;
		javaHomes = new HashMap<String, String>();
		// Without an oracle home the installer session is not consulted, and the choice falls
		// through to the running JVM.
		if (null != oracleHomeLoc && !oracleHomeLoc.trim().equals("")) {
			OiicAPIInstaller apiInstaller = OiicAPIInstaller.getAPIInstallerInstance();
			if (null != apiInstaller) {
				OiicIOUIAPISession session = apiInstaller.getOUIAPISession();
				// Only an OiicNextGenInstallAPISession exposes the installer whose selected
				// features are read.
				if (null != session && session instanceof OiicNextGenInstallAPISession) {
					OiicNextGenInstallAPISession nextGenInstallAPISession = (OiicNextGenInstallAPISession) session;
					Installer installer = nextGenInstallAPISession.getNextGenInstaller();
					if (null != installer) {
						Set<FeatureSet> features = installer.getSelectedFeatures();
						if (null != features && !features.isEmpty()) {
							Set<Component> components;
							for (FeatureSet feature : features) {
								components = installer.getComponents(feature);
								if (null != components && !components.isEmpty()) {
									String name;
									int index;
									for (Component component : components) {
										String type = component.getType();
										// A component without a type falls back to the text after
										// the last dot of its name, so x.y.JDK gives JDK; a name
										// with no dot, or one ending in a dot, leaves type null
										// and the component is ignored.
										if (null == type) {
											name = component.getName();
											if (null != name) {
												index = name.lastIndexOf(".");
												if (index > -1 && name.length() > (index+1)) {
													// Fall back to the last segment of the component name
													type = name.substring(index + 1);
												}
											}
										}
										// Subdirectory appended under the mapped root; for jre it
										// is jdk/jre, so a jre selection points inside the jdk
										// directory.
										String stupidHardCodedDirectoryInTheComponent = null;
										if (null != type && type.length() >= 1) {
											// normalize the type to lower case.
											type = type.toLowerCase();
											// Read from the components
											// (which are populated based on
											// what is selected)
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
												// Components of any other type are skipped without
												// touching the flags or the map.
												continue;
											}

											List<FileMap> fileMaps = component.getFileMaps();
											if (null != fileMaps && !fileMaps.isEmpty()) {
												for (FileMap fileMap : fileMaps) {
													// Only packaged file maps that carry a symbol are
													// resolved, by looking the symbol up in the
													// distribution's directory map.
													if (fileMap.isPackaged()) {
														String symbol = fileMap.getSymbol();
														if (null != symbol) {
															Collection<String> dirs = DistributionHelper.getInstance().getRootDirsForSymbol(installer.getDistribution().getDirectoryMap(), symbol);
															// always pick up the first directory.
															if (dirs != null && !dirs.isEmpty()) {
																String dir = dirs.iterator().next();
																// Resolved relative to the oracle home: home /h,
																// root dir x and type jdk give /h/x/jdk.
																File fileJava = new File(oracleHomeLoc, dir + File.separator + stupidHardCodedDirectoryInTheComponent);
																if (fileJava.exists()) {
																	OiiolTextLogger.appendText("Found " + type + " in " + fileJava.getCanonicalPath(), OiiolTextLogger.LOG_TRACE);
																} else {
																	OiiolTextLogger.appendText("Java home found but does not exist: " + fileJava.getCanonicalPath(), OiiolTextLogger.LOG_WARNING);
																}
																// The path is recorded even when it does not exist,
																// with only a warning logged; a later component of
																// the same type overwrites it, and break stops at
																// the first usable file map of this component.
																javaHomes.put(type, fileJava.getCanonicalPath());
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
			}
		}

		// Priority is jdk, then jrockit, then jre, regardless of the order in which components
		// were seen.
		if (javaHomes.containsKey("jdk")) {
			// JDK was selected.
			javaLoc = javaHomes.get("jdk");
		} else if (javaHomes.containsKey("jrockit")) {
			// JRockit was selected.
			javaLoc = javaHomes.get("jrockit");
		} else if (javaHomes.containsKey("jre")) {
			// JRE was selected.
			javaLoc = javaHomes.get("jre");
		} else {
			// No OUI Selection. Determine Java Home based on the running
			// JVM
			File jreLoc = new File(System.getProperty("java.home"));
			File jreParent = jreLoc.getParentFile();
			// For example, java.home /opt/j/jre, whose parent /opt/j holds lib/tools.jar, yields
			// /opt/j; otherwise java.home itself is used.
			if (new File(jreParent, "lib/tools.jar").exists()) {
				// Running JRE lives inside a JDK
				javaLoc = jreParent.getCanonicalPath();
			} else {
				// Use the running JRE itself
				javaLoc = jreLoc.getCanonicalPath();
			}
		}
	}

	public static String getJavaLoc() {
		// Loads even when no oracle home was set, in which case the running JVM's home is
		// returned.
		if (null == javaLoc) {
			loadJDKDetails();
		}
		return javaLoc;
	}

	public static Properties getSelectedJvmProperties() {
		return selectedJvmProperties;
	}

	public static List<String> getSelectedInputArguments() {
		return selectedInputArguments;
	}

	public static boolean isJRockitInstalled() {
		// Loads lazily only when an oracle home is known; otherwise it returns the flag as it
		// stands.
		if (null == javaLoc) {
			if (null != oracleHomeLoc) {
				loadJDKDetails();
			}
		}
		return isJRockitInstalled;
	}

	/**
	 * An explicit value holds until setOracleHome switches homes, though a lazy load while javaLoc
	 * is null can still turn it true.
	 */
	public static void setJRockitInstalled(boolean isJRockitInstalled) {
		JDKHomeUtils.isJRockitInstalled = isJRockitInstalled;
	}

	public static boolean isJDKInstalled() {
		if (null == javaLoc) {
			if (null != oracleHomeLoc) {
				loadJDKDetails();
			}
		}
		return isJDKInstalled;
	}

	public static void setJDKInstalled(boolean isJDKInstalled) {
		JDKHomeUtils.isJDKInstalled = isJDKInstalled;
	}
}
