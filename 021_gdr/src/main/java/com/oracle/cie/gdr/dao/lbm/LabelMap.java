package com.oracle.cie.gdr.dao.lbm;

import com.oracle.cie.gdr.xml.lbm.LabelMapType;

/**
 * A label map (label-map): the components a label stands for.
 */
public class LabelMap
{
    private final LabelMapType _labelMap;

    public LabelMap(LabelMapType labelMap)
    {
        _labelMap = labelMap;
    }
}
