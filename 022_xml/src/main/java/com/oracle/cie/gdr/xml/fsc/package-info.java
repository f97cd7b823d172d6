/**
 * Puts this package's JAXB elements in the fsc namespace, always namespace-qualified when written.
 */
@XmlSchema(namespace = "http://xmlns.oracle.com/cie/gdr/fsc", elementFormDefault = XmlNsForm.QUALIFIED)
package com.oracle.cie.gdr.xml.fsc;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
