/**
 * Locale info bindings; elements are qualified by the locale-info namespace.
 */
@XmlSchema(namespace = "http://xmlns.oracle.com/cie/gdr/lci", elementFormDefault = XmlNsForm.QUALIFIED)
package com.oracle.cie.gdr.xml.lci;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
