/*
 * Tests singleton helpers against the machine running the tests and against small files in a
 * temporary folder. The areas covered are platform lookup and grouping, locale mapping, reading
 * distribution info from a file whose name must match its content, and picking the newest module
 * jar by version. The platform test assumes a JVM on a platform outside the Windows group, whose
 * os.arch is aarch64 or whose platform name contains x86-64.
 */
package com.oracle.cie.gdr.helpers;

import static org.junit.Assert.*;

import com.oracle.cie.gdr.dao.di.DistributionInfo;
import com.oracle.cie.gdr.services.ClassLoaderService;
import com.oracle.cie.gdr.utils.OraparamException;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GdrHelpersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void platformInfoFindsThisMachine() {
        PlatformInfoHelper helper = PlatformInfoHelper.getInstance();
        // Any detected platform id must be positive. The name check depends on os.arch: aarch64
        // needs "ARM" in the name, and anything else needs "x86-64".
        int id = helper.getCurrentPlatformId(true);
        assertTrue(id > 0);
        String arch = System.getProperty("os.arch");
        String name = helper.getCurrentPlatformName();
        assertTrue(name, arch.equals("aarch64") ? name.contains("ARM") : name.contains("x86-64"));
        // The current platform must fall outside the Windows group, while the fixed id 233 must
        // fall inside it.
        assertFalse(helper.isInWindowsGroup(id));
        assertTrue(helper.isInWindowsGroup(233));
    }

    @Test
    public void platformIdsCollapseToGeneric() {
        PlatformInfoHelper helper = PlatformInfoHelper.getInstance();
        // Surrounding quotes are accepted, and a list that names generic collapses to GENERIC
        // alone, dropping the other platforms.
        assertEquals(Collections.singleton(PlatformInfoHelper.GENERIC),
                     helper.getPlatformIds("\"Linux x86-64, generic, Linux x86\""));
        // An unrecognised name adds UNKNOWN_PLATFORM instead of making the whole list fail.
        assertTrue(helper.getPlatformIds("Linux x86-64,nonesuch").contains(PlatformInfoHelper.UNKNOWN_PLATFORM));
    }

    @Test
    public void localeInfoMapsLegacyAndOldNames() {
        LocaleInfoHelper helper = LocaleInfoHelper.getInstance();
        assertTrue(helper.getSupportedLanguages().contains(Locale.JAPANESE));
        // The underscore form zh_CN maps to a Locale with language and country, and the
        // old-languages map sends plain pt to pt_BR.
        assertEquals(new Locale("zh", "CN"), helper.getLocaleByLegacyName("zh_CN"));
        assertEquals(new Locale("pt", "BR"), helper.getOldSupportedLanguagesMap().get(new Locale("pt")));
    }

    /**
     * Distribution info for "My Dist" 1.0 with one platform and one property, JDK_LOCATION. The
     * same text is used under both the accepted and the rejected file names below.
     */
    private static final String DI =
        "<distribution-info name=\"My Dist\" version=\"1.0\">"
        + "<oraparam><platforms><platform id=\"226\" release=\"12\" oui-platform=\"226\"/></platforms>"
        + "<sections><section name=\"Oracle\"><properties>"
        + "<property name=\"JDK_LOCATION\"><value>../jdk</value></property></properties></section></sections>"
        + "</oraparam></distribution-info>";

    @Test
    public void distributionInfoIsReadFromInfoDirectory() throws Exception {
        File info = new File(tmp.getRoot(), "distributions/info");
        info.mkdirs();
        // The file is stored under distributions/info as My_Dist_1.0.xml, that is, the name with
        // its space as an underscore plus the version. The lookup by root, name and version finds
        // it there.
        Files.write(new File(info, "My_Dist_1.0.xml").toPath(), DI.getBytes("UTF-8"));
        DistributionInfo di = DistributionInfoHelper.getInstance().getDistributionInfo(tmp.getRoot(), "My Dist", "1.0");
        assertEquals("My Dist", di.getName());
        assertEquals("1.0", di.getVersion());
        assertEquals(1, di.getOraparam().getPlatforms().getPlatforms().size());
    }

    @Test(expected = OraparamException.class)
    public void distributionInfoWithWrongFileNameIsRejected() throws Exception {
        // The file name says Other 2.0 while the content says My Dist 1.0, so reading it by file
        // must raise OraparamException.
        File f = tmp.newFile("Other_2.0.xml");
        Files.write(f.toPath(), DI.getBytes("UTF-8"));
        DistributionInfoHelper.getInstance().getDistributionInfo(f);
    }

    @Test
    public void classLoaderServiceFindsLatestModuleJar() throws Exception {
        // Four of the five names start with mod_, so getModuleJars returns four, including
        // mod_99.x.jar, and leaves out other_9.0.jar. 1.10.0 must win over 1.9 and 1.2.0 because
        // 10 > 9 as a number, even though "1.10" sorts before "1.9" as text.
        for (String n : Arrays.asList("mod_1.2.0.jar", "mod_1.10.0.jar", "mod_1.9.jar", "mod_99.x.jar", "other_9.0.jar")) {
            new File(tmp.getRoot(), n).createNewFile();
        }
        ClassLoaderService service = ClassLoaderService.getInstance();
        List<URL> jars = service.getModuleJars(tmp.getRoot(), "mod");
        assertEquals(4, jars.size());
        // versions compare numerically; a jar whose version does not parse is passed over
        assertTrue(service.getLatestJar(jars).getFile().endsWith("mod_1.10.0.jar"));
    }
}
