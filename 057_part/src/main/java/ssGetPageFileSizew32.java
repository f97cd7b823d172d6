import java.util.Vector;

import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixRegistryOps;

/**
 * Query that adds up the maximum sizes of the paging files listed in the PagingFiles registry
 * value.
 */
public class ssGetPageFileSizew32 extends ssWin32RegDescQuery
{

    private static String key = "HKEY_LOCAL_MACHINE";

    private static String subKey = "System\\CurrentControlSet\\Control\\Session Manager\\Memory Management";

    private static String value = "PagingFiles";
    
    private static String colon = ":";
    
    private static String space = " ";
	
	public String getDescription(Vector inputs)
	{
		
		// No description text is produced for this query.
		return ("");
		}
    /**
     * get the drive letter from the string path
     */
    private String getDriveFromPath(String path)
    {
        path = path.trim();

        int colonPos = path.indexOf(colon);
        String driveLetter = "";
        
        // A colon at position 0 has no character before it, so only a later colon yields a drive
        // letter.
        if (colonPos != -1 && colonPos > 0)
        {
            int drivePos = colonPos - 1 ;
            // The drive is the single character just before the first colon, so " c:\pagefile.sys
            // 0 0" gives "C".
            driveLetter = path.substring(drivePos, drivePos + 1) ;
        }
        driveLetter = driveLetter.toUpperCase();
        return driveLetter ;
    }
    
    /**
     * get the maximum size, the last space separated field of a paging file entry
     */
    private long getMaxSize(String regEntry)
    {
        regEntry = regEntry.trim();
        // With no space at all, lastPos is -1 and the whole trimmed entry is parsed, so
        // "c:\pagefile.sys 512 1024" gives 1024.
        int lastPos = regEntry.lastIndexOf(space);
        String maxStr = regEntry.substring(lastPos+1, regEntry.length());
        return (new Long(maxStr).longValue()) ;
    }
	/**
	 * Returns the sum of the maximum sizes of all paging files
	 * @return Integer total of the maximum paging file sizes
	 * @param inputs : 
	 * @throws OiilQueryException : in case of error conditions 
	 */
	public Object performQuery(Vector inputs) throws OiilQueryException {
		/**
		 * read the paging file entries from the registry
		 */
		String[] regValue = new String[0];
        try
        {
		    regValue  = OiixRegistryOps.RegGetStringArrValuew32(key, subKey, value);
        }
        catch (OiilNativeException ne)
        {
            // The native failure code picks the resource key, giving keys like
            // "GetValue<code>Exception" and "GetValue<code>Exception_desc".
            throw (new OiilQueryException (sGetValue + ne.getExceptionString () + sException, OiActionWin32Res.getString (sGetValue + ne.getExceptionString () +sExceptionDesc)));
        }
        Integer retVal = new Integer(0);
        long totalSize = 0;
        for (int i = 0; i < regValue.length; i++)
		{
            long fSize = 0;

            try {
                // A line that does not end in a number throws NumberFormatException, so it counts
                // as 0 and does not abort the total.
                fSize = getMaxSize(regValue[i]);
            }
            catch (RuntimeException re)
            {
                re.printStackTrace() ;
            }
            totalSize = totalSize + fSize;            
		}
        // The long total is cast to int, so a sum above Integer.MAX_VALUE wraps around.
        retVal = new Integer(((int) totalSize));
		return retVal;
	}

}
