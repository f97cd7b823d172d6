/*
 * Prints the WebLogic domain of a SystemInstance as a tree. printWLDomain writes the domain
 * settings, the admin server, each cluster and the non-clustered managed servers. The recursive
 * print(BaseClass) descends from each entity into its home, host, node manager, applications,
 * application clusters and servers. Output goes to standard output; only the separator lines in
 * print(SystemInstance) also go to the logger, at FINE. The shared static printAttributes flag
 * adds attribute maps.
 */
package oracle.osysmodel.driver.emrepo.util;

import java.util.List;
import java.util.logging.Logger;

import model.BaseClass;
import model.SystemInstance;
import model.common.BaseSWComponent;
import model.fafmw.ClusteredApp;
import model.fafmw.J2EEApplication;
import model.fafmw.NodeManager;
import model.fafmw.WLAdminServer;
import model.fafmw.WLCluster;
import model.fafmw.WLDomain;
import model.fafmw.WLSMachine;
import model.fafmw.WLServer;

/**
 * Debug printing of the FMW (WebLogic) configuration entities of a SystemInstance.
 */

public class FMWutil
{
    private static  Logger logger = Logger.getLogger(FMWutil.class.getName());


    /**
     * Read on every print call; when true, the attribute maps of each printed entity, the domain
     * and the admin server are added.
     */
    public static boolean printAttributes = false;
    
    public static void print( List<BaseClass> entities)
    {
        for ( BaseClass e : entities)
        {
            print(e);
        } 
    }
        /**
         * Recursive: each entity prints itself and then the objects it links to, each through this
         * same method.
         */
        public static void print( BaseClass e)
    {
        // Null links such as a missing home or host end the recursion without output.
        if( e ==null)
            return;
        System.out.println(e.toString());
        if( printAttributes ) System.out.println("     attributes:" + e.getAttributes().toString()); 

        // Every software component is followed to its home and its host.
        if( e  instanceof BaseSWComponent)
        {
        	 print(((BaseSWComponent)e).getRuns_from());
          	  print(((BaseSWComponent)e).getHost());      	 
        }

        if( e  instanceof WLServer)
        {
        	// A server shows its node manager, or a message when there is none, then each deployed
        	// application.
        	if(((WLServer)e).getNodeManager() == null) System.out.println("        no Node Manager"); else print( ((WLServer)e).getNodeManager()  );
            if( ((WLServer)e).getJ2EEApplications() ==null || ((WLServer)e).getJ2EEApplications().size()==0)
                    System.out.println("        no J2EEApplications"); 
            else            	
                for(J2EEApplication app: ((WLServer)e).getJ2EEApplications())
                    print(app);                           
        }
        
        if( e  instanceof WLSMachine)
        	 print( ((WLSMachine)e).getNodeManager()  ); 
            
        // A cluster prints its clustered applications when the list is set, then every server,
        // each expanded by the WLServer branch.
        if( e instanceof  WLCluster)
        {
            if(((WLCluster)e).getAppClusters() !=null)            
                for( ClusteredApp app: ((WLCluster)e).getAppClusters())
                {
                    print(app);                  
                }
            for( WLServer  s: ((WLCluster)e).getWLServers())
                print(s);
        }
          
         if (e instanceof J2EEApplication)
         {
             // A null application cluster marks the application as non-clustered.
             if ( (((J2EEApplication)e).getAppCluster() ) == null)
                 System.out.println("        non-clustered application.");
             else
                 print(((J2EEApplication)e).getAppCluster());                
         }     
         
         // Node manager attributes print even when printAttributes is false, so with the flag on
         // they appear twice.
         if( e instanceof NodeManager )
         	 System.out.println("     attributes:" + e.getAttributes().toString()); 

    }

 

    
    public static void print(SystemInstance curr)
    {
        logger.fine(" ****************** ");
        System.out.println(" ****************** ");
        List<BaseClass> entities =curr.getEntities();
        for( BaseClass e: entities)
        {
         if( e instanceof WLDomain)
         {
             printWLDomain( (WLDomain)e);
             // Only the first WLDomain among the entities is printed.
             break;
         }   
        }
        logger.fine(" ****************** ");
        System.out.println(" ****************** ");
 
    }
    
    public static void printWLDomain(WLDomain domain)
    {
        if( domain ==null)
            return;
        System.out.println(domain.getVersion()); 
        System.out.println(domain.getDomainversion()); 
        System.out.println(domain.getDomainHome()); 
        System.out.println(domain.getIsGCWLSDomain()); 
        System.out.println(domain.getProtocol()); 
        System.out.println(domain.getMachineName());
        System.out.println(domain.getPort());

        List<WLCluster> clusters=domain.getWLClusters();
        // True only for a non-null, non-empty list; with two clusters the header ends in "2
        // clusters".
        boolean isClusters = clusters!=null && clusters.size()!=0;
        System.out.println("\n domain "+domain.toString()+ (isClusters? clusters.size()+" clusters": " no WLClusters "));
        if( printAttributes ) System.out.println(" domain attributes:" + domain.getAttributes().toString()); 
        
        // The admin server is printed with its home and host, but not expanded through
        // print(BaseClass).
        WLAdminServer admin = domain.getWLAdminServer();
        if( admin ==null)
        {
            System.out.println("Missing  Admin Server!"); 
        }else
            {
            System.out.println(" Admin Server:"+admin);
            if( printAttributes ) System.out.println(" admin server attributes:" + admin.getAttributes().toString());
            print(admin.getRuns_from());
            print(admin.getHost());     	
            }
        if( clusters !=null)
        for( WLCluster  cl: clusters)
        {
            System.out.println("    clusters:");
            print(cl);
        }
        
        // The message depends on whether the list is non-null and non-empty; the loop below needs
        // only non-null.
        if( domain.getSingleInstanceManagedServers() !=null && domain.getSingleInstanceManagedServers().size()!=0)      
        	System.out.println("    non-clusterd wls:");        
        else
            System.out.println("    no non-clusterd wls");
        
        if( domain.getSingleInstanceManagedServers() !=null)
        for( WLServer s:domain.getSingleInstanceManagedServers())        	
         print(s);

    }

    
  
   
}
