/*
 * Declares the typed accessors of a plug-in description: string and boolean attributes paired as
 * setter and getter, single child elements typed by their own interfaces, and one list of argument
 * children.
 */
package oracle.sysman.emCfg.schema.descriptions;

import java.util.List;

/**
 * Typed view of a PlugInT element: its attributes and child elements.
 */
public interface PlugInT {

  void setId(String value);
  String getId();
  void setDesc(String value);
  String getDesc();
  void setInvocation(String value);
  String getInvocation();
  void setDisplay(boolean value);
  boolean isDisplay();
  void setUseCommandArray(boolean value);
  boolean isUseCommandArray();
  void setTypes(String value);
  String getTypes();
  void setDisplayId(String value);
  String getDisplayId();
  void setMode(String value);
  String getMode();
  void setDisplayname(String value);
  String getDisplayname();
  /**
   * The display resource jar, class path and command are typed child elements rather than plain
   * strings.
   */
  void setDisplayResourceJar(DisplayResourceJarType value);
  DisplayResourceJarType getDisplayResourceJar();
  void setClassPath(ExpandableString value);
  ExpandableString getClassPath();
  void setCmdExec(ExpandableString value);
  ExpandableString getCmdExec();
  void setJavaClassMethod(String value);
  String getJavaClassMethod();
  void setJavaClass(String value);
  String getJavaClass();
  void setPlugInModelRef(PlugInModelRefType value);
  PlugInModelRefType getPlugInModelRef();
  /**
   * Only a getter is declared for this mixed list of parameter-argument references and option
   * arguments.
   */
  List getParameterArgumentRefOrOptionArgument();
  void setNonSilent(NonSilentT value);
  NonSilentT getNonSilent();

}
