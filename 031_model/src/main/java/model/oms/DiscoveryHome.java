package model.oms;

import javax.xml.bind.annotation.XmlType;

import model.common.OracleHome;

/**
 * Discovery home of an agent core home.
 */
@XmlType(name = "DiscoveryHome")
public class DiscoveryHome extends OracleHome {
}
