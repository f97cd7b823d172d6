package oracle.sysman.osi.osif;

/**
 * An element handler that collects the "property" elements inside it.
 */
interface OsifIPropertyListHandler
{
  /**
   * Package-private, so only the osif package implements it.
   */
  public void addProperty(OsifRuntimeProperty p);
}
