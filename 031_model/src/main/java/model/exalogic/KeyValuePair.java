/*
 * Target entry that carries one key and one value as text. Field access binds both as XML elements
 * in key, value order, while the inherited target properties stay unbound under the base class's
 * NONE access.
 */
package model.exalogic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

/**
 * A named value, e.g. a version or a property of a component.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KeyValuePair", propOrder = {
    "key",
    "value"
})
public class KeyValuePair
    extends AbstractBaseTarget
{

    protected String key;
    protected String value;

    public String getKey() {
        return key;
    }

    // The parameter is named value but is stored in key.
    public void setKey(String value) {
        this.key = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
