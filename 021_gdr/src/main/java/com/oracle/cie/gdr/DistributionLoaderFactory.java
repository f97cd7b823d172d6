package com.oracle.cie.gdr;

import com.oracle.cie.gdr.helpers.GdrHelper;
import com.oracle.cie.gdr.utils.GdrException;
import com.oracle.cie.gdr.xml.dbd.DistributionType;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.transform.stream.StreamSource;

/**
 * Reads distribution definitions from a metadata home.
 */
public class DistributionLoaderFactory
{
    public static DistributionLoader getDistributionLoader(MetaDataHome metaDataHome, String name, String version)
        throws GdrException
    {
        File def = metaDataHome.getGdrMetaDataHomePath().resolve(Home.DISTRIBUTIONS_DIR)
                               .resolve(GdrHelper.getFormattedNameVersion(name, version) + ".xml").toFile();
        if (!def.isFile())
            throw new GdrException("Distribution definition not found: " + def);
        try
        {
            return new DistributionLoader(metaDataHome,
                JAXBContext.newInstance(DistributionType.class.getPackage().getName(), DistributionType.class.getClassLoader())
                           .createUnmarshaller().unmarshal(new StreamSource(def), DistributionType.class).getValue());
        }
        catch (JAXBException e)
        {
            throw new GdrException("Unable to read distribution definition " + def, e);
        }
    }
}
