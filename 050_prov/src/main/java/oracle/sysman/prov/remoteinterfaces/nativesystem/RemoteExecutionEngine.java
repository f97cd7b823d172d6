/*
 * Picks a RemoteCommand plugin implementation for each node and hands it remote command runs, file
 * copies and command building. The plugin data is static and shared by all instances.
 * registerPlugin loads a class by name with Class.forName and caches it in plugins_class_map. It
 * then test-instantiates the class as a RemoteCommand, and only after that appends the name to
 * plugins_list. On each call, findPlugin reads the REMOTE_COMMAND_PLUGIN_NAME preference of the
 * node's session and creates a new object of that registered class or of the default plugin class;
 * when that lookup throws PluginException, the public entry points fall back to the default
 * plugin.
 */
package oracle.sysman.prov.remoteinterfaces.nativesystem;

import com.oracle.cie.common.util.StringUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.prov.remoteinterfaces.cluster.NodeInfo;
import oracle.sysman.prov.remoteinterfaces.exception.FatalException;
import oracle.sysman.prov.remoteinterfaces.exception.PluginException;
import oracle.sysman.prov.remoteinterfaces.plugins.RemoteCommand;
import oracle.sysman.prov.remoteinterfaces.result.CommandResult;

public class RemoteExecutionEngine {
	

   /**
    * Names of registered plugins in registration order; registerPlugin skips names already
    * present, so a name appears at most once, and isRegistered tests membership here.
    */
   private static LinkedList 			plugins_list = new LinkedList ();	

   /**
    * Log messages are echoed to the console only when this flag is true and the logger accepts the
    * level; see writeToConsole.
    */
   private static boolean WRITE_STDOUT = false;   
   
   /**
    * Fully qualified class name of the fallback plugin; getDefaultPluginObject resolves it again
    * with Class.forName on every call, and setDefaultPlugin replaces it.
    */
   private static String DEFAULT_PLUGIN = "oracle.sysman.prov.remoteinterfaces.plugins.RemoteCommandSSH";
   
   /**
    * Plugin name to loaded Class, filled by checkPluginAvailability; getPluginObject takes its
    * classes only from here, so a name must pass that check before it can be instantiated.
    */
   private static Map plugins_class_map = new HashMap();
   
   private final static Logger _logger = Logger.getLogger(RemoteExecutionEngine.class.getName());
   
   //check whether the registered plugin has extended base class
   private boolean checkPluginCompatibility(String pluginName) throws PluginException {
   	
   	
   	// Compatibility is tested by creating an instance and casting it to RemoteCommand; a class
   	// that does not implement that interface fails the cast inside getPluginObject with
   	// ClassCastException, which is turned into PROV-16050 here.
   	try {
   		this.getPluginObject(pluginName);
   		
   		
   		
   		
   	} catch (ClassCastException cce) {
   				   	    _logger.info(StringUtil.getStackTrace(cce));
   				   	    _logger.info("Plugin : "+pluginName+ "is not compatible with Remote Interfaces");
   						if(writeToConsole(Level.INFO))
   						{
   							System.out.println("Plugin : "+pluginName+ "is not compatible with Remote Interfaces");
   						}
   						wrapPluginException(pluginName, "PROV-16050");
   						
   	}
   	
   	// Reached only when instantiation succeeded, because wrapPluginException always throws;
   	// callers therefore see true or an exception, never false.
   	return true;
   	
   }
   
   //return initialized handle of Remote CMDClass
   private RemoteCommand getPluginObject(String pluginName) throws PluginException {
   	RemoteCommand rc = null;
   	// Each call returns a new instance of the cached class, so plugin objects are not shared
   	// between calls.
   	Class cl = (Class)plugins_class_map.get(pluginName);
   	
   	try {
		rc = (RemoteCommand)cl.newInstance();
    }
    catch (InstantiationException ie)
    {
   	    _logger.info(StringUtil.getStackTrace(ie));
		wrapPluginException(pluginName, "PROV-16050");	
    } catch (IllegalAccessException iae) {
   	    _logger.info(StringUtil.getStackTrace(iae));
		wrapPluginException(pluginName, "PROV-16050");	
    }
	
  	 return rc;	
  }
  
  //return initialized handle of Default Plugin remote Command
   private RemoteCommand getDefaultPluginObject() {
   	Class cl = null;
   	try {
		// The default class is resolved by name each time instead of from plugins_class_map, so
		// the default plugin does not have to be registered.
		cl = Class.forName(getDefaultPlugin());

	}
	catch (ClassNotFoundException cne) {
   	    _logger.info(StringUtil.getStackTrace(cne));
		_logger.info("Default plugin  not found in class path");
		if(_logger.isLoggable(Level.INFO) && WRITE_STDOUT)
		{
			System.out.println("Default plugin  not found in class path ");
		}
		   
	}
	
	RemoteCommand	rc = null;
	try {
		// Instantiation failures are only logged here, leaving rc null for the caller rather than
		// throwing.
		rc = (RemoteCommand)cl.newInstance();
    }
    catch (InstantiationException ie)
    {
   	    _logger.info(StringUtil.getStackTrace(ie));	
    } catch (IllegalAccessException iae) {
   	    _logger.info(StringUtil.getStackTrace(iae));
    }
    
	
  	 return rc;	
  }
  
  //builds and throws a PluginException for the given plugin and message key
  private String wrapPluginException(String pluginName, String exceptionType) throws PluginException {
  		// The plugin name is the single substitution argument for the message found under
  		// exceptionType in the RuntimeRes bundle.
  		String[] args = new String [] {pluginName};
		String errorMessage = OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", exceptionType, args);
		// Always throws, so the declared String result is never produced; callers use this call in
		// place of a throw statement.
		throw new PluginException(exceptionType, errorMessage);
  	
  }
  
   private static  synchronized boolean checkPluginAvailability(String pluginName) throws PluginException {
  		boolean writeToConsole = false;
  		if(_logger.isLoggable(Level.INFO) && WRITE_STDOUT)
		{
			writeToConsole = true;
		}
  		
   		Class cl = null;
   		try {
			// A class that cannot be loaded makes this return false instead of throwing;
			// registerPlugin turns that into PROV-16051, while setDefaultPlugin just leaves the
			// default unchanged.
			cl = Class.forName(pluginName);
		}
		catch (ClassNotFoundException cne) {
   	        _logger.info(StringUtil.getStackTrace(cne));
			_logger.info("Plugin : "+ pluginName+" not found in class path ");
			if(writeToConsole)
			{
				System.out.println("Plugin : "+ pluginName+" not found in class path ");
			}
			return false;   
		}
		   
		_logger.info("Plugin : "+ pluginName+" found in class path ");
		
	    if(writeToConsole)
		{
			System.out.println("Plugin : "+ pluginName+" found in class path ");
		}

		
		
		// The class is cached before any compatibility check, so a class that later fails that
		// check still stays in this map.
		plugins_class_map.put(pluginName, cl);
		return true;	
	}
	 
	
	public static synchronized void registerPlugin (String pluginName) throws PluginException, FatalException {
	   
	   Assertions.assertName(pluginName);	   
	   
	   RemoteExecutionEngine r_eng = new RemoteExecutionEngine();
	   // Registering a name that is already present does nothing and throws nothing.
	   if(! plugins_list.contains(pluginName))
	   {		   	   
		   if(checkPluginAvailability(pluginName))
		   {
		   	  if(r_eng.checkPluginCompatibility(pluginName))
		   	  {
		   	  	 _logger.finest("Registering Plugin : "+pluginName);
				 if(_logger.isLoggable(Level.FINEST) && WRITE_STDOUT)
		   	  	{
		   	  		System.out.println("Registering Plugin : "+pluginName);
		   	  	}
   				 // The name is listed only after both the class-path check and the instantiation
   				 // check have passed.
   				 plugins_list.addLast (pluginName);   	
		   	  }
		   	  else {
		   	  	r_eng.wrapPluginException(pluginName, "PROV-16050");
		   	  }
		   }
		   else {
		   	  r_eng.wrapPluginException(pluginName, "PROV-16051");
		   }
	   }

	   
	}
	
	public static synchronized void unRegisterPlugin(String pluginName) throws FatalException {
		
		
		Assertions.assertName(pluginName);
		if(plugins_list.contains(pluginName))
		{
			_logger.info("UnRegistering Plugin : "+pluginName);
	   	  	if(_logger.isLoggable(Level.INFO) && WRITE_STDOUT)
		   	{
		   	  		System.out.println("UnRegistering Plugin : "+pluginName);
		   	}
			
			// Removes both the name and its cached class, so findPlugin no longer treats the name
			// as registered.
			plugins_list.remove(pluginName);
			if(plugins_class_map.containsKey(pluginName))
			{
				plugins_class_map.remove(pluginName);
			}
		}
		
			
	}
	
	
	public static String[] getAllRegisteredPlugins() {
   		// Returns null rather than an empty array when nothing is registered, so callers must
   		// check for null.
   		if(plugins_list.size() > 0)
   		{
   			return (String[])plugins_list.toArray(new String[0]);
   		}
   		return null;

   	}

	public static boolean isRegistered(String pluginName) {
		// A null name is never registered.
		if(pluginName == null)
		{
			return false;
		}
		if(plugins_list != null && plugins_list.size()>0 && plugins_list.contains(pluginName))
		{
			return true;
		}
		else
		{
			return false;
		}
    }
    
    public static void setDefaultPlugin(String pluginName) throws PluginException, FatalException {
    	
    	Assertions.assertName(pluginName);
   
	   
	    RemoteExecutionEngine r_eng = new RemoteExecutionEngine();
	   	// A class missing from the class path is ignored without an exception here, while an
	   	// incompatible class throws PROV-16050 from checkPluginCompatibility.
	   	if(checkPluginAvailability(pluginName))
	   	{
		   	if(r_eng.checkPluginCompatibility(pluginName))
		   	{
		   		if(_logger.isLoggable(Level.INFO) && WRITE_STDOUT)
		   		{
		   			System.out.println(" Changing Default Plugin from  : "+DEFAULT_PLUGIN+" to : "+pluginName);
		   		}
		   		_logger.info(" Changing Default Plugin from  : "+DEFAULT_PLUGIN+" to : "+pluginName);
		   	
				// The new default is not added to plugins_list, so getAllRegisteredPlugins does
				// not report it; findPlugin reaches it through isDefaultPlugin.
				DEFAULT_PLUGIN = pluginName;
					
			}
		}
    
    }
    
    public static String getDefaultPlugin() {
    	new RemoteExecutionEngine();
    	return DEFAULT_PLUGIN;
    }
    
    public static boolean isDefaultPlugin(String pluginName) {
    	
    	if(pluginName == null)
		{
			return false;
		}
		
    	new RemoteExecutionEngine();
    	// Both sides are trimmed, so " x " matches "x"; the comparison stays case-sensitive.
    	if(pluginName.trim().equals(DEFAULT_PLUGIN.trim()))
    	{
    		return true;
    	}
		else
		{
			return false;
		}
    }
    
    
    //picks the plugin named in the node's session preferences, else the default plugin
    private RemoteCommand findPlugin(NodeInfo nodeinfo) throws PluginException{
		
		boolean writeToConsole = false;
		if(_logger.isLoggable(Level.INFO) && WRITE_STDOUT)
		{
			writeToConsole = true;
		}
    
    	
   		if( nodeinfo == null ) {
   			System.out.println("nodeinfo is null");
   	    }
   		if( nodeinfo.getSessionId() == null ) {
   			System.out.println("find Plugin nodeinfo.getSessionid() is null");
   	    }
   		SessionId sess_id = nodeinfo.getSessionId();
   		RemoteCommand rce = null;
   		nodeinfo.getNativeSystem();
    	
    	
    	Map sessions = NativeSystem.getSessions();

		// The session is looked up by its SessionId in the NativeSystem session map, and its
		// REMOTE_COMMAND_PLUGIN_NAME preference chooses the plugin.
		Session sess = (Session)sessions.get(sess_id);
		String pluginName = sess.getPreference("REMOTE_COMMAND_PLUGIN_NAME");
		if(pluginName != null)
		{
			_logger.info(" Session Preferences pluginName value  : "+pluginName);
			// Registered names are checked first, so a name that is both registered and default is
			// instantiated from the cached class.
			if(this.isRegistered(pluginName) )	
			{   	
				_logger.info(" Plugin  : "+pluginName+ " is Registered Plugin for current session ");
				rce = this.getPluginObject(pluginName);
			} 
			else if(this.isDefaultPlugin(pluginName)){
				_logger.info(" Plugin  : "+pluginName+ " is default Plugin for current session : ");
				                    
				rce = this.getDefaultPluginObject();
					
			}
			else {
				_logger.info(" Plugin  : "+pluginName+ " is neither a Registered Plugin nor Default Plugin");
				if(writeToConsole)
				{
					System.out.println(" Plugin  : "+pluginName+ " is neither a Registered Plugin nor Default Plugin");
				}
				// A named plugin that is neither registered nor default raises PROV-16050, which
				// the public callers catch and answer with the default plugin.
				this.wrapPluginException(pluginName, "PROV-16050");
			}
		}
		else
		{
			
			_logger.info(" Plugin  : "+pluginName+ " is not found in session; using default plugin :"+getDefaultPlugin());
			if(writeToConsole)
			{
					System.out.println(" Plugin  : "+pluginName+  " is not found in session; using default plugin :"+getDefaultPlugin());
			}
			// A session without the preference always gets the default plugin.
			rce = this.getDefaultPluginObject();
		}
		
		return rce;
    }
    
    
    public CommandResult runcmd(NodeInfo nodeinfo, String[] cmdarr, String[] input, String[] env, boolean bSsh) {
    	
    	RemoteCommand rc = null;
    	boolean writeToConsole = this.writeToConsole(Level.INFO); 
		try {
			if( nodeinfo==null ) {
				System.out.println("runcmd nodeinfo is null");
			}
			rc = findPlugin(nodeinfo);
		} catch (PluginException pe) {
			_logger.info(" Plugin  :  is a Bad Plugin for Remote Interfaces "); 
			
			if(writeToConsole)
			{
				System.out.println(" Plugin  :  is a Bad Plugin for Remote Interfaces. \n Using default plugin "); 
			}
			_logger.info(" Using default plugin");
			rc = getDefaultPluginObject();
		}
    	
    	// The result comes entirely from the chosen plugin's own runcmd.
    	return rc.runcmd(nodeinfo, cmdarr, input, env, bSsh);
    }

	/**
	 * True only when the logger accepts the given level and WRITE_STDOUT is set.
	 */
	private boolean writeToConsole(Level info) {
		return _logger.isLoggable(info) && WRITE_STDOUT;
	} 
	public CommandResult copyFile(NodeInfo nodeinfo1, String file1, NodeInfo nodeinfo2, String file2){
    	
    	boolean writeToConsole = this.writeToConsole(Level.INFO); 
		RemoteCommand rc = null;
		try {
			// Only the first node's session decides the plugin, and that plugin handles both ends
			// of the copy.
			rc = findPlugin(nodeinfo1);
		} catch (PluginException pe) {
			_logger.info(" Plugin  : is a Bad Plugin for Remote Interfaces "); 
			_logger.info(" Using default plugin");
			if(writeToConsole)
			{
				System.out.println("Plugin  : is a Bad Plugin for Remote Interfaces. \n Using default plugin");
			}
			rc = getDefaultPluginObject();
		}
    	return rc.copyFile(nodeinfo1, file1, nodeinfo2, file2);
    }
    
    public CommandResult runCmdWithoutWait(NodeInfo nodeinfo, String[] cmdArr, boolean bSsh){
    	boolean writeToConsole = this.writeToConsole(Level.INFO); 
		RemoteCommand rc = null;
		try {
			// Same lookup and default-plugin fallback as runcmd, but the plugin starts the command
			// without waiting for it.
			rc = findPlugin(nodeinfo);
		} catch (PluginException pe) {
			_logger.info(" Plugin  : is a Bad Plugin for Remote Interfaces "); 
			_logger.info(" Using default plugin");
			if(writeToConsole)
			{
				System.out.println("Plugin  : is a Bad Plugin for Remote Interfaces. \n Using default plugin");
			}
			rc = getDefaultPluginObject();
		}
    	return rc.runCmdWithoutWait(nodeinfo , cmdArr, bSsh);
    }
    
   
    /**
     * Shared by the formulateCmd and formulateLocalCmd overloads: the lookup and fallback of
     * runcmd, returning the plugin itself.
     */
    private RemoteCommand findPluginForNode(NodeInfo nodeinfo){
    	boolean writeToConsole = this.writeToConsole(Level.INFO); 
		RemoteCommand rc = null;
		try {
			rc = findPlugin(nodeinfo);
		} catch (PluginException pe) {
			_logger.info(" Plugin  :  is a Bad Plugin for Remote Interfaces "); 
			_logger.info(" Using default plugin");
			if(writeToConsole)
			{
				System.out.println("Plugin  : is a Bad Plugin for Remote Interfaces. \n Using default plugin");
			}
			rc = getDefaultPluginObject();
		}
    	return rc;
    }
    
    private RemoteCommand findPluginForNode(Session sess, String node){ 

		NodeInfo nodeinfo = sess.getNodeInfo(node);
		// A node name unknown to the session falls back to the local node's NodeInfo, so the
		// plugin choice then goes through the local node's session.
		if ( nodeinfo == null ) {
		   nodeinfo = sess.getLocalNodeInfo();
		}
		return findPluginForNode(nodeinfo);
    }
    
    
   public String[] formulateCmd(boolean bsSh, Session sess, String node, Paths paths, String cmd, String cmdArgs,
   		String nodePrefix) {
    	
   		RemoteCommand rc = null;
    	// Each formulateCmd overload only selects the plugin for the node and passes its arguments
    	// through; the plugin builds the command array.
    	rc = findPluginForNode(sess, node);
		return rc.formulateCmd(bsSh, sess, node, paths, cmd, cmdArgs, nodePrefix);
   }
   public String[] formulateCmd(String key, boolean bsSh, Session sess, String node, Paths paths, String cmd, String cmdArgs){
    	
   		RemoteCommand rc = null;
    	rc = findPluginForNode(sess, node);
    	
    	
   		return rc.formulateCmd(key, bsSh, sess, node, paths, cmd, cmdArgs);
   }
   
  public String[] formulateCmd(String key, Session sess, String node, Paths paths, String cmd, String cmdArgs, String sudoPath, String sudoArgs){
    	 RemoteCommand rc = null;
    	rc = findPluginForNode(sess, node);
    	
    	
   		return rc.formulateCmd(key, sess, node, paths, cmd, cmdArgs, sudoPath, sudoArgs);
   }
  
   public String[] formulateCmd(Session sess, boolean bSsh, String node, Paths paths, String remoteShellPath, 
   	String remoteShellArgs, String cmd, String cmdArgs, String nodePrefix) {
    	
   		RemoteCommand rc = null;
    	rc = findPluginForNode(sess, node);
   	// The session is used only to pick the plugin; the plugin method called here does not receive
   	// it.
   	return rc.formulateCmd(bSsh, node, paths, remoteShellPath, remoteShellArgs, cmd, cmdArgs, nodePrefix);
   }
   
   public String[] formulateCmd(Session sess, boolean bSsh, String node, Paths paths, String remoteShellPath, 
   	String remoteShellArgs, String cmd, String cmdArgs, String nodePrefix, String username) {
    	
   		RemoteCommand rc = null;
    	rc = findPluginForNode(sess, node);
   	return rc.formulateCmd(bSsh, node, paths, remoteShellPath, remoteShellArgs, cmd, cmdArgs, nodePrefix, username);
   }
   
   public  String formulateCmd(Session sess, NodeInfo nodeinfo, String key, String dirpath, String flag, Paths paths) {
   		RemoteCommand rc = null;
    	// The plugin is chosen from nodeinfo directly; sess takes no part.
    	rc = findPluginForNode(nodeinfo);
   	return rc.formulateCmd(paths, key , dirpath, flag);
   }
   
    public String[] formulateCmd(String key, boolean bsSh, Session sess, String node, Paths paths,
                                   String cmd, String cmdArgs, String username){
    	
   		RemoteCommand rc = null;
    	rc = findPluginForNode(sess, node);
   		return rc.formulateCmd(key, bsSh, sess, node, paths, cmd, cmdArgs, username);
   }
   
   public String[] formulateLocalCmd(Session sess, String key, String node, String cmd, String cmdArgs) {
   	 RemoteCommand rc = null;
   	 
   	 if (sess == null) {
   	 	System.out.println("sess is null");
   	 }
   	_logger.info("formulateLocalCmd "+node + cmd + cmdArgs);
   	if(writeToConsole(Level.INFO)) {
   		System.out.println("formulateLocalCmd "+node + cmd + cmdArgs);
   	 }

   	// The plugin is picked by node name within the session, falling back to the local node as in
   	// findPluginForNode.
   	rc = findPluginForNode(sess, node);
   	return rc.formulateLocalCmd(key, node, cmd, cmdArgs);
   }
  
  public String[] formulateLocalCmd(Session sess, Paths paths, NodeInfo node, String cmd, String cmdArgs) {
   	 RemoteCommand rc = null;
   	 
   	 if (sess == null) {
   	 	System.out.println("sess is null");
   	 }
   	 


   	// The plugin is chosen from the given NodeInfo; sess is only checked and printed when null.
   	rc = findPluginForNode(node);
   	return rc.formulateLocalCmd(paths, cmd, cmdArgs);
   }

}
