/*
 * Presents one variable definition held in an IDataHandler as typed attributes: name, type, help
 * id, value, default response, class names and a set of boolean flags. Only the value can be
 * written back. Equality and hashing depend on name and type alone, so variables that differ only
 * in value or flags count as the same in sets and maps.
 */
package com.oracle.cie.nextgen.common.inputs.dao.variables;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;
import com.oracle.xmlns.oui.variables.VariableInputType;

public class VariableDao extends AbstractDataHandlerWrapper {

  public VariableDao(IDataHandler dataHandler) {
    super(dataHandler);
  }

  public String getName() {
    return getStringAttribute("name");
  }

  public VariableInputType getType() {
    // The raw type attribute string is turned into a VariableInputType through the enum's
    // fromValue lookup.
    return VariableInputType.fromValue(this.getStringAttribute("type"));
  }

  public String getHelpId() {
    return getStringAttribute("helpid");
  }

  public String getValue() {
    return getStringAttribute("value");
  }

  public void setValue(String val) {
    setAttribute("value", val);
  }

  public String getDefaultResponseValue() {
    return getStringAttribute("defaultResponseValue");
  }

  public boolean isPublish() {
    return getBooleanAttribute("publish");
  }

  public boolean isSecure() {
    return getBooleanAttribute("secure");
  }

  public boolean isDeprecated() {
    return getBooleanAttribute("deprecated");
  }

  public boolean isAdvise() {
    return getBooleanAttribute("advise");
  }

  /**
   * This and the following verb-named readers only read the boolean attribute of the same name;
   * they run nothing.
   */
  public boolean generate() {
    return getBooleanAttribute("generate");
  }

  public boolean validate() {
    return getBooleanAttribute("validate");
  }

  public boolean calculate() {
    return getBooleanAttribute("calculate");
  }

  public boolean handleError() {
    return getBooleanAttribute("handleError");
  }

  public boolean computeAtClone() {
    return getBooleanAttribute("computeAtClone");
  }

  public boolean suppressOnSilent() {
    return getBooleanAttribute("suppressOnSilent");
  }

  public String getVarClass() {
    return getStringAttribute("varClass");
  }

  public String getBaseClass() {
    return getStringAttribute("baseClass");
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    VariableDao that = (VariableDao)o;

    // Types are compared by their toString text, and a null name matches only another null name.
    String thisName = this.getName();
    String thisType = this.getType().toString();
    String thatName = that.getName();
    String thatType = that.getType().toString();

    return (thisName != null ? thisName.equals(thatName) : thatName == null) &&
      (thisType != null ? thisType.equals(thatType) : thatType == null);

  }

  @Override
  public int hashCode() {
    String thisName = getName();
    String thisType = getType().toString();
    // This is the usual 31-multiplier mix over the same two fields that equals uses, so equal
    // variables hash alike; a null name contributes 0.
    int result = thisName != null ? thisName.hashCode() : 0;
    result = 31 * result + (thisType != null ? thisType.hashCode() : 0);
    return result;
  }
}
