package oracle.sysman.ccr.ocmSDK.websvc;

import HTTPClient.AuthorizationInfo;
import HTTPClient.AuthorizationPrompter;
import HTTPClient.NVPair;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.GeneralSecurityException;

import oracle.sysman.ccr.common.Config;
import oracle.sysman.ccr.util.crypt.OCMCrypt;

/**
 * The collector configuration (ccr.properties) of a collector install root, as
 * the web service client uses it: the service endpoint, the proxy and the
 * proxy login, which it also hands to the HTTP client when a proxy asks.
 */
public class OCMConfig extends Config implements AuthorizationPrompter
{
  private static final String FILENAME = "ccr.properties";

  private OCMConfig(File defaultDir, File configDir) throws IOException
  {
    // No override property is passed, so only the two files are read and the config directory's
    // values win.
    super(FILENAME, defaultDir.getPath(), configDir.getPath(), null);
  }

  /**
   * The configuration under rootInstallDir/ccr (config/default, then config;
   * or configHome/config when a separate configuration home is given).
   */
  public static OCMConfig getInstance(String rootInstallDir, String configHome)
    throws FileNotFoundException, PathNotADirectoryException, OCMNotConfiguredException,
           InvalidOCMStateException, UnexpectedOCMConfigException
  {
    File root = new File(rootInstallDir);
    // The checks run in this order so the exception names the first thing that is wrong.
    if (!root.exists())
      throw new FileNotFoundException(rootInstallDir);
    if (!root.isDirectory())
      throw new PathNotADirectoryException(rootInstallDir);
    File ccr = new File(root, "ccr");
    File defaultDir = new File(new File(ccr, "config"), "default");
    // For example root /u01 and no configHome read /u01/ccr/config/default, then /u01/ccr/config;
    // configHome /c reads /c/config.
    File configDir = new File(configHome != null ? new File(configHome) : ccr, "config");
    // Checked here so a missing file raises OCMNotConfiguredException and not Config's
    // FileNotFoundException.
    if (!new File(defaultDir, FILENAME).isFile() && !new File(configDir, FILENAME).isFile())
      throw new OCMNotConfiguredException(rootInstallDir);
    OCMConfig config;
    try
    {
      config = new OCMConfig(defaultDir, configDir);
    }
    catch (IOException e)
    {
      throw new UnexpectedOCMConfigException(rootInstallDir, e);
    }
    // A configuration without ccr.endpoint is refused even though its files exist.
    if (config.getProperty("ccr.endpoint") == null)
      throw new InvalidOCMStateException(rootInstallDir);
    return config;
  }

  /**
   * The proxy login of the configuration (its password decrypted where a seed is set), for a
   * proxy only.
   */
  public NVPair getUsernamePassword(AuthorizationInfo info, boolean forProxy)
  {
    String user = getProperty("http.proxyUser");
    String password = getProperty("http.proxyPassword");
    // Only a proxy gets an answer, and only when both user and password are set; null tells the
    // HTTP client no login is known.
    if (!forProxy || user == null || password == null)
      return null;
    // With neither seed set, the stored password is used as it stands.
    if (getProperty("ccr.proxypswd.seed") == null && getProperty("ccr.proxypswd.seed.v2") == null)
      return new NVPair(user, password);
    try
    {
      return new NVPair(user, new OCMCrypt().decrypt(password, getProperty("ccr.proxypswd.seed"),
                                                     getProperty("ccr.proxypswd.seed.v2")));
    }
    catch (GeneralSecurityException e)
    {
      // A password that cannot be decrypted gives no login instead of an error.
      return null;
    }
  }
}
