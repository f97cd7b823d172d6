/*
 * Resolves a reporter kind to its Reporter class, which Reporting then builds through reflection.
 */
package com.oracle.cie.common.util.reporting;

public interface ReporterType {
  public Class<? extends Reporter> getReporterClass() throws ClassNotFoundException;
}
