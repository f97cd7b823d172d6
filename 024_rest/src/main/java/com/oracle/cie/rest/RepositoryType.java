/*
 * Enumerates five repository kinds, each with a predicate that is true only for its own constant,
 * compared by identity.
 */
package com.oracle.cie.rest;

public enum RepositoryType {
  LOCAL, REMOTE, VIRTUAL, CACHE, FEDERATED;

  public boolean isLocal() {
    return this == LOCAL;
  }

  public boolean isRemote() {
    return this == REMOTE;
  }

  public boolean isVirtual() {
    return this == VIRTUAL;
  }

  public boolean isCache() {
    return this == CACHE;
  }

  public boolean isFederated() {
    return this == FEDERATED;
  }
}
