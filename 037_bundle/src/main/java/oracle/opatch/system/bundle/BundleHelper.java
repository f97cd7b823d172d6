package oracle.opatch.system.bundle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import oracle.opatch.system.bundle.jaxb.Bundle;

import org.xml.sax.SAXException;

/**
 * A helper to read Bundle files. The schema used to validate the input
 * xml is bundle.xsd.
 *
 */
public class BundleHelper {

    /**
     * The only instance of BundleHelper.
     */
    private static final BundleHelper thisObj = new BundleHelper();


    /**
     * The schema used by this class to read a bundle xml.
     */
    private final Schema schema;

    /**
     * The JAXB context to use to read bundle xml into java beans.
     */
    private final JAXBContext jbc;

    /**
     * The constructor, it is private as this is a singleton.
     */
    private BundleHelper()
    {
        // Building the schema once here lets every call to readBundle share it, since a Schema can
        // hand out many validators.
        SchemaFactory sf = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
        try {
            // The xsd is loaded from the classpath, so a missing resource or a bad schema fails
            // class loading of BundleHelper instead of surfacing on the first read.
            schema = sf.newSchema(getClass().getResource("/oracle/opatch/system/bundle/xsd/bundle.xsd"));
        }
        catch(SAXException e) {
            // An unchecked exception is used because a broken schema is a packaging fault that no
            // caller can recover from.
            throw new BundleXMLException("Bundle Schema is invalid", e);
        }

        try {
            // The context is built from the package name, so the package needs its ObjectFactory;
            // the class's own loader is passed so that package resolves even when the thread
            // context loader differs.
            jbc = JAXBContext.newInstance("oracle.opatch.system.bundle.jaxb",
                                    getClass().getClassLoader());
        }
        catch(JAXBException e) {
            throw new BundleXMLException("Failed to get JAXB context", e);
        }
    }

    /**
     * Get the only instance for this class.
     * @return The Only BundleHelper instance for the given system.
     */
    public static BundleHelper getInstance()
    {
        // The instance is created eagerly during class initialisation, so any failure in the
        // constructor appears as an error when the class is first used.
        return thisObj;
    }

    /**
     * Read the bundle object from the file.
     * @param xmlFile The file from which the bundle is to be read.
     * @param validate Flag indicating if the read is to be validated?
     * @return The bundle found in the file.
     * @throws BundleXMLValidationException
     * @precondition xmlFile is assumed to be file that is readable and exists.
     * @precondition System assertions are not checked in this method to achieve speed.
     */
    public Bundle readBundle(File xmlFile, boolean validate) throws BundleXMLValidationException
    {
        try {
            // The whole file is read into memory first, so the same text can be parsed twice: once
            // by the validator and once by the unmarshaller.
            return readBundle(getFileContent(xmlFile), validate);
        }
        catch(IOException e) {
            // A null message leaves the IOException as the cause, so callers get the read failure
            // rather than a validation message.
            throw new BundleXMLValidationException(null, e);
        }
    }

    /**
     * Read the bundle from the input stream.
     * @param stream The stream that has the bundle.
     * @param validate Flag indicating if the bundle should be validated?
     * @return The bundle in the stream.
     * @throws BundleXMLValidationException
     * @precondition stream is readable and valid stream.
     * @precondition System Assertions in this method are not checked to achieve speed.
     */
    public Bundle readBundle(InputStream stream, boolean validate)
            throws BundleXMLValidationException {
        try {
            // The stream is read to its end and closed by getContent, so it cannot be reused by
            // the caller.
            return readBundle(getContent(stream), validate);
        }
        catch(IOException e) {
            throw new BundleXMLValidationException(null, e);
        }
    }

    /**
     * Read the bundle from the input bundle in the string.
     * @param content The string that has the bundle.
     * @param validate Flag indicating if the content should be validated
     * @return The found bundle.
     * @throws BundleXMLValidationException
     */
    public Bundle readBundle(String content, boolean validate)
            throws BundleXMLValidationException {

        if(validate) {
            // A fresh Validator is made per call because Validator instances are not thread-safe,
            // while the shared Schema is.
            Validator v = schema.newValidator();

            try {
                // An empty string allows no protocol, so neither a DTD nor an external schema
                // referenced by the input is fetched during validation.
                v.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
                v.setProperty(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
                // Validation works on a separate reader over the same string, so a passing
                // document is then parsed again from its start below.
                v.validate(new StreamSource(new StringReader(content)));
            }
            catch(SAXException ex) {
                throw new BundleXMLValidationException("Error validating bundle", ex);
            }
            catch(IOException ex) {
                throw new BundleXMLValidationException("Error reading bundle", ex);
            }
        }

        // An unmarshaller is created on every call because Unmarshaller is not thread-safe, unlike
        // the shared JAXBContext.
        Unmarshaller unmarshal = null;
        try {
            unmarshal = jbc.createUnmarshaller();
        }
        catch(JAXBException ex) {
            throw new BundleXMLException("Error creating unmarshaller", ex);
        }

        Object obj;
        try {
            // parse without DTDs or external entities
            XMLInputFactory xif = XMLInputFactory.newInstance();
            // Turning off DTD support and external entities stops the parser from expanding entity
            // definitions or reading outside files, even when validate is false.
            xif.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            // Giving Bundle.class as the declared type makes the unmarshaller bind the root
            // element to Bundle whatever its name, so a wrong root is not rejected here when
            // validate is false.
            JAXBElement root = unmarshal.unmarshal(xif.createXMLStreamReader(new StringReader(content)),
                                                   Bundle.class);
            obj = root.getValue();
        }
        catch(JAXBException ex) {
            throw new BundleXMLValidationException("Error unmarshalling bundle", ex);
        }
        catch(XMLStreamException ex) {
            throw new BundleXMLValidationException("Error unmarshalling bundle", ex);
        }

        // This check can only fail if getValue returns null or another type.
        if(!(obj instanceof Bundle)) {
            // This is unchecked, unlike the parse errors above, so callers catching only
            // BundleXMLValidationException will not see it.
            throw new BundleXMLException("Error: The file does not contain valid bundle XML!", null);
        }
        return (Bundle)obj;
    }

    /**
     * Get an stringified version of the file.
     * @param file the file whose content is to be read.
     * @return The file contents.
     * @throws IOException
     */
    private String getFileContent(File file) throws IOException
    {
        assert file != null;
        assert file.isFile();
        StringBuilder sb = new StringBuilder();
        // FileReader uses the platform default charset, so non-ASCII text may decode differently
        // on hosts with different default encodings.
        BufferedReader br = new BufferedReader(new FileReader(file));
        String line = null;
        while((line = br.readLine()) != null) {
            // readLine strips line terminators, so every line, including the last, gets a single
            // newline; CRLF input becomes LF. An empty file gives an empty string, which fails
            // parsing.
            sb.append(line + "\n");
        }
        // The reader is not closed if readLine throws, since there is no finally block.
        br.close();
        return sb.toString();
    }

    /**
     * Get an stringified version of the input stream.
     * @param is the input stream whose content is to be read.
     * @return The stream contents.
     * @throws IOException
     */
    private String getContent(InputStream is) throws IOException
    {
        assert is != null;
        StringBuilder sb = new StringBuilder();
        // The stream is decoded with the platform default charset, not the encoding declared in
        // the XML prolog.
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String line = null;
        while((line = br.readLine()) != null) {
            sb.append(line + "\n");
        }
        br.close();
        return sb.toString();
    }

}
