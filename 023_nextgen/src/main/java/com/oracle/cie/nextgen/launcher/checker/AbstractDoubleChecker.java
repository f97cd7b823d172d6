package com.oracle.cie.nextgen.launcher.checker;

import com.oracle.cie.nextgen.common.ini.SimpleOraparamIni;

import java.util.logging.Logger;

/**
 * Base class for prereq checkers that are based on a double value.
 * 
 *
 */
public abstract class AbstractDoubleChecker extends AbstractChecker {

    private static final Logger _logger = Logger.getLogger("com.oracle.cie");
    /**
     * Filled by isValid; subclasses must set _act in getActual, because meetsRequirement ignores
     * its arguments.
     */
    double _req = 0.0;
    double _act = 0.0;

    protected AbstractDoubleChecker() {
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
    protected AbstractDoubleChecker(final SimpleOraparamIni ini,
            final String iniKey,
            final String checkingMsgKey,
            final String invalidRequirementMsgKey)
    {
        super(ini, iniKey, checkingMsgKey, invalidRequirementMsgKey);
    }
    
    /**
     * Verifies the requirement is in the correct format.
     * Tests that we can parse the required value for
     * double value >= 0.
     * 
     * @param required The requirement for this platform
     * @return true if it is valid, false otherwise
     */
    @Override
    protected boolean isValid(final String required) {
        
        boolean ret = false;
        try {
            _req = Double.parseDouble(required);
            // Negative requirements such as "-1" are rejected; NaN also fails because the
            // comparison with 0 is false.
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
