/**
 * Platform info bindings; elements are qualified by the platform-info namespace.
 */
@XmlSchema(namespace = "http://xmlns.oracle.com/cie/gdr/pli", elementFormDefault = XmlNsForm.QUALIFIED)
package com.oracle.cie.gdr.xml.pli;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
