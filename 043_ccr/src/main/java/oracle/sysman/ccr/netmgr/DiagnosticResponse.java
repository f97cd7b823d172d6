/*
 * Parses the service's answer as Properties text and rejects it unless it holds a STATUS value, so
 * getStatus never returns null on a built object.
 */
package oracle.sysman.ccr.netmgr;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Properties;

import oracle.sysman.ccr.common.exception.network.InvalidResponseException;

/**
 * The diagnostic service's answer: "name=value" lines, among them STATUS.
 */
public class DiagnosticResponse
{
   public static final String STATUS = "STATUS";

   private Properties m_values = new Properties();

   public DiagnosticResponse(byte[] data) throws InvalidResponseException
   {
      try
      {
         // Null data is read as empty, which then fails the STATUS check; for example "STATUS=OK"
         // gives the status OK.
         m_values.load(new ByteArrayInputStream(data == null ? new byte[0] : data));
      }
      catch (IOException | IllegalArgumentException e)
      {
         // Properties.load raises IllegalArgumentException on a malformed Unicode escape.
         throw new InvalidResponseException("Malformed diagnostic response: " + e.getMessage());
      }
      if (m_values.getProperty(STATUS) == null)
         throw new InvalidResponseException("The diagnostic response has no " + STATUS);
   }

   public String getStatus()
   {
      return m_values.getProperty(STATUS);
   }

   public String getValue(String name)
   {
      return m_values.getProperty(name);
   }
}
