/**
 * Puts this package's XML elements, nested ones included, in one qualified namespace.
 */
@XmlSchema(namespace = "http://xmlns.oracle.com/cie/gdr/pch", elementFormDefault = XmlNsForm.QUALIFIED)
package com.oracle.cie.gdr.xml.pch;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
