package model.fafmw;

import javax.xml.bind.annotation.XmlType;

/**
 * Enterprise scheduler application.
 */
@XmlType(name = "ESS")
public class ESS extends J2EEApplication {
}
