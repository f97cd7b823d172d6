/*
 * Builds TaskDefinition and TaskEntry as anonymous classes with fixed answers, and hands them to a
 * WizardTaskFactory whose class loader is this test's. The tests check that the factory creates
 * tasks by class name, passes attributes to matching setters, caches only reusable tasks, and
 * rejects unknown classes with InvalidTaskException. RecordingTask is the only task class used.
 */
package com.oracle.cie.wizard.internal.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import com.oracle.cie.wizard.tasks.InvalidTaskException;
import com.oracle.cie.wizard.tasks.Task;
import com.oracle.cie.wizard.wcf.TaskDefinition;
import com.oracle.cie.wizard.wcf.TaskEntry;
import com.oracle.cie.wizard.wcf.TaskProperty;

/**
 * The task factory creates tasks by class name and hands them their
 * attributes through setters.
 */
public class WizardTaskFactoryTest {

    /** A task class with setters, as a plug-in would write it. */
    public static class RecordingTask extends com.oracle.cie.wizard.silent.tasks.AbstractSilentTask {
        /**
         * Public so the tests can read what the setters received.
         */
        public String _fileName;
        public String _mode;

        public void setFileName(String v) { _fileName = v; }
        public void setMode(String v) { _mode = v; }

        /**
         * Empty, because only construction and the setters are under test.
         */
        @Override
        public void execute() {
        }
    }

    /**
     * Only the class name and reusability vary; every definition has name "t" and no properties.
     */
    private static TaskDefinition def(final String clazz, final boolean reusable) {
        return new TaskDefinition() {
            public String getName() { return "t"; }
            public String getClassName() { return clazz; }
            public boolean isReusable() { return reusable; }
            public boolean stopOnPrevious() { return false; }
            public boolean hasProperties() { return false; }
            public Collection<String> getPropertyNames() { return Collections.emptyList(); }
            public Collection<? extends TaskProperty> getProperties() { return Collections.emptyList(); }
            public TaskProperty getProperty(String name) { return null; }
        };
    }

    private static TaskEntry entry(final TaskDefinition def, final Map<String, String> attrs) {
        // Returns the given map unchanged as the attribute map.
        return new TaskEntry() {
            public String getName() { return "t"; }
            public String getNamespace() { return "ns"; }
            public TaskDefinition getTaskDefinition() { return def; }
            public Map<String, String> getAttributeMap() { return attrs; }
            public boolean isReverseDisallowed() { return false; }
        };
    }

    private static WizardTaskFactory factory() {
        WizardTaskFactory f = new WizardTaskFactory();
        // Without this loader the factory could not be sure to find RecordingTask, a nested class
        // of this test.
        f.setTaskClazzLoader(WizardTaskFactoryTest.class.getClassLoader());
        return f;
    }

    @Test
    public void attributesGoToTheirSetters() throws Exception {
        // A LinkedHashMap keeps insertion order, so "unknown", which has no setter, sits between
        // the two known attributes. mode must still be set after it.
        Map<String, String> attrs = new LinkedHashMap<String, String>();
        attrs.put("fileName", "/tmp/x");
        attrs.put("unknown", "ignored");
        attrs.put("mode", "write");
        RecordingTask t = (RecordingTask) factory().getTaskInstance(
            entry(def(RecordingTask.class.getName(), false), attrs));
        assertEquals("/tmp/x", t._fileName);
        assertEquals("write", t._mode);
    }

    @Test
    public void onlyReusableTasksAreCached() throws Exception {
        WizardTaskFactory f = factory();
        TaskDefinition reusable = def(RecordingTask.class.getName(), true);
        TaskDefinition single = def(RecordingTask.class.getName(), false);
        Map<String, String> none = Collections.emptyMap();
        Task<?> a = f.getTaskInstance(entry(reusable, none));
        // A second entry with the same reusable definition returns the very same object.
        assertSame(a, f.getTaskInstance(entry(reusable, none)));
        // A non-reusable definition yields a new task for each request.
        assertNotSame(f.getTaskInstance(entry(single, none)), f.getTaskInstance(entry(single, none)));
    }

    @Test(expected = InvalidTaskException.class)
    public void unknownClassIsInvalidTask() throws Exception {
        // The class name cannot be loaded, so the factory throws InvalidTaskException.
        factory().getTaskInstance(entry(def("com.example.NoSuchTask", false),
                                        Collections.<String, String>emptyMap()));
    }
}
