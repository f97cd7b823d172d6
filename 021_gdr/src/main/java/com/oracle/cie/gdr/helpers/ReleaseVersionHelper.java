/*
 * Parses a release version definition file into a DOM and wraps its root element in a
 * ReleaseVersionDef, turning any parser or file failure into a GdrException that names the file.
 */
package com.oracle.cie.gdr.helpers;

import com.oracle.cie.gdr.dao.rvd.ReleaseVersionDef;
import com.oracle.cie.gdr.utils.GdrException;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads release version definitions.
 */
public class ReleaseVersionHelper
{
    private static final ReleaseVersionHelper _instance = new ReleaseVersionHelper();

    public static ReleaseVersionHelper getInstance()
    {
        return _instance;
    }

    public ReleaseVersionDef getReleaseVersion(File file) throws GdrException
    {
        try
        {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            // Namespace awareness keeps the element namespaces available to ReleaseVersionDef.
            f.setNamespaceAware(true);
            // A document with a DOCTYPE declaration is rejected, and the resulting failure is
            // reported as a GdrException.
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            return new ReleaseVersionDef(f.newDocumentBuilder().parse(file).getDocumentElement());
        }
        catch (Exception e)
        {
            throw new GdrException("Unable to read release version definition " + file, e);
        }
    }
}
