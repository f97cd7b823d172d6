package com.oracle.cie.common.dao.jaxb;

import com.sun.xml.xsom.XSSchema;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes an XSOM schema as text, through XSOM's own schema writer.
 */
public class SchemaWriter
{
    private final XSSchema _schema;

    public SchemaWriter(XSSchema schema)
    {
        _schema = schema;
    }

    public void write(Writer writer) throws IOException
    {
        com.sun.xml.xsom.impl.util.SchemaWriter out = new com.sun.xml.xsom.impl.util.SchemaWriter(writer);
        out.schema(_schema);
        if (out.checkError())
        {
            throw new IOException("Unable to write schema " + _schema.getTargetNamespace());
        }
    }
}
