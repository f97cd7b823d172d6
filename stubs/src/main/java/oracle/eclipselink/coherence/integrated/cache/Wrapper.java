// Stand-in for the ORM grid library's cache value: an entity with its relationships kept as keys.
package oracle.eclipselink.coherence.integrated.cache;

public interface Wrapper {

    /** The entity with its relationship attributes left empty. */
    Object getWrappedObject();

    /** Foreign key of a reference attribute, as {String[] qualified field names, List values}, or null. */
    Object[] getForeignKeyValuesFor(String sAttributeName);

    /** Primary keys of the entities a relationship attribute refers to, or null. */
    Object[] getPrimaryKeyValuesFor(String sAttributeName);
}
