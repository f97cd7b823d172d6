/*
 * Reads system patch bundle XML with the same schema-validating JAXB setup as BundleXmlHelper, but
 * lets JAXBException and SAXException reach the caller unwrapped and unlogged. It also copies the
 * deploy-order settings parsed from the XML into an EngineeredSystemPatch. The constructor builds
 * the unmarshaller, so the readBundle overloads can be used only after it succeeds.
 */
package model.util;

import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import model.bundle_xml.SystemPatchBundleXML;
import model.bundle_xml.TargetTypeOrder;
import model.patchmodel.DeployTargetOrder;
import model.patchmodel.EngineeredSystemPatch;

import org.xml.sax.SAXException;

public class BundleXmlUtil extends BundleXmlUtilBase {

    public BundleXmlUtil() throws JAXBException, SAXException {
        logger = Logger.getLogger(this.getClass().getName());
        creatUnmarshaller();
    }

    /**
     * A broken XSD resource escapes from the constructor as SAXException, with no wrapping or
     * logging.
     */
    private void creatUnmarshaller() throws JAXBException, SAXException {
          Schema schema = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(getClass().getResource("/" + xsdFileName));
          JAXBContext context = JAXBContext.newInstance(getClasses());
          unmarshaller = context.createUnmarshaller();

          unmarshaller.setSchema(schema);
    }

    public SystemPatchBundleXML readBundle(File file) throws JAXBException, SAXException {
        // A null file raises an unchecked RuntimeException instead of one of the declared
        // exceptions.
        if (file == null) {
            throw new RuntimeException("xml file is null!");
        }
        // Updates the static xmlFileName, which every instance and main share.
        xmlFileName = file.getAbsolutePath();
        return (SystemPatchBundleXML)unmarshaller.unmarshal(file);
    }

    public SystemPatchBundleXML readBundle(String xml) throws JAXBException, SAXException {
        return (SystemPatchBundleXML)unmarshaller.unmarshal(new StringReader(xml));
    }

    public SystemPatchBundleXML readBundle(InputStream inputStream) throws JAXBException, SAXException {
        return (SystemPatchBundleXML)unmarshaller.unmarshal(inputStream);
    }

    /**
     * Static copy step that leaves the target untouched for any setting the XML does not supply,
     * so it never clears an existing flag or order list.
     */
    public static void populateDelpoyOrder(SystemPatchBundleXML bundleXml, EngineeredSystemPatch bundle) {
        // Only a value that trims to true, ignoring case, sets the flag: " TRUE " sets it, while
        // "false", "yes" or null leave the bundle's current value as it is.
        if (bundleXml.getIsDeployOrderRequired() != null && bundleXml.getIsDeployOrderRequired().trim().equalsIgnoreCase("true")) {
            bundle.setIsDeployOrderRequired(true);
        }

        List<TargetTypeOrder> xmlDeployOrderList = bundleXml.getDeployorder();
        if (xmlDeployOrderList != null && !xmlDeployOrderList.isEmpty()) {
            List<DeployTargetOrder> bundleDeployOrderList = new ArrayList<DeployTargetOrder>();
            // The list is attached before it is filled; because the bundle holds the same
            // reference, the entries added in the loop appear on it.
            bundle.setDeployOrder(bundleDeployOrderList);
            for (TargetTypeOrder targetTypeOrder : xmlDeployOrderList) {
                // Each XML entry maps to one DeployTargetOrder at the same position, with type,
                // version, order, property name and property value copied unchanged.
                DeployTargetOrder deployTargetOrder = new DeployTargetOrder();
                bundleDeployOrderList.add(deployTargetOrder);
                deployTargetOrder.setTargetType(targetTypeOrder.getType());
                deployTargetOrder.setVersion(targetTypeOrder.getVersion());
                deployTargetOrder.setOrder(targetTypeOrder.getOrder());
                deployTargetOrder.setPropertyName(targetTypeOrder.getPropertyName());
                deployTargetOrder.setPropertyValue(targetTypeOrder.getPropertyValue());
            }
        }
    }

    /**
     * Reads only the default file named by xmlFileName and prints it; any error is printed rather
     * than thrown.
     */
    public static void main(String[] args) {
        try {
        	BundleXmlUtil bundleXmlUtil = new BundleXmlUtil();
        	SystemPatchBundleXML bundle = bundleXmlUtil.readBundle(new File(xmlFileName));

            System.out.println("\n**********  BundleXmlUtil TESTING System Patch bundle xml V2: newly generated XSD (model/xml) with old test v2 XML  **************");
            bundleXmlUtil.print(bundle);
            System.out.println("**********************************************************\n");
        } catch (Throwable t) {
            System.out.println(" Exception = " + t.getMessage());
			t.printStackTrace();
        }
    }
}
