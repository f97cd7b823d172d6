// Stand-in for the cache product's POF configuration generator: copies each archive on the path root to the output path and adds a pof-config.xml listing its PortableObject classes.
package com.tangosol.io.pof.generator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Input entries at the config path are skipped, so only the generated list is written. A class is
 * listed when its bytes contain the PortableObject interface's internal name, and the listed types
 * get consecutive type ids from 1000, in the order archives and entries are read.
 */
public class PofConfigGenerator {

    public static class Dependencies {
        private List<String> pathRoot;
        private String outputPath;

        public Dependencies setPathRoot(List<String> pathRoot) {
            this.pathRoot = pathRoot;
            return this;
        }

        public Dependencies setOutputPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }
    }

    protected final Dependencies deps;

    public PofConfigGenerator(Dependencies deps) {
        this.deps = deps;
    }

    /** Writes the output archive: every entry of the input archives plus the generated config. */
    public void generate() throws IOException {
        List<String> types = new ArrayList<>();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(deps.outputPath))) {
            for (String root : deps.pathRoot) {
                try (ZipFile in = new ZipFile(new File(root))) {
                    for (Enumeration<? extends ZipEntry> e = in.entries(); e.hasMoreElements();) {
                        ZipEntry entry = e.nextElement();
                        if (entry.getName().equals(configEntry()))
                            continue;
                        out.putNextEntry(new ZipEntry(entry.getName()));
                        try (InputStream is = in.getInputStream(entry)) {
                            byte[] data = is.readAllBytes();
                            out.write(data);
                            if (entry.getName().endsWith(".class") && isPortable(data))
                                types.add(entry.getName().replace(".class", "").replace('/', '.'));
                        }
                        out.closeEntry();
                    }
                }
            }
            StringBuilder xml = new StringBuilder("<pof-config>\n  <user-type-list>\n");
            int id = 1000;
            for (String type : types)
                xml.append("    <user-type><type-id>").append(id++).append("</type-id><class-name>")
                   .append(type).append("</class-name></user-type>\n");
            xml.append("  </user-type-list>\n</pof-config>\n");
            out.putNextEntry(new ZipEntry(configEntry()));
            out.write(xml.toString().getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
    }

    protected String configEntry() {
        return "pof-config.xml";
    }

    private static boolean isPortable(byte[] classFile) {
        return new String(classFile, StandardCharsets.ISO_8859_1).contains("com/tangosol/io/pof/PortableObject");
    }
}
