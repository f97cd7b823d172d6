package oracle.sysman.osi.osif;

/**
 * A runtime property of a suite or of an action: a name, a value, and whether the value is secret.
 */
public interface OsifIRuntimeProperty
{
  public String getPropName();

  public String getPropValue();

  /**
   * Read-only; OsifRuntimeProperty fixes all three when it is constructed.
   */
  public boolean isSecure();
}
