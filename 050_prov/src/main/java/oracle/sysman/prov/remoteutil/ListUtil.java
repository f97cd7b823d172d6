package oracle.sysman.prov.remoteutil;

/**
 * List helpers for the remote interfaces.
 */
public class ListUtil
{
  /**
   * Joins the elements of arr with sep between them.
   */
  public static String listFromArray(String[] arr, String sep)
  {
    StringBuffer buf = new StringBuffer();
    // A null array gives "". A null element is appended as "null". {"a","b"} with "," gives "a,b".
    for (int i = 0; arr != null && i < arr.length; i++)
    {
      if (i > 0)
        buf.append(sep);
      buf.append(arr[i]);
    }
    return buf.toString();
  }
}
