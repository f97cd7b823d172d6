/**
 * Places every XML element bound in this package, nested children included, in this package's
 * namespace.
 */
@XmlSchema(namespace = "http://xmlns.oracle.com/cie/gdr/lbm", elementFormDefault = XmlNsForm.QUALIFIED)
package com.oracle.cie.gdr.xml.lbm;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
