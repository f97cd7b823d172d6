/*
 * Install query that reads one variable from a section of an ini file, as named by the "fileName",
 * "sectionName" and "variableName" inputs. A file that does not exist and a variable that cannot
 * be read both surface as an OiilQueryException whose message comes from a resource pattern. The
 * description returned is always empty.
 */
import com.oracle.cie.nextgen.common.ini.IniFile;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class getValueFromINIFile implements OiilDescQuery
{

  public getValueFromINIFile()
  {

  }

  public String getDescription(Vector inputs)
  {
    String descStr = "";
    return descStr;
  }

  public Object performQuery(Vector inputs) throws OiilQueryException
  {
    String sFileName = (String)retItem(inputs, "fileName");
    String sVariableName = (String)retItem(inputs,"variableName");
    String sSectionName = (String)retItem(inputs, "sectionName");
    //Finally get the value for the requested variable from this section
    String sValue = "";
    File f = new File(sFileName);
    // The existence check runs before parsing, so a missing file is reported as
    // "FileNotFoundException", with the file name as {0} and the variable name as {1}.
    if (!f.exists())
    {
      String exName = "FileNotFoundException";
      String exString = OiQueryGeneralRes.getString("FileNotFoundException_desc");
      String[] objs = {sFileName, sVariableName};
      exString = MessageFormat.format(exString, objs);
      throw new OiilQueryException (exName, exString);
    }

    try
    {
      IniFile iniFile = new IniFile(sFileName);
    
      sValue = iniFile.getProfileString(sSectionName, sVariableName, "");
      // An empty value is treated as missing. Throwing IOException here sends it to the same
      // handler as a read failure, so a variable set to "" is never returned.
      if (sValue.equals("")) throw new IOException();     
    }
    catch (IOException ie)
    {
      String exName = "VariableNotFoundException";
      String exString = OiQueryGeneralRes.getString("VariableNotFoundException_desc");
      // The pattern receives the variable as {0}, the section as {1} and the file as {2}.
      String[] objs = {sVariableName, sSectionName, sFileName};
      exString = MessageFormat.format(exString, objs);
      throw new OiilQueryException (exName, exString);
    }
    return sValue;
  }
   
  /**
   * Returns the object held by the input element matching param, or null when no element matches.
   */
  private Object retItem(Vector inputs, String param)
  {
    int pos = OiixVectorOps.vectIndexOf(inputs,param);
    if (pos == -1) return null;
    OiilActionInputElement aie = (OiilActionInputElement) inputs.elementAt(pos);
    return aie.getObject();
  }

}
