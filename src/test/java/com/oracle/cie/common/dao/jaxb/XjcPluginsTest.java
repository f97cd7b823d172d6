/*
 * Runs XJC on a one-element schema with the cloneable and packaging plugins, then checks their
 * output. The checks cover the generated source, the package-to-schema mapping, and a copy of the
 * schema and jaxb.properties under the package folder. The generated classes are then compiled and
 * loaded together with that packaged copy. This shows that JaxbDataHandlerSpiImpl validates
 * documents against the copied schema.
 */
package com.oracle.cie.common.dao.jaxb;

import static org.junit.Assert.*;

import com.oracle.cie.common.dao.DataHandlerException;
import com.sun.tools.xjc.Driver;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Properties;

import javax.tools.ToolProvider;
import javax.xml.XMLConstants;
import javax.xml.validation.SchemaFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XjcPluginsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void xjcRunsTheCloneableAndPackagingPlugins() throws Exception {
        File xsd = new File(tmp.getRoot(), "shop.xsd");
        Files.write(xsd.toPath(), ("<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns='urn:shop' targetNamespace='urn:shop'>"
            + "<xs:element name='order' type='orderType'/><xs:complexType name='orderType'><xs:attribute name='qty' type='xs:int'/></xs:complexType>"
            + "</xs:schema>").getBytes("UTF-8"));
        File out = tmp.newFolder("out");
        File pkg = tmp.newFolder("pkg");
        // The packaging plugin writes its files into the folder named by this property. It is
        // cleared in finally so that the setting does not leak into other tests in the same JVM.
        System.setProperty("JaxbPackagingPlugin.output.dir", pkg.getPath());
        try {
            // XJC only accepts -X plugin options together with -extension. Driver.run returns 0 on
            // success, and -p puts every generated class into gen.shop.
            assertEquals(0, Driver.run(new String[] { "-extension", "-Xcloneable", "-Xpackaging", "-quiet",
                                                      "-d", out.getPath(), "-p", "gen.shop", xsd.getPath() },
                                       System.out, System.err));
        } finally {
            System.clearProperty("JaxbPackagingPlugin.output.dir");
        }
        // The complex type orderType becomes the class OrderType in gen/shop under the output
        // folder.
        String orderType = new String(Files.readAllBytes(new File(out, "gen/shop/OrderType.java").toPath()));
        assertTrue(orderType.contains("Cloneable"));
        assertTrue(orderType.contains("public Object clone()"));
        Properties packages = new Properties();
        packages.load(Files.newInputStream(new File(pkg, "META-INF/com/oracle/cie/common/dao/jaxb/jaxb-packages.properties").toPath()));
        // The mapping file names the schema file for each generated package, here shop.xsd for
        // gen.shop.
        assertEquals("shop.xsd", packages.getProperty("gen.shop"));
        assertTrue(new File(pkg, "gen/shop/jaxb.properties").isFile());
        // newSchema throws if the copied file is not a readable W3C schema.
        SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new File(pkg, "gen/shop/shop.xsd"));

        // The generated classes with the packaged copy beside them: the data handler validates against it.
        File classes = tmp.newFolder("classes");
        // The compiler's run returns 0 when all three sources compile against the test class path.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-cp", System.getProperty("java.class.path"),
            "-d", classes.getPath(), new File(out, "gen/shop/OrderType.java").getPath(), new File(out, "gen/shop/ObjectFactory.java").getPath(),
            new File(out, "gen/shop/package-info.java").getPath()));
        // The loader sees the compiled classes and, through pkg, the packaged schema and
        // jaxb.properties. Anything else comes from the test's own loader.
        ClassLoader loader = new URLClassLoader(new URL[] { classes.toURI().toURL(), pkg.toURI().toURL() }, getClass().getClassLoader());
        JaxbDataHandlerSpiImpl spi = new JaxbDataHandlerSpiImpl();
        // The xs:int attribute comes back as the Integer 2.
        assertEquals(2, spi.create("urn:shop", "order", "<order xmlns='urn:shop' qty='2'/>", loader).getAttributeValue("qty"));
        try {
            spi.create("urn:shop", "order", "<order xmlns='urn:shop' qty='two'/>", loader);
            fail("qty='two' is no xs:int");
        } catch (DataHandlerException expected) {
        }
    }
}
