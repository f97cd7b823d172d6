package model.fafmw;

import javax.xml.bind.annotation.XmlType;

import model.common.OracleHome;

/**
 * WebLogic home in a middleware home.
 */
@XmlType(name = "WLSHome")
public class WLSHome extends OracleHome {
}
