package oracle.sysman.ccr.collector.install;

import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;

import oracle.sysman.ccr.collector.util.UplinkHomeConfig;
import oracle.sysman.ccr.collector.util.UplinkSystemConfig;
import oracle.sysman.ccr.common.Config;
import oracle.sysman.ccr.common.MessageBundle;
import oracle.sysman.ccr.common.logging.Logger;
import oracle.sysman.ccr.common.network.JCEInitializationException;

import org.apache.log4j.PropertyConfigurator;

/**
 * Command line entry point that parses the arguments and delegates the
 * work to a <code>ConfigResponseCommand</code>.
 */
public class ConfigResponse implements ConfigResponseExitConsts
{
    static MessageBundle s_msgBundle = MessageBundle.getInstance("oracle.sysman.ccr.collector.install.ConfigResponse");

    static final String OCM_LOG_LEVEL = "OCM_LOG_LEVEL";

    static final String DEFAULT_LOG_LEVEL = "WARN";

    static final String RESPONSE_OUTPUT_QUAL = "-output";

    static final String SILENT_QUAL = "-no_banner";

    static final String USAGE_QUAL = "-help";

    //--------------------------------------------------------------------------
    static final String INSTALL_CODEPATH = "-InstallPath";

    static final String QUERY_QUAL = "-query";

    static final String RESPONSE_INPUT_QUAL = "-response_file";

    static final String RECONFIG_QUAL = "-reconfig";

    static final String LICENSE_QUAL = "-license";

    static final String VERBOSE_QUAL = "-verbose";

    static final String EXPORT_QUAL = "-export";

    static final String REPEATER_QUAL = "-repeater";

    static final String VERIFY_QUAL = "-verify";
    //--------------------------------------------------------------------------

    /**
     * Name of the default response file name.
     */
    private static final String DEFAULT_RESPONSE_FILENAME = "ocm.rsp";

    private static final String OCM_ROOT = "OCM_ROOT";

    private static String s_strOCMRoot = null;

    private static Logger s_logger = null;

    static
    {
        // Runs when the class loads, so logging and the resource properties are set before main or
        // any createResponseFile call.
        init();
    }

    public static void createResponseFile(String strResponsePathname, String strOCMRoot)
    throws ConfigResponseException, IOException
    {
        HashMap qualifiers = new HashMap();

        // Qualifier is used by the core ConfigResponse CLI component to determine
        // if output is important (create response file if in silent install mode)
        //  - true if in core install component
        //  - false if running interactive mode
        qualifiers.put(INSTALL_CODEPATH, new Boolean(true));

        // Same as running with -InstallPath, so the command treats output as needed for a silent
        // install.
        CreateMetaLinkEmailResponseCommand cmmc = new CreateMetaLinkEmailResponseCommand(strResponsePathname, strOCMRoot);
        cmmc.setQualifiers(qualifiers);
        cmmc.setNoConfirmationMsg();
        cmmc.execute();
    }

    public static void createResponseFile(String strResponsePathname, LicenseAgreement agreement, NetworkConfiguration cfg, OCMRegistrationPrincipal registrationPrincipal)
    throws IOException
    {
        CreateResponseCommand.createResponseFile(strResponsePathname, agreement, cfg, registrationPrincipal);
    }

    public static void createResponseFile(String strResponsePathname, NetworkConfiguration cfg, OCMRegistrationPrincipal registrationPrincipal)
    throws IOException
    {
        // Presumes the license is accepted.
        CreateResponseCommand.createResponseFile(strResponsePathname, new LicenseAgreement(true), cfg, registrationPrincipal);
    }

    // do static initializations
    public static void init()
    {
        // initialize the logging system
        if (Logger.isLoggingConfigured() == false)
        {
            Properties props = new Properties();
            props.put("log4j.appender.Console", "org.apache.log4j.ConsoleAppender");
            props.put("log4j.appender.Console.layout", "org.apache.log4j.PatternLayout");
            props.put("log4j.appender.Console.layout.ConversionPattern", "%d [%t] %-5p - %m%n");

            String s = System.getProperty(OCM_LOG_LEVEL);
            if (s == null)
            {
                s = DEFAULT_LOG_LEVEL;
            }

            // OCM_LOG_LEVEL gives the root level, for example "DEBUG" gives "DEBUG, Console";
            // unset gives WARN.
            props.put("log4j.rootCategory", s + ", Console");
            PropertyConfigurator.configure(props);
        }

        // Set the keystore resource property
        System.setProperty("ocm.keystore_resource", "true");
        // Set the countrymap resource property
        System.setProperty("ocm.countrymap_resource", "true");

        // get the OCM_ROOT property -- used for creating output files
        s_strOCMRoot = System.getProperty(OCM_ROOT);


        s_logger = Logger.getInstance(ConfigResponse.class);

    }

    public static void main(String args[])
    {
        // the exit code to pass on to the system
        int nExitCode = 0;

        // the command object that will handle the task
        ConfigResponseCommand command = null;

        try
        {
        	String bannerString = null;

			command = parseCommand(args);

			if (command.displayBanner())
			{
				bannerString = s_msgBundle.getMessage(ConfigResponseMsgID.OCM_RESPONSE_BANNER, false);
				// print the banner directly to standard output
				System.out.println(bannerString);
			}

            command.execute();
        }
        catch (SyntaxException se)
        {
            try
            {
                // inform the user of the problem
                System.err.println(se.getMessage());

                UsageCommand usageCommand = new UsageCommand();
                usageCommand.execute();

                // get the appropriate exit code
                nExitCode = se.exitCode();
            }
            catch (ConfigCommandException cce)
            {
                // get the appropriate exit code
                nExitCode = cce.exitCode();
            }
        }

        catch (ConfigCommandException cce)
        {
            // inform the user of the problem
            System.err.println(cce.getMessage());

            // get the appropriate exit code
            nExitCode = cce.exitCode();
        }

        catch (JCEInitializationException jie)
		{
			// Inform user of issue on stderr
			System.err.println(jie.getMessage());
			// No exit constant is used here; any JCE start-up failure exits with 1.
			nExitCode = 1;
		}

        // Always exits the JVM, so main must not be called from code that needs to keep running.
        System.exit(nExitCode);
    }


    private static ConfigResponseCommand parseCommand(String[] args)
            throws ConfigCommandException
    {
        // get the command line qualifiers
        HashMap qualifiers = new HashMap();

        // this is the command object that will be created
        ConfigResponseCommand command = null;

        // used to count the mutually exclusive qualifiers
        int nFlagCount = 0;

        // used to store arguments -- no more than 2
        String[] strParms = {null, null};
        
        // Filled only by -reconfig in csi mode; otherwise both stay null and are passed as such to
        // CreateCSIResponseCommand.
        String[] csiVals = {null, null};

        boolean bExtra = false;
        // Index of the last stored positional argument; -1 means none, so nIndex + 1 is the count.
        int nIndex = -1;

        for (int ii = 0; ii < args.length; ii++)
        {
            if (args[ii].equals(USAGE_QUAL))
            {
                // don't bother looking for any other arguments
                command = new UsageCommand();
                // -help ends parsing at once; later arguments, even malformed ones, are never
                // checked.
                break;
            }

            if (args[ii].equals(INSTALL_CODEPATH))
            {
                // true means that configResponse was run as a part of an ocm installation
                qualifiers.put(INSTALL_CODEPATH, new Boolean(true));
            }
            else if (args[ii].equals(LICENSE_QUAL))
            {
            	// this flag is set to indicate that user explicitly 
            	// accepted the License Info during response file creation.
                qualifiers.put(LICENSE_QUAL, new Boolean(true));
            }
            else if (args[ii].equals(SILENT_QUAL))
            {
                // this qualifier has been seen
                qualifiers.put(SILENT_QUAL, new Boolean(true));
            }
            else if (args[ii].equals(RECONFIG_QUAL))
            {
            	// Read from the system config, not the command line.
            	Config config = UplinkSystemConfig.getInstance();
                // this qualifier has been seen
                qualifiers.put(RECONFIG_QUAL, new Boolean(true));
                
                // Don't get the SupportId and MetaLinkId if it causes problems.
                // This is mainly for interactive use, so I guess we will
                // only get SupportId and MetaLinkId if we are interactive.
                // If we are grabbing from a responsefile, that would require
                // the job to be done in the CreateResponseCommand.
                String strRegistrationMode = config.getProperty("ccr.registration_mode");
                // A missing registration mode counts as csi.
                if ((strRegistrationMode == null) || strRegistrationMode.equals("csi"))
                {
	                csiVals[0] = config.getProperty("ccr.support_id");
	                csiVals[1] = config.getProperty("ccr.metalink_id");
                }

                // Determine if the LICENSE_QUAL should be set, based on the
                // existence of agreement_signer
                Config uhc = UplinkHomeConfig.getInstance();
                String strSigner = uhc.getProperty("ccr.agreement_signer");
                // An existing signer counts as a license already accepted, as if -license were
                // given.
                if (strSigner != null)
                {
                	qualifiers.put(LICENSE_QUAL, new Boolean(true));
                }
            }

			//--------------------------------------------------------------------------

            else if (args[ii].equals(RESPONSE_OUTPUT_QUAL))
            {
                // store the arg to the -output qualifier
                if (ii == args.length - 1)
                {
                    // A qualifier that needs a value cannot be the last argument.
                    throw new InsufficientArgumentsException();
                }

                // The value is taken even if it starts with '-', and ++ii stops the loop from
                // reading it again.
                qualifiers.put(RESPONSE_OUTPUT_QUAL, args[++ii]);
                // -output, -export, -verbose and -verify each add to nFlagCount; using more than
                // one fails below.
                nFlagCount++;
            }

            else if (args[ii].equals(EXPORT_QUAL))
            {
                // store the arg to the -export qualifier
                if (ii == args.length - 1)
                {
                    throw new InsufficientArgumentsException();
                }

                qualifiers.put(EXPORT_QUAL, args[++ii]);
                nFlagCount++;
            }

            else if (args[ii].equals(QUERY_QUAL))
            {
                // store the arg to the -query qualifier
                if (ii == args.length - 1)
                {
                    throw new InsufficientArgumentsException();
                }

                // -query, -response_file and -repeater take values but are not counted as
                // exclusive, so they may go with the others.
                qualifiers.put(QUERY_QUAL, args[++ii]);
            }
            else if (args[ii].equals(RESPONSE_INPUT_QUAL))
            {
                // store the arg to the -response_file qualifier
                if (ii == args.length - 1)
                {
                    throw new InsufficientArgumentsException();
                }

                qualifiers.put(RESPONSE_INPUT_QUAL, args[++ii]);
            }
            else if (args[ii].equals(VERBOSE_QUAL))
            {
                // store the arg to the -verbose qualifier
                if (ii == args.length - 1)
                {
                    throw new InsufficientArgumentsException();
                }

                qualifiers.put(VERBOSE_QUAL, args[++ii]);
                nFlagCount++;
            }
            else if (args[ii].equals(REPEATER_QUAL))
            {
            	// store the arg to the -repeater qualifier
            	if (ii == args.length - 1)
            	{
            		throw new InsufficientArgumentsException();
            	}
            	
				qualifiers.put(REPEATER_QUAL, args[++ii]);
            }
            else if (args[ii].equals(VERIFY_QUAL))
            {
            	// store the arg to the -verify qualifier
                
                if (ii == args.length - 1)
                {
                    throw new InsufficientArgumentsException();
                }

                qualifiers.put(VERIFY_QUAL, args[++ii]);
                nFlagCount++;
            }
            //--------------------------------------------------------------------------
            else if (args[ii].startsWith("-"))
            {
                // this is supposed to be a qualifier
                // it doesn't match anything we recognize... ie: syntax error
                throw new SyntaxException();
            }
            else if ((nIndex == (strParms.length - 1)) && bExtra)
            {
                // Up to two positional arguments are stored; a third sets bExtra and a fourth is
                // an error.
                throw new SyntaxException();
            }
            else if (nIndex == (strParms.length - 1))
            {
                // The third positional argument is dropped, not stored and not an error.
                bExtra = true;
                continue;
            }
            else
            {
                // Fills strParms in order, so strParms[1] stays null when only one was given.
                strParms[++nIndex] = args[ii];
            }
        }

        if (nFlagCount > 1)
        {
            // Checked after the whole argument list is read, so errors such as unknown qualifiers
            // are reported first.
            throw new ConflictingQualifierException();
        }

        // if a qualifier command is set, take precedence and run it
        // otherwise, run one of the commands based on the numbers of 
        // arguments that were seen
		//--------------------------------------------------------------------------

        String strLevel, strOutput, strQuery, strVerify, strExport;
        
        // Order fixes precedence: help, verbose, export, query, verify, then positional arguments,
        // then -output alone.
        if (command != null)
        {
            // -help was seen; keep the usage command
        }
        else if ((strLevel = (String) qualifiers.get(VERBOSE_QUAL)) != null)
        {
            command = new DisplayResponseCommand(strLevel);
        }
        else if ((strExport = (String) qualifiers.get(EXPORT_QUAL)) != null)
        {
            // -export
            command = new ExportResponseCommand(strExport);
        }
        else if ((strQuery = (String) qualifiers.get(QUERY_QUAL)) != null)
        {
            // -query
            command = new QueryResponseCommand(strQuery, (String) qualifiers.get(RESPONSE_INPUT_QUAL));
        }
        else if ((strVerify = (String) qualifiers.get(VERIFY_QUAL)) != null)
        {
            // -verify
            command = new VerifyResponseCommand(strVerify);
        }
        else if (nIndex >= 0)
        {
            // set ocm.rsp as the default
            if ((strOutput = (String) qualifiers.get(RESPONSE_OUTPUT_QUAL)) == null)
            {
                // Positional arguments with no -output write to ocm.rsp.
                strOutput = DEFAULT_RESPONSE_FILENAME;
            }

	        // strParms[1] may be null when only one positional argument was given.
	        command = new CreateCSIResponseCommand(strOutput, s_strOCMRoot, strParms[0], strParms[1], csiVals[0], csiVals[1]);
        }
        else
        {
			//--------------------------------------------------------------------------

            // look at the flags for output
            if ((strOutput = (String) qualifiers.get(RESPONSE_OUTPUT_QUAL)) != null)
            {
                // With no positional arguments, -output picks the MetaLink email command.
                command = new CreateMetaLinkEmailResponseCommand(strOutput, s_strOCMRoot);
            }
			//--------------------------------------------------------------------------
        }

        // Reached when nothing chose a command, such as empty args; the default writes ocm.rsp.
        if (command == null)
        {
            // actually default to ConfigMetaLinkEmailor command 
            command = new CreateMetaLinkEmailResponseCommand(DEFAULT_RESPONSE_FILENAME, s_strOCMRoot);
        }

        // writing CLI Qualifiers and parameters ONLY in debug mode
        if ((s_logger != null) && s_logger.isDebugEnabled())
        {
            // write the CLI qualifiers 
            s_logger.debug("CLI Qualifiers found are: " + qualifiers);
            // write the CLI parameters
            s_logger.debug("Found " + (nIndex + 1) + " command line arguments");

            // Loop runs from 0 to nIndex inclusive, so it never reads past the stored positional
            // arguments.
            for (int ii = 0; ii <= nIndex; ii++)
            {
                s_logger.debug("  arg[" + ii + "] = " + strParms[ii]);
            }
        }

        // set the collected qualifiers on the command
        command.setQualifiers(qualifiers);

        // return the command to the main method
        return command;
    }


}
