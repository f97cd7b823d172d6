package com.oracle.cie.wizard.wcf;

import com.oracle.cie.wizard.ControllerProxy;
import com.oracle.cie.wizard.event.WizardWorkflowListener;

import java.util.List;

import javax.xml.bind.ValidationEventHandler;

/**
 * Handles the details of Task traversal and the allowed paths through a Wizard Task flow.
 *
 */
public interface Workflow
{
    /**
     * Initialize the workflow against the specified wizard controller using
     * the specified Workflow Configuration source.
     *
     * @param controller The current wizard controller.
     * @param wcfSource The location of the wcf.
     * @param defaultNamespace The default namespace for this flow.
     * @param taskClassLoader The classloader to use when creating tasks.
     * @param eventHandler An event handler to send validation events to.
     * @throws ExecPlanException
     */
    void init(ControllerProxy controller, String wcfSource,
            String defaultNamespace, ClassLoader taskClassLoader,
            ValidationEventHandler eventHandler) throws ExecPlanException;

    /**
     * Adds a listener to receive notification on any workflow events.
     *
     * @param listener the listener to add.
     */
    void addWizardWorkflowListener(WizardWorkflowListener listener);
    
    /**
     * Removes a listener so that it no longer receives workflow events.
     * 
     * @param listener the listener to remove.
     */
    void removeWizardWorkflowListener(WizardWorkflowListener listener);

    /**
     * Get the list of task entries in this path as a Java List
     * @return The list of task entries
     */
    List<TaskEntry> getEntries();

    /**
     * Get the task at the requested position.
     *
     * Task indices start at zero.
     *
     * @param index The task index
     * @return The task at the requested position
     */
    TaskEntry getEntryAt(int index);

    TaskEntry getCurrentEntry();

    /**
     * Get the size of this path
     * @return The size of this path
     */
    int getSize();

    /**
     * Zero-based, the same as the index taken by getEntryAt.
     */
    int getCurrentIndex();

    /**
     * Return the index of the specified entry in workflow.
     *
     * This will return the first instance of it if has a duplicate.
     *
     * @param entry The entry to find
     * @return The index of the entry or -1 if not found.
     */
    int getIndex(TaskEntry entry);

    /**
     * ExecPlanException is checked, so every caller of next and previous must handle it or declare
     * it.
     */
    TaskEntry next() throws ExecPlanException;

    TaskEntry previous() throws ExecPlanException;

    /**
     * Looked up by a flow namespace string; setFlowProperty writes the value read here.
     */
    String getFlowProperty(String flowNamespace);

    /**
     * The second argument is the value stored under flowNamespace.
     */
    void setFlowProperty(String flowNamespace, String flowPropUse);

}
