package oracle.sysman.nextgen;

/**
 * Thrown by an OUIConfig implementation when a setting is rejected.
 */
public class NextGenOUIException extends Exception {
}
