package com.oracle.cie.gdr.helpers;

import com.oracle.cie.gdr.utils.GdrException;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.transform.stream.StreamSource;

/**
 * Naming rules shared by the metadata files of a home.
 */
public class GdrHelper
{
    /**
     * The name and version as used in metadata file names: spaces become underscores, so "Foo Bar"
     * and "1.0" give "Foo_Bar_1.0".
     */
    public static String getFormattedNameVersion(String name, String version)
    {
        return name.replaceAll(" ", "_") + "_" + version;
    }

    /** Reads a metadata file into its binding class, with the JAXB context of that class's package. */
    public static <T> T unmarshal(File file, Class<T> type) throws GdrException
    {
        // Unmarshalling against the declared type accepts any root element name. A new context is
        // built on every call.
        try
        {
            return JAXBContext.newInstance(type.getPackage().getName(), type.getClassLoader())
                              .createUnmarshaller().unmarshal(new StreamSource(file), type).getValue();
        }
        catch (JAXBException e)
        {
            throw new GdrException("Unable to read " + file, e);
        }
    }
}
