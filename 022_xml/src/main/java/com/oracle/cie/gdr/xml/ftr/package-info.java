/**
 * Binds this package's JAXB types to the ftr namespace, requiring namespace-qualified child
 * elements.
 */
@XmlSchema(namespace = "http://xmlns.oracle.com/cie/gdr/ftr", elementFormDefault = XmlNsForm.QUALIFIED)
package com.oracle.cie.gdr.xml.ftr;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
