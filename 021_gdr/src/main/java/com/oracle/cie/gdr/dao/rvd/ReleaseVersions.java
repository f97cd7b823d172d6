/*
 * Lists the release-version children of one release-versions DOM element, in document order,
 * wrapping each in a ReleaseVersion.
 */
package com.oracle.cie.gdr.dao.rvd;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The release-versions element: the release versions, in document order.
 */
public class ReleaseVersions
{
    private final Element _element;

    public ReleaseVersions(Element element)
    {
        _element = element;
    }

    public List<ReleaseVersion> getReleaseVersions()
    {
        List<ReleaseVersion> result = new ArrayList<ReleaseVersion>();
        for (Node n = _element.getFirstChild(); n != null; n = n.getNextSibling())
        {
            // Text, comment and other element children are skipped. The match is on the local
            // name, so a prefixed release-version element still counts.
            if (n instanceof Element && "release-version".equals(n.getLocalName()))
                result.add(new ReleaseVersion((Element)n));
        }
        return result;
    }
}
