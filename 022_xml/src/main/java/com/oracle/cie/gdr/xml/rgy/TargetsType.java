/*
 * JAXB binding for targetsType, holding the repeated target elements as TargetInfoType entries.
 */
package com.oracle.cie.gdr.xml.rgy;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "targetsType", propOrder = {
    "target"
})
public class TargetsType
    implements Cloneable
{

    protected List<TargetInfoType> target;

    // Creates the list on first use so it is never null; with no setter, callers change the live
    // list directly.
    public List<TargetInfoType> getTarget() {
        if (target == null) {
            target = new ArrayList<TargetInfoType>();
        }
        return this.target;
    }

    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        // Object.clone copies the field reference, so both copies share one list.
        return super.clone();
    }

}
