package com.oracle.cie.gdr.helpers;

import com.oracle.cie.common.dao.DataHandlerException;
import com.oracle.cie.common.util.StringUtil;
import com.oracle.cie.gdr.dao.lci.LocaleInfo;
import com.oracle.cie.gdr.dao.lci.LocaleInfoLocale;
import com.oracle.cie.gdr.locale.LocaleInfoHolder;
import com.oracle.cie.gdr.utils.GdrException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/**
 *  This class has helper methods for dealing with the locale info DAGs.
 */
public class LocaleInfoHelper extends DaoHelper<LocaleInfo> {
    private static final Logger _log = 
        Logger.getLogger(LocaleInfoHelper.class.getName());

    public static final String NAMESPACE = 
        "http://xmlns.oracle.com/cie/gdr/lci";
    
    public static final String LOCALE_INFO = "locale-info";
    
    public static final String LOCALE_INFO_FILE_NAME = "locale-info.xml";
    public static final String LOCALE_INFO_RESOURCE = "/resources/" + 
        LOCALE_INFO_FILE_NAME;
    public static final String LOCALE_INFO_LOCATION_PROPERTY = 
        "locale.info.xml.location";
    
    private static final LocaleInfoHelper _instance = new LocaleInfoHelper();
    
    private Map<Locale, LocaleInfoHolder> _localeInfoHolders;
    
    /**
     * This implements the singleton pattern.  Use this to get an instance 
     * of the helper.
     * @return 
     */
    public static LocaleInfoHelper getInstance() {
        return _instance;
    }
    
    /**
     * This implements the singleton pattern.  To get an instance of the 
     * helper call getInstance().
     */
    private LocaleInfoHelper() {
        super(LocaleInfo.class);
    }
    
    /**
     * This method returns "http://xmlns.oracle.com/cie/gdr/lci".
     *
     * @return Returns "http://xmlns.oracle.com/cie/gdr/lci".
     */
    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    /**
     * This method returns "locale-info".
     *
     * @return Returns "locale-info".
     */
    @Override
    public String getRootElement() {
        return LOCALE_INFO;
    }

    /**
     * This method returns the path where the locale info files are found.
     *
     * @return Returns "".
     */
    @Override
    public String getPath() {
        // An empty path means locale info files are resolved directly under the metadata home,
        // with no subdirectory.
        return "";
    }
    
    /**
     * This method returns the locale info DAG found in the specified file.
     * @param localeInfoFile
     * @return
     * @throws IOException
     * @throws DataHandlerException
     * @throws GdrException 
     */
    public LocaleInfo getLocaleInfo(File localeInfoFile)
        throws IOException, DataHandlerException, GdrException {
        
        // A path that does not exist or is a directory is rejected here, before any parsing.
        if (localeInfoFile == null || !localeInfoFile.isFile()) {
            GdrException ex = new GdrException(
                "Locale info file specified was invalid: " + localeInfoFile);
            _log.throwing(LocaleInfoHelper.class.getName(),
                          "getLocaleInfo", ex);
            throw ex;
        }
        
        return getRootWrapper(localeInfoFile);
    }

    /**
     * This method returns the locale info DAG, read from the file named by the
     * locale info location system property or else from the bundled resource.
     * @return
     * @throws IOException
     * @throws DataHandlerException
     * @throws GdrException 
     */
    public LocaleInfo getLocaleInfo()
        throws IOException, DataHandlerException, GdrException {
        
        String infoLocation = System.getProperty(
            LocaleInfoHelper.LOCALE_INFO_LOCATION_PROPERTY);
        // The system property takes precedence. When it is unset, the resource bundled on the
        // classpath is used, and a missing resource reaches the null-stream check below as a
        // GdrException.
        if (infoLocation == null) {
            return getLocaleInfo(LocaleInfoHelper.class.getResourceAsStream(
                LOCALE_INFO_RESOURCE));
        }
        
        File localeInfoFile = new File(infoLocation);
        return getLocaleInfo(localeInfoFile);
    }

    /**
     * This method returns the locale info DAG found in the specified input 
     * stream.
     * @param is
     * @return
     * @throws IOException
     * @throws DataHandlerException
     * @throws GdrException 
     */
    public LocaleInfo getLocaleInfo(InputStream is)
        throws IOException, DataHandlerException, GdrException {
        
        if (is == null) {
            GdrException ex = new GdrException(
                "Locale info input stream specified was invalid.");
            _log.throwing(LocaleInfoHelper.class.getName(),
                          "getLocaleInfo", ex);
            throw ex;
        }
        
        return getRootWrapper(is);
    }

    /**
     * This method returns a map of locale info holders from the default
     * locale info DAG.
     * @return
     */
    public Map<Locale, LocaleInfoHolder> getLocaleInfoHolders() {
        // This lazy load is not synchronized, so concurrent first calls may each parse the locale
        // info. Any failure is wrapped in an unchecked IllegalStateException and the map stays
        // null, so the next call retries.
        if (_localeInfoHolders == null) {
            try {
                loadInfoHolders(getLocaleInfo());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        
        return _localeInfoHolders;
    }

    /**
     * This method converts the locale info DAG into a map of locale info holder.
     * @param localeInfo
     * @throws GdrException 
     */
    public void loadInfoHolders(LocaleInfo localeInfo) 
        throws GdrException {
        
        if (localeInfo == null) {
            GdrException ex = new GdrException("The locale info was null.");
            // The logged source class is PlatformInfoHelper, not this class, so log filters keyed
            // on LocaleInfoHelper will not see these entries.
            _log.throwing(PlatformInfoHelper.class.getName(),
                          "loadInfoHolders", ex);
            throw ex;
        }

        // The locale entries are read through getPlatforms(); a null list is treated as invalid
        // input.
        List<LocaleInfoLocale> locales = localeInfo.getPlatforms();
        if (locales == null) {
            GdrException ex = new GdrException("The locale info was invalid.");
            _log.throwing(PlatformInfoHelper.class.getName(),
                          "loadInfoHolders", ex);
            throw ex;
        }
        // The map is replaced only after validation succeeds, so a bad localeInfo leaves the
        // previous holders in place. Calling this directly overrides the lazily loaded default.
        _localeInfoHolders = 
                new HashMap<Locale, LocaleInfoHolder>();
        for (LocaleInfoLocale info : locales) {
            LocaleInfoHolder holder = new LocaleInfoHolder(info);
            // Holders that share a Locale overwrite each other, and the last one in document order
            // wins.
            _localeInfoHolders.put(holder.getLocale(), holder);
        }
    }
    
    /**
     * This method returns a list of locales which are having language supported.
     * @return
     */
    public Set<Locale> getSupportedLanguages() {
        Set<Locale> locales = new HashSet<Locale>();
        Map<Locale, LocaleInfoHolder> localeInfoHolders = 
            getLocaleInfoHolders();
        for (LocaleInfoHolder holder : localeInfoHolders.values()) {
            if (holder.isSupported()) {
                locales.add(holder.getLocale());
            }
        }
        
        return locales;
    }
    
    /**
     * This method returns a map of locales which are having language supported.
     * String(key) - locale
     * Locale(value) - locale
     * @return
     */
    public Map<String, Locale> getSupportedLanguagesMap() {
        Map<String, Locale> locales = new HashMap<String, Locale>();
        for (Locale locale : getSupportedLanguages()) {
            // Keys are Locale.toString() values, for example "en_US", which is the same form
            // getLocaleInfoHolder(String) accepts.
            locales.put(locale.toString(), locale);
        }
        return locales;
    }

    /**
     * This method returns a list of OLD locales which are having language supported.
     * @return
     */
    public Set<Locale> getOldSupportedLanguages() {
        Set<Locale> locales = new HashSet<Locale>();
        Map<Locale, LocaleInfoHolder> localeInfoHolders = 
            getLocaleInfoHolders();
        for (LocaleInfoHolder holder : localeInfoHolders.values()) {
            if (holder.isOld()) {
                locales.add(holder.getLocale());
            }
        }
        
        return locales;
    }
    
    /**
     * This method returns a list of locales which are having language supported by OUI.
     * @return
     */
    public Set<Locale> getOuiSupportedLanguages() {
        Set<Locale> locales = new HashSet<Locale>();
        Map<Locale, LocaleInfoHolder> localeInfoHolders = 
            getLocaleInfoHolders();
        for (LocaleInfoHolder holder : localeInfoHolders.values()) {
            if (holder.isOuiSupported()) {
                locales.add(holder.getLocale());
            }
        }
        
        return locales;
    }
    
    /**
     * This method returns the list of locales that have an old locale and a 
     * new locale that replaces the old locale.
     *
     * @return Returns a map of old locales to their respective replacement 
     * locales.
     */
    public Map<Locale,Locale> getOldSupportedLanguagesMap() {
        Map<Locale,Locale> locales = new HashMap<Locale,Locale>();
        Map<Locale, LocaleInfoHolder> localeInfoHolders = 
            getLocaleInfoHolders();
        // Only old locales are mapped. An old locale whose replacedBy id matches no holder is
        // logged and omitted instead of mapping to null.
        for (LocaleInfoHolder holder : localeInfoHolders.values()) {
            if (holder.isOld()) {
                LocaleInfoHolder replacedBy = 
                    getLocaleInfoHolderById(holder.getReplacedBy());
                if (replacedBy != null) {
                    locales.put(holder.getLocale(), 
                                replacedBy.getLocale());
                } else {
                    _log.warning("Unable to locate replacement locale with " + 
                        "the id " + holder.getReplacedBy());
                }
            }
        }
        
        return locales;
    }
    
    /**
     * This method returns the locale info holder for a specified id.
     * @param id
     * @return
     */
    public LocaleInfoHolder getLocaleInfoHolderById(int id) {
        Map<Locale, LocaleInfoHolder> localeInfoHolders = 
            getLocaleInfoHolders();
        for (LocaleInfoHolder holder : localeInfoHolders.values()) {
            if (id == holder.getId()) {
                return holder;
            }
        }
        
        return null;
    }
    
    /**
     * This method returns the locale information object for the specified
     * locale string.
     * @param locale
     * @return
     */
    public LocaleInfoHolder getLocaleInfoHolder(String locale) {
        // Matching uses Locale.toString(), so keys take the form "en_US". A null or empty string
        // returns null without loading the holders.
        if (locale != null && locale.length() > 0) {
            Map<Locale, LocaleInfoHolder> holders = getLocaleInfoHolders();
            for (Locale l : holders.keySet()) {
                if (locale.equals(l.toString())) {
                    return holders.get(l);
                }
            }
        }
        
        return null;
    }
    
    /**
     * This method returns the Oracle locale name from the old legacy locale 
     * name.  If there was no matching locale name, this method returns null.
     * @param name The name of the legacy locale to translate.
     * @return Returns the Oracle locale that corresponds to the specified 
     * legacy locale.
     */
    public Locale getLocaleByLegacyName(String name) {
        // Names that are null, empty or, judging by the true flag, blank return null without
        // touching the holders. The comparison is exact and case-sensitive.
        if (!StringUtil.isNullOrEmpty(name, true)) {
            Map<Locale, LocaleInfoHolder> localeInfoHolders = 
                getLocaleInfoHolders();
            for (LocaleInfoHolder holder : localeInfoHolders.values()) {
                if (name.equals(holder.getLegacyName())) {
                    return holder.getLocale();
                }
            }
        }

        return null;
    }
}
