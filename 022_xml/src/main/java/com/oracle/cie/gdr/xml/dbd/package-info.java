/**
 * Binds this package's JAXB types to the dbd namespace, qualifying local element names with it.
 */
@XmlSchema(namespace = "http://xmlns.oracle.com/cie/gdr/dbd", elementFormDefault = XmlNsForm.QUALIFIED)
package com.oracle.cie.gdr.xml.dbd;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
