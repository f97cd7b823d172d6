/*
 * Extends Service with a list of DBServiceNode entries written as ID references, so each listed
 * node must also be marshalled in the same XML document. The list starts as null.
 */
package model.db_crs;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DBService",
        propOrder = {
                "configuredNodes"
        }
)
public class DBService extends Service{
    private List<DBServiceNode> configuredNodes = null;
    @XmlElement
    @XmlIDREF
    public List<DBServiceNode> getConfiguredNodes() {
        return configuredNodes;
    }

    public void setConfiguredNodes(List<DBServiceNode> configuredNodes) {
        this.configuredNodes = configuredNodes;
    }
}
