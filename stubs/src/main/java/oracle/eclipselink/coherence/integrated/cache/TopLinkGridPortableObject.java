// Stand-in for the ORM grid library's marker of its POF-serializable classes.
package oracle.eclipselink.coherence.integrated.cache;

public interface TopLinkGridPortableObject {
}
