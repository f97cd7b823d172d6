/*
 * Answers whether a product is recorded in the RGS file for a location, optionally within an
 * inclusive version range. performQuery requires Location and checks any MaxVersion or MinVersion
 * input with OiiiVersion.validate. isInstalled then reads the table through ReadRGS and returns
 * true at the first case-insensitive name match whose version passes the range test. The result is
 * a Boolean. A missing RGS file yields false instead of an exception, unlike the version queries.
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

public class isProductInstalled implements OiilDescQuery
{
    public isProductInstalled()
    {
    }

    public String getDescription(Vector inputs)
    {
        // Returns the fixed resource text with no placeholder substitution.
        String descStr = OiQueryRgsRes.getString("isProductInstalled_desc");
        return(descStr);
    }

    public Object performQuery(Vector inputs) throws OiilQueryException
    {
        inputs.elements();
        String location = (String)retItem(inputs,"Location");
        String internalName = (String)retItem(inputs,"InternalName");

        String maxVer = (String)retItem(inputs,"MaxVersion");
        String minVer = (String)retItem(inputs,"MinVersion");


        if(location == null)
        {
            String exName = "InvalidInputException";
            String exString = OiQueryRgsRes.getString("InvalidInputException_desc");
            throw(new OiilQueryException(exName,exString));
        }
        location = location.trim();
        location = OiixPathOps.getNativeForm(location);

        internalName = internalName.trim();

        // Either bound failing validation raises InvalidVersionException with severity 2; the
        // check runs before any file is read.
        if( ((maxVer != null) && (!OiiiVersion.validate(maxVer))) || ((minVer != null) && (!OiiiVersion.validate(minVer))))
        {
            int severity = 2;
            String variables[] = new String[1];
            String values[] = new String[1];
            variables[0] = new String("%1%");
            // report whichever bound failed validation
            values[0] = new String(((maxVer != null) && (!OiiiVersion.validate(maxVer))) ? maxVer : minVer);
            String exName = "InvalidVersionException";
            String errString = OiQueryRgsRes.getString("InvalidVersionException_desc");
            String exString = OiixInstantiateString.processString(errString,variables,values);
            throw(new OiilQueryException(exName,exString,severity));
        }

        boolean b = isInstalled(location,internalName,maxVer,minVer);
        return(new Boolean(b));
    }

    private boolean isInstalled(String location,String internalName,String maxVer,String minVer) throws OiilQueryException
    {
        Vector rgsTable = null;

       try
       {
            ReadRGS rrgs = new ReadRGS();
            File f = new File(rrgs.getRgsFileLocation(location));
            // A missing RGS file means the product is not installed, so false is returned without
            // an error.
            if(f.exists()==false)
            {
                return(false);
            }
            rrgs.init(location);
            rrgs.doReadRgs();
            rgsTable = rrgs.getRgsTable();

            int len = rgsTable.size();
            for(int i = 0; i < len; i++)
            {
                RgsEntry rgsEntry = (RgsEntry)rgsTable.elementAt(i);
                String entryInternalName = rgsEntry.getName();
                if(entryInternalName.equalsIgnoreCase(internalName))
                {
                    // The range is applied only when both bounds are given; with one bound or
                    // none, any name match returns true.
                    if(maxVer == null || minVer==null )
                    {
                        return(true);        // we don't need to check the version
                    }
                    String entryVersion = rgsEntry.getVersion();
                    // Quotes are stripped before parsing because ReadRGS keeps them on quoted
                    // fields.
                    entryVersion = stripQuotes(entryVersion);
                    OiiiVersion version = new OiiiVersion(entryVersion);
                    OiiiVersion minVersion = new OiiiVersion(minVer);
                    OiiiVersion maxVersion = new OiiiVersion(maxVer);
                    // Inclusive range test: equal to either bound, or later than the minimum and
                    // not later than the maximum. For example, with 8.0.0 to 8.1.7, both 8.1.6 and
                    // 8.1.7 pass and 7.3.4 fails. A failing entry does not end the scan, so a
                    // later entry with the same name can still match.
                    if(version.equals(minVersion) || version.equals(maxVersion) || (version.laterThan(minVersion) && !version.laterThan(maxVersion)))
                    {
                        return(true);
                    }
                }
            }
        }
        catch(IOException e)
        {
            String exName = "RgsReadException";
            String exString = OiQueryRgsRes.getString("RgsReadException_desc");
            throw(new OiilQueryException(exName,exString));
        }

        // Reached when no entry has the name or none of the matching entries is in range.
        return(false);

    }

    /**
     * Returns the wrapped object of the input named param, or null when it is absent.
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
     * Trims, then drops one surrounding pair of double quotes only when the string both starts and
     * ends with one.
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
