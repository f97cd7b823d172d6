/*
 * Marks a single patch of type SINGLETON. The static type is shared, so setPatchType changes what
 * every instance and every OPatchSingleton reports.
 */
package model.patchmodel;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "GenericSingletonPatch", propOrder = {"patchType"})
public class GenericSingletonPatch extends GenericPatch {

    protected static PatchType patchType = PatchType.SINGLETON;

    @Override
    @XmlElement(required = false)
    public PatchType getPatchType() {
        return patchType;
    }

    public void setPatchType(PatchType patchType) {
        GenericSingletonPatch.patchType = patchType;
    }
}
