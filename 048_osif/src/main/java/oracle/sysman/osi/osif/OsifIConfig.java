package oracle.sysman.osi.osif;

/**
 * One configuration of a suite's config_list.
 */
public interface OsifIConfig
{
  /**
   * Read-only; OsifConfig holds the location as it was set.
   */
  public String getConfigLocation();
}
