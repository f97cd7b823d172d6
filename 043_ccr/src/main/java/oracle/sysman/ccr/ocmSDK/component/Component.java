package oracle.sysman.ccr.ocmSDK.component;

/**
 * A downloadable component the content service offers: its name, version,
 * file (path on the service) and checksum (SHA-256, hex).
 */
public class Component
{
  private String m_name;
  private String m_version;
  private String m_filename;
  private String m_chksum;

  /**
   * Only version may be null, since ComponentResponseParser requires the other three; no value
   * changes after construction.
   */
  public Component(String name, String version, String filename, String chksum)
  {
    m_name = name;
    m_version = version;
    m_filename = filename;
    m_chksum = chksum;
  }

  public String getComponentName()
  {
    return m_name;
  }

  public String getComponentVersion()
  {
    return m_version;
  }

  public String getComponentFilename()
  {
    return m_filename;
  }

  public String getChksum()
  {
    return m_chksum;
  }
}
