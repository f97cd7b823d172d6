/*
 * Checks the component dependency validator, which reads its inputs from system properties instead
 * of handler inputs. check writes a dependency file of name=prerequisites lines and sets the
 * properties, and the After method clears them so no test sees another's settings. The validator
 * acts only when the from-file property is true; it reports unknown ids as INST-10002, components
 * whose prerequisites were not selected as INST-10001, and a missing dependency file as
 * INST-10003.
 */
package oracle.as.install.wls.handler;

import static java.util.Arrays.asList;
import static oracle.as.install.common.handlers.fileQueries.HandlerRun.codes;
import static oracle.as.install.common.handlers.fileQueries.HandlerRun.run;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import oracle.as.install.engine.modules.handler.definition.HandlerOutput;
import oracle.as.install.wls.util.CheckDependency;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ValidateDependencyDetailsTest {

    private static final String FROM_FILE = "oracle.install.weblogic.install.component.from.dependency.file";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void clear() {
        System.clearProperty(FROM_FILE);
        System.clearProperty(CheckDependency.DEPENDENCY_FILE);
        System.clearProperty(CheckDependency.COMPONENTS);
    }

    private HandlerOutput check(String components) throws Exception {
        File deps = tmp.newFile();
        // core needs nothing, web needs core, and cache needs core and web.
        Files.write(deps.toPath(), "core=\nweb=core\ncache=core,web\n".getBytes());
        System.setProperty(FROM_FILE, "true");
        System.setProperty(CheckDependency.DEPENDENCY_FILE, deps.getPath());
        System.setProperty(CheckDependency.COMPONENTS, components);
        // No handler inputs are given; everything comes from the properties set above.
        return run(new ValidateDependencyDetails());
    }

    @Test
    public void skippedUnlessDependencyFileInstall() throws Exception {
        // Without the from-file property even an unknown component id goes unchecked.
        System.setProperty(CheckDependency.COMPONENTS, "bogus");
        assertEquals(0, run(new ValidateDependencyDetails()).getStatus());
    }

    @Test
    public void validAndInvalidIdsAndMissingDependents() throws Exception {
        // web together with its prerequisite core is complete, so it passes.
        assertEquals(0, check("core,web").getStatus());

        // bogus is unknown, and web and cache both lack core while web is selected; the invalid-id
        // error comes first, and one INST-10001 message joins one sentence per component in
        // request order.
        HandlerOutput out = check("web,cache,bogus");
        assertEquals(3, out.getStatus());
        assertEquals(asList("INST-10002", "INST-10001"), codes(out));
        assertEquals("INST-10002: Component Ids bogus are invalid",
                     out.getErrors().get(0).getErrorMessagesAndFixes().get(0)[0]);
        assertEquals("INST-10001: Dependency for web is missing. Missing dependent component ids are core."
                     + " Dependency for cache is missing. Missing dependent component ids are core.",
                     out.getErrors().get(1).getErrorMessagesAndFixes().get(0)[0]);
    }

    @Test
    public void missingDependencyFileIsAnUnexpectedError() throws Exception {
        // Only the switch is set, with no dependency file property.
        System.setProperty(FROM_FILE, "true");
        HandlerOutput out = run(new ValidateDependencyDetails());
        assertEquals(asList("INST-10003"), codes(out));
        assertEquals(3, out.getStatus());
    }
}
