package model.fafmw;

import javax.xml.bind.annotation.XmlType;

/**
 * Admin server of an application server domain.
 */
@XmlType(name = "WLAdminServer")
public class WLAdminServer extends WLServer {
}
