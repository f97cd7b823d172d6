package com.oracle.cie.wizard.internal.engine;

import com.oracle.cie.common.ICommonConstants;
import com.oracle.cie.common.cleanup.CleanupTaskManager;
import com.oracle.cie.common.util.IObjectStore;
import com.oracle.cie.common.util.ObjectStoreManager;
import com.oracle.cie.common.util.ResourceBundleManager;
import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;
import com.oracle.cie.wizard.ControllerProxy;
import com.oracle.cie.wizard.WizardCompletionCode;
import com.oracle.cie.wizard.WizardConfiguration;
import com.oracle.cie.wizard.WizardEngine;
import com.oracle.cie.wizard.WizardException;
import com.oracle.cie.wizard.WizardMode;
import com.oracle.cie.wizard.WizardState;
import com.oracle.cie.wizard.event.WizardStateChangeEvent;
import com.oracle.cie.wizard.event.WizardStateChangeListener;
import com.oracle.cie.wizard.event.WizardTaskActionEvent;
import com.oracle.cie.wizard.event.WizardTaskActionEvent.Action;
import com.oracle.cie.wizard.event.WizardTaskActionEvent.Direction;
import com.oracle.cie.wizard.event.WizardTaskActionListener;
import com.oracle.cie.wizard.internal.cont.TaskContainer;
import com.oracle.cie.wizard.internal.engine.WizardCommandAction.WizardCommand;
import com.oracle.cie.wizard.internal.wcf.WCFWorkflow;
import com.oracle.cie.wizard.tasks.Task;
import com.oracle.cie.wizard.tasks.TaskFactory;
import com.oracle.cie.wizard.tasks.TraversalMode;
import com.oracle.cie.wizard.wcf.ExecPlanException;
import com.oracle.cie.wizard.wcf.TaskEntry;
import com.oracle.cie.wizard.wcf.Workflow;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A wizard controller.
 */
public class WizardControllerEngine implements WizardEngine
{
  // internal API
  
  // controller core
  protected WizardConfiguration _conf;
  protected ControllerProxy _proxy;
  protected Log _wizLog;
  protected WizardState _state = WizardState.CREATED;
  protected WizardMode _mode;
  protected Throwable _errCause;
  protected WizardCompletionCode _exitCode;
  protected List<TaskContainer<?, Task<?>>> _taskContainers;  

  // task flow control management
  protected Workflow _workflow;

  // class loading support
  protected TaskClassLoader _taskClassLoader;
  protected TaskFactory _taskFactory;

  // event observers
  protected List<WizardStateChangeListener> _stateListeners    = new ArrayList<WizardStateChangeListener>();
  protected List<WizardTaskActionListener> _taskActionListeners = new ArrayList<WizardTaskActionListener>();

  // blocking queue for command actions
  protected BlockingQueue<WizardCommandAction> _cmdQueue = new LinkedBlockingQueue<WizardCommandAction>();
  private TaskContainer<?, Task<?>> _activeContainer = null;

  static protected final int MAX_QUEUE_INS_ATTEMPTS = 10;

  /**
   * {@inheritDoc}
   */
  @Override
  public void init(
    WizardConfiguration conf
  ) throws WizardException {
    if (conf == null) {
      throw new WizardException("No configuration provided!");
    }

    _conf  = conf;
    _proxy = new WizardControllerProxy(this);

    setupWizardLog();
    setupClassLoader();
    setupObjectStore();
    setupResources();
    // Mode is resolved first because it decides which task containers are loaded.
    configureMode();           
    configureTaskFactory();    
    configureExecEngine();    

    // we did all basic configurations, wizard is configurated
    changeState(WizardState.CONFIGURED);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ControllerProxy getControllerProxy() {
    return _proxy;
  }
  

  /**
   * {@inheritDoc}
   */
  @Override
  public void run() { 
    _wizLog.trace("Excecuting.");

    changeState(WizardState.RUNNING);

    // Initiate by requesting 'Next'
    requestWizardAction(
      new WizardCommandAction(WizardCommand.NEXT)
    );

    /**
     * After initiating processing loop by requesting a 'Next' action, process the actions that ascribes to
     * the current state.<br>
     * <ul>
     * <li><b>RUNNING</b> - All actions are valid.
     * <li><b>SUSPENDED</b> - All actions except 'Next', 'Fast finish', 'Previous', and 'Goto' are valid.
     * <li><b>ERROR</b> - Only 'Cancel' and 'Error' actions are valid
     * </ul>
     */

    while (
      (_state == WizardState.RUNNING) ||
      (_state == WizardState.SUSPENDED) ||
      (_state == WizardState.ERROR)) {
      try {
        _wizLog.trace("Waiting for new commands...");
              
        // Poll with a timeout instead of take() so the loop condition on _state is re-checked at
        // least every 10 seconds even when no command arrives; a null result just means the wait
        // expired.
        WizardCommandAction cmdAction = _cmdQueue.poll(10, TimeUnit.SECONDS);
        if (cmdAction == null) {
          continue;
        }
        
        _wizLog.trace("Processing command: " + cmdAction.getCommand());

        // process command
        
        WizardCommand cmd = cmdAction.getCommand();
        
        // In ERROR state only CANCEL and ERROR get through, so a failing wizard can still be shut
        // down or report further errors but never navigates again.
        if ((_state == WizardState.ERROR) && 
            ((cmd != WizardCommand.CANCEL) && (cmd != WizardCommand.ERROR))) {
          _wizLog.debug("Wizard is in error state. Ingoring command " + cmd);
          continue; // cannot process other commands if we are in error state
        }

        // While SUSPENDED, navigation commands are dropped rather than deferred; SUSPEND, RESUME,
        // ERROR and CANCEL are still processed, so RESUME is the way back to RUNNING.
        if ((_state == WizardState.SUSPENDED) &&
            (
              (cmd == WizardCommand.NEXT) ||
              (cmd == WizardCommand.FAST_FINISH) ||
              (cmd == WizardCommand.PREV) ||
              (cmd == WizardCommand.GOTO)
            )) {
          
          _wizLog.debug("Wizard is suspended. Ingoring command " + cmd);

          continue;
        }

        switch (cmd) {
        case NEXT :
          goForward(null);
          
          break;
  
        case FAST_FINISH : {
          // Fast finish targets the last entry (index size - 1), so goForward treats every task
          // before it as a bypass candidate; tasks whose container refuses the bypass still run
          // and stop the advance.
          goForward(_workflow.getEntryAt(_workflow.getSize() -1));
          
          break;
        }
          
        case PREV :
          goReverse(null);
          
          break;
  
        case GOTO : {
          Object params[] = cmdAction.getParameters();
          
          // A GOTO without a usable TaskEntry parameter is logged and dropped; the wizard stays on
          // its current task.
          if ((params == null) || (params.length < 1) || (params[0] == null)) {
            _wizLog.warn("The parameter for command " + cmd + " is missing.");
            
            break;
          }
          
          if(!TaskEntry.class.isAssignableFrom(params[0].getClass())) {
            _wizLog.warn("Incompatible parameter class for command " + cmd + ": " + params[0].getClass());
            
            break;
          }
          
          goToTask(TaskEntry.class.cast(params[0]));
          
          break;
        }
          
        case SUSPEND :
          changeState(WizardState.SUSPENDED);
          
          break;
   
        case RESUME :
          changeState(WizardState.RUNNING);
          
          break;
  
        case ERROR :
          handleError(cmdAction.getParameters());
          
          break;
  
        case CANCEL :
          stopExecution(cmdAction.getParameters());
          
          break;
        }
      } catch (InterruptedException ix) {
        _wizLog.info("Interrupted while retrieving action.", ix);
        
        continue;
      } catch (Throwable thr) {
        // if we were able to catch the error but we already
        // in error state we cannot go back into error state.
        WizardCompletionCode exitCode = 
          (WizardException.class.isAssignableFrom(thr.getClass())) ? 
            WizardCompletionCode.CONTROLLER_ERROR : WizardCompletionCode.FATAL_ERROR;
          
        // A second failure while already in ERROR stops the wizard directly instead of queueing
        // another ERROR command, which would otherwise repeat the error handling in a loop.
        if (_state == WizardState.ERROR) {
          _wizLog.error("Wizard encountered error", thr);
            
          stopExecution(exitCode);
          
          continue;
        }
        
        // The failure is turned into an ERROR command on the queue rather than handled inline, so
        // handleError runs on this same loop thread in order with other commands. A
        // WizardException maps to CONTROLLER_ERROR, any other Throwable to FATAL_ERROR.
        requestWizardAction(new WizardCommandAction(WizardCommand.ERROR, exitCode, thr));
          
        continue;
      }
    }

    // Reached once a command has moved the state out of RUNNING, SUSPENDED and ERROR, normally to
    // SHUTTING_DOWN via stopExecution.
    changeState(WizardState.TERMINATED);
  }

  protected WizardConfiguration getConfiguration() {
    return _conf;
  }
  
  protected WizardState getState() {
    return _state;
  }

  protected WizardMode getMode() {
    return _mode;
  }

  protected Throwable getErrorCause() {
    return _errCause;
  }

  protected WizardCompletionCode getExitCode() {
    return _exitCode;
  }

  protected TaskClassLoader getTaskClassLoader() {
    return _taskClassLoader;
  }

  protected Workflow getWorkflow() {
    return _workflow;
  }

  protected void addWizardStateChangeListener(
    WizardStateChangeListener listener
  ) {
    if (listener == null) {
      return;
    }
    
    if (_stateListeners.contains(listener)) {
      return;
    }

    _stateListeners.add(listener);
   }

  protected void removeWizardStateChangeListener(
    WizardStateChangeListener listener
  ) {
    _stateListeners.remove(listener);
  }

  protected void addWizardTaskActionListener(
    WizardTaskActionListener listener
  ) {
    if (listener == null) {
      return;
    }
    
    if (_taskActionListeners.contains(listener)) {
      return;
    }

    _taskActionListeners.add(listener);
  }

  protected void removeWizardTaskActionListener(
    WizardTaskActionListener listener
  ) {
    _taskActionListeners.remove(listener);
  }
  
  protected void requestWizardAction(
    WizardCommandAction action
  ) {
    // 'put' an action into the queue, blocking if necessary 
    // The method is blocking since we cannot ignore any actions.
    // However, if queue cannot accept the action even after 10
    // attempts to insert the action into the queue we log an
    // error and stop the wizard.

    for (int i = 0; i < MAX_QUEUE_INS_ATTEMPTS; i++) {
      try {
        _wizLog.debug("Adding command action to the queue: " + action);
      
        if (_wizLog.isTraceEnabled()) {
          Object parms[] = action.getParameters();
          
          if (parms != null) {
            for (Object p : parms) {
              _wizLog.trace("Task Action Parameter: " + p, (p instanceof Throwable) ? (Throwable) p : null);
            }
          }
        }
        
        _cmdQueue.put(action);
        
        return;
      } catch (InterruptedException ix) {  
        _wizLog.info("Interrupted while scheduling action.", ix);
          
        continue;
      }
    }
    
    _wizLog.fatal("Failed to insert action into action queue after " + MAX_QUEUE_INS_ATTEMPTS + " attempts.");
    
    // After 10 interrupted attempts the action is lost and the wizard moves to SHUTTING_DOWN with
    // CONTROLLER_ERROR.
    stopExecution(WizardCompletionCode.CONTROLLER_ERROR);
  }

  /**
   * Configure logging
   */
  protected void setupWizardLog() {
    LogFactory.getFactory().setupLogging(
      _conf.getOptionValue(WizardConfiguration.LOGFILE),
      _conf.getOptionValue(WizardConfiguration.LOGPRIORITY),
      new String[] {}
    );
    
    _wizLog = LogFactory.getLog("com.oracle.cie");

    if (_wizLog.isDebugEnabled()) {
      _wizLog.debug("Wizard Controller initializing");
    }
  }
  
  /**
   * Configure task class loader
   */
  protected void setupClassLoader() {
    _taskClassLoader = TaskClassLoader.getInstance(getClass().getClassLoader());  
  }
  
  /**
   * Configure store for wizard internal resources
   */
  protected void setupObjectStore() {
    ObjectStoreManager.setClassLoader(_taskClassLoader);
    
    ObjectStoreManager.getObjectStore("wizard-internal");

    try {
      ObjectStoreManager.loadNamespace(
        "wizard-internal", 
        "resources/wizard/wizard_internal_ns.properties", 
        false
      );
    } catch (FileNotFoundException ex) {
      _wizLog.info("Couldn't load wizard resources", ex);
    }

    try {
      // The custom namespace file is optional, so its absence is ignored silently, while the
      // missing base file is logged.
      ObjectStoreManager.loadNamespace(
        "wizard-internal", 
        "resources/wizard/wizard_internal_ns_custom.properties", 
        true
      );
    } catch (FileNotFoundException ex) {
      // we can get here if a custom properties file for wizard is not provided
    }
    
    IObjectStore os = ObjectStoreManager.getObjectStore("wizard-options");

    if (os != null) {
      os.storeAll(_conf.getOptions());
    }
  }
  
  /**
   * Configure resource loader
   */
  protected void setupResources() {
    // handle resource bundles for the wizard
    ResourceBundleManager.setClassLoader(_taskClassLoader);
    
    ResourceBundleManager.manageBundles("comdev", ICommonConstants.COMMON_BUNDLES);
  }
  
  /**
   * Configure wizard mode and load required task containers
   * 
   * @throws WizardException
   */
  protected void configureMode() throws WizardException {
    _mode = WizardMode.GUI; // default mode
    String m = _conf.getOptionValue(WizardConfiguration.MODE);

    if (m != null) { 
      try {
        // The option is matched case-insensitively against WizardMode names, for example "silent"
        // becomes SILENT; an unknown value leaves the GUI default in place.
        _mode = WizardMode.valueOf(m.toUpperCase());
      } catch (IllegalArgumentException ex) {
        _wizLog.debug("WizardMode is not set or unsupported, using default...");
      }
    }
    
    if (_wizLog.isDebugEnabled()) {
      _wizLog.debug("Execution mode is: " + _mode);
    }
    
    // load available task containers

    _taskContainers = new ArrayList<TaskContainer<?, Task<?>>>();

    for (String contClass : getContainers(_mode)) {
      _taskContainers.add(loadTaskContainer(contClass));
    }
  }

  /**
   * Configure a task factory
   */
  protected void configureTaskFactory() {
    _taskFactory = new WizardTaskFactory();
    _taskFactory.setTaskClazzLoader(_taskClassLoader);
  }

  /**
   * Configure the exec engine
   * 
   * @throws WizardException
   */
  protected void configureExecEngine() throws WizardException {
    _workflow = new WCFWorkflow();

    String wcf    = _conf.getOptionValue(WizardConfiguration.CTRLFILE);
    String target = _conf.getOptionValue(WizardConfiguration.TARGET);

    try {
      _workflow.init(
        _proxy, 
        wcf, 
        target,
        _taskClassLoader,
        null
      );
    } catch (ExecPlanException ex) {
      throw new WizardException(
        "Couldn't start execution using target " +
        ((target == null) ? "[default]" : target) + 
        " in WCF <" + wcf + ">",
        ex
      );
    }
  }

  /**
   * @param mode
   * @return String[] array of TaskContainer class names
   */
  protected String[] getContainers(
    WizardMode mode
  ) {
    List<String> containers = new ArrayList<String>();

    // The order is the lookup order in getTaskContainer: the first container that supports a task
    // class wins, so the GUI container is only consulted after the internal and silent ones.
    containers.add("com.oracle.cie.wizard.internal.cont.InternalTaskContainer");
    containers.add("com.oracle.cie.wizard.internal.cont.SilentTaskContainer");

    if (mode == WizardMode.GUI) {
      containers.add("com.oracle.cie.wizard.internal.cont.GUITaskContainer");
    } 
    
    return containers.toArray(new String[containers.size()]);
  }
  
  /**
   * @param clazz
   * @return Instantiated TaskContainer
   * @throws WizardException
   */
  @SuppressWarnings("unchecked")
  protected TaskContainer<?, Task<?>> loadTaskContainer(
    String clazz
  ) throws WizardException {
    TaskContainer<?, Task<?>> cont = null;
    
    try {
      // The container is loaded through this class's own loader, not the task class loader.
      cont = ((TaskContainer<?, Task<?>>) getClass().getClassLoader().
        loadClass(clazz).newInstance());
    } catch (InstantiationException e) {
      throw new WizardException("Invalid TaskContainer", e);
    } catch (Exception e) {
      throw new WizardException("Unable to load TaskContainer", e);
    }
    
    cont.init(_proxy);
    
    return cont;
  }

  /**
   * Change current wizard state to a new one and notify listeners
   * 
   * @param state
   */
  protected void changeState(
    WizardState state
  ) {
    // Transitions not allowed from the current state are logged and ignored, with no exception;
    // callers cannot rely on the state having changed, and listeners are notified only on a real
    // change.
    if (_state.isValidTransition(state)) {
      _wizLog.debug("Changing from state '" + _state + "' to '" + state + "'");

      WizardState oldState = _state;
      
      _state = state;

      fireStateChangeEvent(oldState, state);
    } else {
      _wizLog.warn("Given state '" + state + "' does not follow current '" + _state + "'");
    }
  }

  /**
   * Advances to the next task in the workflow
   * 
   * @param target - If specified, the task entry to go to
   * @throws WizardException
   * @throws ExecPlanException
   */
  protected synchronized void goForward(TaskEntry target) throws WizardException, ExecPlanException {
    // An incomplete task is asked to keep running and the command is ignored; the workflow
    // position does not move.
    if ((_activeContainer != null) && !_activeContainer.isTaskComplete(TraversalMode.FORWARD)) {
      _wizLog.trace("Task is not complete. Ingoring command.");
      
      _activeContainer.keepRunningTask();
      
      return;
    }
    
    // clear current task

    if (_activeContainer != null) {
      _activeContainer.unconfigureTask();
    }

    // move forward in the task list
    
    while (true) {
      TaskEntry taskEntry = _workflow.next();
      
      // The end of the workflow is turned into a CANCEL command, which ends the wizard with the
      // NORMAL completion code unless it is already in error.
      if (taskEntry == null) {
        _activeContainer = null;
        
        requestWizardAction(new WizardCommandAction(WizardCommand.CANCEL));
        
        break;
      }
      
      Task<?> task = _taskFactory.getTaskInstance(taskEntry);

      _activeContainer = getTaskContainer(task);
      _activeContainer.setTask(task);

      // determine if we're going to the task or whether we're going
      // further beyond the task.
      
      boolean skip_forward = 
        (target != null) &&
        (_workflow.getIndex(target) > _workflow.getCurrentIndex());

      // determine if we're skipping or running the task

      if (!_activeContainer.needToRunTask(TraversalMode.FORWARD)) {
        fireTaskActionEvent(
          taskEntry, 
          Action.REFUSED, 
          Direction.FORWARD
        );

        continue; // skip execution and move to the next task
      }
      
      if (
        skip_forward &&
        _activeContainer.canBypassTask(TraversalMode.FORWARD)) {
        fireTaskActionEvent(taskEntry, Action.BYPASSED, Direction.FORWARD);
        
        continue; // skip execution and move to the next task
      }

      fireTaskActionEvent(taskEntry, Action.SCHEDULED, Direction.FORWARD);

      break;
    }

    // _activeContainer is null only when the workflow ran out, in which case nothing is executed.
    if (_activeContainer != null) {
      _activeContainer.executeTask(TraversalMode.FORWARD);
    }
  }

  /**
   * Moves execution to previous task
   * 
   * @param target         If specified, the task entry to go to
   * @throws WizardException
   * @throws ExecPlanException
   */
  protected synchronized void goReverse(TaskEntry target) throws WizardException, ExecPlanException {
    // Reverse needs a current task to check isReverseDisallowed against, so it is ignored before
    // the first task has started.
    if (_activeContainer == null) {
      _wizLog.trace("No current task. Ignoring command.");
      
      // without a active container it make no sense to scan the list of tasks backwards
      return;
    }
    
    if (_activeContainer.getCurrentTask().getEntry().isReverseDisallowed()) {
      _wizLog.debug("Task does not allow reverse navigation. Ingoring command.");
      
      _activeContainer.keepRunningTask();
      
      return;
    } // the task the user is currently in does not support reverse command so ignore it.
    
    if (!_activeContainer.isTaskComplete(TraversalMode.REVERSE)) {
      _wizLog.trace("Task is not complete. Ingoring command.");
      
      _activeContainer.keepRunningTask();
      
      return;
    }  // if task is not complete let the task decide what to do
      
    // clear current task
    
    _activeContainer.unconfigureTask();

    // move backward in the task list
    
    while (true) {
      TaskEntry taskEntry = _workflow.previous();
      
      // Moving back past the first entry requests NEXT, so the wizard restarts from the beginning
      // of the flow rather than stalling.
      if (taskEntry == null) {
        _activeContainer = null;
        
        requestWizardAction(new WizardCommandAction(WizardCommand.NEXT));
        
        break;
      }
      
      // Entries whose definition does not stop on previous are passed over without being
      // instantiated, and only a SKIPPED event is fired.
      if (taskEntry.getTaskDefinition().stopOnPrevious()) {
        Task<?> task = _taskFactory.getTaskInstance(taskEntry);

        _activeContainer = getTaskContainer(task);
        _activeContainer.setTask(task);
        
        // determine if we're going to the task or whether we're going
        // further beyond the task.
        
        boolean skip_reverse = 
          (target != null) &&
          (_workflow.getIndex(target) < _workflow.getCurrentIndex());

        if (!_activeContainer.needToRunTask(TraversalMode.REVERSE)) {
          fireTaskActionEvent(
            taskEntry, 
            Action.REFUSED, 
            Direction.REVERSE
          );

          continue; // skip execution and move to next task
        }

        if (
          skip_reverse && 
          _activeContainer.canBypassTask(TraversalMode.REVERSE)) {
          fireTaskActionEvent(taskEntry, Action.BYPASSED, Direction.REVERSE);
          
          continue; // skip execution and move to next task
        }

        fireTaskActionEvent(taskEntry, Action.SCHEDULED, Direction.REVERSE);

        break;
      } else {
        fireTaskActionEvent(taskEntry, Action.SKIPPED, Direction.REVERSE);
      }
    }

    if (_activeContainer != null) {
      _activeContainer.executeTask(TraversalMode.REVERSE);
    }
  }

  /**
   * Moves execution to target task
   * 
   * @param tgt
   * @throws WizardException
   * @throws ExecPlanException
   */
  protected void goToTask(
    TaskEntry tgt
  ) throws WizardException, ExecPlanException {
    int currIdx = _workflow.getCurrentIndex();
    int targetIdx = _workflow.getIndex(tgt);

    // is task in the same workflow?
    // the result would be -1 if not
    
    if (targetIdx < 0) {
      _wizLog.info("The task the wizard was requested to go to is not part of the current flow.");
      
      return;
    }
    
    // Going to the current task does nothing, which also avoids re-running it.
    if (targetIdx == currIdx) {
      _wizLog.debug("The task the wizard was requested to go to is the current task.");
      
      return;
    }
    
    if (targetIdx > currIdx) {
      // go forward to the requested task
      goForward(tgt);
    } else {
      // go in reverse to the requested task
      goReverse(tgt);
    }
  }
  
  /**
   * @param task
   * @return TaskContainer that can handle task
   * @throws WizardException
   */
  protected TaskContainer<?, Task<?>> getTaskContainer(
    Task<?> task
  ) throws WizardException {
    for (TaskContainer<?, Task<?>> container : _taskContainers) {
      // Returns the first supporting container in the order set by getContainers; a task that no
      // loaded container supports fails with a WizardException.
      if (container.isSupported(task.getClass())) {
        return container;
      }
    }
    
    throw new WizardException("Unsupported task: " + task.getClass());
  }

  /**
   * Handle controller error
   * @param params
   */
  void handleError(Object... params) {
    if (params != null) {
      for (Object param : params) {
        if (param == null) {
          _wizLog.warn("Invalid Action Parameter: null");
        } else if (param instanceof Throwable) {
          // Only the last Throwable among the parameters is kept as the error cause; any earlier
          // one is replaced and logged as a duplicate.
          if (_errCause != null) {
            _wizLog.warn("Duplicate action cause encountered: " + param);
          }
          
          _errCause = Throwable.class.cast(param);

          _wizLog.error("Wizard error cause", _errCause);
        }
      }
    }

    changeState(WizardState.ERROR);
    
    boolean handled = false;

    // If any container handles the fatal exit itself, no CANCEL is queued and the wizard stays in
    // ERROR until that container sends CANCEL.
    for (TaskContainer<?, ?> cont : _taskContainers) {
      if (cont.handlesFatalErrorExit()) {
        handled = true;

        break;
      }
    }

    if (!handled) {
      // The original parameters are passed on, so a WizardCompletionCode among them becomes the
      // exit code in stopExecution.
      requestWizardAction(new WizardCommandAction(WizardCommand.CANCEL, params));
    }
  }

  /**
   * Stop execution with exit code
   * 
   * @param params
   */
  void stopExecution(Object... params) {
    // The error flag must be read before changing to SHUTTING_DOWN, since after that the state no
    // longer shows the error.
    boolean isError = (_state == WizardState.ERROR);

    changeState(WizardState.SHUTTING_DOWN);

    WizardCompletionCode pendingCode = null;
    
    if (params != null) {
      for (Object param : params) {
        // With several completion codes the last one wins; with none, the code is FATAL_ERROR
        // after an error and NORMAL otherwise.
        if (param == null) {
          _wizLog.warn("Invalid Action Parameter: null");
        } else if (param instanceof WizardCompletionCode) {
          pendingCode = WizardCompletionCode.class.cast(param);
        }
      }
    }

    if (pendingCode == null) {
      pendingCode = (isError) ? WizardCompletionCode.FATAL_ERROR : WizardCompletionCode.NORMAL;
    }

    if (isError) {
      // Cleanup tasks run only when stopping from an error, not on a normal finish.
      cleanup();
    } else if (pendingCode == WizardCompletionCode.NORMAL) {
      // A finished install no longer needs the tasks meant only for an unfinished one.
      CleanupTaskManager.removeAfterInstall();
    }

    _exitCode = pendingCode;
  }

  /**
   * Executes cleanup tasks
   */
  protected void cleanup() {
    if (CleanupTaskManager.hasCleanupTasks()) {
      // The CLEANUP state is entered only when there are cleanup tasks to run.
      changeState(WizardState.CLEANUP);

      CleanupTaskManager.cleanup();
    }
  }

  /**
   * Fires wizard state event
   * 
   * @param oldState
   * @param newState
   */
  protected void fireStateChangeEvent(
    WizardState oldState, 
    WizardState newState
  ) {
    // The event is built only when there are listeners. Each listener's failure is caught and
    // logged so the others are still notified and the command loop is not affected.
    if (_stateListeners.size() > 0) {
      WizardStateChangeEvent e = new WizardStateChangeEvent(_proxy, oldState, newState);

      for (WizardStateChangeListener l : _stateListeners) {
        try {
          l.stateChanged(e);
        } catch (Throwable ex) {
          // do not allow a failing listener to affect the wizard
          _wizLog.error("WizardStateChangeEvent thrown unexpected exception.", ex);
        }
      }
    }
  }
  
  /**
   * Fires task action event
   * 
   * @param task
   * @param action
   * @param dir
   */
  protected void fireTaskActionEvent(
    TaskEntry task, 
    Action action, 
    Direction dir
  ) {
    if (_taskActionListeners.size() > 0) {
      WizardTaskActionEvent e = new WizardTaskActionEvent(_proxy, action, dir, task);

      for (WizardTaskActionListener l : _taskActionListeners) {
        try {
          l.taskActionPeformed(e);
        } catch (Throwable ex) {
          // do not allow a failing listener to affect the wizard
          _wizLog.error("WizardTaskActionEvent thrown unexpected exception.", ex);
        }
      }
    }
  }
}
