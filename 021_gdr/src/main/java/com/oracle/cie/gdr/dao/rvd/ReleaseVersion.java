package com.oracle.cie.gdr.dao.rvd;

import org.w3c.dom.Element;

/**
 * A release version: the version value a version token stands for.
 */
public class ReleaseVersion
{
    private final Element _element;

    public ReleaseVersion(Element element)
    {
        _element = element;
    }

    public String getToken()
    {
        return _element.getAttribute("token");
    }

    public String getValue()
    {
        return _element.getAttribute("value");
    }
}
