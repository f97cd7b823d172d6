/*
 * Builds a self-extracting jar from the compiled util classes plus a hand-made payload, runs Sfx
 * in a child JVM to extract it, and checks the files it writes. sfxJar packs every class file of
 * the util package from target/classes and appends the payload as an uncompressed last entry. run
 * starts the child with -extonly and an -extdir, merges stderr into stdout and returns that text,
 * which the assertions use as failure messages. Each extracting test expects exactly one folder in
 * the extraction directory, with the files inside it.
 */
package com.oracle.cie.common.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SfxRunTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A jar of the util classes Sfx loads, with the payload (when given) stored as its last entry. */
    private File sfxJar(byte[] payload) throws Exception {
        File jar = tmp.newFile("sfx.jar");
        // Relies on the build having compiled the main classes into target/classes, relative to
        // the working directory.
        Path classes = Paths.get("target/classes");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
                Stream<Path> files = Files.walk(classes.resolve("com/oracle/cie/common/util"))) {
            // The stream is walked through an Iterable so that the IOException of Files.copy can
            // propagate from an ordinary loop body, which a forEach lambda would not allow.
            for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Entry names use forward slashes whatever the platform separator, as jar entry
                // names require.
                out.putNextEntry(new JarEntry(classes.relativize(p).toString().replace(File.separatorChar, '/')));
                Files.copy(p, out);
            }
            if (payload != null) {
                JarEntry e = new JarEntry("payload.bea");
                // A STORED entry needs its size and CRC set before putNextEntry or the zip writer
                // rejects it; storing keeps the payload bytes unchanged inside the jar.
                e.setMethod(ZipEntry.STORED);
                e.setSize(payload.length);
                CRC32 crc = new CRC32();
                crc.update(payload);
                e.setCrc(crc.getValue());
                out.putNextEntry(e);
                out.write(payload);
            }
        }
        return jar;
    }

    private String run(File jar, File dir) throws Exception {
        // Uses the same java binary as the test JVM, and the classpath holds only the built jar,
        // so Sfx must find its payload in the jar it runs from.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", jar.getPath(),
                Sfx.class.getName(), "-extonly", "-extdir=" + dir).redirectErrorStream(true).start();
        // All output is read before waitFor so the child cannot block on a full pipe.
        String out = new String(p.getInputStream().readAllBytes(), "UTF-8");
        p.waitFor();
        return out;
    }

    @Test
    public void extractsStoredDeflatedAndZippedFilesFromItsOwnJar() throws Exception {
        // Payload: per file "name|storedLen|path|length|crc|secondaryPath|secondaryLen|secondaryFlag|" and
        // the stored bytes (deflated when the lengths differ), then the 4-byte offset of the first file
        // and "|BEA_ARCHIVE".
        byte[] flat = "plain text\n".getBytes("UTF-8");
        // Repeated text, so its deflated form differs in length from the 44-byte original.
        byte[] text = "deflated text, deflated text, deflated text\n".getBytes("UTF-8");
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(text);
        }
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        // For a.txt both lengths are 11 (plain text plus newline), so its bytes follow as is; path
        // '.', crc 0, an empty secondary path, secondary length 0 and flag 0.
        payload.write(("a.txt|" + flat.length + "|.|" + flat.length + "|0||0|0|").getBytes("UTF-8"));
        payload.write(flat);
        // b.txt records the deflated size as stored length and 44 as the real length, so Sfx has
        // to inflate it.
        payload.write(("b.txt|" + z.size() + "|.|" + text.length + "|0||0|0|").getBytes("UTF-8"));
        z.writeTo(payload);
        // A zip flagged for secondary extraction into "sub", listing a/b/c.txt without folder entries.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream zo = new ZipOutputStream(zip)) {
            zo.putNextEntry(new ZipEntry("a/b/c.txt"));
            zo.write(flat);
        }
        // c.zip names sub as its secondary path, the 11-byte size of its one entry as secondary
        // length and flag 1, so Sfx is expected to unzip it into sub.
        payload.write(("c.zip|" + zip.size() + "|.|" + zip.size() + "|0|sub|" + flat.length + "|1|").getBytes("UTF-8"));
        zip.writeTo(payload);
        // ByteBuffer writes big-endian, so offset 0 here points at the first file header at the
        // very start of the payload.
        payload.write(ByteBuffer.allocate(4).putInt(0).array());
        payload.write("|BEA_ARCHIVE".getBytes("UTF-8"));

        File dir = tmp.newFolder("ext");
        String out = run(sfxJar(payload.toByteArray()), dir);
        File[] made = dir.listFiles();
        // The extracted folder's name is not fixed by the test, so it must be the only entry
        // listed and is then read as made[0].
        assertEquals(out, 1, made.length);
        assertEquals("plain text\n", new String(Files.readAllBytes(new File(made[0], "a.txt").toPath()), "UTF-8"));
        assertArrayEquals(text, Files.readAllBytes(new File(made[0], "b.txt").toPath()));
        // The zip had no folder entries, so this file's presence shows that the folders a and b
        // were created on demand.
        assertArrayEquals(out, flat, Files.readAllBytes(new File(made[0], "sub/a/b/c.txt").toPath()));
    }

    @Test
    public void extractsFromAJarInAFolderWithASpace() throws Exception {
        byte[] flat = "plain text\n".getBytes("UTF-8");
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        payload.write(("a.txt|" + flat.length + "|.|" + flat.length + "|0||0|0|").getBytes("UTF-8"));
        payload.write(flat);
        payload.write(ByteBuffer.allocate(4).putInt(0).array());
        payload.write("|BEA_ARCHIVE".getBytes("UTF-8"));
        // The jar is moved into a folder with a space in its name, checking that Sfx still finds
        // and opens its own jar from there.
        File jar = new File(tmp.newFolder("with space"), "sfx.jar");
        Files.move(sfxJar(payload.toByteArray()).toPath(), jar.toPath());

        File dir = tmp.newFolder("ext");
        String out = run(jar, dir);
        File[] made = dir.listFiles();
        assertEquals(out, 1, made.length);
        assertArrayEquals(out, flat, Files.readAllBytes(new File(made[0], "a.txt").toPath()));
    }

    @Test
    public void jarWithoutPayloadFailsInit() throws Exception {
        File dir = tmp.newFolder("ext");
        // Without a payload entry the child must print init failed and must leave the extraction
        // folder empty.
        assertTrue(run(sfxJar(null), dir).contains("init failed"));
        assertEquals(0, dir.listFiles().length);
    }
}
