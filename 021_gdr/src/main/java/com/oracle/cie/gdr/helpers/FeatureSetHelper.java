/*
 * Reads feature set definitions from the featuresets directory of a metadata home, falling back to
 * a bare feature set when no file exists, and lists the versions on offer from the file names.
 * Dependency references are collected from a feature set's requires and nested and/or groups, then
 * matched by name and version against candidates, keeping the highest version. Library targets are
 * computed per feature set: each library's jar path starts at the home, moves to the directory
 * that DistributionHelper maps its symbol to, then to its expanded location.
 */
package com.oracle.cie.gdr.helpers;

import com.oracle.cie.dependency.dao.ConditionalOp;
import com.oracle.cie.dependency.dao.Dependency;
import com.oracle.cie.dependency.dao.DependencyRef;
import com.oracle.cie.dependency.dao.VersionRange;
import com.oracle.cie.dependency.mgmt.DependencyManagementFactory;
import com.oracle.cie.dependency.mgmt.Version;
import com.oracle.cie.gdr.Home;
import com.oracle.cie.gdr.MetaDataHome;
import com.oracle.cie.gdr.dao.cmn.Reference;
import com.oracle.cie.gdr.dao.cpd.Component;
import com.oracle.cie.gdr.dao.dbd.DirectoryMap;
import com.oracle.cie.gdr.dao.dbd.FeatureSetReference;
import com.oracle.cie.gdr.libraries.LibraryTarget;
import com.oracle.cie.gdr.libraries.LibraryTargetHolder;
import com.oracle.cie.gdr.services.ServiceHolder;
import com.oracle.cie.gdr.dao.ftr.FeatureSet;
import com.oracle.cie.gdr.utils.GdrException;
import com.oracle.cie.gdr.xml.cpd.LibraryType;
import com.oracle.cie.gdr.xml.ftr.ComponentRefType;
import com.oracle.cie.gdr.xml.ftr.ComponentsType;
import com.oracle.cie.gdr.xml.ftr.FeatureSetDefType;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
        // Spaces in the name become underscores, so "Foo Bar" and "1.0" read
        // featuresets/Foo_Bar_1.0.xml.
        File def = metaDataHome.getGdrMetaDataHomePath().resolve(FEATURESETS_DIR)
                                .resolve(GdrHelper.getFormattedNameVersion(name, version) + ".xml").toFile();
        // A missing file, or a directory of that name, is not an error: the result is a feature
        // set with only a name and version, and so no dependencies.
        if (!def.isFile())
        {
            FeatureSetDefType plain = new FeatureSetDefType();
            plain.setName(name);
            plain.setVersion(version);
            return new FeatureSet(plain);
        }
        // A file that cannot be unmarshalled raises GdrException rather than falling back.
        return new FeatureSet(GdrHelper.unmarshal(def, FeatureSetDefType.class));
    }

    /** The versions of a feature set whose definitions the metadata home holds. */
    public List<String> getFeatureSetVersions(MetaDataHome metaDataHome, String name)
    {
        List<String> versions = new ArrayList<String>();
        // With an empty version the prefix is the formatted name plus "_", for example "Foo_Bar_".
        String prefix = GdrHelper.getFormattedNameVersion(name, "");
        // listFiles gives null when the directory is missing or not a directory, which yields an
        // empty list.
        File[] files = metaDataHome.getGdrMetaDataHomePath().resolve(FEATURESETS_DIR).toFile().listFiles();
        if (files != null)
        {
            for (File f : files)
            {
                String n = f.getName();
                // The prefix and the four-character ".xml" suffix are cut off, so
                // "Foo_Bar_1.0.xml" gives "1.0".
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
            // Direct requires come first, then the and group, then the or group, so the order of
            // the result follows the definition; duplicates are kept and every or alternative is
            // listed.
            if (dep.isSetRequires())
                refs.add(dep.getRequires());
            if (dep.isSetAnd())
                addRequires(dep.getAnd(), refs);
            if (dep.isSetOr())
                addRequires(dep.getOr(), refs);
        }
        return refs;
    }

    /**
     * Depth-first: each group's own requires come before those of its nested and groups, which
     * come before its nested or groups.
     */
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
        // Null when the collection is null or empty or nothing matches.
        FeatureSet best = null;
        if (featureSets != null)
        {
            for (FeatureSet fs : featureSets)
            {
                // Names must be equal exactly; because the comparison is strictly greater, among
                // equal versions the first one met is kept.
                if (fs.getName().equals(ref.getName()) && matchesVersion(fs.getVersion(), ref)
                    && (best == null || version(fs.getVersion()).compareTo(version(best.getVersion())) > 0))
                    best = fs;
            }
        }
        return best;
    }

    /**
     * Versions are compared through the dependency management Version type rather than as strings.
     */
    private static Version version(String v)
    {
        return DependencyManagementFactory.getInstance().getVersion(v);
    }

    /** Whether the version satisfies the reference's exact version or one of its version ranges. */
    public static boolean matchesVersion(String version, DependencyRef dep)
    {
        // An exact version takes precedence over any ranges and is compared as a string, so "1.0"
        // does not match "1.0.0".
        if (dep.isSetVersion())
            return dep.getVersion().equals(version);
        List<VersionRange> ranges = dep.getVersionRanges();
        // With neither a version nor ranges, every version matches.
        if (ranges == null || ranges.isEmpty())
            return true;
        for (VersionRange r : ranges)
        {
            // An unset bound counts as satisfied: min defaults to 1 (above the bound) and max to
            // -1 (below it).
            int min = r.isSetMin() ? version(version).compareTo(version(r.getMin())) : 1;
            int max = r.isSetMax() ? version(version).compareTo(version(r.getMax())) : -1;
            // For a range from 1.0 inclusive to 2.0 exclusive, "1.0" gives min 0 with inclusive
            // and passes, while "2.0" gives max 0 without inclusive and fails; one matching range
            // is enough.
            if ((min > 0 || (min == 0 && r.isMinInclusive())) && (max < 0 || (max == 0 && r.isMaxInclusive())))
                return true;
        }
        return false;
    }

    /** Feature set references for the references; none for null. */
    public Set<FeatureSetReference> convertReferences(Set<Reference> references)
    {
        // Insertion order is kept, and references equal under FeatureSetReference's equals are
        // kept once.
        Set<FeatureSetReference> refs = new LinkedHashSet<FeatureSetReference>();
        if (references != null)
        {
            for (Reference r : references)
                refs.add(new FeatureSetReference(r.getName(), r.getVersion()));
        }
        return refs;
    }

    /** A feature set, without definition file, made of the referenced components. */
    public FeatureSet createFeatureSet(String name, String version, Set<Reference> componentReferences)
    {
        FeatureSetDefType def = new FeatureSetDefType();
        def.setName(name);
        def.setVersion(version);
        ComponentsType components = new ComponentsType();
        // Unlike convertReferences, a null set is not handled here, and iterating it throws
        // NullPointerException.
        for (Reference r : componentReferences)
        {
            ComponentRefType ref = new ComponentRefType();
            ref.setName(r.getName());
            ref.setVersion(r.getVersion());
            components.getComponent().add(ref);
        }
        // All referenced components go into a single components group of the definition.
        def.getComponents().add(components);
        return new FeatureSet(def);
    }

    /**
     * The libraries the components of each feature set define. A library is written to
     * DIR/LOCATION/NAME[_VERSION].jar in the home, DIR being the directory its symbol maps to
     * (the home itself without symbol) and variables in LOCATION resolved.
     */
    public Map<FeatureSet, LibraryTargetHolder> getLibraryTargets(Set<FeatureSet> featureSets, Home home,
                                                                  Map<FeatureSet, Collection<Component>> components,
                                                                  ServiceHolder serviceHolder, DirectoryMap directoryMap)
    {
        // A LinkedHashMap keeps the iteration order of the given feature sets.
        Map<FeatureSet, LibraryTargetHolder> targets = new LinkedHashMap<FeatureSet, LibraryTargetHolder>();
        for (FeatureSet fs : featureSets)
        {
            LibraryTargetHolder holder = new LibraryTargetHolder();
            Collection<Component> comps = components.get(fs);
            // A feature set with no entry in the component map still gets an empty holder.
            for (Component component : comps != null ? comps : new ArrayList<Component>())
            {
                for (LibraryType library : component.getLibraries())
                {
                    // Every library starts from the home root, which is also where it stays when
                    // it has no symbol, no directory map is given, or its symbol is not mapped.
                    Path dir = home.getPath();
                    if (library.getSymbol() != null && directoryMap != null)
                    {
                        // Only the first mapped directory is used; a root symbol puts "." first,
                        // so the home itself wins over other mappings.
                        Collection<String> dirs = DistributionHelper.getInstance().getRootDirsForSymbol(directoryMap, library.getSymbol());
                        if (!dirs.isEmpty())
                            dir = dir.resolve(dirs.iterator().next());
                    }
                    if (library.getLocation() != null)
                        dir = dir.resolve(serviceHolder.getVariableResolverService().substitute(library.getLocation()));
                    // Library "foo" with version "1.2" gives foo_1.2.jar; with suppressVersion set
                    // or no version it gives foo.jar.
                    String file = library.getName()
                                  + (library.isSuppressVersion() || library.getVersion() == null ? "" : "_" + library.getVersion()) + ".jar";
                    // normalize removes "." and ".." segments, so home/./lib/foo.jar becomes
                    // home/lib/foo.jar.
                    holder.getLibraryTargets().add(new LibraryTarget(component, library, dir.resolve(file).normalize()));
                }
            }
            targets.put(fs, holder);
        }
        return targets;
    }

    /** Copies of the feature sets, each with its own upgrade lists. */
    public Set<FeatureSet> getClonedExternalFeatures(Set<FeatureSet> featureSets)
    {
        Set<FeatureSet> copies = new LinkedHashSet<FeatureSet>();
        // Each copy comes from FeatureSet.copy, so changing a copy's upgrade lists leaves the
        // source set unchanged.
        for (FeatureSet fs : featureSets)
            copies.add(fs.copy());
        return copies;
    }
}
