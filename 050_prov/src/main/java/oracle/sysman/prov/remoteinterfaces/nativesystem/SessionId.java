package oracle.sysman.prov.remoteinterfaces.nativesystem;

import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Logger;

/**
 * SessionID class is a wrapper class for String. It is used wherever a
 * session identifier is to be returned.
 * 
 */
public class SessionId {

   private String id = null;

   static Map s_ids = new Hashtable();

   static Map s_threads = new Hashtable();

   private static final Logger _logger = Logger.getLogger(SessionId.class.getName());

   /**
    * Constructor.
    * 
    * @param  s  Session Id.
    */
   private SessionId (String s) {
      id = s;
   }

   /**
    * Get session identifier.
    * 
    * @param  str Session Identifier string.
    * @return  SessionId object for an id string
    *          if one exists, else create a new one, store it and return
    * 
    */
   public static SessionId getId(String str) {
      // A plain lookup; repeated calls with the same string return the same instance.
      SessionId id = (SessionId)s_ids.get(str);
      if ( id == null ) {
         _logger.info( "Creating a new session id - " + str );
         id = new SessionId(str);
         s_ids.put(str, id);
      } else {
         _logger.info( "Session id exists - " + str );
      }
      return id;
   }

   /**
    * Get session identifier derived from the current thread's name.
    *    
    * @return  SessionId object for the derived name
    *          if one exists, else create a new one, store it and return
    *  
    */
   public static SessionId getId() {
      Thread th = Thread.currentThread();

      String str = th.getName();

      // extend the name with counters until it is not yet bound to another thread
      String newStr = str;
      int i = 1;
      Thread th2 = (Thread) s_threads.get(str);
      while (th2 != null && th2 != th) {
         // Counters are appended and accumulate, for example "main", then "main1", then "main12".
         newStr = newStr + i;
         th2 = (Thread) s_threads.get(newStr);
         i++;
      }

      SessionId id = (SessionId)s_ids.get(newStr);
      if ( id == null ) {
      	_logger.info( "Creating a new session id - " + newStr );
         id = new SessionId(newStr);
         s_ids.put(newStr, id);
         s_threads.put(newStr,th);
      } else {
         _logger.info( "Session id exists - " + newStr );
      }

      return id;
   }

   /**
    * Get session identifier name.
    * 
    * @return  Session identifier name
    */
   public String getName() {
      return id;
   }
}
