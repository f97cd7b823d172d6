package oracle.sysman.nextgen;

/**
 * What NextGenPatching.checkRegenerateLibraries reports about a list of libraries; nothing in the
 * tree implements that check or reads this state.
 */
public class LibraryRegenerationState {
}
