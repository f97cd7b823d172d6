// Stand-in for the vendor's multivalued map: a plain javax.ws.rs MultivaluedHashMap of strings.
package com.sun.jersey.core.util;

import javax.ws.rs.core.MultivaluedHashMap;

public class MultivaluedMapImpl extends MultivaluedHashMap<String, String> {
}
