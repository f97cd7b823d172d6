package oracle.sysman.osi.osif;

/**
 * An element handler that collects the root "script" elements inside it.
 */
interface OsifIRootScriptListHandler
{
  /**
   * Package-private, so only the osif package implements it.
   */
  public void addScript(String script);
}
