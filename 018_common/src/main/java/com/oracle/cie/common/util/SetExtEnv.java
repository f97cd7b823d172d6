/*
 * Generates startup scripts that assign six extension variables for classpath, path and library
 * path: a Windows command script only when running on Windows, and a shell script every time.
 * Callers fill an instance through the setters, which keep each raw value and, on Windows, a copy
 * with %VAR% references rewritten as ${VAR}. createScripts then writes one block per non-null
 * slot. Values longer than the line limit are split at delimiters into numbered temporary
 * variables that are joined back into the target variable, so no assignment line grows past the
 * limit unless a single path element alone exceeds it.
 */
package com.oracle.cie.common.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class SetExtEnv
{
  private static final String DFT_CMD = "extEnv.cmd";
  private static final String DFT_SHELL = "extEnv.sh";
  private static final int MAX_VAR = 6;
  private File _dir;
  /**
   * Values of at most this many characters are written on one line; longer ones are split by
   * truncate.
   */
  private int _max_line = 200;
  /**
   * Temporary chunk variables are named by this prefix plus the chunk index, e.g. TMPVAR0,
   * TMPVAR1.
   */
  private String _prefix = "TMPVAR";
  /**
   * Both arrays are indexed by the constants below in the same order as _name; _value_mks is
   * filled only on Windows and read only by the shell script there.
   */
  private String[] _value = new String[MAX_VAR];
  private String[] _value_mks = new String[MAX_VAR];
  private static final String[] _name = { "EXT_PRE_CLASSPATH", "EXT_POST_CLASSPATH", "EXT_PRE_PATH", "EXT_POST_PATH", "EXT_PRE_LIBPATH", "EXT_POST_LIBPATH" };
  private static final int PRE_CLASSPATH = 0;
  private static final int POST_CLASSPATH = 1;
  private static final int PRE_PATH = 2;
  private static final int POST_PATH = 3;
  private static final int PRE_LIBPATH = 4;
  private static final int POST_LIBPATH = 5;
  private boolean _isWin;

  public SetExtEnv() {
    this._dir = null; this._isWin = System.getProperty("os.name")
      .startsWith("Windows");
  }

  public SetExtEnv(File dir) {
    this._dir = dir; this._isWin = System.getProperty("os.name")
      .startsWith("Windows");
  }

  public void set_max_line(int max_line) {
    this._max_line = max_line;
  }

  public void set_prefix(String prefix) {
    this._prefix = prefix;
  }

  /**
   * On Windows the translation runs before the raw value is stored, so an unmatched % throws and
   * leaves both slots unchanged. A null value throws NullPointerException there, while elsewhere
   * it leaves the slot null and the variable is skipped when scripts are written.
   */
  public void set_EXT_PRE_CLASSPATH(String value) throws SetExtEnv.DosVariableDelimiterException
  {
    if (this._isWin) {
      this._value_mks[PRE_CLASSPATH] = translate(value);
    }
    this._value[PRE_CLASSPATH] = value;
  }

  public void set_EXT_POST_CLASSPATH(String value) throws SetExtEnv.DosVariableDelimiterException {
    if (this._isWin) {
      this._value_mks[POST_CLASSPATH] = translate(value);
    }
    this._value[POST_CLASSPATH] = value;
  }

  public void set_EXT_PRE_PATH(String value) throws SetExtEnv.DosVariableDelimiterException {
    if (this._isWin) {
      this._value_mks[PRE_PATH] = translate(value);
    }
    this._value[PRE_PATH] = value;
  }



  public void set_EXT_POST_PATH(String value) throws SetExtEnv.DosVariableDelimiterException {
    if (this._isWin) {
      this._value_mks[POST_PATH] = translate(value);
    }
    this._value[POST_PATH] = value;
  }

  public void set_EXT_PRE_LIBPATH(String value) throws SetExtEnv.DosVariableDelimiterException {
    if (this._isWin) {
      this._value_mks[PRE_LIBPATH] = translate(value);
    }
    this._value[PRE_LIBPATH] = value;
  }

  public void set_EXT_POST_LIBPATH(String value) throws SetExtEnv.DosVariableDelimiterException {
    if (this._isWin) {
      this._value_mks[POST_LIBPATH] = translate(value);
    }
    this._value[POST_LIBPATH] = value;
  }



  /**
   * Each file is written to _dir, or relative to the working directory when _dir is null, and
   * FileWriter replaces any existing file of that name.
   */
  public void createScripts()
    throws IOException
  {
    if (this._isWin) {
      createCmdScript();
    }
    createShellScript();
  }

  private void createCmdScript()
    throws IOException
  {
    PrintWriter pw;
    if (this._dir != null)
      pw = new PrintWriter(new FileWriter(new File(this._dir, "extEnv.cmd")));
    else {
      pw = new PrintWriter(new FileWriter(new File("extEnv.cmd")));
    }
    for (int i = 0; i < MAX_VAR; i++) {
      if (this._value[i] != null) {
        cmdLine(pw, this._value[i], _name[i]);
      }
    }
    pw.flush();
    pw.close();
  }

  private void createShellScript() throws IOException {
    PrintWriter pw;
    if (this._dir != null)
      pw = new PrintWriter(new FileWriter(new File(this._dir, "extEnv.sh")));
    else {
      pw = new PrintWriter(new FileWriter(new File("extEnv.sh")));
    }
    for (int i = 0; i < MAX_VAR; i++) {
      // On Windows the shell script takes the translated copy and splits on ";", since the paths
      // keep their Windows separators; elsewhere the raw value is split on ":".
      if (this._value[i] != null)
        if (this._isWin) {
          shellLine(pw, this._value_mks[i], _name[i], ";");
        } else
          shellLine(pw, this._value[i], _name[i], ":");
    }
    pw.flush();
    pw.close();
  }

  private void cmdLine(PrintWriter pw, String value, String name)
  {
    ArrayList al = null;
    if (value.length() <= this._max_line) {
      pw.println("set " + name + "=" + value);
    } else {
      // Example with prefix TMPVAR and chunks "a;b" and "c": set TMPVAR0=a;b, set TMPVAR1=c, then
      // set NAME=%TMPVAR0%;%TMPVAR1%. Reusing the same temporary names for every long variable
      // works because each composite is assigned right after its own pieces.
      al = truncate(value, ";");
      int j = al.size();
      int i;
      for (i = 0; i < j; i++) {
        pw.println("set " + this._prefix + i + "=" + (String)al.get(i));
      }
      pw.print("set " + name + "=");
      for (i = 0; i < j; i++) {
        if (i > 0) {
          pw.print(";");
        }
        pw.print("%" + this._prefix + i + "%");
      }
      pw.println();
    }
    pw.println();
  }

  private void shellLine(PrintWriter pw, String value, String name, String delim) {
    ArrayList al = null;
    if (value.length() <= this._max_line) {
      pw.println(name + "=\"" + value + "\"");
      pw.println("export " + name);
    } else {
      al = truncate(value, delim);
      int j = al.size();
      int i;
      for (i = 0; i < j; i++) {
        pw.println(this._prefix + i + "=\"" + (String)al.get(i) + "\"");
      }
      pw.print(name + "=\"");
      for (i = 0; i < j; i++) {
        if (i > 0) {
          pw.print(delim);
        }
        pw.print("${" + this._prefix + i + "}");
      }
      pw.println("\"");
    }
    pw.println();
  }

  // Splits the delimited value into chunks no longer than _max_line where possible
  private ArrayList truncate(String value, String delim)
  {
    // j is the length of the line being built and i the current token's length; a token joins the
    // line when it plus one delimiter fits, otherwise the line is flushed and the token starts a
    // new one. With _max_line 10 and "aaaa;bbbb;cc": "aaaa" (j=4), "aaaa;bbbb" (4+1+4=9), then
    // 2+1+9=12 exceeds 10, giving ["aaaa;bbbb", "cc"]. StringTokenizer drops empty elements, and a
    // token longer than the limit becomes a chunk by itself.
    int i = 0;
    String s = "";
    String line = "";
    int j = 0;
    ArrayList result = new ArrayList();
    StringTokenizer st = new StringTokenizer(value, delim);
    while (st.hasMoreTokens()) {
      s = st.nextToken();
      i = s.length();
      if (i + 1 + j <= this._max_line) {
        if (j > 0) {
          line = line + delim + s;
          j += i + 1;
        }
        else {
          line = s;
          j = i;
        }
      }
      else
      {
        if (j > 0) {
          result.add(line);
        }
        line = s;
        j = i;
      }
    }
    // j is zero here only when no token was read, so a non-empty final line is never lost.
    if (j > 0) {
      result.add(line);
    }
    return result;
  }

  // Converts DOS style %VAR% references into shell style ${VAR}
  private String translate(String value) throws SetExtEnv.DosVariableDelimiterException {
    StringBuffer sb = new StringBuffer(value);
    int i = 0;
    // Each % becomes "${" and the next % is searched for just past those two inserted characters
    // and becomes "}", so "x;%V%" turns into "x;${V}"; an odd count of % throws with the
    // untranslated value.
    while ((i = sb.indexOf("%", i)) != -1) {
      sb.replace(i, i + 1, "${");
      i = sb.indexOf("%", i + 2);
      if (i == -1) {
        throw new SetExtEnv.DosVariableDelimiterException(value);
      }
      sb.replace(i, i + 1, "}");
      i++;
    }
    return sb.toString();
  }

  /**
   * Writes sample scripts to the directory named by the first argument, or a fixed default, with a
   * 100-character limit and values in the form the current OS expects.
   */
  public static void main(String[] args)
    throws Exception
  {
    File dir;
    if (args.length < 1) {
      dir = new File("c:\\temp");
    } else {
      dir = new File(args[0]);
    }

    SetExtEnv see = new SetExtEnv(dir);
    see.set_max_line(100);

    if (System.getProperty("os.name").startsWith("Windows")) {
      see.set_EXT_PRE_CLASSPATH("d:\\preclasspath;%VAR1%;%LOOOOOOOOOOOOOOOOOOOOONG%");
      see.set_EXT_POST_CLASSPATH("postclasspath");
      see.set_EXT_PRE_PATH("prepath;1:2:3;4;5;6;7;8;9;10;11;12");
      see.set_EXT_POST_PATH("postpath");
      see.set_EXT_PRE_LIBPATH("prelibpath");
      see.set_EXT_POST_LIBPATH("postlibpath");
    } else {
      see.set_EXT_PRE_CLASSPATH("preclasspath:${VAR1}:$LOOOOOOOOOOOOOOOOOOOOONG");
      see.set_EXT_POST_CLASSPATH("postclasspath");
      see.set_EXT_PRE_PATH("prepath:1;2;3:4:5:6:7:8:9:10:11:12");
      see.set_EXT_POST_PATH("postpath");
      see.set_EXT_PRE_LIBPATH("prelibpath");
      see.set_EXT_POST_LIBPATH("postlibpath");
    }

    see.createScripts();
  }

  /**
   * Thrown by the setters on Windows when a value holds an unmatched %, carrying that value as its
   * message.
   */
  public static class DosVariableDelimiterException extends Exception
  {
    public DosVariableDelimiterException()
    {
    }

    public DosVariableDelimiterException(String msg)
    {
      super(msg);
    }
  }
}
