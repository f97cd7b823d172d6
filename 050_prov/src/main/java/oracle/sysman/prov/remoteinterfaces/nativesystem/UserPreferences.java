package oracle.sysman.prov.remoteinterfaces.nativesystem;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Preferences a client hands to startup (REMOTE_SHELL, LOGIN_SHELL, the
 * sudo/pbrun settings, REMOTE_COMMAND_PLUGIN_NAME); they become session
 * preferences.
 */
public class UserPreferences
{
  private Map m_prefs = new Hashtable();

  public void setPreference(String name, String value)
  {
    // Hashtable rejects nulls, so null pairs are dropped. The same name replaces the earlier
    // value.
    if (name != null && value != null)
      m_prefs.put(name, value);
  }

  public String getPreference(String name)
  {
    return (String) m_prefs.get(name);
  }

  public Iterator getPreferenceNames()
  {
    // This is a fail-fast iterator over the live key set, so adding names while iterating can
    // throw.
    return m_prefs.keySet().iterator();
  }
}
