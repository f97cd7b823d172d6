/*
 * Reads the RGS registry file that belongs to an Oracle home path into a vector of RgsEntry
 * objects. init resolves the file path through OiipgReadRGS and opens a buffered stream on it.
 * doReadRgs then reads the file line by line until end of file or the first blank line. It splits
 * each line into space-separated fields, where a double-quoted run stays one field, and turns the
 * fields by position into an RgsEntry appended to m_vRgsTable. init must run before doReadRgs,
 * which closes the stream when it finishes normally.
 */
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiip.oiipg.OiipgReadRGS;

class ReadRGS
{
    /**
     * Stays false here, so debug() prints nothing.
     */
    private boolean                 m_bDebug = false;
    String                          m_sFileName;
    BufferedInputStream             m_bis;
    /**
     * Filled by addRgsEntry, one element per parsed line; getRgsTable hands out this same vector.
     */
    Vector                          m_vRgsTable = new Vector();

    void init(String oraHomePath) throws IOException
    {
        m_sFileName = getRgsFileLocation(oraHomePath);
        debug("****Rgs file " + m_sFileName);
        // A missing file surfaces here as FileNotFoundException, which callers see as an
        // IOException.
        FileInputStream fs = new FileInputStream(m_sFileName);
        m_bis = new BufferedInputStream(fs, 1024);
    }

    public String getRgsFileLocation(String oraHomePath)
    {
        return(new OiipgReadRGS().getRgsFileName(oraHomePath));
    }

    public Vector getRgsTable()
    {
        return(m_vRgsTable);
    }

    /**
     * Reads nine fields by the RgsEntry column constants, so a line needs at least nine fields;
     * any extra fields are ignored. ID and size go through the Integer and Long string
     * constructors, so those columns must be decimal numbers. Quoted fields keep their quote
     * characters, so a version may be stored as "8.0.5" including the quotes.
     */
    private void addRgsEntry(Vector rgsSplitLine)
    {
        RgsEntry rgsEntryObj = new RgsEntry();

        String tmp = (String)rgsSplitLine.elementAt(RgsEntry.ID_POS);
        rgsEntryObj.setID(new Integer(tmp));
        rgsEntryObj.setName((String)rgsSplitLine.elementAt(RgsEntry.NAME_POS));
        rgsEntryObj.setParentRegistry((String)rgsSplitLine.elementAt(RgsEntry.PARENTREG_POS));
        rgsEntryObj.setFileName((String)rgsSplitLine.elementAt(RgsEntry.FILENAME_POS));
        rgsEntryObj.setVersion((String)rgsSplitLine.elementAt(RgsEntry.VERSION_POS));
        rgsEntryObj.setInterfaceLabel((String)rgsSplitLine.elementAt(RgsEntry.INTLABEL_POS));
        rgsEntryObj.setSize(new Long((String)rgsSplitLine.elementAt(RgsEntry.SIZE_POS)));
        rgsEntryObj.setRegDate((String)rgsSplitLine.elementAt(RgsEntry.REGDATE_POS));
        rgsEntryObj.setReferences((String)rgsSplitLine.elementAt(RgsEntry.REFERENCE_POS));

        m_vRgsTable.addElement(rgsEntryObj);
    }

    public void doReadRgs() throws IOException
    {
        String rgsLine;
        // Stops at end of file and also at the first blank or whitespace-only line, because
        // readNextLine returns null for both.
        while( (rgsLine=readNextLine()) != null)
        {
            debug(rgsLine);
            Vector rgsEntries = splitRgsLine(rgsLine);
            addRgsEntry(rgsEntries);
            int len = rgsEntries.size();
            for(int i = 0; i < len; i++)
            {
                debug("\nEntry #" + i + " : " + (String)rgsEntries.elementAt(i));
            }
            debug("\nNextLine================");
        }
        m_bis.close();
    }

    /**
     * Reads one byte at a time and casts each byte to char, so each byte becomes the character
     * with the same code. Only '\n' ends a line.
     */
    String readNextLine() throws IOException
    {
        StringBuffer rgsBuf = new StringBuffer();
        boolean bLineEnd = false;
        while(!bLineEnd)
        {
            int ich = m_bis.read();

            if(ich == -1)
                break;
            else if(ich == (int)'\n')
            {
                bLineEnd = true;
            }
            else
            {
                char    ch = (char)ich;
                rgsBuf.append(ch);
            }
        }
        // The trim drops the '\r' left at the end of CRLF lines, along with any surrounding
        // spaces.
        String rgsString = rgsBuf.toString().trim();;
        if(rgsString.length() == 0)
            return(null);
        else
            return(rgsString);
    }

    Vector splitRgsLine(String rgsLine)
    {
        Vector  entries = new Vector();
        StringBuffer    newEntry = null;

        // lines should have been trimmed already, double checking
        rgsLine = rgsLine.trim();

        int len = rgsLine.length();
        boolean makingEntry = false;
        boolean isInQ = false;
        for(int i = 0; i < len; i++)
        {
            char ch = rgsLine.charAt(i);
            switch(ch)
            {
                case ' ':
                {
                    // A run of several spaces outside quotes closes at most one field and never
                    // produces empty fields.
                    if(makingEntry)
                    {
                        if(isInQ)
                            newEntry.append(ch);
                        else
                        {
                            makingEntry = false;
                            entries.addElement(newEntry.toString());
                            newEntry = null;
                        }
                    }
                    break;
                }
                case '"':
                {
                    // this is start of a quoted entry
                    if(!makingEntry)
                    {
                        isInQ = true;
                        makingEntry = true;
                        newEntry = new StringBuffer();
                        newEntry.append(ch);
                    }
                    else
                    {
                        newEntry.append(ch);
                        isInQ = false;
                        makingEntry = false;
                        entries.addElement(newEntry.toString());
                        newEntry = null;
                    }
                    break;
                }
                default:
                {
                    if(!makingEntry)
                    {
                        makingEntry = true;
                        newEntry = new StringBuffer();
                        newEntry.append(ch);
                    }
                    else
                    {
                        newEntry.append(ch);
                    }
                    break;
                }
            }
        }
        // Adds the last token when the line ends without a closing space or quote. An unclosed
        // quoted field is added as it stands.
        if(newEntry != null)
            entries.addElement(newEntry.toString());

        return(entries);
    }

    private void debug(String s)
    {
        if(m_bDebug)
        {
            System.err.println("ReadRgs : " + s);
        }
    }

    /**
     * Demo entry point. It reads one location and discards the table; with debugging off it prints
     * only a stack trace on failure.
     */
    public static void main(String[] args)
    {
        try
        {
            ReadRGS rrgs = new ReadRGS();
            rrgs.init("c:\\orant\\orainst\\nt.rgs");
            rrgs.doReadRgs();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }

}
