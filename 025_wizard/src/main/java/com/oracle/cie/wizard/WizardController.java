package com.oracle.cie.wizard;

import com.oracle.cie.wizard.internal.engine.DefaultWizardConfiguration;
import com.oracle.cie.wizard.internal.engine.WizardControllerEngine;

import java.util.Map;

/**
 * The Wizard Controller is responsible for executing the Wizard Page flow.
 * The process basically implies starting/shutting down the UI and moving 
 * back and/or forth through the wizard steps sequence specified. 
 *
 */
public final class WizardController
{
	/**
	 * Private wizard controller constructor.
	 * @param conf
	 * @throws WizardException
	 */
	private WizardController(WizardConfiguration conf) throws WizardException
	{
		// Construction fails with WizardException if engine initialisation rejects the
		// configuration.
		_engine = createWizardEnine(conf);
	}

	/**
	 * Returns controller public interface to be used for various wizard related activities.
	 */
	public final ControllerProxy getControllerProxy()
	{
		return _engine.getControllerProxy();
	}

	/**
	 * Public API to start the wizard UI  using default thread name.
	 * @throws WizardException
	 */
	public Thread startWizard() throws WizardException
	{
		  // Shares the running check of startWizard(String), so it can be called only once per
		  // controller.
		  return startWizard("WizardController");
	}

	/**
	 * Start the wizard on a daemon thread with the given name.
	 * @param threadName
	 * @return the started thread.
	 * @throws WizardException if the wizard is already running.
	 */
	public synchronized Thread startWizard(String threadName) throws WizardException
	{
		// The engine is one Runnable, so a second thread would run the same engine at once.
		if (_isRunning) {
			throw new WizardException("Wizard is already running!");
		}

		Thread wizardThread = new Thread(_engine, threadName);
		// As a daemon thread it does not keep the JVM alive; callers that need the result must
		// join it, as invokeWizardAndWait does.
		wizardThread.setDaemon(true);
		wizardThread.start();
		
		// Set only after start() succeeds, so a failed start leaves the controller startable.
		_isRunning = true;
		
		return wizardThread;
	}

	//------------------------------------------------------------------------------------------------
	//                                    Static initialization
	//------------------------------------------------------------------------------------------------
	public static void main(String[] args)
	{
		WizardConfiguration conf = createWizardConfiguration();
		if (!conf.setCommandLineArguments(args))
		{
			// A help request also makes parsing return false; it prints usage but no errors and
			// exits with 0.
			if (!conf.isUsageRequested())
			{
				for (String err: conf.getErrors())
					System.err.println(err);
			}

			System.out.println(conf.getUsage());
			// Exits with 0 for help and -3 for bad arguments.
			System.exit(conf.isUsageRequested() ? WizardCompletionCode.NORMAL.getValue() :
			                                                           WizardCompletionCode.USER_ERROR.getValue());
		}

		// The completion code's value becomes the exit status, -1 when the wizard could not be
		// run.
		System.exit(invokeWizardAndWait(conf).getValue());
	}

	/**
	 * Create an instance of the Wizard Controller using String[] args as 
	 * configuration parameters. The command line arguments should be formatted in the following 
	 * way: -[name]=value. For eg. mode=gui
	 * @param args     The arguments.
	 * @return  The wizard controller.
	 * @throws WizardException
	 */
	public static WizardController createWizard(String[] args) throws WizardException
	{
		WizardConfiguration conf = createWizardConfiguration();
		if (!conf.setCommandLineArguments(args))
		{
			if (!conf.isUsageRequested())
			{
				for (String err: conf.getErrors())
					System.err.println(err);
			}

			System.out.println(conf.getUsage());
			// Exits the JVM even though this is a library factory: bad arguments or a help request
			// never return to the caller.
			System.exit(conf.isUsageRequested() ? WizardCompletionCode.NORMAL.getValue() :
			                                                           WizardCompletionCode.USER_ERROR.getValue());
		}

		return new WizardController(conf);
	}

	/**
	 * Creates an instance of the Wizard Controller. The argument is a string map parameters.
	 * @param options
	 * @throws WizardException
	 */
	public static WizardController createWizard(Map<String, String> options) throws WizardException
	{
		WizardConfiguration conf = createWizardConfiguration();
		// All parse errors are joined into the exception message, e.g. "[error one, error two]".
		if (!conf.setOptions(options))
			throw new WizardException(String.valueOf(conf.getErrors()));

		return new WizardController(conf);
	}

	/**
	 * @param options
	 */
	public static WizardCompletionCode invokeWizardAndWait(Map<String, String> options)
	{
		WizardConfiguration conf = createWizardConfiguration();
		if (!conf.setOptions(options))
		{
			for (String err: conf.getErrors())
				System.err.println(err);

			// Reports FATAL_ERROR, not USER_ERROR as main does for bad arguments.
			return WizardCompletionCode.FATAL_ERROR;
		}

		return invokeWizardAndWait(conf);
	}

	//------------------------------------------------------------------------------------------------
	//                                             Utility methods
	//------------------------------------------------------------------------------------------------

	// Wizard configuration factory method.
	private static WizardConfiguration createWizardConfiguration()
	{
		return new DefaultWizardConfiguration();
	}


	/**
	 * Wizard Controller Engine factory.
	 * @param conf  The wizard configuration.
	 * @throws WizardException
	 */
	private static WizardEngine createWizardEnine(WizardConfiguration conf) throws WizardException
	{
		WizardEngine engine = new WizardControllerEngine();
		// Init runs before the engine is returned, so every controller holds a configured engine.
		engine.init(conf);

		return engine;
	}

	/**
	 * Runs the wizard and waits until it terminates.
	 * @param conf
	 */
	private static WizardCompletionCode invokeWizardAndWait(WizardConfiguration conf)
	{
		WizardCompletionCode exitCode = null;

		try
		{
			WizardController wiz = new WizardController(conf);
			ControllerProxy proxy = wiz.getControllerProxy();            
			Thread          t    = wiz.startWizard();

			// The join is repeated until the engine reports TERMINATED; an interrupt only restarts
			// the wait.
			while (proxy.getState() != WizardState.TERMINATED)
			{
				try     { t.join(); }
				catch   (InterruptedException ix) {}
			}

			// Read only after TERMINATED, so the engine has settled the code.
			exitCode = proxy.getCompletionCode();
		}
		catch (WizardException wdx)
		{
			wdx.printStackTrace();
		}

		// A null code, from either a construction failure or a missing code, is reported as
		// FATAL_ERROR.
		return exitCode != null ? exitCode : WizardCompletionCode.FATAL_ERROR;
	}

	//------------------------------------------------------------------------------------------------
	//                                       Data Members 
	//------------------------------------------------------------------------------------------------
	/**
	 * Wizard executable. Does all the work. The wrapping class is just a wizard façade. 
	 * The work will be delegated to the Wizard Controller Engine.
	 */
	protected WizardEngine              _engine;
	/**
	 * Only ever set to true, so a controller cannot be restarted even after the wizard ends.
	 */
	protected boolean                   _isRunning;
}
