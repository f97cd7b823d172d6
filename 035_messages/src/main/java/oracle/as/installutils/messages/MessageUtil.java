/*
 * Loads message definitions from resource bundles into one shared map and hands them out, with
 * their placeholders filled on request. Each bundle entry whose key ends in a four-character type
 * suffix such as -ERR becomes a Message, stored under the key without that suffix. Its -CAUSE and
 * -ACTION entries are read in alongside it. Loading must come before lookup, since getMessage and
 * getFormattedMessageText only read the map and throw for keys not yet loaded. All formatting runs
 * through one static MessageFormat.
 */
package oracle.as.installutils.messages;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/** This class gives the various interfaces to access any of the message or message related information
 * 
 * 
 */
public class MessageUtil {

  /**
   * Each type suffix is four characters, which matches the cut made in parseKey. ACTION and CAUSE
   * are only checked with endsWith, so their length does not matter.
   */
  private final static String ACTION        = "-ACTION";
  private final static String CAUSE         = "-CAUSE";
  private final static String ERROR         = "-ERR";
  private final static String INTERNAL_ERROR = "-INT";
  private final static String NOTIFICATION   = "-NOT";
  private final static String TRACE          = "-TRC";
  private final static String WARNING        = "-WRN";
  private final static String RUNTIME        = "-RUN";

  /**
   * Names of bundles already loaded. A name is recorded once, and later loads of the same name do
   * nothing, whatever locale or class loader they pass.
   */
  private Vector _mLoadedClasses = new Vector();
  /**
   * Maps a message key without its type suffix, for example INST-01234, to its Message. The first
   * bundle to define a key wins.
   */
  private Hashtable _mMessageMap = new Hashtable();
  private static MessageUtil thisInstance = new MessageUtil();
  /**
   * Every msgFormat call uses this one object. applyPattern changes it and format reads it, so
   * each format uses the pattern most recently applied.
   */
  private static MessageFormat msgFormat = new MessageFormat(""); 

  static {
      // Number and date arguments are formatted with the default locale as it was when the class
      // loaded.
      msgFormat.setLocale(Locale.getDefault());
  }



  /**
   * This is the private constructor of this class
   */
  private MessageUtil() {
    
  }


  /**
   * Returns the list of messages packed in hashtable
   * @return Hashtable of messages
   */
  public static Hashtable getMessageHashtable(){
    // Returns the map field itself, so callers see and can change the loaded messages.
    return( getInstance()._mMessageMap );
  }

  /**
   * Returns the MessageUtil instance
   * @return MessageUtil
   */
  private static MessageUtil getInstance() {
    return thisInstance;
  }


  /**
   * Loads the resource for the resource bundle name passed
   * @param resourceName
   * @throws MissingResourceException
   */
  public static void loadResource(String resourceName) throws MissingResourceException{
    // The bundle is fetched before the name check, so a bundle that cannot be found throws
    // MissingResourceException and its name is never recorded.
    ResourceBundle resource = ResourceBundle.getBundle(resourceName);
    if(!getInstance()._mLoadedClasses.contains(resourceName)) {
      getInstance()._mLoadedClasses.add(resourceName);
      populateHash(resource);
    }
  }
  
  /**
   * Loads the resource for the resource bundle name passed with the default Locale and the classloader to be used
   * @param resourceName
   * @param classLoader
   * @throws MissingResourceException
   */
  public static void loadResource(String resourceName, ClassLoader classLoader) 
      throws MissingResourceException {
      // Same as the one-argument form, but the lookup uses the default locale and the given class
      // loader.
      ResourceBundle resource = ResourceBundle.getBundle(resourceName, Locale.getDefault(), classLoader);
      
      if(!getInstance()._mLoadedClasses.contains(resourceName)) {
          getInstance()._mLoadedClasses.add(resourceName);
          populateHash(resource);
      }

  }

  /**
   * Loads the resource for the resource bundle name passed and also with the appropriate Locale and classloader to be used
   * @param resourceName
   * @param locale
   * @param classLoader
   * @throws MissingResourceException
   */
  public static void loadResource(String resourceName, Locale locale, 
                                  ClassLoader classLoader) throws MissingResourceException {
      

      // The locale only affects which bundle is fetched. The name check ignores it, so the same
      // name cannot be loaded again for a second locale.
      ResourceBundle resource = ResourceBundle.getBundle(resourceName, locale, classLoader);
      
      if(!getInstance()._mLoadedClasses.contains(resourceName)) {
          getInstance()._mLoadedClasses.add(resourceName);
          populateHash(resource);
      }

  }

  /**
   * 
   * @param resourceNames
   * @param classLoader
   * @throws MissingResourceException
   */
  public static void loadResources(String[] resourceNames,  
                          ClassLoader classLoader) throws MissingResourceException{
      // A null array loads nothing. Otherwise names load in order, and the first missing bundle
      // throws, leaving the earlier ones loaded.
      if ( resourceNames != null) {
          for (int i = 0; i < resourceNames.length; i++) {
              loadResource(resourceNames[i], classLoader);
          }
      }
  }



  /**
   * 
   * @param resourceNames
   * @param locale
   * @param classLoader
   * @throws MissingResourceException
   */
  public static void loadResources(String[] resourceNames, 
                          Locale locale, 
                          ClassLoader classLoader) throws MissingResourceException{
      if ( resourceNames != null) {
          for (int i = 0; i < resourceNames.length; i++) {
              loadResource(resourceNames[i],locale , classLoader);
          }
      }
  }



  /**
   * 
   * @param resourceNames
   * @throws MissingResourceException
   */
  public static void loadResources(String[] resourceNames) throws MissingResourceException{
      if ( resourceNames != null) {
          for (int i = 0; i < resourceNames.length; i++) {
              loadResource(resourceNames[i]);
          }
      }
  }

  /**
   * 
   * @param key
   * @param replacements
   * @return  String message
   * @throws Exception 
   */
  public static String getFormattedMessageText( String key, 
                                                String[] replacements ) 
      throws Exception{
      
      // A null key gives null text, for which msgFormat returns null; an unknown key throws.
      // Example: text "Cannot open {0}" with ["a.txt"] gives "Cannot open a.txt".
      return replaceString( getRawMessageText( key ), replacements); 
  }


  
  /**
   * 
   * @param key
   * @param txtParams
   * @param causeParams
   * @param actionParams
   * @return  Message
   * @throws Exception 
   */
  public static Message getMessage( String key,
          				   String[] txtParams, 
                           String[][] causeParams,
          				   String[][] actionParams ) throws Exception{
      
      /* get the raw message and create a message object here to return to the user */
      Message rawMsg = getRawMessage(key);
      // A fresh Message is built so the filled-in text never overwrites the stored template. The
      // level is not copied and stays 0.
      Message m = new Message();
      m.setMesgID(rawMsg.getMesgID());
      m.setMesgKey(rawMsg.getMesgKey());
      m.setMesgType(rawMsg.getMesgType());
      m.setMesgCategory(rawMsg.getMesgCategory());
      m.setMesgName(rawMsg.getMesgName());
      
      // Without txtParams the template text is returned as is, placeholders included.
      if( txtParams != null) {
        m.setMesgText(replaceString( rawMsg.getMesgText(), txtParams )); 
      } else {
          m.setMesgText(rawMsg.getMesgText());
      }
      
      String [] causes = rawMsg.getMesgCause();

      // Cause strings are copied into a new array before filling, so the stored Message keeps its
      // raw templates. With no causeParams, the stored array itself is handed out.
      if( causeParams != null) {
          String[] tempCauses = rawMsg.getMesgCause();
          if(tempCauses != null) {
              int size = tempCauses.length;
              causes = new String[size];
              for(int i = 0; i < size; i++) { 
                  causes[i] =  new String(tempCauses[i]);
              }
          }

          if(causes != null) {
              int forloopsize = causeParams.length;
              // Only indexes present in both arrays are filled. 5 parameter sets against 3 causes
              // fill all 3; 2 sets against 3 causes fill the first 2 and leave the third as a
              // template.
              if(causeParams.length > causes.length) {
                  forloopsize = causes.length;
              }
              for (int i = 0; i < forloopsize; i++) {
                  causes[i] = replaceString(causes[i], causeParams[i]);
              }
          }
      }
      m.setMesgCause(causes);
      String [] actions   = rawMsg.getMesgAction();

      if( actionParams != null) {
          String[] tempActions  = rawMsg.getMesgAction();
          if(tempActions != null) {
              int size = tempActions.length;
              actions = new String[size];

              for(int i = 0; i < size; i++) {
                  actions[i] = new String(tempActions[i]);
              }
          }
          if(actions != null) {
              // Actions follow the same rule as causes: only the smaller of the two lengths is
              // filled.
              int forloopsize = actions.length;
                if(actionParams.length < forloopsize) {
                      forloopsize = actionParams.length;
                }
                for (int i = 0; i < forloopsize; i++) {
                    actions[i] = replaceString(actions[i], actionParams[i]);
                }
          }
      }
      m.setMesgAction(actions);

      return m;
  }

  /**
   * Returns null only for a null key, since getRawMessage throws for an unknown one.
   */
  private static String getRawMessageText( String key ) throws Exception {
      Message m = getRawMessage( key );
      if( m != null ) {
          return m.getMesgText();
      } else{
          return null;
      }
  }

  
  /**
   * For applying the values inside a message.
   */
  public final static String msgFormat( String strPatternMessage, 
                              Object[] arguments ) {
    // A null pattern gives null. Example: "Port {0} in use" with ["7001"] gives "Port 7001 in
    // use". Single quotes in a template are read as MessageFormat quoting, not copied literally.
    if( strPatternMessage != null ) {
        msgFormat.applyPattern(strPatternMessage);
        return msgFormat.format(arguments);
    } else {
        return null;
    }
  }

    /**
     * Takes care of replacing the ObjectText that are passed into the Object Array
     * with the parameters present in the message.
     * @param originalString 
     * @param params 
     * @return String
     */
    private static String replaceString(String originalString, String[] params) {
        return msgFormat(originalString, params);
    }

  
  /**
   * 
   * @param resource
   */
  private static void populateHash(ResourceBundle resource) {
    Enumeration keys = resource.getKeys();
    while( keys.hasMoreElements() ) {
      String key = (String) keys.nextElement();
        // cause and action entries are read together with their message
        if(key.endsWith(ACTION) || key.endsWith(CAUSE)) {
            continue;
                
        }
        
      String[] parseKeys = parseKey(key);
      // Keys already in the map are skipped. A message defined by an earlier bundle, or twice in
      // this one under different type suffixes, keeps its first version.
      if ( !getInstance()._mMessageMap.containsKey( parseKeys[0] )) {
        fillHash( resource, parseKeys, key );      
      }
    }


  }

  /**
   * 
   * @param resource
   * @param parsedKeys
   * @param originalKey
   */
  private static void fillHash(ResourceBundle resource, String[] parsedKeys, String originalKey) {
      try {
          Message mesg = new Message();
          mesg.setMesgKey(parsedKeys[0]);
          // Example: the key INST-01234-ERR parses to INST-01234 and -ERR. Splitting on '-' gives
          // INST and 01234, so the ID is 1234, the type is ERROR and the category is Installation.
          // If the second part is not a number, parseInt throws and the outer catch drops the
          // message without a trace.
          String[] splittedVal = parsedKeys[0].split("-");
          mesg.setMesgID( Integer.parseInt( splittedVal[1].trim() ));
          mesg.setMesgType(getMessageType(parsedKeys[1]));
          // The category is matched against the prefix of the full original key.
          mesg.setMesgCategory(getCategory(originalKey));
          mesg.setMesgText( valEscape( resource.getString(originalKey) ));
          mesg.setMesgName("");
          try {
              // If there is no cause entry, the empty catch swallows the lookup failure and the
              // cause stays null. A single string becomes a one-element array. An array has each
              // element escaped in place. Any other object type also leaves the cause null.
              Object cause =  resource.getObject(parsedKeys[0] + "-CAUSE");
              if(cause instanceof String) {
                  String[] s = new String[1];
                  s[0] = valEscape(  (String)cause  );
                  mesg.setMesgCause(s);
              } else if(cause instanceof String[]) {
                  String ss[] = (String[])cause;
                  for( int i = 0; i < ss.length; i++){
                      ss[i] = valEscape( ss[i] );
                  }
                  mesg.setMesgCause(ss);
              }

          } catch(Exception e) {

          }
          try {
              // The action entry is read exactly like the cause: a string becomes one element, an
              // array is escaped in place, and anything missing stays null.
              Object action = resource.getObject(parsedKeys[0] + "-ACTION");
              if(action instanceof String) {
                  String[] s = new String[1];
                  s[0] = valEscape( (String)action  );
                  mesg.setMesgAction(s);
              } else if (action instanceof String[]) {
                  String ss[] = (String[])action;
                  for( int i = 0; i < ss.length; i++){
                      ss[i] = valEscape( ss[i] );
                  }
                  mesg.setMesgAction(ss);
              }
          } catch(Exception e) {

          }
          // The message is stored only if every step before the cause lookup succeeded.
          getInstance()._mMessageMap.put(parsedKeys[0], mesg);         
      } catch( Exception e ){
      }
  }



  /**
   * 
   * @param key
   * @return String
   */
  private static String getCategory(String key) {
      // match against a set of known strings the category of the message
      if(key.startsWith("BACK-")) {
          return MessageConstants.BACKUP;
      } else if(key.startsWith("BRWS-")) {
          return MessageConstants.BROWSER;
      } else if(key.startsWith("CLONE-")) {
        return MessageConstants.CLONING;
      } else if(key.startsWith("COMP-")) {
        return MessageConstants.COMPLIANCE;
      } else if(key.startsWith("CONF-")) {
        return MessageConstants.CONFIG;
      } else if(key.startsWith("DATA-")) {
        return MessageConstants.DATA;
      } else if(key.startsWith("DEPL-")) {
        return MessageConstants.DEPLOYMENT;
      } else if(key.startsWith("FAIL-")) {
        return MessageConstants.FAILOVER;
      } else if(key.startsWith("FILE-")) {
        return MessageConstants.FILES;
      } else if(key.startsWith("INST-")) {
        return MessageConstants.INSTALL;
      } else if(key.startsWith("LOGG-")) {
        return MessageConstants.LOGGING;
      } else if(key.startsWith("MEMR-")) {
        return MessageConstants.MEMORY;
      } else if(key.startsWith("NTWK-")) {
        return MessageConstants.NETWORK;
      } else if(key.startsWith("OPST-")) {
        return MessageConstants.OS;
      } else if(key.startsWith("OTHR-")) {
        return MessageConstants.OTHER;
      } else if(key.startsWith("PERF-")) {
        return MessageConstants.PERFORMNCE;
      } else if(key.startsWith("PORT-")) {
        return MessageConstants.PORTS;
      } else if(key.startsWith("PROC-")) {
        return MessageConstants.PROCESS;
      } else if(key.startsWith("PROG-")) {
          return MessageConstants.PROGRAM;
      } else if(key.startsWith("RNSE-")) {
          return MessageConstants.REQ_RES;
      } else if(key.startsWith("SCTY-")) {
        return MessageConstants.SECURITY;
      } else if(key.startsWith("SESS-")) {
        return MessageConstants.SESSION;
      } else if(key.startsWith("THRD-")) {
        return MessageConstants.THREAD;
      } else if(key.startsWith("TOPO-")) {
        return MessageConstants.TOPOLOGY;
      } else if(key.startsWith("UPGR-")) {
        return MessageConstants.UPGRADE;
      }
 
      // Any prefix not listed above, such as ABC-, gives the string UNKNOWN rather than a
      // MessageConstants category.
      return "UNKNOWN";

  }




  /**
   * 
   * @param type
   * @return int
   */
  private static int getMessageType(String type) {
        // The whole suffix is compared exactly, so a lower-case -err gives UNKNOWN (0).
        if (type.equals(ERROR)) {
            return MessageConstants.ERROR;
        } else if (type.equals(INTERNAL_ERROR)) {            
            return MessageConstants.INTERNAL_ERROR;
        } else if (type.equals(NOTIFICATION)) {
            return MessageConstants.NOTIFICATION;
        } else if (type.equals(TRACE)) {
            return MessageConstants.TRACE;
        } else if (type.equals(WARNING)) {
            return MessageConstants.WARNING;
        } else if (type.equals(RUNTIME)) {
            return MessageConstants.SET_AT_RUN_TIME;
        } else {
            return MessageConstants.UNKNOWN;
        }
 }




  // splits a key into the message key and its four-character type suffix
  private static String[] parseKey( String key ) {
      String[] returnValue = new String[2];
      
      // A key shorter than four characters makes substring throw StringIndexOutOfBoundsException.
      // That exception propagates out of populateHash and loadResource.
      returnValue[0] = key.substring( 0, key.length() - 4 );
      returnValue[1] = key.substring( key.length() - 4 );
      
      return returnValue;
      
  }
  
  /**
   * 
   * @param key
   * @return Message
   * @throws Exception 
   */
  private static Message getRawMessage(String key)  throws Exception{
    // A null key returns null instead of throwing.
    if( key == null) {
      return( null );
    }
    
    if( getInstance()._mMessageMap.containsKey(key) ) { 
      return( (Message) getInstance()._mMessageMap.get(key) );
    } else {
      // An unknown key, including one whose bundle was never loaded, throws a plain Exception that
      // names the key.
      throw new Exception("Message key not found:" + key);
    }

  }

  private static String valEscape(String s) {
      if(s == null) return s;
      StringBuffer sb = new StringBuffer();
      for (  int i = 0; i < s.length(); i++ ) {
        char c = s.charAt(i);
        // Only line feeds change: each becomes the two characters backslash and n, so "a",
        // newline, "b" becomes a\nb. Carriage returns and all other characters pass through
        // unchanged.
        if(c == '\n')
            sb.append("\\n");
        else
            sb.append(c);
      }

    return sb.toString();
  }

}
