package model.fafmw;

import javax.xml.bind.annotation.XmlType;

/**
 * Application of a fusion cluster application.
 */
@XmlType(name = "FusionJ2EEApp")
public class FusionJ2EEApp extends J2EEApplication {
}
