/*
 * Runs a StringsubsEngine, built from a configuration file, for the listed components. needsToRun
 * requires both attributes to be non-empty and resolves substitutions in the config path. execute
 * then builds a new engine from that path and runs it in the task's namespace.
 */
package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.common.util.StringsubsEngine;
import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;
import com.oracle.cie.wizard.tasks.TraversalMode;

@TaskDescription
public class WizardStringsubsTask extends AbstractSilentTask
{
    private String _configFile = null;
    private String _components = null;
    private StringsubsEngine _engine = null;
    
    public WizardStringsubsTask ( )
    {

    }


    @TaskAttribute(type = TaskAttributeType.RESOURCE_KEY, required = true)
    public void setConfigFile( String file )
    {
        _configFile = file;
    }

    @TaskAttribute(type = TaskAttributeType.LITERAL, required = true)
    public void setComponents( String components )
    {
        _components = components;
    }

    @Override
    public boolean needsToRun( TraversalMode mode )
    {
        // The config path is checked before components, so when both are missing only the
        // configFile error is logged. The components string is passed on without substitution.
        if(_configFile != null && !_configFile.equals("")) {
            _configFile = _context.substitute(_namespace, _configFile);
            if(_components != null && !_components.equals("")) {
                return true;
            } else {
                _log.error("components must be specified");
                return false;
            }
        } else {
            _log.error("configFile must be specified");
            return false;
        }
    }

    @Override
    public void execute() throws TaskExecutionException
    {
        try
        {

            // A new engine is built on every execute. A missing or invalid configuration file is
            // logged and rethrown as TaskExecutionException, without the engine's exception
            // attached.
            _engine = new StringsubsEngine(_configFile);
        } catch ( StringsubsEngine.StringsubsEngineException sse )
        {
            _log.fatal("Missing or invalid stringsubs configuration file " + _configFile);
            throw new TaskExecutionException(this, "Missing or invalid stringsubs configuration file " + _configFile);
        }
        _engine.execute(_namespace, _components);
    }

}
