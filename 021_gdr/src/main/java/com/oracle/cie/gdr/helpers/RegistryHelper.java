package com.oracle.cie.gdr.helpers;

import com.oracle.cie.gdr.dao.rgy.ComponentInfo;
import com.oracle.cie.gdr.dao.rgy.DistributionInfo;
import com.oracle.cie.gdr.dao.rgy.FeatureInfo;
import com.oracle.cie.gdr.dao.rgy.Registry;
import com.oracle.cie.gdr.xml.rgy.RegistryType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.transform.stream.StreamSource;

/**
 * Reads the registry of a home (inventory/registry.xml) through the rgy bindings.
 */
public class RegistryHelper
{
    /** The registry file, relative to the home. */
    public static final String REGISTRY_FILE = "inventory" + File.separator + "registry.xml";

    private static final RegistryHelper _instance = new RegistryHelper();

    public static RegistryHelper getInstance()
    {
        return _instance;
    }

    public Registry getRegistry(File registryFile) throws IOException
    {
        if (!registryFile.isFile())
            throw new FileNotFoundException("Registry not found: " + registryFile);
        try
        {
            JAXBContext context = JAXBContext.newInstance(RegistryType.class.getPackage().getName(),
                                                          RegistryType.class.getClassLoader());
            JAXBElement<RegistryType> root =
                context.createUnmarshaller().unmarshal(new StreamSource(registryFile), RegistryType.class);
            return new Registry(root.getValue());
        }
        catch (JAXBException e)
        {
            throw new IOException("Unable to read registry " + registryFile, e);
        }
    }

    /**
     * @return the first installed distribution with an installed feature set that installed the
     *         component, or null when no distribution owns it
     */
    public DistributionInfo getDistributionInfoOwningInstalledComponent(List<DistributionInfo> distributions,
                                                                        String name, String version)
    {
        for (DistributionInfo distribution : distributions)
        {
            if (!distribution.isInstalled())
                continue;
            for (FeatureInfo feature : distribution.getFeatures())
            {
                if (!feature.isInstalled())
                    continue;
                for (ComponentInfo component : feature.getComponents())
                {
                    if (component.isInstalled() && component.getName().equals(name)
                        && component.getVersion().equals(version))
                        return distribution;
                }
            }
        }
        return null;
    }
}
