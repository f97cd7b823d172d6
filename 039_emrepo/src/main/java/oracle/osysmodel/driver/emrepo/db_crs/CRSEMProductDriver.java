/*
 * Builds a configuration model of a cluster from the EM repository, starting from one root GUID.
 * requestObj builds a template object graph, and emGeneric.getSystemInstances fills it from the
 * repository. setAndValidate then makes one pass over the returned entities to fill in defaults
 * and collect them into the driver's fields. setHomeAttributes, setNodeNames, addDBspecifics and
 * buildDerivedAssociations read those fields afterwards, so they depend on that pass having run
 * first. The shown code never clears these fields, so a driver serves one GUID; main creates a new
 * driver for each GUID.
 */
package oracle.osysmodel.driver.emrepo.db_crs;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import model.BaseClass;
import model.SystemInstance;
import model.common.AbstractBaseTarget;
import model.common.BaseSWComponent;
import model.common.Host;
import model.common.OracleHome;
import model.db_crs.ASMCluster;
import model.db_crs.ASMInstance;
import model.db_crs.CRSCluster;
import model.db_crs.DBInstance;
import model.db_crs.HAS;
import model.db_crs.OracleListener;
import model.db_crs.RACDBInstance;
import model.db_crs.RACDatabase;
import model.db_crs.SIDatabase;

import oracle.osysmodel.driver.emrepo.common.BaseEMProductDriver;
import oracle.osysmodel.driver.emrepo.util.CRSutil;
import oracle.osysmodel.driver.emrepo.util.Validator;
import oracle.osysmodel.validation.ConfigValidationException;

/**
 * 
 * Description: This driver builds a model based on GUID for CRS cluster from
 * the EM repository. The model includes hosts of the cluster, CRS, ASM and
 * databases and the inter-relationships between them.
 * 
 * The derived associations (CRS->HAS, ASM, databases; HAS->RAC instances;
 * RAC database->RAC instances; ASM cluster->ASM instances) are built after
 * the model is read. The DataVault status of DB instances is queried
 * separately.
 * 
 * Platform of a software component is copied from the ARU id of the home it
 * runs from.
 * 
 * Input: 1) EM repository database
 * - connection url,user, password or DB connection
 * 2) GUID for Oracle CRS cluster
 * 
 * Output: model for Oracle CRS/RAC cluster
 */
public class CRSEMProductDriver extends BaseEMProductDriver {
    /**
     * Used for fine/finest trace output and for severe messages on inconsistent topology.
     */
    private static Logger logger            = Logger.getLogger (CRSEMProductDriver.class.getName ());

    /**
     * Set by buildConfigGraph. setAndValidate collects entities into the fields below only while
     * this is non-null.
     */
    protected String guid;
    /**
     * Assigned from every CRSCluster entity seen, so the last one in entity order is kept; it also
     * becomes the model's top.
     */
    protected CRSCluster crs = null;
    /**
     * Unlike crs, the first ASMCluster seen is kept and any later one is only logged.
     */
    protected ASMCluster asm = null;
    /**
     * The lists below are filled by setAndValidate in the order getEntities returns entities.
     */
    protected List<HAS>allHAS = new ArrayList<HAS> ();
    protected List<Host>allHosts = new ArrayList<Host> ();
    protected List<OracleHome>allHomes = new ArrayList<OracleHome> ();
    protected List<RACDatabase> allRAC = new ArrayList<RACDatabase> ();
    protected List<SIDatabase> allSIDB = new ArrayList<SIDatabase> ();
    
    /**
     * Keyed by instance GUID; a second entity with the same GUID replaces the first.
     * addDBspecifics binds these keys one at a time.
     */
    protected Map <String, DBInstance> allDBinstances = new HashMap <String, DBInstance>();
    /**
     * Groups RAC instances by the database they report. The key is null for an instance without a
     * database, and buildDerivedAssociations skips that key.
     */
    protected Map <RACDatabase, List<RACDBInstance>> racInstances = new HashMap <RACDatabase, List<RACDBInstance>> ();
    protected Map <ASMCluster, List<ASMInstance>> asmInstances = new HashMap <ASMCluster, List<ASMInstance>> ();
    
    /**
     * Home types: HAS homes are marked with gihome in setAndValidate, and every other home becomes
     * dbhome in setHomeAttributes.
     */
    public final String        gihome         = "crs";
    public final String        dbhome         = "rac";

    /**
     * This query retrieves DataVault information from the repository
     */
    
    private static final String sqlDataVault = 
    "SELECT /*sqlDataVault*/ " +
        "csnapshot.target_guid " +
        " FROM" +
        " sysman.MGMT_DB_DBNINSTANCEINFO_ECM dvstatus, sysman.MGMT$ECM_CURRENT_SNAPSHOTS csnapshot WHERE " +
        " csnapshot.ecm_snapshot_id = dvstatus.ecm_snapshot_id AND"+
        " dvstatus.dv_status_code = 1 AND " +
        " csnapshot.target_guid IN (?)";

    /* (non-Javadoc)
     * @see oracle.osysmodel.driver.emrepo.common.BaseEMProductDriver#BaseEMProductDriver(java.lang.String, java.lang.String, java.lang.String)
     */
    public CRSEMProductDriver (String eMurl, String emUser, String emPasswrd) throws Exception {
        super (eMurl, emUser, emPasswrd);
    }

    /* (non-Javadoc)
     * @see oracle.osysmodel.driver.emrepo.common.BaseEMProductDriver#BaseEMProductDriver(java.sql.Connection)
     */
    public CRSEMProductDriver (Connection c) throws Exception {
        super (c);
    }

    /**
     * Stores guid and fetches the model through the template from requestObj and the inherited
     * requestedAssociations and properySetters. It then post-processes the model, releases the
     * connection, writes "<top name>_config.xml" to the working directory and validates. Any
     * Throwable comes back as a checked Exception that carries the GUID.
     */
    public SystemInstance buildConfigGraph (String guid) throws Exception{
        this.guid = guid;
        try {
      logger.fine("#############  CRS cluster guid= " + guid + "  #############");
      logger.finest("#############  CRS cluster guid= " + guid + "  #############");
            SystemInstance modelOLA =
                emGeneric.getSystemInstances (requestObj (guid), requestedAssociations, properySetters);
            // Must run before releaseDBConnection, because addDBspecifics, called inside it, still
            // queries through connection.
            setAndValidate (modelOLA);

      releaseDBConnection ();
            
      // for now print results
      CRSutil.printCRS(modelOLA);
      
      logger.finest(" ****************** ");

      String mainTarget = null;

      try {
        // Example: a top CRSCluster named "c1" gives "c1_config.xml". Without a top, the GUID
        // string names the file.
        mainTarget = ((modelOLA != null) && (modelOLA.getTop() != null)) ? modelOLA.getTop().getName() : guid;
        modelOLA.writeFile(new File(mainTarget + "_config.xml"));
      } catch (FileNotFoundException e) {
        // The RuntimeException is caught by the outer catch below and wrapped again with the GUID.
        throw new RuntimeException(e);
      }
      try {
        // A validation failure is only logged; the unvalidated model is still returned.
        Validator.isCRSconfigValid(modelOLA);
      } catch (ConfigValidationException e) {
        logger.severe(e.getMessage());
        e.printStackTrace();
      }
      return modelOLA;
        } catch ( Throwable e) {
            logger.severe (e.getMessage ());
            e.printStackTrace ();
            // Catching Throwable also turns Errors raised during the build into this checked
            // Exception.
            throw new Exception (" Failed to buil configuration graph for CRS cluster! GUID=" + guid, e);
        } 
    }

    /**
     * Fills gaps on one target. Display name falls back to name. The id is always replaced by
     * "ID_" plus a random UUID, so ids differ on every run. Platform defaults to "linux". Type
     * becomes the class name, e.g. "model.common.Host", and description becomes "A
     * model.common.Host".
     */
    protected void defaultValues (AbstractBaseTarget target){
      if (target.getDisplayName () == null){
          target.setDisplayName (target.getName ());
      }
      // generate ID for each object 
      target.setId ("ID_" +UUID.randomUUID ().toString ());
      
      if (target.getPlatform () == null ){
    //TBD -how to get platform when it is missing
          target.setPlatform ("linux");
       
      }
      if (target.getType () == null) {
          target.setType (target.getClass ().getName ());
      }
      if (target.getDescription () == null) {
          target.setDescription ("A " + target.getType ());
      }
    }
    
    /**
     * Requires every entity to be an AbstractBaseTarget, because of the cast below.
     */
    protected void setAndValidate(SystemInstance modelOLA) {
        for (BaseClass tt: modelOLA.getEntities ()) {
          AbstractBaseTarget targetOLA = (AbstractBaseTarget)tt;
           // Runs before the type checks, so the ARU id copied later for software components
           // overrides the "linux" default.
           defaultValues (targetOLA);
           // With guid null, only defaults are applied and nothing is collected. crs then stays
           // null unless an earlier call set it, and setNodeNames throws.
           if (guid != null){
             if (targetOLA instanceof CRSCluster) {
             //TBD verify that crs is the only one
                 crs = (CRSCluster)targetOLA;
                 // The top is later used for the output file name.
                 modelOLA.setTop (crs);
             }
             if (targetOLA instanceof ASMCluster) {
               if (asm != null) {
                 logger.severe (" More than one ASM cluster! "); 
               } else {
                 asm = (ASMCluster)targetOLA;
               }
             }
             // every HAS must run from a GI home
             if (targetOLA instanceof HAS) {
                 HAS has = (HAS) targetOLA;
                 allHAS.add ( has);
                 OracleHome oh = has.getRuns_from ();
                 if (oh == null){
                     // A HAS without a home aborts the whole build; buildConfigGraph wraps this
                     // exception.
                     throw new RuntimeException ("Invalid configuration: failed to find GI home for HAS " +has);
                 } else {
                   // Marking the GI home here, before setHomeAttributes runs, keeps that home from
                   // being relabelled dbhome.
                   oh.setHomeType (gihome );
                 }
             }
             // RAC databases
             if (targetOLA instanceof RACDatabase) {
                 RACDatabase racdb = (RACDatabase)targetOLA;
                 allRAC.add (racdb);
             }
             // SI databases
             if (targetOLA instanceof SIDatabase) {
                 SIDatabase sidb = (SIDatabase)targetOLA;
                 allSIDB.add (sidb);
             }
             // These checks are independent ifs, so one entity can enter several collections. A
             // RACDBInstance is a DBInstance, so it goes into both allDBinstances and
             // racInstances.
             if (targetOLA instanceof DBInstance) {
               allDBinstances.put (targetOLA.getGUID (), (DBInstance)targetOLA);
             }
             if (targetOLA instanceof OracleHome) {
                 allHomes.add ( (OracleHome)targetOLA);
             }
             if (targetOLA instanceof Host) {
                 allHosts.add ( (Host)targetOLA);
             }
            // Example: instances i1 and i2 of database R give racInstances {R: [i1, i2]}, in
            // entity order.
            if (targetOLA instanceof RACDBInstance) {
                RACDatabase rac = ((RACDBInstance)targetOLA).getDbRAC ();
                List<RACDBInstance> instances = racInstances.get (rac);
                if (instances == null) {
                  instances = new ArrayList<RACDBInstance> ();
                  racInstances.put (rac, instances);
                }
                instances.add ((RACDBInstance)targetOLA);
              }
            if (targetOLA instanceof ASMInstance) {
              ASMCluster asmc = ((ASMInstance)targetOLA).getASMcluster ();
                List<ASMInstance> instances = asmInstances.get (asmc);
                if (instances == null) {
                  instances = new ArrayList<ASMInstance> ();
                  asmInstances.put (asmc, instances);
                }
                instances.add ((ASMInstance)targetOLA);
              }
             
             // Overrides the platform set by defaultValues with the home's ARU id, copied as is;
             // components without a home keep the default.
             if (targetOLA instanceof BaseSWComponent ){
               OracleHome srcHoilsme = ((BaseSWComponent)targetOLA).getRuns_from ();
               if (srcHoilsme != null) {
                 ((BaseSWComponent)targetOLA).setPlatform (srcHoilsme.getARUId ());
               } 
             }
               
           }
        }
        // Runs after the loop, because it needs every home and every gihome mark already
        // collected.
        setHomeAttributes ();
        setNodeNames ();
        // this is not valid without guid
        if (crs != null && guid != null) {
        // Both steps need crs, and addDBspecifics also needs the still-open connection.
        addDBspecifics ();
        buildDerivedAssociations ();
        }
    }

    /**
     * Any home not already marked gihome becomes dbhome, including a home that got a different
     * HOME_TYPE from the repository. The central inventory pointer is copied from the inventory
     * location.
     */
    protected void setHomeAttributes (){

      for (OracleHome oh : allHomes){
          if (!gihome.equals (oh.getHomeType ())){
             oh.setHomeType (dbhome );
          }
          oh.setCentralInvPtr (oh.getInventoryLocation ());
      }
      
    }
    
    /**
     * set hostName, nodeName and domainName attributes to short hostname and domain on the nodes
     */
    
    protected void setNodeNames (){

      // No CRSCluster entity was found, or guid was null; the build stops here.
      if (crs == null){
          throw new RuntimeException ("failed to find CRS cluster GUID=" +guid);
      }

      for (Host host: allHosts){
        if (host.getName () == null || host.getName ().length () == 0){
          logger.severe (" Host name is empty!!! " + host.toString ());
          // Breaks rather than continues, so one empty name leaves every later host in allHosts
          // without names.
          break;
        } 
        String hname = host.getName ();  
        // set node name to existing name
        host.setNodeName (hname);
        // Splits at the first dot. Example: "n1.a.b" gives simple name "n1" and domain "a.b". "n1"
        // has no dot (pos is -1) and gives domain "".
        int pos = hname.indexOf (".");
        String simpleName = hname;
        String domainName = "";
        if  (pos > 0){
          simpleName = hname.substring (0, pos);
          domainName = hname.substring (pos+1,hname.length ());
        } else if (pos == 0){ 
          // For a leading dot such as ".x", simpleName stays the whole name and the domain stays
          // "".
          logger.severe ("Invalid host name=" + hname );
        } 
        // set attributes hostName, domainName, nodeName
        host.setSimpleName (simpleName);
        // set nodeName to hostName, must be same
        host.setNodeName (simpleName);
        // The node name set just above ends up as the short name, not the full name.
        host.setHostName (simpleName);
        host.setDomainName (domainName);
        
      }
      
           // cluster name
      crs.setClusterName (crs.getName ());
      
    }
    
    /**
     * get additional database specific info not available from topology.
     * 
     */
    
    protected void addDBspecifics (){
      // Flags each DB instance whose current snapshot has a DataVault status code of 1 by setting
      // its DataVault to "1". Other instances keep whatever value they had.
      ResultSet rset = null;
      try {
         // Returns before a statement is prepared when there are no DB instances.
         if (allDBinstances.isEmpty ()) {
           return;
         }
         PreparedStatement sth=connection.prepareStatement(sqlDataVault);
         // Registered in the inherited sqlToSt map under its SQL text.
         sqlToSt.put (sqlDataVault,sth);
         // get all db guids: the query is run once per GUID, each bound in turn to its IN (?)
         for (String inString: allDBinstances.keySet ()){
         // The IN clause has a single placeholder, so this makes one round trip per instance GUID.
         sth.setString (1, inString);
         // Closes the previous iteration's result set before reusing rset; the last one is closed
         // in finally.
         closeResultSet (rset);
         rset = executeQuery (sth, sqlDataVault, inString, null, null);
         while (rset.next ()){
          String gi = rset.getString (1);
          // Maps the returned GUID back to its instance; a GUID not in the map is ignored.
          DBInstance db = allDBinstances.get (gi);
          if ( db != null) {
            db.setDataVault ("1");
          } 
        }
         }
    } catch (SQLException ex) {
      System.out.println("Failed to get DB instance data" + ex.getMessage());
      // this should not happen
      logger.severe ("Failed to get DB instance data" + ex.getMessage());
      // Becomes unchecked and reaches buildConfigGraph's catch-all.
      throw new RuntimeException (ex);
    } finally {
      closeResultSet(rset);
    }  

        
    }

    /**
     * set derived associations CRS->HAS, ASM, databases; HAS->RAC instances on
     * the same host; RAC database->RAC instances; ASM cluster->ASM instances
     */
    protected  void buildDerivedAssociations (){

      // CRS cluster can not be null
      if (crs == null){
          // setAndValidate calls this only when crs is non-null.
          logger.severe (" Missing CRS cluster! "); 
          return;
        }
      // CRS cluster should have at least one HAS
      if (allHAS.isEmpty ()){
        // Only logged; the empty list is still assigned below.
        logger.severe (" Has to be at least one HAS in CRS cluster! "); 
      }
      // Links the cluster to all its HAS and each HAS back to the cluster.
      crs.setHAS (  allHAS );
      for (HAS has:allHAS){
        has.setCluster (crs);
      }

      // CRS cluster must have one ASM
      if (asm == null){ 
        logger.severe (" Missing ASM cluster! "); 
      } 
      // Assigned even when null, after the severe log above.
      crs.setASMCluster (asm);

        // at least one rac or sidb? should be there
        if ( allRAC.isEmpty ()  && allSIDB.isEmpty ()){
           logger.severe (" Should be there at least one database in CRS cluster? " ); 
        }
        crs.setDbRAC (allRAC);
        crs.setDbSI (allSIDB);
      
      // CRS config -> host->HAS-> DB INSTANCE
      for (Host host: allHosts){
        // set ExaData 
        if (host.getDbmMember () != null && host.getDbmMember ()) { // Exadata
            // One host with the flag set marks the whole cluster. The null check keeps the Boolean
            // from throwing on unboxing.
            crs.setHWtype ("EXADATA");
        }
        HAS has = null;
        List <HAS> listHAS = new ArrayList <HAS> ();
        List <DBInstance> listInstance = new ArrayList <DBInstance> ();
        // Requires every host to have a non-null component list.
        List <BaseSWComponent> components = host.getSWComponents ();
        for (BaseSWComponent comp: components){
          if (comp instanceof HAS) {
            listHAS .add ((HAS)comp) ;
          }
          // set the same CRS for all instances on host
          if (comp instanceof RACDBInstance) {
            // Only RAC instances are collected; other DB instances get no HAS link here.
            listInstance .add ((DBInstance)comp) ;
          }
          // should we suppor diff CRS on the same host?
        }
        if (listHAS.size () == 0){ 
          logger.severe (" There is no HAS on the host! " + host.toString ());        
        } else {
          // Takes the first HAS in component order. Example: with h1 and h2 on one host, every RAC
          // instance there links to h1 and h2 gets no instance list.
          has = listHAS .get (0);
          if (listHAS.size () >1 ){ 
            logger.severe (" More than one HAS on the host! " + host.toString ()
              + " setting rac instance to HAS for only one");        
          }
        }
        if (has != null){ 
          for (DBInstance inst: listInstance){
            inst.setCRS (has);
          }
          // The same list object becomes the HAS's instance list.
          has.setDBInstance (listInstance);
        }
      }
      
      // The null key from instances without a database is skipped.
      for (RACDatabase rac: racInstances.keySet ()){
        if (rac != null){
          rac.setDbInstances (racInstances.get (rac));
        }
      }
      
      // This loop variable hides the asm field.
      for (ASMCluster asm:asmInstances.keySet ()){
        if (asm != null){
          asm.setASMinstances (asmInstances.get (asm));
        }
      }
      
  }

    @Override
    protected void propertyMapping () {
        Map<String, String> pro = new HashMap<String, String> ();
        pro.put ("INSTANCENAME", "setInstanceName");
        pro.put ("DBNAME", "setDatabaseName");
        pro.put ("MACHINENAME", "setMachineName");
        pro.put ("ORACLEHOME", "setOracleHome");
        pro.put ("SID", "setSID");
        pro.put ("SERVICENAME", "setServiceName");
        pro.put ("ADRBASE", "setAdrBase");
        pro.put ("ADRHOME", "setAdrHome");
        pro.put ("PORT", "setPort"); // listener port
        pro.put ("DBVERSION" ,  "setVersion");
        
        // The same map object is reused: SIDatabase below is requested with the ten keys above
        // plus DATAGUARDSTATUS.
        requestProperties (pro, new RACDBInstance ());
        pro.put ("DATAGUARDSTATUS" ,  "setDataguardStatus");
        requestProperties (pro, new SIDatabase ());
        Map<String, String> crsProperty = new HashMap<String, String> ();
        crsProperty.put ("CRSVERSION", "setVersion");
        crsProperty.put ("ORACLEHOME", "setOracleHome");
        requestProperties (crsProperty, new CRSCluster ());
        Map<String, String> hasProperty = new HashMap<String, String> ();
        // HAS takes its version from CRSVERSION, as the cluster does.
        hasProperty.put ("CRSVERSION", "setVersion");
        hasProperty.put ("ORACLEHOME", "setOracleHome");
        hasProperty.put ("NODENAME", "setNodeName");
        hasProperty.put ("CLUSTERNAME", "setClusterName");
        requestProperties (hasProperty, new HAS ());
        Map<String, String> hostProperty = new HashMap<String, String> ();
        hostProperty.put ("OS", "setOS");
        hostProperty.put ("PLATFORM" , "setPlatform");
        hostProperty.put ("VERSION" ,  "setVersion");
        requestProperties (hostProperty, new Host ());

        Map<String, String> homeProperty = new HashMap<String, String> ();
        homeProperty.put ("ORACLE_BASE" ,  "setOracleBaseLocation");
        homeProperty.put ("ARU_ID", "setARUId"); // TBD
        // The HOME_TYPE value set here is replaced with dbhome by setHomeAttributes unless the
        // home runs a HAS.
        homeProperty.put ("HOME_TYPE" , "setHomeType");
        homeProperty.put ("INSTALL_LOCATION" ,  "setPath");
        requestProperties (homeProperty, new OracleHome ());

        Map<String, String> lstProperty = new HashMap<String, String> ();
        lstProperty.put ("ORACLEHOME" ,  "setOracleHome");
        lstProperty.put ("PORT", "setPort");
        lstProperty.put ("MACHINE", "setMachine");
        lstProperty.put ("LSNR_VERSION" ,  "setVersion");
        requestProperties (lstProperty, new OracleListener ());


        Map<String, String> asmProperty = new HashMap<String, String> ();
        asmProperty.put ("ORACLEHOME" ,  "setOracleHome");
        asmProperty.put ("DBVERSION" ,  "setVersion"); // ASM version
        requestProperties (asmProperty, new ASMInstance ());
        
        Map<String, String> racProperty = new HashMap<String, String> ();
        racProperty.put ("ORACLEHOME" ,  "setOracleHome");
        racProperty.put ("DBNAME" ,  "setDatabaseName");
        racProperty.put ("VERSION" ,  "setVersion");
        racProperty.put ("DATAGUARDSTATUS" ,  "setDataguardStatus");
        requestProperties (racProperty, new RACDatabase ());
        
    }

    /**
     * Request object graph like requestObj, with sample names and an Oracle home filled in.
     */
    public AbstractBaseTarget requestObj1 (String guid) {

        // Like requestObj, but with sample names, an Oracle home and host links filled in.
        CRSCluster crs = new CRSCluster ();
        crs.setGUID (guid);
        Host host = new Host ();
        host.setName ("host");
        host.setNodeName ("nodeName");
        List<Host>nodes = new ArrayList<Host> ();
        nodes.add (host);
        crs.setNodes (nodes);
        
        HAS has = new HAS ();
        has.setName ("hasName");
        has.setHost (host);
        List<HAS>allHas = new ArrayList<HAS> ();
        allHas.add (has);
        crs.setHAS (allHas);
        has.setCluster (crs);

        

        RACDBInstance racInstance = new RACDBInstance ();
        racInstance.setDatabaseName ("rac instance");
        RACDatabase rac = new RACDatabase ();
        rac.setDatabaseName ("rac");
        racInstance.setDbRAC (rac );
        
        ASMInstance asm = new ASMInstance ();
        asm.setName ("asm instance");
        ASMCluster asmCluster = new ASMCluster ();
        asmCluster.setName ("asm cluster");
        asm.setASMcluster (asmCluster );
        
        
        SIDatabase sidb = new SIDatabase ();
        sidb.setDatabaseName ("sidb");
        
        OracleListener lsnr = new OracleListener ();
        lsnr.setName ("listener");
        
        OracleHome gihome = new OracleHome ();
        gihome .setPath ("Path");
        gihome .setHomeType ("crs");
        gihome .setOracleBaseLocation ("ORACLE_BASE");
        gihome .setPatchingModel ("ORACLE_BASE");
        
        Host host2 = new Host ();
        List<Host> hosts = new ArrayList<Host> ();
        hosts.add (host2);
        // The home's host list holds host2, a separate empty Host, not the host below.
        gihome .setHosts (hosts);
        List<OracleHome>homes = new ArrayList<OracleHome> ();
        homes.add (gihome);
        host.setOracleHomes (homes);
        List<BaseSWComponent>components = new ArrayList<BaseSWComponent> ();
        components.add (has);
        components.add (racInstance);
        components.add (asm);
        components.add (sidb);
        components.add (lsnr);
        host.setSWComponents (components );
        

        
        // Unlike requestObj, this also registers the Oracle home.
        addRequested (crs);
        addRequested (host);
        addRequested (has);
        addRequested (racInstance);
        addRequested (asm);
        addRequested (rac);
        addRequested (asmCluster);
        addRequested (sidb);
        addRequested (lsnr);
        addRequested (gihome);
        
        return crs;
    }
    
    /* (non-Javadoc)
     * @see oracle.osysmodel.driver.emrepo.common.BaseEMProductDriver#requestObj(java.lang.String)
     */
    @Override
    public AbstractBaseTarget requestObj (String guid) {

        // Builds the template graph that buildConfigGraph passes to emGeneric.getSystemInstances.
        // It has one object of each type, linked CRS to host to software components. Only the CRS
        // root carries a GUID.
        CRSCluster crs = new CRSCluster ();
        crs.setGUID (guid);
        Host host = new Host ();
        List<Host>nodes = new ArrayList<Host> ();
        nodes.add (host);
        crs.setNodes (nodes);
        
        HAS has = new HAS ();
        has.setHost (host);
        List<HAS>allHas = new ArrayList<HAS> ();
        allHas.add (has);
        crs.setHAS (allHas);
        has.setCluster (crs);

        

        RACDBInstance racInstance = new RACDBInstance ();
        RACDatabase rac = new RACDatabase ();
        // The RAC database is not among the host's components; the template reaches it only
        // through this link and addRequested.
        racInstance.setDbRAC (rac );
        
        ASMInstance asm = new ASMInstance ();
        ASMCluster asmCluster = new ASMCluster ();
        asm.setASMcluster (asmCluster);
        
        
        SIDatabase sidb = new SIDatabase ();
        
        OracleListener lsnr = new OracleListener ();
        
        List<BaseSWComponent>components = new ArrayList<BaseSWComponent> ();
        components.add (has);
        components.add (racInstance);
        components.add (asm);
        components.add (sidb);
        components.add (lsnr);
        host.setSWComponents (components );

        
        // Each template object is registered with addRequested, including the RAC database and ASM
        // cluster that hang off other objects.
        addRequested (crs);
        addRequested (host);
        addRequested (has);
        addRequested (racInstance);
        addRequested (asm);
        addRequested (rac);
        addRequested (asmCluster);
        addRequested (sidb);
        addRequested (lsnr);
        
        return crs;
    }
    /**
     * Arguments in order: output directory, GUID, EM url, user, password. With fewer than two
     * arguments there is no GUID, the target list stays empty and nothing runs.
     */
    public static void main (String[] args) {
        List <String> targetList = new ArrayList <String>();
        String guid = null;
        String emUrl = null;
        String username = null;
        String pswd = null;
        String dir = null;
        // check arg
        if (args != null && args.length > 0) {
          dir = args[0];
          if (args.length > 1) {
            guid = args[1]; 
          }
          if (args.length > 2) {
            emUrl = args[2]; 
          }
          if (args.length > 3) {
            username = args[3]; 
          }
          if (args.length > 4) {
            pswd = args[4]; 
          }
        }
        if (guid != null) {
          targetList.add (guid);
        }
        // TBD check EM record and input.
        try {
        for (String ola: targetList) {
            // A new driver for each GUID, because the collected fields are never cleared.
            CRSEMProductDriver ds = new CRSEMProductDriver (emUrl, username, pswd);
            SystemInstance configOLA = ds.buildConfigGraph (ola);
            File configFile = null;
            String mainTarget = null;
            mainTarget = ((configOLA != null) && (configOLA.getTop() != null)) ? configOLA.getTop().getName() : ola;
            // buildConfigGraph has already written the same file name to the working directory;
            // this writes it again, into dir when one is given.
            if (dir != null) {
              configFile = new File (dir, mainTarget + "_config.xml");
            } else {
              configFile = new File (mainTarget + "_config.xml");
            }
            configOLA.writeFile(configFile);
        }
        } catch (Exception e){
          // Any failure stops the loop and surfaces as an unchecked exception.
          throw new RuntimeException (e); 
        }

        
    }
    
    

}
