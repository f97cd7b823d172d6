package oracle.osysmodel.driver.sdk.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.ops.mgmt.cluster.Cluster;
import oracle.osysmodel.driver.sdk.productdriver.OUIDriver;
import oracle.osysmodel.driver.sdk.productdriver.ProductDriverException;
import oracle.sysman.oii.oiix.OiixEnvironmentOps;

/**
 * <pre>
 * Defines an utility set of methods that assist in performing common tasks.
 * Following are the list of such utility methods,
 * 1. isSharedPath : to determine if a oracle_home is a shared or local.
 * 2. isRootAccess : to determine if the effective UID is root.
 * 3. System utility methods to execute utilities and determine the host name.
 * </pre>
 */
public class OsysUtility 
{
	/**
	 * Generic java logger
	 */
	private static Logger logger = Logger.getLogger(OsysUtility.class.getName());

	
	/**
	 * Determines if the specified oracle_home is a shared or local
	 * This method uses the SRVM Cluster api or the cluvfy command to determine if an oracle home is a shared or local.
	 * @param oracleHome the oracle home of product driver whose bin/cluvfy command is used
	 * @param oracleHomeDir the oracle_home path that needs to be evaluated
	 * @param nodes the list of nodes in cluster that will be used by cluvfy command to manage the oracle home
	 * @param checkSharedOracleHomeUsingSrvmApi whether the SRVM Cluster api is tried first (not used when running as root)
	 * @return true if the oracle home is shared otherwise false.
	 */
	public static boolean isSharedPath(String oracleHome, String oracleHomeDir, String[] nodes, boolean checkSharedOracleHomeUsingSrvmApi)
	{
	   // A single node, or none, can never share a home, so no command is run.
	   if (nodes.length < 2)
		  return false;
	   
	   //cluvfy command uses the configFile absolute path to determine the shared means
	   //To make sure cluvfy is checking shared status of crs home, configurationFile file should be taken from Oracle_Home/crs/install dir
	   String configurationFile = oracleHomeDir;
	   File oracleHomeFile = new File(oracleHome);
	   // When both paths name the same directory, the check is pointed at crs/install under it,
	   // because cluvfy judges sharing from this path.
	   if (oracleHomeFile.equals( new File(oracleHomeDir) ))
	   {
		   configurationFile = oracleHomeDir + File.separator + "crs"+File.separator+"install";
	   }
	   
	   //Call SRVM Cluster api isSharedPath
	   if (checkSharedOracleHomeUsingSrvmApi && !isRootAccess())
	   {
		   // If the API call fails, the failure is only logged and the cluvfy check below is used
		   // instead.
		   try
		   {
			   return Cluster.isSharedPath(configurationFile, nodes);
		   }
		   catch(Exception e)
		   {
			   logger.log(Level.WARNING, "Can not determine if "+oracleHomeDir + " is a shared oracle home with srvm API.");
		   }
	   }
		   
	   int nodeCount=0;
	   String nodelist="";
	   for (int i=0; i<nodes.length; i++)
	   {
		   // The nodes are joined with commas and no trailing comma, so {a,b,c} becomes "a,b,c".
		   nodelist += nodes[i] + ((i == nodes.length-1)?"":",");  
	   }
	   
	   
	   StringBuilder cluvfyCmd = new StringBuilder(oracleHome);
	   cluvfyCmd.append(File.separator).append("bin");
	   cluvfyCmd.append(File.separator).append("cluvfy");
	   File cmdFile = new File(cluvfyCmd.toString());
	   
	   if (! cmdFile.exists())
		   throw new ProductDriverException("Invalid Oracle Home \"" + oracleHome + "\". Command \"" + cluvfyCmd.toString() + "\" does not exist.", ProductDriverException.Type.InvalidConfiguration);
	   
	   // Cluvfy commands starts here.  
	   // First prepare the arguments list
	   String[] args = {  "comp", "ssa", "-t", "software", "-s", configurationFile, "-n", nodelist, "-display_status"};
	    
	   ArrayList <String> lstCmd = new ArrayList<String>();
	   // As root, cluvfy is run through su as the owner of oraInst.loc, and the whole command line
	   // is passed as a single -c string.
	   if (isRootAccess())
	   {
		   // Run cluvfy through su as the owner of oraInst.loc
		   lstCmd.add(getSuCommand());
		   lstCmd.add(OUIDriver.checkFileOwner(new File(oracleHomeDir, "oraInst.loc")));
		   // The -m option is added on every platform except SunOS.
		   if (!System.getProperty("os.name").toLowerCase().startsWith("sunos"))
			   lstCmd.add("-m");
		   lstCmd.add("-c");
		   StringBuilder shellCmd = new StringBuilder(shellQuote(cluvfyCmd.toString()));
		   for (String arg : args)
			   shellCmd.append(" ").append(shellQuote(arg));
		   lstCmd.add(shellCmd.toString());
	   }
	   else
	   {
		   lstCmd.add(cluvfyCmd.toString());		  
		   lstCmd.addAll(Arrays.asList(args));
	   }
	   
	   //Now execute the command using process builder
	   boolean overallStatusFound = false;
       boolean vFailFound = false;
       StringBuffer buff = new StringBuffer("Failed: ");
       try 
	   {
		   // Stderr is merged into stdout, so errrdr normally yields nothing and all output is
		   // read from rdr.
		   Process p = new ProcessBuilder(lstCmd).redirectErrorStream(true).start();
		   // The output is read before the process is awaited, so a full pipe cannot block it.
		   
		   BufferedReader rdr = new BufferedReader(new InputStreamReader(p.getInputStream()));
		   BufferedReader errrdr = new BufferedReader(new InputStreamReader(p.getErrorStream()));
		   try
		   {
			   String line=null;
			   while ((line = rdr.readLine()) != null)
			   {
				   buff.append(line);
				   buff.append("\n");
				   
				   // EFAIL stops the scan at once, even if OVERALL_STATUS was seen earlier.
				   if(line.contains("EFAIL"))
				   {
					   updateErrorString(buff, errrdr);
					   throw new Exception("The result of cluvfy command contain EFAIL "  + line);
				   }
				   else if(line.contains("OVERALL_STATUS"))
				   {
					   overallStatusFound = true;
				   }
				   else if(line.contains("VFAIL"))
				   {
					   vFailFound = true;
				   }
			   }
			   p.waitFor();
			   
			   // Output without OVERALL_STATUS counts as an error rather than as not shared.
			   if(!overallStatusFound)
			   {
				   updateErrorString(buff, errrdr);
				   throw new Exception("The result of cluvfy command does not contain OVERALL_STATUS String.");
			   }
			   else
			   {
				   // Any VFAIL line means not shared, even when OVERALL_STATUS is also present.
				   if(vFailFound)
					   return false;
				   else
					   return true;
			   }
		   }
	       finally
		   {
			   rdr.close();
			   errrdr.close();
		   }
	   }
	   catch(Exception e)
	   {
		   // Every failure, including a missing status, is rethrown as
		   // UnableToCollectKnownInformation, with the output collected so far included in the
		   // message.
		   buff.append(e.getMessage());
		   logger.warning(buff.toString());
		   System.out.println(buff.toString());
		   throw new ProductDriverException("Unable to determine if \""+oracleHomeDir+"\" is a shared oracle home. " + "\n" + 
				   							buff.toString(), e, ProductDriverException.Type.UnableToCollectKnownInformation);
	   }
	   
	}
   
   /**
    * Quote a word for the shell
    */
   private static String shellQuote(String s)
   {
	   return "'" + s.replace("'", "'\\''") + "'";
   }

   /**
    * Update the error string
    */
   private static void updateErrorString(StringBuffer buff, BufferedReader errrdr) throws IOException
   {
	   String line;
	   while ((line = errrdr.readLine()) != null)
	   {
		   buff.append(line);
		   buff.append("\n");
	   }
   }

   /**
    * Use Process Builder to execute a system command and returns the output of command execution
    */
   public static String execute(ArrayList<String> command)
   {
	   StringBuffer buff = new StringBuffer();
	   try
	   {
		   // Because stderr is merged, the returned text includes error output as well.
		   Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		   int res = p.waitFor();
		   // A nonzero exit code fails the call before any output is read, so that output is lost.
		   if(res !=0)
			   throw new Exception();
			   
		   BufferedReader rdr = new BufferedReader(new InputStreamReader(p.getInputStream()));
		   String line=null;
		   while ((line = rdr.readLine()) != null)
		   {
			   buff.append(line + "\n");
		   }
		   rdr.close();
	   }catch(Exception e)
	   {
		   throw new ProductDriverException("Failed to execute system command",e);
	   }
       
       // Surrounding whitespace is trimmed, so a single-line result has no trailing newline.
       return buff.toString().trim();
   }

   /**
    * Use the system command "which" and returns the command path, or an empty string if it fails.
    */
   public static String which(String cmd)
   {
	   String result = "";
	   ArrayList<String> command = new ArrayList<String>();
	   command.add("which");
	   command.add(cmd);
	   try
	   {
		   // Any failure, including a nonzero exit from which, is swallowed and gives an empty
		   // string.
		   result = execute(command);
	   }
	   catch (Exception e) 
	   {
	   }

	   return result;
   }

   /**
    * Return the su path found by "which", otherwise /bin/su or /usr/bin/su depending on the platform type.
    */
   public static String getSuCommand()
   {
	   String result = which("su");
	   // An empty result from which means it failed, so the platform default path is used instead.
	   if (result != null && !result.equals(""))
	   {
		   return result;
	   }
	   
	   String os = System.getProperty("os.name").toLowerCase();
	   // On HP-UX, AIX and SunOS su lives in /usr/bin; elsewhere /bin is used.
	   if (os.startsWith("hp") || os.startsWith("aix") || os.startsWith("sunos"))
	   {
		   result = "/usr/bin/su";
	   }
	   else
	   {
		   result = "/bin/su";
	   }
	   
	   File f = new File(result);
	   // If even the default path does not exist, the bare name is left for the PATH lookup of
	   // ProcessBuilder.
	   if (!f.exists())
		   result = "su";
	   
	   return result;
   } 
   
   /**
    * Returns the host name of the system as reported by the hostname command.
    */
   public static String getHostname()
   {
	   String hostname = which("hostname");
	   ArrayList<String> command = new ArrayList<String>();
	   String result = "";
	   
	   // The same fallback order is used as in getSuCommand.
	   if (hostname == null || hostname.equals(""))
	   {
		   String os = System.getProperty("os.name").toLowerCase();
		   if (os.startsWith("hp") || os.startsWith("aix") || os.startsWith("sunos"))
		   {
			   hostname = "/usr/bin/hostname";
		   }
		   else
		   {
			   hostname = "/bin/hostname";
		   }
           File f = new File(hostname);
		   if (!f.exists())
			   hostname = "hostname";
	   }
	   command.add(hostname);
	   try
	   {
		   result = execute(command);
	   }
	   catch(Exception e)
	   {
		   throw new ProductDriverException("Failed to fetch host name", e, ProductDriverException.Type.UnableToCollectKnownInformation);
	   }

       return result;
   }

   /**
    * return if it is root access
    */
   public static boolean isRootAccess()
   {
	   try
	   {
		   // A UID of 0 counts as root.
		   return (OiixEnvironmentOps.ssgetUidux()==0)?true:false;
		}
		catch(Exception e)
		{
	        // Only the message is kept; the original exception is not attached as the cause.
	        throw new RuntimeException(e.getMessage());
		}
   }
   
   public static void main(String[] args)
   {
	   System.out.println(OsysUtility.which("hostname"));
	   System.out.println(OsysUtility.which("su"));
	   System.out.println(OsysUtility.getHostname());
   }

}
