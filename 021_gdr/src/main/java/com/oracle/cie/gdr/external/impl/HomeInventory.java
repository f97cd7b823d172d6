package com.oracle.cie.gdr.external.impl;

import com.oracle.cie.gdr.dao.rgy.ComponentInfo;
import com.oracle.cie.gdr.dao.rgy.DistributionInfo;
import com.oracle.cie.gdr.dao.rgy.FeatureInfo;
import com.oracle.cie.gdr.dao.rgy.Registry;
import com.oracle.cie.gdr.external.Component;
import com.oracle.cie.gdr.external.DirectoryMap;
import com.oracle.cie.gdr.external.Distribution;
import com.oracle.cie.gdr.external.FeatureSet;
import com.oracle.cie.gdr.external.FileMap;
import com.oracle.cie.gdr.external.Mapping;
import com.oracle.cie.gdr.external.OracleHomeInventory;
import com.oracle.cie.gdr.helpers.GdrHelper;
import com.oracle.cie.gdr.xml.cpd.FileMapType;
import com.oracle.cie.gdr.xml.dbd.DistributionType;
import com.oracle.cie.gdr.xml.dbd.MappingType;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

/**
 * The inventory of a home read from its files: the registry names what is installed; the
 * distribution definitions (inventory/distributions/NAME_VERSION.xml) give the directory maps and
 * the component definitions (inventory/components/NAME_VERSION.xml) the file maps.
 */
public class HomeInventory implements OracleHomeInventory
{
    private static final Logger _log = Logger.getLogger(HomeInventory.class.getName());

    public static final String DISTRIBUTIONS_DIR = "inventory" + File.separator + "distributions";
    public static final String COMPONENTS_DIR = "inventory" + File.separator + "components";

    private final File _home;
    private final List<Distribution> _distributions = new ArrayList<Distribution>();
    private final Map<String, InstalledFeatureSet> _featureSets = new LinkedHashMap<String, InstalledFeatureSet>();
    private final Map<String, InstalledComponent> _components = new LinkedHashMap<String, InstalledComponent>();

    public HomeInventory(File home, Registry registry)
    {
        _home = home;
        for (DistributionInfo distInfo : registry.getDistributions())
        {
            if (!distInfo.isInstalled())
                continue;
            InstalledDistribution dist = new InstalledDistribution(distInfo.getName(), distInfo.getVersion());
            for (FeatureInfo featureInfo : distInfo.getFeatures())
            {
                if (!featureInfo.isInstalled())
                    continue;
                String key = key(featureInfo.getName(), featureInfo.getVersion());
                InstalledFeatureSet fs = _featureSets.get(key);
                if (fs == null)
                {
                    fs = new InstalledFeatureSet(featureInfo.getName(), featureInfo.getVersion());
                    _featureSets.put(key, fs);
                    for (ComponentInfo componentInfo : featureInfo.getComponents())
                    {
                        if (!componentInfo.isInstalled())
                            continue;
                        String ckey = key(componentInfo.getName(), componentInfo.getVersion());
                        InstalledComponent component = _components.get(ckey);
                        if (component == null)
                        {
                            component = new InstalledComponent(componentInfo.getName(), componentInfo.getVersion());
                            _components.put(ckey, component);
                        }
                        fs._components.add(component);
                    }
                }
                dist._featureSets.add(fs);
            }
            _distributions.add(dist);
        }
    }

    private static String key(String name, String version)
    {
        return name + ":" + version;
    }

    public Collection<Distribution> getInstalledDistributions()
    {
        return new ArrayList<Distribution>(_distributions);
    }

    public Collection<Distribution> getInstalledDistributions(FeatureSet featureSet)
    {
        Collection<Distribution> result = new ArrayList<Distribution>();
        for (Distribution dist : _distributions)
        {
            for (FeatureSet fs : dist.getFeatureSets())
            {
                if (fs.getName().equals(featureSet.getName()) && fs.getVersion().equals(featureSet.getVersion()))
                {
                    result.add(dist);
                    break;
                }
            }
        }
        return result;
    }

    public Collection<Distribution> getInstalledDistributions(Component component)
    {
        Collection<Distribution> result = new ArrayList<Distribution>();
        for (Distribution dist : _distributions)
        {
            search:
            for (FeatureSet fs : dist.getFeatureSets())
            {
                for (Component c : fs.getComponents())
                {
                    if (c.getName().equals(component.getName()) && c.getVersion().equals(component.getVersion()))
                    {
                        result.add(dist);
                        break search;
                    }
                }
            }
        }
        return result;
    }

    public Collection<Component> getInstalledComponents()
    {
        return new ArrayList<Component>(_components.values());
    }

    public FeatureSet getInstalledFeatureSet(String name, String version)
    {
        return _featureSets.get(key(name, version));
    }

    public boolean isFeatureSetinstalled(String name, String version)
    {
        return _featureSets.containsKey(key(name, version));
    }

    private File getDefinition(String dir, String name, String version)
    {
        return new File(new File(_home, dir), GdrHelper.getFormattedNameVersion(name, version) + ".xml");
    }

    private class InstalledDistribution implements Distribution
    {
        private final String _name;
        private final String _version;
        private final List<FeatureSet> _featureSets = new ArrayList<FeatureSet>();
        private DirectoryMap _directoryMap;

        InstalledDistribution(String name, String version)
        {
            _name = name;
            _version = version;
        }

        public String getName()
        {
            return _name;
        }

        public String getVersion()
        {
            return _version;
        }

        public Collection<FeatureSet> getFeatureSets()
        {
            return _featureSets;
        }

        public synchronized DirectoryMap getDirectoryMap()
        {
            if (_directoryMap == null)
            {
                final List<Mapping> mappings = new ArrayList<Mapping>();
                File def = getDefinition(DISTRIBUTIONS_DIR, _name, _version);
                if (def.isFile())
                {
                    try
                    {
                        Unmarshaller u = JAXBContext.newInstance(DistributionType.class.getPackage().getName(),
                                                                 DistributionType.class.getClassLoader()).createUnmarshaller();
                        DistributionType dist = u.unmarshal(new StreamSource(def), DistributionType.class).getValue();
                        if (dist.getDirectoryMap() != null)
                        {
                            if (dist.getDirectoryMap().getRootMapping() != null)
                                mappings.add(new DirMapping(dist.getDirectoryMap().getRootMapping().getSymbol(), "."));
                            for (MappingType m : dist.getDirectoryMap().getMapping())
                                mappings.add(new DirMapping(m.getSymbol(), m.getDirectory()));
                        }
                    }
                    catch (Exception e)
                    {
                        _log.log(Level.WARNING, "Unable to read distribution definition " + def, e);
                    }
                }
                _directoryMap = new DirectoryMap()
                {
                    public List<Mapping> getMappings()
                    {
                        return mappings;
                    }
                };
            }
            return _directoryMap;
        }

        @Override
        public String toString()
        {
            return _name + ":" + _version;
        }
    }

    private static class DirMapping implements Mapping
    {
        private final String[] _symbols;
        private final String _directory;

        DirMapping(List<String> symbols, String directory)
        {
            _symbols = symbols.toArray(new String[symbols.size()]);
            _directory = directory;
        }

        public String[] getSymbols()
        {
            return _symbols;
        }

        public String getDirectory()
        {
            return _directory;
        }
    }

    private static class InstalledFeatureSet implements FeatureSet
    {
        private final String _name;
        private final String _version;
        private final List<Component> _components = new ArrayList<Component>();

        InstalledFeatureSet(String name, String version)
        {
            _name = name;
            _version = version;
        }

        public String getName()
        {
            return _name;
        }

        public String getVersion()
        {
            return _version;
        }

        public Collection<Component> getComponents()
        {
            return _components;
        }

        @Override
        public String toString()
        {
            return _name + ":" + _version;
        }
    }

    private class InstalledComponent implements Component
    {
        private final String _name;
        private final String _version;
        private List<FileMap> _fileMaps;

        InstalledComponent(String name, String version)
        {
            _name = name;
            _version = version;
        }

        public String getName()
        {
            return _name;
        }

        public String getVersion()
        {
            return _version;
        }

        /** The file-map elements of the component definition, read one by one. */
        public synchronized List<FileMap> getFileMaps()
        {
            if (_fileMaps == null)
            {
                _fileMaps = new ArrayList<FileMap>();
                File def = getDefinition(COMPONENTS_DIR, _name, _version);
                if (def.isFile())
                {
                    try (InputStream in = new FileInputStream(def))
                    {
                        Unmarshaller u = JAXBContext.newInstance(FileMapType.class).createUnmarshaller();
                        XMLInputFactory xif = XMLInputFactory.newInstance();
                        xif.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
                        XMLStreamReader reader = xif.createXMLStreamReader(in);
                        while (reader.hasNext())
                        {
                            if (reader.getEventType() == XMLStreamConstants.START_ELEMENT
                                && reader.getLocalName().equals("file-map"))
                            {
                                final FileMapType fm = u.unmarshal(reader, FileMapType.class).getValue();
                                _fileMaps.add(new FileMap()
                                {
                                    public String getSymbol()
                                    {
                                        return fm.getSymbol();
                                    }

                                    public boolean isPackaged()
                                    {
                                        return fm.isPackaged();
                                    }
                                });
                            }
                            else
                                reader.next();
                        }
                        reader.close();
                    }
                    catch (Exception e)
                    {
                        _log.log(Level.WARNING, "Unable to read component definition " + def, e);
                    }
                }
            }
            return _fileMaps;
        }

        @Override
        public String toString()
        {
            return _name + ":" + _version;
        }
    }
}
