package model.fafmw;

import javax.xml.bind.annotation.XmlType;

import model.common.OracleHome;

/**
 * Application server home in a middleware home.
 */
@XmlType(name = "WLSHome")
public class WLSHome extends OracleHome {
}
