import java.io.File;
import java.util.Vector;

/**
 * This is class that contains various utilities inside of it
 */
public class PatchUtil{

    /**
     * This will return the latest version of the specified jar.
     * @param baseLocation directory to search for versioned jars
     * @param jarName jar name prefix, without version and extension
     * @return the file name of the latest version, null if none is found,
     *         or jarName itself if it is null or blank
     */
    public static String getLatestVersionOfTheJar( String baseLocation, String jarName )
    {
        if ( baseLocation == null )
          throw new IllegalArgumentException( OiActionFileRes.getString("BASE_LOCATION_CANNOT_BE_NULL") );

        if ( !FileUtilities.doesDirectoryExist( baseLocation ) )
          throw new IllegalArgumentException( OiActionFileRes.getString("BASE_LOCATION_DOES_NOT_EXIST") );

        // A null or blank jarName is returned unchanged, before the directory is listed.
        if ( jarName == null || jarName.trim().length() == 0 )
          return jarName;

        File baseDir = new File( baseLocation );
        Vector<String> availableVersions = new Vector<>();

        if (baseDir != null && baseDir.exists())
        {
            String[] contents = baseDir.list();
            if (null != contents && contents.length > 0)
            {
                for (int i = 0; i < contents.length; i++)
                {
                    String fileName = contents[i]; 

                    // Check if the file name starts with the jarName
                    if(fileName.startsWith(jarName) 
                       && fileName.endsWith(".jar"))
                    {
                        // Get the Version from the fileName
                        String version = fileName.substring(jarName.length());
                        // replaceAll uses a regex here, so the "." matches any character; for
                        // example "1xjar" also loses "xjar".
                        version = version.replaceAll(".jar","");
                        // Check if the next character is a digit.
                        try
                        {
                            // Only names whose version starts with a digit are kept, for example
                            // "foo_1.2.jar" is skipped for jarName "foo". An empty version throws
                            // and is skipped.
                            String firstChar = version.substring(0,1);
                            // This may throw a number format exception
                            // if the char is not a number..
                            Integer.parseInt(firstChar);
                            availableVersions.add(version);
                        }
                        catch (Exception e) 
                        { 
                            // Unable to parse..
                         }
                    }
                }
            }
        }
        // Now determine the latest version
        int size = availableVersions.size();
        String latestVersion  = null;
        if (size > 0)
        {
            latestVersion = availableVersions.get(0);
            for (int i = 1; i < size; i++)
            {
                String version = availableVersions.get(i);
                // isGreater returns 1 when its second argument ranks higher, so this keeps the
                // highest version.
                if (isGreater(latestVersion, version) == 1)
                    latestVersion = version;
            }
            return jarName + latestVersion + ".jar";
        }
        else
        {
            // No match found for the corresponding jar.
            return null;
        }
    }

    /**
     * Returns 1 if unit2 ranks higher, -1 if it ranks lower, and 0 if they are equal. The leading
     * digits are compared numerically, with no digits or an overflowing number counting as 0; the
     * remaining text is then compared case-insensitively. For example ("9", "10") gives 1, and
     * ("2", "2a") gives 1, because having a suffix ranks higher than having none. Where both
     * remainders start with the same character, the rest after it is compared the same way, so
     * "1.10" against "1.9" compares 10 with 9 and gives -1.
     */
    public static int isGreater(String unit1, String unit2)
    {
        String intPart1 = null;
        String intPart2 = null;
        String charPart1 = null;
        String charPart2 = null;
        int number1 = 0;
        int number2 = 0;


        for (int i = 0; i < unit1.length() ; i++)
        {
            if (!Character.isDigit(unit1.charAt(i)))
            {
                intPart1 = unit1.substring(0,i);
                charPart1 = unit1.substring(i);
                break;
            }
        }

        if (intPart1 == null && charPart1 == null)
            intPart1 = unit1;

        for (int i = 0; i < unit2.length() ; i++)
        {
           
            if (!Character.isDigit(unit2.charAt(i)))
            {
                intPart2 = unit2.substring(0,i);
                charPart2 = unit2.substring(i);
                break;
            }
        }
        if (intPart2 == null && charPart2 == null)
            intPart2 = unit2;
      
        try
        {
            number1 = Integer.parseInt(intPart1);
        }
        catch (Exception e)
        {
            number1 = 0;
        }
       
        try
        {
            number2 = Integer.parseInt(intPart2);
        }
        catch (Exception e)
        {
            number2 = 0;  
        }
       
        // Now check if number2 is  greater or equal or lesser.
        if (number2 > number1) 
            return 1;
        else if (number2 < number1)
            return -1;
        else
        {
            if (charPart1 == null && charPart2 == null)
                return 0;
            else if (charPart1 == null && charPart2 != null)
                return 1;
            else if (charPart2 == null &&  charPart1 != null)
                return -1;
            else if (charPart1.length() > 1 && charPart2.length() > 1
                     && charPart1.substring(0,1).equalsIgnoreCase(charPart2.substring(0,1)))
                // same separator on both sides: compare the rest the same way, so a
                // later numeric part is also compared as a number
                return isGreater(charPart1.substring(1), charPart2.substring(1));
            else
            {
                // compare the chars
                if (charPart1.toLowerCase().compareTo(charPart2.toLowerCase()) == 0)
                    return 0;
                else if (charPart1.toLowerCase().compareTo(charPart2.toLowerCase()) > 0)
                    return -1;
                else
                    return 1;
            }
        }
    }
    
}
