/*
 * Tests several helpers of the common library. MemorySize is checked on its unit parsing.
 * NodeManagerHelper is checked on cleaning the node manager domains file. JarHelper is checked on
 * merging and updating jars. ResourceBundleManager is checked on building published messages from
 * a bundle. Every file is made in a fresh TemporaryFolder.
 */
package com.oracle.cie.common.util;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommonLibraryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void memorySizeReadsUnits() {
        // "768m" gives 768 × 1024 × 1024 = 805306368 bytes. "2G" gives 2147483648 bytes, which is
        // above the int range and why the factors are long. The two-letter unit "768mb" is not
        // recognized and gives 0.
        assertEquals(768L * 1024 * 1024, new MemorySize("768m").getSize());
        assertEquals(2L * 1024 * 1024 * 1024, new MemorySize("2G").getSize());
        assertEquals(0, new MemorySize("768mb").getSize());
    }

    @Test
    public void nodeManagerRegistryDropsDomainsWithoutConfig() throws Exception {
        File wlHome = tmp.newFolder("wlserver");
        File nm = new File(wlHome, NodeManagerHelper.NODE_MANAGER_DOMAINS_DIRECTORY);
        nm.mkdirs();
        File good = tmp.newFolder("good");
        // Only the "good" domain has config/config.xml. The "gone" path never exists, so only
        // "good" should stay in the registry after the refresh.
        new File(good, "config").mkdir();
        new File(good, "config/config.xml").createNewFile();
        Properties p = new Properties();
        p.setProperty("good", good.getPath());
        p.setProperty("gone", new File(tmp.getRoot(), "gone").getPath());
        File domains = new File(nm, NodeManagerHelper.NODE_MANAGER_DOMAINS_FILE);
        try (FileOutputStream os = new FileOutputStream(domains)) {
            p.store(os, null);
        }
        NodeManagerHelper.refreshNodeManagerDomainsRegistry(wlHome.getPath());
        Properties after = new Properties();
        try (FileInputStream is = new FileInputStream(domains)) {
            after.load(is);
        }
        assertEquals(good.getPath(), after.getProperty("good"));
        assertNull(after.getProperty("gone"));
    }

    @Test
    public void nodeManagerRegistryIsKeptWhenItCannotBeRead() throws Exception {
        File wlHome = tmp.newFolder("wlserver");
        File nm = new File(wlHome, NodeManagerHelper.NODE_MANAGER_DOMAINS_DIRECTORY);
        nm.mkdirs();
        File domains = new File(nm, NodeManagerHelper.NODE_MANAGER_DOMAINS_FILE);
        // a Windows path written with single backslashes: its "users" part reads as a malformed escape
        String text = "gone=" + new File(tmp.getRoot(), "gone").getPath() + "\nwin=C:\\users\\base_domain\n";
        Files.write(domains.toPath(), text.getBytes());
        NodeManagerHelper.refreshNodeManagerDomainsRegistry(wlHome.getPath());
        assertEquals(text, new String(Files.readAllBytes(domains.toPath())));
    }

    private File jar(String name, Manifest manifest, String entry) throws Exception {
        File f = new File(tmp.getRoot(), name);
        // With a null manifest the jar is written without one. Each jar holds a single entry whose
        // content is its own name.
        try (JarOutputStream out = manifest == null ? new JarOutputStream(new FileOutputStream(f))
                : new JarOutputStream(new FileOutputStream(f), manifest)) {
            out.putNextEntry(new JarEntry(entry));
            out.write(entry.getBytes());
        }
        return f;
    }

    @Test
    public void jarHelperMergesIntoANewJar() throws Exception {
        File out = new File(tmp.getRoot(), "out.jar");
        // In MERGE mode, merge writes the entries of both a.jar and b.jar into the new out.jar.
        JarHelper jh = new JarHelper(jar("a.jar", null, "a.txt"), JarHelper.MERGE);
        jh.merge(jar("b.jar", null, "b.txt"), out);
        jh.close();
        try (JarFile jf = new JarFile(out)) {
            assertNotNull(jf.getEntry("a.txt"));
            assertNotNull(jf.getEntry("b.txt"));
        }
    }

    @Test
    public void jarHelperUpdatesAJarWithAGivenManifest() throws Exception {
        Manifest m = new Manifest();
        m.getMainAttributes().putValue("Manifest-Version", "1.0");
        m.getMainAttributes().putValue("Built-By", "test");
        // The jar is built with a copy of m, and the helper gets m itself. The Built-By value must
        // still be there after the update, along with the old entry a.txt and the new entry b.txt.
        File j = jar("m.jar", new Manifest(m), "a.txt");
        File b = tmp.newFile("b.txt");
        JarHelper jh = new JarHelper(j, JarHelper.UPDATE, m);
        jh.update("b.txt", b);
        jh.close();
        try (JarFile jf = new JarFile(j)) {
            assertEquals("test", jf.getManifest().getMainAttributes().getValue("Built-By"));
            assertNotNull(jf.getEntry("a.txt"));
            assertNotNull(jf.getEntry("b.txt"));
        }
    }

    @Test
    public void publishedMessageTypeFollowsCodeRange() throws Exception {
        File dir = tmp.newFolder("bundles");
        // Code 20001 has all four parts: NAME, TEXT, CAUSE and ACTION. Code 60001 has no NAME.
        Files.write(new File(dir, "testmsgs.properties").toPath(),
            ("NAME-20001=n\nTEXT-20001=Copied {0}\nCAUSE-20001=c\nACTION-20001=a\n"
             + "TEXT-60001=t\nCAUSE-60001=c\nACTION-60001=a\n").getBytes());
        // The loader makes the testmsgs bundle in the folder visible to the manager under the
        // namespace testns.
        ClassLoader cl = new java.net.URLClassLoader(new java.net.URL[] { dir.toURI().toURL() });
        ResourceBundleManager.manageBundles(cl, "testns", "testmsgs");
        ResourceBundleManager.setPrefix("testns", "CIE");
        PublishedMessage msg = ResourceBundleManager.getPublishedMessage("testns", "20001", "x.txt");
        assertEquals(PublishedMessage.Type.NOTIFICATION, msg.getType());
        assertEquals("Copied x.txt", msg.getMessageText());
        // In the pattern, {0} becomes the prefix and code, CIE-20001, and {2} the filled-in text,
        // "Copied x.txt".
        assertEquals("CIE-20001: Copied x.txt", msg.getFullMessage("{0}: {2}"));
        // a message with a missing part (NAME) is not published
        assertNull(ResourceBundleManager.getPublishedMessage("testns", "60001"));
    }
}
