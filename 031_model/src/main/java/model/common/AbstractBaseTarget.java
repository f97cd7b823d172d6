/*
 * Holds the properties shared by managed targets, all as plain strings with public accessors.
 * Under XmlAccessType.NONE, JAXB binds none of these fields or accessors unless one is annotated,
 * so subclasses add only their own members and bindings. The id and name rest on BaseClass: name
 * is the field inherited from it, and the id getter falls back to its value.
 */
package model.common;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import model.BaseClass;

/**
 * Base of all targets: the properties every managed target has.
 * Subclasses choose which of them are bound to XML.
 */
@XmlAccessorType(XmlAccessType.NONE)
public abstract class AbstractBaseTarget extends BaseClass {

  /**
   * Private, so subclasses reach it only through getId and setId; null means no id was set here.
   */
  private String id;
  protected String displayName;
  protected String description;
  protected String owner;
  protected String platform;
  protected String type;
  protected String version;
  protected String hostName;
  protected String typeDisplayName;
  protected String discoveredName;
  protected String EMpropertyName;
  protected String EMpropertyValue;

  /**
   * Returns the locally set id when there is one, else whatever BaseClass returns; calling
   * setId(null) brings back that fallback.
   */
  @Override
  public String getId() {
    return id != null ? id : super.getId();
  }
  public void setId(String id) { this.id = id; }

  /**
   * The name field is not declared in this class; these accessors read and write the one inherited
   * from BaseClass.
   */
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }

  public String getDisplayName() { return displayName; }
  public void setDisplayName(String displayName) { this.displayName = displayName; }

  public String getDescription() { return description; }
  public void setDescription(String description) { this.description = description; }

  public String getOwner() { return owner; }
  public void setOwner(String owner) { this.owner = owner; }

  public String getPlatform() { return platform; }
  public void setPlatform(String platform) { this.platform = platform; }

  public String getType() { return type; }
  public void setType(String type) { this.type = type; }

  public String getVersion() { return version; }
  public void setVersion(String version) { this.version = version; }

  public String getHostName() { return hostName; }
  public void setHostName(String hostName) { this.hostName = hostName; }

  public void setTypeDisplayName(String typeDisplayName) { this.typeDisplayName = typeDisplayName; }

  public void setDiscoveredName(String discoveredName) { this.discoveredName = discoveredName; }

  public String getEMpropertyName() { return EMpropertyName; }

  public String getEMpropertyValue() { return EMpropertyValue; }
}
