/*
 * JAXB bean recording, for one service node, a database name, an instance, a host name and a
 * running flag, with element order fixed by propOrder.
 */
package model.db_crs;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

@XmlType(name = "DBServiceNode",
        propOrder = {"databaseInstance","databaseName","hostName", "isRunning"}
)
public class DBServiceNode  extends AbstractBaseTarget{

    private String databaseName;
    private String hostName;
    private String databaseInstance;
    private  boolean isRunning;

    @XmlElement(required = false)
    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    // Overrides the inherited host-name accessors so the value is stored in this class's own
    // private field.
    @Override
    @XmlElement(required = false)
    public String getHostName() {
        return hostName;
    }

    @Override
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    @XmlElement(required = false)
    public String getDatabaseInstance() {
        return databaseInstance;
    }

    public void setDatabaseInstance(String databaseInstance) {
        this.databaseInstance = databaseInstance;
    }

    // JAXB derives the property name isRunning from getIsRunning, and that is the name listed in
    // propOrder. Renaming the getter without updating that list breaks context creation.
    @XmlElement(required = false)
    public boolean getIsRunning() {
        return isRunning;
    }

    public void setIsRunning(boolean isRunning) {
        this.isRunning = isRunning;
    }

}
