/*
 * Exit codes ConfigResponse ends with; each ConfigResponseException carries one, chosen by the
 * step that failed.
 */
package oracle.sysman.ccr.collector.install;

/**
 * The exit codes of ConfigResponse.
 */
public interface ConfigResponseExitConsts
{
    int EXIT_SUCCESS = 0;
    int EXIT_GENERAL_ERROR = 1;
    int EXIT_SYNTAX_ERROR = 2;
    int EXIT_INSUFFICIENT_ARGS = 3;
    int EXIT_CONFLICTING_QUALIFIERS = 4;
    int EXIT_INVALID_CSI = 5;
    int EXIT_INVALID_ACCOUNT = 6;
    int EXIT_FILE_ERROR = 7;
    /**
     * Unreadable response file, or one lacking a registration.
     */
    int EXIT_INVALID_RESPONSE_FILE = 8;
    int EXIT_NETWORK_ERROR = 9;
    int EXIT_UNKNOWN_QUERY = 10;
}
