package com.oracle.cie.common.util.reporting;

/**
 * Each constant maps to a class name that is loaded only when it is requested. The constant names
 * are also the accepted values of the system property read in Reporting.
 */
public enum ReporterTypes implements ReporterType {
  console("com.oracle.cie.common.util.reporting.console.ConsoleReporter"),
  jackson("com.oracle.cie.common.util.reporting.jackson.JacksonReporter"),
  jaxb("com.oracle.cie.common.util.reporting.jaxb.JaxbReporter"),
  logging("com.oracle.cie.common.util.reporting.logging.LoggingReporter");


  private String _reporterClassName;

  /**
   * <p>Constructor.</p>
   */
  ReporterTypes(String reporterClassName) {
    _reporterClassName = reporterClassName;
  }

  /**
   * <p>Gets the name of the <tt>Reporter</tt> implementation class that
   * this <tt>ReporterTypes</tt> value represents.</p>
   * @return The name of the <tt>Reporter</tt> implementation class.
   */
  public String getReporterClassName() {
    return _reporterClassName;
  }

  @Override
  public Class<? extends Reporter> getReporterClass() throws ClassNotFoundException {
    // This throws ClassNotFoundException if the class is absent, and ClassCastException if the
    // class does not implement Reporter.
    return Class.forName(getReporterClassName()).asSubclass(Reporter.class);
  }

}
