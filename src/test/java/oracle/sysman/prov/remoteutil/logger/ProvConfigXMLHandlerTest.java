/*
 * Parses one logging configuration with the handler as the SAX callback, then checks the logger
 * level, the print flags, the file handler and the package table. The log location is set before
 * parsing, and the file handler is closed before the temporary directory is removed.
 */
package oracle.sysman.prov.remoteutil.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.logging.FileHandler;
import java.util.logging.Level;

import javax.xml.parsers.SAXParserFactory;

import oracle.sysman.prov.ProvLoopbackSshd;

import org.junit.Test;

/** The logging configuration XML of the remote interfaces. */
public class ProvConfigXMLHandlerTest {
    @Test
    public void loggerHandlersAndPackagesAreRead() throws Exception {
        File dir = Files.createTempDirectory("provlog").toFile();
        String xml = "<LOGGER NAME='prov.test' LEVEL='FINE' PRINT_SOURCE='true' PRINT_THREAD_ID='false'>"
                     + "<HANDLERS><FILEHANDLER NAME='ri' DIR='/nonexistent' EXTN='log' LEVEL='INFO' LIMIT='1000'"
                     + " COUNT='x' LIMITEXCEEDS='2'/></HANDLERS>"
                     + "<PACKAGES><PACKAGE NAME='a.b' VALUE='false'/><PACKAGE NAME='c.d' VALUE='true'/></PACKAGES>"
                     + "<OTHER><PACKAGE NAME='e.f' VALUE='false'/></OTHER></LOGGER>";
        ConfigXMLHandler handler = new ConfigXMLHandler();
        handler.setLogLoc(dir.getPath());
        SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(xml.getBytes()), handler);
        try {
            assertEquals(Level.FINE, handler.getLogger().getLogger().getLevel());
            assertTrue(handler.getPrintSourceInfo());
            assertFalse(handler.getTraceThreads());
            assertEquals(1, handler.getLogHandlers().size());
            assertEquals(1, dir.list((d, n) -> n.startsWith("ri") && n.endsWith(".log")).length);
            assertEquals(1, handler.getPackageTraceTable().size());
            assertTrue(handler.getPackageTraceTable().containsKey("a.b"));
        } finally {
            ((FileHandler) handler.getLogHandlers().get(0)).close();
            ProvLoopbackSshd.delete(dir);
        }
    }
}
