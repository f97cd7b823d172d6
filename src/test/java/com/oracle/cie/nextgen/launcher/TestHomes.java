/*
 * Builds the test data shared by the launcher tests: an installed home with an inventory registry,
 * a feature-set definition, oraparam.ini and an installer-launch.jar, plus the bytes of that jar
 * on their own. The jar's bytes come from classes on the test class path, so the same content is
 * written into the home and embedded in the media's core.jar. All files go through write, which
 * creates missing parent folders, so home works on a folder that does not exist yet.
 */
package com.oracle.cie.nextgen.launcher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

/**
 * Test data: an installed home and the installer core jar.
 */
public class TestHomes {

    /**
     * A home with the distributions Infra 1.0 (feature set web) and App 1.0 (feature set app,
     * which requires web), so App can be deinstalled and Infra cannot; its installer is in oui/.
     */
    public static File home(File dir) throws IOException {
        // The registry's home attribute is dir's path as given. Both distributions are installed,
        // and each has one installed feature.
        write(new File(dir, "inventory/registry.xml"),
              "<registry xmlns='http://xmlns.oracle.com/cie/gdr/rgy' home='" + dir + "'><distributions>"
              + "<distribution name='Infra' version='1.0' status='installed'><features><feature name='web' version='1.0' status='installed'/></features></distribution>"
              + "<distribution name='App' version='1.0' status='installed'><features><feature name='app' version='1.0' status='installed'/></features></distribution>"
              + "</distributions></registry>");
        // app requires web, Infra's feature, which is why Infra cannot be deinstalled while App is
        // installed.
        write(new File(dir, "inventory/featuresets/app_1.0.xml"),
              "<feature-set-def xmlns='http://xmlns.oracle.com/cie/gdr/ftr' name='app' version='1.0' display-name='App'>"
              + "<dependencies><requires name='web'/></dependencies></feature-set-def>");
        write(new File(dir, "oui/oraparam.ini"), "[Oracle]\nOUI_VERSION=13.9.4.0.0\n");
        // oui/bin stays empty and serves as the launcher's working directory.
        new File(dir, "oui/bin").mkdirs();
        new File(dir, "oui/modules").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "oui/modules/installer-launch.jar"))) {
            out.write(installerLaunchJar());
        }
        return dir;
    }

    /** installer-launch.jar holding the installer's entry classes (the host stand-ins). */
    public static byte[] installerLaunchJar() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (JarOutputStream jar = new JarOutputStream(bytes)) {
            for (String cls : new String[] {"oracle/sysman/oii/oiic/OiicInstaller.class", "oracle/sysman/oii/oiic/OiicAttachSuite.class"}) {
                jar.putNextEntry(new JarEntry(cls));
                // The classes are read through the test class loader, so they must be compiled
                // onto the test class path. A missing one makes getResourceAsStream return null,
                // and transferTo then throws a NullPointerException.
                try (InputStream in = TestHomes.class.getClassLoader().getResourceAsStream(cls)) {
                    in.transferTo(jar);
                }
            }
        }
        // Taken only after try-with-resources has closed the jar, because the jar's central
        // directory is written on close.
        return bytes.toByteArray();
    }

    static void write(File f, String text) throws IOException {
        f.getParentFile().mkdirs();
        // Replaces any existing content of the file.
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
