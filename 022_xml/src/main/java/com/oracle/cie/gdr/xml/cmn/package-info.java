/**
 * Sets the XML namespace JAXB uses by default for this package's schema types and elements.
 */
@XmlSchema(namespace = "http://xmlns.oracle.com/cie/gdr/cmn")
package com.oracle.cie.gdr.xml.cmn;

import javax.xml.bind.annotation.XmlSchema;
