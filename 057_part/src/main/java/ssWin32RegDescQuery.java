/*
 * Abstract base for the registry queries, holding the resource-key prefixes and input names they
 * share. Subclasses read their inputs only through retItem.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilDescQuery;
import oracle.sysman.oii.oiix.OiixVectorOps;

public abstract class ssWin32RegDescQuery implements OiilDescQuery
{
    protected static String sException = "Exception" ;
    protected static String sExceptionDesc = "Exception_desc" ;
	protected static String sGetValue = "GetValue" ;
	protected static String sKey = "Key" ;
	protected static String sSubKey = "SubKey" ;
	protected static String sValue = "Value" ;
	protected static String sValueDesc = "RegGetValue_desc" ;
	
	/**
	 * Returns the object of the input element named param, or null if there is none
	 */
	Object retItem(Vector inputs, String param)
	{
		int pos = OiixVectorOps.vectIndexOf(inputs, param) ;
		// An absent name yields null. The subclasses cast and use the result directly, so each
		// input they read must be supplied.
		if(pos == -1)
			return (null) ;
		OiilActionInputElement aie = (OiilActionInputElement) inputs.elementAt(pos) ;
		return (aie.getObject()) ;
	}
}
