package com.oracle.cie.gdr;

import com.oracle.cie.gdr.dao.dbd.DirectoryMap;
import com.oracle.cie.gdr.dao.ftr.FeatureSet;
import com.oracle.cie.gdr.dao.rgy.DistributionInfo;
import com.oracle.cie.gdr.dao.rgy.FeatureInfo;
import com.oracle.cie.gdr.helpers.FeatureSetHelper;
import com.oracle.cie.gdr.helpers.GdrHelper;
import com.oracle.cie.gdr.helpers.RegistryHelper;
import com.oracle.cie.gdr.utils.GdrException;
import com.oracle.cie.gdr.xml.dbd.DistributionType;
import com.oracle.cie.gdr.xml.dbd.FeatureSetGroupType;
import com.oracle.cie.gdr.xml.dbd.FeatureSetRefType;
import com.oracle.cie.gdr.xml.ftr.FeatureSetDefType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.transform.stream.StreamSource;

/**
 * A home with gdr metadata. What is installed comes from its registry (inventory/registry.xml),
 * read when first asked. A federated home lists the homes it is federated with in
 * inventory/federated.properties (FEDERATED_ORACLE_HOMES, comma-separated).
 */
public class Home
{
    public static final String FEDERATED_FILE = "federated.properties";
    public static final String FEDERATED_ORACLE_HOMES = "FEDERATED_ORACLE_HOMES";
    public static final String DISTRIBUTIONS_DIR = "distributions";

    private static final Map<Path, Home> _homes = new HashMap<Path, Home>();

    private final Path _homePath;
    private final MetaDataHome _metaDataHome;
    private List<DistributionTarget> _installedDistributions;

    private Home(Path homePath)
    {
        _homePath = homePath;
        _metaDataHome = new MetaDataHome(homePath);
    }

    /** The home at the path; one instance a path. */
    public static synchronized Home getHome(Path homePath)
    {
        Path key = homePath.toAbsolutePath().normalize();
        Home home = _homes.get(key);
        if (home == null)
        {
            home = new Home(key);
            _homes.put(key, home);
        }
        return home;
    }

    /** A directory is a home when it holds a registry. */
    public static boolean isValidHome(Path directory)
    {
        return directory != null && Files.isRegularFile(directory.resolve(MetaDataHome.INVENTORY_DIR).resolve("registry.xml"));
    }

    public MetaDataHome getMetaDataHome()
    {
        return _metaDataHome;
    }

    public ClassLoader getClassLoader()
    {
        return _metaDataHome.getClassLoader();
    }

    public boolean isFederatedHome()
    {
        return Files.isRegularFile(_metaDataHome.getGdrMetaDataHomePath().resolve(FEDERATED_FILE));
    }

    /**
     * The homes this one is federated with; with chained, also those they are federated with, and
     * so on.
     */
    public Collection<Home> getChainedFederatedHomes(boolean chained) throws IOException
    {
        Set<Home> homes = new LinkedHashSet<Home>();
        addFederatedHomes(homes, chained);
        homes.remove(this);
        return homes;
    }

    private void addFederatedHomes(Set<Home> homes, boolean chained) throws IOException
    {
        if (!isFederatedHome())
            return;
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(_metaDataHome.getGdrMetaDataHomePath().resolve(FEDERATED_FILE).toFile()))
        {
            props.load(in);
        }
        for (String dir : props.getProperty(FEDERATED_ORACLE_HOMES, "").split(","))
        {
            if (dir.trim().isEmpty())
                continue;
            Home home = getHome(_homePath.resolve(dir.trim()));
            if (homes.add(home) && chained)
                home.addFederatedHomes(homes, true);
        }
    }

    /** Reads the registry now rather than when first asked. */
    public void disableLazyLoad() throws GdrException, IOException
    {
        getInstalledDistributions();
    }

    public synchronized Collection<DistributionTarget> getInstalledDistributions() throws GdrException, IOException
    {
        if (_installedDistributions == null)
        {
            List<DistributionTarget> distributions = new ArrayList<DistributionTarget>();
            if (isValidHome(_homePath))
            {
                for (DistributionInfo info : RegistryHelper.getInstance()
                                                           .getRegistry(_homePath.resolve(RegistryHelper.REGISTRY_FILE).toFile())
                                                           .getDistributions())
                {
                    if (info.isInstalled())
                        distributions.add(new InstalledDistribution(info));
                }
            }
            _installedDistributions = distributions;
        }
        return _installedDistributions;
    }

    /** The installed feature sets of all installed distributions. */
    public Collection<FeatureSet> getInstalledFeatures() throws GdrException, IOException
    {
        Set<FeatureSet> features = new LinkedHashSet<FeatureSet>();
        for (DistributionTarget dist : getInstalledDistributions())
            features.addAll(dist.getInstalledFeatureSets());
        return features;
    }

    @Override
    public String toString()
    {
        return _homePath.toString();
    }

    private class InstalledDistribution implements DistributionTarget
    {
        private final String _name;
        private final String _version;
        private final Set<FeatureSet> _featureSets = new LinkedHashSet<FeatureSet>();
        private final Set<FeatureSet> _installed = new LinkedHashSet<FeatureSet>();
        private final DistributionType _definition;

        InstalledDistribution(DistributionInfo info) throws GdrException
        {
            _name = info.getName();
            _version = info.getVersion();
            for (FeatureInfo feature : info.getFeatures())
            {
                FeatureSet fs = FeatureSetHelper.getInstance().getFeatureSet(_metaDataHome, feature.getName(), feature.getVersion());
                _featureSets.add(fs);
                if (feature.isInstalled())
                    _installed.add(fs);
            }
            File def = _metaDataHome.getGdrMetaDataHomePath().resolve(DISTRIBUTIONS_DIR)
                                    .resolve(GdrHelper.getFormattedNameVersion(_name, _version) + ".xml").toFile();
            try
            {
                _definition = !def.isFile() ? null
                    : JAXBContext.newInstance(DistributionType.class.getPackage().getName(), DistributionType.class.getClassLoader())
                                 .createUnmarshaller().unmarshal(new StreamSource(def), DistributionType.class).getValue();
            }
            catch (JAXBException e)
            {
                throw new GdrException("Unable to read distribution definition " + def, e);
            }
        }

        public String getName()
        {
            return _name;
        }

        public String getVersion()
        {
            return _version;
        }

        public DirectoryMap getDirectoryMap()
        {
            return new DirectoryMap(_definition == null ? null : _definition.getDirectoryMap());
        }

        public Set<FeatureSet> getFeatureSets()
        {
            return _featureSets;
        }

        public Collection<FeatureSet> getInstalledFeatureSets()
        {
            return _installed;
        }

        public Collection<FeatureSet> getDummyExternalFeatureSets()
        {
            List<FeatureSet> external = new ArrayList<FeatureSet>();
            if (_definition != null)
            {
                for (FeatureSetGroupType group : _definition.getFeatureSetGroup())
                {
                    for (FeatureSetRefType ref : group.getFeatureSet())
                    {
                        if (ref.isExternal())
                        {
                            FeatureSetDefType plain = new FeatureSetDefType();
                            plain.setName(ref.getName());
                            plain.setVersion(ref.getVersion());
                            external.add(new FeatureSet(plain));
                        }
                    }
                }
            }
            return external;
        }

        @Override
        public String toString()
        {
            return _name + ":" + _version;
        }
    }
}
