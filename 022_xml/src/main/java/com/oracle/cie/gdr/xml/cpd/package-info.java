/**
 * Puts every element of this package, local ones included, in one qualified namespace.
 */
@XmlSchema(namespace = "http://xmlns.oracle.com/cie/gdr/cpd", elementFormDefault = XmlNsForm.QUALIFIED)
package com.oracle.cie.gdr.xml.cpd;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
