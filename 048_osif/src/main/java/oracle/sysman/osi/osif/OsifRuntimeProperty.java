/*
 * Holds one name, value and secret flag, set once by the constructor; with no setters, a property
 * cannot be changed after it is built.
 */
package oracle.sysman.osi.osif;

/**
 * A runtime property read from a "property" element.
 */
public class OsifRuntimeProperty implements OsifIRuntimeProperty
{
  private String propName;
  private String propValue;
  private boolean secure;

  public OsifRuntimeProperty(String name, String value, boolean secure)
  {
    this.propName = name;
    this.propValue = value;
    this.secure = secure;
  }

  public String getPropName()
  {
    return (propName);
  }

  public String getPropValue()
  {
    return (propValue);
  }

  public boolean isSecure()
  {
    return (secure);
  }
}
