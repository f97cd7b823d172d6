package com.oracle.cie.gdr;

import com.oracle.cie.common.dao.DataHandlerException;
import com.oracle.cie.gdr.dao.cpd.Component;
import com.oracle.cie.gdr.dao.dbd.DirectoryMap;
import com.oracle.cie.gdr.dao.ftr.FeatureSet;
import com.oracle.cie.gdr.dao.lbm.LabelMap;
import com.oracle.cie.gdr.helpers.GdrHelper;
import com.oracle.cie.gdr.installation.Installer;
import com.oracle.cie.gdr.services.ServiceHolder;
import com.oracle.cie.gdr.utils.GdrException;
import com.oracle.cie.gdr.xml.cpd.ComponentDefType;
import com.oracle.cie.gdr.xml.ftr.ComponentRefType;
import com.oracle.cie.gdr.xml.ftr.ComponentsType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.transform.stream.StreamSource;

/**
 * Loads the component definitions (components/NAME_VERSION.xml in the metadata home) of the
 * components the feature sets name. A missing definition of an optional component is skipped.
 */
public class ComponentLoader
{
    public static final String COMPONENTS_DIR = "components";

    private final Map<FeatureSet, Collection<Component>> _componentsMap = new LinkedHashMap<FeatureSet, Collection<Component>>();

    /**
     * The service holder, mode, directory map, installer and label map do not change which
     * definitions are read.
     */
    public ComponentLoader(MetaDataHome metaDataHome, ServiceHolder serviceHolder, Mode mode, Set<FeatureSet> featureSets,
                           DirectoryMap directoryMap, Installer installer, LabelMap labelMap)
        throws GdrException, IOException, DataHandlerException
    {
        Map<String, Component> loaded = new LinkedHashMap<String, Component>();
        for (FeatureSet fs : featureSets)
        {
            List<Component> components = new ArrayList<Component>();
            for (ComponentsType group : fs.getFeatureSetDef().getComponents())
            {
                for (ComponentRefType ref : group.getComponent())
                {
                    String key = GdrHelper.getFormattedNameVersion(ref.getName(), ref.getVersion());
                    Component component = loaded.get(key);
                    if (component == null)
                    {
                        File def = metaDataHome.getGdrMetaDataHomePath().resolve(COMPONENTS_DIR).resolve(key + ".xml").toFile();
                        if (!def.isFile())
                        {
                            if (ref.isOptional())
                                continue;
                            throw new GdrException("Component definition not found for " + ref.getName() + " " + ref.getVersion()
                                                   + " of feature set " + fs + ": " + def);
                        }
                        component = new Component(read(def));
                        loaded.put(key, component);
                    }
                    components.add(component);
                }
            }
            _componentsMap.put(fs, components);
        }
    }

    private static ComponentDefType read(File def) throws GdrException
    {
        try
        {
            return JAXBContext.newInstance(ComponentDefType.class.getPackage().getName(), ComponentDefType.class.getClassLoader())
                              .createUnmarshaller().unmarshal(new StreamSource(def), ComponentDefType.class).getValue();
        }
        catch (JAXBException e)
        {
            throw new GdrException("Unable to read component definition " + def, e);
        }
    }

    /** The components of all feature sets, each once. */
    public Collection<Component> getComponents()
    {
        Set<Component> all = new LinkedHashSet<Component>();
        for (Collection<Component> components : _componentsMap.values())
            all.addAll(components);
        return all;
    }

    public Map<FeatureSet, Collection<Component>> getComponentsMap()
    {
        return _componentsMap;
    }
}
