package com.oracle.cie.gdr.dao.rvd;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A release version definition (release-version-def), e.g.
 * &lt;release-version-def&gt;&lt;release-versions&gt;&lt;release-version token="APP" value="12.2.1.4"/&gt;
 * &lt;/release-versions&gt;&lt;/release-version-def&gt;.
 */
public class ReleaseVersionDef
{
    private final Element _element;

    public ReleaseVersionDef(Element element)
    {
        _element = element;
    }

    /** @return the release-versions element; empty when there is none */
    public ReleaseVersions getReleaseVersions()
    {
        for (Node n = _element.getFirstChild(); n != null; n = n.getNextSibling())
        {
            // Matching by local name needs a namespace-aware parse. Otherwise elements have no
            // local name and are skipped.
            if (n instanceof Element && "release-versions".equals(n.getLocalName()))
                return new ReleaseVersions((Element)n);
        }
        // The new element is never attached, so the document is left unchanged and the result
        // lists nothing.
        return new ReleaseVersions(_element.getOwnerDocument().createElement("release-versions"));
    }
}
