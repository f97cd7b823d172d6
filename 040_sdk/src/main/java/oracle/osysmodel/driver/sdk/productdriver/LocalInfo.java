package oracle.osysmodel.driver.sdk.productdriver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.BaseClass;
import model.SystemInstance;
import model.common.Host;
import model.common.OracleHome;

import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;

/**
 * This class is a convenience class used to hold 
 * LocalHostName information, Local Host information from the SystemInstance
 *
 */
public class LocalInfo {
	
    String localHostName;
	
    public String getLocalHostName(){
		return this.localHostName;
	}
	
	public void setLocalHostName(String localHostName){
		this.localHostName = localHostName;
	}
	
	Host localHost;
	
	   /**
	    * Returns the local Host Object Identified as the local
	    * @return Host object identified with the local Host Name
	    */
	   public Host getLocalHost(){
	     return this.localHost;
	   }
	   
	   /**
	    * Sets the local Host Object and local Host name
	    * @param localHost
	    */
	   public void setLocalHost(Host localHost){
	      this.localHost = localHost;
	      // Keeps localHostName in step with the host, overwriting any name set earlier.
	      this.localHostName = localHost.getHostName();
	   }
	   
	     /**
	      * Stays null until setOracleHomes is called; getHome then throws a NullPointerException.
	      */
	     List<OracleHome> homes = null;
	     
	     /**
	      * Gets the list of Oracle Homes
	      * @return List of Oracle Homes from the SystemInstance
	      */
	     public List<OracleHome> getOracleHomes(){
	        return this.homes;
	     }
	     
	     /**
	      * Sets the list of Oracle Homes
	      * @param homes List of Oracle Homes in the system.
	      */
	     public void setOracleHomes(List<OracleHome> homes){
	        this.homes = homes;
	     }
	     
	    /**
	     * Gets the Oracle Home for a given path
	     * @param path Path to find the Oracle Home for
	     * @return  Returns Oracle Home object with the corresponding path, or null if none matches
	     */
	    public OracleHome getHome(String path){
	        for(OracleHome home : homes){
	            // Matching goes through areLocsSame rather than String.equals, and the first
	            // matching home in list order is returned.
	            if (new OiipgFileSystem().areLocsSame(home.getPath(), path)){
	                return home;
	            }
	        }
	        return null;
	    }
	    
	    /**
	     * This static method builds an LocalInfo Object from a given SystemInstance
	     * It Calculates the local host name, list of OracleHomes from the SystemInstance
	     * @param ti Prebuilt SystemInstance object
	     * @return local info object with calculated fields from the SystemInstance object,
	     *         or null if the SystemInstance has no Host
	     */
	    public static LocalInfo getLocalInfoFromSystemInstance(SystemInstance ti){
	        LocalInfo localInfo = new LocalInfo();
	        localInfo.setOracleHomes(new ArrayList<OracleHome>());
            // Homes are kept in the order getEntities yields them, which decides which home
            // getHome finds first on duplicates.
            for (BaseClass bc : ti.getEntities()){
                if (bc instanceof OracleHome){
                    OracleHome home = (OracleHome) bc;
                    localInfo.getOracleHomes().add(home);
                }
            }
            ArrayList<Host> list = new ArrayList<Host>();
            for (BaseClass bc : ti.getEntities()){
                if (bc instanceof Host){
                    list.add((Host)bc);
                }
            }
            // With no Host the whole result is discarded, including any homes already collected.
            if (list.size()==0)return null;
            // Sorting uses the shared comparator, so a custom one set through
            // HostComparatorCreator decides which host is local.
            Collections.sort(list, HostComparatorCreator.getInstance().getHostComparator());
            Host host = list.get(0);
            // Redundant with setLocalHost below, which sets the same name again.
            localInfo.setLocalHostName(host.getHostName());
            localInfo.setLocalHost(host);
            return localInfo;
	    }
}
