package com.oracle.cie.wizard.internal.tasks;

import com.oracle.cie.common.net.DownloadFile;
import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.ArrayList;

/**
 * This class is used to modify the classpath of the class loader used to load tasks.
 * 
 */
@TaskDescription()
public class AppendTaskLoaderClassPath extends AbstractInternalTask
{

   /**
    * This enum is used to specify the type of objects in the list stored with the "key" attribute.
    */
   public enum KEY_TYPE
   {
      /**
       * Constant names must match the setKeyType strings exactly, since valueOf is case-sensitive.
       */
      String,
      File,
      URI,
      DownloadFile;
   };

   protected String _jarFiles = null;
   protected String _key = null;

   protected KEY_TYPE _keyType = KEY_TYPE.String;
   
   /**
    * Comma or semicolon delimited list of paths to jar files or directories
    * @param files The jar files or directory names
    */
   @TaskAttribute(type = TaskAttributeType.LITERAL)
   public void setJarFiles(String files)
   {
      _jarFiles = files;
   }

   /**
    * A String pointing to a List of "Path" objects, loaded by other tasks
    * @param key The key value
    */
   @TaskAttribute(type = TaskAttributeType.LITERAL)
   public void setKey(String key)
   {
      _key = key;
   }
   
   /**
    * The type of elements (Strings, URI's, Files or DownloadFiles) in the list stored with "key"
    * 
    * @param keyType the type of element
    */
   @TaskAttribute(type = TaskAttributeType.ENUM,
                  typeConstraints = {"String", "File", "URI", "DownloadFile"},
                  defaultValue = "String")
   public void setKeyType(String keyType)
   {
      try
      {
         // An unknown name is logged and the previous type kept (String by default). A null name
         // makes valueOf throw NullPointerException, which this catch does not handle.
         _keyType = KEY_TYPE.valueOf(keyType);
      }
      catch (IllegalArgumentException ex)
      {
         _log.info("Unsupported key type : " + keyType);
      }
   }

   /**
    * @see InternalTask#execute()
    */
   @Override
   @SuppressWarnings("unchecked")
   public void execute()
   {
      // load the jar files
      
      ArrayList<File> files = new ArrayList<File>();
      
      // first check the named files
      if (_jarFiles != null)
      {
         // The separators absorb surrounding whitespace, e.g. "a.jar ; b.jar,c" yields "a.jar",
         // "b.jar" and "c".
         for (String jar : _jarFiles.split("\\s*[,;]\\s*"))
         {
            String jarname = _context.substitute(_namespace, jar);
            files.add(new File(jarname));
         }
      }

      // next check the stored list
      if (_key != null)
      {
         // The stored object must be an ArrayList whose elements match _keyType, or the casts
         // below throw ClassCastException.
         ArrayList list = (ArrayList) _context.retrieveObject(_namespace,
                                                              _context.substitute(_namespace, _key));
         if (list != null) {
            switch (_keyType) {
            case String:
               for (Object aList : list) {
                  files.add(new File((String) aList));  
               }
               break;
            case File:
               // Elements are added unchecked; a non-File element fails only later when it is used
               // as a File.
               files.addAll(list);
               break;
            case URI:
               for (Object aList : list) {
                  files.add(new File((URI) aList));  
               }
               break;
            case DownloadFile:
               for (Object aList : list) {
                  files.add(((DownloadFile) aList).getFile());  
               }
               break;
            }
         }
      }

      if (files != null && files.size() > 0)
      {
         // add as paths in the classpath -- that will allow for a jar file
         // or a directory by name
         for (File f : files)
         {
            // Only existing .jar files or existing directories are accepted; anything else is
            // logged and skipped.
            if (!(f.isFile() && f.getName().endsWith(".jar")) && !f.isDirectory())
            {
               _log.warn("Unable to locate: " + f);
               continue;
            }

            addToClasspath(f);
         }
      }
      else
      {
         _log.warn("No files added to classpath!");
      }
   }


   /**
    * Adds the specified jar file to the class path.
    * @param f jar file to add
    */
   private void addToClasspath(File f)
   {
      if (_log.isDebugEnabled())
      {
         _log.debug("Adding " + f + " to classpath!");
      }

      try
      {
         // An empty files list never reaches this point; each accepted entry's URL is added to the
         // proxy's task class loader.
         _context.getProxy().addJarToClassPath(f.toURI().toURL());
      }
      catch (MalformedURLException mux)
      {
         _log.error("Unable to create url for: " + f);
      }
   }
}
