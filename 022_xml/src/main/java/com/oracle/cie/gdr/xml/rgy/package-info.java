/**
 * Puts these bindings in one namespace, with local elements qualified.
 */
@XmlSchema(namespace = "http://xmlns.oracle.com/cie/gdr/rgy", elementFormDefault = XmlNsForm.QUALIFIED)
package com.oracle.cie.gdr.xml.rgy;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
