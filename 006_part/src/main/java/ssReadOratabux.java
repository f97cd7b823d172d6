/*
 * Reads the oratab file and returns the distinct Oracle home paths it lists.
 * ssgetAllOracleHomesw32 reads the file line by line through readNextLine. parseOraTabLine
 * extracts each line's path field. The trimmed paths are kept in order of first appearance,
 * skipping exact duplicates.
 */
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiip.oiipg.OiipgOracleHomes;

public class ssReadOratabux
{

    /**
     * Evaluated once when the class is initialized; being public and non-final, it can be
     * reassigned before reading.
     */
    public static String m_sOraTabLocation = OiipgOracleHomes.getOratabLocation();
    private boolean                 m_bDebug = false;

    /*
    **    reads the oratab and returns the distinct Oracle home paths
    */
    public Vector ssgetAllOracleHomesw32() throws FileNotFoundException, IOException
    {
        // A missing oratab file throws FileNotFoundException here.
        FileInputStream fs = new FileInputStream(m_sOraTabLocation);
        BufferedInputStream bis = new BufferedInputStream(fs, 1024);

        Vector homeValues = new Vector();

        while(true)
        {
            String oratabLine = readNextLine(bis);

            // readNextLine returns null only at end of file, since every line ending adds a space.
            // Blank lines therefore arrive as " " and are skipped by parseOraTabLine rather than
            // ending the loop.
            if(oratabLine == null)
            {
                break;
            }

            debug(oratabLine);
            String tmpVal = parseOraTabLine(oratabLine);
            if (tmpVal != null)
            {
                tmpVal = tmpVal.trim();
                // this makes sure there are no duplicates in the oracle list
                boolean add = true;
                String val;
                // The duplicate check is exact and case-sensitive, so /u01/ora and /U01/ora are
                // both kept.
                for (int i = 0; i < homeValues.size() ; i++)
                {
                    val = (String) homeValues.elementAt(i);
                    if (val.equals(tmpVal))
                    {
                        add = false;
                        break;
                    }
                }

                if (add)
                {
                    homeValues.addElement(tmpVal);
                }

                debug("Found home: " + tmpVal);
            }
            debug("\nNextLine================");
        }

        bis.close();

        debug("homes no is: " + homeValues.size());
        for (int i = 0; i < homeValues.size() ; i++)
        {
            debug("final home values: " + (String)homeValues.elementAt(i));
        }

        return homeValues;
    }

    /**
    ** returns ORACLE_HOME value
    */
    String parseOraTabLine(String tabLine)
    {
        // Returns the text between the first colon and the last colon, or to the end of the line
        // when there is only one colon. For example, orcl:/u01/app/oracle:Y gives /u01/app/oracle,
        // orcl:/u01/app gives /u01/app, and a:b:c:d gives b:c.
        String retVal = null;
        tabLine = tabLine.trim();

        // skip empty lines
        if (tabLine.length() < 1)
            return null;

        // skip commented lines
        if (tabLine.startsWith("#"))
            return null;

        int firstColon = tabLine.indexOf(':');
        // this is a non-standard oratab line
        if (firstColon == -1)
            return null;

        // this is a non-standard oratab line
        if (firstColon == tabLine.length()-1)
            return null;

        int lastColon = tabLine.lastIndexOf(':');
        if (lastColon == -1)
        {
            lastColon = tabLine.length();
        }
        else
        {
            // only one ':' in the line
            if (lastColon == firstColon)
                lastColon = tabLine.length();
        }

        if (tabLine.length() == 1)
            return null;

        // guard against an inverted range
        if (firstColon+1 > lastColon)
            return null;

        retVal = tabLine.substring(firstColon+1, lastColon);

        debug("RETVAL IS : " + retVal);

        return(retVal);
    }

    /**
     * Both '\n' and '\r' end a line and are replaced by one trailing space. A CRLF ending
     * therefore yields the line and then a separate " " line. Each byte is cast to char as it is
     * read.
     */
    String readNextLine(BufferedInputStream bis) throws IOException
    {
        StringBuffer oratabBuf = new StringBuffer();
        boolean bLineEnd = false;
        while(!bLineEnd)
        {
            int ich = bis.read();
            char ch = (char)ich;

            if(ich == -1)
            {
                break;
            }
            else if(ch == '\n' || ch == '\r')
            {
                bLineEnd = true;
                oratabBuf.append(' ');
            }
            else
            {
                oratabBuf.append(ch);
            }
        }
        // Empty only when end of file is hit before any byte, which signals the caller to stop.
        if(oratabBuf.length() == 0)
        {
            return null;
        }
        else
        {
            return oratabBuf.toString();
        }
    }


    private void debug(String s)
    {
        if(m_bDebug)
        {
            System.err.println("ssReadOratabux : " + s);
        }
    }

    /**
     * Demo entry point that prints the number of distinct homes found.
     */
    public static void main(String[] args)
    {
        try
        {
            ssReadOratabux rrgs = new ssReadOratabux();
            Vector homes = rrgs.ssgetAllOracleHomesw32();

            System.out.println("Homes FOUND HOME: " + homes.size());

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }
}
