package com.oracle.cie.gdr.external;

/**
 * A component named in a label map.
 */
public interface LabelMapComponent
{
    /**
     * Together, name and version identify the component.
     */
    String getName();

    String getVersion();
}
