/*
 * Checks the support-credential validator: with isGUIInstall absent it lets bad input through, and
 * with isGUIInstall false it reports a bad proxy port as INST-07283 with its alert text.
 */
package oracle.as.install.common.handlers.ocmQueries;

import static java.util.Arrays.asList;
import static oracle.as.install.common.handlers.fileQueries.HandlerRun.codes;
import static oracle.as.install.common.handlers.fileQueries.HandlerRun.run;
import static org.junit.Assert.assertEquals;

import oracle.as.install.engine.modules.handler.definition.HandlerOutput;

import org.junit.Test;

public class ValidateOCMCredentialsTest {

    @Test
    public void guiInstallPassesWithoutCheck() throws Exception {
        // isGUIInstall is not given, so even a non-numeric port passes.
        assertEquals(0, run(new ValidateOCMCredentials(), "proxyPort", "bad").getStatus());
    }

    @Test
    public void silentInstallReportsTheAlertText() throws Exception {
        HandlerOutput out = run(new ValidateOCMCredentials(), "isGUIInstall", "false",
                                "myOracleSupportUserName", "user@example.com", "proxyServer", "proxy", "proxyPort", "80x");
        assertEquals(3, out.getStatus());
        assertEquals(asList("INST-07283"), codes(out));
        // The port value is inserted into the message text.
        assertEquals("INST-07283: The proxy port 80x is not a valid port number.",
                     out.getErrors().get(0).getErrorMessagesAndFixes().get(0)[0]);

        // A numeric port with the same user and proxy passes.
        assertEquals(0, run(new ValidateOCMCredentials(), "isGUIInstall", "false",
                            "myOracleSupportUserName", "user@example.com", "proxyServer", "proxy", "proxyPort", "80").getStatus());
    }
}
