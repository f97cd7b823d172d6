/*
 * Lazily creates one NextGenAutoUpdates implementation by reflection, caches it, and returns that
 * cached object on later calls.
 */
package oracle.sysman.nextgen;

import com.oracle.cie.common.ReflectionHelper;

public class NextGenAutoUpdatesFactory
{
  private static NextGenAutoUpdates _instance = null;
  
  public static NextGenAutoUpdates getNextGenAutoUpdates () {
    // If an earlier attempt failed, _instance is still null, so each call retries the creation.
    if (_instance == null) {
      try {
        // Builds the implementation from its class name using the no-argument constructor.
        _instance = (NextGenAutoUpdates) ReflectionHelper.createObject(
                                      "oracle.sysman.nextgen.impl.NextGenAutoUpdatesImpl",
                                      new Class[]{}, new Object[]{}, null);
      } catch (Exception e) {
        // Ignored; if creation fails, null is returned at the end.
      }
    }
    
    return _instance;
  }
}
