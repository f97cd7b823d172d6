package com.oracle.cie.common.dao.jaxb;

import static org.junit.Assert.*;

import com.sun.tools.xjc.Driver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XjcPluginsG2Test {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void xjcRunsTheCloneableAndPackagingPlugins() throws Exception {
        File xsd = new File(tmp.getRoot(), "stringsubs.xsd");
        try (InputStream is = getClass().getResourceAsStream("/com/oracle/cie/common/xml/stringsubs/stringsubs.xsd")) {
            Files.copy(is, xsd.toPath());
        }
        File out = tmp.newFolder("out");
        File pkg = tmp.newFolder("pkg");
        System.setProperty("JaxbPackagingPlugin.output.dir", pkg.getPath());
        try {
            assertEquals(0, Driver.run(new String[] { "-extension", "-Xcloneable", "-Xpackaging", "-quiet",
                                                      "-d", out.getPath(), "-p", "gen.ss", xsd.getPath() },
                                       System.out, System.err));
        } finally {
            System.clearProperty("JaxbPackagingPlugin.output.dir");
        }
        String group = new String(Files.readAllBytes(new File(out, "gen/ss/Group.java").toPath()));
        assertTrue(group.contains("Cloneable"));
        assertTrue(group.contains("public Object clone()"));
        Properties packages = new Properties();
        packages.load(Files.newInputStream(new File(pkg, "META-INF/com/oracle/cie/common/dao/jaxb/jaxb-packages.properties").toPath()));
        assertEquals("stringsubs.xsd", packages.getProperty("gen.ss"));
        assertTrue(new File(pkg, "gen/ss/stringsubs.xsd").isFile());
        assertTrue(new File(pkg, "gen/ss/jaxb.properties").isFile());
    }
}
