package com.oracle.cie.gdr.helpers;

import com.oracle.cie.dependency.dao.ConditionalOp;
import com.oracle.cie.dependency.dao.Dependency;
import com.oracle.cie.dependency.dao.DependencyRef;
import com.oracle.cie.dependency.dao.VersionRange;
import com.oracle.cie.dependency.mgmt.DependencyManagementFactory;
import com.oracle.cie.dependency.mgmt.Version;
import com.oracle.cie.gdr.MetaDataHome;
import com.oracle.cie.gdr.dao.ftr.FeatureSet;
import com.oracle.cie.gdr.utils.GdrException;
import com.oracle.cie.gdr.xml.ftr.FeatureSetDefType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.transform.stream.StreamSource;

/**
 * Feature set definitions: reading them from a metadata home (featuresets/NAME_VERSION.xml) and
 * matching dependency references against them.
 */
public class FeatureSetHelper
{
    public static final String FEATURESETS_DIR = "featuresets";

    private static final FeatureSetHelper _instance = new FeatureSetHelper();

    public static FeatureSetHelper getInstance()
    {
        return _instance;
    }

    /** The definitions are read with the JAXB bindings of this library, whatever the loader. */
    public static FeatureSetHelper getInstance(ClassLoader classLoader)
    {
        return _instance;
    }

    /**
     * @return the definition in the metadata home, or, when there is none, a feature set of that
     *         name and version without dependencies
     */
    public FeatureSet getFeatureSet(MetaDataHome metaDataHome, String name, String version) throws GdrException
    {
        File def = metaDataHome.getGdrMetaDataHomePath().resolve(FEATURESETS_DIR)
                                .resolve(GdrHelper.getFormattedNameVersion(name, version) + ".xml").toFile();
        if (!def.isFile())
        {
            FeatureSetDefType plain = new FeatureSetDefType();
            plain.setName(name);
            plain.setVersion(version);
            return new FeatureSet(plain);
        }
        try
        {
            JAXBContext context = JAXBContext.newInstance(FeatureSetDefType.class.getPackage().getName(),
                                                          FeatureSetDefType.class.getClassLoader());
            return new FeatureSet(context.createUnmarshaller().unmarshal(new StreamSource(def), FeatureSetDefType.class).getValue());
        }
        catch (JAXBException e)
        {
            throw new GdrException("Unable to read feature set definition " + def, e);
        }
    }

    /** The versions of a feature set whose definitions the metadata home holds. */
    public List<String> getFeatureSetVersions(MetaDataHome metaDataHome, String name)
    {
        List<String> versions = new ArrayList<String>();
        String prefix = GdrHelper.getFormattedNameVersion(name, "");
        File[] files = metaDataHome.getGdrMetaDataHomePath().resolve(FEATURESETS_DIR).toFile().listFiles();
        if (files != null)
        {
            for (File f : files)
            {
                String n = f.getName();
                if (n.startsWith(prefix) && n.endsWith(".xml"))
                    versions.add(n.substring(prefix.length(), n.length() - 4));
            }
        }
        return versions;
    }

    /** The feature sets a feature set requires, directly or inside and/or groups. */
    public Collection<DependencyRef> getFeatureDependencies(FeatureSet featureSet)
    {
        List<DependencyRef> refs = new ArrayList<DependencyRef>();
        Dependency dep = featureSet.getDependency();
        if (dep != null)
        {
            if (dep.isSetRequires())
                refs.add(dep.getRequires());
            if (dep.isSetAnd())
                addRequires(dep.getAnd(), refs);
            if (dep.isSetOr())
                addRequires(dep.getOr(), refs);
        }
        return refs;
    }

    private static void addRequires(ConditionalOp op, List<DependencyRef> refs)
    {
        refs.addAll(op.getRequires());
        for (ConditionalOp and : op.getAnd())
            addRequires(and, refs);
        for (ConditionalOp or : op.getOr())
            addRequires(or, refs);
    }

    /** @return the highest version among the feature sets that satisfies the reference, or null */
    public FeatureSet getFeatureDependency(DependencyRef ref, Collection<FeatureSet> featureSets)
    {
        FeatureSet best = null;
        if (featureSets != null)
        {
            for (FeatureSet fs : featureSets)
            {
                if (fs.getName().equals(ref.getName()) && matchesVersion(fs.getVersion(), ref)
                    && (best == null || version(fs.getVersion()).compareTo(version(best.getVersion())) > 0))
                    best = fs;
            }
        }
        return best;
    }

    private static Version version(String v)
    {
        return DependencyManagementFactory.getInstance().getVersion(v);
    }

    /** Whether the version satisfies the reference's exact version or one of its version ranges. */
    public static boolean matchesVersion(String version, DependencyRef dep)
    {
        if (dep.isSetVersion())
            return dep.getVersion().equals(version);
        List<VersionRange> ranges = dep.getVersionRanges();
        if (ranges == null || ranges.isEmpty())
            return true;
        for (VersionRange r : ranges)
        {
            int min = r.isSetMin() ? version(version).compareTo(version(r.getMin())) : 1;
            int max = r.isSetMax() ? version(version).compareTo(version(r.getMax())) : -1;
            if ((min > 0 || (min == 0 && r.isMinInclusive())) && (max < 0 || (max == 0 && r.isMaxInclusive())))
                return true;
        }
        return false;
    }

    /** Copies of the feature sets, each with its own upgrade lists. */
    public Set<FeatureSet> getClonedExternalFeatures(Set<FeatureSet> featureSets)
    {
        Set<FeatureSet> copies = new LinkedHashSet<FeatureSet>();
        for (FeatureSet fs : featureSets)
            copies.add(fs.copy());
        return copies;
    }
}
