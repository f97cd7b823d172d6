/**
 * Binds every type in this package to the wcf namespace, with namespace-qualified elements.
 */
@XmlSchema(namespace = "http://xmlns.oracle.com/cie/wizard/wcf", elementFormDefault = XmlNsForm.QUALIFIED)
package com.oracle.cie.wizard.internal.wcf.xml;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
