/*
 * Answers an installer query for the single recorded version of a named product. performQuery
 * requires Location, converts it to native path form and calls getVersion. getVersion scans the
 * RGS table from ReadRGS for case-insensitive name matches and requires consecutive matches to
 * have equal versions under OiiiVersion.equals. It returns the last match's version, with
 * surrounding quotes removed by stripQuotes. A missing file or no match gives
 * ProductNotFoundException, differing versions give MultipleVersionsFoundException, and a read
 * failure gives RgsReadException.
 */
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class getProductVersion implements OiilDescQuery
{
    public String getDescription(Vector inputs)
    {
        // Fills %1% in the getProductVersion_desc resource text with the InternalName input.
        String variables[] = new String[1];
        String values[] = new String[1];
        variables[0] = new String("%1%");
        values[0] = new String((String)retItem(inputs,"InternalName"));
        String descStr = OiQueryRgsRes.getString("getProductVersion_desc");
        descStr = OiixInstantiateString.processString(descStr,variables,values);
        return(descStr);
    }

    public Object performQuery(Vector inputs) throws OiilQueryException
    {
        inputs.elements();
        String location = (String)retItem(inputs,"Location");
        String internalName = (String)retItem(inputs,"InternalName");

        // A missing Location is rejected as InvalidInputException before any file access.
        if(location == null)
        {
            String exName = "InvalidInputException";
            String exString = OiQueryRgsRes.getString("InvalidInputException_desc");
            throw(new OiilQueryException(exName,exString));
        }

        location = location.trim();
        internalName = internalName.trim();

        location = OiixPathOps.getNativeForm(location);

        String ver = getVersion(location,internalName);
        // Quotes are removed because ReadRGS keeps the quote characters of quoted fields.
        return(stripQuotes(ver));
    }

    private String getVersion(String location,String internalName) throws OiilQueryException
    {
        Vector rgsTable = null;

       try
       {
            ReadRGS rrgs = new ReadRGS();
            // Existence is checked first so a missing RGS file counts as product not found rather
            // than a read error.
            File f = new File(rrgs.getRgsFileLocation(location));
            if(f.exists()==false)
            {
                String exName = "ProductNotFoundException";
                String exString = OiQueryRgsRes.getString("ProductNotFoundException_desc");
                throw(new OiilQueryException(exName,exString));
            }
            rrgs.init(location);
            rrgs.doReadRgs();
            rgsTable = rrgs.getRgsTable();

            int len = rgsTable.size();
            // Index of the most recent matching entry, or -1 until the first match.
            int lastMatch = -1;
            for(int i = 0; i < len; i++)
            {
                RgsEntry rgsEntry = (RgsEntry)rgsTable.elementAt(i);
                String entryInternalName = rgsEntry.getName();
                if(entryInternalName.equalsIgnoreCase(internalName))
                {
                    // Each match is compared only with the previous one, so a differing pair
                    // anywhere in the sequence is caught. For example, matches 8.0.5, 8.0.5 and
                    // 8.1.5 throw at the third.
                    if(lastMatch!=-1)
                    {
                        // Both versions are built from the raw stored strings, so quoted and
                        // unquoted forms are compared as stored.
                        OiiiVersion lastVersion = new OiiiVersion(((RgsEntry)rgsTable.elementAt(lastMatch)).getVersion());
                        OiiiVersion thisVersion = new OiiiVersion(rgsEntry.getVersion());
                        if(!thisVersion.equals(lastVersion))
                        {
                            String variables[] = new String[1];
                            String values[] = new String[1];
                            variables[0] = new String("%1%");
                            // The message names the product as spelled in the file, which may
                            // differ in case from the input.
                            values[0] = new String(entryInternalName);
                            String exString = OiQueryRgsRes.getString("MultipleVersionsFoundException_desc");
                            exString = OiixInstantiateString.processString(exString,variables,values);
                            String exName = "MultipleVersionsFoundException";
                            throw(new OiilQueryException (exName,exString));
                        }
                    }
                    lastMatch = i;
                }
            }
            // When the versions agree, the last match's version is returned; with no match at all,
            // execution reaches the ProductNotFoundException below.
            if(lastMatch != -1)
            {
                RgsEntry rgsEntry = (RgsEntry)rgsTable.elementAt(lastMatch);
                return(new String(rgsEntry.getVersion()));
            }
        }
        catch(IOException e)
        {
            String exName = "RgsReadException";
            String exString = OiQueryRgsRes.getString("RgsReadException_desc");
            throw(new OiilQueryException(exName,exString));
        }

        String exName = "ProductNotFoundException";
        String exString = OiQueryRgsRes.getString("ProductNotFoundException_desc");
        throw(new OiilQueryException(exName,exString));
    }

    /**
     * Returns the wrapped object of the input named param, or null when no such input exists.
     */
    Object retItem( Vector inputs, String param )
    {
        int pos = OiixVectorOps.vectIndexOf(inputs, param);
        if ( pos == -1 )
            return( null );

        OiilActionInputElement aie = (OiilActionInputElement) inputs.elementAt(pos);
        return( aie.getObject() );
    }

    /**
     * Trims first, then removes one leading and one trailing quote only when both are present. For
     * example, a padded "8.0.5" becomes 8.0.5, while "8.0 with no closing quote is returned only
     * trimmed.
     */
    private String stripQuotes(String s)
    {
        s = s.trim();
        if(s.startsWith("\"") && s.endsWith("\"") )
        {
            s = s.substring(1, s.length()-1);
        }
        return(s);
    }


}
