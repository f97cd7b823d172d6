package model.fafmw;

import javax.xml.bind.annotation.XmlType;

/**
 * Application of an application suite's cluster application.
 */
@XmlType(name = "FusionJ2EEApp")
public class FusionJ2EEApp extends J2EEApplication {
}
