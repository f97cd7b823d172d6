/*
 * Writes a readable dump of the cluster model in a SystemInstance to the logger at FINER level, so
 * nothing appears unless FINER is enabled for this logger and its handler. print(BaseClass) picks
 * a layout by type. For a CRSCluster it runs printCRSUp, which walks from the cluster's hosts to
 * the software each one hosts and then up to the owning HAS, ASM cluster or RAC database. It then
 * runs printCRSDown, which walks from the cluster's HAS entries, ASM cluster, RAC and
 * single-instance databases down to their members. The static printAttributes flag is read on
 * every call and adds attribute maps to the output.
 */
package oracle.osysmodel.driver.emrepo.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import model.BaseClass;
import model.SystemInstance;
import model.common.BaseSWComponent;
import model.common.Host;
import model.common.OracleHome;
import model.db_crs.ACFS;
import model.db_crs.ASMCluster;
import model.db_crs.ASMInstance;
import model.db_crs.CRSCluster;
import model.db_crs.DB;
import model.db_crs.DBInstance;
import model.db_crs.HAS;
import model.db_crs.OracleListener;
import model.db_crs.RACDBInstance;
import model.db_crs.RACDatabase;
import model.db_crs.SIDatabase;

/**
 * Debug printing of the CRS, ASM and database entities of a SystemInstance.
 */

public class CRSutil
{
    /**
     * Every line this class writes goes through this logger at FINER.
     */
    private static  Logger logger = Logger.getLogger(CRSutil.class.getName());


    /**
     * Shared by all callers and read at print time; when true, printCRSUp, printCRSDown and
     * printDB add the attribute maps of clusters, homes, hosts, components and instances.
     */
    public static boolean printAttributes = false;
    
    /**
     * Hands each element to print(BaseClass); a null list throws NullPointerException from the
     * for-each.
     */
    public static void print( List<BaseClass> entities)
    {
        for ( BaseClass e : entities)
        {
            print(e);
        } 
    }
    /**
     * Only the first matching instanceof branch runs, so an entity that is an instance of several
     * of these types is printed by the earliest one.
     */
    public static void print( BaseClass e)
    {
        logger.finer(" ****************** ");
        
        if( e instanceof DB)
        {
           DB db =(DB)e;
           // A DB is printed through printDB, which shows its RAC and single-instance parts.
           printDB(db);
        }  else
        if( e instanceof OracleHome)
        {
            OracleHome home =(OracleHome)e;
            logger.finer(e.toString());
            logger.finer(home.getOracleBaseLocation())  ;  
        }
        else  if( e instanceof CRSCluster)
        {
            CRSCluster crs =(CRSCluster)e;
            // A cluster gets both views: first from its nodes upward, then from its HAS entries
            // downward.
            printCRSUp( crs);
            printCRSDown( crs);
        }
        else  if( e instanceof ASMCluster)
        {
            ASMCluster asm =(ASMCluster)e;
            logger.finer(e.toString());
            List<ASMInstance> instances = asm.getASMinstances();
            // With no instance list only the cluster line is printed; the return ends the whole
            // method.
            if( instances ==null) return;
            for( ASMInstance i: instances)
            {
                logger.finer(i.toString());
            }
        }
        else  if( e instanceof RACDatabase)
        {
            RACDatabase rac =(RACDatabase)e;
            logger.finer(e.toString());
            List<RACDBInstance> instances = rac.getDbInstances();
            if( instances ==null) return;
            for( RACDBInstance i: instances)
            {
                logger.finer(i.toString());
                
                // Prints whatever getCRS returns, labelled as the managing HAS.
                logger.finer("HAS is managing this RAC instance is " +i.getCRS())   ;         
                OracleHome home = i.getRuns_from();
                // A null home yields an empty path instead of dereferencing it, so the line is
                // still printed.
                logger.finer(" OracleHome attribute="+i.getOracleHome()+" home="+ home + " path="+ ( home==null? "": home.getPath() ));
            }
        }
       else
        {
            // Any other type is printed only through its toString.
            logger.finer(e.toString());
        }

    }

    /**
     * Prints every CRSCluster among the entities, in list order, each through print(BaseClass).
     */
    public static void printCRS(SystemInstance curr)
    {
        logger.finer(" ****************** ");
       CRSCluster crs =null;
        List<BaseClass> entities =curr.getEntities();
        for( BaseClass e: entities)
        {
         if( e instanceof CRSCluster)
         {
             // crs keeps the last cluster found and is read only for the not-found message after
             // the loop.
             crs =(CRSCluster)e;
             print(e);
         }   
        }
        if ( crs==null)
            logger.finer(" Failed to find CRS !!!!!");
        logger.finer(" ****************** ");
    }
        /**
         * Host-first view: for each node it lists the hosted components, their homes, and the HAS,
         * ASM cluster or RAC database each one points to.
         */
        public static void printCRSUp( CRSCluster crs)
    {
        logger.finer(" ********UP********** "); 
        // A null cluster gives only the UP banner, without the closing separator.
        if( crs==null)   return;
        
        List<Host> hosts = crs.getNodes();
        // True for a null or empty node list; the summary line and cluster attributes are still
        // printed before the early return below.
        boolean isNohosts = hosts==null || hosts.size()==0;
        
        // With three hosts the line ends in " has 3 nodes.", with none in " There is no nodes!".
        logger.finer( "\n CRS "+crs.toString()+"  " +crs.getHWtype()+" cluster name="+crs.getClusterName()+ (isNohosts ? " There is no nodes!": " has "+hosts.size()+" nodes."));                 
        if( printAttributes ) 
                logger.finer(" CRS attributes:" + crs.getAttributes().toString()); 
        
        OracleHome giHome = crs.getGIHome();
        // The GI home attributes need both the flag and a non-null home.
        if ( printAttributes && giHome != null) 
            logger.finer(" GIhome attributes:" + giHome.getAttributes().toString()); 
        
        if( isNohosts) return;
        
        for( Host host: hosts)
        {                
            List<BaseSWComponent> sws = host.getSWComponents();
            logger.finer("    The "+host.toString()+ " host name="+host.getHostName()+ " dbmMember="+host.getDbmMember());
            if( printAttributes )
                logger.finer("      attributes:" + host.getAttributes().toString()); 
            // Prints " nothing!" for a null or empty list, otherwise a colon followed by one line
            // per component.
            logger.finer("     is hosting " + ((sws==null || sws.isEmpty()) ? " nothing!": ":"));
            
            // An empty list needs no skip, since its loop runs zero times.
            if( sws ==null)
                continue;
            
            for ( BaseSWComponent sw: sws)
            {
                OracleHome home = sw.getRuns_from();
                // A DBInstance adds its instance name and a HAS its node name; the home part is
                // either the not-set message or the home's owner, OUI name, path and inventory
                // location on a new line.
                logger.finer("      " + sw.toString()+(( sw instanceof DBInstance )
                      ? "instance name="+ ((DBInstance)sw).getInstanceName() :""   ) + 
                      (( sw instanceof HAS )
                      ? "node name="+ ((HAS)sw).getNodeName() :""   )
                      +(home==null? "\n        OracleHome assoc is not set!": "\n            runs from "+home.toString()+ " owner="+home.getOwner()+ " homeName(OUI)="+home.getHomeName()
                        + " path="+home.getPath()+ " inventoryLocation="+home.getInventoryLocation() )
                      );
                
                if( printAttributes )
                    logger.finer("        attributes:" + sw.getAttributes().toString());
          
                // Home attributes are printed only when the home is set and the flag is on.
                if( home !=null)
                {
                   if( printAttributes )
                        logger.finer("       home attributes:" + home.getAttributes().toString());
                }

               
                // The type checks below are separate ifs, not else-ifs, so a component matching
                // several types gets every matching section.
                if ( sw instanceof HAS )
                {
                    HAS has =(HAS) sw;      
                    // Reports a HAS whose cluster GUID differs from the cluster being printed;
                    // nothing is reported when the HAS has no cluster.
                    if( has.getCluster()!=null && has.getCluster().getGUID() != crs.getGUID())
                        logger.finer("         HAS belongs to a different CRS "+ has.getCluster().getGUID());
                    
                    
                    if( has.getInstanceASM()!=null && has.getInstanceASM().size()!=0)
                    {
                        logger.finer("      "+ has.getInstanceASM().toString());
                        //traverse to ASM cluster
                        ASMInstance instAsm =  has.getInstanceASM().get( 0);
                        // Only the first ASM instance is followed to its ASM cluster.
                        ASMCluster  asmCluster   = instAsm.getASMcluster();
                        if( asmCluster !=null)
                            logger.finer("         "+ asmCluster.toString());
                    }
                                  
                    if( has.getListeners()!=null && has.getListeners().size()!=0)
                        logger.finer(has.getListeners().toString());
                     
                    // traverse to the managed DB instances
                    if( has.getDBInstance() !=null && has.getDBInstance().size()!=0)
                    {
                        logger.finer("            manages "+has.getDBInstance().toString());
                        //traverse to DB
                        if( has.getDBInstance() instanceof RACDBInstance)
                        {
                           RACDatabase dbRac   = ((RACDBInstance)has.getDBInstance()).getDbRAC();
                           if( dbRac !=null)
                               logger.finer("            "+ dbRac.toString());
                        }                        
                    }                     
                }
                
                if ( sw instanceof RACDBInstance)
                {
                    // Shows the managing HAS, then the RAC database, or a not-set message when the
                    // instance has no RAC link.
                    logger.finer("            is managed by HAS "+((RACDBInstance)sw).getCRS());
                    
                    //traverse to RAC database
                    RACDatabase dbRac   = ((RACDBInstance)sw).getDbRAC() ;
                    
                    if( dbRac !=null)
                        logger.finer("            belongs to "+ dbRac.toString());
                    else
                        logger.finer("            RACInstance to RAC is not set ");

                }             
                 // Follows an ASM instance to its ASM cluster, or reports that the link is not
                 // set.
                 if ( sw instanceof ASMInstance)
                {
                    //traverse to Cluster ASM
                    ASMCluster asmCluster   =  ((ASMInstance)sw).getASMcluster();
                    if( asmCluster !=null)
                        logger.finer("            belongs to "+ asmCluster.toString());
                    else
                        logger.finer("            ASMInstance to ASM is not set ");
                }              
 
                //traverse   Listener to Instances
                if ( sw instanceof OracleListener)
                {
                    //traverse to DB
                    DBInstance instanceDB =  ((OracleListener)sw).getDbInstances();
                    // Unlike the RAC and ASM branches, a listener without a DB instance prints
                    // nothing.
                    if( instanceDB !=null)
                        logger.finer("         "+ instanceDB.toString());
                }  
                
            }
        }   
        logger.finer(" ****************** ");
    }
     
    /**
     * Cluster-first view: nodes, then per HAS its DB instances, listeners, ASM instances and ACFS,
     * then the ASM cluster, RAC databases and single-instance databases.
     */
    public static void printCRSDown( CRSCluster crs)
    {

        logger.finer(" ********DOWN********** ");
        // As in printCRSUp, a null cluster prints only the banner.
        if( crs==null)  return;
        
        // An empty HAS list skips the node and HAS sections only; the ASM, RAC and SI sections
        // below always run.
        if( crs.getHAS()==null || crs.getHAS().size()==0)
        {
            logger.finer("#CRS "+crs.toString()+"\n does NOT have any active nodes:");
        }
        else
        {
            logger.finer("CRS "+crs.toString()+"  "+crs.getHWtype()+ "\n consists of the following nodes:");
            List<Host> hosts = crs.getNodes();
            // Nodes come from getNodes, a list separate from the HAS entries walked below.
            for( Host host: hosts)
            {          
                logger.finer( "       " +host.toString());
                if( printAttributes ) 
                    logger.finer("       attributes:" + host.getAttributes().toString());

            }            
            logger.finer( " active nodes:");

            //each HAS lists its DB instances, listeners, ASM instances and ACFS
            List<HAS> hasObjects = crs.getHAS();
            // Each of the four child lists is skipped silently when null and prints one indented
            // line per member.
            for( HAS has: hasObjects)
            {
                logger.finer( "       " +has.toString());
                if( printAttributes ) 
                    logger.finer("       attributes:" + has.getAttributes().toString());
                logger.finer( "            home="+has.getRuns_from()+ " host="+has.getHost());

                if( has.getDBInstance() !=null)
                {
                  List<DBInstance> instances = has.getDBInstance();
                    for( DBInstance  instance: instances)
                    {
                        logger.finer( "        " +instance.toString());
                
                    }
                }
                
                if( has.getListeners() !=null)
                {
                    List<OracleListener> listeners = has.getListeners(); 
                    for( OracleListener  listener: listeners)
                    {
                        logger.finer( "        " +listener.toString());
                    }
                }
                
                if( has.getInstanceASM() !=null)
                {
                    List<ASMInstance> instances = has.getInstanceASM();
                    for( ASMInstance  instance: instances)
                    {
                        logger.finer( "        " +instance.toString());
                        
                    }
                }
                
                if( has.getACFS() !=null)
                {
                    List<ACFS> acfss = has.getACFS();
                    for( ACFS acfs: acfss)
                    {
                        logger.finer( "        " +acfs.toString());
                        
                    }
                }
            }                         
        }
 
//        ASM cluster
        ASMCluster asmC = crs.getASMCluster();
        // Without an ASM cluster one message is logged; otherwise the cluster and each ASM
        // instance with its home and host.
        if( asmC==null)
        {
            logger.finer("CRS "+crs.getName()+ " does NOT have any ASM cluster !!!");
        }
        else
        {
            logger.finer(" manages ASM cluster \n       " +asmC.toString()+"\n wich consists of the following ASM instances:");
            if( printAttributes ) 
                logger.finer("       attributes:" + asmC.getAttributes().toString());
            List<ASMInstance>  asmInst =asmC.getASMinstances(); //traverse to ASM Instance
            
            for( ASMInstance i: asmInst)
            {
                logger.finer("            "+ i.toString());
                logger.finer("               home="+i.getRuns_from()+ " host="+i.getHost());
                if( printAttributes ) 
                    logger.finer("               attributes:" + i.getAttributes().toString());
            }       
        }
 
        
 //       RAC databases
        List<RACDatabase>  clustersRAC = crs.getDbRAC();
        // True only for a non-null, non-empty list, so both cases print the same does-not-have
        // message.
        boolean isRac = (clustersRAC!=null)&&!(clustersRAC.isEmpty());
        
        if ( !isRac)
        {
            logger.finer("CRS "+crs.getName()+ " does NOT have any RAC DB ");
        }
        else
        {
            for (RACDatabase rac:clustersRAC)
            {
                logger.finer("  manages RAC database \n       " +rac.toString()+ "\n       wich consists of the following RAC instances:");
   
                // Each RAC database prints its instances with their home and host, and their
                // attributes when the flag is on.
                List<RACDBInstance>  instMember =rac.getDbInstances();
                {
                    for( RACDBInstance i: instMember)
                    {
                        logger.finer( "          " +i.toString());
                        logger.finer( "             home="+i.getRuns_from()+ " host="+i.getHost());
                         if( printAttributes ) 
                             logger.finer("           attributes:" + i.getAttributes().toString());                      
                    }
                 }
  
             }   
         }

//SI databases
        List<SIDatabase>  clustersSI = crs.getDbSI();
        // Same non-null, non-empty test as for RAC; each SI database prints one line plus its home
        // and host.
        boolean isSI = (clustersSI!=null) && !(clustersSI.isEmpty());

        if ( !isSI)
        {
            logger.finer("\nCRS "+crs.getName()+ " does NOT have any SI DB ");
        }
 
        else
        {
            for (SIDatabase siDB:clustersSI)
            {
                logger.finer( "  manages SI database \n       " +siDB.toString());
                
                logger.finer(  "         home="+siDB.getRuns_from()+ " host="+siDB.getHost());                   
             }  
            }
        logger.finer(" ****************** ");
    }
  
    
    
    /**
     * Prints one line per home with its type, inventory location, central inventory pointer and
     * Oracle base; a null or empty list gives a single message.
     */
    public static void printOH( List<OracleHome>  homes)
    {
        if( (homes !=null) && !(homes.isEmpty()) ) {
            for( OracleHome h: homes)
               logger.finer("     "+h.toString()+" type="+h.getHomeType()+ " inventoryLocation="+h.getInventoryLocation()  
                        + "\n                           centralInvPtr="+h.getCentralInvPtr()+" OracleBaseLocation="+h.getOracleBaseLocation());
        }else
            logger.finer( "      There is no Oracle Homes ");
    }
    
    /**
     * Prints the RAC and SI parts of a DB system, its primary and secondary, and then the RAC
     * instances.
     */
    public static void printDB(DB db)
    {
        RACDatabase rac = db.getRAC();
        SIDatabase si = db.getSI();
        
        logger.finer("\nDB system "+ db.toString()+"\n contains:\n " 
                + ( null==rac? " no RAC ": rac.toString()) +"\n"
                + ( null==si? " no SIDB": si.toString()) );
        logger.finer("Primary is "+ db.getPrimary()+(null==db.getPrimary()?"": db.getPrimary().toString()) + "\nSecondary is "+ (null==db.getSecondary()?"": db.getSecondary().toString()));
        // Without a RAC part, or with a null instance list, output stops after the primary and
        // secondary line.
        if( rac ==null) return;
        List<RACDBInstance>  instMember =rac.getDbInstances();
        if( instMember ==null) return;
        logger.finer(  rac.toString()+ "RAC instances:");
        for( RACDBInstance i: instMember)
        {
            logger.finer( i.toString());
        }      
    }

    /**
     * Loads each file into a new SystemInstance and prints its clusters; output appears only with
     * FINER logging enabled.
     */
    public static void main(String[] args)
    {
   

        List<String> sampleFiles = new ArrayList<String>();
        // Plain names, so java.io.File resolves them against the working directory.
        sampleFiles.add("exadataConfig.xml");

        sampleFiles.add("dbhost01-em-config.xml");
        
        for (String file : sampleFiles)
        { 
            try
            {
               SystemInstance curr =new SystemInstance().readFile(new File( file));
                
                printCRS(curr);

            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                // The first failing file ends the run after its stack trace, so later files are
                // not read.
                throw new RuntimeException(ex);
            }
            
 

        }
    }
}
