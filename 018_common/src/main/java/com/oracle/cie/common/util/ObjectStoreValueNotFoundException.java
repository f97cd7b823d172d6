package com.oracle.cie.common.util;

/**
 * Thrown by a validating object store for a key it does not hold.
 */
public class ObjectStoreValueNotFoundException extends RuntimeException {

    /**
     * Unchecked, so store lookups need not declare it.
     */
    public ObjectStoreValueNotFoundException(String message) {
        super(message);
    }
}
