/*
 * Creates a help provider by reflection after the UI is built, initializes it with the help jar
 * name, help set name and a jar URL built from the substituted jar location, then puts it in the
 * context. A null class name falls back to DEFAULT_PROVIDER. Any failure during this, from class
 * loading to init, is caught and logged, and in that case this task sets no provider.
 */
package com.oracle.cie.wizard.gui.tasks;

import com.oracle.cie.common.comdev.ComdevHelper;
import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;
import com.oracle.cie.wizard.help.HelpProvider;
import com.oracle.cie.wizard.help.HelpProviderException;
import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;

/**
 * A wiring task implementation that sets up the help provider
 */
@TaskDescription(reusable = true)

public class ConfigureHelpTask extends AbstractGUIConfigTask {
    public static final String DEFAULT_PROVIDER = "com.oracle.cie.wizard.help.DefaultHelpProvider";
    private static final Log logger = LogFactory.getLog(ConfigureHelpTask.class);
    private static final String FILE_SEPARATOR = System.getProperty("file.separator");
    protected String _helpSetName;
    protected String _helpJarName;
	protected String _classname;
    protected String _helpjarLoc;
    
	@TaskAttribute (type = TaskAttributeType.CLASS,
    		typeConstraints = "com.oracle.cie.wizard.help.HelpProvider",
    		defaultValue = DEFAULT_PROVIDER)
	public void setHelpClass(String classname) {
		_classname = classname;
	}

    @SuppressWarnings("unused")
    @TaskAttribute(type = TaskAttributeType.LITERAL)
    public void setHelpSetName(String helpSetName) {
		_helpSetName = helpSetName;
	}

    @SuppressWarnings("unused")
    @TaskAttribute(type = TaskAttributeType.LITERAL)
    public void setHelpJarName(String helpJarName) {
		_helpJarName = helpJarName;
	}

    @SuppressWarnings("unused")
    @TaskAttribute(type = TaskAttributeType.LITERAL)
    public void setHelpJarLoc(String helpjarLoc) {
		_helpjarLoc = helpjarLoc;
	}

    public void postConfigureUI() {
		if (_classname == null) {
			_classname = DEFAULT_PROVIDER;
		}
		Class<?> clazz = null;
		try {
            logger.debug("Base Help Jar Location:" + _helpjarLoc);
            // Substitution resolves variables in the configured jar location before it becomes
            // part of the URL.
            String baseHelpJarLoc = _context.substitute(_namespace, _helpjarLoc);
            String urlChunk = "jar:file:/";
            if ("/".equals(FILE_SEPARATOR) || ((ComdevHelper.isWindows() && baseHelpJarLoc.trim().startsWith(FILE_SEPARATOR)))) {
                urlChunk += "/";
            }

            // A separator is always appended, so the location ends as a directory.
            String helpJarLoc = urlChunk + baseHelpJarLoc + FILE_SEPARATOR;

			// create the help provider
			clazz = Class.forName(_classname);
			// newInstance needs an accessible no-argument constructor; otherwise
			// InstantiationException or IllegalAccessException is thrown and logged below.
			HelpProvider help_ohj = (HelpProvider)clazz.newInstance();
            help_ohj.init(_helpJarName, _helpSetName, helpJarLoc);

			// store the help provider in the context
			_context.setHelpProvider(help_ohj);

		} catch (NoClassDefFoundError e) {
			logger.error("Referenced classes not found in classPath when loading "
					+ _classname, e);
		} catch (ClassNotFoundException e) {
			logger.error(
					"Not able to load the " + _classname, e);
		} catch (InstantiationException e) {
			logger.error(
					"Not able to load the " + _classname + "class", e);
		} catch (IllegalAccessException e) {
			logger.error(
					"Error in loading the " + _classname + " class", e);
		} catch (HelpProviderException e) {
            logger.error(e.getMessage(), e);
        } catch (Throwable e) {
			logger.error(
					"Not able to load the " + _classname + "class", e);
		}
    }
}
