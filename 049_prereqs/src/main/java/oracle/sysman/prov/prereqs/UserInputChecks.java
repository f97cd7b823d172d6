/*
 * Validates two user-supplied install inputs, a cluster name and a SID, as prerequisite rules
 * whose outcomes are returned as rules-engine results. Each public check first resolves the
 * input's value through getRefInfo, which maps a tag under USER_INPUTS in a reference file to a
 * session-context variable. It then runs a private validator and wraps the pass or fail in a
 * result with a single detail. Both names are checked against a set of forbidden characters and a
 * length limit. The SID limit depends on the current platform, and on a listed set of platforms
 * the SID is also compared with the entries of the local oratab file. Any failure to resolve the
 * value becomes a not-executed result instead of a thrown exception.
 */
package oracle.sysman.prov.prereqs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oip.oipc.oipch.OipchGenericRefHost;
import oracle.sysman.oip.oipc.oipck.OipckKnowledgeSourceException;
import oracle.sysman.oip.oipc.oipck.OipckNoReferenceSpecifiedException;
import oracle.sysman.oip.oipc.oipck.OipckUnknownBuilderException;
import oracle.sysman.oip.oipc.oipck.OipckUnknownKnowledgeSourceException;
import oracle.sysman.oip.oipc.oipcr.OipcrExecuteRuleException;
import oracle.sysman.oip.oipc.oipcr.OipcrIResult;
import oracle.sysman.oip.oipc.oipcr.OipcrIRulesEngine;
import oracle.sysman.oip.oipc.oipcr.OipcrResult;
import oracle.sysman.oip.oipc.oipcr.OipcrResultDetails;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class UserInputChecks
{
    /**
     * Separates the columns of an oratab line; the first column is the SID compared in
     * validateSIDUniquenessOnUnix.
     */
    public static final String S_ORATAB_DELIMINATOR = ":";
    /**
     * oratab lines starting with this character are skipped and never compared.
     */
    public static final String S_ORATAB_NO_DB = "*";
    public static final String S_ORATAB_COMMENT = "#";
    /**
     * Minimum number of non-empty colon-separated tokens a line needs before its first token is
     * treated as a SID.
     */
    public static final int S_ORATAB_COLS = 3;
    
    /**
     * Private so the class is never instantiated; every member is static.
     */
    private UserInputChecks()
    {

    }
    
    /**
     * Returns NOT_EXECUTED when the engine is null or the value cannot be resolved, otherwise a
     * result holding one detail whose status is PASSED or FAILED.
     */
    public static OipcrIResult checkClustername(OipcrIRulesEngine oRulesEngine, String sRefFile)
    {
        // Only stays in effect when none of the branches below assigns a result.
        OipcrIResult oResult = OipcrResult.NOT_EXECUTED_RESULT;
        
        // rules engine instance available ?
        if (oRulesEngine != null)
        {
            try
            {
                String sValue = getRefInfo(oRulesEngine, sRefFile, "CLUSTERNAME");
                OipcrIResult oRes = null;
                
                List oResDetails = new ArrayList();
                
                // When the tag maps to a variable that is absent from the context, sValue is null,
                // and validateClustername treats null as valid, so the check passes.
                if(validateClustername(sValue))
                    oRes =  OipcrResult.PASSED_RESULT;
                else
                    oRes = OipcrResult.FAILED_RESULT;
                // The detail carries the checked value, so the reported result shows which name
                // was judged.
                oResDetails.add(new OipcrResultDetails(null,sValue, oRes));

                oResult = new OipcrResult(oResDetails);
            }
            
            catch (OipcrExecuteRuleException e)
            {
                // Each lookup or engine failure from getRefInfo is turned into a not-executed
                // result carrying that exception instead of propagating.
                oResult = OipcrResult.getNotExecutedResult(e);
            }
            catch (OipckUnknownKnowledgeSourceException e)
            {
                oResult = OipcrResult.getNotExecutedResult(e);
            }
            catch (OipckKnowledgeSourceException e)
            {
                oResult = OipcrResult.getNotExecutedResult(e);
            }
            catch (OipckNoReferenceSpecifiedException e)
            {
                oResult = OipcrResult.getNotExecutedResult(e);
            }
            catch (OipckUnknownBuilderException e)
            {
                oResult = OipcrResult.getNotExecutedResult(e);
            }
        }
        else
            // NOP #15042 result (rules engine instance not set)
            oResult = OipcrResult.getNotExecutedResult( new OipcrExecuteRuleException("OUI-15042", OiixResourceBundle.getString("oracle.sysman.oip.oipc.oipcr.resources.OipcrRuntimeRes", "OUI-15042")));
        
        
        return oResult;
    }
    
    /**
     * Same flow as checkClustername, but it reads the SID tag and applies validateSID, which can
     * also read oratab.
     */
    public static OipcrIResult checkSID(OipcrIRulesEngine oRulesEngine, String sRefFile)
    {
        OipcrIResult oResult = OipcrResult.NOT_EXECUTED_RESULT;
        
        // rules engine instance available ?
        if (oRulesEngine != null)
        {
            try
            {
                String sValue = getRefInfo(oRulesEngine, sRefFile, "SID");
                OipcrIResult oRes = null;
                
                List oResDetails = new ArrayList();
                
                // A null value passes here as well, because validateSID returns true for null.
                if(validateSID(sValue))
                    oRes =  OipcrResult.PASSED_RESULT;
                else
                    oRes = OipcrResult.FAILED_RESULT;
                oResDetails.add(new OipcrResultDetails(null,sValue, oRes));

                oResult = new OipcrResult(oResDetails);
            }
            catch (OipcrExecuteRuleException e)
            {
                   oResult = OipcrResult.getNotExecutedResult(e);
            }
            catch (OipckUnknownKnowledgeSourceException e)
            {
                oResult = OipcrResult.getNotExecutedResult(e);
            }
            catch (OipckKnowledgeSourceException e)
            {
                oResult = OipcrResult.getNotExecutedResult(e);
            }
            catch (OipckNoReferenceSpecifiedException e)
            {
                oResult = OipcrResult.getNotExecutedResult(e);
            }
            catch (OipckUnknownBuilderException e)
            {
                oResult = OipcrResult.getNotExecutedResult(e);
            }
        }
        else
            // NOP #15042 result (rules engine instance not set)
            oResult = OipcrResult.getNotExecutedResult( new OipcrExecuteRuleException("OUI-15042", OiixResourceBundle.getString("oracle.sysman.oip.oipc.oipcr.resources.OipcrRuntimeRes", "OUI-15042")));
        
        
        return oResult;
    }

    /**
     * Returns false on a forbidden character, on a length outside 1 to the platform limit, or on a
     * clash with an existing SID. Null is accepted.
     */
    private static boolean validateSID(String sName)
    {
        boolean bValid = true;
        
        if(sName != null)
        {
            int SIDlength = sName.length(); // Get SID length
            int maxLen = 8;
            // Rejects punctuation, underscore, dot, hyphen, dollar and space, so only letters,
            // digits and other unlisted characters remain. For example, "PROD_1" fails on the
            // underscore.
            String badChars = "!@%^&*()-+=\\|`~[{]};:'\",<>/?.#_$ ";
            
            for(int i = 0; i < SIDlength; i++)
            {
                char ch = sName.charAt(i);
                if(badChars.indexOf(ch) != -1)
                    return false;
            }
            
            // maximum SID length depends on the platform
            switch (OiixPlatform.getCurrentPlatform())
            {
                case 453:
                case   2: case  46: case 173:
                case  23: case 209:
                case  87: case 211:
                case 110:
                case  610: 
                case 226:
                case 197: case 212:
                case 278:
                case 267:          
                                     maxLen = 8;
                                     break;
                // These platforms allow 64 characters. Every platform not listed in the switch
                // keeps the default of 8.
                case 208: case 233:
                case 912:               maxLen = 64;
                                             
            }

            /* Now check if the name is not longer than the maximum length 
             * allowed.
             */
            if ((SIDlength <= 0) || (SIDlength > maxLen))
            {
                // An empty SID fails here. On an 8-character platform, "PRODDB01X" (9 characters)
                // also fails without oratab being read.
                bValid = false;
            }
            else
            {
                // Length is valid, check if SID exists
                bValid = validateSIDUniqueness(sName);
            }
        }
        
        return bValid;
    }
    
    /**
     * Platforms outside this list skip the lookup and report the SID as unique.
     */
    private static boolean validateSIDUniqueness(String sName)
    {
        boolean bValid = true;
        
        // on these platforms the SID is looked up in oratab
        switch (OiixPlatform.getCurrentPlatform())
        {
            case 293: case   2: case  46: case 173:
            case 453: case  23: case 209: case  87: case 211:
            case 110: case 278: case 212:
            case  522: case  610: 
            case 197: case 226: case 267:
                                        bValid = validateSIDUniquenessOnUnix(sName);
                                        break;
        
        }
        
        return bValid;
    }
    
    /**
     * Scans oratab line by line and stops at the first matching SID. A missing file or a read
     * error leaves the result true.
     */
    private static boolean validateSIDUniquenessOnUnix(String sName)
    {
        boolean bValid = true;
        
        OiixPlatform oPlatform = new OiixPlatform();
        int platID = oPlatform.getCurrentPlatform();
        
        // Default location, replaced below for four platform IDs.
        String orafileLoc = "/etc/oratab";
        if( (platID == 453) || (platID == 23) || (platID == 173) || (platID == 267))
        {
            // these platforms keep oratab under /var/opt/oracle
            orafileLoc = "/var/opt/oracle/oratab";
        }
        File  oratab = new File(orafileLoc);
        if(oratab.exists())
        {
            StringTokenizer toker = null;
            String input = "";
        try
        {
            FileInputStream fis = new FileInputStream(oratab);
            InputStreamReader is = new InputStreamReader(fis);
            BufferedReader bf = new BufferedReader(is);
                    
            while  ((input = bf.readLine()) != null)
            {
                // A line is compared only if it does not start with "#" or "*" and is not blank
                // after trimming.
                if ((!input.startsWith(S_ORATAB_COMMENT)) && (!input.startsWith(S_ORATAB_NO_DB)) && (input.trim().compareTo("") != 0))
                {
                    toker = null;
                    // StringTokenizer drops empty tokens, so "orcl::Y" yields two tokens and is
                    // ignored by the count check.
                    toker = new StringTokenizer(input, S_ORATAB_DELIMINATOR);
                    if (toker.countTokens() >= S_ORATAB_COLS)
                    {
                        String sCurSID = toker.nextToken();
                        // Matching ignores case. For example, the line "orcl:/u01/db:Y" gives
                        // three tokens, and "ORCL" matches its first one, so the SID is rejected.
                        if (sCurSID.equalsIgnoreCase(sName))
                        {
                            bValid = false;
                            return bValid;
                        }
                    }
                }
            }
        }
        catch (FileNotFoundException fnf)
        {
            // an unreadable oratab counts as no conflict
            return bValid;
        }

        catch(IOException ioe)
        {
            // an unreadable oratab counts as no conflict
            return bValid;
        }
        }
        
        // Reached when oratab does not exist or when no line matched.
        return bValid;
    }
    
    /**
     * Accepts null, otherwise requires no forbidden character and a length from 1 to 15.
     */
    private static boolean validateClustername(String sName)
    {
        boolean bValid = true;
        
        if(sName != null)
        {
            // Unlike the SID set, hyphen, underscore, dot and space are allowed here.
            String  badChars = "!@%^&*()+=\\|`~[{]};'\",:<>/?#$" ;
        
            int iSize = sName.length();
            for(int j = 0; j<iSize; j++)
            {
                char ch = sName.charAt(j) ;
                if(badChars.indexOf(ch) != -1 )
                {
                    bValid = false;
                    return bValid;
                }
            }  //  Now check the length of the cluster name
            // For example, "my-cluster" (10 characters) passes, while a 16-character name or an
            // empty string fails.
            if( (iSize > 0) && (iSize <= 15))
                bValid = true;
            else
                bValid = false;
        }
            
        return bValid;
    }
    
    /**
     * Finds the node USER_INPUTS/sTag in the reference file named by sRefFile and reads its VAR
     * attribute, which names a session-context variable. It returns that variable's value as a
     * String, or null when the variable is absent.
     */
    private static String getRefInfo( OipcrIRulesEngine oRulesEngine, String sRefFile, String sTag) throws
	    OipcrExecuteRuleException, OipckUnknownKnowledgeSourceException, OipckNoReferenceSpecifiedException,
	    OipckUnknownBuilderException, OipckKnowledgeSourceException
    {
	    String sValue = null;

    	    // query generic reference host for the node of the given tag
	    OipchGenericRefHost oGenRefHost = (OipchGenericRefHost) oRulesEngine.getRefKnowledgeSource( "genrefhost", sRefFile);
            // The session context holds the variables whose names the reference file supplies.
            OiisVariableOwner oContext = (OiisVariableOwner) oRulesEngine.getKnowledgeSource( "sessioncontext");

	    // The path is built from the tag, so "SID" looks up USER_INPUTS/SID.
	    Node oNode = oGenRefHost.getNode("USER_INPUTS/" + sTag);

	    if (oNode != null)
	    {
		Node oHomeNode = null;
		NamedNodeMap oNodeAttribs = null;
		Node oAttrib = null;

		oNodeAttribs = oNode.getAttributes();

		if (oNodeAttribs != null)
		{
		    oAttrib = oNodeAttribs.getNamedItem("VAR");

		    if (oAttrib != null)
		    {						
			String sVar = oAttrib.getNodeValue();
    	               
			// get variable from context
			OiisVariable oVar = oContext.getVariable(sVar);

			// A missing variable is not an error here; the caller receives null.
			if (oVar != null)
			{
	                        // retrieve the value
				sValue = (String) oVar.getValue();
			}
		    }
		    else
		    {
			// no var attribute specified
			String[] args = { sRefFile};
                               
			// The node exists but lacks VAR, so there is no variable to read; only the file name
			// is passed as the message argument.
			throw new OipcrExecuteRuleException( "S_NO_VAR_FOR_TAG", OiixResourceBundle.getString("oracle.sysman.prov.prereqs.resources.PrereqsRuntimeRes","S_NO_VAR_FOR_TAG", args));
		    }
		}
		else
		{
		    // no attributes for specified tag 
		    String[] args = {sRefFile, sTag};
		    
		    // The node has no attributes at all; the message is given the file and the tag.
		    throw new OipcrExecuteRuleException( "S_NO_ATTS_FOR_TAG", OiixResourceBundle.getString("oracle.sysman.prov.prereqs.resources.PrereqsRuntimeRes","S_NO_ATTS_FOR_TAG", args));
		}

	    }
	    else
	    {
		// no info for specified tag 
		String[] args = {sRefFile, sTag};

		// No node exists for the tag in this reference file.
		throw new OipcrExecuteRuleException( "S_NO_TAG_INFO", OiixResourceBundle.getString("oracle.sysman.prov.prereqs.resources.PrereqsRuntimeRes","S_NO_TAG_INFO", args));
	    }
	    
	    return sValue;
    }
}
