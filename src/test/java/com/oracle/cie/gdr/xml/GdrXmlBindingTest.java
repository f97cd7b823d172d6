/*
 * Runs a table of minimal documents, one per namespace, through read, save, read and save, and
 * requires the two saved texts to be identical. It then spot-checks typed values after a round
 * trip. Each DOCS row gives a namespace suffix, a root element name and the XML. read joins the
 * suffix to NS to form the namespace URI and passes this class's class loader.
 */
package com.oracle.cie.gdr.xml;

import com.oracle.cie.common.dao.IDataHandler;
import com.oracle.cie.common.dao.jaxb.JaxbDataHandlerSpiImpl;
import com.oracle.cie.gdr.xml.dei.DeinstallInfoType;
import com.oracle.cie.gdr.xml.dei.RefcountType;
import com.oracle.cie.gdr.xml.rgy.ActionType;
import com.oracle.cie.gdr.xml.rgy.DistributionInfoType;
import com.oracle.cie.gdr.xml.rgy.RegistryType;
import com.oracle.cie.gdr.xml.rgy.StatusType;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Each gdr metadata document type is read and written back through the JAXB data handler, which
 * finds the binding packages from jaxb-packages.properties.
 */
public class GdrXmlBindingTest {

    /**
     * Common namespace prefix: each document's namespace is this prefix followed by its suffix,
     * for example ".../gdr/rgy".
     */
    static final String NS = "http://xmlns.oracle.com/cie/gdr/";

    /**
     * Row order matters, because the second test reads rows 0 (cpd), 2 (dei) and 10 (rgy) by
     * index. Inserting or removing a row shifts those rows.
     */
    static final String[][] DOCS = {
        {"cpd", "component-def", "<component-def xmlns='" + NS + "cpd' name='c' version='1' description='d'>"
            + "<file-map symbol='OH'><file name='a.jar'/></file-map>"
            + "<libraries><library name='l'><manifest><attribute name='Main-Class' value='M'/></manifest></library></libraries>"
            + "</component-def>"},
        {"dbd", "distribution", "<distribution xmlns='" + NS + "dbd' name='d' version='1'><directory-map>"
            + "<mapping directory='lib'><symbol>LIB</symbol></mapping></directory-map></distribution>"},
        {"dei", "deinstall-info", "<deinstall-info xmlns='" + NS + "dei'><refcounts><refcount count='2'>lib/a.jar</refcount></refcounts>"
            + "<components><component name='c' version='1'><files><file>lib/b.jar</file></files></component></components></deinstall-info>"},
        {"fsc", "feature-set-consumption", "<feature-set-consumption xmlns='" + NS + "fsc'/>"},
        {"ftr", "feature-set-def", "<feature-set-def xmlns='" + NS + "ftr' name='f' version='1' display-name='F'>"
            + "<dependencies><or><requires name='a'/><requires name='b'/></or></dependencies></feature-set-def>"},
        {"icm", "inventory-compare", "<inventory-compare xmlns='" + NS + "icm'/>"},
        {"inv", "oracle-home", "<oracle-home xmlns='" + NS + "inv' dir='/oh'><distributions><distribution name='d' version='1'/></distributions></oracle-home>"},
        {"lbm", "label-map", "<label-map xmlns='" + NS + "lbm'/>"},
        {"nfo", "installer-info", "<installer-info xmlns='" + NS + "nfo'/>"},
        {"pch", "patch-def", "<patch-def xmlns='" + NS + "pch'><locales><locale name='fr'/></locales></patch-def>"},
        {"rgy", "registry", "<registry xmlns='" + NS + "rgy' home='/oh'><distributions><distribution name='d' version='1'>"
            + "<sessions><session id='1' date='2020-01-01T00:00:00Z' action='install'/></sessions></distribution>"
            + "</distributions></registry>"},
    };

    /**
     * Parses xml as the root element doc[1] in namespace NS + doc[0]. The returned handler exposes
     * the bound object and can save it back to text.
     */
    static IDataHandler read(String[] doc, String xml) throws Exception {
        return new JaxbDataHandlerSpiImpl().create(NS + doc[0], doc[1], xml, GdrXmlBindingTest.class.getClassLoader());
    }

    @Test
    public void everyDocumentTypeIsReadAndWrittenBack() throws Exception {
        for (String[] doc : DOCS) {
            IDataHandler h = read(doc, doc[2]);
            // The bound object's package must be com.oracle.cie.gdr.xml plus the suffix; for
            // example, rgy maps to com.oracle.cie.gdr.xml.rgy. The root name serves as the failure
            // message.
            assertEquals(doc[1], "com.oracle.cie.gdr.xml." + doc[0], h.getObject().getClass().getPackage().getName());
            // The first save is compared with a save of its re-read copy, not with the input. This
            // keeps the check independent of how the writer formats quotes, prefixes or
            // whitespace.
            StringBuffer once = new StringBuffer();
            h.save(once);
            StringBuffer twice = new StringBuffer();
            read(doc, once.toString()).save(twice);
            assertEquals(doc[1], once.toString(), twice.toString());
        }
    }

    @Test
    public void boundValuesSurviveTheRoundTrip() throws Exception {
        StringBuffer out = new StringBuffer();
        // Values are read from saved output rather than from the input, which shows the writer
        // kept them: the refcount keeps count 2 and its text, and the component's file list keeps
        // lib/b.jar.
        read(DOCS[2], DOCS[2][2]).save(out);
        DeinstallInfoType dei = (DeinstallInfoType)read(DOCS[2], out.toString()).getObject();
        RefcountType rc = dei.getRefcounts().getRefcount().get(0);
        assertEquals(2, rc.getCount());
        assertEquals("lib/a.jar", rc.getValue());
        assertEquals("lib/b.jar", dei.getComponents().getComponent().get(0).getFiles().get(0).getFile().get(0).getValue());

        StringBuffer cpdOut = new StringBuffer();
        read(DOCS[0], DOCS[0][2]).save(cpdOut);
        com.oracle.cie.gdr.xml.cpd.AttributeType attr = ((com.oracle.cie.gdr.xml.cpd.ComponentDefType)read(DOCS[0], cpdOut.toString()).getObject())
            .getLibraries().getLibrary().get(0).getManifest().getAttribute().get(0);
        assertEquals("Main-Class", attr.getName());
        assertEquals("M", attr.getValue());

        // The registry row is read straight from its input, and the session's action text install
        // must bind to ActionType.INSTALL.
        RegistryType rgy = (RegistryType)read(DOCS[10], DOCS[10][2]).getObject();
        DistributionInfoType d = rgy.getDistributions().getDistribution().get(0);
        assertEquals("an absent status reads as not installed", StatusType.NOTINSTALLED, d.getStatus());
        assertEquals(ActionType.INSTALL, d.getSessions().getSession().get(0).getAction());
    }
}
