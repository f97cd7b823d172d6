/*
 * Presents one locale entry from a data handler as typed fields: a numeric id, a legacy name, a
 * constant, language, country and variant parts, the id of a replacing locale, and two support
 * flags. Each getter reads one attribute from the handler, and there are no setters.
 */
package com.oracle.cie.gdr.dao.lci;

import com.oracle.cie.common.dao.AbstractDataHandlerWrapper;
import com.oracle.cie.common.dao.IDataHandler;

public class LocaleInfoLocale extends AbstractDataHandlerWrapper {
    public LocaleInfoLocale(IDataHandler dataHandler) {
        super(dataHandler);
    }

    public int getId() {
        return getNumberAttribute("id", Integer.class);
    }

    public String getLegacyName() {
        return getStringAttribute("legacy-name");
    }

    public String getConstant() {
        return getStringAttribute("constant");
    }

    public String getLanguage() {
        return getStringAttribute("language");
    }

    public String getCountry() {
        return getStringAttribute("country");
    }

    public String getVariant() {
        return getStringAttribute("variant");
    }

    public int getReplacedBy() {
        return getNumberAttribute("replacedby", Integer.class);
    }

    public boolean isSupported() {
        return getBooleanAttribute("supported");
    }

    public boolean isOuiSupported() {
        return getBooleanAttribute("oui-supported");
    }
}
