package com.oracle.cie.nextgen.common.ini;

import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Logger;

/**
 * OraparamIni subclass that implements map-like get() to make reading the values quick;
 * each section's name/value pairs are read once and cached.
 */
public class SimpleOraparamIni extends OraparamIni {
    private static final Logger _logger = Logger.getLogger("com.oracle.cie");

    /**
     * Cache keyed by section name, then by pair name; it is filled lazily by getSectionMap.
     */
    private HashMap<String, HashMap<String, String>> _map = null;

    /**
     * Construct object by reading and parsing ini file held by the specified file location
     * @param paramFileLoc parameter file location
     * @throws IOException if errors occurred while reading ini file
     */
    public SimpleOraparamIni(String paramFileLoc) throws IOException {
        super(paramFileLoc);
        // The map is created after super() has read the file, so nothing is cached before the file
        // is loaded.
        _map = new HashMap<String, HashMap<String, String>>();
    }

    public String get(String section, String key) {
         HashMap<String, String> sectionMap = getSectionMap(section);
         // Returns null when the key is missing or the section does not exist; the default
         // constants are not applied here.
         return sectionMap.get(key);
    }

    public HashMap<String, String> getSectionMap(String section) {
        _logger.finer("getSectionMap for section " + section);
        HashMap<String, String> sectionMap = _map.get(section);
        // A section is loaded only on first request; later changes to _iniFile are not seen once
        // it is cached.
        if (sectionMap == null) {
            sectionMap = new HashMap<String, String>();
            IniSection s = _iniFile.getSection(section);
            // A missing section leaves the map empty, and that empty map is cached too, so the
            // lookup is not repeated.
            if (s != null) {
                IniIterator iterator = s.getIterator(true);
                while (iterator.hasMoreItems()) {
                    IniObject item = (IniObject) iterator.nextItem();
                    // Only name/value pairs are kept; other kinds of ini objects in the section
                    // are skipped.
                    if (item instanceof IniPair) {
                        // If a name appears twice, the later pair overwrites the earlier one.
                        sectionMap.put (((IniPair)item).getName(),((IniPair)item).getValue());
                    }
                }
            }
            _map.put(section,sectionMap);
        }
        // Returns the cached map itself, not a copy, so changes made by a caller affect later
        // get() calls.
        return sectionMap;
    }


}
