/*
 * Keeps a wizard flow as one flat linked list of parsed control-file elements, of which only
 * task-entry elements are shown to callers. init parses the control file, resolves a target and
 * splices its default elements in at the head. Later, subflows can be inserted after any element
 * or cut out up to their end marker, and each change that adds or drops tasks notifies workflow
 * listeners with a task-relative start index. A single raw cursor drives next and previous, and
 * each element it steps over gets selectedOnNext or selectedOnPrev. Public indexes are raw
 * positions with the non-task elements before them subtracted. Parsed control files are cached by
 * path, and a state map and a flow-property map with change listeners are shared with the package.
 */
package com.oracle.cie.wizard.internal.wcf;

import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;
import com.oracle.cie.wizard.ControllerProxy;
import com.oracle.cie.wizard.event.WizardWorkflowEvent;
import com.oracle.cie.wizard.event.WizardWorkflowListener;
import com.oracle.cie.wizard.wcf.ExecPlanException;
import com.oracle.cie.wizard.wcf.TaskEntry;
import com.oracle.cie.wizard.wcf.Workflow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.xml.bind.ValidationEventHandler;

public class WCFWorkflow implements Workflow
{
    private static Log _log = LogFactory.getLog(WCFWorkflow.class);

    private ControllerProxy _proxy;
    private WCFParser _wcfParser;
    /**
     * Cache of parsed control files keyed by resource path; getWCF is the only method here that
     * adds to it, and nothing here removes entries.
     */
    private Map<String, WCFWrapper> _wcfMap = new HashMap<String, WCFWrapper>();

    /**
     * Raw flow in execution order, holding task entries, other elements and subflow objects
     * themselves; all cursor and index arithmetic in this class works on positions in this list.
     */
    private LinkedList<WCFElement> _entryList = new LinkedList<WCFElement>();

    private Map<String, Object> _stateMap = new HashMap<String, Object>();

    /**
     * Wrapped with synchronizedMap, so each single get or put on the property map is synchronized.
     */
    private Map<String, String> _flowProperties = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * Raw cursor into _entryList, not a task index: -1 means not yet started and size() means the
     * flow has completed.
     */
    private int _idx = -1;

    protected List<WizardWorkflowListener> _flowListeners = new ArrayList<WizardWorkflowListener>();

    protected List<FlowPropertyListener> _flagListeners = new ArrayList<FlowPropertyListener>();

    @Override
    public void init(ControllerProxy proxy, String wcfResPath, String targetName, ClassLoader cl,
                     ValidationEventHandler xmlValidationHandler)
            throws ExecPlanException
    {
        _proxy = proxy;
        _wcfParser = new WCFParser(xmlValidationHandler);

        // getWCF parses the file on first use and caches it, so a later subflow that names the
        // same path reuses this wrapper.
        WCFWrapper wcf = getWCF(wcfResPath, cl);

        // A null or empty target name falls back to the default target declared in the control
        // file.
        String tName = (targetName != null && !targetName.isEmpty()) ? targetName : wcf.getWCFile().getDefaultTarget();

        if (_log.isDebugEnabled())
        {
            _log.debug("Retrieving target " + tName + " from " + wcfResPath + ".");
        }

        Target target = wcf.createTargetWrapper(tName);
        if (target == null)
        {
            throw new ExecPlanException("Undefined target: " + tName);
        }

        // A null anchor makes addSubflow insert at index 0, because its insert index starts at -1
        // and is incremented.
        addSubflow(null, target);

        _log.debug("Executing " + wcf.getWCFile().getName() + " " + wcf.getWCFile().getVersion()
                   + " under namespace \"" + wcf.getWCFile().getNamespace() + "\"");
    }

    /************************************************
     * Workflow methods
     ***********************************************/

    @Override
    public void addWizardWorkflowListener(WizardWorkflowListener listener)
    {
        if (listener != null)
        {
            // Null and duplicate registrations are ignored, so each listener is called once per
            // event.
            if (!_flowListeners.contains(listener))
            {
                _flowListeners.add(listener);
            }
        }
    }

    @Override
    public void removeWizardWorkflowListener(WizardWorkflowListener listener)
    {
        _flowListeners.remove(listener);
    }

    @Override
    public TaskEntry getEntryAt(int index)
    {
        // Counts task entries only, so with [marker, taskA, marker, taskB] index 1 returns taskB;
        // an index past the last task returns null.
        int taskIdx = -1;
        for (WCFElement e : _entryList)
        {
            if (isTaskEntry(e))
            {
                ++taskIdx;
                if (taskIdx == index)
                {
                    return (TaskEntry) e;
                }
            }
        }

        return null;
    }

    @Override
    public TaskEntry getCurrentEntry()
    {
        // Returns null when the cursor is -1 or at the end. When the cursor is on a non-task
        // element the result is null as well.
        if (_idx < 0 || _idx >= _entryList.size())
        {
            return null;
        }
        WCFElement entry = _entryList.get(_idx);
        return isTaskEntry(entry) ? (TaskEntry) entry : null;
    }

    @Override
    public int getCurrentIndex()
    {
        // On a non-task element this gives the index the next task would have, e.g. [T0, M, T1] at
        // raw 1 gives 1.
        return convertToTaskIndex(_idx);
    }

    @Override
    public List<TaskEntry> getEntries()
    {
        // A new list is built on every call, so getSize walks the whole raw list each time.
        List<TaskEntry> tasks = new ArrayList<TaskEntry>();
        for (WCFElement e : _entryList)
        {
            if (isTaskEntry(e))
            {
                tasks.add((TaskEntry) e);
            }
        }

        return tasks;
    }

    @Override
    public int getIndex(TaskEntry entry)
    {
        // An entry not in the flow has indexOf -1, which convertToTaskIndex maps to -1.
        return convertToTaskIndex(_entryList.indexOf(entry));
    }

    @Override
    public int getSize()
    {
        return getEntries().size();
    }

    @Override
    public TaskEntry next() throws ExecPlanException
    {
        // Once the cursor reaches size() the flow stays completed; next does not wrap around.
        if (_idx >= _entryList.size())
        {
            _log.warn("Request for next entry was made after flow completion [idx = " + _idx + "].");
            return null;
        }
        if (_idx < -1)
        {
            _log.warn("Current index is below the allowable lower bound [idx = " + _idx + "].");
            _idx = -1;
        }

        WCFElement entry = null;
        // Pre-increment first leaves the current element; size() is re-read on every pass, so
        // elements inserted while stepping are still visited.
        while (++_idx < _entryList.size())
        {
            entry = _entryList.get(_idx);
            entry.selectedOnNext();

            if (isTaskEntry(entry))
            {
                break;
            }
        }
        // Running off the end leaves _idx equal to size(), the completed state that later next and
        // previous calls check for.
        if (_idx >= _entryList.size())
        {
            // Reached the end of the flow - return NULL indicating no more
            // entries
            _log.debug("Reached the end of the flow.");
            entry = null;
        }

        return (TaskEntryElem) entry;
    }

    @Override
    public TaskEntry previous() throws ExecPlanException
    {
        // previous cannot leave the completed state either, so after the flow ends the cursor can
        // only be moved by moveIndexTo or moveIndexBefore.
        if (_idx <= -1)
        {
            _log.warn("Request for previous entry was made before the flow was started [idx = " + _idx + "].");
            return null;
        }
        if (_idx >= _entryList.size())
        {
            _log.warn("Request for previous entry was made after flow completion [idx = " + _idx + "].");
            return null;
        }

        WCFElement entry = null;
        // If no earlier task exists the loop stops at -1, putting the flow back into the
        // not-started state.
        while (--_idx >= 0)
        {
            entry = _entryList.get(_idx);
            entry.selectedOnPrev();

            if (isTaskEntry(entry))
            {
                break;
            }
        }
        if (_idx < 0)
        {
            // Reached the beginning of the flow - return NULL indicating no
            // more entries
            _log.debug("Reached the beginning of the flow.");
            entry = null;
        }

        return (TaskEntryElem) entry;
    }

    @Override
    public String getFlowProperty(String name)
    {
        return _flowProperties.get(name);
    }

    @Override
    public void setFlowProperty(String name, String value)
    {
        // put returns the previous value, and listeners run only on a real change; setting null
        // over null or an equal string fires nothing.
        String oldValue = _flowProperties.put(name, value);
        if ((oldValue == null && value != null)
            || (oldValue != null && !oldValue.equals(value)))
        {
            // Listeners are called in reverse order of registration, and an exception from one
            // stops the rest and reaches the caller.
            for (int i = _flagListeners.size() - 1; i >= 0; i--)
            {
                _flagListeners.get(i).propertyValueChanged(name, oldValue, value);
            }
        }
    }

    Collection<WCFWrapper> getLoadedWCFs()
    {
        return _wcfMap.values();
    }

    /**
     * The cache key is the path alone, so the class loader passed on a later call is ignored once
     * that path is cached.
     */
    WCFWrapper getWCF(String filename, ClassLoader cl) throws ExecPlanException
    {
        WCFWrapper wcf = _wcfMap.get(filename);
        if (wcf == null)
        {
            wcf = new WCFWrapper(this, _wcfParser, filename, cl);
            _wcfMap.put(filename, wcf);
        }

        return wcf;
    }

    /**
     * Returns null when elem is the last element or is not in the flow.
     */
    WCFElement getElementAfter(WCFElement elem)
    {
        int i = _entryList.indexOf(elem);
        if (i >= 0 && i < _entryList.size() - 1)
        {
            return _entryList.get(i + 1);
        }

        return null;
    }

    void moveIndexTo(WCFElement elem)
    {
        int i = _entryList.indexOf(elem);
        if (i >= 0)
        {
            _idx = i;
        }
    }

    /**
     * Places the cursor one before elem so the next call to next() selects it; an element at index
     * 0 gives -1, the not-started state.
     */
    void moveIndexBefore(WCFElement elem)
    {
        int i = _entryList.indexOf(elem);
        if (i >= 0)
        {
            _idx = i - 1;
        }
    }

    /**
     * Inserts the subflow's default elements directly after elem, e.g. elem at raw 3 puts them
     * from raw 4. Every entry gets addingToWorkflow before any is added to the list. The event
     * index is the count of tasks before the insert point, so it is the task position of the first
     * added task even when a non-task entry comes first.
     */
    void addSubflow(WCFElement elem, Subflow<?> subflow) throws ExecPlanException
    {
        int insIdx = -1;
        if (elem != null)
        {
            insIdx = _entryList.indexOf(elem);
            if (insIdx == -1)
            {
                throw new ExecPlanException("The given element is not part of the flow " + elem);
            }
        }

        ++insIdx;
        List<TaskEntry> addedTasks = new ArrayList<TaskEntry>();
        List<WCFElement> entries = subflow.getDefaultElementList();
        for (WCFElement entry : entries)
        {
            entry.addingToWorkflow();
            if (isTaskEntry(entry))
            {
                addedTasks.add((TaskEntry) entry);
            }
        }

        _entryList.addAll(insIdx, entries);

        if (_log.isTraceEnabled())
        {
            _log.trace(dumpFlow("Flow after adding [" + addedTasks.size() + "] tasks from subflow [" + subflow
                                + "] at index " + insIdx, true));
        }

        if (addedTasks.size() > 0)
        {
            int taskStartIdx = convertToTaskIndex(insIdx);
            fireEntriesAddedEvent(taskStartIdx, addedTasks);
        }
    }

    /**
     * Cuts elements from the subflow object's own position through its getEndOfSequence element
     * inclusive, or to the end of the list if that marker is never met; each element is unlinked
     * before removedFromWorkflow is called on it.
     */
    void removeSubflow(Subflow<?> subflow) throws ExecPlanException
    {
        int rmIdx = _entryList.indexOf(subflow);
        if (rmIdx == -1)
        {
            throw new ExecPlanException("The given subflow is not part of the flow " + subflow);
        }

        List<TaskEntry> removedTasks = new ArrayList<TaskEntry>();
        ListIterator<WCFElement> lit = _entryList.listIterator(rmIdx);
        while (lit.hasNext())
        {
            WCFElement entry = lit.next();
            lit.remove();
            entry.removedFromWorkflow();

            if (isTaskEntry(entry))
            {
                removedTasks.add((TaskEntry) entry);
            }

            if (entry == subflow.getEndOfSequence())
            {
                break;
            }
        }

        if (_log.isTraceEnabled())
        {
            _log.trace(dumpFlow("Flow after removing [" + removedTasks.size() + "] tasks from subflow [" + subflow
                                + "] at index " + rmIdx, true));
        }

        if (removedTasks.size() > 0)
        {
            // Converted after removal, so rmIdx now points at whatever followed the subflow. When
            // the subflow was at the tail the start is the count of remaining tasks.
            int taskStartIdx = rmIdx < _entryList.size() ? convertToTaskIndex(rmIdx) : getSize();
            fireEntriesRemovedEvent(taskStartIdx, removedTasks);
        }
    }

    Object getState(String id)
    {
        return _stateMap.get(id);
    }

    Object setState(String id, Object value)
    {
        return _stateMap.put(id, value);
    }

    Object removeState(String id)
    {
        return _stateMap.remove(id);
    }

    void addFlowPropertyListener(FlowPropertyListener listener)
    {
        if (listener != null)
        {
            if (!_flagListeners.contains(listener))
            {
                _flagListeners.add(listener);
            }
        }
    }

    void removeFlowPropertyListener(FlowPropertyListener listener)
    {
        _flagListeners.remove(listener);
    }

    private boolean isTaskEntry(WCFElement entry)
    {
        // Any subclass of TaskEntryElem counts as a task; all other elements are skipped by the
        // task-index methods.
        return (TaskEntryElem.class.isAssignableFrom(entry.getClass()));
    }

    /**
     * Subtracts the non-task elements before idx, e.g. [M, T0, M, T1] at raw 3 gives 3 - 2 = 1;
     * out-of-range positions give -1.
     */
    private int convertToTaskIndex(int idx)
    {
        if (idx < 0 || idx >= _entryList.size())
        {
            return -1;
        }

        int taskIdx = idx;
        for (int i = 0; i < idx; i++)
        {
            if (!isTaskEntry(_entryList.get(i)))
            {
                --taskIdx;
            }
        }

        return taskIdx;
    }

    private void fireEntriesAddedEvent(int startIdx, List<TaskEntry> tasks)
    {
        // The event is built only when listeners exist and carries an unmodifiable view of the
        // task list. Each Throwable is caught and logged, so a failing listener does not stop the
        // ones after it.
        if (_flowListeners.size() > 0)
        {
            WizardWorkflowEvent e = new WizardWorkflowEvent(_proxy, WizardWorkflowEvent.Type.TASKS_ADDED, startIdx,
                                                            Collections.unmodifiableList(tasks));
            for (int i = _flowListeners.size() - 1; i >= 0; i--)
            {
                try
                {
                    _flowListeners.get(i).entriesAdded(e);
                }
                catch (Throwable ex)
                {
                    _log.error("WizardWorkflowListener thrown unexpected exception.", ex);
                }
            }
        }
    }

    private void fireEntriesRemovedEvent(int startIdx, List<TaskEntry> tasks)
    {
        if (_flowListeners.size() > 0)
        {
            WizardWorkflowEvent e = new WizardWorkflowEvent(_proxy, WizardWorkflowEvent.Type.TASKS_REMOVED, startIdx,
                                                            Collections.unmodifiableList(tasks));
            for (int i = _flowListeners.size() - 1; i >= 0; i--)
            {
                try
                {
                    _flowListeners.get(i).entriesRemoved(e);
                }
                catch (Throwable ex)
                {
                    _log.error("WizardWorkflowListener thrown unexpected exception.", ex);
                }
            }
        }
    }

    /**
     * With tasksOnly false the full raw list is printed with '>' at the cursor. The task list
     * always follows, with '>' on the last task at or before the cursor, and -1 marks none when no
     * task has been reached.
     */
    public String dumpFlow(String msg, boolean tasksOnly)
    {
        StringBuilder sb = new StringBuilder(msg);
        Formatter f = new Formatter(sb);

        List<WCFElement> _tasks = new ArrayList<WCFElement>();

        if (!tasksOnly)
        {
            sb.append("\n=========== COMPLETE FLOW =============\n");
        }
        WCFElement elem;
        int _lastTaskExecuted = -1;
        for (int i = 0; i < _entryList.size(); i++)
        {
            elem = _entryList.get(i);
            if (isTaskEntry(elem))
            {
                _tasks.add(elem);
                if (i <= _idx)
                {
                    _lastTaskExecuted = _tasks.size() - 1;
                }
            }

            if (!tasksOnly)
            {
                f.format("%s [%3d] %s\n", i == _idx ? ">" : " ", i, elem);
            }
        }

        sb.append("=========== TASKS =============\n");

        for (int i = 0; i < _tasks.size(); i++)
        {
            f.format("%s [%3d] %s\n", i == _lastTaskExecuted ? ">" : " ", i, _tasks.get(i));
        }

        return sb.toString();
    }

}
