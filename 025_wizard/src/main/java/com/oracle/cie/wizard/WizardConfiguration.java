package com.oracle.cie.wizard;

import com.oracle.cie.wizard.ext.WizardCustomArgValidator;

import java.util.List;
import java.util.Map;

/**
 * Interface for wizard configuration settings.
 *
 */
public interface WizardConfiguration
{
	/**
	 * Help option.
	 */
	static final ConfigurationOption HELP = 
		new ConfigurationOption("help", " displays usage.");

	/**
	 * Command Line Options file option.
	 */
	static final ConfigurationOption CLOPTIONS_FILENAME = 
		new ConfigurationOption("args", "=<filename> file to load command line argumets from.");

	/**
	 * Wizard mode option.
	 */
	static final ConfigurationOption MODE = 
		new ConfigurationOption("mode", "=[gui|silent] wizard mode", "gui");

	/**
	 * Control file option.
	 */
	static final ConfigurationOption CTRLFILE =
		new ConfigurationOption("file", "=<filename> wizard control file to use.", "wizard.xml");
       
	/**
	 * Target name option.
	 */
	static final ConfigurationOption TARGET =
	        new ConfigurationOption("target", "=<name> control file target name.");
        
	/**
	 * Logging file option.
	 */
	static final ConfigurationOption LOGFILE =
		new ConfigurationOption("log", "=[<filename> | stdout | strerr | disable] log file.");

	/**
	 * Logging priority option.
	 */        
	static final ConfigurationOption LOGPRIORITY =
		new ConfigurationOption("log_priority", "=" +
		                        "[OFF | SEVERE | WARNING | INFO | CONFIG | FINE | FINER | FINEST | ALL | debug | info | warn | error | fatal ]" +
		                        " log priority"
		                        );

	/**
	 * Context width option.
	 */
	static final ConfigurationOption CONTEXT_WIDTH =
		new ConfigurationOption("width", "=<size> wizard window width.");

	/**
	 * Context height option.
	 */
	static final ConfigurationOption CONTEXT_HEIGHT =
		new ConfigurationOption("height", "=<size> wizard window height.");
	
	
	//---------------------------------------------------------------------------
	//                                     APIs
	//---------------------------------------------------------------------------

	/**
	 * Set the arg validator.
	 * @param validator
	 */
	void setCustomArgValidator(WizardCustomArgValidator validator);
	
	/**
	 * Parse the wizard's command line arguments.
	 * @param args
	 */
	boolean setCommandLineArguments(String[] args);

	/**
	 * Set the wizard's option in code.
	 * @param options
	 */
	boolean setOptions(Map<String, String> options);
	
	/**
	 * Flag if the wizard was invoked with the help command line option. 
	 */
	boolean isUsageRequested();

	/**
	 * Get wizard usage string.
	 */
	String  getUsage();

	/**
	 * Get the CL parsing errors.
	 */
	List<String> getErrors();

	/**
	 * Returned separately from getErrors(), so entries here are not parse errors.
	 */
	List<String> getUnlisted();
	
	/**
	 * Get the option/value map.
	 */
	Map<String, String> getOptions();

	/**
	 * Get the option value.
	 * @param option
	 */
	String       getOptionValue(ConfigurationOption option);

	/**
	 * Get value for the specified option name.
	 * @param name  The option name.
	 * @return The value.
	 */
	public String getOptionValue(String name);
}
