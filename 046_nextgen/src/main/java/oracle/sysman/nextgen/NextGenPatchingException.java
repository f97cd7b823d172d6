package oracle.sysman.nextgen;

/**
 * Thrown by a NextGenPatching implementation when a patch, rollback or library regeneration fails.
 */
public class NextGenPatchingException extends Exception {
}
