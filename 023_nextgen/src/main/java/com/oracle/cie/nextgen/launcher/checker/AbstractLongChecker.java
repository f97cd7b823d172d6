package com.oracle.cie.nextgen.launcher.checker;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;

import java.util.logging.Logger;

/**
 * Base class for prereq checkers that are based on a long value.
 * 
 *
 */
public abstract class AbstractLongChecker extends AbstractChecker {

    private static final Logger _logger = Logger.getLogger("com.oracle.cie");
    /**
     * Filled by isValid; subclasses must set _act in getActual, because meetsRequirement ignores
     * its arguments.
     */
    long _req = 0;
    long _act = 0;

    protected AbstractLongChecker() {
        super();
    }
	
    /**
     * Constructor. Saves the ini and ini key objects.
     * 
     * @param ini The oraparam.ini object
     * @param iniKey The key into the oraparam.ini
     * @param checkingMsgKey The key to the resource bundle
     *          string used to tell  the user what
     *          we are checking.
     */
    protected AbstractLongChecker(final SimpleOraparamIni ini,
            final String iniKey,
            final String checkingMsgKey,
            final String invalidRequirementMsgKey)
    {
        super(ini, iniKey, checkingMsgKey, invalidRequirementMsgKey);
    }
    
    /**
     * Verifies the requirement is in the correct format.
     * Tests that we can parse the required value for
     * long value >= 0.
     * 
     * @param required The requirement for this platform
     * @return true if it is valid, false otherwise
     */
    @Override
    protected boolean isValid(final String required) {
        
        boolean ret = false;
        try {
            _req = Long.parseLong(required);
            // Negative requirements are rejected; values outside the long range throw and are
            // caught below.
            ret = (_req >= 0);
        }
        catch (final NumberFormatException nfe) {
            // An unparsable value is only logged here; isValid returns false and _req keeps its
            // earlier value.
            _logger.finer("Invalid requirement in oraparam.ini: " + _iniKey + "=" + required);
        }
        return ret;
    }
    
    /**
     * Tests that the actual value is >= the required value.
     * 
     * @param required The required value.
     * @param actual The actual value.
     * @return True if the condition satisfies the requirement,
     * false otherwise.
     */
    @Override
    protected boolean meetsRequirement(final String required, final Object actual) {
        // Compares the cached fields, not the parameters, so this depends on isValid and getActual
        // having run for this requirement.
        return _act >= _req;
    }
}
