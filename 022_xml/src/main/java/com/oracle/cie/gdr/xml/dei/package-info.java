/**
 * Puts this package's JAXB elements in the dei namespace, always namespace-qualified when written.
 */
@XmlSchema(namespace = "http://xmlns.oracle.com/cie/gdr/dei", elementFormDefault = XmlNsForm.QUALIFIED)
package com.oracle.cie.gdr.xml.dei;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
