/**
 * Places this package's JAXB types in the icm namespace, so inventory-compare child elements are
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://xmlns.oracle.com/cie/gdr/icm", elementFormDefault = XmlNsForm.QUALIFIED)
package com.oracle.cie.gdr.xml.icm;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
