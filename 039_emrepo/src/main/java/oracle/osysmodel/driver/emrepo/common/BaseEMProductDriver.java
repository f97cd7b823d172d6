/*
 * Base for product-specific drivers that read target data over JDBC, using either a supplied
 * connection or one it opens itself. Subclasses build setter maps in propertyMapping, record
 * requested getters through addRequested and requestProperties, and run prepared statements
 * through executeQuery. executeQuery tracks each result set and statement and counts runs per
 * query text with its parameters filled in. releaseDBConnection closes the tracked result sets and
 * cached statements, and finalize closes the connection only when this class opened it.
 */
package oracle.osysmodel.driver.emrepo.common;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import model.BaseClass;
import model.common.AbstractBaseTarget;

/*
  This is a base class to be used by product specific EM repo drivers.
 */
public abstract class BaseEMProductDriver
{
    /**
     * Keyed by the object's runtime class and filled by addRequested; a later call for the same
     * class replaces the entry.
     */
    protected Map<Class, List<Method>> requestedAttributes = new HashMap();
    protected Map<Class, Map<Method, List<BaseClass>>> requestedAssociations = new HashMap();
    // setters per class, filled by requestProperties
    protected Map<Class, Map<String, Method>> properySetters = new HashMap();

    private static Logger logger = Logger.getLogger(BaseEMProductDriver.class.getName());
    private long time = System.currentTimeMillis();
    /**
     * Total milliseconds spent in successful executeQuery calls; numOfQueries counts those same
     * calls.
     */
    private long timeInDB = 0;

    private int numOfQueries;
    /**
     * Keyed by query text with its parameters substituted; the value is how many times that text
     * ran.
     */
    private Map<String, Integer> queryStat = new HashMap<String, Integer>();
    
    // generic EM Repo logic driver
    protected EMRepoDriver emGeneric = null;
    // database connection
    protected Connection connection = null;
    // this flag is set only for a connection created internally in this class
    // on the request from a target driver
    protected boolean needToCloseConnection = false;

    /**
     * Statements cached by SQL text; releaseDBConnection closes these.
     */
    protected Map<String, PreparedStatement> sqlToSt = new HashMap<String, PreparedStatement>();
    /**
     * Holds the first statement run for each SQL text, so statements that ran but were never
     * cached can be reported.
     */
    protected Map<String, PreparedStatement> executedSQL = new HashMap<String, PreparedStatement>();
    /**
     * Result sets returned by executeQuery and not yet passed to closeResultSet.
     */
    protected List<ResultSet> openResultSets = new ArrayList<ResultSet>();
    
    // to be implemented by subclasses
    public abstract AbstractBaseTarget requestObj(String targetName);
    // to be implemented by subclasses
    protected abstract void propertyMapping();
    
    /**
     * propertyMapping runs inside this constructor, before subclass field initializers, so it can
     * rely only on state set here.
     */
    protected BaseEMProductDriver(Connection connection)
    {
        this.connection = connection;
        this.emGeneric = new EMRepoDriver(connection);
        propertyMapping();
    }

    protected BaseEMProductDriver(String host, String user, String passwd) throws Exception
    {
        // The generic driver is built and propertyMapping runs before the connection below is
        // opened.
        this.emGeneric = new EMRepoDriver(host, user, passwd);
        propertyMapping();
        
        try
        {
            connection = DriverManager.getConnection("jdbc:oracle:thin:@" + host, user, passwd);
            // Only a connection opened here is marked for closing in finalize; a supplied one
            // stays the caller's.
            needToCloseConnection = true;
        } catch (Exception e)
        {
            System.out.println("Failed to get DB connection " + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    protected void releaseDBConnection()
    {
        try
        {
            if (openResultSets.size() != 0)
            {
                System.out.println(" there are some opened ResultSet objs " + openResultSets.size());
            }
            for (ResultSet currRS : openResultSets)
            {
                currRS.close();
            }
            for (Map.Entry<String, PreparedStatement> currEntry : sqlToSt.entrySet())
            {
                currEntry.getValue().close();
                // Removing cached statements from executedSQL leaves only statements that ran
                // without being cached, which the next loop reports.
                executedSQL.remove(currEntry.getKey());
            }
            for (Map.Entry<String, PreparedStatement> currEntry : executedSQL.entrySet())
            {
                String sql = currEntry.getKey(); 
                System.out.println(" did not close " + sql.substring(6, sql.indexOf("*/") + 2));
            }
        } catch (SQLException e) { }
    }
    
    protected void closeResultSet(ResultSet rs)
    {
        // Null is ignored, so callers can pass a result set that was never opened.
        if (rs == null) return;
        try
        {
            rs.close();
            // If close throws, the result set stays tracked and is closed again in
            // releaseDBConnection.
            openResultSets.remove(rs);
        } catch (SQLException e) { }
    }
    
    @Override
    protected void finalize() throws Throwable
    {
        try
        {
            if (needToCloseConnection == true)
            {
                connection.close();
            }
        } catch (SQLException e)
        {

        } finally
        {
            super.finalize();
        }
    }

    protected void requestProperties(Map<String, String> attributes, BaseClass obj)
    {
        // getMethod matches this exact parameter list, so only public setters taking one String
        // are found.
        Class[] paramClasses = {String.class};
        String setterName = null;
        Map<String, Method> objSetters = new HashMap<String, Method>();
        
        for (String propertyName : attributes.keySet())
        {
            try
            {
                setterName = attributes.get(propertyName);
                objSetters.put(propertyName, obj.getClass().getMethod(setterName, paramClasses));
            } catch (NoSuchMethodException e)
            {
                // A missing setter is logged and left out, so the class still gets a map of the
                // setters that resolved.
                logger.severe(" failed to find setter " + obj.getClass().getName() + "." + setterName + "(" + paramClasses[0].getName() + ")");
            }
        }
        // Replaces any earlier setter map for the same class.
        properySetters.put(obj.getClass(), objSetters);
    }
    
    protected void addRequested(BaseClass obj)
    {
        requestedAttributes.put(obj.getClass(), obj.getRequestedAttributeGetters());
        requestedAssociations.put(obj.getClass(), obj.getRequestedAssociationGetters());
    }

    // caller is responsible to release the result set
    protected ResultSet executeQuery(PreparedStatement targetSQL, String query, String dataTarget, String dataProperty, BaseClass obj) throws SQLException
    {
        ResultSet rs = null;
        // Only the first statement seen for a query text is kept.
        if (executedSQL.containsKey(query) == false){executedSQL.put(query, targetSQL);}
        
        String hierarchical = query;
        int searchIdx = query.indexOf("?");
        if (searchIdx > 0)
        {
            // The first "?" becomes the quoted target, e.g. "a = ? and b = ?" with target db1 and
            // property p becomes "a = 'db1' and b = 'p'"; a "?" at index 0 is not substituted.
            hierarchical = query.substring(0, searchIdx + 1).replace("?", "'" + dataTarget + "'").concat(query.substring(searchIdx + 1, query.length()));
            if (dataProperty != null)
            {
                // Every remaining "?" gets the same quoted property value.
                hierarchical = hierarchical.replace("?", "'" + dataProperty + "'");
            }
        } 
        
        
        int times = 0;
        if (queryStat.containsKey(hierarchical)){times = queryStat.get(hierarchical);}
        // Same SQL run for different targets is counted separately, since the key holds the
        // substituted values.
        queryStat.put(hierarchical, new Integer(++times));
        
        long t0 = System.currentTimeMillis();
        try
        {
            rs = targetSQL.executeQuery();
            // Tracked so releaseDBConnection can close it if the caller never calls
            // closeResultSet.
            openResultSets.add(rs);
        } catch (SQLException e)
        {
            System.out.println(" Failed in query \n"+ hierarchical);
            logger.severe(" Failed in query \n"+ hierarchical);
            // Rethrowing here skips the timing and count below, so they cover successful queries
            // only.
            throw e;
        }
        timeInDB += System.currentTimeMillis() - t0;
        numOfQueries++;        
        return rs;
    }
    
}
