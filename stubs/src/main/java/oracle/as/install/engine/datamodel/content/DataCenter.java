// Stand-in for the install engine's data center (oracle.as.install.engine): used only as a field type here.
package oracle.as.install.engine.datamodel.content;

public class DataCenter {
}
