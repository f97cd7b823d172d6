package model.oms;

import javax.xml.bind.annotation.XmlType;

import model.common.OracleHome;

/**
 * Plug-in home of an agent core home.
 */
@XmlType(name = "AgentPluginHome")
public class AgentPluginHome extends OracleHome {
}
