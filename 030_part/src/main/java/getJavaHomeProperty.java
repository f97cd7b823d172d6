/*
 * Answers a query by reading the javaHome and propertyName inputs from the input vector and
 * returning what JavaHomeUtils.getProperty gives for them, reporting any failure as a query
 * exception.
 */
import java.util.Vector;

import oracle.sysman.nextgen.utils.JavaHomeUtils;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class getJavaHomeProperty implements OiilQuery
{
    public Object performQuery(Vector inputs) throws OiilQueryException
    {
        // A missing input comes back as null and is passed on unchanged.
        String javaHome =
            (String)this.retItem(inputs, "javaHome");
        
        String propertyName =
            (String)this.retItem(inputs, "propertyName");

        try
        {
            return JavaHomeUtils.getProperty(javaHome, propertyName);
        }
        catch(Exception e)
        {
            // Any failure is reported with the property name and the cause's message.
            throw new OiilQueryException("Exception",
                                         "An error occurred when obtaining property " + propertyName +
                                         ": \n" + e.getMessage(),
                                         0);
        }
    }
    
    private Object retItem(Vector inputs, String param)
    {
        int pos = OiixVectorOps.vectIndexOf(inputs, param);
        // A -1 index means no input by that name, so null is returned instead of failing.
        if (pos == -1)
            return null;
        OiilActionInputElement aie = (OiilActionInputElement)inputs.elementAt(pos);
        return aie.getObject();
    }
    
}
