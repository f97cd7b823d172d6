package oracle.sysman.nextgen;

/**
 * The auto-updates service that NextGenAutoUpdatesFactory loads by class name; nothing in the tree
 * implements it.
 */
public interface NextGenAutoUpdates {
}
