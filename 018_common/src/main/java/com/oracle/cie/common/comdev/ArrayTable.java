package com.oracle.cie.common.comdev;

import java.util.LinkedHashMap;

/**
 * An insertion-ordered table of options that, unlike Hashtable, holds null values.
 */
public class ArrayTable extends LinkedHashMap<Object, Object> {
}
