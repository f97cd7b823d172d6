package com.oracle.cie.common.dao.jaxb;

import com.sun.xml.xsom.XSSchema;

import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Writes the schema document an XSOM schema was parsed from (its system id must be a file URI).
 */
public class SchemaWriter
{
    private final XSSchema _schema;

    public SchemaWriter(XSSchema schema)
    {
        _schema = schema;
    }

    /**
     * A system id that is not a file URI fails in Paths.get.
     */
    public void write(Writer writer) throws IOException
    {
        // Read in the platform charset, the one the caller's FileWriter writes in, so the bytes stay as they were.
        writer.write(new String(Files.readAllBytes(Paths.get(URI.create(_schema.getLocator().getSystemId())))));
    }
}
