package oracle.sysman.emCfg.schema.descriptions;

import java.util.List;

/**
 * Typed view of a PlugInInvocationT element: its attributes and child elements.
 */
public interface PlugInInvocationT {

  void setCp(String value);
  String getCp();
  void setDesc(String value);
  String getDesc();
  void setDisplay(boolean value);
  boolean isDisplay();
  void setPlugInRef(PlugInRefType value);
  PlugInRefType getPlugInRef();
  /**
   * There is no setter; callers change this list in place.
   */
  List getParameterArgumentRefOrOptionArgument();
  void setNonSilentInvocation(NonSilentInvocationT value);
  NonSilentInvocationT getNonSilentInvocation();

}
