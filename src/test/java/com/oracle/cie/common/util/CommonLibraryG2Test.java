package com.oracle.cie.common.util;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommonLibraryG2Test {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void memorySizeReadsUnits() {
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
    public void publishedMessageTypeFollowsCodeRange() throws Exception {
        File dir = tmp.newFolder("bundles");
        Files.write(new File(dir, "g2msgs.properties").toPath(),
            ("NAME-20001=n\nTEXT-20001=Copied {0}\nCAUSE-20001=c\nACTION-20001=a\n"
             + "TEXT-60001=t\nCAUSE-60001=c\nACTION-60001=a\n").getBytes());
        ClassLoader cl = new java.net.URLClassLoader(new java.net.URL[] { dir.toURI().toURL() });
        ResourceBundleManager.manageBundles(cl, "g2ns", "g2msgs");
        ResourceBundleManager.setPrefix("g2ns", "CIE");
        PublishedMessage msg = ResourceBundleManager.getPublishedMessage("g2ns", "20001", "x.txt");
        assertEquals(PublishedMessage.Type.NOTIFICATION, msg.getType());
        assertEquals("Copied x.txt", msg.getMessageText());
        assertEquals("CIE-20001: Copied x.txt", msg.getFullMessage("{0}: {2}"));
        // a message with a missing part (NAME) is not published
        assertNull(ResourceBundleManager.getPublishedMessage("g2ns", "60001"));
    }
}
