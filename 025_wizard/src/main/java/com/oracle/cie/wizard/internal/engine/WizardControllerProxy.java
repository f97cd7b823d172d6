/*
 * Exposes a wizard engine to callers through the ControllerProxy interface by forwarding every
 * call to the WizardControllerEngine it wraps. Read-only queries such as configuration, mode,
 * state, error cause and completion code go to the engine directly. Workflow queries, flow
 * properties and workflow listeners go through the engine's workflow object. Navigation and
 * termination requests are each wrapped in a new WizardCommandAction and handed to
 * requestWizardAction. The proxy holds no state besides the engine reference, so every answer
 * reflects the engine at the moment of the call.
 */
package com.oracle.cie.wizard.internal.engine;

import com.oracle.cie.wizard.ControllerProxy;
import com.oracle.cie.wizard.WizardCompletionCode;
import com.oracle.cie.wizard.WizardConfiguration;
import com.oracle.cie.wizard.WizardMode;
import com.oracle.cie.wizard.WizardState;
import com.oracle.cie.wizard.event.WizardStateChangeListener;
import com.oracle.cie.wizard.event.WizardTaskActionListener;
import com.oracle.cie.wizard.event.WizardWorkflowListener;
import com.oracle.cie.wizard.wcf.TaskEntry;

import java.net.URL;
import java.util.List;

/**
 * Wrapper class for providing safe access to the WizardController instance
 * calling components, besides, it provides a type safe wrapper around WizardController
 * 
 */
class WizardControllerProxy implements ControllerProxy
{
   /**
    * The engine every method forwards to. It is set once by the constructor and never reassigned
    * here. It is not checked for null, so the proxy must be built with a live engine.
    */
   private WizardControllerEngine _controller = null;

   /**
    * constructor
    */
   WizardControllerProxy(WizardControllerEngine controller)
   {
      _controller = controller;
   }

   /**
    * @see ControllerProxy#getConfiguration()
    */
   @Override
   public WizardConfiguration getConfiguration()
   {
      return _controller.getConfiguration();
   }

   /**
    * @see ControllerProxy#getMode()
    */
   @Override
   public WizardMode getMode()
   {
      return _controller.getMode();
   }

   /**
    * @see ControllerProxy#getState()
    */
   @Override
   public WizardState getState()
   {
      return _controller.getState();
   }

   /**
    * @see ControllerProxy#getErrorCause()
    */
   @Override
   public Throwable getErrorCause()
   {
      return _controller.getErrorCause();
   }

   /**
    * @see ControllerProxy#getCompletionCode()
    */
   @Override
   public WizardCompletionCode getCompletionCode()
   {
      // The completion code is read from the engine's getExitCode, so both names refer to the same
      // value.
      return _controller.getExitCode();
   }

   /**
    * @see ControllerProxy#getWorkflowEntries()
    */

   @Override
   public List<TaskEntry> getWorkflowEntries()
   {
      // Workflow methods call getWorkflow() on each call instead of keeping a reference, so they
      // always reach whatever workflow the engine holds at that moment.
      return _controller.getWorkflow().getEntries();
   }

   /**
    * @see ControllerProxy#getWorkflowEntryAt(int)
    */
   @Override
   public TaskEntry getWorkflowEntryAt(int index)
   {
      // No bounds check is made here; an out-of-range index behaves as the workflow's getEntryAt
      // defines.
      return _controller.getWorkflow().getEntryAt(index);
   }

   /**
    * @see ControllerProxy#getCurrentWorkflowEntry()
    */

   @Override
   public TaskEntry getCurrentWorkflowEntry()
   {
      return _controller.getWorkflow().getCurrentEntry();
   }

   /**
    * @see ControllerProxy#getWorkflowSize()
    */

   @Override
   public int getWorkflowSize()
   {
      return _controller.getWorkflow().getSize();
   }

   /**
    * @see ControllerProxy#getCurrentWorkflowIndex()
    */
   @Override
   public int getCurrentWorkflowIndex()
   {

      return _controller.getWorkflow().getCurrentIndex();
   }

   /**
    * @see ControllerProxy#getTaskIndex(TaskEntry)
    */

   @Override
   public int getTaskIndex(TaskEntry task)
   {
      // The entry is passed through unchanged; how an unknown entry is reported is up to the
      // workflow's getIndex.
      return _controller.getWorkflow().getIndex(task);
   }

   /**
    * @see ControllerProxy#getWorkflowProperty(String)
    */

   @Override
   public String getWorkflowProperty(String name)
   {
      return _controller.getWorkflow().getFlowProperty(name);
   }

   /**
    * @see ControllerProxy#setWorkflowProperty(String, String)
    */

   @Override
   public void setWorkflowProperty(String name, String value)
   {
      // Writes straight into the workflow's flow properties, so the value is visible to any later
      // getWorkflowProperty call on the same workflow.
      _controller.getWorkflow().setFlowProperty(name, value);

   }

   /**
    * @see ControllerProxy#goNext()
    */
   @Override
   public void goNext()
   {
      // Each navigation call builds a fresh command object that carries only the command kind and
      // queues it with the engine.
      _controller
         .requestWizardAction(new WizardCommandAction(WizardCommandAction.WizardCommand.NEXT));
   }

   /**
    * @see ControllerProxy#goPrevious()
    */
   @Override
   public void goPrevious()
   {
      _controller
         .requestWizardAction(new WizardCommandAction(WizardCommandAction.WizardCommand.PREV));
   }

   /**
    * @see ControllerProxy#goToTaskEntry(TaskEntry)
    */
   @Override
   public void goToTaskEntry(TaskEntry task)
   {
      // GOTO is the only navigation command that also carries a target, the task entry to move to.
      _controller
         .requestWizardAction(new WizardCommandAction(WizardCommandAction.WizardCommand.GOTO, task));
   }

   /**
    * @see ControllerProxy#suspend()
    */
   @Override
   public void suspend()
   {
      _controller
         .requestWizardAction(new WizardCommandAction(WizardCommandAction.WizardCommand.SUSPEND));
   }

   /**
    * @see ControllerProxy#resume()
    */
   @Override
   public void resume()
   {
      _controller
         .requestWizardAction(new WizardCommandAction(WizardCommandAction.WizardCommand.RESUME));
   }

   /**
    * @see ControllerProxy#finish()
    */
   @Override
   public void finish()
   {
      // finish is sent as the FAST_FINISH command.
      _controller
         .requestWizardAction(new WizardCommandAction(WizardCommandAction.WizardCommand.FAST_FINISH));
   }

   /**
    * @see ControllerProxy#error(WizardCompletionCode, Throwable)
    */
   @Override
   public void error(WizardCompletionCode exitCode, Throwable ex)
   {
      // The ERROR command carries both the exit code and the cause, so the engine receives them
      // together in one request.
      _controller
         .requestWizardAction(new WizardCommandAction(WizardCommandAction.WizardCommand.ERROR,
                                                      exitCode, ex));
   }

   /**
    * @see ControllerProxy#cancel()
    */
   @Override
   public void cancel()
   {
      // This overload sends CANCEL with no exit code; the overload below adds one.
      _controller
         .requestWizardAction(new WizardCommandAction(WizardCommandAction.WizardCommand.CANCEL));
   }

   /**
    * @see ControllerProxy#cancel(WizardCompletionCode)
    */

   @Override
   public void cancel(WizardCompletionCode exitCode)
   {
      _controller
         .requestWizardAction(new WizardCommandAction(WizardCommandAction.WizardCommand.CANCEL,
                                                      exitCode));
   }

   /**
    * @see ControllerProxy#addWizardStateChangeListener(WizardStateChangeListener)
    */
   @Override
   public void addWizardStateChangeListener(WizardStateChangeListener listener)
   {
      // State change and task action listeners register on the engine itself, while workflow
      // listeners below register on the workflow object.
      _controller.addWizardStateChangeListener(listener);
   }

   /**
    * @see ControllerProxy#removeWizardStateChangeListener(WizardStateChangeListener)
    */
   @Override
   public void removeWizardStateChangeListener(WizardStateChangeListener listener)
   {
      _controller.removeWizardStateChangeListener(listener);
   }

   /**
    * @see ControllerProxy#addWizardWorkflowListener(WizardWorkflowListener)
    */
   @Override
   public void addWizardWorkflowListener(WizardWorkflowListener listener)
   {
      _controller.getWorkflow().addWizardWorkflowListener(listener);
   }

   /**
    * @see ControllerProxy#removeWizardWorkflowListener(WizardWorkflowListener)
    */
   @Override
   public void removeWizardWorkflowListener(WizardWorkflowListener listener)
   {
      _controller.getWorkflow().removeWizardWorkflowListener(listener);
   }

   /**
    * @see ControllerProxy#addWizardTaskActionListener(WizardTaskActionListener)
    */
   @Override
   public void addWizardTaskActionListener(WizardTaskActionListener listener)
   {
      _controller.addWizardTaskActionListener(listener);

   }

   /**
    * @see ControllerProxy#removeWizardTaskActionListener(WizardTaskActionListener)
    */
   @Override
   public void removeWizardTaskActionListener(WizardTaskActionListener listener)
   {
      _controller.removeWizardTaskActionListener(listener);
   }

   /**
    * @see ControllerProxy#getTaskClassLoader()
    */
   @Override
   public TaskClassLoader getTaskClassLoader()
   {
      return _controller.getTaskClassLoader();
   }

   /**
    * @see ControllerProxy#addJarToClassPath(URL)
    */
   @Override
   public void addJarToClassPath(URL jarUrl)
   {
      // The URL is added to the same loader that getTaskClassLoader returns, so later class
      // lookups through that loader see it.
      _controller.getTaskClassLoader().addAnotherURL(jarUrl);
   }

}
