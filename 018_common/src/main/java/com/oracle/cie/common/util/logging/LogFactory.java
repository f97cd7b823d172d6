package com.oracle.cie.common.util.logging;

import com.oracle.cie.common.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * A factory that abstracts away some the configuration steps
 * required to set up a logger.
 * <p>
 * Destination and log level parameters are configured via the following
 * system properties:
 * <ul>
 * <li><b>oracle.cie.log.default.logroots</b> -- comma separated list of logger names to
 * attach to the root destination. These loggers are configured
 * with same log level and destination when setupLogging method is
 * called without specific logger names.</li>
 * <li><b>oracle.cie.log.default.priority</b> -- this is the default log level property
 * which must be one of the Log.<SEVERITY> constants (i.e. Log.DEBUG).</li>
 * <li><b>oracle.cie.log.default.location</b> -- this is the default destination to which
 * all log entries are written.</li>
 * <li><b>oracle.cie.log.default.name</b> -- This is the default file name to use in case 
 * a directory is specified in the specified oracle.cie.log.default.location</li>
 * </ul>
 * There is no hard coded default for the default destination location. If this
 * value is not set via system properties or log properties, then logging destination
 * is set to a null destination.
 * </p>
 * <p>
 * Note the "default" properties are properties of the logging <b>infrastructure</b> and its usage in the
 * CIE platform and are not property configuration of logging <b>behavior</b>. Destination/File related properties
 * that affect logging behavior can be overridden by users in the following manner:
 * <ul>
 * <li><b>oracle.cie.log.appid</b> -- the application id (i.e. the context in which a given message 
 * is logged). There is per main-class mapping for this property (oracle.cie.log.internal.appid.main_<name-of-main-class>),
 * per caller-class mapping (oracle.cie.log.internal.appid.caller_<name-of-caller-class>) and a default
 * (oracle.cie.log.internal.appid.default) in the log.properties file. Users need to override 
 * this property to get different AppID assignments for their specific use cases.</li>
 * <li><b>oracle.cie.log.subst.props</b> -- an optional comma separated list of property names (i.e. 
 *                  oracle.cie.log.subst.props=file_location). Each property name (file_location) refers to a property 
 *                  (oracle.cie.log.subst.file_location) whose value may contain bracketed
 *                  [<substitution-type>:<substitution-key>] parts; the result is stored in oracle.cie.log.file_location.
 *                  Substitution types currently are:
 *                  ENV: The given key is checked against the system environment properties. If a match is found, the corresponding value is substituted.
 *                  PROP: The given key is checked against the log and system properties. If a match is found, the corresponding value is substituted.
 *                  DATE: the current date is substituted using the optional specified key as the format string, if no format string specified,
 *                        yyyyMMddHHmmss is used.
 *                  CLASS_LOC: the full path to the class directory of the class specified or the containing jar of the class, in case of the class exists in a jar file. If no class specified, the LogFactory class is specified.
 *                   For example:
 *                  PROP:oracle.cie.log.default.location.appid - use path from system property oracle.cie.log.default.location.appid
 *                  Note that the called user can provide any number of such property definitions and can then use the set of 
 *                  properties in the destination call, setup call or even in the values of the non-user-provided
 *                  (oracle.cie.log.default.xyz) properties mentioned above.</li>
 * </ul>
 */
public class LogFactory {
    public static final String ODL_ENABLED = "oracle.cie.logging.useodl";
    public static final String LOG_PROPERTIES = "log.properties";
    
    public static final String DEFAULT_LOGROOTS = "oracle.cie.log.default.logroots";
    public static final String DEFAULT_PRIORITY = "oracle.cie.log.default.priority";
    public static final String DEFAULT_LOCATION = "oracle.cie.log.default.location";
    public static final String DEFAULT_NAME = "oracle.cie.log.default.name";
    
    public static final String APPID = "oracle.cie.log.appid";    
    public static final String APPID_MAIN_PREFIX = "oracle.cie.log.internal.appid.main_";
    public static final String APPID_CALLER_PREFIX = "oracle.cie.log.internal.appid.caller_";
    public static final String APPID_DEFAULT = "oracle.cie.log.internal.appid.default";
    
    public static final String SUBSTITUTION_PROPS = "oracle.cie.log.subst.props";
    public static final String SUBSTITUTION_PREFIX = "oracle.cie.log.subst.";
    public static final String SUBST_RESULT_PREFIX = "oracle.cie.log.";
    
    public static final String DESTINATION_DISABLE = "disable";
    public static final String DESTINATION_STDOUT = "stdout";
    public static final String DESTINATION_STDERR = "stderr";
    
    public static final boolean DEBUG = Boolean.getBoolean("com.oracle.cie.common.util.logging.debug");
    // True if returning OracleDiagnosticLogger instances - otherwise standard JDK 
    private static boolean _odlEnabled;
    private Properties _props;
    private List<Log> _rootLogs = new ArrayList<Log>();
    private Destination _rootDest;
    private String _rootLevel;
    
    /**
     * The synchronized map makes single get and put calls atomic. A get followed by a put is still
     * not atomic.
     */
    private Map<String,Log> _logInstances = Collections.synchronizedMap(new HashMap<String,Log>());
    
    private static LogFactory s_factory = null;
    
    private LogFactory() {
        // The flag is static, but each constructor call reads the system property again.
        _odlEnabled = Boolean.getBoolean(ODL_ENABLED);
    }
    
    public static LogFactory getFactory() {
        // Lazy and unsynchronized. Concurrent first calls can create more than one factory.
        if (s_factory == null) s_factory = new LogFactory();
        return s_factory;
    }
    
    /**
     * Returns the log named after the given class.
     * @param clazz the class whose name is used as the log name
     * @return the log instance
     * @throws LogConfigurationException
     */
    public static Log getLog(Class clazz) throws LogConfigurationException {
        return getLog(clazz.getName());
    }
    
    public static Log getLog(String name) throws LogConfigurationException { 
        LogFactory factory = getFactory();
        
        Log instance = factory._logInstances.get(name);
        
        // The check and the put are separate steps, so two threads may both create an instance for
        // the same name, and the last put wins.
        if (instance == null) {
            instance = factory.newLogInstance(name);
            factory._logInstances.put(name, instance);
        }
        return (instance);
        
    }
    
    /**
     * Runs once. Once root logs exist, later calls return false and change nothing. A file
     * destination that cannot be created also returns false.
     */
    public boolean setupLogging(String destination, String level, String ... logs)  {
        //Sets up root logs:  
        if (!_rootLogs.isEmpty())
            return (false);
        
        if (DEBUG) System.out.println("LOG_DEBUG: Setting up logging with destination: "+ destination + " level: "+ level + " logs: "+ Arrays.asList(logs));
        
        //determine the destination...
        if (StringUtil.isNullOrEmpty(destination))
            _rootDest = createDefaultDestination();
        else if (destination.equalsIgnoreCase(DESTINATION_DISABLE))
            _rootDest = Destination.createNullDestination();
        else if (destination.equalsIgnoreCase(DESTINATION_STDOUT))
            _rootDest = Destination.createSystemOutDestination();
        else if (destination.equalsIgnoreCase(DESTINATION_STDERR))
            _rootDest = Destination.createSystemErrDestination();
        else {
            _rootDest = createFileDestination(destination);
            if (_rootDest == null) return (false);
        }  
        
        //determine the level...
        _rootLevel = ((level == null) || (level.length() == 0)) ?
            getLogProperties().getProperty(DEFAULT_PRIORITY) : level.toUpperCase();
        
        //determine the logs...
        if ((logs == null) || (logs.length == 0)) {
            String defaultLogs = getLogProperties().getProperty(DEFAULT_LOGROOTS);
            // "a, b ,c" splits into [a, b, c]. A missing property means no root logs are
            // configured.
            logs = ((defaultLogs == null) ? new String[] {} : defaultLogs.trim().split("\\s*,\\s*"));
        }
        for (String logName : logs) {
           Log log = getLog(logName);
           // Duplicate names map to the same cached instance, so each logger gets the root
           // destination only once.
           if (!_rootLogs.contains(log)) {
               log.addDestination(_rootDest);
               log.setLevel(_rootLevel);
               _rootLogs.add(log);
           }
        }
                
        if (DEBUG) System.out.println("LOG_DEBUG: Setup up logging with destination: "+ _rootDest + " level: "+ _rootLevel + " logs: "+ Arrays.asList(logs));
        return (true);
    }
    
    public void changeGlobalLogLevel(String newLevel) {
        // A null level is ignored. So is a level equal to the current root level; that comparison
        // is case-sensitive.
        if ((newLevel == null) || newLevel.equals(_rootLevel))
            return;
        
        for (Log log : _rootLogs)
            log.setLevel(newLevel);
        // The change is announced at INFO through the first root log, so the note appears only if
        // INFO passes the new level.
        if (_rootLogs.size() > 0)
            _rootLogs.get(0).info("New log level is "+newLevel);

        _rootLevel = newLevel;
    }
    
    public Destination getRootDestination() {
        return (_rootDest);
    }
    
    public String getRootLevel() {
        return (_rootLevel);
    }
    
    public List<Log> getRootLogs() {
        return (Collections.unmodifiableList(_rootLogs));
    }
    
    private Log newLogInstance(String name) throws LogConfigurationException { 
        if(_odlEnabled){
            try {
                return new OracleDiagnosticLogger(name);
            } catch (ODLConfigurationException ode) {
                // After the first ODL failure the flag is turned off, so every later logger is a
                // JDK logger with no further attempts.
                _odlEnabled = false;
                System.err.print("No ODL jars found in the classpath. ");
                ode.printStackTrace(System.err);
            }
        }
        return new Jdk14Logger(name);
        
    }
    
    /**
     * Clears only the cache. The root logs and their handlers are kept, and later getLog calls
     * create new instances.
     */
    public void clear() {
        _logInstances.clear();
    }
    
    public Log removeLog(String name) {
        return (_logInstances.remove(name));
    }
    
    /**
     * A missing or unusable default location falls back to a null destination rather than failing.
     */
    private Destination createDefaultDestination()  {
        Destination dest = createFileDestination(getLogProperties().getProperty(DEFAULT_LOCATION));
        return ((dest != null) ? dest : Destination.createNullDestination());
    }
    
    private Destination createFileDestination(String fileLoc)  {
        if ((fileLoc == null) || (fileLoc.length() == 0))
            return (null);
         
        File logFile = new File(fileLoc);
        // Tries the canonical path, and uses the absolute path if that fails.
        try { logFile = logFile.getCanonicalFile();} catch (Exception ignore) { logFile = logFile.getAbsoluteFile(); }
        if (!logFile.isFile()) {
            // A location ending in the separator is treated as a directory. The file inside it is
            // named by the default-name property, or "cie.log" when that is unset.
            if (fileLoc.endsWith(File.separator)) {
                String logName = getLogProperties().getProperty(DEFAULT_NAME);
                logFile = new File(logFile,(logName == null ? "cie.log" : logName));
            }
            File parent = logFile.getParentFile();
            if ((parent != null) && !parent.isDirectory() && !parent.mkdirs()) {
                System.err.println("WARNING - Unable to create log file parent directory <"+parent+">.");
                return (null);
            }
            try {
                // createNewFile returns false if the path already exists. An existing writable
                // file is used; anything else, for example a directory, is rejected.
                if (!logFile.createNewFile() && !(logFile.isFile() && logFile.canWrite())) {
                    System.err.println("WARNING - Unable to create log file <"+fileLoc+">.");
                    return (null);
                }
            } catch(IOException iox) {
                System.err.println("WARNING - Unable to create log file <"+fileLoc+">: "+iox);
                return (null);
            }
        }
        else if (!logFile.canWrite()) {
            System.err.println("WARNING - The default log file <"+logFile+"> is not writable.");
            return (null);
        }
        // Returns null instead of throwing whenever the file cannot be made or written, after
        // printing a warning to stderr.
        return (Destination.createFileDestination(logFile.getPath()));
    } 
    
    /**
     * Loaded once and cached. Later changes to system properties are not seen.
     */
    private synchronized Properties getLogProperties() {
        if (_props == null) {
           _props = new Properties();
           InputStream is = null;
           try {
               is = getClass().getResourceAsStream(LOG_PROPERTIES);
               if (is != null) _props.load(is);
           } catch(IOException e) {
               System.err.println("Exception while loading log properties: "+e);
           } finally {
               if (is != null) try { is.close(); } catch(Exception ex) {}
           }
           if (DEBUG) {
               System.out.println("LOG_DEBUG: Loaded log properties:");
               _props.list(System.out);
           }
           
           // override with system properties
           _props.putAll(System.getProperties());
           
           // determine and set appId
           setAppIdProperty(_props);
           
           substituteProps(_props);
           if (DEBUG) {
               System.out.println("LOG_DEBUG: Overriden and substituted log properties:");
               for(Map.Entry entry : _props.entrySet()) {
                   if ((entry.getKey() instanceof String) && String.class.cast(entry.getKey()).startsWith(SUBST_RESULT_PREFIX) )
                       System.out.println(entry.getKey()+"="+entry.getValue());
               }
            }
        }
        return _props;
    }
    
    private void setAppIdProperty(Properties props) {
        // if property not set externally, compute it from internal properties
        if (props.containsKey(APPID)) return;
        
        // determine from the stack trace
        StackTraceElement[] elems = new Throwable().getStackTrace();
        
        // try the main class at the bottom of the stack
        if ((elems != null) && (elems.length > 0)) {
            // The last frame is the bottom of the stack, which is the main method only when
            // loading is triggered from the main thread.
            StackTraceElement first = elems[elems.length - 1];
            if ((first != null) && first.getMethodName().equals("main")) {
                String appId = props.getProperty(APPID_MAIN_PREFIX + first.getClassName());
                if (appId != null) {
                    props.setProperty(APPID,appId);
                    if (DEBUG) System.out.println("LOG_DEBUG: APPID property set to \""+appId+"\" based on the main class "+first.getClassName());
                    return;
                }
            }
            
            // find the most immediate caller mapped to an APPID 
            for(StackTraceElement elem : elems) {
                String s = props.getProperty(APPID_CALLER_PREFIX+elem.getClassName());
                if (s != null) {
                    props.setProperty(APPID,s);
                    if (DEBUG) System.out.println("LOG_DEBUG: APPID property set to \""+s+"\" based on the caller class "+elem.getClassName());
                    return;
                }
            }
        }
        
        String appId = props.getProperty(APPID_DEFAULT);
        if ((appId != null) && DEBUG) System.out.println("LOG_DEBUG: APPID property set to default \""+appId+"\"");
        // When no mapping matches, the default property is used, or "CIE" when that is also unset.
        props.setProperty(APPID, ((appId != null) ? appId : "CIE"));
    }
    
    private void substituteProps(Properties props) {
        String subst = props.getProperty(SUBSTITUTION_PROPS);
        if (subst != null) {
            for(String name : subst.trim().split("\\s*,\\s*"))  {
                String rsltPropName = SUBST_RESULT_PREFIX + name;
                // Properties.contains checks values, not keys, so this test is unrelated to
                // whether the result key already exists.
                if (!props.contains(rsltPropName)) {
                   String substProp = props.getProperty(SUBSTITUTION_PREFIX + name);
                   if (substProp == null) {
                       System.err.println("Missing substitution property: "+(SUBSTITUTION_PREFIX + name));
                       continue;
                   }
                   if (DEBUG) System.out.println("LOG_DEBUG: Substituting property: "+rsltPropName+"="+substProp);
                   StringBuilder rsltBuf = new StringBuilder();
                   StringBuilder substBuf = new StringBuilder();
                   boolean betweenBrackets = false;
                   // Text outside brackets is copied as it is. Each "[type:key]" is replaced by
                   // its substitution. An unclosed "[" drops the rest of the value.
                   for(char c : substProp.toCharArray()) {
                       switch(c) {
                       case '[':
                           if (betweenBrackets == true)
                               System.err.println("WARNING - Nested brackets in substituted property"+SUBSTITUTION_PREFIX+name+": "+substProp);
                           // A nested "[" only warns; the bracket text gathered so far keeps
                           // building.
                           betweenBrackets = true;
                           break;
                       case ']':
                           if (betweenBrackets == false) {
                              System.err.println("WARNING - Unmatching brackets in substituted property"+SUBSTITUTION_PREFIX+name+": "+substProp);
                              break;
                           }
                           rsltBuf.append(substitute(substBuf.toString(),props));
                           substBuf.delete(0, substBuf.length());
                           betweenBrackets = false;
                           break;
                       default:
                           if (betweenBrackets)
                               substBuf.append(c);
                           else
                               rsltBuf.append(c);
                       }
                   }
                   props.setProperty(rsltPropName,rsltBuf.toString());
                   if (DEBUG) System.out.println("LOG_DEBUG: Substituted property: "+rsltPropName+"="+rsltBuf);
                }
            }
        }
    }
    
    private String substitute(String substProp, Properties props) {
        
        if (substProp == null)
            return ("");
        
        // Splits at the first colon only, so DATE formats and paths may hold colons. "DATE:HH:mm"
        // gives the type DATE and the format "HH:mm".
        String[] parts = substProp.split(":",2);
        String type = parts[0];
        String details = ((parts.length > 1) ? parts[1] : null);
        
        if ("PROP".equals(type)) {
            String value = (details==null ? null : props.getProperty(details));
            return ((value==null) ? "" : value);
        }
        
        if ("ENV".equals(type)) {
            String value = (details==null ? null : System.getenv(details));
            return ((value==null) ? "" : value);
        }
        
        if ("DATE".equals(type)) {
            // With no format, yields a value like 20240131235959. An invalid pattern throws
            // IllegalArgumentException.
            SimpleDateFormat sdf = new SimpleDateFormat((details==null ? "yyyyMMddHHmmss" : details));
            return sdf.format(new Date());
        }
        
        if ("CLASS_LOC".equals(type)) {
            File location = null;
            String className = (details != null ? details : this.getClass().getName() );
            // "a.b.C" becomes "a/b/C.class". A name already ending in ".class" is used as it is.
            className = className.endsWith(".class") ? className : className.replace('.', '/') +".class";
            if (DEBUG) System.out.println("LOG_DEBUG: determining class or jar containing directory for class "+className);
            try {
                URL classResource = getClass().getClassLoader().getResource(className);
                if (classResource != null) {
                    String fileComponent = classResource.getFile();
                    if (classResource.getProtocol().equals("file")) {
                        int classFileIndex = fileComponent.lastIndexOf(className);
                        if (classFileIndex != -1)
                            fileComponent = fileComponent.substring(0,classFileIndex);
                        // classFileIndex should never be =-1, an invalid fileComponent
                        // may cause exception here. 
                        // Maybe not the most precise solution but it adequately solves '+' encoding problem at least.
                        fileComponent = fileComponent.replaceAll("\\+", "%2B");
                        location = new File(URLDecoder.decode(fileComponent,"UTF-8"));
                    }
                    else if (classResource.getProtocol().equals("jar")){
                        
                        int classSeparatorIndex = fileComponent.lastIndexOf("!");
                        if (classSeparatorIndex != -1)
                            fileComponent = fileComponent.substring(0,classSeparatorIndex); 
                        // classSeparatorIndex should never be =-1, an invalid fileComponent
                        // may cause exception here. 
                        // Maybe not the most precise solution but it adequately solves '+' encoding problem at least.
                        fileComponent = fileComponent.replaceAll("\\+", "%2B");
                        URL u = new URL (URLDecoder.decode(fileComponent,"UTF-8"));
                        // Takes the part before "!" (e.g. "file:/x/lib/a.jar") and returns the
                        // jar's parent directory.
                        location = new File(u.getFile()).getParentFile();
                        
                    }
                }
            } catch(Exception e) {
                if (DEBUG) {
                    System.out.println("LOG_DEBUG: unable to get class location "+className);
                    e.printStackTrace(System.out);
                }
            }
            if (DEBUG) System.out.println("LOG_DEBUG: the class or jar containing directory for class "+className+" is "+location);
            // Any other URL protocol, or any failure, gives an empty string.
            return ((location == null) ? "" : location.getAbsolutePath());
        }
        
        // An unknown substitution type is replaced by an empty string.
        return ("");
    }

    
}
