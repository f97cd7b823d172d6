/*
 * Builds an XML message catalogue from resource bundles. It reads bundle names one per line from
 * the list file and has MessageUtil load each one into its shared map. It then walks that map and
 * writes one message element per entry, all under a component element whose number is picked by
 * the type argument. Each message's prefix comes from its ID range, causes and actions are written
 * in pairs, and all text goes through escapeXML.
 */
package oracle.as.installutils.messages;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.core.ojdl.util.XMLUtil;

public class MessageConverter {

  /**
   * @param args list file of resource bundles, message type and output XML file
   */
  public static void main(String[] args) throws Exception{
    
   // Three arguments are used, in order: the list file, the type (INST, CONF, CLONE or PROV) and
   // the output XML path. Any extra ones are ignored.
   if(args == null || args.length < 3) {
     System.out.println("Usage: java MessageConverter filename(Contains list of resource bundles one per line) <TYPE>(INST, CONF, CLONE, PROV)  <OUTPUTFILE.XML>");
     System.exit(1);
   }

   PrintWriter pr = null;
   BufferedReader inReader = null;


   try {
      // The false flag truncates an existing output file instead of appending to it.
      pr =  new PrintWriter(
              new BufferedWriter(new FileWriter(args[2], false)));
   } catch(IOException e) {
        System.out.println("Unable to create output file instmsg.xml!");
        System.exit(1);
   }
   try {
      inReader = new BufferedReader(new FileReader(args[0]));
   } catch(FileNotFoundException e) {
      System.out.println("File Not Found: " + args[0]);
   }
   
   // get the component number for this technology.
   String comp = "";
   // The type only picks the component number. Each message's prefix comes from its ID range
   // further down. Any other type prints a hint and exits with status 1.
   if ("INST".equals(args[1])) {
     comp = "1030";
   } else if("CLONE".equals(args[1])) {
       comp = "9330";
   } else if("PROV".equals(args[1])) {
       comp = "9530";
   } else if("CONF".equals(args[1])) {
       comp = "10930";
   } else {
     System.out.println("Please make sure that the type is either INST or CONF or CLONE or PROV");
     System.exit(1);
   }


   String thisLine = null;

   // Each line is taken as a bundle name. A bundle that fails to load prints its stack trace and
   // is skipped, so the other names are still loaded.
   while ((thisLine = inReader.readLine()) != null)  {
      try {
        MessageUtil.loadResource(thisLine);
      }catch( Exception e) {
        e.printStackTrace();
      }
        
   }
   // dump the output    
   pr.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?> ");
   pr.println("<messages>");
   pr.println(" <component number='"+comp+"'>");
   
   Hashtable ht = MessageUtil.getMessageHashtable();
   // Hashtable keys come back in no defined order, so messages are written in no fixed sequence.
   Enumeration en = ht.keys();
   
   while (en.hasMoreElements()) {
     String key = (String)en.nextElement();
     Message msg = (Message)ht.get(key);
     
     pr.println("<message>");
     
     // set the prefix, number

     int msgId = msg.getMesgID();
     String prefix = "INST";
     // The prefix follows the ID: 20000–29999 and 50000–54999 give CLONE, 30000–39999 gives CONF,
     // and 40000–49999 gives PROV. Anything else, for example 10000 or 60000, keeps INST.
     if ((msgId >= 20000)  && (msgId < 30000)) {
         prefix = "CLONE";
     } else if ((msgId >= 30000) && (msgId < 40000)) {
         prefix = "CONF";
     } else if ((msgId >= 40000) && (msgId < 50000)) {
         prefix = "PROV";    
     } else if ((msgId >= 50000) && (msgId < 55000)) {
         prefix = "CLONE";
     }
     
     pr.println("<prefix>" + prefix + "</prefix>");
     // The number is padded to five digits, so ID 1234 is written as 01234.
     pr.println("<number>" + padZeros(msgId,5) + "</number>");
     
     // set the text
     pr.println("<text>" + escapeXML(msg.getMesgText()) + "</text>");
     // set the category
     pr.println("<category>" + escapeXML(msg.getMesgCategory()).trim() + "</category>");     
     // set the type
     pr.println("<type>" + escapeXML(getMessageType( msg.getMesgType() )).trim() + "</type>");
     // set the level
     pr.println("<level> 1 </level>");
     // set the name
     pr.println("<name>  </name>");
     pr.println("<documented>Yes</documented>");
     pr.println("<causes>");
     String[] causes = msg.getMesgCause();
     String[] actions = msg.getMesgAction();
     int causelength = 0;
     int actionlength  = 0;
     int lowerSet = 0;
     if(causes != null) {
         causelength = causes.length;
     }
     if(actions != null) {
         actionlength = actions.length;
     }
     // Causes and actions are written as pairs, so only the shorter count is used: 3 causes and 2
     // actions give 2 pairs. If either array is null or empty, lowerSet stays 0 and one blank pair
     // is written instead.
     if(causelength > 0 && actionlength > 0) {
         if (causelength > actionlength) {
            lowerSet = actionlength;
         } else if (causelength < actionlength)  {
             lowerSet = causelength;
         } else {
             lowerSet = causelength;
         }
     } 
     for(int i = 0; i < lowerSet; i++) {
         pr.println("<cause>" + escapeXML(causes[i]) + "</cause>");
         pr.println("<action>" + escapeXML(actions[i]) +"</action>");
     }
     if(lowerSet == 0) {
         pr.println("<cause> </cause>");
         pr.println("<action> </action>");
     }
     pr.println("</causes>");
     pr.println("</message>");
   }
   pr.println(" </component>");
   pr.println("</messages>");
   
   if(pr != null) {
       pr.close();
   }
   if(inReader != null) {
       inReader.close();
   }   
  }
  
  
  //Utility method for zero padding
  private static String padZeros(int number, int length) {
      // Left-pads with zeros up to length. A number that is already that long or longer, such as
      // 123456 with length 5, comes back unchanged because toPad is zero or negative.
      String s = number + "";
      int toPad = length - s.length();
      for(int i = 0; i < toPad; i++) {
          s = "0" + s;
      }
      return s;
  }
  
  /**
   * Turns a MessageConstants type code back into its name. Any other code, 0 included, gives
   * UNKNOWN.
   */
  private static String getMessageType(int type) {
      if(type == MessageConstants.ERROR) {
        return "ERROR";
      } else if(type == MessageConstants.INTERNAL_ERROR) {
        return "INTERNAL_ERROR";
      } else if(type == MessageConstants.NOTIFICATION) {
          return "NOTIFICATION";
      } else if(type == MessageConstants.TRACE) {
          return "TRACE";
      } else if(type == MessageConstants.WARNING) {
          return "WARNING";
      } else if(type == MessageConstants.SET_AT_RUN_TIME) {
          return "SET_AT_RUN_TIME";
      } else {
          return "UNKNOWN";
      }
  }
  
  /**
   * Null becomes an empty string. Otherwise the escaped text gets one trailing space, which
   * callers trim off for category and type but keep for text, causes and actions.
   */
  private static String escapeXML( String s) {
      if(s == null) {
          return "";
      } else {
          StringBuffer sb = new StringBuffer(s.length());
          XMLUtil.escapeXMLchars(s, sb);
          sb.append(" ");
          return sb.toString();
      }
  }

}
