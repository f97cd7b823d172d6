/*
 * Loads an IEvaluator class by name and creates it with its no-argument constructor. It runs the
 * evaluator against the task's namespace and context, then stores the boolean outcome as "true" or
 * "false" through setKeyOnTarget. Any exception from loading through storing is logged as fatal
 * and rethrown as TaskExecutionException with a localized message.
 */
package com.oracle.cie.wizard.silent.tasks;

import com.oracle.cie.wizard.helpers.IEvaluator;
import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

import java.text.MessageFormat;

@TaskDescription(reusable = true)
public class EvaluateTask extends AbstractSetSilentTask {

    protected String _classname;

    @TaskAttribute(type = TaskAttributeType.CLASS, typeConstraints =
    { "com.oracle.cie.wizard.helpers.IEvaluator" }, required = true)
    public void setEvalClass(String classname) {
        _classname = classname;
    }

    @Override
    public void execute() throws TaskExecutionException {
        
        if (_log.isDebugEnabled()) {
            _log.debug("Evaluating: " + _classname);
        }
        
        
        try {
            // Class.forName resolves the name through this class's own class loader, so the
            // evaluator must be visible to it.
            Class clazz = Class.forName(_classname);
            IEvaluator eval = (IEvaluator) clazz.newInstance();
            boolean result = eval.evaluate(_namespace, _context);
            setKeyOnTarget(String.valueOf(result));
            if (_log.isDebugEnabled()) {
                _log.debug("Evaluation of " +  _classname + " was " + result);
            }
        } catch (Exception x) {
            _log.fatal("Unable to execute evaluator class: " + _classname, x);
            String msg = null;
            try {
                // The message is looked up from the wizard bundle with the class name filled in.
                // If lookup or formatting fails, an English fallback is used, so the original
                // exception is still wrapped and thrown.
                msg = MessageFormat.format(_context.getI18nString("wizard", "EvaluateTask.error.msg"), _classname);
            } catch (Exception ignore) {
                msg = "Unable to execute evaluator class: " + _classname;
            }
            throw new TaskExecutionException(this, msg, x);
        }
    }

    @Override
    public void unconfigure() {
        super.unconfigure();
        // super.unconfigure resets the target settings, and only the class name is cleared here.
        _classname = null;
    }
}
