// Stand-in for the cache product's converting collection views.
package com.tangosol.util;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

public class ConverterCollections {

    /** A view of the set whose elements pass through convUp on the way out and convDown on the way in. */
    public static Set getSet(Set set, Converter convUp, Converter convDown) {
        return new AbstractSet() {
            public Iterator iterator() {
                Iterator it = set.iterator();
                return new Iterator() {
                    public boolean hasNext() {
                        return it.hasNext();
                    }

                    public Object next() {
                        return convUp.convert(it.next());
                    }

                    public void remove() {
                        it.remove();
                    }
                };
            }

            public int size() {
                return set.size();
            }

            public boolean add(Object o) {
                return set.add(convDown.convert(o));
            }
        };
    }
}
