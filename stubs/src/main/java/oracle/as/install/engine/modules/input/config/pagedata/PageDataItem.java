// Stand-in for the install engine's screen data item (oracle.as.install.engine): a screen variable and the resource name of its label.
package oracle.as.install.engine.modules.input.config.pagedata;

public class PageDataItem {

    private final String externalName;

    public PageDataItem(String externalName) {
        this.externalName = externalName;
    }

    public String getExternalName() {
        return externalName;
    }
}
