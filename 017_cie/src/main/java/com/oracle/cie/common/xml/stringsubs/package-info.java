/**
 * Places every JAXB-bound element of this package in one namespace, qualifying nested child
 * elements too.
 */
@XmlSchema(namespace = "http://xmlns.oracle.com/cie/stringsubs", elementFormDefault = XmlNsForm.QUALIFIED)
package com.oracle.cie.common.xml.stringsubs;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
