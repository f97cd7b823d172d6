package com.oracle.cie.common.util.reporting;

/**
 * <p>Simple class to handle reporting levels. Levels are comparable by int level with 
 * {@link Reporter} implementations. It is recommended that the two basic reporting
 * levels, {@link #TRACE} and {@link #INFO}, are used whenever possible.</p>
 * @see Reporter#isReportable
 * @see Reporter#setReportLevel
 */
public class ReportLevel {

  /**
   * <p>The basic level of reporting, typically top-level messages of interest.</p>
   */
  public static final ReportLevel INFO = new ReportLevel("INFO", 1000);

  /**
   * <p>The trace level is for reporting detail-level messages that are of interest mostly for debugging.</p>
   */
  public static final ReportLevel TRACE = new ReportLevel("TRACE", 100);

  /**
   * <p>The report level to report absolutely everything.</p>
   */
  public static final ReportLevel ALL = new ReportLevel("ALL", Integer.MIN_VALUE);

  /**
   * These fields are only set in the constructor, so instances never change after creation.
   */
  private String _name;
  private int _intLevel;

  /**
   * <p>Constructor for the ReportLevel class.</p>
   * @param name The name of the level.
   * @param level The integer level used for comparison purposes. A lower level set on a reporter means more information reported.
   */
  protected ReportLevel (String name, int level) {
    // Lower values mean finer detail. INFO is 1000 and TRACE is 100. ALL uses Integer.MIN_VALUE so
    // that every level compares as greater than or equal to it.
    _name = name;
    _intLevel = level;
  }

  /**
   * <p>Gets the name associated with this level.</p>
   * @return The name of the reporting level.
   */
  public String getName() {
    return _name;
  }

  /**
   * <p>Gets the integer level used for comparison purposes. A lower level set on a reporter means more information reported.</p>
   * @return The integer level used for comparison purposes.
   */
  public int getIntLevel() {
    return _intLevel;
  }

}
