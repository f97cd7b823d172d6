/*
 * Walks two element views side by side from the root: attributes first, then simple children, then
 * complex children. Each difference is appended as a line to a text tree and counted. All the work
 * happens in the constructor, so hasDiffs and getDiffTree only read the finished result. Values
 * are compared by their string forms, and repeated complex children are paired by index.
 */
package com.oracle.cie.common.xmldiff;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Compares two elements: attributes, simple values and complex children (by name and
 * position), recursively. The diff tree lists one line per difference, "path: old -> new",
 * where a missing side prints as null.
 */
public class XmlDiff {

    private final StringBuilder _diffTree = new StringBuilder();
    /**
     * Counts the lines appended to the tree; hasDiffs tests whether it is above zero.
     */
    private int _diffCount;

    /**
     * @throws XmlDiffException if either side is null or the root elements differ in name
     */
    public XmlDiff(XmlDiffAspect original, XmlDiffAspect changed) throws XmlDiffException {
        if (original == null || changed == null) {
            throw new XmlDiffException("Both elements must be non-null");
        }
        if (!original.getElement().equals(changed.getElement())) {
            throw new XmlDiffException("Cannot compare element " + original.getElement() + " with "
                                       + changed.getElement());
        }
        compare("/" + original.getElement(), original, changed);
    }

    public boolean hasDiffs() {
        return _diffCount > 0;
    }

    public String getDiffTree() {
        return _diffTree.toString();
    }

    private void compare(String path, XmlDiffAspect a, XmlDiffAspect b) {
        // Names come from both sides, so a name found on only one side is still compared. If the
        // other view returns null for it, it prints as null, for example "/root/@x: null -> 5".
        for (String name : union(a.getAttributeNames(), b.getAttributeNames())) {
            compareValue(path + "/@" + name, a.getAttributeValue(name), b.getAttributeValue(name));
        }
        for (String name : union(a.getSimpleNames(), b.getSimpleNames())) {
            compareValue(path + "/" + name, a.getSimpleValue(name), b.getSimpleValue(name));
        }
        for (String name : union(a.getComplexNames(), b.getComplexNames())) {
            XmlDiffAspect[] ca = a.getComplexValue(name);
            XmlDiffAspect[] cb = b.getComplexValue(name);
            int na = ca == null ? 0 : ca.length;
            int nb = cb == null ? 0 : cb.length;
            // Children are paired by position. With two original and three changed entries named
            // item, indexes 0 and 1 recurse and index 2 is logged as "path/item[2]: null ->
            // added"; the reverse case logs "removed -> null".
            for (int i = 0; i < Math.max(na, nb); i++) {
                String childPath = path + "/" + name + "[" + i + "]";
                if (i >= na) addDiff(childPath, null, "added");
                else if (i >= nb) addDiff(childPath, "removed", null);
                else compare(childPath, ca[i], cb[i]);
            }
        }
    }

    private void compareValue(String path, Object a, Object b) {
        String sa = a == null ? null : a.toString();
        String sb = b == null ? null : b.toString();
        // Null equals null and differs from any string, so two nulls add no line.
        if (sa == null ? sb != null : !sa.equals(sb)) addDiff(path, sa, sb);
    }

    private void addDiff(String path, String a, String b) {
        _diffCount++;
        _diffTree.append(path).append(": ").append(a).append(" -> ").append(b).append('\n');
    }

    /**
     * A LinkedHashSet drops duplicate names and keeps first-seen order, with the original side's
     * names before new ones, so the tree order is stable; a null array counts as empty.
     */
    private static Set<String> union(String[] a, String[] b) {
        Set<String> names = new LinkedHashSet<String>();
        if (a != null) for (String s : a) names.add(s);
        if (b != null) for (String s : b) names.add(s);
        return names;
    }
}
