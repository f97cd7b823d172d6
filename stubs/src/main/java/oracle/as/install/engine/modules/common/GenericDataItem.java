// Stand-in for the install engine's data item (oracle.as.install.engine): one named input value, marked secure for passwords.
package oracle.as.install.engine.modules.common;

public class GenericDataItem {

    private final String value;
    private final boolean secure;

    public GenericDataItem(String value, boolean secure) {
        this.value = value;
        this.secure = secure;
    }

    public String getValue() {
        return value;
    }

    public boolean isSecure() {
        return secure;
    }
}
