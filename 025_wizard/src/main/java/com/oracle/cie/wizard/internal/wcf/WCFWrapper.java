/*
 * Loads one wizard control file through the shared parser in its constructor, so parse failures
 * surface there as ExecPlanException, and builds a name-keyed table of task definitions.
 * Definitions from referenced definition files load first in listed order. Definitions written in
 * the control file itself are put last, so they replace same-named ones. Targets are looked up by
 * exact name and wrapped on demand.
 */
package com.oracle.cie.wizard.internal.wcf;

import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;
import com.oracle.cie.wizard.internal.wcf.xml.TargetType;
import com.oracle.cie.wizard.internal.wcf.xml.TaskDefFileType;
import com.oracle.cie.wizard.internal.wcf.xml.TaskDefinitionType;
import com.oracle.cie.wizard.internal.wcf.xml.WizardControlFileType;
import com.oracle.cie.wizard.wcf.ExecPlanException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class WCFWrapper
{
    private static Log _log = LogFactory.getLog(WCFWrapper.class);

    private WCFWorkflow _workflow;
    private WCFParser _wcfParser;
    private String _wcFileName;
    private ClassLoader _classLoader;
    private WizardControlFileType _xmlPeer;
    /**
     * Later puts replace earlier ones, so for a repeated name the last loaded definition wins.
     */
    private Map<String, TaskDefinitionWrapper> _taskDefinitionMap = new HashMap<String, TaskDefinitionWrapper>();

    WCFWrapper(WCFWorkflow workflow, WCFParser wcfParser, String wcFileName, ClassLoader classLoader)
            throws ExecPlanException
    {
        _workflow = workflow;
        _wcfParser = wcfParser;
        _wcFileName = wcFileName;
        _classLoader = classLoader;

        _xmlPeer = _wcfParser.parseWCF(_wcFileName, _classLoader);

        loadTaskDefinitions();
    }

    public WCFWorkflow getWorkflow()
    {
        return _workflow;
    }

    public String getWcFileName()
    {
        return _wcFileName;
    }

    public ClassLoader getClassLoader()
    {
        return _classLoader;
    }

    public WizardControlFileType getWCFile()
    {
        return _xmlPeer;
    }

    public String getNamespace()
    {
        return _xmlPeer.getNamespace();
    }

    public Map<String, TaskDefinitionWrapper> getTaskDefinitionMap()
    {
        return _taskDefinitionMap;
    }

    public TaskDefinitionWrapper getTaskDefinition(String name)
    {
        return _taskDefinitionMap.get(name);
    }

    /**
     * A linear scan by exact name that builds a new Target on each call; null means no such
     * target, which WCFWorkflow.init turns into an exception.
     */
    public Target createTargetWrapper(String targetName) throws ExecPlanException
    {
        for (TargetType target : _xmlPeer.getTargets())
        {
            if (target.getName().equals(targetName))
            {
                return new Target(this, target);
            }
        }

        return null;
    }

    private void loadTaskDefinitions() throws ExecPlanException
    {
        // Extract task definitions contained in any Task Definition file
        // references before extracting any task definitions contained in this
        // WCF's local context
        String tdResPath;
        // Holds the paths already parsed, so a path referenced twice is parsed once and the repeat
        // is skipped with a warning.
        ArrayList<String> loadedTDFiles = new ArrayList<String>();
        for (TaskDefFileType taskDefFile : _xmlPeer.getTaskDefFiles())
        {
            tdResPath = taskDefFile.getFileResourcePath();
            if (loadedTDFiles.contains(tdResPath))
            {
                _log.warn("WCF [" + _wcFileName + "] contain duplicate refernce to Task Definitions File ["
                          + tdResPath + "]");
                continue;
            }

            _log.debug("Extracting task definitions from " + tdResPath);
            // When two different definition files define the same name, the file listed later
            // replaces the earlier one.
            for (TaskDefinitionType taskDef : _wcfParser.parseTDFile(tdResPath, _classLoader).getTaskDefs())
            {
                String tdName = taskDef.getName();
                if (_taskDefinitionMap.containsKey(tdName))
                {
                    _log.info("Overriding task definition " + tdName);
                }
                else
                {
                    _log.debug("Adding task definition " + tdName);
                }

                _taskDefinitionMap.put(tdName, new TaskDefinitionWrapper(taskDef));
            }
            loadedTDFiles.add(tdResPath);
        }

        // Overwrite any task definitions contained in Task Definition file
        // references with those contained in this WCF's local context
        _log.debug("Extracting task definitions from " + _wcFileName);
        // Loaded after all referenced files, so a local definition always overrides one of the
        // same name from a file.
        for (TaskDefinitionType taskDef : _xmlPeer.getTaskDefs())
        {
            String tdName = taskDef.getName();
            if (_taskDefinitionMap.containsKey(tdName))
            {
                _log.info("Overriding task definition " + tdName);
            }
            else
            {
                _log.debug("Adding task definition " + tdName);
            }

            _taskDefinitionMap.put(tdName, new TaskDefinitionWrapper(taskDef));
        }
    }

}
