/*
 * Reads system patch bundle XML into SystemPatchBundleXML objects through a JAXB unmarshaller that
 * checks each document against an XSD loaded from the classpath. The constructor builds that
 * unmarshaller, and all three readBundle overloads (file, string, stream) share it afterwards.
 * Each failure is logged at SEVERE and rethrown. Schema breaks, and a missing file, become
 * BundleValidationException; other JAXB errors become BundleXmlException. digoutMessage pulls a
 * readable message from the cause chain.
 */
package model.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.UnmarshalException;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import model.bundle_xml.SystemPatchBundleXML;

import org.xml.sax.SAXException;

public class BundleXmlHelper extends BundleXmlUtilBase {

    public BundleXmlHelper() throws BundleXmlException {
        logger = Logger.getLogger(this.getClass().getName());
        creatUnmarshaller();
    }

    /**
     * Builds the schema from the resource named by xsdFileName at the classpath root and a JAXB
     * context over getClasses(), then attaches the schema so every unmarshal call validates. A
     * missing or broken XSD surfaces as SAXException and is wrapped in BundleXmlException.
     */
    private void creatUnmarshaller() throws BundleXmlException {
        try {
              Schema schema = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).
            		  	newSchema(getClass().getResource("/" + xsdFileName));
              JAXBContext context = JAXBContext.newInstance(getClasses());
              unmarshaller = context.createUnmarshaller();

              unmarshaller.setSchema(schema);
		} catch (JAXBException e) {
			String message = "Failed to create JAXB context due to: " + BundleXmlHelper.digoutMessage(e);
			logger.log(Level.SEVERE, message);
			throw new BundleXmlException(message, e);
		} catch (SAXException e) {
			String message = "The Bundle schema is invalid: " + BundleXmlHelper.digoutMessage(e);
			logger.log(Level.SEVERE, message);
			throw new BundleXmlException(message, e);
		}
    }

    public SystemPatchBundleXML readBundle(File file) throws BundleXmlException, BundleValidationException {
        if (file == null) {
            throw new BundleXmlException("xml file is null!");
        }
        // The static main reads xmlFileName, so it is a static field: this assignment changes the
        // name that every instance uses in later messages.
        xmlFileName = file.getAbsolutePath();
		try {
            return (SystemPatchBundleXML)unmarshaller.unmarshal(new FileInputStream(xmlFileName));
		} catch (UnmarshalException e) {
			String message = xmlFileName + " is not valid: " + BundleXmlHelper.digoutMessage(e) + " Schema is " + xsdFileName;
			logger.log(Level.SEVERE, message);
			throw new BundleValidationException(message, e);
		} catch (JAXBException e) {
			String message = "Unexpected error " + BundleXmlHelper.digoutMessage(e) + " occured while unmarshalling " + xmlFileName;
			logger.log(Level.SEVERE, message);
			throw new BundleXmlException(message, e);
		} catch (FileNotFoundException e) {
			String message = xmlFileName + " is not valid: " + BundleXmlHelper.digoutMessage(e) + " Schema is " + xsdFileName;
			logger.log(Level.SEVERE, message);
			throw new BundleValidationException(message, e);
		}
    }

    public SystemPatchBundleXML readBundle(String xml) throws BundleValidationException, BundleXmlException {
        try {
            return (SystemPatchBundleXML)unmarshaller.unmarshal(new StringReader(xml));
        } catch (UnmarshalException e) {
            // The whole XML text goes into the message, so large inputs produce long log entries.
            String message = " bundle.xml is not valid:" + BundleXmlHelper.digoutMessage(e) + ". xml is " + xml + " Schema is " + xsdFileName;
            logger.log(Level.SEVERE, message);
            throw new BundleValidationException(message, e);
        } catch (JAXBException e) {
            String message = "Unexpected error " + BundleXmlHelper.digoutMessage(e) + " occured while unmarshalling bundle.xml: " + xml;
            logger.log(Level.SEVERE, message);
            throw new BundleXmlException(message, e);
        }
    }

    public SystemPatchBundleXML readBundle(InputStream inputStream) throws BundleValidationException, BundleXmlException {
        try {
            return (SystemPatchBundleXML)unmarshaller.unmarshal(inputStream);
        } catch (UnmarshalException e) {
            // Only the stream's toString appears here, not its content.
            String message = " bundle.xml is not valid:" + BundleXmlHelper.digoutMessage(e) + ". xml is " + inputStream + " Schema is " + xsdFileName;
            logger.log(Level.SEVERE, message);
            throw new BundleValidationException(message, e);
        } catch (JAXBException e) {
            String message = "Unexpected error " + BundleXmlHelper.digoutMessage(e) + " occured while unmarshalling bundle.xml: " + inputStream;
            logger.log(Level.SEVERE, message);
            throw new BundleXmlException(message, e);
        }
    }

    /**
     * Reads the default file and then the V3 file named by the inherited static fields, printing
     * each bundle; any failure, including one from the constructor, is only printed.
     */
    public static void main(String[] args) {
        try {
        	BundleXmlHelper bundleXmlHelper = new BundleXmlHelper();
        	SystemPatchBundleXML bundle = bundleXmlHelper.readBundle(new File(xmlFileName));

            System.out.println("\n**********  BundleXmlHelper: TESTING System Patch bundle xml: newly generated XSD (model/xml) with old test XML  **************");
            bundleXmlHelper.print(bundle);
            System.out.println("**********************************************************\n");

            System.out.println("\n**********  BundleXmlHelper: TESTING System Patch bundle V3 xml: newly generated XSD (model/xml) with old test v3 XML  **************");
            SystemPatchBundleXML bundleV3 = bundleXmlHelper.readBundle(new File(xmlV3FileName));
            bundleXmlHelper.print(bundleV3);
            System.out.println("**********************************************************\n");
        } catch (Throwable t) {
            System.out.println(" Exception = " + t.getMessage());
			t.printStackTrace();
        }
    }

	// Returns the first non-blank message found along the cause chain.
	static String digoutMessage(Throwable throwable) {
		// Blank means empty after trimming, so a message of spaces alone falls through to the
		// cause.
		if (throwable.getMessage() != null && throwable.getMessage().trim().length() != 0) {
			return throwable.getMessage();
		}

		Throwable cause = throwable.getCause();
		// When the chain holds no usable message, the result is null, and the callers above
		// concatenate that as the text null.
		if (cause == null) {
			return null;
		}

		// Example: an exception whose message is null, wrapping a cause whose message is "bad
		// tag", returns "bad tag".
		return digoutMessage(cause);
	}
}
