/*
 * Sets the modification time of a file, or of a directory tree, through Touch.touch. needsToRun
 * resolves the path, skips the task when the path does not exist, and computes the target Calendar
 * from the optional time-field attributes. execute uses only that stored date, so needsToRun must
 * run first. In roll mode, the default, the fields are rolled starting from the file's current
 * modification time; otherwise they are set on the current time. A non-numeric field makes
 * needsToRun return false, so nothing is touched.
 */
package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.common.util.Touch;
import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;
import com.oracle.cie.wizard.tasks.TraversalMode;

import java.io.File;
import java.util.Calendar;

@TaskDescription(reusable = true)
public class TouchTask extends AbstractSilentTask
{
    /**
     * Each time-field attribute is kept as text and parsed only in needsToRun; a null field leaves
     * that part of the date as it is.
     */
    protected String _file = null;
    protected String _years = null;
    protected String _months = null;
    protected String _days = null;
    protected String _hours = null;
    protected String _minutes = null;
    protected String _seconds = null;
    protected String _millis = null;
    protected Calendar _date = null;
    /**
     * recurse and wildcard are passed unchanged to Touch.touch.
     */
    protected boolean _recurse = true;
    protected String _wildcard = null;
    protected boolean _roll = true;
    
    public TouchTask ( )
    {
    }

    @TaskAttribute(type = TaskAttributeType.LITERAL, required = true)
    public void setFile( String file )
    {
        _file = file;
    }

    @TaskAttribute(type = TaskAttributeType.LITERAL)
    public void setYears( String years )
    {
        _years = years;
    }

    @TaskAttribute(type = TaskAttributeType.LITERAL)
    public void setMonths( String months )
    {
        _months = months;
    }

    @TaskAttribute(type = TaskAttributeType.LITERAL)
    public void setDays( String days )
    {
        _days = days;
    }

    @TaskAttribute(type = TaskAttributeType.LITERAL)
    public void setHours( String hours )
    {
        _hours = hours;
    }

    @TaskAttribute(type = TaskAttributeType.LITERAL)
    public void setMinutes( String minutes )
    {
        _minutes = minutes;
    }

    @TaskAttribute(type = TaskAttributeType.LITERAL)
    public void setSeconds( String seconds )
    {
        _seconds = seconds;
    }

    @TaskAttribute(type = TaskAttributeType.LITERAL)
    public void setMilliSeconds( String millis )
    {
        _millis = millis;
    }

    @TaskAttribute(type = TaskAttributeType.BOOLEAN, defaultValue = "true")
    public void setRecurse( String recurse )
    {
        // parseBoolean gives true only for "true", ignoring case; any other text, null included,
        // gives false.
        _recurse = Boolean.parseBoolean(recurse);
    }
    @TaskAttribute(type = TaskAttributeType.LITERAL)
    public void setWildcard ( String wildcard )
    {
        _wildcard = wildcard;
    }

    @TaskAttribute (type = TaskAttributeType.BOOLEAN, defaultValue = "true")
    public void setRoll( String roll )
    {
        _roll = Boolean.parseBoolean(roll);
    }

    @Override
    public boolean needsToRun( TraversalMode mode )
    {
        _file = _context.substitute(_namespace, _file);
        File touchFile = new File(_file);
        if(!touchFile.exists()) {
            if ( _log.isDebugEnabled() )
                _log.warn("The specified file: " + _file + " didn't exist. Touch skipped!");
            return false;

        }



        _date = Calendar.getInstance();
        if(_roll) {
            // roll changes one field without carrying into larger ones. Rolling MONTH by 13 from
            // March gives April of the same year, and rolling DATE by 5 from the 30th of a 31-day
            // month gives the 4th of that month.
            _date.setTimeInMillis(touchFile.lastModified());
            try
            {
                    if (_years != null)
                        _date.roll(Calendar.YEAR, Integer.parseInt(_years));
                    if (_months != null)
                        _date.roll(Calendar.MONTH, Integer.parseInt(_months));
                    if (_days != null)
                        _date.roll(Calendar.DATE, Integer.parseInt(_days));
                    // Roll mode uses the 12-hour HOUR field, so rolling by 13 from 10 AM gives 11
                    // AM: (10 + 13) mod 12 = 11, within the same AM/PM half.
                    if (_hours != null)
                        _date.roll(Calendar.HOUR, Integer.parseInt(_hours));
                    if (_minutes != null)
                        _date.roll(Calendar.MINUTE, Integer.parseInt(_minutes));
                    if (_seconds != null)
                        _date.roll(Calendar.SECOND, Integer.parseInt(_seconds));
                    if (_millis != null)
                        _date.roll(Calendar.MILLISECOND, Integer.parseInt(_millis));
            } catch (NumberFormatException nfe)
            {
                // Fields before the bad one may already be rolled, but returning false means
                // execute never uses this date.
                if( _log.isDebugEnabled() )
                    _log.error("Unable to parse Integer specified for date roll.", nfe);
                return false;
            }
        }
        else {
            try
            {
                // In set mode the date starts from the current time, and any field not given keeps
                // its current value. MONTH is zero-based, so months "0" is January, and hours set
                // the 24-hour field. Calendar is lenient by default, so days "32" in a 31-day
                // month resolves to the 1st of the next month.
                if (_years != null)
                    _date.set(Calendar.YEAR, Integer.parseInt(_years));
                if (_months != null)
                    _date.set(Calendar.MONTH, Integer.parseInt(_months));
                if (_days != null)
                    _date.set(Calendar.DATE, Integer.parseInt(_days));
                if (_hours != null)
                    _date.set(Calendar.HOUR_OF_DAY, Integer.parseInt(_hours));
                if (_minutes != null)
                    _date.set(Calendar.MINUTE, Integer.parseInt(_minutes));
                if (_seconds != null)
                    _date.set(Calendar.SECOND, Integer.parseInt(_seconds));
                if (_millis != null)
                    _date.set(Calendar.MILLISECOND, Integer.parseInt(_millis));
            } catch (NumberFormatException nfe)
            {
                if( _log.isDebugEnabled() )
                    _log.error("Unable to parse Integer specified for date set.", nfe);
                return false;
            }
        }
        return true;
    }

    @Override
    public void execute() throws TaskExecutionException
    {
        if ( _log.isDebugEnabled() )
            _log.debug("touching: " + _file + " to date:" + _date);

        // Touch.touch gets the substituted path and the date computed in needsToRun.
        Touch.touch(new File(_file), _date, _recurse, _wildcard);
    }

    @Override
    public void unconfigure()
    {
        _file = null;
        _years = null;
        _months = null;
        _days = null;
        _hours = null;
        _minutes = null;
        _seconds = null;
        _millis = null;
        _date = null;
        // recurse and roll go back to true, matching their attribute defaults.
        _recurse = true;
        _wildcard = null;
        _roll = true;
    }
}
