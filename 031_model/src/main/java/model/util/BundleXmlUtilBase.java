package model.util;

import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import model.bundle_xml.SystemPatchBundleXML;

/**
 * Shared state of the bundle XML readers: the file names read by their main(), the schema on
 * the classpath, the JAXB classes and the unmarshaller.
 */
public abstract class BundleXmlUtilBase {

    /**
     * Static so that main() can use them without an instance. xsdFileName is a classpath resource
     * path, not a file path.
     */
    protected static String xmlFileName = "bundle.xml";
    protected static String xmlV3FileName = "bundle_v3.xml";
    protected static String xsdFileName = "model/bundle_xml/system_patch_bundle.xsd";

    protected Logger logger;
    protected Unmarshaller unmarshaller;

    /**
     * Subclasses override this to add JAXB classes; print() builds its context from exactly this
     * list.
     */
    protected Class[] getClasses() {
        return new Class[] { SystemPatchBundleXML.class };
    }

    /**
     * Writes the bundle to standard out as formatted XML.
     */
    public void print(SystemPatchBundleXML bundle) throws JAXBException {
        // A new JAXB context is built on every call.
        Marshaller marshaller = JAXBContext.newInstance(getClasses()).createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        marshaller.marshal(bundle, System.out);
    }
}
