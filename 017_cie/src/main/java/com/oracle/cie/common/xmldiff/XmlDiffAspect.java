package com.oracle.cie.common.xmldiff;

/**
 * What XmlDiff reads of an XML element: its name, attributes, simple (text) children and
 * complex children, with their types.
 */
public interface XmlDiffAspect {

    String getElement();

    /**
     * Name arrays may be null; XmlDiff treats null as empty.
     */
    String[] getAttributeNames();

    Object getAttributeValue(String name);

    Class getAttributeType(String name);

    String[] getSimpleNames();

    Object getSimpleValue(String name);

    Class getSimpleType(String name);

    String[] getComplexNames();

    /**
     * May be null for no children; XmlDiff treats that as zero.
     */
    XmlDiffAspect[] getComplexValue(String name);
}
