package com.oracle.cie.gdr.helpers;

import com.oracle.cie.gdr.dao.lbm.LabelMap;
import com.oracle.cie.gdr.utils.GdrException;
import com.oracle.cie.gdr.xml.lbm.LabelMapType;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Reads the label map of a metadata home (label-map.xml).
 */
public class LabelMapHelper
{
    public static final String LABEL_MAP_FILE = "label-map.xml";

    private static final LabelMapHelper _instance = new LabelMapHelper();

    public static LabelMapHelper getInstance()
    {
        return _instance;
    }

    /** @return the label map, or null when the metadata home has none */
    public LabelMap getLabelMap(Path metaDataHomePath) throws GdrException
    {
        Path file = metaDataHomePath.resolve(LABEL_MAP_FILE);
        if (!Files.isRegularFile(file))
            return null;
        return new LabelMap(GdrHelper.unmarshal(file.toFile(), LabelMapType.class));
    }
}
