/**
 * Places this package's JAXB types in the inv namespace, so their child elements must be
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://xmlns.oracle.com/cie/gdr/inv", elementFormDefault = XmlNsForm.QUALIFIED)
package com.oracle.cie.gdr.xml.inv;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
