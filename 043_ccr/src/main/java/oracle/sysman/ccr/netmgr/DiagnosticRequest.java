package oracle.sysman.ccr.netmgr;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * A request to the diagnostic upload service: named values, sent as
 * "name=value" lines.
 */
public class DiagnosticRequest
{
   /**
    * TreeMap keeps the names sorted, so the lines come out in name order; setting a name again
    * replaces its value.
    */
   private Map m_values = new TreeMap();

   public void setValue(String name, String value)
   {
      m_values.put(name, value);
   }

   public String toString()
   {
      StringBuffer buf = new StringBuffer();
      for (Iterator it = m_values.entrySet().iterator(); it.hasNext();)
      {
         Map.Entry e = (Map.Entry) it.next();
         // For example a=1 and b=2 give "a=1\nb=2\n".
         buf.append(e.getKey()).append('=').append(e.getValue()).append('\n');
      }
      return buf.toString();
   }
}
