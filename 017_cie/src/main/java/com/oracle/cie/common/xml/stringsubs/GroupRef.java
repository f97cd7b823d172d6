/*
 * Binds a group-ref element whose required name attribute holds the referenced group's id. clone
 * returns a shallow copy through Object.clone, which succeeds because the class implements
 * Cloneable.
 */
package com.oracle.cie.common.xml.stringsubs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A component's reference to a group, by the group's id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "group-ref")
public class GroupRef implements Cloneable
{

  @XmlAttribute(required = true)
  protected String name;

  public String getName() {
    return name;
  }

  public void setName(String value) {
    this.name = value;
  }

  public Object clone()
    throws CloneNotSupportedException
  {
    return super.clone();
  }
}
