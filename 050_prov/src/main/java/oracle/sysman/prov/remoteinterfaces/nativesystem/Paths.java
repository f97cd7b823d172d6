package oracle.sysman.prov.remoteinterfaces.nativesystem;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.prov.remoteinterfaces.exception.FatalException;

/**
 * Class Paths contains: <Key, <Value, validated flag>> for platform specific commands,
 * and retrieves the command Value that corresponds to the specified Key.
 */

public class Paths
{
  /**
   * Each value is a two-element String array: index 0 is the command path and index 1 is the
   * validated flag, either "1" or "0".
   */
  Map m_props = null;
  private Vector m_ignoreStrings = new Vector();
  private int m_numStrings = 0;

  //Logging
  private static final Logger _logger = Logger.getLogger(Paths.class.getName());

  Paths() {
    m_props = new Hashtable();
  }
  /*
   * Find the key in the Property list and return its value
   */
  public String getValue(String key) {
    // A null key, an unknown key or a null path all give "" and never null, so callers have to
    // check for the empty string.
    if (key != null) {
      String[] ret = (String[]) m_props.get(key);
      if ((ret != null) && (ret[0] != null))
	return (ret[0]);
    }
    return ""; // If could not find the value, return ""
  }

  /*
   * Used by external clients to set command paths.
   * Validated flag set to "0" by default.
   */
  public void setValue(String key, String value) {
    if ((key != null) && (value != null)) {
      // A null key or a null value is ignored without notice. Any earlier validation is reset, so
      // the new path is checked again.
      m_props.put(key, new String[]{value, "0"});
    }

  }
  /*
   * If validated is "1", set the validated flag to "1", otherwise to "0".
   * No assertion check for command paths.
   */
  void setValue(String key, String value, String validated) {
    if ((key != null) && (value != null)) {
	// A flag other than "1" is stored as "0". A null validated argument throws
	// NullPointerException.
	if (validated.equals("1"))  {
	    m_props.put(key, new String[]{value, "1"});
	}
	else {
	    m_props.put(key, new String[]{value, "0"});
	}

    }

  }

  /*
   * Validates the command path of the key.
   * If the validated flag is "1", the path is not checked again;
   * otherwise it is checked and the flag is set to "1".
   * Throws if the key is unknown.
   */
  boolean isValidated(String key) throws FatalException {
    if (key != null) {
      String[] ret = (String[]) m_props.get(key);
      if (ret != null) {
	// A path is checked only once; after it passes, the flag is set to "1" and later calls return
	// at once.
	if (ret[1] != null && ret[1].equals("1")) {
	    return true;
	}
	else {
	    // If the path fails here, the flag stays "0" and the next call checks it again.
	    Assertions.validatePath(ret[0]);
	    setValue(key, ret[0], "1");
	    return true;
	}
      }
    }
    // Reached only when the key is null or absent.
    throw new FatalException("PROV-16001", OiixResourceBundle.getString("oracle.sysman.prov.remoteinterfaces.resources.RuntimeRes", "PROV-16001"));
  }
    /**
     * Method to read the ignorable messages from the specified reader.
	 * Low level text files read in this way should NOT be localized.
     * @param bReader reader over the ignorable messages.
     */

	void readIgnoreMessages(BufferedReader bReader)
	{
		try {
			String txt;
			// The count is set to zero before reading, so ignoreErrString sees no strings while
			// loading is under way.
			m_numStrings = 0;
			txt = bReader.readLine();
			_logger.finest("Ignore error strings:");
			while(txt != null) {
				txt = txt.trim();
				if (!txt.equals("")) {
					_logger.finest(txt);
					// Strings are added to those already held, so calling this again does not
					// remove earlier entries.
					m_ignoreStrings.add(txt);
				}
				txt = bReader.readLine();
			}
			bReader.close();
		} catch (IOException e) {
				// After a read error, lines read before the failure are kept and still counted
				// below. The reader is not closed on this path.
				_logger.info("Exception while reading the file ignoreMessages.txt. The strings specified might not get ignored.");
		}
		m_numStrings = m_ignoreStrings.size();

	}

    /**
     * Method which checks if the error string errString contains a substring which
     * is present in the ignoreStrings.
     * @param errString specified error message.
     * @return true if errString is empty or contains a string which presents in ignoreStrings, otherwise returns false.
     */
    public synchronized boolean ignoreErrString(String errString)
    {
        String ignoreString;
        // A null errString throws NullPointerException. A blank or whitespace-only message counts
        // as ignorable.
        errString = errString.trim();
        if (errString.equals("")) return true;
        for (int i = 0; i < m_numStrings; i++)
        {
        	ignoreString = (String) m_ignoreStrings.get(i);
        	// This is a plain substring match, with no pattern or case folding.
        	if (errString.indexOf(ignoreString) != -1)
        		return true;
        }
        return false;
    }}
