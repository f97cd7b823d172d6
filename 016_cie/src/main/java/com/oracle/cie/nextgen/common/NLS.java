/*
 * Registers the oui-common resource bundles under one namespace when the class is first loaded,
 * then reads and formats localized strings from them through ResourceBundleManager. getMsg builds
 * on getString: if the key is not found, it logs the key and uses the key itself as the
 * MessageFormat pattern.
 */
package com.oracle.cie.nextgen.common;

import com.oracle.cie.common.util.ResourceBundleManager;

import java.text.MessageFormat;
import java.util.logging.Logger;

public class NLS
{
    private static final Logger _logger = Logger.getLogger("com.oracle.cie");
    
    public static final String OUI_COMMON_NAMESPACE = "oui-common";
    public static final String[] OUI_COMMON_BUNDLES = new String[]{
        "resources/oui-common/oui-common",
        "resources/oui-common/oui-common_nonls"
    };
    
    /**
     * Runs once at class initialization, before any getString or getMsg call can look up a key in
     * this namespace.
     */
    static
    {
        ResourceBundleManager.manageBundles(OUI_COMMON_NAMESPACE, OUI_COMMON_BUNDLES);
    }
    
    public static String getString(String key)
    {
        return ResourceBundleManager.getString(OUI_COMMON_NAMESPACE, key);
    }
    
    public static String getMsg(String key, String...args)
    {
        String fmt = getString(key);
        if(fmt == null)
        {
            _logger.severe("Missing message key: " + key);
            fmt = key;
        }
        // The cast passes args as the whole argument array rather than as a single argument.
        return MessageFormat.format(fmt, (Object[])args);
    }
}
