// Stand-in for the installer host: the query interface a query library class implements.
package oracle.sysman.oii.oiil;

import java.util.Vector;

public interface OiilQuery {
    Object performQuery(Vector inputs) throws OiilQueryException;
}
