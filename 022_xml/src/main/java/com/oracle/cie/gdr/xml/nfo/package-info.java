/**
 * Gives all elements here, nested ones too, the namespace qualifier shown above.
 */
@XmlSchema(namespace = "http://xmlns.oracle.com/cie/gdr/nfo", elementFormDefault = XmlNsForm.QUALIFIED)
package com.oracle.cie.gdr.xml.nfo;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
