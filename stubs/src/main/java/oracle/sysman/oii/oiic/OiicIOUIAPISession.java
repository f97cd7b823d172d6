// Stand-in for the installer host: a session of the installer's programmatic API.
package oracle.sysman.oii.oiic;

public interface OiicIOUIAPISession {
}
