/*
 * Replaces strings inside one file or in every matching file under a directory. needsToRun
 * validates the attributes and resolves substitutions in the path and, outside list mode, in the
 * search and replacement strings. It also records the target File, which execute depends on.
 * execute builds a search-to-replacement map with parseList and hands each regular file to
 * StringSubstitutionUtility with the context locale. In list mode both strings are comma-separated
 * lists paired by position, and each token is substituted on its own.
 */
package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.common.util.StringSubstitutionUtility;
import com.oracle.cie.common.util.WildcardFileFilter;
import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;
import com.oracle.cie.wizard.tasks.TraversalMode;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

@TaskDescription
public class SubstituteStringTask extends AbstractSilentTask
{
  private boolean _recurse = false;
  private boolean _swapSlashes = false;
  private String _filePath = null;
  private File _file = null;
  private String _wildcard = null;
  private String _string = null;
  private String _replace = null;
  private boolean _list = false;

  @Override
  public boolean needsToRun(TraversalMode mode) {
    _log.debug("Validating values for replacment...");
    // A missing or empty search string stops the task before any other attribute is checked.
    if(_string == null || _string.equals("")) {
        _log.error("Error -- String to replace not set.");
        return false;
    }
    if (_list == false) { // not meaningful in a list because string/replace elements would be treated individually
       _string = _context.substitute(_namespace, _string);  
    }

    // With no replacement given, "" is used, so each match is removed.
    if(_replace == null || _replace.equals("")) {
      _log.debug("Replacement String null or not set, using \"\"");
      _replace = "";
    }
    else if (_list == false) {  // not meaningful in a list which  is treated individually.
      _replace = _context.substitute(_namespace, _replace);
    }

    if(_filePath == null || _filePath.equals("")){
      _log.error("Error -- File to replace not set.");
      return false;
    }
    // The path is checked twice, once as configured and once after substitution, since
    // substitution can yield an empty string.
    _filePath = _context.substitute(_namespace, _filePath);
    if(_filePath == null || _filePath.equals("")){
      _log.error("Error -- File to replace null or empty after substitute.");
      return false;
    }
    _file = new File(_filePath);
    if(!_file.exists()){
      _log.error("Error -- File to replace did not exist.");
      return false;
    }
    // Wildcard and recurse only shape the directory filter; for a plain file no filter is built.
    if((!_file.isDirectory() && _wildcard != null)){
      _log.debug("Wildcard set on non-directory replacement, it will be ignored..." );
    }

    _log.debug("--* Replacing \"" + _string + "\" with \"" + _replace + "\"");
    _log.debug("--*  in file/directory " + _file.getPath());

    return true;
  }

  @Override
  public void execute() throws TaskExecutionException
  {
    Map changeDataMap;
    WildcardFileFilter filter = null;

    
    changeDataMap = parseList(_string, _replace);

    if(_file.isDirectory())
      filter = new WildcardFileFilter(_wildcard, _recurse);
    try
    {
        replace(_file, changeDataMap, filter);
    } catch (IOException e)
    {
        // I/O errors are logged and the task fails.
        _log.error("Exception doing replace.", e);
        throw new TaskExecutionException(this, "Exception doing replace.", e);
    }
  }

  private void replace ( File file, Map changeDataMap, FileFilter filter ) throws IOException{
        // File is a directory:
        if (file.isDirectory())
        {
            // The same filter is passed to every nested call, so it decides which entries,
            // subdirectories included, are visited.
            File []files = file.listFiles(filter);
            // Process each element of the directory:
            for (File f : files)
            {
                replace(f, changeDataMap, filter);
            }
        }
        // File is a regular file:
        else
        {
            // Each regular file is rewritten with the whole map, using the context locale.
            StringSubstitutionUtility.globalStrSubst(file.getPath(), changeDataMap, _context.getLocale());
        }
  }

  @TaskAttribute (type = TaskAttributeType.LITERAL)
  public void setFile( String file )
  {
    _filePath = file;
  }

  @TaskAttribute (type = TaskAttributeType.LITERAL)
  public void setWildcard( String wildcard )
  {
      _wildcard = wildcard;
  }

  @TaskAttribute (type = TaskAttributeType.BOOLEAN, defaultValue = "false")
  public void setRecurse( String recurse )
  {
      _recurse = recurse.equalsIgnoreCase("true");
  }

  @TaskAttribute (type = TaskAttributeType.LITERAL)
  public void setString( String string )
  {
    _string = string;
  }

  @TaskAttribute (type = TaskAttributeType.LITERAL)
  public void setReplace( String replace )
  {
    _replace = replace;
  }

  @TaskAttribute(type=TaskAttributeType.BOOLEAN, defaultValue="false")
  public void setSwapSlashes(String swap){
    _swapSlashes = swap.equalsIgnoreCase("true"); 
  }

  @TaskAttribute(type=TaskAttributeType.BOOLEAN, defaultValue="false")
  public void setList(String list){
    _list = list.equalsIgnoreCase("true"); 
  }

  public Map<String, String> parseList(String before, String after){
      Map<String, String> map = new HashMap<String, String>();
      if(_list){
          // Example: before "a,b" and after "x,y" gives {a=x, b=y}, while "a,b" against "x" logs
          // the count mismatch and returns null instead of a map. StringTokenizer skips empty
          // tokens, so "a,,b" counts as two.
          StringTokenizer beforeSt = new StringTokenizer(before, ",");
          StringTokenizer afterSt = new StringTokenizer(after, ",");
          if(beforeSt.countTokens() != afterSt.countTokens()){
              _log.error("The tokens to be replaced don't match. The string has " + beforeSt.countTokens() + " and the replacement has " + afterSt.countTokens());
              return null;
          }
          while(beforeSt.hasMoreTokens()){
              String beforeStr = _context.substitute(_namespace, beforeSt.nextToken());
              String afterStr = _context.substitute(_namespace, afterSt.nextToken());
              if(_log.isDebugEnabled()) _log.debug("Will replace " + beforeStr + " with " + afterStr);
              // With swapSlashes each backslash in a key or value becomes a forward slash, so
              // "C:\temp" is stored as "C:/temp". Because this is a HashMap, a repeated search
              // token keeps only its last replacement.
              if(_swapSlashes){
                  map.put(beforeStr.replace('\\', '/'), afterStr.replace('\\', '/'));
              }else{
                  map.put(beforeStr, afterStr);
              }
          }
      }else{
          // Outside list mode, needsToRun has already substituted both strings, so they are stored
          // as they are, apart from the optional slash swap.
          if(_swapSlashes){
              map.put(before.replace('\\', '/'), after.replace('\\', '/'));
          }else{
              map.put(before, after);
          }
      }
      return map;
  }
}
