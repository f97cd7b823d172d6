/*
 * Drives the SelectionTarget engine through a minimal subclass over Item objects whose
 * dependencies are parsed from small XML snippets. Target answers the engine's lookups from fixed
 * lists, matches requires and conflicts entries to items by name, sorts by name and turns every
 * failure into a DependencyException. setUp builds A requiring B, a plain B, C conflicting with B,
 * and a plain D, makes A, B and C selectable and installs nothing. The tests cover prerequisite
 * pull-in and order, removal of dependents, displacement by a conflict, refusals and or-groups.
 */
package com.oracle.cie.dependency;

import static org.junit.Assert.*;

import com.oracle.cie.common.dao.tree.TreeDataHandlerSpiImpl;
import com.oracle.cie.dependency.dao.Dependency;
import com.oracle.cie.dependency.dao.DependencyRef;
import com.oracle.cie.dependency.graph.DirectedGraph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class SelectionTargetTest {

    static class Item implements DependencyHolder {
        final String name;
        final Dependency dep;

        Item(String name, String depXml) throws Exception {
            this.name = name;
            // A null snippet leaves the item without dependencies; otherwise the text is wrapped
            // in a dependency element and parsed through the tree data handler.
            dep = depXml == null ? null : new Dependency(new TreeDataHandlerSpiImpl().create(
                "urn:dep", "dependency", "<dependency>" + depXml + "</dependency>", null));
        }

        public Dependency getDependency() {
            return dep;
        }

        public String toString() {
            return name;
        }
    }

    /** The selection engine over a fixed list of items, matching dependencies by name. */
    static class Target extends SelectionTarget<Item> {
        final List<Item> items;
        final List<Item> installed;

        Target(List<Item> items, List<Item> installed) {
            this.items = items;
            this.installed = installed;
            // init runs after both fields are assigned, so any getter it calls sees the lists
            // rather than null.
            init();
        }

        protected List<Item> getItems() {
            return items;
        }

        protected List<Item> getItems(Item item, DependencyRef dep) {
            List<Item> found = new ArrayList<Item>();
            // Every item with the dependency's name matches, whichever item refers to it.
            for (Item i : items) if (i.name.equals(dep.getName())) found.add(i);
            return found;
        }

        protected List<Item> getImplicitConflicts(Item item) {
            return Collections.emptyList();
        }

        protected List<Item> getExistingItems() {
            return installed;
        }

        protected Comparator<Item> getItemComparator() {
            return Comparator.comparing(i -> i.name);
        }

        protected OrResolver getDefaultOrResolver(Item parent, DependencyRef dep) {
            // No default resolver is offered; the or-group test settles its choice by selecting B
            // before E.
            return null;
        }

        protected void throwSelectionConflictException(Collection<TVertex> unresolvedPrereqs, Collection<TVertex> selfConflicts,
                                                       Collection<TVertex> prereqsConflictingWithInstalled,
                                                       Collection<TVertex> installedConflicts) throws DependencyException {
            // Only the self, installed and unresolved lists go into the message; the tests check
            // the exception type, not its text.
            throw new DependencyException("conflict: " + selfConflicts + " " + installedConflicts + " " + unresolvedPrereqs);
        }

        protected void throwUndeterministicSelectionException(Collection<TVertex> unresolvedOrs,
                                                              DirectedGraph<VKey, TVertex, EKey, TEdge> graph) throws DependencyException {
            throw new DependencyException("undeterministic: " + unresolvedOrs);
        }

        protected void throwDependencyException(ErrorType t, Throwable e) throws DependencyException {
            throw new DependencyException(t.toString(), e);
        }
    }

    Item a, b, c, d;
    Target target;

    @Before
    public void setUp() throws Exception {
        a = new Item("A", "<requires name=\"B\"/>");
        b = new Item("B", null);
        c = new Item("C", "<conflicts name=\"B\"/>");
        d = new Item("D", null);
        // Nothing is installed here; D is left out of the selectable items so that selecting it
        // can be refused.
        target = new Target(Arrays.asList(a, b, c, d), Collections.<Item>emptyList());
        target.setSelectableItems(Arrays.asList(a, b, c));
    }

    @Test
    public void selectingPullsInPrerequisitesInOrder() throws Exception {
        List<Item> selected = target.selectWithPrerequisites(a);
        assertTrue(selected.containsAll(Arrays.asList(a, b)));
        assertTrue(target.isSelected(b));
        List<Item> ordered = target.getOrderedSelection();
        // Prerequisites are ordered before the items that need them, so B precedes A.
        assertTrue(ordered.indexOf(b) < ordered.indexOf(a));
    }

    @Test
    public void unselectingTakesDependentsAlong() throws Exception {
        target.selectWithPrerequisites(a);
        // Removing B also removes A, which requires it, leaving an empty list.
        List<Item> stillSelected = target.unselectWithDependents(b);
        assertTrue(stillSelected.isEmpty());
        assertFalse(target.isSelected(a));
        assertFalse(target.isSelected(b));
    }

    @Test
    public void selectingAConflictDisplacesTheSelection() throws Exception {
        target.selectWithPrerequisites(a);
        // Selecting C returns only C: B conflicts with it and is dropped, and A goes with B as its
        // dependent.
        assertEquals(Arrays.asList(c), target.selectWithPrerequisites(c));
        assertFalse(target.isSelected(a));
        assertFalse(target.isSelected(b));
    }

    @Test(expected = DependencyException.class)
    public void conflictWithInstalledItemIsRefused() throws Exception {
        // Here B is installed and not selectable, so C's conflict with it cannot be settled by
        // dropping B and must throw.
        target = new Target(Arrays.asList(a, b, c, d), Arrays.asList(b));
        target.setSelectableItems(Arrays.asList(a, c));
        target.selectWithPrerequisites(c);
    }

    @Test(expected = DependencyException.class)
    public void itemThatIsNotSelectableIsRefused() throws Exception {
        // D exists among the items but is not selectable.
        target.selectWithPrerequisites(d);
    }

    @Test
    public void orGroupIsResolvedByTheSelectedAlternative() throws Exception {
        Item e = new Item("E", "<or><requires name=\"B\"/><requires name=\"D\"/></or>");
        target = new Target(Arrays.asList(a, b, c, d, e), Collections.<Item>emptyList());
        target.setSelectableItems(Arrays.asList(b, d, e));
        // B is selected first, so E's or-group of B or D is met by B and D stays unselected.
        target.selectWithPrerequisites(b);
        target.selectWithPrerequisites(e);
        assertTrue(target.isSelected(e));
        assertTrue(target.isSelected(b));
        assertFalse(target.isSelected(d));
    }
}
