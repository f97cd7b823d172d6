package model.fafmw;

import javax.xml.bind.annotation.XmlType;

/**
 * Admin server of a WebLogic domain.
 */
@XmlType(name = "WLAdminServer")
public class WLAdminServer extends WLServer {
}
