/*
 * Answers an installer query for every version recorded for a product under a given location.
 * performQuery takes the Location and InternalName inputs and converts the location to native path
 * form. getAllVersions then reads the RGS table with ReadRGS and collects, in file order, the
 * version of each entry whose name matches case-insensitively. Failures are reported as
 * OiilQueryException named InvalidInputException, ProductNotFoundException or RgsReadException,
 * with text from OiQueryRgsRes. getDescription fills the %1% placeholder of a resource template
 * with the product name.
 */
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixInstantiateString;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class getAllProductVersions implements OiilDescQuery
{
    public String getDescription(Vector inputs)
    {
        // Replaces %1% in the getAllProductVersions_desc resource text with the InternalName
        // input.
        String variables[] = new String[1];
        String values[] = new String[1];
        variables[0] = new String("%1%");
        values[0] = new String((String)retItem(inputs,"InternalName"));
        String descStr = OiQueryRgsRes.getString("getAllProductVersions_desc");
        descStr = OiixInstantiateString.processString(descStr,variables,values);
        return(descStr);
    }

    public Object performQuery(Vector inputs) throws OiilQueryException
    {
        inputs.elements();
        String location = (String)retItem(inputs,"Location");
        String internalName = (String)retItem(inputs,"InternalName");

        // Only Location is checked here; a missing location is rejected before any file access.
        if(location == null)
        {
            String exName = "InvalidInputException";
            String exString = OiQueryRgsRes.getString("InvalidInputException_desc");
            throw(new OiilQueryException(exName,exString));
        }

        location = location.trim();
        location = OiixPathOps.getNativeForm(location);
        internalName = internalName.trim();

        // Versions are returned as stored, so quoted versions keep their quote characters.
        String versions[] = getAllVersions(location,internalName);

        return(versions);
    }

    private String[] getAllVersions(String location,String internalName) throws OiilQueryException
    {
        Vector rgsTable = null;

       try
       {
            ReadRGS rrgs = new ReadRGS();
            File f = new File(rrgs.getRgsFileLocation(location));
            // Checking existence first reports a missing RGS file as ProductNotFoundException
            // rather than the RgsReadException that init would cause.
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
            Vector verVect = new Vector();
            // Duplicates are kept. For example, entries ORA 8.0, ora 8.1 and ORA 8.0 with
            // InternalName "Ora" give the array 8.0, 8.1, 8.0.
            for(int i = 0; i < len; i++)
            {
                RgsEntry rgsEntry = (RgsEntry)rgsTable.elementAt(i);
                String entryInternalName = rgsEntry.getName();
                if(entryInternalName.equalsIgnoreCase(internalName))
                {
                    verVect.addElement(rgsEntry.getVersion());
                }
            }
            int size = verVect.size();
            // With no matches the method falls through to the ProductNotFoundException after the
            // try block.
            if(size > 0)
            {
                String versions[] = new String[ size ];
                verVect.copyInto( versions );
                return(versions);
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
     * Looks up the input element by name through OiixVectorOps.vectIndexOf and returns its wrapped
     * object, or null when no element has that name.
     */
    Object retItem( Vector inputs, String param )
    {
        int pos = OiixVectorOps.vectIndexOf(inputs, param);
        if ( pos == -1 )
            return( null );

        OiilActionInputElement aie = (OiilActionInputElement) inputs.elementAt(pos);
        return( aie.getObject() );
    }
}
