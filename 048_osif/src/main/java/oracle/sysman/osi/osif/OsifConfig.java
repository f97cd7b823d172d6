package oracle.sysman.osi.osif;

/**
 * A configuration read from a "config" element: the location given as its text.
 */
public class OsifConfig implements OsifIConfig
{
  /**
   * Null until setConfigLocation is called.
   */
  private String configLocation;

  public String getConfigLocation()
  {
    return (configLocation);
  }

  public void setConfigLocation(String location)
  {
    this.configLocation = location;
  }
}
