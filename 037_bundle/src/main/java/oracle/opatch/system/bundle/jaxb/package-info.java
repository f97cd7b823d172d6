/**
 * Binds this package's JAXB classes to the bundle namespace, with namespace-qualified elements.
 */
@XmlSchema(namespace = "http://www.oracle.com/schema/opatch/Bundle", elementFormDefault = XmlNsForm.QUALIFIED)
package oracle.opatch.system.bundle.jaxb;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
