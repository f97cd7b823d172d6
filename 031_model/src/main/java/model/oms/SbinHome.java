package model.oms;

import javax.xml.bind.annotation.XmlType;

import model.common.OracleHome;

/**
 * Sbin home of an agent core home.
 */
@XmlType(name = "SbinHome")
public class SbinHome extends OracleHome {
}
